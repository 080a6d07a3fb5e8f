/*
 * Shows troubleshooting instructions as a numbered RecyclerView list. Submitted lists are diffed
 * by title, so only changed rows rebind. Each row shows its number, its title and, when present,
 * its description.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupItemInstructionBinding
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction

internal class InstructionsAdapter : ListAdapter<Instruction, InstructionsAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(private val binding: SumupItemInstructionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(instruction: Instruction) {
            // The number comes from the row's position, not from the Instruction. For example, the
            // item at position 0 shows "1" through the prefix string.
            binding.tvInstructionNumber.text = binding.root.context.getString(
                R.string.sumup_bt_instruction_title_prefix,
                (adapterPosition + 1).toString(),
            )
            binding.tvInstructionTitle.text = binding.root.context.getString(instruction.title)

            binding.tvInstructionDescription.text = instruction.description?.let { binding.root.context.getString(it) }
            // The description view is set to GONE rather than left empty, so rows without a
            // description take no space.
            binding.tvInstructionDescription.visibility =
                if (instruction.description != null) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SumupItemInstructionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<Instruction>() {
        override fun areItemsTheSame(oldItem: Instruction, newItem: Instruction): Boolean {
            // Rows are matched by title resource id, so two instructions that share a title count
            // as the same item. Full equality then decides whether the row rebinds.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: Instruction, newItem: Instruction): Boolean {
            return oldItem == newItem
        }
    }
}
