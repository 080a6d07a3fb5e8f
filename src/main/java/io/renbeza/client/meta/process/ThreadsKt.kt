/*
 * Helpers for running blocks on the right Android thread, for renaming threads while work runs,
 * and for locking with timeouts. The looper checks compare against Looper.getMainLooper() and
 * throw IllegalStateException carrying a label's text. The posting helpers wrap each block in
 * runSafely, so exceptions are caught and passed to the optional logger instead of thrown. When a
 * post is refused, they fall back to running inline or on the main looper. runSynchronized picks
 * either a monitor or a timed ReentrantLock via runUnderLock, and both paths rename the thread
 * through runOnNamedThread, which restores the previous name in a finally block.
 */
package io.renbeza.client.meta.process

import android.os.Build
import android.os.Handler
import android.os.Looper
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Default wait for runWithTimedLock's tryLock before it warns and then blocks without a limit.
 */
const val DEFAULT_TIMEOUT_MS = 1000L
const val DEFAULT_WARN_MS = 2500L
/**
 * Prefix renameCurrentThread uses when none is given, producing names such as "t#sync-42".
 */
const val DEFAULT_PREFIX = "t"

fun isMainLooper(looper: Looper?): Boolean {
    return looper == Looper.getMainLooper()
}

/**
 * A null receiver counts as not on the main looper.
 */
fun Handler?.isOnMainLooper(): Boolean {
    val looper = this?.looper ?: return false
    return looper == Looper.getMainLooper()
}

fun Looper.requireMainLooper(): Looper {
    return requireMainLooperWith(MainLooperLabel)
}

/**
 * The error lambda runs only when the check fails, so building the message costs nothing on
 * success.
 */
fun Looper.requireMainLooperWith(error: () -> CharSequence): Looper {
    if (Looper.getMainLooper() != this)
        throw IllegalStateException(error().toString())
    return this
}

/**
 * Falls back to the main looper on threads that never prepared a looper.
 */
fun currentOrMainLooper(): Looper {
    return Looper.myLooper() ?: Looper.getMainLooper()
}

/**
 * A Handler yields its looper; anything else is cast to Looper, so other types throw
 * ClassCastException.
 */
fun looperOf(handlerOrLooper: Any): Looper {
    return (handlerOrLooper as? Handler)?.looper ?: handlerOrLooper as Looper
}

fun Any?.asHandler(): Handler? {
    return this as? Handler
}

fun Looper.requireWorkerLooper(): Looper {
    return requireWorkerLooperWith(WorkerLooperLabel)
}

/**
 * Mirror of requireMainLooperWith: fails only for the main looper itself.
 */
fun Looper.requireWorkerLooperWith(error: () -> CharSequence): Looper {
    if (Looper.getMainLooper() == this)
        throw IllegalStateException(error().toString())
    return this
}

/**
 * Catches Exception (not Error) and logs it at level 6, passing the handler, or the current
 * thread's name when there is no handler, as the argument; nothing is rethrown.
 */
fun runSafely(handler: Handler?, log: Logger?, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        log?.log(6, e, "__58eb6881c7ef42e5b5ac62efa037ada10cd4aea1ade59288afb6fe4691d45ff533aa745bc6e49329e49cd4642550030c__%s", handler ?: Thread.currentThread().name)
    }
}

/**
 * Returns the previous name so callers can restore it, and never renames the thread called "main".
 * With thread id 42 and the default prefix, a null or blank name gives "t#42" and "Sync" gives
 * "t#sync-42", while a name holding '#' or exact=true is used unchanged.
 */
fun renameCurrentThread(name: String?, prefix: String? = null, exact: Boolean = false): String {
    val thread = Thread.currentThread()
    val oldName = thread.name
    if (oldName == "main")
        return oldName
    val pre = prefix ?: DEFAULT_PREFIX
    val newName = when {
        name.isNullOrBlank() -> pre + "#" + thread.id
        exact -> name
        name.indexOf('#') != -1 -> name
        else -> pre + "#" + name.lowercase(Locale.US) + "-" + thread.id
    }
    thread.name = newName
    return oldName
}

/**
 * Undoes that decoration: on thread 42, "t#sync-42" becomes "sync" by removing "-42" and the
 * leading word characters up to '#'.
 */
fun baseThreadName(name: String? = null): String {
    val thread = Thread.currentThread()
    return (name ?: thread.name).replace("-" + thread.id, "").replace("^\\w+#".toRegex(), "")
}

/**
 * Restores the old name with exact=true so it is set verbatim rather than re-prefixed, even when
 * the block throws.
 */
