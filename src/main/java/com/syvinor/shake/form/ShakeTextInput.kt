/*
 * Text input field serialized under type "text_input" with label, initial_value and required.
 * labelRes has no @Expose, so Gson leaves it out when set to take only exposed fields.
 */
package com.syvinor.shake.form

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
internal class ShakeTextInput(
    @Expose
    @SerializedName("label")
    var label: String,
    var labelRes: Int? = null,
    @Expose
    @SerializedName("initial_value")
    var initialValue: String = "",
    @Expose
    @SerializedName("required")
    var required: Boolean = false,
) : ShakeFormComponent(TYPE) {

    companion object {
        const val TYPE = "text_input"
    }

}
