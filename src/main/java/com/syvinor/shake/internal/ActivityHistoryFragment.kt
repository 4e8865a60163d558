package com.syvinor.shake.internal

import androidx.fragment.app.Fragment

/**
 * Activity history of the report being written. The recorded history is not kept by this
 * tree, so the screen is empty.
 */
internal class ActivityHistoryFragment : Fragment()
