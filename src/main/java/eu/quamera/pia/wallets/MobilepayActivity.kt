/*
 * Loads the wallet URL in a WebView with JavaScript and DOM storage enabled. A one-shot callback
 * then reports either the first navigation whose scheme equals the wallet's scheme or a network
 * error. Only main-frame load and HTTP failures count as errors; subresource failures just fall
 * through to the default handling.
 */
package eu.quamera.pia.wallets

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

internal fun loadMobilePayURL(view: WebView, wallet: WalletIntentData, callback: (Result<Uri, MobileWalletError>) -> Unit) {
    view.settings.javaScriptEnabled = true
    view.settings.domStorageEnabled = true

    var _callback: ((Result<Uri, MobileWalletError>) -> Unit)? = callback

    // Delivers the result at most once; later results are dropped
    fun callback(result: Result<Uri, MobileWalletError>) {
        try {
            _callback?.invoke(result)
        } finally {
            // The callback is cleared even when it throws, so a throwing callback is not called
            // again.
            _callback = null
        }
    }

    view.webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (wallet.scheme == request?.url?.scheme) { // redirect-url is intercepted
                callback(Success(request.url))
            }
            // Returning the default lets the WebView keep handling the intercepted URL. Any error
            // that follows is ignored because the callback has already been used.
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Only a request known to be a subframe is skipped. A null request counts as a main
            // frame and is reported.
            if (request?.isForMainFrame == false) { super.onReceivedError(view, request, error); return }
            MobileWalletError.NETWORK_ERROR.description = "Error loading request: ${request?.url}"
            MobileWalletError.NETWORK_ERROR.data = error

            callback(Failure(MobileWalletError.NETWORK_ERROR))
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            if (request?.isForMainFrame == false) { super.onReceivedHttpError(view, request, errorResponse); return }
            MobileWalletError.NETWORK_ERROR.description = "Error loading request: ${request?.url}"
            MobileWalletError.NETWORK_ERROR.data = errorResponse
            callback(Failure(MobileWalletError.NETWORK_ERROR))
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }
    view.loadUrl(wallet.walletURL.toString())
}
