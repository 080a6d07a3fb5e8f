/*
 * Describes an action failure as a runtime exception that can cross a Parcel boundary. The public
 * constructor builds local errors with remote false and keeps only a Method's name;
 * createFromParcel rebuilds them with remote true. The cause travels only as its class name and
 * message, and the log level is not written, so it comes back null. writeToParcel and
 * createFromParcel must read and write fields in the same order.
 */
package io.renbeza.client.meta.binding

import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import io.renbeza.client.meta.logging.LevelBounds
import java.lang.reflect.Method

/** Exception that encompasses any kind of action error. */
class ActionException internal constructor(
    message: String?,
    val action: ActionRequest? = null,
    val method: String? = null,
    cause: Throwable? = null,
    val remote: Boolean,
    val backgrounded: Boolean = false,
    val connectionDied: Boolean? = null,
    override val minLevel: Int?,
) : RuntimeException(message, cause), LevelBounds, Parcelable {

    /**
     * Local errors come through here, so remote is always false.
     */
    constructor(
        message: String?,
        action: ActionRequest? = null,
        method: Method? = null,
        backgrounded: Boolean = false,
        connectionDied: Boolean? = null,
        cause: Throwable? = null,
        logLevel: Int? = null,
    ) : this(message, action, method?.name, cause, remote = false, backgrounded, connectionDied, logLevel)

    fun requireAction() = action ?: error("!action: $this")

    override fun toString() = buildString {
        if (action != null) {
            // Remote errors add the action key in front, giving "key: message: action".
            if (remote) append("${action.key}: ")
            append("$message: $action")
        } else {
            append("$message")
        }
        if (backgrounded) {
            append(" (backgrounded)")
        }
    }
    // Parcelable
    
    override fun describeContents() = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeTypedObject(action, flags)
        parcel.writeString(method)
        parcel.writeInt(backgrounded.compareTo(false))
        // Booleans become 0 or 1 through compareTo; a null connectionDied is written as
        // Int.MIN_VALUE because a plain int cannot hold null.
        parcel.writeInt(connectionDied?.let { it.compareTo(false) } ?: Int.MIN_VALUE) // simulate null
        parcel.writeString(cause?.javaClass?.name)
        parcel.writeString(cause?.message)
    }
    
    companion object CREATOR : Parcelable.Creator<ActionException> {
    
        override fun newArray(size: Int): Array<ActionException?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): ActionException {
            var message = parcel.readString()
            val action = parcel.readTypedObject(ActionRequest.CREATOR)
            val method = parcel.readString()
            val backgrounded = 1 == parcel.readInt()
            // Int.MIN_VALUE turns back into null; any other value but 1 reads as false.
            val connectionDied = parcel.readInt().run { if (this == Int.MIN_VALUE) null else this == 1 } // simulate null
            val causeName = parcel.readString()
            val causeMessage = parcel.readString()
            // The cause comes back as a RemoteException with text "ClassName: message", so its
            // original type and stack trace are lost.
            val connectionDiedCause = if (causeName != null) RemoteException("$causeName: $causeMessage") else null
            if (connectionDiedCause == null && !causeMessage.isNullOrBlank()) {
                message += " - $causeMessage"
            }
            return ActionException(message, action, method, connectionDiedCause, remote = true, backgrounded, connectionDied, null)
        }
    }
}
