package com.syvinor.shake.internal

import androidx.fragment.app.Fragment

/**
 * Inspect screen of the report being written. The report data is not kept by this tree, so
 * the screen is empty.
 */
internal class InspectFragment : Fragment()