fun <T> Named.runOnNamedThread(name: String? = null, prefix: String? = null, exact: Boolean = false, block: () -> T): T {
    val currentName = renameCurrentThread(name ?: this.name, prefix, exact)
    try {
        return block()
    } finally {
        renameCurrentThread(currentName, exact = true)
    }
}

fun <T> runWithThreadName(name: String, prefix: String? = null, exact: Boolean = false, block: () -> T): T {
    val currentName = renameCurrentThread(name, prefix, exact)
    try {
        return block()
    } finally {
        renameCurrentThread(currentName, exact = true)
    }
}

inline fun <T> Named.runSynchronized(
    prefix: String? = null,
    log: Logger? = null,
    crossinline block: () -> T,
): T {
    // Receivers other than LockableName lock their own monitor, and the thread is renamed only
    // once that monitor is held.
    if (this !is LockableName) {
        return synchronized(this) {
            runOnNamedThread(prefix = prefix) { block() }
        }
    }
    return runUnderLock(prefix, log, block)
}

inline fun <T> LockableName.runUnderLock(
    prefix: String? = null,
    log: Logger? = null,
    crossinline block: () -> T,
): T {
    // A lock that isn't a ReentrantLock is used as a plain monitor. A ReentrantLock gets the timed
    // wait, and the thread is renamed before waiting, so it carries the new name while blocked.
    val lock = this.lock as? ReentrantLock
    return if (lock == null) {
        synchronized(this.lock) {
            runOnNamedThread(prefix = prefix) { block() }
        }
    } else {
        runOnNamedThread(prefix = prefix) {
            lock.runWithTimedLock(log) { block() }
        }
    }
}

/**
 * Returns the block's result, or null if the block throws InterruptedException; the lock is
 * released either way.
 */
inline fun Lock.withLock(block: () -> Any?): Any? {
    lock()
    try {
        return block()
    } catch (e: InterruptedException) {
        // interrupted while running: no result
    } finally {
        unlock()
    }
    return null
}

inline fun <T> ReentrantLock.runWithTimedLock(log: Logger? = null, maxTimeWait: Long = DEFAULT_TIMEOUT_MS, warnTime: Long = 0L, block: () -> T): T {
    val currentTimeMillis = System.currentTimeMillis()
    var reacquired = false
    // A non-positive maxTimeWait skips tryLock and goes straight to an unbounded lock() without
    // the warning.
    if (maxTimeWait > 0L) {
        reacquired = try {
            tryLock(maxTimeWait, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag cleared by the thrown InterruptedException, then treats
            // the attempt as a timeout.
            Thread.currentThread().interrupt()
            false
        }
    }
    if (!reacquired) {
        // not acquired in time: warn, then wait without limit
        if (log != null && maxTimeWait > 0L && log.isLoggable(5)) {
            val entry = log.format(IllegalStateException(), "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__%d__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__", maxTimeWait)
            // format may return a LogEntry, which is written, or another value, which is printed;
            // null is skipped.
            if (entry is LogEntry)
                log.write(log.tag, 5, entry)
            else if (entry != null)
                log.print(log.tag, 5, entry)
        }
        // Blocks with no limit, so the block still runs once the lock becomes free.
        lock()
    }
    try {
        return block()
    } finally {
        unlock()
        // Elapsed time includes any wait for the lock, so with warnTime 2500 a 1200 ms wait plus a
        // 1500 ms block gives 2700 and logs. The default warnTime of 0 never logs.
        val elapsedTime = System.currentTimeMillis() - currentTimeMillis
        if (log != null && warnTime > 0L && elapsedTime > warnTime && log.isLoggable(5)) {
            val entry = log.format(IllegalStateException(), "__de7b5efb36bef22888b3964040a9786e7a3ca8e93da359e76f2cceaa2dff57ed0003c14b9864beb232f687682348c2b0__%d__c62ab0bd9ee621980ba298ba4dcf8d9e__%d__45703fd55f23c9e74f00af4179009370__", elapsedTime, warnTime)
            if (entry is LogEntry)
                log.write(log.tag, 5, entry)
            else if (entry != null)
                log.print(log.tag, 5, entry)
        }
    }
}

fun <T> runOnMainLooperIf(condition: Boolean = true, log: Logger? = null, block: () -> T): T? {
    if (!condition)
        return null

    // Returns null when the condition is false, when off the main looper, or when the block
    // throws, so a null returned by the block looks the same.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        try {
            return block()
        } catch (e: Exception) {
            log?.log(5, e, "__58eb6881c7ef42e5b5ac62efa037ada1ac543ee09ae17beb094c9bac757e6c3f__")
            return null
        }
    } else
        return null
}

