/*
 * Form component of type "attachments" with no fields beyond its type and id.
 */
package com.syvinor.shake.form

import androidx.annotation.Keep

@Keep
internal class ShakeAttachments : ShakeFormComponent(TYPE) {

    companion object {
        const val TYPE = "attachments"
    }
}
