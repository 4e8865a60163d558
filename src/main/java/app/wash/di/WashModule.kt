/*
 * Koin module that registers SupportViewModel as a view model, with its three constructor
 * arguments resolved by Koin.
 */
package app.wash.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import support.SupportViewModel

val washModule = module {
    viewModel {
        SupportViewModel(
            get(),
            get(),
            get(),
        )
    }
}
