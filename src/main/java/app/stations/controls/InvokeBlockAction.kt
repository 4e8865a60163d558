/*
 * Zero-argument function object that runs the wrapped action when invoked.
 */
package app.stations.controls

import kotlin.jvm.internal.Lambda

class InvokeBlockAction(val action: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action()
    }
}
