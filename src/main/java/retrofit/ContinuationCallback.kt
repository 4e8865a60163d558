/*
 * Resumes a continuation from a Retrofit callback with the possibly null body of a 2xx reply.
 * Other statuses resume with HttpException, and transport failures resume with their own error.
 */
package retrofit

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback(
	private val continuation: CancellableContinuation<Any?>
) : Callback<Any> {
	override fun onFailure(call: Call<Any>, t: Throwable) {
		continuation.resumeWithException(t)
	}

	override fun onResponse(call: Call<Any>, response: Response<Any>) {
		if (response.isSuccessful) {
			continuation.resume(response.body())
		} else {
			continuation.resumeWithException(HttpException(response))
		}
	}
}
