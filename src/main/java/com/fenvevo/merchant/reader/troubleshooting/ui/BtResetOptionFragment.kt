/*
 * Shows a reader's Bluetooth reset options and drives a reset of the phone's Bluetooth. The
 * fragment takes the reader from its arguments, renders the view model's UI state into a list and
 * two text views, and passes option clicks back to the view model. When the view model's reset
 * state becomes Loading, the fragment registers a Bluetooth adapter state receiver and toggles
 * Bluetooth. The receiver forwards the OFF and ON broadcasts to the view model, and Success
 * unregisters it again. The connect button ends the activity with RESULT_OK and a result intent
 * carrying the reader.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentBtResetOptionBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.merchant.reader.usecase.ToggleBluetoothUseCase
import javax.inject.Inject

class BtResetOptionFragment : Fragment(R.layout.sumup_fragment_bt_reset_option) {
    private val bluetoothStateChangeReceiver = BluetoothStateChangeReceiver()

    /**
     * Lazy, so the factory is built only on first access in onViewCreated, after onCreate has
     * injected the two use-case fields it needs.
     */
    private val viewModel: BtResetOptionViewModel by lazy {
        ViewModelProvider(
            this,
            BtResetOptionViewModel.Factory(
                getBtResetOptionUiModelUseCase,
                bluetoothHelper
            )
        ).get(BtResetOptionViewModel::class.java)
    }

    private val binding: SumupFragmentBtResetOptionBinding by viewBinding(
        SumupFragmentBtResetOptionBinding::bind
    )

    private val troubleshootedReader: TroubleshootedReader
            by lazy {
                // Throws IllegalArgumentException with this message when the argument is absent or
                // is not a TroubleshootedReader; newInstance is what puts it there.
                requireNotNull(arguments?.get("TROUBLESHOOTED_READER_ARG") as? TroubleshootedReader) {
                    "Missing TROUBLESHOOTED_READER_ARG key"
                }
            }

    @Inject
    lateinit var getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase

    @Inject
    lateinit var bluetoothHelper: BluetoothHelper

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var toggleBluetoothUseCase: ToggleBluetoothUseCase

    @Inject
    lateinit var bluetoothStateChangeHelper: BluetoothStateChangeHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every lateinit field is set before any later
        // lifecycle callback or the lazy view model reads it.
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // The receiver calls into the view model and resources, so it is removed with the view
        // that registered it in onViewCreated.
        unregisterReceiver()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init(troubleshootedReader, resources.getBoolean(R.bool.isTablet))
        initListeners()
        initObservers()
        // The receiver is also registered again before each toggle, because a Success state
        // removes it.
        registerReceiver()
    }

    private fun handleErrorState() {
        Intent().run {
            action = Settings.ACTION_BLUETOOTH_SETTINGS
            // NEW_TASK opens the system Bluetooth settings screen in its own task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }
    }

    private fun handleResetBluetoothOnDevice() {
        // The receiver is registered before toggling so the STATE_OFF and STATE_ON broadcasts
        // caused by the toggle are caught; the toggle's boolean outcome then goes to the view
        // model.
        registerReceiver()
        val isToggleBluetoothSuccessful = toggleBluetoothUseCase.invoke()
        viewModel.onToggleBluetoothResult(
            isToggleBluetoothSuccessful,
            troubleshootedReader,
            resources.getBoolean(R.bool.isTablet)
        )
    }

    private fun handleUiState(uiState: BtResetOptionUiState) {
        with(binding) {
            rvResetOption.apply {
                // A fresh adapter is built for every state, because the reset flag is passed to
                // its constructor rather than carried by the list items.
                adapter = BtResetOptionAdapter(
                    getReaderMarketingNameUseCase,
                    troubleshootedReader.readerType,
                    uiState.btResetOptionUiModel.hasBluetoothOnDeviceBeenReset
                ) { btResetOption ->
                    viewModel.onBtResetOptionClicked(btResetOption)
                }.apply {
                    submitList(uiState.btResetOptionUiModel.resetOptions)
                }

                setHasFixedSize(true)
            }
            tvTitle.text = requireContext().getString(uiState.btResetOptionUiModel.title)
            tvDescription.text = requireContext().getString(uiState.btResetOptionUiModel.description)
        }
    }

    private fun initListeners() {
        with(binding) {
            headerBar.binding.navigationIcon.setOnClickListener {
                requireActivity().finish()
            }
            headerBar.binding.chevronNavigationIcon.setOnClickListener {
                requireActivity().finish()
            }
            headerBar.binding.homeNavigationIcon.setOnClickListener {
                requireActivity().finish()
            }

            btnConnect.setOnClickListener {
                Intent().run {
                    // These two extras are the result the calling activity receives with
                    // RESULT_OK.
                    putExtra("EXTRA_TROUBLESHOOTED_READER", troubleshootedReader)
                    putExtra("EXTRA_ATTEMPT_CONNECTION", true)
                    val resultIntent = this
                    val activity = requireActivity()
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }
        }
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            handleUiState(it)
        }
        viewModel.resetBluetoothOnDeviceState.observe(viewLifecycleOwner) {
            // Error opens Bluetooth settings, Loading starts the toggle, and Success stops
            // listening for adapter broadcasts.
            when (it) {
                is ViewState.Error -> handleErrorState()
                is ViewState.Loading -> handleResetBluetoothOnDevice()
                is ViewState.Success -> unregisterReceiver()
            }
        }
        // Each emission shows the reset instructions fragment for the same reader.
        viewModel.navigateToReaderResetInstruction.observe(viewLifecycleOwner) {
            (requireActivity() as ReaderTroubleshootingActivity).showFragment(
                BluetoothResetInstructionsFragment.newInstance(troubleshootedReader),
                true
            )
        }
    }

    private fun registerReceiver() {
        // A failed registration is swallowed, so the screen keeps working without adapter
        // broadcasts.
        try {
            requireContext().registerReceiver(
                bluetoothStateChangeReceiver,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            )
        } catch (e: IllegalArgumentException) {
            // ignore
        }
    }

    private fun unregisterReceiver() {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered. For
            // example, Success has already unregistered it and onDestroyView tries again.
            // Swallowing it makes repeated calls harmless.
            requireContext().unregisterReceiver(bluetoothStateChangeReceiver)
        } catch (e: IllegalArgumentException) {
            // ignore
        }
    }

    inner class BluetoothStateChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing state reads as ERROR. Transitional states such as TURNING_ON fall
                // through to the ignored branch, so only the final OFF and ON states reach the
                // view model.
                when (
                    intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR
                    )
                ) {
                    BluetoothAdapter.STATE_OFF -> {
                        viewModel.onBluetoothAdapterStateOff()
                    }
                    BluetoothAdapter.STATE_ON -> {
                        viewModel.onBluetoothAdapterStateOn(
                            troubleshootedReader,
                            resources.getBoolean(R.bool.isTablet)
                        )
                    }
                    else -> {
                        // ignore
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores the reader as a Serializable under the key that the lazy troubleshootedReader
         * property reads.
         */
        fun newInstance(troubleshootedReader: TroubleshootedReader): BtResetOptionFragment {
            val bundle = Bundle()
            bundle.putSerializable("TROUBLESHOOTED_READER_ARG", troubleshootedReader)
            return BtResetOptionFragment().apply {
                arguments = bundle
            }
        }
    }
}
