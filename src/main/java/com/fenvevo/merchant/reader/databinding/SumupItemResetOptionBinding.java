/*
 * Wraps the view tree inflated from R.layout.sumup_item_reset_option, giving callers typed
 * references to its MaterialCardView root and eight child views without doing their own lookups.
 * Both inflate overloads end in bind, which looks up each required child by id and either builds
 * the binding or throws. Every method first fetches a shared boolean array from
 * SumupItemResetOptionBindingProbes and sets flags at the branches it reaches. The first call to
 * any of them therefore loads that holder.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupItemResetOptionBinding implements ViewBinding {
    /**
     * Same object as readerItemRoot, because bind passes the one root view for both arguments,
     * cast to MaterialCardView each time.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Each public child field is non-null once an instance exists, since bind throws before
     * calling the constructor if any lookup returns null.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout itemContainer;

    @NonNull
    public final ImageView ivConfirmation;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivNavigationIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialCardView readerItemRoot;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind. It stores the references without checking them
     * and marks its entry and exit in the probe array.
     */
    private SumupItemResetOptionBinding(@NonNull MaterialCardView rootView,
            @NonNull Barrier barrier, @NonNull ConstraintLayout itemContainer, @NonNull ImageView ivConfirmation,
            @NonNull ImageView ivIcon, @NonNull ImageView ivNavigationIcon,
            @NonNull ProgressBar progressBar, @NonNull MaterialCardView readerItemRoot,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        boolean[] probes = (boolean[]) SumupItemResetOptionBindingProbes.get();
        probes[0] = true;
        this.rootView = rootView;
        this.barrier = barrier;
        this.itemContainer = itemContainer;
        this.ivConfirmation = ivConfirmation;
        this.ivIcon = ivIcon;
        this.ivNavigationIcon = ivNavigationIcon;
        this.progressBar = progressBar;
        this.readerItemRoot = readerItemRoot;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        probes[1] = true;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        boolean[] probes = (boolean[]) SumupItemResetOptionBindingProbes.get();
        MaterialCardView materialCardView = this.rootView;
        probes[32] = true;
        return materialCardView;
    }

    @NonNull
    public static SumupItemResetOptionBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] probes = (boolean[]) SumupItemResetOptionBindingProbes.get();
        probes[2] = true;
        SumupItemResetOptionBinding sumupItemResetOptionBindingInflate = inflate(inflater, null, false);
        probes[3] = true;
        return sumupItemResetOptionBindingInflate;
    }

    @NonNull
    public static SumupItemResetOptionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] probes = (boolean[]) SumupItemResetOptionBindingProbes.get();
        probes[4] = true;
        // The inflater always gets false, so it returns the new card rather than root and bind
        // searches the right tree. Root only supplies layout parameters here, and attaching is
        // done by hand below.
        View view = layoutInflater.inflate(R.layout.sumup_item_reset_option, root, false);
        // When attachToRoot is true, root must be non-null, otherwise root.addView throws
        // NullPointerException. The one-argument overload avoids this by passing null with false.
        if (attachToRoot) {
            probes[6] = true;
            root.addView(view);
            probes[7] = true;
        } else {
            probes[5] = true;
        }
        probes[8] = true;
        SumupItemResetOptionBinding sumupItemResetOptionBindingBind = bind(view);
        probes[9] = true;
        return sumupItemResetOptionBindingBind;
    }

    @NonNull
    public static SumupItemResetOptionBinding bind(@NonNull View rootView) {
        boolean[] probes = (boolean[]) SumupItemResetOptionBindingProbes.get();
        // id always holds the id of the view being looked up. When a lookup returns null, control
        // falls through to the throw at the end with id still naming that view.
        int id = R.id.barrier;
        probes[10] = true;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.item_container;
            probes[12] = true;
            ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer != null) {
                id = R.id.iv_confirmation;
                probes[14] = true;
                ImageView ivConfirmation = ViewBindings.findChildViewById(rootView, id);
                if (ivConfirmation != null) {
                    id = R.id.iv_icon;
                    probes[16] = true;
                    ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                    if (ivIcon != null) {
                        id = R.id.iv_navigation_icon;
                        probes[18] = true;
                        ImageView ivNavigationIcon = ViewBindings.findChildViewById(rootView, id);
                        if (ivNavigationIcon != null) {
                            id = R.id.progress_bar;
                            probes[20] = true;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                // The root itself becomes readerItemRoot. If rootView is not a
                                // MaterialCardView, this cast throws ClassCastException, and that
                                // can happen only after the six earlier lookups have succeeded.
                                MaterialCardView readerItemRoot = (MaterialCardView) rootView;
                                id = R.id.tv_description;
                                probes[22] = true;
                                TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                                if (tvDescription != null) {
                                    id = R.id.tv_title;
                                    probes[24] = true;
                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        probes[26] = true;
                                        // All eight child lookups have succeeded by this point, so
                                        // the binding is built and returned.
                                        SumupItemResetOptionBinding sumupItemResetOptionBinding = new SumupItemResetOptionBinding((MaterialCardView) rootView, barrier, itemContainer, ivConfirmation, ivIcon, ivNavigationIcon, progressBar, readerItemRoot, tvDescription, tvTitle);
                                        probes[27] = true;
                                        return sumupItemResetOptionBinding;
                                    }
                                    probes[25] = true;
                                } else {
                                    probes[23] = true;
                                }
                                probes[28] = true;
                            } else {
                                probes[21] = true;
                            }
                        } else {
                            probes[19] = true;
                        }
                    } else {
                        probes[17] = true;
                    }
                } else {
                    probes[15] = true;
                }
            } else {
                probes[13] = true;
            }
        } else {
            probes[11] = true;
        }
        // Reached from any failed lookup. For example, if iv_icon is missing, barrier through
        // iv_confirmation are found and id is R.id.iv_icon. The message is then "Missing required
        // view with ID: " followed by the name getResourceName reports for that id.
        probes[29] = true;
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        probes[30] = true;
        NullPointerException nullPointerException = new NullPointerException(message);
        probes[31] = true;
        throw nullPointerException;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Supplies this class's probe array from Offline.getProbes using fixed arguments, and
        // ignores its own three parameters. The holder class calls it once and caches the result.
        return Offline.getProbes(5566564474090352861L,
                "com/fenvevo/merchant/reader/databinding/SumupItemResetOptionBinding", 35);
    }
}
