package app.di.modules

import android.content.Context

import androidx.work.WorkerParameters

import app.push.usecase.RegisterPushTokenUseCase

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import phoneauth.CurrentUserStorage

import se.q8.mobileapp.features.push.worker.RegisterPushTokenRegistrationTaskWorker

/**
 * Built for each work run. Context and WorkerParameters must be resolvable in the scope, along
 * with the use case and the current user storage.
 */
internal object RegisterPushTokenWorkerDefinition : (Scope, ParametersHolder) -> RegisterPushTokenRegistrationTaskWorker {
    override fun invoke(param1: Scope, param2: ParametersHolder): RegisterPushTokenRegistrationTaskWorker {
        return RegisterPushTokenRegistrationTaskWorker(
            param1.get<Context>(),
            param1.get<WorkerParameters>(),
            param1.get<RegisterPushTokenUseCase>(),
            param1.get<CurrentUserStorage>(),
        )
    }
}
