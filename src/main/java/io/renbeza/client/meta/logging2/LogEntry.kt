/*
 * Holds one log record's fields and serves them through the LogRecord properties, ordering and
 * comparing entries by sequence and then deviceTime. Entries are pooled and reference-counted:
 * TagLogger.TagPool hands them out, assign fills them, retain adds a reference and release returns
 * the entry to the pool when the count reaches zero. An entry is written to a Parcel in a fixed
 * field order, and the creator reads it back in the same order into a pooled entry marked remote.
 */
package io.renbeza.client.meta.logging2

import android.os.Parcel
import android.os.Parcelable
import io.renbeza.client.meta.logging.LogRecord
import java.util.Objects
import kotlin.math.sign

class LogEntry : LogRecord, Parcelable {

    @JvmField
    var module: String? = null
    override var version: String? = null
    @JvmField
    var sequence: Int? = null
    @JvmField
    var serverTime: Long? = null // written as -1L to a parcel when absent
    @JvmField
    var deviceTime: Long? = null
    @JvmField
    var level: Int? = null
    override var root: String? = null
    @JvmField
    var tag: String? = null
    @JvmField
    var process: String? = null
    override var thread: String? = null
    @JvmField
    var remote = false
    /**
     * Starts at 1 so the entry is held by whoever created it; tryAcquire succeeds only once this
     * falls to 0.
     */
    @JvmField
    var refCount = 1

    constructor()

    /**
     * These getters use !! and throw NullPointerException on an entry that was reset or never
     * assigned.
     */
    override val depth get() = sequence!!
    override val fileName get() = process ?: ""
    override val className get() = module ?: ""
    override val methodName get() = tag ?: ""
    /**
     * Drops one reference and returns the remaining count; at zero the entry goes back to
     * TagLogger.TagPool.
     */
    override val column get() = release()
    override val lineNumber get() = level!!
    override val threadId: Long? get() = serverTime
    override val timestamp get() = deviceTime!!
    /**
     * Each read of caller adds a reference and returns this same entry.
     */
    override val caller get() = retain()

    override fun toString() = tag ?: "null"
    override fun hashCode() = Objects.hash(sequence, deviceTime)
    /**
     * Uses only sequence and deviceTime, like hashCode, so entries with different text but the
     * same pair are equal.
     */
    override fun equals(other: Any?): Boolean = if (other is LogEntry) (other === this || sequence == other.sequence && deviceTime == other.deviceTime) else false

    /**
     * A null sequence or deviceTime counts as 0; for example, sequence 5 against depth 3 gives
     * sign(2) = 1, and equal sequences fall through to the deviceTime comparison.
     */
    fun compareEntries(other: LogRecord): Int {
        var r = ((sequence ?: 0) - other.depth).sign
        if (0 != r) return r
        r = ((deviceTime ?: 0L) - other.timestamp).sign
        return r
    }

    override fun compareTo(other: LogRecord): Int = compareEntries(other)

    override fun describeContents() = 0
    /**
     * The field order here must match readFromParcel exactly; sequence, deviceTime and level must
     * be set or the !! throws.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(module)
        parcel.writeString(version)
        parcel.writeInt(sequence!!)
        parcel.writeLong(serverTime ?: -1L)
        parcel.writeLong(deviceTime!!)
        parcel.writeInt(level!!)
        parcel.writeString(root)
        parcel.writeString(tag)
        parcel.writeString(process)
        parcel.writeString(thread)
    }

    /**
     * Clears every field except refCount and returns the former sequence, or 0 if it was null.
     */
    fun reset(): Int {
        val bucket = sequence ?: 0
        this.module = null
        this.version = null
        this.sequence = null
        this.serverTime = null
        this.deviceTime = null
        this.level = null
        this.root = null
        this.tag = null
        this.process = null
        this.thread = null
        this.remote = false
        return bucket
    }

    /**
     * Overwrites every field, remote included, and returns this for chaining; refCount is left
     * unchanged.
     */
    fun assign(
        module: String?,
        version: String?,
        sequence: Int,
        serverTime: Long?,
        deviceTime: Long,
        level: Int,
        root: String?,
        tag: String?,
        process: String?,
        thread: String?,
        remote: Boolean = false,
    ): LogEntry {
        this.module = module
        this.version = version
        this.sequence = sequence
        this.serverTime = serverTime
        this.deviceTime = deviceTime
        this.level = level
        this.root = root
        this.tag = tag
        this.process = process
        this.thread = thread
        this.remote = remote
        return this
    }

    fun setRemote(x: Boolean) {
        remote = x
    }

    fun isRemote(): Boolean {
        return remote
    }

    /**
     * Under the entry's lock, returns null while any reference remains; otherwise it sets the
     * count to 1 and returns the entry.
     */
    fun tryAcquire(): LogEntry? = synchronized(this) { if (0 != refCount) null else this.also { refCount = 1 } }
    fun retain() = synchronized(this) { refCount++; this }
    // Returns the entry to the pool once the last reference is released
    private fun release() = synchronized(this) { --refCount }.also { if (0 == it) TagLogger.TagPool.release(this) }
    private fun readFromParcel(parcel: Parcel): LogEntry {
        val module = parcel.readString()
        val version = parcel.readString()
        val sequence: Int = parcel.readInt()
        val serverTime: Long = parcel.readLong()
        val deviceTime: Long = parcel.readLong()
        val level = parcel.readInt()
        val root: String? = parcel.readString()
        val tag: String? = parcel.readString()
        val process: String? = parcel.readString()
        val thread: String? = parcel.readString()
        // A negative serverTime turns back into null, and remote is set to true because the entry
        // came from a parcel.
        return assign(
            module, version, sequence, if (0 > serverTime) null else serverTime, deviceTime, level, root, tag, process, thread, true)
    }

    class ParcelCreator : Parcelable.Creator<LogEntry?> {
        override fun createFromParcel(source: Parcel): LogEntry? {
            // A pooled entry is reused and overwritten with the parcel's fields.
            return TagLogger.TagPool.obtain().readFromParcel(source)
        }

        override fun newArray(size: Int): Array<LogEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
