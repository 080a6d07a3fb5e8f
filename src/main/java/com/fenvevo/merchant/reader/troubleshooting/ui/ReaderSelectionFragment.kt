package com.fenvevo.merchant.reader.troubleshooting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderSelectionBinding
import com.fenvevo.merchant.reader.databinding.SumupItemReaderBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingArg
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

/**
 * "Which reader do you have?": the readers sold in the merchant's country (a string array of
 * Reader.Type names); the pick continues with the reader-not-found step.
 */
class ReaderSelectionFragment : Fragment(R.layout.sumup_fragment_reader_selection) {
    private val binding: SumupFragmentReaderSelectionBinding by viewBinding(SumupFragmentReaderSelectionBinding::bind)

    @Inject
    lateinit var getReaderSelectionIconUseCase: GetReaderSelectionIconUseCase

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var getTroubleshootedReaderArrayByCountryUseCase: GetTroubleshootedReaderArrayByCountryUseCase

    private val caller by lazy { requireArguments().getSerializable(TroubleshootingArg.CALLER_ARG) as TroubleshootingCaller }

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val readers = resources.getStringArray(getTroubleshootedReaderArrayByCountryUseCase()).map { Reader.Type.valueOf(it) }
        with(binding) {
            headerBar.binding.navigationIcon.setOnClickListener { requireActivity().finish() }
            rvReaderList.layoutManager = LinearLayoutManager(requireContext())
            rvReaderList.adapter = ReaderAdapter(readers)
        }
    }

    private inner class ReaderAdapter(private val readers: List<Reader.Type>) : RecyclerView.Adapter<ReaderAdapter.ViewHolder>() {
        inner class ViewHolder(val item: SumupItemReaderBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(SumupItemReaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val type = readers[position]
            holder.item.ivReaderIcon.setImageResource(getReaderSelectionIconUseCase(type))
            holder.item.tvReaderName.text = getReaderMarketingNameUseCase(type)
            holder.item.readerItemRoot.setOnClickListener {
                (requireActivity() as ReaderTroubleshootingActivity).showReaderNotFoundStep(caller, TroubleshootedReader(type))
            }
        }

        override fun getItemCount() = readers.size
    }

    companion object {
        fun newInstance(caller: TroubleshootingCaller) = ReaderSelectionFragment().apply {
            arguments = Bundle().apply { putSerializable(TroubleshootingArg.CALLER_ARG, caller) }
        }
    }
}
