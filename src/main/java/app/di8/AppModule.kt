package app.di8

import account.ui.HomeFeatureRegistry
import account.ui.HomeViewModel
import androidx.appcompat.widget.q_2
import app.scope.AccountScopeContract
import app.scope.ScopeHolderContract
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import ym.f0_2

/** App-wide Koin bindings. */
object AppModule {
    /**
     * ScopeHolder is built once with the scope from f0_2.b(), because single bindings yield one
     * shared instance per Koin container.
     */
    val module = q_2.i0 {
        singleOf(::HomeFeatureRegistry)
        // The repository is handed the resolving scope itself.
        single<AccountScopeContract> { ScopedRepository(this) }
        single<ScopeHolderContract> { ScopeHolder(f0_2.b()) }
        viewModelOf(::HomeViewModel)
    }
}
