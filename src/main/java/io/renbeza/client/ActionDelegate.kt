/*
 * Collects up to six constructor arguments and an action class for one request, validates them,
 * and forwards request lifecycle events to the client's request handler. Arguments arrive through
 * arg(argPos, value), then initType fixes the action class. The invalid bitmask records what
 * failed, and the argN accessors read typed values back. type(manager) reconciles the stored class
 * with the one the manager registers for the identifier, and toString dumps the flagged state
 * whenever anything is invalid.
 */
package io.renbeza.client

import android.util.Log
import io.renbeza.client.domain.IntegratorEnvironment
import io.renbeza.client.meta.CallbackIds
import io.renbeza.client.meta.codec.ActionCodes
import io.renbeza.client.meta.codec.TransactionCodes
import io.renbeza.client.meta.dispatch.CallbackDispatcher
import io.renbeza.client.meta.dispatch.CallbackIdRules
import io.renbeza.client.meta.dispatch.asClientManager
import io.renbeza.client.meta.dispatch.isInstanceOf
import io.renbeza.client.meta.dispatch.prefixWithPlatform
import io.renbeza.client.meta.dispatch.throwFailure
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.process.describeObject

public const val DELEGATE_CTOR : Int = 1

public const val XAMARIN = "Xamarin"
public const val MAUI = "Maui"


public  const val FLAG_0 : Int = 0

public  const val FLAG_2 : Int = 2

public  const val FLAG_4 : Int = 4

public  const val FLAG_8 : Int = 8

public  const val FLAG_16 : Int = 16

public  const val FLAG_32 : Int = 32

public  const val FLAG_64 : Int = 64


/**
 * Throws an [AbstractMethodError] naming the callback that has no implementation.
 */
public fun throwAbstract(callbackId: Int, prefix: String = "d"): Nothing
{
    // The message is "!", the prefix, ":" and the id, so callbackId 300 with the default prefix
    // gives "!d:300", the same form the callOn stubs below throw.
    throw AbstractMethodError("!" + prefix + ":" + callbackId)
}


open class ActionDelegate (private val identifier: Int, private val arity: Int) : CallbackDelegate() {

    /**
     * Copied from the request in onRequest and used only when describing the delegate in
     * toStringified.
     */
    private var requestCode : Long? = null
    /**
     * Each arg call decrements it, failed or not, and initType negates it. After three args it is
     * -3, then 3 once typed, so a later initType sees a positive count and fails. With no args
     * first it stays 0.
     */
    internal var ctorCalled = 0
        private set
    /**
     * Set by initType when the class implements Action, or adopted in type(manager) from the
     * manager's registry; once set, further arg calls are refused.
     */
    internal var type : Class<out Action<*>>? = null
        private set
    /**
     * Pre-filled with one Unused marker per position, so an explicit null can be told apart from a
     * missing argument and duplicates can be detected.
     */
    private val args : ArrayList<Any?> = ArrayList(arity)
    /**
     * Resolved on first use without locking; falls back to a KotlinEnvironment with null fields
     * when the dispatcher finds none.
     */
    internal val environment : IntegratorEnvironment by lazy(LazyThreadSafetyMode.NONE) { CallbackDispatcher.findIntegratorEnvironment() ?: IntegratorEnvironment.KotlinEnvironment(null, null) }
    /**
     * Bit 0 starts set, marking the action type as unconfirmed. initType clears it only when no
     * argument bit is set, so 5 (bit 0 plus argument 1) stays 5.
     */
    internal var invalid = 0x01
        private set

