/*
 * Shows a list of Bluetooth reset options for a card reader, one row per option, with a title that
 * includes the reader's marketing name, a description and an icon. Each row's progress spinner,
 * confirmation tick and navigation arrow depend on the option's kind, the Android API level and
 * the constructor flag saying whether the device's Bluetooth was already reset. Tapping a row
 * updates those indicators first and then passes the option to the click listener.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.base.common.extensions.invisible
import com.fenvevo.base.common.extensions.visible
import com.fenvevo.merchant.reader.databinding.SumupItemResetOptionBinding
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase

class BtResetOptionAdapter(
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val reader: Reader.Type,
    private val hasBluetoothOnDeviceBeenReset: Boolean,
    private val onResetOptionClickedListener: (BtResetOption) -> Unit
) : ListAdapter<BtResetOption, BtResetOptionAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Rows are rebound whenever submitList changes an item, so all row state comes from the item
     * and the constructor values.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            SumupItemResetOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(val binding: SumupItemResetOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(btResetOption: BtResetOption) {
            // The title resource is a format string, and the reader's marketing name fills its
            // argument.
            binding.tvTitle.text = binding.root.context.getString(
                btResetOption.title,
                getReaderMarketingNameUseCase(reader)
            )
            binding.tvDescription.text = binding.root.context.getString(btResetOption.description)
            binding.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    btResetOption.icon
                )
            )

            // Phone and Tablet are checked with is, while Air, Solo and ThreeG are compared by
            // equality, so any other option leaves the indicators as they already were.
            val area = btResetOption is BtResetOption.Phone || btResetOption is BtResetOption.Tablet
            // indicator state depends on whether Bluetooth was reset and on the Android version (API 33+)
            if (area) {
                binding.progressBar.visibility = View.INVISIBLE
                // For example, with the flag true the tick shows below API 33, but on API 33 or
                // later it is GONE and the arrow shows instead.
                binding.ivConfirmation.visibility =
                    if (hasBluetoothOnDeviceBeenReset && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) View.VISIBLE else View.GONE

                binding.ivNavigationIcon.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) View.VISIBLE else View.GONE
            } else if (btResetOption == BtResetOption.Air || btResetOption == BtResetOption.Solo || btResetOption == BtResetOption.ThreeG) {
                // show navigation icon instead of spinner or tick
                binding.progressBar.invisible()
                binding.ivConfirmation.invisible()
                binding.ivNavigationIcon.visible()
            }

            binding.root.setOnClickListener {
                // On API 33 or later the spinner is GONE for Phone and Tablet, so a tap shows no
                // progress there.
                val shouldShowInProgress =
                    btResetOption is BtResetOption.Phone || btResetOption is BtResetOption.Tablet
                if (shouldShowInProgress) {
                    binding.progressBar.visibility =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) View.GONE else View.VISIBLE
                    binding.ivConfirmation.invisible()
                } else if (btResetOption == BtResetOption.Air || btResetOption == BtResetOption.Solo || btResetOption == BtResetOption.ThreeG) {
                    binding.progressBar.invisible()
                    binding.ivConfirmation.invisible()
                }

                // This runs after the indicator changes, so the listener sees the tapped row
                // already updated.
                onResetOptionClickedListener(btResetOption)
            }
        }
    }

    /**
     * Both checks use equals, so an option that changes counts as a removal and an insertion, not
     * an in-place update.
     */
    class DiffCallback : DiffUtil.ItemCallback<BtResetOption>() {
        override fun areItemsTheSame(oldItem: BtResetOption, newItem: BtResetOption): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: BtResetOption, newItem: BtResetOption): Boolean {
            return oldItem == newItem
        }
    }
}
