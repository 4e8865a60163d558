package com.syvinor.shake.internal

import androidx.fragment.app.Fragment

/**
 * Marking up an attachment (attachment id in its arguments). Attachments are not kept by
 * this tree, so the screen is empty.
 */
internal class TicketMarkFragment : Fragment()
