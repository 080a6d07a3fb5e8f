package io.renbeza.client.meta.intent

import android.os.Parcel
import android.os.Parcelable
import io.renbeza.client.meta.logging.LogMessage

/**
 * A log message that can be sent in an intent. The arguments travel as their string forms and the
 * throwable as a serialized object.
 */
open class Message2(message: String?, args: Array<out Any?>?, final override val throwable: Throwable?) : LogMessage, Parcelable {

    final override val message: String = message ?: "null"

    final override val args: Array<out Any?> = args ?: emptyArray()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeStringArray(Array(args.size) { args[it]?.toString() })
        parcel.writeSerializable(throwable)
    }

    override fun toString() = message

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Message2> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel) =
                Message2(source.readString(), source.createStringArray(), source.readSerializable() as? Throwable)

            override fun newArray(size: Int) = arrayOfNulls<Message2>(size)
        }
    }
}