    /**
     * Static int codes from ActionCodes and TransactionCodes, usable as the identifier that
     * initType compares and type(manager) looks up.
     */
    object Identifier {
        @JvmStatic val getStore : Int = ActionCodes.ActionCodeSet.GET_STORE.code
        @JvmStatic val getStores : Int = ActionCodes.ActionCodeSet.GET_STORES.code
        @JvmStatic val getCapabilities : Int = ActionCodes.ActionCodeSet.GET_CAPABILITIES.code
        @JvmStatic val getRuntime : Int = ActionCodes.ActionCodeSet.GET_RUNTIME.code
        @JvmStatic val getRenbezaKey : Int = ActionCodes.ActionCodeSet.GET_RENBEZA_KEY.code
        @JvmStatic val launchRenbeza : Int = ActionCodes.ActionCodeSet.LAUNCH_RENBEZA.code
        @JvmStatic val loginRenbeza : Int = ActionCodes.ActionCodeSet.LOGIN_RENBEZA.code
        @JvmStatic val loginAtRenbeza : Int = ActionCodes.ActionCodeSet.LOGIN_AT_RENBEZA.code
        @JvmStatic val configureRenbeza : Int = ActionCodes.ActionCodeSet.CONFIGURE_RENBEZA.code
        @JvmStatic val configureAtRenbeza : Int = ActionCodes.ActionCodeSet.CONFIGURE_AT_RENBEZA.code
        @JvmStatic val paymentTransaction : Int = TransactionCodes.TransactionCodeSet.PAYMENT_TRANSACTION.code
        @JvmStatic val loyaltyTransaction : Int = TransactionCodes.TransactionCodeSet.LOYALTY_TRANSACTION.code
        @JvmStatic val refundTransaction : Int = TransactionCodes.TransactionCodeSet.REFUND_TRANSACTION.code
        @JvmStatic val getTransaction : Int = TransactionCodes.TransactionCodeSet.GET_TRANSACTION.code
        @JvmStatic val getReceipt : Int = TransactionCodes.TransactionCodeSet.GET_RECEIPT.code
        @JvmStatic val getTransactions : Int = TransactionCodes.TransactionCodeSet.GET_TRANSACTIONS.code
        @JvmStatic val getBatches : Int = TransactionCodes.TransactionCodeSet.GET_BATCHES.code
        @JvmStatic val cancelTransaction : Int = TransactionCodes.TransactionCodeSet.CANCEL_TRANSACTION.code
        @JvmStatic val processPendingTransaction : Int = TransactionCodes.TransactionCodeSet.PROCESS_PENDING_TRANSACTION.code
    }

    init {
        for (i in 0 until arity)
            args.add(Unused(i))
        // Six is the ceiling because only arg1 to arg6 and six describeArg slots exist; a larger
        // arity is reported with code 1006.
        if (arity > 6)
            failWith("invalid arity: $arity > 6", ctor = true, detailedCode = 1006)
    }

    /**
     * Marker for an unset argument that prints its 1-based position, so index 2 shows as "3?".
     */
    private class Unused(i: Int) {
        private val position = i + 1
        override fun toString(): String {
            return "$position?"
        }
    }

    private fun arg(i: Int): Any? {
        // Any index outside the list, negative or beyond arity, yields an Unused marker instead of
        // an IndexOutOfBoundsException.
        return try {
            args[i]
        } catch (ex: Exception) {
            Unused(i)
        }
    }

    /**
     * Returns null when the slot is already flagged, unset, null or of the wrong type. A wrong
     * type, or a null when nullable is false, sets that argument's bit, so later reads return null
     * at once. For example, args[1] = 42 read as String sets bit 4.
     */
    private fun <T: Any> arg(i: Int, t: Class<T>, nullable: Boolean = true): T? {
        val a: T?
        val value = arg(i)
        val bit = mask(i)
        if (invalid != 0 && bit != 0 && invalid and bit == bit)
            return null
        if (value is Unused)
            a = null
        else if (value != null) {
            if (t.isInstanceOf(value))
                a = value as T?
            else {
                invalid = (invalid or bit)
                a = null
            }
        } else {
            if (!nullable)
                invalid = invalid or bit
            a = null
        }
        return a
    }

    /**
     * Stores a value at 1-based argPos. This is refused once a type is set, for positions below 1,
     * for non-null values beyond arity and for positions already filled. A null beyond arity is
     * accepted and dropped.
     */
    fun arg(argPos: Int, value: Any?): Boolean {
        val i = argPos - 1
        var error: Any? = null
        if (type != null)
            error = "action type already set: ${type}"
        else if (i < 0)
            error = "invalid arg index: ${argPos} < 1: $value"
        else if (i >= arity) {
            if (value != null)
                error = "unexpected arg: $argPos >= $arity: $value"
        }
        else if (arg(i) !is Unused)
            error = "arg already set: $argPos = ${arg(i)} !~ $value"
        else try {
            args[i] = value
        } catch (ex: Exception) {
            error = ex
        }
        ctorCalled--
        if (error != null) {
            // Flags both the action and the offending argument; for argPos 2 that is 1 or 4 = 5.
            invalid = invalid or 1 or mask(i)
            failWith(error, ctor = true, detailedCode = 1007)
            return false
        }
        return true
    }

    /**
     * Maps 1-based position N to the checked reader; pass nullable = false to count a null as
     * invalid.
     */
    internal fun <T: Any> arg1(type: Class<T>, nullable: Boolean = true): T? = arg(0, type, nullable)
    internal fun <T: Any> arg2(type: Class<T>, nullable: Boolean = true): T? = arg(1, type, nullable)
    internal fun <T: Any> arg3(type: Class<T>, nullable: Boolean = true): T? = arg(2, type, nullable)
    internal fun <T: Any> arg4(type: Class<T>, nullable: Boolean = true): T? = arg(3, type, nullable)
    internal fun <T: Any> arg5(type: Class<T>, nullable: Boolean = true): T? = arg(4, type, nullable)
    internal fun <T: Any> arg6(type: Class<T>, nullable: Boolean = true): T? = arg(5, type, nullable)

