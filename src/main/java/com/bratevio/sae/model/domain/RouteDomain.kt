package com.bratevio.sae.model.domain

import java.io.Serializable

/**
 * Representación de cada ruta disponible de transporte público.
 *
 * @property routeId Identificador de la ruta.
 * @property feedId Identificador del feed de la ruta.
 * @property routeShortName Identificador corto de la ruta.
 * @property routeLongName Identificador largo de la ruta.
 * @property routeColor Color de la ruta.
 * @property routeTextColor Color del texto de la ruta.
 * @property routeSortOrder Orden de la ruta.
 * @property connections Conexiones de la ruta.
 */
data class RouteDomain(
    var routeId: String = "",
    var feedId: String = "",
    var routeShortName: String = "",
    var routeLongName: String = "",
    var routeColor: String = "",
    var routeTextColor: String = "",
    var routeSortOrder: Int = 0,
    var connections: List<TimetableRoute>? = ArrayList(),
) : Serializable
