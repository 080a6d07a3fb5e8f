/*
 * Maps the WebView's page-load events onto an optional bridge: a page start shows progress, a
 * finish hides it, and a load error passes the error description on. Every event is logged; with
 * no bridge set, logging is the only effect.
 */
package com.fenvevo.base.common.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenvevo.android.logging.Log
import javax.inject.Inject

class BaseChromeClient @Inject constructor() : WebViewClient() {

    /**
     * Null until setWebViewBridge is called; each callback uses a safe call on it.
     */
    private var baseWebViewBridge: BaseWebViewBridge? = null

    override fun onPageFinished(view: WebView?, url: String) {
        Log.v("onPageFinished()$url")
        super.onPageFinished(view, url)
        baseWebViewBridge?.hideProgress()
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        Log.v("onPageStarted()$url")
        super.onPageStarted(view, url, favicon)
        baseWebViewBridge?.showProgress()
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String?
    ) {
        Log.d("Error while loading WebView: $description")
        // Unlike the other two callbacks, this does not call super before notifying the bridge.
        baseWebViewBridge?.onReceiveError(description)
    }

    fun setWebViewBridge(webViewBridge: BaseWebViewBridge?) {
        baseWebViewBridge = webViewBridge
    }

}
