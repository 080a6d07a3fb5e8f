package com.fenvevo.merchant.reader.webview;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Stands in for the class Hilt generates for ReaderWebViewActivity: injection runs once the
 * activity's context is available. The activity has nothing to inject.
 */
public abstract class Hilt_ReaderWebViewActivity extends AppCompatActivity {
    protected Hilt_ReaderWebViewActivity() {
        addOnContextAvailableListener(new ReaderWebViewActivityListener(this));
    }

    /** ReaderWebViewActivity has no injected members. */
    protected void inject() {
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-6161950394460473217L, "com/fenvevo/merchant/reader/webview/Hilt_ReaderWebViewActivity", 1);
    }
}
