/*
 * Wraps an Android Context so it is exposed through the context property.
 */
package app.context

import android.content.Context

class ContextHolder(val context: Context)
