package com.fenvevo.base.common.webview

/** The screen side of a web view: progress, load errors and messages from the page. */
interface BaseWebViewBridge {
    fun showProgress()

    fun hideProgress()

    fun onReceiveError(message: String)

    fun onWebMessageReceived(json: Any)
}
