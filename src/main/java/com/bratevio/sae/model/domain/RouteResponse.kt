package com.bratevio.sae.model.domain

import java.io.Serializable

/** Contenedor de la lista de [RouteDomain]. */
data class RouteResponse(var routes: List<RouteDomain>): Serializable