    // bit 0 flags the action itself, bit i + 1 flags argument i
    private fun mask(i: Int): Int = 1 shl (i + 1)

    /**
     * Branch order matters. The identifier and repeat checks run first, and a null or Any class
     * leaves the type unset with bit 0 raised. Only an Action subclass is stored. ctorCalled is
     * negated on every path, failures included.
     */
    fun initType(identifier: Int, type: Class<out Action<*>>?) {
        val at = this.type
        when {
            this.identifier != identifier -> {
                invalid = invalid or 1
                failWith("action identifier mismatch: ${this.identifier} != $identifier", ctor = true, detailedCode = 1005)
            }
            ctorCalled > 0 -> {
                invalid = invalid or 1
                failWith("multiple ctor type init", ctor = true, detailedCode = 1005)
            }
            type == null -> { }
            type == Any::class.java -> { }
            type == at -> { }
            at != null -> {
                invalid = invalid or 1
                failWith("action type already set: $type != $at", ctor = true, detailedCode = 1005)
            }
            Action::class.java.isAssignableFrom(type) -> {
                this.type = type
                // Clearing only when no argument bit is set keeps argument failures visible after
                // typing.
                if (invalid <= 1)
                    invalid = 0
            }
            else -> {
                // The type stays unset here, so bit 0 of invalid remains raised.
                failWith("action type illegal: $type", ctor = true, detailedCode = 1005)
            }
        }
        ctorCalled = -ctorCalled
    }

    open val earlyResult: Boolean
        get() = false

    open val processingUpdates: Boolean
        get() = false

    /**
     * Remembers the request code for toString before passing the request to the handler, if
     * requestHandler returns one.
     */
    open fun onRequest(request: Request) {
        requestCode = request.requestCode
        request.manager.client.clientOptions.requestHandler(this)?.onRequest(request)
    }

    open fun onRequestOptions(request: Request, options: RequestOptions) {
        request.manager.client.clientOptions.requestHandler(this)?.onRequestOptions(request, options)
    }

    open fun onProcessing(request: Request, update: String?) {
        request.manager.client.clientOptions.requestHandler(this)?.onProcessing(request, update)
    }

    open fun onResult(request: Request, result: Any?, failure: Failure?) { }

    open fun onCallback(request: Request, data: Any?, chunk: ChunkedList.Chunk?, callbackId: Int, callback: Action.Callback<*>) {
        // By default the callback is rejected through the environment with code 1004 under its
        // responseTo id, so the app must override this for callbacks it expects.
        environment.throwFailure(callback.responseTo(), "app must handle callback: ${CallbackIdRules.formatId(callbackId)} - $request", 1004)
    }

    open fun onAbort(request: Request, aborted: Boolean, failure: Failure?) {
        request.manager.client.clientOptions.requestHandler(this)?.onAbort(request, aborted, failure)
    }

    open fun onSuccess(request: Request, result: Any?) {
        // Same 1004 rejection, keyed by CallbackIds.CALLBACK_ON_SUCCESS, when a success is not
        // handled.
        environment.throwFailure(CallbackIds.CALLBACK_ON_SUCCESS, "app must handle success: $request", 1004)
    }

