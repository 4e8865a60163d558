package com.syvinor.shake.internal.domain.models

/**
 * A file attached to a ticket; editingFile is the path of the copy being edited.
 */
data class Attachment(
    var id: String = "",
    var editingFile: String = "",
)
