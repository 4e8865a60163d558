package location

import app.di.payments.PaymentModules
import org.koin.dsl.module

/** The device location provider and the station and location sources read from it. */
val locationModule = module {
    includes(PaymentModules)
}
