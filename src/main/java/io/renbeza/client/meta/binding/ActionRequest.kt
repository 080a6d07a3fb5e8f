/*
 * ActionRequest describes a named action sent to a module on one affiliation side, and it crosses
 * process boundaries as a Parcelable. writeToParcel and readFromParcel must stay in step field by
 * field, and a null sequence or awaitReply is carried as a MIN_VALUE sentinel. Changes produce
 * copies through withSequence and withAwaitReply. Only replied changes in place, through sendOnce.
 * The process, key, description and negated counterpart are each computed lazily on first access,
 * without synchronization.
 */
package io.renbeza.client.meta.binding

import android.os.Parcel
import android.os.Parcelable
import io.renbeza.client.meta.process.Affiliation
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.ProcessInfo
import io.renbeza.client.meta.process.ProcessProvider
import io.renbeza.client.meta.process.createModuleProcess
import java.util.Objects

// The other side of an affiliation.
private fun Affiliation.parent() = if (this == Affiliation.APP) Affiliation.NATIVE else Affiliation.APP

class ActionRequest(val module: String,
                    val affiliation: Affiliation,
                    val action: String,
                    val sequence: Int? = null,
                    private val start: Any? = null,
                    val flags: Int = 0,
                    val connect: ActionType = ActionType.START,
                    private val awaitReply: Long? = null,
                    private var replied: Boolean = false) : Parcelable, ProcessProvider, Named {

    override val process: ProcessInfo by lazy(LazyThreadSafetyMode.NONE) { createModuleProcess(module, affiliation) }
    override val name get() = action

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Type tag of start: 0 = none, 1 = boolean, 2 = class (written by name), 3 = any other (written as string)
        when {
            start == null -> out.writeInt(0)
            start is Boolean -> {
                out.writeInt(1)
                out.writeInt(if (start) 1 else 0)
            }
            start is Class<*> -> {
                out.writeInt(2)
                out.writeString(start.name)
            }
            else -> {
                out.writeInt(3)
                out.writeString(start.toString())
            }
        }
        out.writeString(module)
        out.writeInt(affiliation.ordinal)
        out.writeString(action)
        // A genuine sequence of Integer.MIN_VALUE would read back as null, because that value
        // doubles as the null marker.
        out.writeInt(sequence ?: Integer.MIN_VALUE)
        out.writeInt(this.flags)
        out.writeInt(connect.ordinal)
        // Long.MIN_VALUE is the null marker here, so a real awaitReply of that value cannot
        // survive a round trip.
        out.writeLong(awaitReply ?: java.lang.Long.MIN_VALUE)
        out.writeInt(if (replied) 1 else 0)
    }

    /**
     * Equality and hashCode ignore sequence, start, flags and reply state, so "run:3" and "run:5"
     * for the same module and affiliation compare equal.
     */
    override fun equals(other: Any?) = if (other !is ActionRequest) false else if (other === this) true else module == other.module && affiliation == other.affiliation && action == other.action
    override fun hashCode() = Objects.hash(module, affiliation, action)
    override fun toString() = description

    fun requireSequence() = sequence ?: throw ActionException("!sequence", this)
    /**
     * An unchanged sequence returns this same instance; otherwise every other field, including
     * replied, is copied.
     */
    fun withSequence(sequence: Int?) = if (sequence == this.sequence) this else ActionRequest(module, affiliation, action, sequence, start, flags, connect, awaitReply, replied)
    /**
     * Zero or negative values become null, so withAwaitReply(0) clears the wait. A changed value
     * always resets replied to false, which lets sendOnce fire again on the copy.
     */
    fun withAwaitReply(awaitReply: Long?) = awaitReply.takeIf { it == null || it > 0L }.let { if (it == this.awaitReply) this else ActionRequest(module, affiliation, action, sequence, start, flags, connect, it, false) }
    fun collate(collate: Int) = ActionSlot(this, collate)

    // Sends at most once, and only when a reply is awaited
    fun <T> sendOnce(send: (ActionRequest) -> T?) = if (awaitReply == null) null else if (replied.not()) run { replied = true; send(this) } else null

    // Counterpart request: parent affiliation, negated sequence, start reduced to a flag
    val negated by lazy(LazyThreadSafetyMode.NONE) { ActionRequest(module, affiliation.parent(), action, sequence?.let { -it }, start?.let { true }, flags, connect, awaitReply, replied) }

    fun toKey(withoutSequence: Boolean = false, withoutAction: Boolean = false): String {
        // The action is dropped only when withoutAction is set and calls are disabled; with calls
        // enabled, withoutAction has no effect.
        val suffix = if (withoutAction && !Calls.isEnabled()) "" else ":" + action
        var qualified = module + ":" + affiliation + suffix
        if (start == null) {
            val q = sequence
            // Only a negative sequence is appended, and it is written positive: sequence -4 gives
            // module:affiliation:action:4.
            if (withoutSequence || q == null || q >= 0) Unit else qualified += ":" + (-q)
        } else {
            // With a start value, the key is the connect string plus the action suffix, so module,
            // affiliation and sequence play no part.
            qualified = connect.toString() + suffix
        }
        // Keys are reduced to their hash when calls are enabled
        if (Calls.isEnabled()) qualified = qualified.hashCode().toString()
        return qualified
    }
    /**
     * The key is cached on first read, so it reflects whether Calls was enabled at that moment.
     */
    val key by lazy(LazyThreadSafetyMode.NONE) { toKey() }

    fun awaitState(): Pair<Boolean, Long> {
        // The first value is true only while a wait is set and sendOnce has not yet fired; the
        // second value is the wait, or 0 when none is set.
        return Pair((awaitReply != null && !replied), (awaitReply ?: 0L))
    }
    /**
     * For example, action "run" with sequence 2 and a wait set gives "run:2!".
     */
    val description by lazy(LazyThreadSafetyMode.NONE) { (if (sequence == null) action else "$action:$sequence").let { if (awaitReply == null) it else "$it!" } }

    /**
     * A request without a start value never matches.
     */
    fun matches(qualifiedAction: String) = if (start == null) false else key == qualifiedAction

    /**
     * A Boolean start yields null, and a String start is loaded with Class.forName, which throws
     * if no class has that name.
     */
    fun resolveClass() = (start as? Class<*>) ?: (start as? String)?.let { Class.forName(it) }

    companion object CREATOR : Parcelable.Creator<ActionRequest> {
        override fun createFromParcel(parcel: Parcel) = readFromParcel(parcel)
        override fun newArray(size: Int) = createArray(size)
        fun createArray(size: Int) = arrayOfNulls<ActionRequest>(size)
        /**
         * Fields must be read in the order writeToParcel wrote them. Tags 2 and 3 both come back
         * as a String, so a Class start arrives as its binary name for resolveClass to load.
         */
        fun readFromParcel(parcel: Parcel) = when (parcel.readInt()) {
            0 -> null
            1 -> parcel.readInt() == 1
            else -> parcel.readString()
        }.let { start ->
            ActionRequest(parcel.readString()!!, Affiliation.values()[parcel.readInt()], parcel.readString()!!, parcel.readInt().let { if (it == Integer.MIN_VALUE) null else it }, start, parcel.readInt(), ActionType.values()[parcel.readInt()], parcel.readLong().let { if (it == java.lang.Long.MIN_VALUE) null else it }, parcel.readInt() == 1)
        }
    }
}
