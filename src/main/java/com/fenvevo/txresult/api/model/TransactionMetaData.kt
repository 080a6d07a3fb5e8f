/*
 * Parcelable model that carries a transaction's code, id and name-to-URL receipt map between
 * Android components. writeToParcel writes the code, the id, the entry count, then each key and
 * value, and Creator reads them back in that same order. CREATOR is the static field Android looks
 * up to rebuild instances.
 */
package com.fenvevo.txresult.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Metadata of a transaction
 */
public data class TransactionMetaData(

    /** The transaction code */
    public val transactionCode: String? = null,

    /** The transaction identifier */
    public val transactionId: String? = null,

    /** Receipt URLs of the transaction, keyed by name */
    public val transactionReceiptUrls: Map<String, String> = emptyMap(),
) : Parcelable {

    /**
     * Zero flags that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionCode)
        parcel.writeString(transactionId)
        // The size goes first so the reader knows how many pairs follow; two entries give an int
        // 2, then four strings.
        parcel.writeInt(transactionReceiptUrls.size)
        transactionReceiptUrls.forEach { (k, v) ->
            parcel.writeString(k)
            parcel.writeString(v)
        }
    }

    public class Creator : Parcelable.Creator<TransactionMetaData> {

        override fun createFromParcel(parcel: Parcel): TransactionMetaData =
            with(parcel) {
                val transactionCode = readString()
                val transactionId = readString()
                // The count presizes the map and sets how many key/value pairs are read.
                val count = readInt()
                // Entries are stored as written, nulls included
                val receiptUrls = LinkedHashMap<String?, String?>(count)
                repeat(count) {
                    receiptUrls.put(readString(), readString())
                }
                // The cast is unchecked, so a null read into the map is kept despite the non-null
                // type.
                @Suppress("UNCHECKED_CAST")
                val transactionReceiptUrls = receiptUrls as Map<String, String>
                TransactionMetaData(
                    transactionCode = transactionCode,
                    transactionId = transactionId,
                    transactionReceiptUrls = transactionReceiptUrls
                )
            }

        override fun newArray(size: Int): Array<TransactionMetaData?> = arrayOfNulls(size)

    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TransactionMetaData> = Creator()
    }
}
