package io.renbeza.client.samples

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.renbeza.client.Client
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.Renbeza
import io.renbeza.client.domain.Integrator
import io.renbeza.client.meta.format.TaggedLogger
import kotlinx.coroutines.Job

/**
 * A sample step: gets the client, its request code and the result of the previous step. It returns
 * true, the Request or null when it started one (false if not), whose end (SampleRunnerClientHandler.onFinal, or no request of the
 * client left open for callback forms that have no onFinal) runs the next step, or the Job of a
 * suspend sample, whose completion runs it.
 */
typealias Sample = (Client, Long, Any?) -> Any?

/**
 * A named sequence of samples, run one after the other on a new client.
 */
class Samples(val name: String, val samples: List<Sample>) {

    @JvmOverloads
    fun run(context: Context?, integrator: Integrator?, outputType: OutputType<*> = OutputTypes.JSON) =
        SampleRunner.run(this, context, integrator, outputType)

    override fun toString() = "Samples[$name: ${samples.size}]"
}

fun List<Sample>.add(name: String) = Samples(name, this)

/**
 * Runs [Samples] against a client and logs each result and failure.
 */
object SampleRunner {

    val clientHandler = SampleRunnerClientHandler()

    /** The samples being run, null when no run is going on. */
    @Volatile
    var all: Samples? = null
        private set

    /** Failures or final states of the samples that did not succeed, by request code. */
    @Volatile
    var failures: MutableMap<Long, Any>? = null
        private set

    private var next = 0

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** The handler the runner's clients call back on. */
    fun clientHandler(): Handler = handler

    @JvmStatic
    @JvmOverloads
    fun run(samples: Samples, application: Context?, integrator: Integrator?, outputType: OutputType<*> = OutputTypes.JSON): Client {
        synchronized(this) {
            all = samples
            failures = mutableMapOf()
            next = 0
        }
        // The first sample starts from onConnect once the client is connected.
        return Renbeza.newClient(SampleRunnerOptions(outputType, application!!, integrator!!))
            .also { it.clientManager.connect() }
    }

    /**
     * Runs the first sample once the client is connected; later reconnects leave the run as it is.
     */
    @JvmStatic
    fun start(client: Client, capabilities: Any?) {
        if (synchronized(this) { all != null && next == 0 }) {
            runNext(client, capabilities)
        }
    }

    /**
     * Runs the next sample with the result of the previous one; a disposed client or the end of the
     * samples ends the run and logs the failures. A null client (onDispose) is left to the watch of
     * the running sample, which goes on with the client that replaced it.
     */
    @JvmStatic
    fun runNext(client: Client?, produced: Any?) {
        if (client == null) return
        val (samples, index) = synchronized(this) { (all ?: return) to next++ }
        val sample = samples.samples.getOrNull(index)
        if (client.clientManager.disposed || sample == null) {
            synchronized(this) { all = null }
            log(client, "SampleRunner - %s done: failures %s", samples, failures)
            return
        }
        log(client, "SampleRunner - %s: running sample %d of %d", samples.name, index + 1, samples.samples.size)
        val started = try {
            sample(client, index.toLong(), produced)
        } catch (e: Exception) {
            client.log(e, "SampleRunner - sample %d failed", index + 1)
            failures?.put(index.toLong(), e)
            null
        }
        when (started) {
            is Job -> started.invokeOnCompletion { handler.post { if (running(index)) runNext(client, null) } }
            false -> runNext(client, produced) // No request was started, so nothing will call back
            // a request, or a call form whose request comes later (null), or a sample of another kind
            else -> handler.postDelayed({ watch(client, index, 0) }, 100)
        }
    }

    /** Logs a runner line through [client], or to logcat where [client] leaves out info lines (a sample's client of default options). */
    private fun log(client: Client, message: String, vararg args: Any?) {
        if ((client.log as TaggedLogger).isLoggable(Log.INFO)) client.log(message, *args) else Log.i("renbeza-test", message.format(*args))
    }

    private fun running(index: Int) = synchronized(this) { all != null && next == index + 1 }

    /**
     * Runs the next sample once sample [index] has left no request of [client] open for [quiet] checks in a row;
     * if the sample disposed [client], watches the client that replaced it for the same integrator (or ends the run
     * when none comes within 100 checks).
     */
    private fun watch(client: Client, index: Int, quiet: Int) {
        if (!running(index)) return // onFinal went on already
        if (client.clientManager.disposed) {
            val new = Renbeza.clientOrNull()?.takeIf { !it.clientManager.disposed && it.clientOptions.integrator.id == client.clientOptions.integrator.id }
            new?.let { client.log("SampleRunner - %s replaced by %s", client, it) }
            when {
                new != null -> handler.postDelayed({ watch(new, index, 0) }, 100) // the sample goes on on the new client
                quiet >= 100 -> runNext(client, null)
                else -> handler.postDelayed({ watch(client, index, quiet + 1) }, 100)
            }
            return
        }
        val open = client.transactionManager.requested().isNotEmpty() ||
                client.configManager.requested().isNotEmpty()
        when {
            open -> handler.postDelayed({ watch(client, index, 0) }, 100)
            quiet < 3 -> handler.postDelayed({ watch(client, index, quiet + 1) }, 100)
            else -> runNext(client, null)
        }
    }
}
