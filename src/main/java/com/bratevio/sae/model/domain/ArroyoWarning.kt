/*
 * Warning with category, frequency and priority codes and names, start and end dates kept as
 * strings, affected stops and routes, and messages per language.
 */
package com.bratevio.sae.model.domain

data class ArroyoWarning(
    val id: String = "",
    val category: Int = 0,
    val categoryName: String = "",
    val createdAt: String = "",
    val createdBy: String = "",
    val endDate: String = "",
    val frequency: Int = 0,
    val frequencyName: String = "",
    val name: String = "",
    val priority: Int = 0,
    val startDate: String = "",
    val stops: List<String> = emptyList(),
    val routes: List<String> = emptyList(),
    val url: String? = "",
    val messages: List<ArroyoMessage> = emptyList()
)
