/*
 * Bridges a Retrofit callback to a continuation that expects a non-null body. A 2xx reply with a
 * body resumes with that body, and a 2xx reply without one resumes with
 * KotlinNullPointerException. A non-2xx reply resumes with HttpException, and a transport failure
 * resumes with its own error.
 */
package retrofit

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationBodyCallback(
	private val continuation: CancellableContinuation<Any>
) : Callback<Any> {
	override fun onFailure(call: Call<Any>, t: Throwable) {
		continuation.resumeWithException(t)
	}

	override fun onResponse(
		call: Call<Any>,
		response: Response<Any>
	) {
		if (response.isSuccessful) {
			val body = response.body()
			if (body == null) {
				// The declared return type is non-null, so a missing body is reported as an error

				val invocation = call.request().tag(Invocation::class.java)!!
				val method = invocation.method()
				val e = KotlinNullPointerException(
					"Response from ${method.declaringClass.name}.${method.name} was null but response body type was declared as non-null"
				)
				continuation.resumeWithException(e)
			} else {
				continuation.resume(body)
			}
		} else {
			continuation.resumeWithException(HttpException(response))
		}
	}
}
