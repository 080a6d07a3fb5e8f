package com.fenvevo.merchant.reader.webview;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.di.dagger.ReaderEntryPoint;
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub;

import java.lang.invoke.MethodHandles;

import dagger.hilt.android.EntryPointAccessors;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Stands in for the class Hilt generates for ReaderWebViewFragment: injects it when attached,
 * from the app's Hilt graph, or with the SDK graph's binding when running as the SDK.
 */
public abstract class Hilt_ReaderWebViewFragment extends Fragment {
    private boolean injected;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ((ReaderWebViewFragment) this).observabilityAdapter = ReaderModuleCoreState.Instance().isSDK()
                    ? new ReaderObservabilityAdapterStub()
                    : EntryPointAccessors.fromApplication(context, ReaderEntryPoint.class).readerObservabilityAdapter();
        }
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(3307417870006355718L, "com/fenvevo/merchant/reader/webview/Hilt_ReaderWebViewFragment", 1);
    }
}