    open fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Hands the failure to raiseFailureException with the request instead of to the client's
        // handler.
        failure.raiseFailureException(request)
    }

    @Deprecated("As of 1.4.2, use RequestHandler.onFinal", replaceWith = ReplaceWith("onFinal"))
    open fun onComplete(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
        manager.client.clientOptions.requestHandler(this)?.onComplete(manager, requestCode, request, produced)
    }

    open fun onFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
        manager.client.clientOptions.requestHandler(this)?.onFinal(manager, requestCode, request, produced)
    }

    private fun failWith(reason: Any?, ctor: Boolean, detailedCode: Int) {
        CallbackDispatcher.reportFailure(this, reason, ctor, detailedCode)
    }

    /**
     * Dispatch stubs for subclasses to override; each throws AbstractMethodError with an id in
     * throwAbstract's form, and callOnCallback uses prefix "dc" with the callback id.
     */
    open fun callOnRequest(request: Request) {
        throw AbstractMethodError("!d:300")
    }

    open fun callOnRequestOptions(request: Request, options: RequestOptions) {
        throw AbstractMethodError("!d:310")
    }

    open fun callOnProcessing(request: Request, update: String?) {
        throw AbstractMethodError("!d:330")
    }

    open fun callOnResult(request: Request, result: Any?, failure: Failure?) {
        throw AbstractMethodError("!d:345")
    }

    open fun callOnCallback(request: Request, data: Any?, chunk: ChunkedList.Chunk?, callbackId: Int, callback: Action.Callback<*>) {
        throw AbstractMethodError("!dc:${callbackId}")
    }

    open fun callOnAbort(request: Request, aborted: Boolean, failure: Failure?) {
        throw AbstractMethodError("!d:320")
    }

    open fun callOnSuccess(request: Request, result: Any?) {
        throw AbstractMethodError("!d:100")
    }

    open fun callOnFailure(manager: Manager<*>, request: Request, failure: Failure?) {
        throw AbstractMethodError("!d:110")
    }

    open fun callOnComplete(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
        throw AbstractMethodError("!d:340")
    }

    open fun callOnFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
        throw AbstractMethodError("!d:350")
    }

    /**
     * With nothing flagged, only the prefixed name, request code and payload are described.
     * Otherwise all state plus each flagged argument is dumped. Any throwable while describing
     * falls back to the prefix alone.
     */
    private fun toStringified(name: String, payload: String?): String {
        val softPrefix = environment.prefixWithPlatform(name)
        try {
            if (invalid == 0)
                return describeObject(softPrefix, null, requestCode, payload)

            // Describes argument it only when its bit is set: as "null", as the Unused marker such
            // as "2?", or as "<value>:" plus its qualified class name.
            val describeArg = fun(it: Int): Any? {
                when {
                    invalid == 0 -> return null
                    mask(it) == 0 -> return null
                    invalid and mask(it) != mask(it) -> return null
                    else -> {
                        val a = arg(it)
                        return when {
                            a == null -> "null"
                            a is Unused -> a
                            else -> "<$a>:${a::class.qualifiedName}"
                        }
                    }
                }
            }

            val details = arrayOf(
                requestCode,
                payload,
                identifier,
                javaClass.name,
                type,
                arity,
                ctorCalled,
                "i:" + Integer.toBinaryString(invalid).padStart(arity+1, '0'),
                describeArg(0),
                describeArg(1),
                describeArg(2),
                describeArg(3),
                describeArg(4),
                describeArg(5))
            return describeObject(softPrefix, null, *details)
        }
        catch (ex: Throwable) {
            return softPrefix
        }
    }

    fun stringify(name: String): String {
        return toStringified(name, null)
    }

    fun stringify(name: String, payload: String): String {
        return toStringified(name, payload)
    }

    override fun toString(): String {
        val type = this.type
        val simpleName = type?.simpleName ?: "?"
        return stringify(simpleName)
    }

    /**
     * Looks up the class the manager registers for this identifier at its concurrency. If none is
     * stored locally (null or Any), a warning is logged and the registered class is adopted and
     * returned. An equal class is returned. A different or unregistered class logs an error and
     * returns null, leaving type unchanged.
     */
    internal fun type(manager: Manager<*>): Class<out Action<*>>? {
        val m = manager.asClientManager()
        val mt = m.classForMessage(MessageId(identifier, m.concurrency))
        val t = type

        if (mt != null) {
            when {
                t == null || t == Any::class.java -> {
                    val logger = m.logger
                    // A message is built only when the level is enabled. A LogEntry is logged as
                    // is, another non-null message is logged with an empty argument array, and a
                    // null message is dropped.
                    if (logger != null && logger.isEnabled(Log.WARN)) {
                        val msg = logger.buildMessage("Action type missing: %s -> %s", identifier, m.name)
                        if (msg is LogEntry) {
                            logger.logWith(logger.tag, Log.WARN, msg)
                        } else if (msg != null) {
                            logger.logWith(logger.tag, Log.WARN, msg, *emptyArray<Any?>())
                        }
                    }
                    type = mt
                    return mt
                }
                t == mt -> return mt
                else -> {
                    val logger = m.logger
                    if (logger != null && logger.isEnabled(Log.ERROR)) {
                        val msg = logger.buildMessage("Action type mismatch: %s -> %s != %s -> %s", identifier, mt, t, m.name)
                        if (msg is LogEntry) {
                            logger.logWith(logger.tag, Log.ERROR, msg)
                        } else if (msg != null) {
                            logger.logWith(logger.tag, Log.ERROR, msg, *emptyArray<Any?>())
                        }
                    }
                    return null
                }
            }
        }
        else {
            val logger = m.logger
            if (logger != null && logger.isEnabled(Log.ERROR)) {
                val msg = logger.buildMessage("Action identifier mismatch: %s -> %s", identifier, m.name)
                if (msg is LogEntry) {
                    logger.logWith(logger.tag, Log.ERROR, msg)
                } else if (msg != null) {
                    logger.logWith(logger.tag, Log.ERROR, msg, *emptyArray<Any?>())
                }
            }
            return null
        }
    }

}
