/*
 * Handler that cancels the wrapped Retrofit call for any cause, even null.
 */
package retrofit

import retrofit2.Call

class CancelCallOnThrowCopy(private val call: Call<*>) : (Throwable?) -> Unit {
	override fun invoke(cause: Throwable?) {
		call.cancel()
	}
}
