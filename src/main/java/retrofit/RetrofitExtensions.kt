package retrofit

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

// Suspends and rethrows this exception once the coroutine is resumed from a dispatched task
suspend fun Exception.suspendAndThrow() = suspendCoroutineUninterceptedOrReturn<Unit> {
	// The exception is thrown only after a real suspension, through the coroutine's own
	// dispatcher, never inline.
	Dispatchers.Default.dispatch(it.context, Runnable { it.intercepted().resumeWithException(this) })
	COROUTINE_SUSPENDED
}