fun <T> runOffMainLooperIf(condition: Boolean = true, log: Logger? = null, block: () -> T): T? {
    if (!condition)
        return null

    // Runs only on threads other than main; the block is never posted elsewhere.
    if (Looper.getMainLooper() != Looper.myLooper()) {
        try {
            return block()
        } catch (e: Exception) {
            log?.log(5, e, "__58eb6881c7ef42e5b5ac62efa037ada1c598b3eeeb7d684e025470f6a4932476f96cbb2144966816628569178d61ebe8__")
            return null
        }
    } else
        return null
}

fun runOnMainLooper(log: Logger? = null, postIfOnMain: Boolean = true, block: () -> Any?) {
    // With postIfOnMain true the block is always posted, even from the main thread; with false it
    // runs inline only when already on main.
    var post = false
    if (postIfOnMain)
        post = true
    else if (Looper.getMainLooper() != Looper.myLooper())
        post = true
    val run = {
        try {
            block()
        } catch (e: Exception) {
            log?.log(5, e, "__58eb6881c7ef42e5b5ac62efa037ada1ac543ee09ae17beb094c9bac757e6c3f__")
        }
    }
    if (post)
        // A new Handler is created on each call, and the block's result is discarded.
        Handler(Looper.getMainLooper()).post { run() }
    else
        run()
}

fun Handler.postDelayedLogged(delay: Long = 0L, log: Logger? = null, name: String? = null, block: () -> Unit): Runnable? = postSafely(delay, log, name, block = block)

/**
 * Returns the posted Runnable so callers can remove it, or null when the handler rejects the post.
 * Its toString gives the name, or else the block's own text, to identify it.
 */
fun Handler.postSafely(delay: Long = 0L, log: Logger? = null, name: String? = null, token: Any? = null, block: () -> Unit): Runnable? {
    val runnable = object : Runnable {
        override fun run() {
            runSafely(this@postSafely, log, block)
        }

        override fun toString(): String {
            return name ?: block.toString()
        }
    }
    // The token overload exists from API 28; on older versions the token is ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        if (!postDelayed(runnable, token, delay))
            return null
    } else {
        if (!postDelayed(runnable, delay))
            return null
    }
    return runnable
}

/**
 * Runs inline when the handler is null or when already on its looper's thread, and posts
 * otherwise. It returns the Runnable only when it was actually posted.
 */
fun Handler?.postOrRun(log: Logger? = null, name: String? = null, block: () -> Unit): Runnable? {
    val handler = this
    return if (handler == null) {
        runSafely(handler, log, block)
        null
    } else if (Thread.currentThread() !== handler.looper.thread) {
        handler.postSafely(log = log, name = name, block = block)
            ?: run {
                // posting failed: run here instead
                runSafely(handler, log, block)
                null
            }
    } else {
        runSafely(handler, log, block)
        null
    }
}

fun requireCurrentWorkerThread(): Thread {
    return Thread.currentThread().requireWorkerThreadWith(WorkerThreadLabel)
}

fun requireCurrentWorkerThreadWith(error: () -> Any): Thread {
    return Thread.currentThread().requireWorkerThreadWith(error)
}

fun Thread.requireWorkerThread(): Thread {
    return requireWorkerThreadWith(WorkerThreadLabel)
}

fun Thread.requireWorkerThreadWith(error: () -> Any): Thread {
    // Checks the calling thread against the main looper and returns the receiver when that check
    // passes.
    if (Looper.getMainLooper().isCurrentThread)
        throw IllegalStateException(error().toString())
    return this
}

fun runOnHandler(handler: Handler?, log: Logger? = null, block: () -> Unit) {
    handler.postOrRun(log, block = block)
}

/**
 * Unlike postOrRun, this always posts when a handler exists, even from the handler's own thread.
 */
fun Handler?.runOnHandlerIf(condition: Boolean = true, name: String? = null, log: Logger? = null, block: () -> Unit) {
    if (!condition)
        return
    val handler = this
    if (handler == null)
        runSafely(handler, log, block)
    else
        handler.postSafely(log = log, name = name, block = block) ?: run {
            // posting failed: run here instead
            runSafely(handler, log, block)
        }
}

/**
 * Posts to the given looper or the caller's; if that post is refused, or the thread has no looper,
 * it posts to the main looper with the same delay. Returns null only when that final post is
 * refused as well.
 */
fun postDelayedOn(delay: Long = 0L, log: Logger? = null, looper: Looper? = null, block: () -> Unit): Runnable? {
    val loop = looper ?: Looper.myLooper()
    if (loop != null)
        return Handler(loop).postSafely(delay, log = log, block = block)
            ?: Handler(Looper.getMainLooper()).postSafely(delay, log = log, block = block)
    return Handler(Looper.getMainLooper()).postSafely(delay, log = log, block = block)
}
