package com.fenvevo.merchant.reader.troubleshooting.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderNotFoundBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingArg
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingResult
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

/**
 * The reader did not show up: what to check on it, then connect again, set up a new reader or
 * open the Bluetooth settings.
 */
class ReaderNotFoundFragment : Fragment(R.layout.sumup_fragment_reader_not_found) {
    private val binding: SumupFragmentReaderNotFoundBinding by viewBinding(SumupFragmentReaderNotFoundBinding::bind)

    @Inject
    lateinit var getReaderNotFoundUiModelUseCase: GetReaderNotFoundUiModelUseCase

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    private val troubleshootedReader by lazy {
        requireArguments().getSerializable(TroubleshootingArg.TROUBLESHOOTED_READER_ARG) as TroubleshootedReader
    }
    private val caller by lazy { requireArguments().getSerializable(TroubleshootingArg.CALLER_ARG) as TroubleshootingCaller }

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uiModel = getReaderNotFoundUiModelUseCase(troubleshootedReader, caller)
        with(binding) {
            headerBar.binding.navigationIcon.setOnClickListener { requireActivity().finish() }
            ivIcon.setImageResource(uiModel.readerImage)
            tvTitle.text = getString(uiModel.readerTitle, getReaderMarketingNameUseCase(troubleshootedReader.readerType))
            tvDescription.setText(uiModel.readerDescription)
            tvHelp.isVisible = uiModel.isBluetoothSettingsBtnVisible
            tvHelp.setOnClickListener {
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            when (uiModel) {
                is ReaderNotFoundUiModel.ReaderWithKnownSerialNumber -> {
                    btnConnect.setText(R.string.sumup_btn_retry)
                    btnNewSetup.isVisible = uiModel.isCheckoutBtnVisible
                }
                is ReaderNotFoundUiModel.ReaderWithUnknownSerialNumber -> btnConnect.setText(uiModel.btnTextYesScan)
            }
            btnConnect.setOnClickListener { finishWith(TroubleshootingResult.EXTRA_ATTEMPT_CONNECTION) }
            btnNewSetup.setOnClickListener { finishWith(TroubleshootingResult.EXTRA_NEW_READER_SETUP_REQUIRED) }
        }
    }

    private fun finishWith(extra: String) {
        val activity = requireActivity() as ReaderTroubleshootingActivity
        activity.setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(TroubleshootingResult.EXTRA_TROUBLESHOOTED_READER, troubleshootedReader)
                .putExtra(extra, true),
        )
        activity.finish()
    }

    companion object {
        fun newInstance(caller: TroubleshootingCaller, troubleshootedReader: TroubleshootedReader) =
            ReaderNotFoundFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TroubleshootingArg.CALLER_ARG, caller)
                    putSerializable(TroubleshootingArg.TROUBLESHOOTED_READER_ARG, troubleshootedReader)
                }
            }
    }
}
