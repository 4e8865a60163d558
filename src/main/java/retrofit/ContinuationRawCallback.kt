/*
 * Resumes the continuation with the whole Response whatever its status, so callers inspect error
 * codes themselves. Only onFailure resumes with an exception.
 */
package retrofit

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationRawCallback(
	private val continuation: CancellableContinuation<Any?>
) : Callback<Any> {
	override fun onFailure(call: Call<Any>, t: Throwable) {
		continuation.resumeWithException(t)
	}

	override fun onResponse(call: Call<Any>, response: Response<Any>) {
		continuation.resume(response)
	}
}
