/*
 * Form component of type "inspect" with no fields beyond its type and id.
 */
package com.syvinor.shake.form

import androidx.annotation.Keep

@Keep
internal class ShakeInspectButton : ShakeFormComponent(TYPE) {


    companion object {
        const val TYPE = "inspect"
    }

}
