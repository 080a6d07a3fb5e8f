package io.renbeza.client.meta.dispatch

import android.content.ComponentName
import android.os.Handler
import io.renbeza.client.Action
import io.renbeza.client.Capabilities
import io.renbeza.client.ChunkedList
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.delegate
import io.renbeza.client.Request
import io.renbeza.client.RequestState
import io.renbeza.client.meta.process.ServerClock
import io.renbeza.client.meta.process.describe

/**
 * A request the Renbeza app gave an id to, from its creation until its final state.
 */
class RequestImpl(
    override val manager: RequestManager<*>,
    override val options: RequestOptionsImpl,
    val info: ActionState<*>,
    val handler: Handler?,
    override val requestCode: Long?,
    val remoteName: ComponentName?,
    var clock: ServerClock?,
) : ActiveRequest(options.requestKey, manager.client), Request {

    override val id: String get() = options.requestId

    override val requestId: String get() = options.requestId

    override val action: Action<*> get() = info.action

    override val readOnly: Boolean get() = info.descriptor.readOnly

    @Volatile
    override var state: RequestState = RequestState.CREATED

    @Volatile
    override var capabilities: Capabilities? = null

    @Volatile
    override var processed: Long? = null

    @Volatile
    override var disposed: Boolean = false

    @Volatile
    var submittedAt: Long? = null

    @Volatile
    var retries: Int? = null

    /** How long obtaining the request took, in ms. */
    @Volatile
    var obtainedMillis: Long? = null

    override val chunked: Boolean get() = info.descriptor.result.chunkable

    val duration: Long? get() = processed?.let { it - createdAt }

    @Volatile
    private var response: PendingResponse<*>? = null

    /** The answer owed for the current callback message of the Renbeza app, made by [factory]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrCreateChunk(factory: (PendingResponse<T>?) -> PendingResponse<T>): PendingResponse<T> =
        synchronized(this) { factory(response as PendingResponse<T>?).also { response = it } }

    fun attach(clock: ServerClock) {
        this.clock = clock
    }

    override fun process(): Boolean = manager.process(this)

    @Volatile
    override var abortAttempted: Long? = null

    override fun abort(detailedCode: Int, reason: String?): Boolean {
        abortAttempted = System.currentTimeMillis()
        return manager.abort(this, detailedCode, reason)
    }

    override fun processChunk(current: ChunkedList.Chunk): Boolean = chunked && !state.final

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T = when (type.delegate()) {
        OutputTypes.STRING, OutputTypes.SHORT_STRING -> toString()
        OutputTypes.JSON -> JsonWriter(type as OutputType<String>).put("requestId", requestId).put("requestCode", requestCode, false)
            .put("state", state).put("action", info.descriptor.actionType.name).build()
        else -> type.buildOutput(this, alternate, index, logLevel, tag)
    } as T

    override fun immutable(): Boolean = state.final

    override fun toString(): String = describe("Request", requestId, requestCode, state, info)
}
