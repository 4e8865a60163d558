package app.navigation2

import androidx.appcompat.widget.q_2
import s4.l0_2

object DestinationArgs {

    /** The `fullScreen` boolean navigation argument, defaulting to `true`. */
    val fullScreenArg = q_2.k0("fullScreen") {
        type = l0_2.h
        // Screens reached without this argument open full screen.
        defaultValue = true
    }
}
