@file:JvmName("ClientUtil")
@file:JvmMultifileClass

package io.renbeza.client

import io.renbeza.client.meta.process.fillRandomBytes
import io.renbeza.client.meta.process.fillRandomChars
import io.renbeza.client.config.ConfigAction
import io.renbeza.client.meta.process.HexCodec
import io.renbeza.client.transaction.TransactionAction
import java.nio.CharBuffer
import java.nio.charset.Charset

private fun findClientHandler(clientOptions: ClientOptions, handler: Boolean): ClientHandler? {
    return clientOptions.clientHandler
            ?: clientOptions as? ClientHandler
            ?: if (handler) findRequestHandler(clientOptions, clientOptions, false) as? ClientHandler
                    ?: findFailureHandler(clientOptions, false) as? ClientHandler else null
}

private fun failureHandlerFrom(target: Any?): FailureHandler? {
    return if (target is FailureHandlerOnFailure) failureHandlerOf(target) else null
}

private fun findRequestHandler(clientOptions: ClientOptions, caller: Any?, handler: Boolean): RequestHandler? {
    return clientOptions.requestHandler.exclude(caller)
            ?: toRequestHandler(caller, clientOptions)
            ?: if (handler) toRequestHandler(caller, findFailureHandler(clientOptions, false))
                    ?: toRequestHandler(caller, findClientHandler(clientOptions, false)) else null
}

/**
 * Compared by identity, so a handler is never handed back to itself as its own request handler.
 */
private fun RequestHandler?.exclude(caller: Any?): RequestHandler? {
    return if (this === caller) null else this
}

/**
 * Builder callbacks are combined into one handler. When no options callback is given, applyOptions
 * is used, and the result is still excluded if it is the caller.
 */
private fun toRequestHandler(caller: Any?, target: Any?): RequestHandler? {
    return when (target) {
        null -> null
        is RequestHandler -> target
        is RequestHandlerOnRequest,
        is RequestHandlerOnAbort,
        is RequestHandlerOnRequestOptions -> requestHandlerOf(target as? RequestHandlerOnRequest,
                target as? RequestHandlerOnAbort,
                target as? RequestHandlerOnRequestOptions ?: RequestHandlerOnRequestOptions(::applyOptions))
        else -> null
    }.exclude(caller)
}

/**
 * The finally block disconnects even when the callback throws, but only if this ping made the
 * connection, so a connection held before is left open.
 */
private fun onPingResult(callback: CallerCallback<Capabilities>, wasConnected: Boolean, manager: ClientManager, capabilities: Capabilities?, failure: Failure?) {
    try {
        callback.invoke(capabilities, failure)
    } finally {
        if (!wasConnected && manager.connected) {
            manager.disconnect("pos ping")
        }
    }
}

/**
 * Only a request still in the CREATED state is processed, so one that is already under way is not
 * processed again.
 */
private fun Request.processIfCreated() {
    if (state == RequestState.CREATED) {
        process()
    }
}

/**
 * Returns a failure handler from a client options instance, a client handler
 * instance or any client handler builder types.
 */
fun ClientOptions.failureHandler(): FailureHandler? {
    return findFailureHandler(this, true)
}

private fun applyOptions(request: Request, options: RequestOptions) {
}

private fun findFailureHandler(clientOptions: ClientOptions, handler: Boolean): FailureHandler? {
    return clientOptions.failureHandler
            ?: failureHandlerFrom(clientOptions)
            ?: if (handler) failureHandlerFrom(findRequestHandler(clientOptions, clientOptions, false))
                    ?: failureHandlerFrom(findClientHandler(clientOptions, false)) else null
}

/**
 * Returns a client handler from a client options instance or a client handler
 * instance.
 */
fun ClientOptions.clientHandler(): ClientHandler? {
    return findClientHandler(this, true)
}

/**
 * Combines the given callbacks into one request handler, or null when all are null.
 */
fun requestHandlerOf(onRequest: RequestHandlerOnRequest?, onAbort: RequestHandlerOnAbort?, onRequestOptions: RequestHandlerOnRequestOptions?): RequestHandler? {
    if (onRequest == null && onAbort == null && onRequestOptions == null) {
        return null
    }
    return object : RequestHandler {
        override fun onRequest(request: Request) {
            onRequest?.onRequest(request)
        }

        override fun onAbort(request: Request, aborted: Boolean, failure: Failure?) {
            onAbort?.onAbort(request, aborted, failure)
        }

        override fun onRequestOptions(request: Request, options: RequestOptions) {
            onRequestOptions?.onRequestOptions(request, options)
        }

        override fun toString() = "RequestHandler[${System.identityHashCode(this)}]"
    }
}

