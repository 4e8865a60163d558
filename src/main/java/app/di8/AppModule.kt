package app.di8

import account.ui.HomeFeatureRegistry
import account.ui.HomeViewModel
import app.scope.AccountScopeContract
import app.scope.ScopeHolderContract
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import kotlinx.coroutines.MainScope
import org.koin.dsl.module

/** App-wide Koin bindings. */
object AppModule {
    /**
     * ScopeHolder is built once with the scope from MainScope(), because single bindings yield one
     * shared instance per Koin container.
     */
    val module = module {
        singleOf(::HomeFeatureRegistry)
        // The repository is handed the resolving scope itself.
        single<AccountScopeContract> { ScopedRepository(this) }
        single<ScopeHolderContract> { ScopeHolder(MainScope()) }
        viewModelOf(::HomeViewModel)
    }
}
