/*
 * Report screens call back into the activity hosting them through this interface: to submit or
 * close the report, move between the report, history, chat and inspect screens, or start a
 * capture.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Attachment
import java.util.ArrayList

/**
 * What the report screens ask of the activity hosting them.
 */
internal interface ShakeScreenListener {
    fun onShakeSubmitted()
    fun onShakeClosed()
    fun showNewTicket()
    fun showActivityHistory()
    fun showActivityDetail(fragmentTitle: Int, detailItems: ArrayList<ActivityItem>)
    fun showChat(ticketId: String)
    fun showInspect()
    fun showTicketMark(attachment: Attachment)
    fun goBack()
    fun onRecordVideoPressed()
    fun onGrabScreenshotPressed()
}
