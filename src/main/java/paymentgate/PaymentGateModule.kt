package paymentgate

import org.koin.dsl.module

/** The payment gate's definitions, as OmniApplication starts them. */
val paymentGateModule = module {
    includes(paymentgate.di.paymentGateModule)
}
