package com.fenvevo.txresult.api.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Creates the data for the transaction success screen.
 *
 * @param transactionMetaData   The data model for transaction metadata.
 * @param totalAmount           The amount value of the purchase.
 * @param currency              The currency value of the purchase
 * @param additionalTransactionDetails  The additional details of the transaction
 */
data class TransactionSuccessScreenData(
    val transactionMetaData: TransactionMetaData,
    val totalAmount: BigDecimal,
    val currency: String,
    val additionalTransactionDetails: AdditionalTransactionDetails? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are read back in this exact order, so keep it matched with createFromParcel. The
        // metadata is written inline with no type header, which is why it is read through
        // TransactionMetaData.CREATOR.
        transactionMetaData.writeToParcel(out, flags)
        out.writeSerializable(totalAmount)
        out.writeString(currency)
        // A null value is recorded too, so the optional details come back as null.
        out.writeParcelable(additionalTransactionDetails, flags)
    }

    companion object CREATOR : Parcelable.Creator<TransactionSuccessScreenData> {
        override fun createFromParcel(parcel: Parcel): TransactionSuccessScreenData =
            TransactionSuccessScreenData(
                transactionMetaData = TransactionMetaData.CREATOR.createFromParcel(parcel),
                totalAmount = parcel.readSerializable() as BigDecimal,
                currency = parcel.readString()!!,
                additionalTransactionDetails = parcel.readParcelable(TransactionSuccessScreenData::class.java.classLoader),
            )

        override fun newArray(size: Int): Array<TransactionSuccessScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
