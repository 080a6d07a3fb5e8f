/*
 * Shows the screen for a successful transaction: the amount, cash or tip details, a print button
 * and a dismissible notification, all drawn from the view model's state. The screen data travels
 * in the argument bundle built by newInstance. onViewCreated passes it to the view model and then
 * asks it to set up printing. Dagger injection in onAttach has to happen before the lazy view
 * model is first read. State and events are collected only while the view is at least STARTED, and
 * button clicks are forwarded to the view model.
 */
package com.fenvevo.txresult.success

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.databinding.FragmentTransactionSuccessBinding
import com.fenvevo.txresult.success.model.TransactionSuccessUiEvent
import com.fenvevo.txresult.success.model.TransactionSuccessUiState
import com.fenvevo.txresult.util.adjustLayout
import javax.inject.Inject
import kotlinx.coroutines.launch

class TransactionSuccessFragment : TransactionResultFragment(R.layout.fragment_transaction_success) {

    @Inject
    internal lateinit var viewModelFactory: TransactionSuccessViewModel.TransactionSuccessViewModelFactory
    private val binding by viewBinding(FragmentTransactionSuccessBinding::bind)

    /**
     * Built on first read, which is the updateScreenData call in onViewCreated. ViewModelProvider
     * scoped to this fragment returns the same instance after configuration changes.
     */
    private val viewModel: TransactionSuccessViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(TransactionSuccessViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fills the lateinit viewModelFactory. Reading the lazy view model before this call
        // would throw an uninitialized-property exception.
        TxResultDaggerHandler.getTxResultInternalComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        setupObservers()
        requireActivity().adjustLayout()
        // If the bundle has no entry under SCREEN_DATA, getParcelable returns null, and that null
        // is passed on to the view model.
        val screenData =
            requireArguments().getParcelable<TransactionSuccessScreenData>(SCREEN_DATA)
        viewModel.updateScreenData(screenData)
        viewModel.handlePrintingSetup()
    }

    /**
     * repeatOnLifecycle cancels both collectors when the view drops below STARTED and relaunches
     * them when it starts again. Each flow gets its own child launch because collect suspends and
     * would otherwise block the second flow.
     */
    private fun setupObservers() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.uiState.collect { handleNewUiState(it) }
            }
            launch {
                viewModel.events.collect { handleUiStateEvent(it) }
            }
        }
    }

    private fun setupViews() = with(binding) {
        with(notificationAndButtons) {
            btnDone.setOnClickListener { viewModel.dismiss() }
            btnPrint.setOnClickListener { viewModel.printReceipt() }
            toastNotification.setOnDismissClickedListener { viewModel.notificationDismissed() }
        }
    }

    /**
     * Every emitted state re-renders all three parts of the screen.
     */
    private fun handleNewUiState(uiState: TransactionSuccessUiState) {
        binding.updateTransactionInfo(uiState)
        binding.updatePrintButton(uiState)
        binding.updateNotification(uiState)
    }

    private fun handleUiStateEvent(uiStateEvent: TransactionSuccessUiEvent) {
        when (uiStateEvent) {
            TransactionSuccessUiEvent.RequestBluetoothPermissionEvent -> {
                // No action is taken for this event.
            }
        }
    }

    private fun FragmentTransactionSuccessBinding.updateNotification(uiState: TransactionSuccessUiState) {
        // A null notification leaves the toast untouched, so one shown earlier stays visible with
        // its previous text.
        uiState.transactionSuccessNotification?.let {
            with(notificationAndButtons.toastNotification) {
                // With no title resource, the title is cleared.
                setTitle(it.titleStringRes?.let { title -> getString(title) } ?: "")
                setDescription(getString(it.messageStringRes))
                isVisible = true
            }
        }
    }

    private fun FragmentTransactionSuccessBinding.updatePrintButton(uiState: TransactionSuccessUiState) {
        with(notificationAndButtons.btnPrint) {
            isVisible = uiState.showPrintButton
            // While printing is in progress, the button is disabled and shows the in-progress
            // label. Otherwise it is enabled with the print-receipt label.
            isEnabled = !uiState.printingInProgress
            val btnTextRes = if (uiState.printingInProgress) {
                R.string.sumup_txresult_print_in_progress
            } else {
                R.string.sumup_txresult_print_receipt
            }
            text = getString(btnTextRes)
        }
    }

    private fun FragmentTransactionSuccessBinding.updateTransactionInfo(uiState: TransactionSuccessUiState) {
        tvAmount.text = uiState.totalAmount
        with(uiState) {
            cashInfo?.let {
                with(tvDetails) {
                    text = getString(R.string.sumup_txresult_cash_result_info, it.cashPaid, it.cashBack)
                    isVisible = true
                }
            }
            // When both cashInfo and tipInfo are set, this block runs second and overwrites the
            // cash text in the same view.
            tipInfo?.let {
                with(tvDetails) {
                    text = getString(R.string.sumup_txresult_tip_result_info, it.tipAmount)
                    isVisible = true
                }
            }
            // The details view is hidden only when both cashInfo and tipInfo are null.
            if (cashInfo != null) {
                // Details were already shown above.
            } else if (tipInfo != null) {
                // Details were already shown above.
            } else {
                tvDetails.isVisible = false
            }
        }
    }

    companion object {

        /**
         * The same key is used for writing in newInstance and for reading in onViewCreated.
         */
        private const val SCREEN_DATA = "screen_data"

        /**
         * Create the fragment this way, because onViewCreated calls requireArguments, which throws
         * when no arguments were set.
         */
        fun newInstance(transactionSuccessScreenData: TransactionSuccessScreenData): TransactionSuccessFragment {
            return TransactionSuccessFragment().apply {
                arguments = bundleOf(
                    SCREEN_DATA to transactionSuccessScreenData
                )
            }
        }
    }
}
