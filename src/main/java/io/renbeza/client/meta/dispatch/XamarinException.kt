/*
 * A ClientException labelled "Xamarin"; all its other arguments are passed through unchanged.
 */
package io.renbeza.client.meta.dispatch

class XamarinException(
    callbackId: Int?, message: String?, detailedCode: Int? = null, cause: Throwable? = null
) : ClientException("Xamarin", callbackId, message, detailedCode, cause)
