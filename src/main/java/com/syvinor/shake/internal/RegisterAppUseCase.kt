/*
 * Builds an app registration from the OS name and ActiveTicketStore's bundle id and platform, then
 * sends it through AuthRepository on a background coroutine.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.AppRegister
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RegisterAppUseCase(
    private val authRepository: AuthRepository,
) : UseCase<Unit, Unit>() {
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun invoke(params: Unit) {
        val appRegister = AppRegister()
        appRegister.os = "Android"
        appRegister.bundleId = ActiveTicketStore.getBundleId()
        appRegister.platform = ActiveTicketStore.getPlatformInfo().platform
        // invoke returns before the request finishes. Each call launches a separate request, and
        // its result is not reported back.
        scope.launch {
            authRepository.registerApp(appRegister)
        }
    }
}
