package com.bratevio.sae.model.domain

/**
 * Mensaje con título y descripción.
 *
 * @property title Título del mensaje.
 * @property body Descripción del mensaje.
 */
data class MessageData(var title: String = "", val body: String = "")
