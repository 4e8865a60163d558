/*
 * Builds a module value through q_2.i0, registering SettingsRepository and SettingsApi with kind 1
 * and four settings use cases with kind 2, each paired with its provider or factory object. The
 * two kind-1 results are added to the list read from module.c, but only when module.a is true.
 */
package app.di

import androidx.appcompat.widget.q_2
import app.api.settings.SettingsApi
import app.settings.usecase.LoadSettingsUseCase
import app.settings.usecase.SaveSettingsUseCase
import app.settings.usecase.SettingsEventsUseCase
import app.settings.usecase.ToggleSettingUseCase
import phoneauth.SettingsRepository

// Definition kinds: 1 registers a single, 2 registers a factory.
@JvmField
val repositoryModule: fp.a_2 = q_2.i0 { module: fp.a_2 ->
    val root = ip.a_2.c
    val repositorySingle = b7.h_2.a(
        bp.a_2(root, SettingsRepository::class, null, SettingsRepositoryProvider, 1), module
    )
    val eagerInstances = module.c
    val createdAtStart = module.a
    if (createdAtStart) {
        eagerInstances.add(repositorySingle)
    }
    // These four calls discard their results, so none of the kind-2 entries is added to the
    // module.c list here.
    androidx.activity.h_2.h(bp.a_2(root, LoadSettingsUseCase::class, null, LoadSettingsFactory, 2), module)
    androidx.activity.h_2.h(bp.a_2(root, SaveSettingsUseCase::class, null, SaveSettingsFactory, 2), module)
    androidx.activity.h_2.h(bp.a_2(root, ToggleSettingUseCase::class, null, ToggleSettingFactory, 2), module)
    androidx.activity.h_2.h(bp.a_2(root, SettingsEventsUseCase::class, null, SettingsEventsFactory, 2), module)
    val apiSingle = b7.h_2.a(
        bp.a_2(root, SettingsApi::class, null, SettingsApiProvider, 1), module
    )
    if (createdAtStart) {
        eagerInstances.add(apiSingle)
    }
}
