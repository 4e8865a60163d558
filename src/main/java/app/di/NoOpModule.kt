/*
 * Declares a Koin module in which NoOpHandlerProvider supplies the RatingCallbacks instance, cast
 * from Any? to that type.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import app.callbacks.RatingCallbacks

// One shared RatingCallbacks.
@JvmField
val noOpModule: Module = module {
    single<RatingCallbacks> { NoOpHandlerProvider(this, it) as RatingCallbacks }
}
