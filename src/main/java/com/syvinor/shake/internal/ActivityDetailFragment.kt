package com.syvinor.shake.internal

import androidx.fragment.app.Fragment

/**
 * Detail of inspected data (title and items in its arguments). Its layout is not held by
 * this tree, so the screen is empty.
 */
internal class ActivityDetailFragment : Fragment()
