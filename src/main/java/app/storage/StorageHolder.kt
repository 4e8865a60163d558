/*
 * Exposes the fixed DefaultItems iterable and asks the given StorageManager to prepare once,
 * during construction.
 */
package app.storage

import collections.DefaultItems
import managers.StorageManager

class StorageHolder(
    storageManager: StorageManager
) : ItemSource {
    val items: Iterable<Any> = DefaultItems

    init {
        storageManager.prepare()
    }
}
