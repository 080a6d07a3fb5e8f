/*
 * Shows a Bluetooth-connection-failure screen for a reader under troubleshooting, then finishes
 * the hosting activity with a result saying the troubleshooting flow completed. The reader passed
 * to newInstance is read back from the arguments and handed, with a tablet flag, to the view model
 * in onViewCreated. The view model publishes a UI state that fills the title, description and
 * icon, plus an event that carries a support URL. Dagger injection must run in onCreate before the
 * lazy view model is first read, because its factory uses the injected fields. Back press, the
 * header icons and the new-setup button all leave through closeActivity.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.WebUtil
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentBtConnectionFailureBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import javax.inject.Inject

class BtConnectionFailureFragment : Fragment(R.layout.sumup_fragment_bt_connection_failure) {
    @Inject lateinit var getBtConnectionFailureUiModelUseCase: GetBtConnectionFailureUiModelUseCase

    @Inject lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject lateinit var getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase

    @Inject lateinit var getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase

    @Inject lateinit var configProvider: ConfigProvider
    @Inject lateinit var webUtil: WebUtil

    /**
     * Lazy, so the factory is built only after injection in onCreate. The provider scopes the view
     * model to this fragment, so one instance is reused across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BtConnectionFailureViewModel.Factory(
                configProvider = configProvider,
                getReaderMarketingNameUseCase = getReaderMarketingNameUseCase,
                getMobileDeviceTypeUseCase = getMobileDeviceTypeUseCase,
                getBaseSupportUrlByCountryUseCase = getBaseSupportUrlByCountryUseCase
            )
        )[BtConnectionFailureViewModel::class.java]
    }
    private val binding by viewBinding(SumupFragmentBtConnectionFailureBinding::bind)

    /**
     * Throws IllegalArgumentException naming the key if the argument is missing or is not a
     * TroubleshootedReader, for example when the fragment was created without newInstance.
     */
    private val troubleshootedReader: TroubleshootedReader by lazy {
        requireNotNull(arguments?.get(TROUBLESHOOTED_READER_ARG) as? TroubleshootedReader) {
            "Missing $TROUBLESHOOTED_READER_ARG key"
        }
    }

    /**
     * Enabled from the start. Once registered in initListener, system back finishes with a result
     * instead of the default back behaviour.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before viewModel is first read, because reading an uninitialised lateinit
        // field would throw.
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and observers are attached before init starts the view model. isTablet comes
        // from a boolean resource that can vary by device configuration.
        initListener()
        initObservers()
        viewModel.init(
            troubleshootedReader = troubleshootedReader,
            isTablet = resources.getBoolean(R.bool.isTablet)
        )
    }

    /**
     * The result is always RESULT_OK with EXTRA_TROUBLESHOOTING_FLOW_COMPLETED=true, and extras
     * from additionalExtra are merged in. For example, the new-setup button adds
     * EXTRA_NEW_SETUP_REQUIRED=true, so the caller receives both keys.
     */
    private fun closeActivity(additionalExtra: Intent? = null) {
        val data = Intent().apply {
            putExtra(
                "EXTRA_TROUBLESHOOTING_FLOW_COMPLETED",
                true
            )

            additionalExtra?.let(::putExtras)
        }

        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
    }

    private fun handleUiState(uiState: BtConnectionFailureUiState) {
        val btConnectionFailureUiModel = uiState.btConnectionFailureUiModel
        binding.run {
            // Title and description are format string resources. The marketing name fills the
            // title. deviceType is itself a string resource id, so it is resolved first and then
            // inserted into the description.
            tvTitle.text = getString(btConnectionFailureUiModel.title, uiState.readerMarketingName)
            tvDescription.text = getString(
                btConnectionFailureUiModel.description,
                getString(uiState.deviceType)
            )
            ivIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    btConnectionFailureUiModel.readerImg
                )
            )
        }
    }

    private fun initListener() {
        binding.run {
            // Every navigation icon of the header bar closes the flow
            headerBar.binding.navigationIcon.setOnClickListener { closeActivity() }
            headerBar.binding.chevronNavigationIcon.setOnClickListener { closeActivity() }
            headerBar.binding.homeNavigationIcon.setOnClickListener { closeActivity() }
            btnNewSetup.setOnClickListener {
                val newSetupRequiredData = Intent().apply {
                    putExtra("EXTRA_NEW_SETUP_REQUIRED", true)
                }
                closeActivity(additionalExtra = newSetupRequiredData)
            }
            btnOpenSupport.setOnClickListener {
                viewModel.onSupportClicked()
            }
        }

        // Routes system back through the same closeActivity path as the header icons.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            handleUiState(uiState)
        }

        viewModel.openSupportPageEvent.observe(viewLifecycleOwner) { url ->
            url.getContentIfNotHandled()?.let {
                openSupportPage(uri = Uri.parse(it))
            }
        }
    }

    private fun openSupportPage(uri: Uri) {
        if (configProvider.isRegisterApp) {
            //  The register app opens the page in an in-app web view
            val openInWebIntent =
                ReaderWebViewActivity.getIntent(
                    context = requireActivity().baseContext,
                    url = uri
                )
            requireActivity().startActivity(openInWebIntent)
        } else {
            // Builds that are not the register app show the page in a Chrome custom tab through
            // WebUtil.
            webUtil.openChromeTab(activity = requireActivity(), uri = uri)
        }
    }

    companion object {
        private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

        /**
         * Stores the reader as a Serializable under the private key that troubleshootedReader
         * reads back.
         */
        fun newInstance(troubleshootedReader: TroubleshootedReader) =
            BtConnectionFailureFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TROUBLESHOOTED_READER_ARG, troubleshootedReader)
                }
            }
    }
}
