/*
 * Picker component of type "picker". Gson writes its label and its items list under "items".
 * labelRes has no @Expose, so Gson leaves it out when set to take only exposed fields.
 */
package com.syvinor.shake.form

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
internal class ShakePicker(
    @Expose
    @SerializedName("label")
    var label: String,
    var labelRes: Int? = null,
    @Expose
    @SerializedName("items")
    var items: List<ShakePickerItem>
) : ShakeFormComponent(TYPE) {

    companion object {
        const val TYPE = "picker"
    }

}
