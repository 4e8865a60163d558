package app.login

import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.Destination
import kotlinx.coroutines.CoroutineScope
import usecase.invokeIn

/** Navigates in the given scope without waiting: the form the log-in callbacks call it in. */
internal operator fun NavigateUseCaseBase.invoke(scope: CoroutineScope, destination: Destination) =
    invokeIn(scope, destination)
