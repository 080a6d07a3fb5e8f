/*
 * Binds a single instruction item layout: a ConstraintLayout root with number, title and
 * description text views. The root doubles as the instructionItemContainer field, so only the
 * three text views are looked up. bind builds the holder when all three are present and otherwise
 * throws with the resource name of the first missing one. Both inflate overloads route through
 * bind.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupItemInstructionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, so changes made through either reference affect one
     * view.
     */
    @NonNull
    public final ConstraintLayout instructionItemContainer;

    @NonNull
    public final TextView tvInstructionDescription;

    @NonNull
    public final TextView tvInstructionNumber;

    @NonNull
    public final TextView tvInstructionTitle;

    private SumupItemInstructionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout instructionItemContainer,
            @NonNull TextView tvInstructionDescription, @NonNull TextView tvInstructionNumber,
            @NonNull TextView tvInstructionTitle) {
        this.rootView = rootView;
        this.instructionItemContainer = instructionItemContainer;
        this.tvInstructionDescription = tvInstructionDescription;
        this.tvInstructionNumber = tvInstructionNumber;
        this.tvInstructionTitle = tvInstructionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SumupItemInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SumupItemInstructionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params but never lets the inflater attach, since
        // with attaching on it would return the parent instead of this item's root; the addView
        // below attaches it when asked.
        View root = inflater.inflate(R.layout.sumup_item_instruction, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SumupItemInstructionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is the root view itself, so it is taken by a cast rather than searched
            // among the children; a root of any other type fails here with ClassCastException
            // before any lookup runs.
            ConstraintLayout instructionItemContainer = (ConstraintLayout) rootView;

            // Example: if tv_instruction_number is absent, the description lookup succeeds, id is
            // set to R.id.tv_instruction_number, the break fires and the message names that ID.
            id = R.id.tv_instruction_description;
            TextView tvInstructionDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionDescription == null) {
                break missingId;
            }

            id = R.id.tv_instruction_number;
            TextView tvInstructionNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionNumber == null) {
                break missingId;
            }

            id = R.id.tv_instruction_title;
            TextView tvInstructionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionTitle == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as the container.
            return new SumupItemInstructionBinding((ConstraintLayout) rootView, instructionItemContainer, tvInstructionDescription, tvInstructionNumber, tvInstructionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
