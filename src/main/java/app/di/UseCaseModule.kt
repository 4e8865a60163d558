/*
 * Builds a module value through q_2.i0, registering AccountViewModel and CurrentUserUseCase with
 * kind 2 and AccountRepository and AccountApi with kind 1, each paired with its factory or
 * provider object. Only the two kind-1 results are added to the module.c list, and only when
 * module.a is true.
 */
package app.di

import account.login.AccountViewModel
import androidx.appcompat.widget.q_2
import app.account.usecase.CurrentUserUseCase
import app.api.account.AccountApi
import phoneauth.AccountRepository

// Definition kinds: 1 registers a single, 2 registers a factory.
@JvmField
val useCaseModule: fp.a_2 = q_2.i0 { module: fp.a_2 ->
    val root = ip.a_2.c
    androidx.activity.h_2.h(bp.a_2(root, AccountViewModel::class, null, AccountViewModelFactory, 2), module)
    val repositorySingle = b7.h_2.a(
        bp.a_2(root, AccountRepository::class, null, AccountRepositoryProvider, 1), module
    )
    val eagerInstances = module.c
    val createdAtStart = module.a
    if (createdAtStart) {
        eagerInstances.add(repositorySingle)
    }
    val apiSingle = b7.h_2.a(
        bp.a_2(root, AccountApi::class, null, AccountApiProvider, 1), module
    )
    if (createdAtStart) {
        eagerInstances.add(apiSingle)
    }
    // CurrentUserUseCase is bound to ThemePresenterFactory, which builds a CurrentUserUseCaseImpl.
    androidx.activity.h_2.h(bp.a_2(root, CurrentUserUseCase::class, null, ThemePresenterFactory, 2), module)
}
