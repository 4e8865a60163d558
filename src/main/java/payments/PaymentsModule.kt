package payments

import org.koin.dsl.module

/** The payments feature's definitions, as OmniApplication starts them. */
val paymentsModule = module {
    includes(app.payments.viewmodel.paymentsModule)
}
