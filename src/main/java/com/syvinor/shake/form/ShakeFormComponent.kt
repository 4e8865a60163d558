/*
 * Base of every form component. type is exposed to Gson, while id defaults to a fresh random Int
 * from RandomHolder for each instance and has no @Expose.
 */
package com.syvinor.shake.form

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.syvinor.shake.internal.utils.RandomHolder

@Keep
internal open class ShakeFormComponent(@Expose @SerializedName("type") val type: String, val id: Int = RandomHolder.getRandom().nextInt()) {

}
