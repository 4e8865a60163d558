package location

import app.di.payments.PaymentModules
import org.koin.dsl.module

val locationModule = module { includes(PaymentModules) }
