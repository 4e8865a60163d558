/*
 * Root of a form: Gson writes its component list under "components", each component carrying its
 * type.
 */
package com.syvinor.shake.form

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
internal class ShakeForm(@Expose @SerializedName("components") var components: List<ShakeFormComponent>)
