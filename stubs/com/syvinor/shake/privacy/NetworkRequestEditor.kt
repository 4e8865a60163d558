package com.syvinor.shake.privacy

// Stand-in for the bug-report SDK's editable network request, as ShakeNetworkInterceptor records it.
class NetworkRequestEditor(
    var method: String,
    var url: String,
    var statusCode: Int,
    var requestHeaders: Map<String, String>,
)
