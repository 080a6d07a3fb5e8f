/*
 * Receives messages from page JavaScript through send. Each message is parsed as a JSON object and
 * handed to the bridge. Text that does not parse gives the bridge a fixed error string instead.
 */
package com.fenvevo.base.common.webview

import android.webkit.JavascriptInterface
import com.fenvevo.android.logging.Log
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class BaseJSInterface @Inject constructor() {

    /**
     * Public, so it can be assigned directly or through setWebViewBridge.
     */
    var baseWebViewBridge: BaseWebViewBridge? = null

    @JavascriptInterface
    fun send(jsonString: String) {
        Log.v("Received message $jsonString")
        try {
            var json: Any = JSONObject.NULL
            // The constructor throws JSONException unless the text is a JSON object, so input such
            // as "[1]" takes the error path.
            json = JSONObject(jsonString)
            baseWebViewBridge?.onWebMessageReceived(json)
        } catch (je: JSONException) {
            Log.d("Error while parsing dashboard response")
            baseWebViewBridge?.onReceiveError("Error performing action")
        }
    }

    fun setWebViewBridge(webViewBridge: BaseWebViewBridge?) {
        baseWebViewBridge = webViewBridge
    }

}
