package support

import app.di.noOpModule
import app.di7.ratingModule
import app.rating.RatingPreferences
import app.rating.domain.FixedRatingEffect
import app.rating.domain.RatingEffect
import app.rating.domain.RatingLauncher
import app.rating.domain.RatingSuccessActionsCollector
import app.rating.domain.SuccessActionFlow
import app.rating2.RatingViewModel
import app.wash.di.washModule as supportViewModelModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Support (its view model is declared in app.wash.di.washModule, included here alone) and the
 * rating prompt: the success actions other features report, the rule's counters and the review
 * launcher.
 */
val supportModule = module {
    includes(ratingModule, noOpModule, supportViewModelModule)
    single { SuccessActionFlow() }
    single<RatingEffect> { FixedRatingEffect(get()) }
    single { RatingPreferences(androidContext()) }
    single { RatingLauncher(androidContext(), CoroutineScope(SupervisorJob() + Dispatchers.Main)) }
    single {
        RatingSuccessActionsCollector(
            successActions = get(),
            stateHolder = get(),
            analyticsLogger = get(),
            clock = get(),
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
        )
    }
    viewModel { RatingViewModel(get(), get()) }
}
