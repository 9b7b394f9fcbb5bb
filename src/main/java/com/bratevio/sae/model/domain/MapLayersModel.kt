/*
 * Holds display labels for four Google map layer types, pre-filled with Spanish text, mutable, and
 * Serializable for Java serialization.
 */
package com.bratevio.sae.model.domain

data class MapLayersModel (
    var googleMap: String = "Mapa Google",
    var satelite: String = "Sat\u00e9lite Google",
    var hybrid: String = "H\u00edbrida Google",
    var terrain: String = "Relieve Google"
): java.io.Serializable
