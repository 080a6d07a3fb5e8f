/*
 * Reads a deep link string from an Android Intent's extras under the key "dl".
 */
package com.fenvevo.base.common.util;

import android.content.Intent;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class DeeplinkHelper {
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Four slots: constructor 0, null branch 1, extra branch 2, return 3.
    return Offline.getProbes(-7247526188378651071L, "com/fenvevo/base/common/util/DeeplinkHelper", 4);
  }

  public DeeplinkHelper() {
    ((boolean[]) DeeplinkHelperProbes.get())[0] = true;
  }

  public static String retrieveDeepLink(Intent intent) {
    String deepLink;
    boolean[] $jacocoInit = (boolean[]) DeeplinkHelperProbes.get();
    // A null intent yields an empty string, but an intent lacking the "dl" extra still yields null
    // from getStringExtra, so callers must handle both.
    if (intent == null) {
      deepLink = "";
      $jacocoInit[1] = true;
    } else {
      deepLink = intent.getStringExtra("dl");
      $jacocoInit[2] = true;
    }
    $jacocoInit[3] = true;
    return deepLink;
  }
}
