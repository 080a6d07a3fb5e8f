package com.fenvevo.txresult.di.dagger

import android.content.Context
import com.fenvevo.txresult.api.di.dagger.TxResultComponent
import com.fenvevo.txresult.failed.TransactionFailedFragment
import com.fenvevo.txresult.success.TransactionSuccessFragment

internal interface TxResultInternalComponent {
    fun inject(fragment: TransactionSuccessFragment)

    fun inject(fragment: TransactionFailedFragment)

    interface Factory {
        fun create(context: Context, txResultComponent: TxResultComponent): TxResultInternalComponent
    }
}
