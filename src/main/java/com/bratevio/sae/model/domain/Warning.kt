package com.bratevio.sae.model.domain

import app.data.repository.WarningPreferences

data class Warning(
    val id: String = "",
    val name: String = "",
    val category: Int = 0,
    val frequency: Int = 0,
    val messages: Message = Message(),
    val priority: Int = 0,
    val start_date_time: String = "",
    val end_date_time: String = "",
    val url: String? = "",
    val stops: List<String>? = mutableListOf(),
    val lines: List<Lines>? = mutableListOf(),
    val arroyoLines: List<String>? = mutableListOf()
) {
    /**
     * Obtiene el título y el cuerpo en el idioma actual; null si falta alguno de los dos.
     */
    val byLanguage: Pair<String, String>? get() {
        val language = WarningPreferences.getInstance().userLanguage
        // Any language other than es, en or ca yields no text, so the method returns null.
        val (title, description) = when (language) {
            "es" -> messages.es.title to messages.es.body
            "en" -> messages.en.title to messages.en.body
            "ca" -> messages.ca.title to messages.ca.body
            else -> null to null
        }

        // A title without a body, or a body without a title, is dropped.
        if (title.isNullOrEmpty() || description.isNullOrEmpty()) return null

        return Pair(title, description)
    }

    /**
     * Convierte el código de categoría en una etiqueta legible.
     */
    fun getCategoryLabel(): String {
        return when (category) {
            1 -> "Línea"
            2 -> "Parada"
            else -> "General"
        }
    }

    /**
     * Si es una alerta recurrente, calcula cuántos días tiene de ciclo.
     */
    val frequencyDays: Long get() {
        // A month counts as a fixed 31 days; unknown or non-recurring codes give 0, for example
        // frequency 2 gives 7.
        return when (frequency) {
            1 -> 1L  // Diario
            2 -> 7L  // Semanal
            3 -> 31L // Mensual
            else -> 0L
        }
    }
}
