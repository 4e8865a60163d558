package com.syvinor.shake.internal

/**
 * One file in a list of ticket files; type tells the file kinds apart.
 */
open class FilesItem(val id: String, val type: Int)
