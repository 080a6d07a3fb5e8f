/*
 * Wraps the view tree inflated from R.layout.sumup_layout_bluetooth_help_instructions, giving
 * typed references to its ConstraintLayout root, a header bar, a button, a RecyclerView, and text
 * and image views. Both inflate overloads end in bind. It looks up ten required children by id,
 * lets three optional ones be absent, and either builds the binding or throws. Each method records
 * the branches it reaches in a boolean array from
 * SumupLayoutBluetoothHelpInstructionsBindingProbes, which is loaded on first use.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar;
import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupLayoutBluetoothHelpInstructionsBinding implements ViewBinding {
    @NonNull
    public final SumUpButton btnConnect;

    /**
     * Null when the inflated tree has no view with R.id.container, because bind stores that lookup
     * result without checking it. Callers must test it before use.
     */
    @Nullable
    public final ConstraintLayout container;

    @NonNull
    public final Group groupSoftwareUpdate;

    /**
     * Both guideline fields may be null for the same reason as container: bind never checks either
     * guideline lookup.
     */
    @Nullable
    public final Guideline guidelineBtn;

    @Nullable
    public final Guideline guidelineRight;

    @NonNull
    public final SumUpHeaderBar headerBar;

    @NonNull
    public final ImageView ivNotify;

    @NonNull
    public final ImageView ivReaderIcon;

    /**
     * The view handed to bind, cast to ConstraintLayout. The cast runs only after all ten required
     * lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvInstruction;

    @NonNull
    public final TextView tvHelpTitle;

    @NonNull
    public final TextView tvNotifyAction;

    @NonNull
    public final TextView tvNotifyDescription;

    @NonNull
    public final TextView tvNotifyTitle;

    private SumupLayoutBluetoothHelpInstructionsBinding(@NonNull ConstraintLayout rootView, @NonNull SumUpButton btnConnect, @Nullable ConstraintLayout container, @NonNull Group groupSoftwareUpdate, @Nullable Guideline guidelineBtn, @Nullable Guideline guidelineRight, @NonNull SumUpHeaderBar headerBar, @NonNull ImageView ivNotify, @NonNull ImageView ivReaderIcon, @NonNull RecyclerView rvInstruction, @NonNull TextView tvHelpTitle, @NonNull TextView tvNotifyAction, @NonNull TextView tvNotifyDescription, @NonNull TextView tvNotifyTitle) {
        boolean[] probes = (boolean[]) SumupLayoutBluetoothHelpInstructionsBindingProbes.get();
        probes[0] = true;
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.container = container;
        this.groupSoftwareUpdate = groupSoftwareUpdate;
        this.guidelineBtn = guidelineBtn;
        this.guidelineRight = guidelineRight;
        this.headerBar = headerBar;
        this.ivNotify = ivNotify;
        this.ivReaderIcon = ivReaderIcon;
        this.rvInstruction = rvInstruction;
        this.tvHelpTitle = tvHelpTitle;
        this.tvNotifyAction = tvNotifyAction;
        this.tvNotifyDescription = tvNotifyDescription;
        this.tvNotifyTitle = tvNotifyTitle;
        probes[1] = true;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        boolean[] probes = (boolean[]) SumupLayoutBluetoothHelpInstructionsBindingProbes.get();
        // Returns the same ConstraintLayout object that bind received, which is the top of the
        // inflated tree.
        ConstraintLayout constraintLayout = this.rootView;
        probes[39] = true;
        return constraintLayout;
    }

    @NonNull
    public static SumupLayoutBluetoothHelpInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] probes = (boolean[]) SumupLayoutBluetoothHelpInstructionsBindingProbes.get();
        probes[2] = true;
        SumupLayoutBluetoothHelpInstructionsBinding sumupLayoutBluetoothHelpInstructionsBindingInflate = inflate(inflater, null, false);
        probes[3] = true;
        return sumupLayoutBluetoothHelpInstructionsBindingInflate;
    }

    @NonNull
    public static SumupLayoutBluetoothHelpInstructionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] probes = (boolean[]) SumupLayoutBluetoothHelpInstructionsBindingProbes.get();
        probes[4] = true;
        // Passing true here would make the inflater return root instead of the new layout, and
        // bind would then search the wrong tree. So false is always passed, root only lends layout
        // parameters, and attaching happens below.
        View view = layoutInflater.inflate(R.layout.sumup_layout_bluetooth_help_instructions, root, false);
        // A true attachToRoot with a null root makes root.addView throw NullPointerException.
        if (attachToRoot) {
            probes[6] = true;
            root.addView(view);
            probes[7] = true;
        } else {
            probes[5] = true;
        }
        probes[8] = true;
        SumupLayoutBluetoothHelpInstructionsBinding sumupLayoutBluetoothHelpInstructionsBindingBind = bind(view);
        probes[9] = true;
        return sumupLayoutBluetoothHelpInstructionsBindingBind;
    }

    @NonNull
    public static SumupLayoutBluetoothHelpInstructionsBinding bind(@NonNull View rootView) {
        boolean[] probes = (boolean[]) SumupLayoutBluetoothHelpInstructionsBindingProbes.get();
        // id tracks the required view currently being looked up, so any failed check falls to the
        // throw at the end with id naming the missing view.
        int id = R.id.btn_connect;
        probes[10] = true;
        SumUpButton btnConnect = ViewBindings.findChildViewById(rootView, id);
        if (btnConnect != null) {
            id = R.id.container;
            probes[12] = true;
            // Optional view: may be absent in some layout variants
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            // id moves on to group_software_update before container is ever tested, so a missing
            // container can never be the view the error message names.
            id = R.id.group_software_update;
            probes[13] = true;
            Group groupSoftwareUpdate = ViewBindings.findChildViewById(rootView, id);
            if (groupSoftwareUpdate != null) {
                // The optional guidelines use guidelineBtnId and guidelineRightId rather than id. That
                // way id still names group_software_update until header_bar is looked up, and a
                // missing guideline never reaches the error message.
                int guidelineBtnId = R.id.guideline_btn;
                probes[14] = true;
                Guideline guidelineBtn = ViewBindings.findChildViewById(rootView, guidelineBtnId);
                int guidelineRightId = R.id.guideline_right;
                probes[15] = true;
                Guideline guidelineRight = ViewBindings.findChildViewById(rootView, guidelineRightId);
                id = R.id.header_bar;
                probes[16] = true;
                SumUpHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
                if (headerBar != null) {
                    id = R.id.iv_notify;
                    probes[18] = true;
                    ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
                    if (ivNotify != null) {
                        id = R.id.iv_reader_icon;
                        probes[20] = true;
                        ImageView ivReaderIcon = ViewBindings.findChildViewById(rootView, id);
                        if (ivReaderIcon != null) {
                            id = R.id.rv_instruction;
                            probes[22] = true;
                            RecyclerView rvInstruction = ViewBindings.findChildViewById(rootView, id);
                            if (rvInstruction != null) {
                                id = R.id.tv_help_title;
                                probes[24] = true;
                                TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvHelpTitle != null) {
                                    id = R.id.tv_notify_action;
                                    probes[26] = true;
                                    TextView tvNotifyAction = ViewBindings.findChildViewById(rootView, id);
                                    if (tvNotifyAction != null) {
                                        id = R.id.tv_notify_description;
                                        probes[28] = true;
                                        TextView tvNotifyDescription = ViewBindings.findChildViewById(rootView, id);
                                        if (tvNotifyDescription != null) {
                                            id = R.id.tv_notify_title;
                                            probes[30] = true;
                                            TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (tvNotifyTitle != null) {
                                                probes[32] = true;
                                                // All ten required children have been found. The
                                                // root is cast to ConstraintLayout here, so a root
                                                // of another type fails with ClassCastException only
                                                // at this point.
                                                SumupLayoutBluetoothHelpInstructionsBinding sumupLayoutBluetoothHelpInstructionsBinding = new SumupLayoutBluetoothHelpInstructionsBinding((ConstraintLayout) rootView, btnConnect, container, groupSoftwareUpdate, guidelineBtn, guidelineRight, headerBar, ivNotify, ivReaderIcon, rvInstruction, tvHelpTitle, tvNotifyAction, tvNotifyDescription, tvNotifyTitle);
                                                probes[33] = true;
                                                return sumupLayoutBluetoothHelpInstructionsBinding;
                                            }
                                            probes[31] = true;
                                        } else {
                                            probes[29] = true;
                                        }
                                    } else {
                                        probes[27] = true;
                                    }
                                } else {
                                    probes[25] = true;
                                }
                            } else {
                                probes[23] = true;
                            }
                        } else {
                            probes[21] = true;
                        }
                    } else {
                        probes[19] = true;
                    }
                } else {
                    probes[17] = true;
                }
                // Marks that one of the lookups from header_bar onward failed. probes[35] marks a
                // missing group_software_update and probes[11] a missing btn_connect.
                probes[34] = true;
            } else {
                probes[35] = true;
            }
        } else {
            probes[11] = true;
        }
        // Worked example: if tv_notify_action is missing, the lookups from btn_connect through
        // tv_help_title succeed and id is R.id.tv_notify_action. The NullPointerException message
        // is then "Missing required view with ID: " plus getResourceName for that id. A missing
        // container or guideline never reaches this point.
        probes[36] = true;
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        probes[37] = true;
        NullPointerException nullPointerException = new NullPointerException(message);
        probes[38] = true;
        throw nullPointerException;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Returns this class's probe array from Offline.getProbes with fixed arguments. Its three
        // parameters go unused, and the holder class caches the result after the first call.
        return Offline.getProbes(-4408153272323133397L,
                "com/fenvevo/merchant/reader/databinding/SumupLayoutBluetoothHelpInstructionsBinding", 42);
    }
}
