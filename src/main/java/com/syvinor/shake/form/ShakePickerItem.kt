/*
 * One picker choice. None of its fields carry @Expose, so Gson omits them when set to take only
 * exposed fields.
 */
package com.syvinor.shake.form

import androidx.annotation.Keep

@Keep
internal class ShakePickerItem(
    var icon: Int? = null,
    var text: String,
    var textRes: Int? = null,
    var tag: String? = null,
) {

}
