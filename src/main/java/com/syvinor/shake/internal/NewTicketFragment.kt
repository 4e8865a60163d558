/*
 * Builds the new ticket form in code from Shake's report configuration. Each text component
 * becomes an EditText and each picker a RadioGroup. Both register a reader in values under their
 * shown label; inspect buttons register none. Submit calls every reader at tap time, passes the
 * resulting label-to-text map to Shake, then tells the host the ticket was submitted. The host
 * activity must implement ShakeScreenListener.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvinor.shake.R
import com.syvinor.shake.Shake
import com.syvinor.shake.form.ShakeEmail
import com.syvinor.shake.form.ShakeInspectButton
import com.syvinor.shake.form.ShakePicker
import com.syvinor.shake.form.ShakeTextInput
import com.syvinor.shake.form.ShakeTitle

/**
 * New ticket: one row per component of the configured form, in the form's order, then submit.
 * Submit hands the filled values (keyed by label) to Shake and closes the report screen.
 */
internal class NewTicketFragment : Fragment() {

    /**
     * Keyed by shown label, in form order. A later component with the same label replaces the
     * earlier reader but keeps the earlier position.
     */
    private val values = LinkedHashMap<String, () -> String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val listener = requireActivity() as ShakeScreenListener
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        // Prefers the string resource when one is given. A component labelled "Email" with a
        // labelRes set shows that resource's text instead.
        fun label(label: String, labelRes: Int?) = labelRes?.let { getString(it) } ?: label
        fun addField(label: String, initialValue: String, inputType: Int) {
            val field = EditText(context).apply {
                hint = label
                setText(initialValue)
                this.inputType = inputType
            }
            // The reader captures the field, so it returns the text at submit time, not the
            // initial value.
            values[label] = { field.text.toString() }
            column.addView(field)
        }
        for (component in ActiveTicketStore.getConfiguration().shakeForm.components) {
            when (component) {
                is ShakeEmail -> addField(
                    label(component.label, component.labelRes),
                    component.initialValue,
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                )
                is ShakeTextInput -> addField(
                    label(component.label, component.labelRes), component.initialValue, InputType.TYPE_CLASS_TEXT,
                )
                is ShakeTitle -> addField(
                    label(component.label, component.labelRes),
                    component.initialValue,
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                )
                is ShakePicker -> {
                    val pickerLabel = label(component.label, component.labelRes)
                    column.addView(TextView(context).apply { text = pickerLabel })
                    val group = RadioGroup(context)
                    component.items.forEachIndexed { index, item ->
                        group.addView(RadioButton(context).apply {
                            // Each button needs its own id for the group to track which one is
                            // checked.
                            id = View.generateViewId()
                            text = label(item.text, item.textRes)
                            // The first item starts checked, so an untouched picker submits that
                            // item.
                            isChecked = index == 0
                            item.icon?.let { setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
                        })
                    }
                    // With nothing checked, checkedRadioButtonId is -1, indexOfChild gives -1 and
                    // getOrNull gives null, so the value becomes an empty string. Otherwise the
                    // item's tag wins over its text: an item with no tag and text "Bug" submits
                    // "Bug".
                    values[pickerLabel] = {
                        val checked = group.indexOfChild(group.findViewById(group.checkedRadioButtonId))
                        component.items.getOrNull(checked)?.let { it.tag ?: it.text } ?: ""
                    }
                    column.addView(group)
                }
                is ShakeInspectButton -> column.addView(Button(context).apply {
                    setText(R.string.shake_sdk_inspect_ticket_title)
                    setOnClickListener { listener.showInspect() }
                })
            }
        }
        column.addView(Button(context).apply {
            text = "Submit"
            setOnClickListener {
                // mapValues keeps insertion order, so Shake receives the fields in form order.
                Shake.submitTicket(values.mapValues { it.value() })
                listener.onShakeSubmitted()
            }
        })
        // The ScrollView keeps a long form reachable on small screens.
        return ScrollView(context).apply { addView(column) }
    }
}
