package io.renbeza.client.meta.dispatch

import io.renbeza.client.RequestState
import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.Action
import io.renbeza.client.Processed
import io.renbeza.client.meta.process.LockableName
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.lockable
import io.renbeza.client.meta.protocol.hasRequestId
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * A request store, optionally narrowed to a specific action type, that shares its storage with the stores
 * narrowed from it.
 */
class RequestStore<A: Action<*>>(client: RenbezaClient, shared: Storage, lock: LockableName, type: Class<A>?, processedCancellable: ((ProcessedRequest<*>) -> Boolean)?): RequestQueue<A>, ClearableDisposable, Named {

    /** The renbeza client */
    val client: RenbezaClient = client

    /** The shared data */
    val shared: Storage = shared

    /** The shared lock */
    val lock: LockableName = lock

    /** The request narrowing type */
    val type: Class<A>? = type

    /** The name */
    override val name: String = lock.name

    /** A predicate determining if a processed request `is` cancellable */
    private val processedCancellable: ((ProcessedRequest<*>) -> Boolean)? = processedCancellable

    /** The disposed flag */
    override var disposed: Boolean = false; private set

    /** Creates a request store with its own shared storage and lock */
    constructor(client: RenbezaClient): this(client, Storage(3), lockable("req", Any()), null, null)


    // Object

    override fun toString(): String =
        describeArgs(type?.simpleName, shared)


    // Dispose

    override fun dispose(clear: Boolean) {
        // Storage is shared with every store narrowed from this one, so disposing any of them
        // empties the requests and processed records for all of them.
        disposed = true
        synchronized(lock.lock) {
            shared.requests.clear()
            shared.processed.clear()
            shared.counter = 0
        }
    }


    // Request

    override fun requested(): List<RequestImpl> =
        valuesArray(shared.requests)
            .let { requests -> type?.let { requests.filter { matchesRequest(it) }.toMutableList() } ?: requests.toMutableList() }

    /** Returns the outstanding [request] for [requestId] or null */
    override fun requested(requestId: String): RequestImpl? =
        synchronized(lock.lock) { shared.requests[requestId]?.takeIf { matchesRequest(it) } }

    /**
     * A store with no narrowing type matches every request.
     */
    fun matchesRequest(request: RequestImpl): Boolean =
        type?.isAssignableFrom(request.action::class.java) ?: true


    // Processed

    override fun processed(): List<Processed> =
        valuesArray(shared.processed)
            .map { if (!it.state.final) null else if (!matchesProcessed(it)) null else it.withCancellable(processedCancellable ?: { false }) }.filterNotNull()

    /** Returns the processed [request] for [requestId] or null */
    @Suppress("UNCHECKED_CAST")
    override fun processed(requestId: String?): ProcessedRequest<out A>? {
        // A null id returns null without taking the lock.
        if (requestId == null) return null
        return synchronized(lock.lock) {
            // Records that are stored but not yet in a final state are reported as null, the same
            // as unknown ids.
            shared.processed[requestId]
                ?.let { request -> if (!request.state.final) null else if (!matchesProcessed(request)) null else request.withCancellable(processedCancellable ?: { false }) }
        } as ProcessedRequest<out A>?
    }

    /**
     * Matches on the descriptor's action type rather than an action instance, so it works for any
     * tracked record.
     */
    fun matchesProcessed(record: TrackedRequest<*>): Boolean =
        record.let { type?.isAssignableFrom(it.descriptor.actionType) ?: true }


    // Misc

    override val processing: Boolean get() =
        requested().find { it.state == RequestState.PROCESSING } != null

    /**
     * Iterates a snapshot taken under the lock, so later changes to the store do not affect it.
     */
    override fun iterator(): Iterator<Processed> = processed().iterator()


    // Narrowing

    /**
     * Returns a store narrowed to [type] and named [name] that shares the storage of this store,
     * or this store if both already match.
     */
    @Suppress("UNCHECKED_CAST")
    fun <A: Action<*>> narrow(type: Class<A>, name: String, processedCancellable: ((ProcessedRequest<*>) -> Boolean)? = null): RequestStore<A> =
        if (type == this.type && name == this.name) this as RequestStore<A>
        else RequestStore<A>(client, shared, lockable(name, lock.lock), type, processedCancellable)


    // RequestQueue

    /** Returns the request identified by [requestId] or null */
    override fun findRequest(requestId: String): TrackedRequest<out A>? =
        filterRequests { request, _ -> if (request.requestId.hasRequestId(requestId)) 3 else 0 }.firstOrNull()

    /** Returns all requests matched by [predicate]. */
    override fun filterRequests(predicate: (TrackedRequest<out A>, Int) -> Int): List<TrackedRequest<out A>> =
        filterList(allRequests(), predicate)

    @Suppress("UNCHECKED_CAST")
    override fun allRequests(): List<TrackedRequest<out A>> =
        synchronized(lock.lock) {
            // Unlike processed(), this also includes records not yet in a final state, in
            // insertion order.
            shared.processed.values.let {
                (if (type == null) it.toMutableList() else it.filter { record -> matchesProcessed(record) }) as MutableList<TrackedRequest<out A>>
            }
        }

    /** Returns all outstanding requests matched by [predicate] */
    override fun filterResponses(predicate: (RequestImpl, Int) -> Int): List<RequestImpl> =
        filterList(requested(), predicate)


    // Misc

    /**
     * Walks [list] backwards, passing each element with its 1-based position from the end; bit 1 of the
     * result adds the element, bit 2 ends the walk.
     */
    fun <T> filterList(list: List<T>, predicate: (T, Int) -> Int): List<T> {
        // The result keeps walk order, newest first for insertion-ordered lists.
        val result = LinkedList<T>()
        var count = 1
        // Position counts from 1 at the last element. For a list of 5, the last element gets 1 and
        // the first gets 5.
        for (index in list.size - 1 downTo 0) {
            val request = list[index]
            val processing = predicate(request, count++)
            // A result of 3 adds the element and stops, so findRequest returns only the newest
            // match.
            if ((processing and 1) == 1) result.add(request)
            if ((processing and 2) == 2) break
        }
        return result
    }

    /** Copies the values of [map] in reverse order while holding the lock */
    private inline fun <reified T> valuesArray(map: Map<*, T>): Array<T> =
        synchronized(lock.lock) {
            var index = map.size
            val array = arrayOfNulls<T>(index)
            // Fills from the end, so insertion order a, b, c becomes the array [c, b, a], newest
            // first.
            for (value in map.values) array[--index] = value
            @Suppress("UNCHECKED_CAST")
            array as Array<T>
        }


    // Shared storage

    class Storage(processedFactor: Int) {
        var counter = 0
        /**
         * With load factor 1.0, the table resizes only once the entry count exceeds its capacity.
         */
        val requests = LinkedHashMap<String, RequestImpl>(4, 1.00f)
        val processed = LinkedHashMap<String, TrackedRequest<*>>(32, 1.00f)
        /**
         * Factor 3, as used by the single-argument constructor, gives 768.
         */
        val capacity = 256 * processedFactor
        override fun toString(): String =
            describeArgs(requests.size, processed.size)
    }


}
