package app.di

import androidx.appcompat.widget.q_2
import app.callbacks.RatingCallbacks

// Definition kind 1 registers a single.
@JvmField
val noOpModule: fp.a_2 = q_2.i0 { module: fp.a_2 ->
    val single = b7.h_2.a(
        bp.a_2(ip.a_2.c, RatingCallbacks::class, null, NoOpHandlerProvider, 1), module
    )
    // Queue the single for eager creation only when the module requests it.
    if (module.a) {
        module.c.add(single)
    }
}
