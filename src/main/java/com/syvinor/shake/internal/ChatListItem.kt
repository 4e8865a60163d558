package com.syvinor.shake.internal

/**
 * One row of the SDK's lists; type tells the row kinds apart.
 */
open class ChatListItem(val id: Int, private val type: Int, val tag: String) {
    fun getType(): Int = type
}
