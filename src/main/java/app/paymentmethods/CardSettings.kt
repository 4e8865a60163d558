package app.paymentmethods

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/** Which kinds of card may be added, as the "fleet_card_only" remote config flag sets it; read on every call. */
class CardSettings {
    fun isFleetCardOnly(): Boolean = Firebase.remoteConfig.getBoolean("fleet_card_only")
}
