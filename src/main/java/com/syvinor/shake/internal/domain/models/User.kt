/*
 * Data holder for one user: numeric id, two identifiers, string metadata and a sync flag.
 */
package com.syvinor.shake.internal.domain.models

data class User(
    var id: Int = 1,
    var userId: String? = null,
    var endUserId: String = "",
    var metadata: MutableMap<String, String> = HashMap(),
    var isSynced: Boolean = false
)
