/*
 * Builds the report home view in code: a vertical column with a title and a button that asks the
 * host activity for a new ticket.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvinor.shake.R

/**
 * Home of the report screen: its title and the button that opens a new ticket.
 */
internal class HomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, so the inset's physical size varies with screen density.
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply {
                setText(R.string.shake_sdk_home_title)
                textSize = 24f
            })
            addView(Button(context).apply {
                setText(R.string.shake_sdk_home_panel_submit_ticket)
                // The host activity must implement ShakeScreenListener, or this cast throws when
                // the button is tapped.
                setOnClickListener { (requireActivity() as ShakeScreenListener).showNewTicket() }
            })
        }
    }
}
