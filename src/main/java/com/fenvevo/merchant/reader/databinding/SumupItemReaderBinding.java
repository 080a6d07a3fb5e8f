/*
 * Binds a reader list item whose root is a MaterialCardView holding an inner ConstraintLayout, an
 * icon and a name label. bind looks up the icon, the container and the name in that order and
 * reuses the root card as readerItemRoot. It returns the holder only if every lookup succeeded;
 * otherwise it throws, naming the first missing ID. The inflate overloads inflate the item layout
 * and pass its root to bind.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;

public final class SumupItemReaderBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView ivReaderIcon;

    @NonNull
    public final ConstraintLayout readerItemContainer;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final MaterialCardView readerItemRoot;

    @NonNull
    public final TextView tvReaderName;

    private SumupItemReaderBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView ivReaderIcon, @NonNull ConstraintLayout readerItemContainer,
            @NonNull MaterialCardView readerItemRoot, @NonNull TextView tvReaderName) {
        this.rootView = rootView;
        this.ivReaderIcon = ivReaderIcon;
        this.readerItemContainer = readerItemContainer;
        this.readerItemRoot = readerItemRoot;
        this.tvReaderName = tvReaderName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SumupItemReaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated card gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SumupItemReaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the card itself rather than the parent;
        // attaching is done by the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.sumup_item_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SumupItemReaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_reader_icon;
            ImageView ivReaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivReaderIcon == null) {
                break missingId;
            }

            id = R.id.reader_item_container;
            ConstraintLayout readerItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (readerItemContainer == null) {
                break missingId;
            }

            // Unlike the other views, the root card is cast rather than looked up; the cast throws
            // ClassCastException if the layout root is not a MaterialCardView, before the name
            // lookup runs.
            MaterialCardView readerItemRoot = (MaterialCardView) rootView;

            // id is reassigned before each lookup and the cast above leaves it unchanged, so a
            // missing name label is reported as R.id.tv_reader_name and never with a stale ID.
            id = R.id.tv_reader_name;
            TextView tvReaderName = ViewBindings.findChildViewById(rootView, id);
            if (tvReaderName == null) {
                break missingId;
            }

            return new SumupItemReaderBinding((MaterialCardView) rootView, ivReaderIcon, readerItemContainer, readerItemRoot, tvReaderName);
        }
        // Resolves the failing numeric ID to its full resource name so the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
