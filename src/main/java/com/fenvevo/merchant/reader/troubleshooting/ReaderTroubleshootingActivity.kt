/*
 * Hosts the reader troubleshooting flow in a single activity. getIntent packs the step, the caller
 * and the optional reader into intent extras, and onSafeCreate reads them through lazy delegates
 * and hands them to the view model. The view model answers with navigation commands delivered as
 * events. Each command is invoked with this activity, so it can call one of the Navigation methods
 * that shows the matching step fragment.
 */
package com.fenvevo.merchant.reader.troubleshooting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.ui.SumUpBaseActivity
import com.fenvevo.merchant.reader.databinding.SumupActivityReaderTroubleshootingBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.extensions.extra
import com.fenvevo.merchant.reader.troubleshooting.extensions.extraNotNull
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingData
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment

class ReaderTroubleshootingActivity : SumUpBaseActivity(), Navigation {

    companion object {

        const val REQUEST_READER_TROUBLESHOOTING = 1005
        private const val EXTRA_TROUBLESHOOTING_STEP = "troubleshooting_step"
        private const val EXTRA_TROUBLESHOOTING_CALLER = "troubleshooting_caller"
        private const val EXTRA_TROUBLESHOOTED_READER = "troubleshooted_reader"

        /**
         * Builds the launch intent; the three keys used here must match the ones the property
         * delegates below read.
         */
        @JvmStatic
        fun getIntent(context: Context, troubleshootingData: TroubleshootingData): Intent {
            return Intent(context, ReaderTroubleshootingActivity::class.java).apply {
                putExtra(EXTRA_TROUBLESHOOTING_STEP, troubleshootingData.step)
                putExtra(EXTRA_TROUBLESHOOTING_CALLER, troubleshootingData.caller)
                putExtra(EXTRA_TROUBLESHOOTED_READER, troubleshootingData.troubleshootedReader)
            }
        }
    }

    private lateinit var binding: SumupActivityReaderTroubleshootingBinding
    /**
     * Created on first use inside onSafeCreate and scoped to this activity through
     * ViewModelProvider, so the same instance is returned when the activity is recreated after a
     * configuration change.
     */
    private val viewModel: ReaderTroubleshootingViewModel by lazy {
        ViewModelProvider(this)[ReaderTroubleshootingViewModel::class.java]
    }

    /**
     * Resolved on first access in onSafeCreate; a missing or wrongly typed step extra throws
     * IllegalArgumentException at that point.
     */
    private val troubleshootingStep: TroubleshootingStep
        by extraNotNull(EXTRA_TROUBLESHOOTING_STEP)
    private val troubleshootingCaller: TroubleshootingCaller
        by extraNotNull(EXTRA_TROUBLESHOOTING_CALLER)
    /**
     * Optional: null when the extra is absent or is not a TroubleshootedReader.
     */
    private val troubleshootedReader: TroubleshootedReader? by extra(EXTRA_TROUBLESHOOTED_READER)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so injected dependencies are in place before
        // the base class runs its own creation logic.
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        binding = SumupActivityReaderTroubleshootingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The observer is registered before initTroubleshooting starts the flow.
        initObserver()

        viewModel.initTroubleshooting(
            troubleshootingStep,
            troubleshootingCaller,
            troubleshootedReader
        )
    }

    override fun showBtConnectionFailureStep(troubleshootedReader: TroubleshootedReader) {
        showFragment(BtConnectionFailureFragment.newInstance(troubleshootedReader), false)
    }

    override fun showBtResetOptionStep(troubleshootedReader: TroubleshootedReader) {
        showFragment(BtResetOptionFragment.newInstance(troubleshootedReader), false)
    }

    override fun showReaderNotFoundStep(
        caller: TroubleshootingCaller,
        troubleshootedReader: TroubleshootedReader
    ) {
        showFragment(ReaderNotFoundFragment.newInstance(caller, troubleshootedReader), false)
    }

    override fun showReaderSelectionStep(caller: TroubleshootingCaller) {
        showFragment(ReaderSelectionFragment.newInstance(caller), false)
    }

    private fun initObserver() {
        // Commands are consumed through getContentIfNotHandled; when it returns null nothing runs,
        // otherwise the command is invoked with this activity as its argument.
        viewModel.navigationCommand.observe(this) { eventObject ->
            eventObject.getContentIfNotHandled()?.invoke(this)
        }
    }
}
