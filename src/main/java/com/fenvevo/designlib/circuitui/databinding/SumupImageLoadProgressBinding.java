/*
 * Binds the single loader image, iv_loader, of the image-load-progress layout to a typed field.
 * inflate rejects a null parent, adds the layout into it and binds that parent as the root. bind
 * returns a binding only when iv_loader is found and otherwise throws, naming it. Flags in the
 * array from SumupImageLoadProgressBindingProbes record which path ran.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupImageLoadProgressBinding implements ViewBinding {
    /**
     * Parent group when built through inflate; otherwise whatever view was passed to bind.
     */
    private final View rootView;

    public final AppCompatImageView ivLoader;

    private SumupImageLoadProgressBinding(View rootView,
            AppCompatImageView ivLoader) {
        boolean[] probes = (boolean[]) SumupImageLoadProgressBindingProbes.get();
        this.rootView = rootView;
        this.ivLoader = ivLoader;
        probes[0] = true;
    }

    @Override
    public View getRoot() {
        boolean[] probes = (boolean[]) SumupImageLoadProgressBindingProbes.get();
        View view = this.rootView;
        probes[1] = true;
        return view;
    }

    public static SumupImageLoadProgressBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup) {
        boolean[] probes = (boolean[]) SumupImageLoadProgressBindingProbes.get();
        // Checked before inflating, so nothing is added when the call fails.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.sumup_image_load_progress, viewGroup);
            probes[4] = true;
            SumupImageLoadProgressBinding binding = bind(viewGroup);
            probes[5] = true;
            return binding;
        } else {
            probes[2] = true;
            NullPointerException cause = new NullPointerException("parent");
            probes[3] = true;
            throw cause;
        }
    }

    public static SumupImageLoadProgressBinding bind(View rootView) {
        boolean[] probes = (boolean[]) SumupImageLoadProgressBindingProbes.get();
        // With only one lookup, the error path always names R.id.iv_loader.
        int id = R.id.iv_loader;
        probes[6] = true;
        // Another view type under this ID throws ClassCastException rather than the missing-view
        // error.
        AppCompatImageView ivLoader = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivLoader != null) {
            SumupImageLoadProgressBinding sumupImageLoadProgressBinding = new SumupImageLoadProgressBinding(rootView, ivLoader);
            probes[7] = true;
            return sumupImageLoadProgressBinding;
        }
        // Flag 8 is reached only when iv_loader is absent; flag 7 marks success.
        String resourceName = rootView.getResources().getResourceName(id);
        probes[8] = true;
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        probes[9] = true;
        throw nullPointerException;
    }

    // Coverage probe array supplied by the JaCoCo offline agent.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // 10 flags, indices 0 to 9.
        return Offline.getProbes(-7752855242594717210L,
                "com/fenvevo/designlib/circuitui/databinding/SumupImageLoadProgressBinding", 10);
    }
}
