package io.renbeza.client

/**
 * A list holding one chunk of a larger result, described by [chunk].
 */
public interface ChunkedList<T> : List<T>, Output
{

    // The list holds only this chunk's elements; chunk places them within the larger result.
    public val chunk: Chunk


    // Both request identifiers are nullable, so callers must handle their absence.
    val requestCode : Long?


    val requestId: String?


    /**
     * Position of a chunk within the larger result.
     */
    public interface Chunk : Comparable<Chunk>
    {

        public val start: Int

        public val end: Int


        public val chunk: Int


        public val last: Boolean


        public val size: Int


        public val capped: Boolean


    }


    // This method's type parameter T shadows the list's element type T.
    override fun <T> toOutput
    (
        type: OutputType<T>,
        alternate: Boolean,
        index: Int?,
        logLevel: Int?,
        tag: String?
    )
    : T


    override fun immutable(): Boolean
}
