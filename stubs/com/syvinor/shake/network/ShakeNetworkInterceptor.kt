package com.syvinor.shake.network

import com.syvinor.shake.Shake
import com.syvinor.shake.privacy.NetworkRequestEditor
import okhttp3.Interceptor
import okhttp3.Response

// Stand-in for the bug-report SDK's OkHttp interceptor: passes every call through unchanged and
// hands the request line, headers and status to Shake, which keeps it unless its filter drops it.
class ShakeNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Shake.recordNetworkRequest(NetworkRequestEditor(request.method, request.url.toString(), response.code, request.headers.toMap()))
        return response
    }
}
