package io.renbeza.client.meta.dispatch

import io.renbeza.client.Request
import io.renbeza.client.delegate
import android.os.PersistableBundle
import io.renbeza.client.Chunkable
import io.renbeza.client.ChunkedList
import io.renbeza.client.Output
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.meta.protocol.ChunkState
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.ReadOnlyChunkList
import java.util.Objects
import io.renbeza.client.Failures

/**
 * A read-only list holding one chunk of results, together with the request it belongs to and a
 * lazily created view of the chunk it describes.
 */
class ChunkedResultList<T : Any>(
    val request: PendingMessage,
    override val requestCode: Long?,
    val items: List<T>
) : ChunkedList<T>, List<T> by items, OutputConverter {

    /**
     * The request's name serves as the request id, so two lists built from the same request report
     * the same id.
     */
    override val requestId = request.name

    override val size get() = items.size

    /**
     * PUBLICATION mode lets concurrent first readers each build a view, and only the first result
     * is kept. The `!!` means that reading `chunk` throws if the request carries no chunk, but
     * only on first access and not at construction.
     */
    private val chunkLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
        ChunkView(request.chunk!!)
    }

    override val chunk by chunkLazy

    override fun get(index: Int): T {
        return items[index]
    }

    fun itemCount() = items.size

    /**
     * Empty lists and single non-Output items count as immutable. A single Output answers for
     * itself. For larger lists, Output items are checked only when the first item is an Output;
     * non-Output items are skipped either way. For example, [Output(mutable), "x"] is false, but
     * ["x", Output(mutable)] is true.
     */
    override fun immutable(): Boolean {
        if (size == 1) {
            val only = items[0]
            if (only is Output) {
                return only.immutable()
            }
            return true
        } else if (size == 0) {
            return true
        } else if (items[0] is Output) {
            for (item in items) {
                if (item is Output && !item.immutable()) {
                    return false
                }
            }
            return true
        } else {
            return true
        }
    }

    /**
     * A [ReadOnlyChunkList.Chunk] that is also a [ChunkedList.Chunk], ordered by its chunk index.
     */
    class ChunkView(chunk: ReadOnlyChunkList.Chunk) : ReadOnlyChunkList.Chunk(chunk),
        ChunkedList.Chunk {

        /**
         * Compares the `chunk` values of both sides, so views with equal chunk values compare as 0
         * whatever their bounds.
         */
        override fun compareTo(other: ChunkedList.Chunk): Int {
            return chunk.compareTo(other.chunk)
        }

        /**
         * Delegates to rebaseIfChanged so the result is a ChunkView and can still be used as a
         * ChunkedList.Chunk.
         */
        override fun next(volume: ChunkState?): ReadOnlyChunkList.Chunk {
            return rebaseIfChanged(volume)
        }

        // Keeps this view when the state leaves the chunk unchanged.
        fun rebaseIfChanged(state: ChunkState?): ChunkView {
            val rebased = super.next(state)
            if (rebased === this) return this
            // A changed chunk from the parent is rewrapped, so callers of next keep getting
            // ChunkView instances.
            return ChunkView(rebased)
        }

    }

    /**
     * Hashes only the items, matching the lenient equals, so the hash stays consistent with a
     * plain list holding the same elements.
     */
    override fun hashCode(): Int {
        return items.hashCode()
    }

    override fun toString(): String {
        return ChunkedListFormatter.describeStatic(this)
    }

    /**
     * Always lenient: the chunk and request are ignored, and any List with equal elements in the
     * same order is equal.
     */
    override fun equals(other: Any?): Boolean {
        return contentEquals(other, true)
    }

    /**
     * In strict mode, a ChunkedList must also have an equal chunk; any other List is compared by
     * elements only, as in lenient mode. Reading `chunk` here can trigger the lazy view and its
     * `!!`.
     */
    fun contentEquals(other: Any?, lenient: Boolean): Boolean {
        if (other !is List<*>) return false
        if (this === other) return true
        if (lenient) return this.items == other
        if (other is ChunkedList<*>) {
            if (chunk != other.chunk) return false
            return this.items == other
        } else {
            return this.items == other
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T {
        return when (type.delegate()) {
            OutputTypes.STRING -> (if (alternate) ChunkedListFormatter.describeItems(this) else ChunkedListFormatter.describeStatic(this)) as T
            OutputTypes.SHORT_STRING -> ChunkedListFormatter.describeItems(this) as T
            OutputTypes.JSON -> ChunkedListFormatter.describeWith(this, type as OutputType<String>, alternate) as T
            OutputTypes.CSV -> ChunkedListFormatter.toStringWith(this, type as OutputType<String>, alternate, index) as T
            OutputTypes.BUNDLE -> ChunkedListFormatter.toBundleWith(this, type as OutputType<PersistableBundle>, alternate) as T
            else -> type.buildOutput(this, alternate, index, logLevel, tag) as T
        }
    }

    /**
     * Adds this list's fields to a builder owned by the caller instead of creating a new one.
     */
    override fun <T> writeTo(b: OutputBuilder<T>, alternate: Boolean, i: Int?): OutputBuilder<T> {
        return ChunkedListFormatter.addListFieldsWith(b, this, alternate, i)
    }

    private class ChunkedListFormatter {

        /**
         * Uses the request's raw chunk rather than the lazy ChunkView, so toString does not create
         * the view.
         */
        fun describeWithChunk(r: ChunkedResultList<*>) = "${r.request.chunk}=${itemsText(r)}"

        fun itemsText(r: ChunkedResultList<*>) = r.items.toString()

        fun toStringFormatted(r: ChunkedResultList<*>, type: OutputType<String>, alternate: Boolean) =
            addListFields(b = JsonWriter(type), r = r, alternate = alternate).build()

        fun toBundle(r: ChunkedResultList<*>, type: OutputType<PersistableBundle>, alternate: Boolean) =
            addListFields(b = BundleOutput(type), r = r, alternate = alternate).build()

        fun toStringOutput(r: ChunkedResultList<*>, type: OutputType<String>, alternate: Boolean, index: Int?): String {
            return addListFields(b = CsvWriter(type, index), r = r, alternate = alternate, index = index).build()
        }

        private fun <T> addListFields(
            b: OutputBuilder<T>,
            r: ChunkedResultList<*>,
            alternate: Boolean,
            index: Int? = null
        ): OutputBuilder<T> {
            // The fields are added in this order: list, requestId, requestCode, chunk. The
            // alternate flag reaches only the list and chunk fields, and reading `r.chunk` creates
            // the lazy view.
            return b
                .put("list", r.items, alternate = alternate)
                .put("requestId", r.requestId)
                .put("requestCode", r.requestCode)
                .put("chunk", r.chunk, alternate = alternate)
        }

        companion object {

            fun describeStatic(r: ChunkedResultList<*>) = formatter.describeWithChunk(r)

            fun describeItems(r: ChunkedResultList<*>) = formatter.itemsText(r)

            fun describeWith(r: ChunkedResultList<*>, type: OutputType<String>, alternate: Boolean) =
                formatter.toStringFormatted(r, type, alternate)

            fun toBundleWith(r: ChunkedResultList<*>, type: OutputType<PersistableBundle>, alternate: Boolean) =
                formatter.toBundle(r, type, alternate)

            fun toStringWith(r: ChunkedResultList<*>, type: OutputType<String>, alternate: Boolean, index: Int?) =
                formatter.toStringOutput(r, type, alternate, index)

            fun <T> addListFieldsWith(b: OutputBuilder<T>, r: ChunkedResultList<*>, alternate: Boolean, index: Int?) =
                formatter.addListFields(b, r, alternate, index)

            /**
             * One formatter instance serves all calls; it holds no state, so sharing it is
             * harmless.
             */
            private val formatter = ChunkedListFormatter()
        }

    }

    companion object {

        fun <T : Any> wrap(chunkable: Chunkable, chunk: List<T>): ChunkedResultList<T> {
            // An existing ChunkedResultList is returned as is, without checking it against this
            // chunkable's request.
            if (chunk is ChunkedResultList<T>) return chunk
            // Throws ClassCastException when the chunkable is not a ChunkProcessor. A request
            // without a chunk raises failure 1220 before the size check.
            val request = (chunkable as ChunkProcessor<*>).requestId.also {
                if (it.chunk == null) {
                    MetaFailure(code = Failures.INVALID_ARGUMENT, detailedCode = 1220, message = "!${chunkable}").raiseFailureException(chunkable as? Request)
                }
            }
            // The item count is checked against the chunk's size, end - start. With start 0 and
            // end 50, 51 items fail and 50 pass.
            if (chunk.size > request.chunk!!.size) {
                MetaFailure(code = Failures.INVALID_ARGUMENT, detailedCode = 1230, message = "${chunk.size} > ${request.chunk!!.end}").raiseFailureException(chunkable as? Request)
            }
            // The request is kept as it is; the chunk already on it describes these items.
            return ChunkedResultList(request, chunkable.requestCode, chunk)
        }

        fun <T : Any> create(
            chunkable: Chunkable,
            list: Collection<T>?,
            from: ChunkedList.Chunk? = null,
            to: ChunkedList.Chunk? = null,
            cappedDef: Boolean = false
        ): ChunkedResultList<T> {
            // Prefers a ChunkProcessor's requestId and falls back to an ActiveRequest's key; a
            // chunkable of any other type fails the cast.
            val request = (chunkable as? ChunkProcessor<*>)?.requestId ?: (chunkable as ActiveRequest).requestKey
            // An explicit `to` wins over the request's own chunk. The request's chunk is used only
            // if it is also a ChunkedList.Chunk.
            val rsp = to ?: request.chunk as? ChunkedList.Chunk
            val start = from?.start ?: 0
            val chunk = rsp?.chunk ?: 0
            // Without a chunk source, end is start plus the item count. For example, from.start 10
            // and 5 items give end 15 with chunk 0. With a chunk source, its end is used whatever
            // the list size.
            val end = rsp?.end ?: (start + (list?.size ?: 0))
            val capped = (rsp?.capped == true) || cappedDef
            // With no chunk source, the result is marked last; capped is then only what cappedDef
            // says.
            val last = (rsp == null) || rsp.last
            val chunkRead = ReadOnlyChunkList.Chunk(chunk, start, end, capped, last)
            val chunkedRequest = request.withChunk(chunkRead)

            // A List is kept without copying, so later changes to it show through this result.
            // Other collections are copied, and null becomes empty.
            val list2 = when (list) {
                is List<T> -> list
                null -> emptyList()
                else -> list.toList() // protective copy
            }

            return ChunkedResultList(chunkedRequest, chunkable.requestCode, list2)
        }

        fun <T : Any> convertList(chunkable: ChunkProcessor<*>, list: Collection<T>?): List<T> {
            val requestId = chunkable.requestId
            val requestCode = chunkable.requestCode
            // Null becomes an empty ArrayList; a non-List collection is copied into one.
            val list2 = when (list) {
                is List<T> -> list
                null -> ArrayList<T>(0)
                else -> ArrayList(list)
            }
            val chunked: List<T>

            @Suppress("UNCHECKED_CAST")
            if (list2 is ChunkedResultList<T>) {
                // A list already bound to the same chunk is reused whole, keeping its own request
                // and requestCode, not this chunkable's.
                if (requestId.chunk == list2.request.chunk) {
                    chunked = list2
                } else {
                    // Otherwise the items are rebound to this chunkable's request and code,
                    // keeping the list's own chunk.
                    chunked = ChunkedResultList(
                        requestId.withChunk(list2.request.chunk),
                        requestCode,
                        list2.items
                    )
                }
            } else if (list2 is ReadOnlyChunkList<*>) {
                // A ReadOnlyChunkList supplies both the chunk and the underlying items.
                list2 as ReadOnlyChunkList<T>
                chunked = ChunkedResultList(
                    requestId.withChunk(list2.chunk),
                    requestCode,
                    list2.list
                )
            } else {
                // A plain list under a request that already has a chunk keeps its items and is
                // bound to that request and its chunk.
                if (requestId.chunk != null) {
                    chunked = ChunkedResultList(requestId, requestCode, list2)
                } else {
                    // With no chunk anywhere, the items form one whole, final chunk. For example,
                    // 4 items give Chunk(0, 0, 4, false, true).
                    val end = list2.size
                    val read = ReadOnlyChunkList.Chunk(0, 0, end, false, true)
                    val id = requestId.withChunk(read)
                    chunked = ChunkedResultList(id, requestCode, list2)
                }
            }

            return chunked
        }
    }


}
