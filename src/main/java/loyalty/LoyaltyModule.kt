package loyalty

import app.vouchers.vouchersModule
import org.koin.dsl.module

/** Loyalty: the vouchers and the free products of the rolling stamp model. */
val loyaltyModule = module { includes(vouchersModule) }
