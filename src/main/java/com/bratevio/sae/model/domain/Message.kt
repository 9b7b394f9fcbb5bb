/*
 * Holds one MessageData for each of the es, ca and en keys, each defaulting to a new
 * MessageData().
 */
package com.bratevio.sae.model.domain

data class Message(
    val es: MessageData = MessageData(),
    val ca: MessageData = MessageData(),
    val en: MessageData = MessageData()
)
