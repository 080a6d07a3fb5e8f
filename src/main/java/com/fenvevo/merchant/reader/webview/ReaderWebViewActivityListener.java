/*
 * Runs the injection of a Hilt_ReaderWebViewActivity once AndroidX reports that a Context is
 * available, by calling the activity's inject() from the listener callback. The constructor and
 * the callback each fetch the same coverage probe array through
 * ReaderWebViewActivityListenerProbes and mark their own slots.
 */
package com.fenvevo.merchant.reader.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

class ReaderWebViewActivityListener implements OnContextAvailableListener {
   public final Hilt_ReaderWebViewActivity activity;

   public ReaderWebViewActivityListener(Hilt_ReaderWebViewActivity activity) {
      boolean[] $jacocoInit = (boolean[]) ReaderWebViewActivityListenerProbes.get();
      $jacocoInit[0] = true;
      this.activity = activity;
      $jacocoInit[1] = true;
   }

   @Override
   public void onContextAvailable(Context context) {
      boolean[] $jacocoInit = (boolean[]) ReaderWebViewActivityListenerProbes.get();
      $jacocoInit[2] = true;
      this.activity.inject();
      $jacocoInit[3] = true;
   }

   /**
    * Registers the probes under the class name string below, with four slots for indices 0 to 3,
    * which the constructor and onContextAvailable set.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      String className = "com/fenvevo/merchant/reader/webview/Hilt_ReaderWebViewActivity$1";
      return Offline.getProbes(8592870885218186341L, className, 4);
   }
}
