/*
 * Holds build constants for the receipt library. Constructing it sets its single coverage probe
 * through the array that ReceiptBuildConfigProbes fetches once and then caches.
 */
package io.renbeza.client.meta.format2;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class ReceiptBuildConfig {

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "io.renbeza.common.receipt";

  public static final java.lang.String BUILD_TYPE = "release";

  public static final long BUILD_TIME = 1741594332392L;

  public static final java.lang.String VERSION_NAME = "0.29.0";

  /**
   * Parameters are unused; the probe count of 1 gives one slot for the constructor's index 0.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class methodHandlers) {
    return Offline.getProbes(3605567355279626822L, "io/renbeza/client/meta/j/b", 1);
  }

  public ReceiptBuildConfig() {
    boolean[] $jacocoInit = (boolean[]) ReceiptBuildConfigProbes.get();
    $jacocoInit[0] = true;
  }
}
