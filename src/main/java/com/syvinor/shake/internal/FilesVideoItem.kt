/*
 * A files-list item that holds a video attachment, with its type set to 2 by default.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Attachment

internal class FilesVideoItem(
    id: String,
    val attachment: Attachment,
    type: Int = 2
) : FilesItem(id, type) {

    /**
     * Equality and the hash code depend only on attachment, so two items with different ids but
     * the same attachment are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as FilesVideoItem

        if (attachment != other.attachment) return false

        return true
    }

    override fun hashCode(): Int {
        return attachment.hashCode()
    }
}
