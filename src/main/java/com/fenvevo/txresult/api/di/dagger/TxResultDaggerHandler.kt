package com.fenvevo.txresult.api.di.dagger

import android.content.Context
import com.fenvevo.txresult.di.dagger.DaggerTxResultInternalComponent
import com.fenvevo.txresult.di.dagger.TxResultInternalComponent

/**
 * Object used to handle the Dagger integration of the transaction result module. It is responsible for
 * initializing the dagger component and providing it to other parts of the module.
 */
object TxResultDaggerHandler {

    private lateinit var txResultInternalComponent: TxResultInternalComponent

    /**
     * Throws UninitializedPropertyAccessException until setupDaggerHandler has run, so setup must
     * come first.
     */
    internal fun getTxResultInternalComponent(): TxResultInternalComponent {
        return txResultInternalComponent
    }

    /**
     * Each call builds a new component that replaces the previous one.
     */
    fun setupDaggerHandler(context: Context, txResultComponent: TxResultComponent) {
        txResultInternalComponent = DaggerTxResultInternalComponent
            .factory()
            .create(context, txResultComponent)
    }
}
