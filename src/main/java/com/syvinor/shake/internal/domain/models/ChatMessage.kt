package com.syvinor.shake.internal.domain.models

/**
 * One message of a ticket's chat.
 */
data class ChatMessage(
    val body: String? = null,
    val timestamp: String? = null,
)
