package com.syvinor.shake.internal

import androidx.fragment.app.Fragment

/**
 * Chat of one ticket (ticket id in its arguments). Chat needs the SDK's server, which
 * this tree does not have, so the screen is empty.
 */
internal class ChatFragment : Fragment()
