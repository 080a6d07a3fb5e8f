/*
 * Shows Bluetooth reset steps for one troubleshot reader, which arrives as a serializable fragment
 * argument. Dagger injection in onCreate comes first. Then onViewCreated wires listeners and
 * observers and asks the view model to build a UI model. A Success state fills the instruction
 * list, title, icon and support link, and any other state pops the back stack. The connect button
 * returns the reader to the calling activity with an attempt-connection flag and finishes it,
 * while support clicks flow through the view model as a one-shot URL event.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.base.common.util.WebUtil
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupLayoutBluetoothHelpInstructionsBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import javax.inject.Inject

class BluetoothResetInstructionsFragment :
    Fragment(R.layout.sumup_fragment_bluetooth_reset_instructions) {

    @Inject
    lateinit var getBluetoothResetInstructionsUiModelUseCase:
            GetBluetoothResetInstructionsUiModelUseCase

    @Inject
    lateinit var getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var webUtil: WebUtil

    @Inject
    lateinit var appConfigProvider: ConfigProvider

    /**
     * The factory reads the lateinit use cases, so the first access must follow injection in
     * onCreate or it throws UninitializedPropertyAccessException.
     */
    private val viewModel: BluetoothResetInstructionsViewModel by lazy {
        ViewModelProvider(
            this,
            BluetoothResetInstructionsViewModel.Factory(
                getBluetoothResetInstructionsUiModelUseCase,
                getReaderMarketingNameUseCase,
                getBaseSupportUrlByCountryUseCase,
            )
        )[BluetoothResetInstructionsViewModel::class.java]
    }

    private val binding: SumupLayoutBluetoothHelpInstructionsBinding by viewBinding(
        SumupLayoutBluetoothHelpInstructionsBinding::bind
    )

    /**
     * Resolved on first use, so a missing or wrongly typed argument fails with
     * IllegalArgumentException when init or the connect click first reads it, not at construction.
     */
    private val troubleshootedReader by lazy {
        arguments?.get(TROUBLESHOOTED_READER_ARG) as? TroubleshootedReader
            ?: throw IllegalArgumentException("Missing $TROUBLESHOOTED_READER_ARG key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every lateinit field is set before later
        // lifecycle callbacks read it.
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initObservers()
        // Observers are attached before init, so states emitted while loading reach handleUiState.
        viewModel.init(troubleshootedReader)
    }

    private fun closeFragment() = requireActivity().onBackPressedDispatcher.onBackPressed()

    private fun handleUiState(uiState: BluetoothResetInstructionsUiState) {
        uiState.bluetoothResetInstructionsUiModel.run {
            // A fresh adapter is built on each Success state, so a repeated state replaces the
            // whole list rather than diffing against the old one.
            InstructionsAdapter().let {
                it.submitList(uiState.bluetoothResetInstructionsUiModel.instructions)
                binding.rvInstruction.adapter = it
                binding.rvInstruction.setHasFixedSize(true)
            }

            // The model's title is a string resource whose format argument is filled with the
            // reader's marketing name.
            binding.tvHelpTitle.text = getString(title, uiState.readerMarketingName)
            binding.ivReaderIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    readerImg
                )
            )
            // The software-update views are shown only when the model says this reader could need
            // one.
            binding.groupSoftwareUpdate.isVisible = couldRequireSoftwareUpdate

            binding.tvNotifyAction.apply {
                // Underline and bold span the full current text of the view, with flags 0; the
                // styled copy is written back as the new text.
                val notifyText = SpannableString(binding.tvNotifyAction.text)

                notifyText.setSpan(
                    UnderlineSpan(),
                    0,
                    binding.tvNotifyAction.text.length,
                    0
                )
                notifyText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    binding.tvNotifyAction.text.length,
                    0
                )
                text = notifyText
            }
        }
    }

    private fun initListener() {
        binding.headerBar.binding.run {
            navigationIcon.setOnClickListener { closeFragment() }
            chevronNavigationIcon.setOnClickListener { closeFragment() }
            homeNavigationIcon.setOnClickListener { closeFragment() }
        }

        binding.btnConnect.setOnClickListener {
            val result = Intent().apply {
                // The caller reads these literal keys; changing them breaks the result handling in
                // the launching activity.
                putExtra("EXTRA_TROUBLESHOOTED_READER", troubleshootedReader)
                putExtra("EXTRA_ATTEMPT_CONNECTION", true)
            }

            requireActivity().setResult(Activity.RESULT_OK, result)
            requireActivity().finish()
        }

        binding.tvNotifyAction.setOnClickListener {
            viewModel.onSupportClicked()
        }
    }

    private fun initObservers() {
        // Every state other than Success, such as loading or error, closes the screen.
        viewModel.uiState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Success -> {
                    handleUiState(viewState.data)
                }

                else -> {
                    closeFragment()
                }
            }
        }

        viewModel.openSupportPageEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                openSupportPage(Uri.parse(it))
            }
        }
    }

    private fun openSupportPage(uri: Uri) {
        // The register app opens the URL in its own web view activity; other apps use a Chrome
        // custom tab.
        if (appConfigProvider.isRegisterApp) {
            val intent = ReaderWebViewActivity.getIntent(requireActivity().baseContext, uri)
            requireActivity().startActivity(intent)
        } else {
            webUtil.openChromeTab(requireActivity(), uri)
        }
    }

    companion object {
        private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

        /**
         * newInstance is the only shown code that stores the reader under the argument key that
         * troubleshootedReader later reads.
         */
        fun newInstance(
            troubleshootedReader: TroubleshootedReader
        ) = BluetoothResetInstructionsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(TROUBLESHOOTED_READER_ARG, troubleshootedReader)
            }
        }
    }
}
