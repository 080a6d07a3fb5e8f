/*
 * Builds the fragment shown when a transaction succeeds or fails, choosing on each call between a
 * newer implementation and the TxSuccessFragment and TxFailedFragment classes. Every public
 * factory passes two lambdas to one private switch, which reads the feature flag and runs only the
 * matching lambda, so only one fragment is constructed.
 */
package com.fenvevo.merchant.reader.helpers

import androidx.fragment.app.Fragment
import com.fenvevo.merchant.reader.models.TransactionStatus
import com.fenvevo.merchant.reader.serverdriven.model.Screen
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment
import com.fenvevo.txresult.api.TxResultApi
import javax.inject.Inject

class TransactionStatusScreenMigrationHelper @Inject constructor(
    private val txResultApi: TxResultApi,
    private val transactionStatusScreenFeatureFlag: TransactionStatusScreenFeatureFlag,
    private val transactionSuccessScreenFactory: TransactionSuccessScreenFactory,
) {

    @JvmOverloads
    fun createTransactionSuccessScreen(screenData: Screen? = null): Fragment {
        return switchBasedOnFeatureFlag(
            { transactionSuccessScreenFactory.create(screenData) },
            { TxSuccessFragment.newInstance(screenData) },
        )
    }

    fun createTransactionFailedScreen(
        errorMessage: String?,
        status: TransactionStatus,
        errorCode: Int
    ): Fragment {
        return switchBasedOnFeatureFlag(
            { txResultApi.createTransactionFailedScreen() },
            { TxFailedFragment.newInstance(errorMessage, status, errorCode) },
        )
    }

    fun createTransactionFailedScreenForAppUpdate(): Fragment {
        return switchBasedOnFeatureFlag(
            { txResultApi.createTransactionFailedScreen() },
            { TxFailedFragment.newInstanceForAppUpdate() },
        )
    }

    fun createTransactionFailedScreenForConnectionLost(): Fragment {
        return switchBasedOnFeatureFlag(
            { txResultApi.createTransactionFailedScreen() },
            { TxFailedFragment.newInstanceForConnectionLost() },
        )
    }

    fun createTransactionFailedScreen(
        screenData: Screen,
    ): Fragment {
        return switchBasedOnFeatureFlag(
            { txResultApi.createTransactionFailedScreen() },
            { TxFailedFragment.newInstance(screenData) },
        )
    }

    private fun switchBasedOnFeatureFlag(
        actionIfEnabled: () -> Fragment,
        actionIfDisabled: () -> Fragment,
    ): Fragment {
        // The flag is read at each call rather than stored, so two consecutive screens can take
        // different paths if its value changes.
        return if (transactionStatusScreenFeatureFlag.isEnabled) {
            actionIfEnabled()
        } else {
            actionIfDisabled()
        }
    }
}
