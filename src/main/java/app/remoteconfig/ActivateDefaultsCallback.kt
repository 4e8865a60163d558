package app.remoteconfig

import vy.a_2

object ActivateDefaultsCallback : (Void?) -> Unit {

    /**
     * Only logs; the Void? argument carries nothing and is ignored.
     */
    override fun invoke(v: Void?) {
        a_2.a.a("Firebase default values activated")
    }
}
