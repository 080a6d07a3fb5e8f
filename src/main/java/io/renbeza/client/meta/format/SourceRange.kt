/*
 * Describes an inclusive span of lines in a named file, plus an optional open reader and an
 * offset. withRange and subRange derive new spans and move the reader into the new range, clearing
 * it on the source, so one range at a time holds it. closeReader releases it. Equality and hashing
 * use only the file name and the bounds.
 */
package io.renbeza.client.meta.format

import java.io.BufferedReader
import java.io.IOException
import java.util.Objects

class SourceRange(val filename: String, val firstLine: Int = 1, val lastLine: Int) {

    val lineCount = lastLine - firstLine + 1

    /** Open reader of [filename]; handed over to the range created by [withRange]. */
    var reader: BufferedReader? = null

    /** Offset carried over to derived ranges and increased by [subRange]. */
    var offset: Int = 0

    /**
     * The new range starts size lines past this one's first line. From firstLine 1, subRange(10,
     * 5) gives [11, 15] with the offset raised by 10.
     */
    fun subRange(size: Int, chunkSize: Int): SourceRange {
        return withRange(firstLine + size, chunkSize).also { it.offset += size }
    }

    fun withRange(firstLine: Int = this.firstLine, chunkSize: Int): SourceRange {
        return SourceRange(filename, firstLine, firstLine + chunkSize - 1).also {
            it.reader = reader
            it.offset = offset
            // The reader is cleared on the source so that only the derived range keeps it and
            // closes it.
            reader = null
        }
    }

    /**
     * Returns false when there is no reader or when close throws. The field is cleared before
     * closing, so a failed close is not attempted again.
     */
    fun closeReader(): Boolean {
        val reader = this.reader ?: return false
        try {
            this.reader = null
            reader.close()
        } catch (e: IOException) {
            return false
        }
        return true
    }

    /**
     * Capacity is preset to the number of lines in the range.
     */
    fun newLineList(): MutableList<String> = ArrayList(lineCount)

    /**
     * The reader and the offset are ignored, so ranges that differ only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SourceRange)
            return false
        if (this === other)
            return true

        return this.filename == other.filename
            && this.firstLine == other.firstLine
            && this.lastLine == other.lastLine
    }

    override fun hashCode(): Int {
        return Objects.hash(filename, firstLine, lastLine)
    }

    override fun toString(): String {
        return "[$firstLine, $lastLine]"
    }

}
