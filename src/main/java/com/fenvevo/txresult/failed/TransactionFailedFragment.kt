/*
 * Shows the failed-transaction screen. Dagger fills the factory in onAttach, the view model is
 * built lazily from it, and the dismiss button calls the view model, which sends the dismissed
 * event through TxResultApi.
 */
package com.fenvevo.txresult.failed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.databinding.FragmentTransactionFailedBinding
import com.fenvevo.txresult.util.adjustLayout
import javax.inject.Inject

/**
 * Fragment displaying the failure screen for a transaction.
 */
internal class TransactionFailedFragment :
    TransactionResultFragment(
        R.layout.fragment_transaction_failed,
    ) {

    @Inject
    lateinit var viewModelFactory: TransactionFailedViewModel.TransactionFailedViewModelFactory

    private val binding: FragmentTransactionFailedBinding by viewBinding(
        FragmentTransactionFailedBinding::bind,
    )

    /**
     * Lazy because viewModelFactory is only set in onAttach; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(TransactionFailedViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to run before viewModel is first read.
        TxResultDaggerHandler.getTxResultInternalComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        requireActivity().adjustLayout()
    }

    private fun setupViews() {
        binding.btnDismiss.setOnClickListener {
            // dismiss sends the event in viewModelScope, so the send is tied to the view model's
            // lifetime rather than the view's.
            viewModel.dismiss()
        }
    }
}
