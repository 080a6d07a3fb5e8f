package com.fenvevo.txresult.api.model

import android.os.Parcelable

/** Extra lines of the success screen: cash paid and change, or the tip. */
interface AdditionalTransactionDetails : Parcelable
