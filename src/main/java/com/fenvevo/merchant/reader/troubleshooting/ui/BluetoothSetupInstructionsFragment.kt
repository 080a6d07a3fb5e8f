/*
 * Shows Bluetooth setup instructions for one troubleshot card reader and lets the merchant retry
 * the connection or open a support page. Dagger fills the injected fields in onCreate, and the
 * lazily built view model uses them. Once the view exists, the fragment wires its listeners,
 * starts observing, and passes the reader from its arguments to the view model. A Success state
 * fills the instruction list, title, image and software-update group, and any other state closes
 * the screen. A support click goes through the view model, which emits a single-use URL that opens
 * in an in-app web view or a Chrome tab.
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
import androidx.core.net.toUri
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
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import javax.inject.Inject

internal class BluetoothSetupInstructionsFragment : Fragment(R.layout.sumup_fragment_bluetooth_setup_instructions) {

    @Inject
    lateinit var getBluetoothSetupInstructionsUiModelUseCase: GetBluetoothSetupInstructionsUiModelUseCase

    @Inject
    lateinit var getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase

    @Inject
    lateinit var appConfigProvider: ConfigProvider

    @Inject
    lateinit var webUtil: WebUtil

    /**
     * Built lazily because it reads the lateinit use cases, so touching it before injection in
     * onCreate would throw UninitializedPropertyAccessException.
     */
    private val viewModel: BluetoothSetupInstructionsViewModel by lazy {
        ViewModelProvider(
            this,
            BluetoothSetupInstructionsViewModel.Factory(
                getBluetoothSetupInstructionsUiModelUseCase,
                getBaseSupportUrlByCountryUseCase
            )
        )[BluetoothSetupInstructionsViewModel::class.java]
    }

    private val binding by viewBinding(SumupLayoutBluetoothHelpInstructionsBinding::bind)

    private val troubleshootedReader: TroubleshootedReader by lazy {
        // Reads the key that newInstance writes. If the key is missing or holds another type, this
        // throws IllegalArgumentException with the message below, on first access in
        // onViewCreated.
        requireNotNull(arguments?.get("TROUBLESHOOTED_READER_ARG") as? TroubleshootedReader) {
            "Missing TROUBLESHOOTED_READER_ARG key"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are already set when any
        // later lifecycle step reads them.
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initObservers()
        viewModel.init(troubleshootedReader)
    }

    private fun handleUiState(uiState: BluetoothSetupInstructionsUiState) {
        val bluetoothModel = uiState.bluetoothSetupInstructionsUiModel
        // Each Success emission creates a new adapter and sets it on the list, rather than handing
        // the new list to the existing one.
        val adapter = InstructionsAdapter()
        adapter.submitList(bluetoothModel.instructions)
        binding.rvInstruction.apply {
            this.adapter = adapter
            setHasFixedSize(true)
        }
        binding.tvHelpTitle.text = getString(bluetoothModel.title)
        binding.ivReaderIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                bluetoothModel.readerImg
            )
        )
        binding.groupSoftwareUpdate.isVisible = bluetoothModel.couldRequireSoftwareUpdate

        // The underline and bold spans cover the whole text, from index 0 to its length. Each new
        // state wraps the view's current text again.
        val notifyStatusText = SpannableString(binding.tvNotifyAction.text)
        notifyStatusText.setSpan(UnderlineSpan(), 0, binding.tvNotifyAction.text.length, 0)
        notifyStatusText.setSpan(StyleSpan(Typeface.BOLD), 0, binding.tvNotifyAction.text.length, 0)
        binding.tvNotifyAction.text = notifyStatusText
    }

    private fun initListener() {
        binding.headerBar.apply {
            // All header navigation icons close the screen
            this.binding.navigationIcon.setOnClickListener {
                closeFragment()
            }
            this.binding.chevronNavigationIcon.setOnClickListener {
                closeFragment()
            }
            this.binding.homeNavigationIcon.setOnClickListener {
                closeFragment()
            }
        }
        binding.btnConnect.setOnClickListener {
            // Reports RESULT_OK with the reader and a connection-attempt flag, then finishes the
            // whole hosting activity, not just this fragment.
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("EXTRA_TROUBLESHOOTED_READER", troubleshootedReader)
                    putExtra("EXTRA_ATTEMPT_CONNECTION", true)
                }
            )
            requireActivity().finish()
        }
        binding.tvNotifyAction.setOnClickListener {
            viewModel.onSupportClicked()
        }
    }

    private fun initObservers() {
        // Every state other than Success closes the screen, so no other state is rendered here.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.Success -> handleUiState(state.data)
                else -> closeFragment()
            }
        }
        viewModel.openSupportPageEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                openSupportPage(it.toUri())
            }
        }
    }

    private fun closeFragment() {
        // Closing goes through the back-press dispatcher, so any registered back callbacks run
        // before the default back behavior.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun openSupportPage(uri: Uri) {
        // When isRegisterApp is true, the page opens in the in-app web view, started with the
        // activity's base context. Otherwise it opens in a Chrome tab.
        if (appConfigProvider.isRegisterApp) {
            ReaderWebViewActivity.getIntent(requireActivity().baseContext, uri).also {
                requireActivity().startActivity(it)
            }
        } else {
            webUtil.openChromeTab(requireActivity(), uri)
        }
    }

    companion object {
        /**
         * Stores the reader as a Serializable under the same key that troubleshootedReader reads
         * back.
         */
        fun newInstance(troubleshootedReader: TroubleshootedReader) =
            BluetoothSetupInstructionsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("TROUBLESHOOTED_READER_ARG", troubleshootedReader)
                }
            }
    }
}
