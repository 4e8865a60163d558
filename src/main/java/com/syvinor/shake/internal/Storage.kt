package com.syvinor.shake.internal

/**
 * One stored value of the SDK.
 */
interface Storage<T> {
    var value: T?

    fun clear()
}
