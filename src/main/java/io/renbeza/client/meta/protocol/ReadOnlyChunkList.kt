/*
 * Wraps a list as a read-only List tagged with a Chunk and forwards every read to the wrapped
 * list. Chunk describes a numbered range by start and end, capped and last flags, an optional
 * volume state and a direction. next() builds the following chunk starting where this one ends.
 * The wrapper's equality and hash combine the chunk with the list contents.
 */
package io.renbeza.client.meta.protocol

import java.util.Objects

/**
 * A read-only list of entries belonging to a single [chunk].
 *
 * The order inside the list is always of origin,
 * but the chunk order can be increasing or not.
 */
class ReadOnlyChunkList<T> (val list: List<T>, val chunk: Chunk) : List<T> {

    override val size: Int get() = list.size

    init {
        if (list.size > size) {
            throw IllegalArgumentException("${list.size} > ${size}")
        }
    }

    override fun get(index: Int): T = list[index]
    override fun contains(element: T): Boolean = list.contains(element)
    override fun containsAll(elements: Collection<T>): Boolean = list.containsAll(elements)
    override fun indexOf(element: T): Int = list.indexOf(element)

    override fun isEmpty(): Boolean = list.isEmpty()

    override fun iterator(): Iterator<T> = list.iterator()

    override fun lastIndexOf(element: T): Int = list.lastIndexOf(element)

    override fun listIterator(): ListIterator<T> = list.listIterator()
    override fun listIterator(index: Int): ListIterator<T> = list.listIterator(index)

    override fun subList(fromIndex: Int, toIndex: Int): List<T> {
        return list.subList(fromIndex, toIndex)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ReadOnlyChunkList<*>) {
            return false
        }

        if (this === other) {
            return true
        }

        // Two wrappers match only when both chunk and contents match, so equal lists under
        // different chunks are unequal.
        return chunk == other.chunk && list == other.list
    }

    override fun hashCode(): Int = Objects.hash(list, chunk)

    override fun toString(): String {
        return "$chunk=$list"
    }

    open class Chunk(
        val chunk: Int,
        val start: Int,
        val explicitEnd: Int?,
        val capped: Boolean,
        last: Boolean,
        val volume: ChunkState? = null,
        val increasing: Boolean = true
    ) {

        /**
         * Without an explicit end the chunk is empty: start 4 with no end gives end 4 and size 0.
         */
        val end: Int = explicitEnd ?: start
        /**
         * A capped chunk always counts as last, so next() returns it unchanged.
         */
        val last = last || capped

        init {
            if (start > end) {
                throw IllegalArgumentException("$start > $explicitEnd")
            }
        }

        /**
         * Returns the chunk following this one, starting at [end] with no
         * explicit end, or this chunk itself if it is the [last] one.
         * Without a given [volume], the current one is kept.
         * */
        open fun next(volume: ChunkState? = null): Chunk {
            return if (last) {
                this
            } else {
                // For chunk 2 spanning 0 to 10, this gives chunk 3 starting at 10 with no explicit
                // end, keeping capped and direction.
                Chunk(chunk + 1, end, null, capped, false, volume ?: this.volume, increasing)
            }
        }

        constructor(chunk: Chunk) : this(chunk.chunk, chunk.start, chunk.explicitEnd, chunk.capped, chunk.last, chunk.volume, chunk.increasing)

        val signedIndex: Int get() = if (increasing) chunk else -chunk
        val size: Int get() = end - start

        override fun equals(other: Any?): Boolean {
            if (other !is Chunk) {
                return false
            }

            if (this === other) {
                return true
            }

            // Compares end rather than explicitEnd and ignores volume, so a chunk whose explicit
            // end equals its start matches one with no end.
            return when {
                chunk != other.chunk -> false
                start != other.start -> false
                end != other.end -> false
                last != other.last -> false
                capped != other.capped -> false
                increasing != other.increasing -> false
                else -> true
            }
        }

        /**
         * Omits increasing, which equal chunks share anyway, so hashes stay consistent with
         * equals.
         */
        override fun hashCode(): Int
            = Objects.hash(chunk, start, end, capped, last)

        override fun toString(): String {
            // Chunk 1 from 0 with no end, neither capped nor last, prints (1=[0,?[); a nonzero
            // start opens with ].
            return "($chunk=${if (start == 0) "[" else "]"}$start,${explicitEnd ?: "?"}${if (capped) "*[" else if (last) "]" else "["})"
        }
    }

}
