package com.syvinor.shake.internal

import java.io.Serializable

/**
 * One titled text block of the inspect screens; serializable to travel in fragment arguments.
 */
internal data class ActivityItem(val title: Int, val content: String) : Serializable