/**
 * Creates a client handler from the given on connect callback.
 */
fun clientHandlerOf(onConnect: (Client, Capabilities?, Failure?) -> Unit): ClientHandler? {
    return ClientHandler.of(onConnect)
}

/**
 * Creates a client handler from the given callbacks.
 */
fun clientHandlerOf(onConnect: (Client, Capabilities?, Failure?) -> Unit, onCapabilities: ((Client, Capabilities) -> Unit)?): ClientHandler? {
    return ClientHandler.of(onConnect, onCapabilities)
}

/**
 * Returns a request handler from a client options instance, a request handler
 * instance or any request handler builder types.
 *
 * @param caller A handler that is never returned, compared by identity.
 */
fun ClientOptions.requestHandler(caller: Any? = this): RequestHandler? {
    return findRequestHandler(this, caller, true)
}

/**
 * Connects to obtain capabilities, disconnecting again afterwards if not
 * connected before.
 */
fun Client.ping(callback: CallerCallback<Capabilities>) {
    val manager = clientManager
    // Read before connecting, because connect changes the connected state that onPingResult
    // compares against.
    val wasConnected = manager.connected
    manager.connect { capabilities, failure -> onPingResult(callback, wasConnected, manager, capabilities, failure) }
}

/**
 * Requests the given transaction or config action via the matching manager.
 *
 * @throws IllegalArgumentException if the action is neither.
 */
fun Client.requestFor(action: Action<*>, requestCode: Long? = null, callback: RequestHandlerOnRequest): Boolean {
    return when (action) {
        is TransactionAction -> transactionManager.requestFor(action, requestCode, callback)
        is ConfigAction -> configManager.requestFor(action, requestCode, callback)
        else -> throw IllegalArgumentException("!$action")
    }
}

/**
 * Requests the given action, processing the request once it is created.
 */
fun <A> Client.call(action: A, requestCode: Long? = null): Boolean where A : Action<*>, A : RequestHandler {
    return requestFor(action, requestCode, Request::processIfCreated)
}

/**
 * Propagates the deprecated connection handler type. As of 1.4.4, favor
 * [ClientOptions.clientHandler] instead.
 */
@Deprecated("As of 1.4.4, use ClientOptions.clientHandler", ReplaceWith("clientHandler"))
fun ClientOptions.connectionHandler(): ClientHandler? = clientHandler()

/**
 * Propagates the deprecated connection handler type. As of 1.4.4, favor
 * [clientHandlerOf] instead.
 */
@Deprecated("As of 1.4.4, use clientHandlerOf", ReplaceWith("clientHandlerOf"))
fun connectionHandlerOf(callback: (Client, Capabilities?, Failure?) -> Unit): ClientHandler? = clientHandlerOf(callback)

/**
 * Converts a byte array into an int array. Optionally clobbers the source
 * array. Returns the new array.
 */
fun fromByteArray(array: ByteArray, clobber: Boolean = false): IntArray {
    // Each byte is sign-extended, so 0xFF becomes -1. The ints are built before apply runs, which
    // makes clobbering the source safe.
    return array.map { it.toInt() }.toIntArray().apply {
        if (clobber) fillRandomBytes(array)
    }
}

/**
 * Converts a char array into an int array by transcoding the sequence into a
 * utf-8 byte array. The source array and the intermediate buffer are always
 * clobbered; [clobber] applies to the transcoded bytes.
 */
fun fromCharArray(array: CharArray, clobber: Boolean = false): IntArray {
    val chars = CharBuffer.wrap(array)
    // For example, "é" encodes to bytes C3 A9, which become the ints -61 and -87.
    val utf8Bytes = Charset.forName("UTF-8").encode(chars)
    // The bytes are copied out before the buffer behind them is clobbered.
    val bytes = ByteArray(utf8Bytes.remaining())
    utf8Bytes.get(bytes)
    // CharBuffer.wrap shares the caller's array, so this clobbers the source chars themselves.
    fillRandomChars(chars.array())
    fillRandomBytes(utf8Bytes.array())
    return fromByteArray(bytes, clobber)
}

/**
 * Parses a hex digit array and converts it into an int array. Optionally
 * clobbers the source array. Returns the new array.
 */
fun fromHexArray(array: CharArray, clobber: Boolean = false): IntArray {
    return HexCodec.parseHexInts(array, clobber = clobber)
}
