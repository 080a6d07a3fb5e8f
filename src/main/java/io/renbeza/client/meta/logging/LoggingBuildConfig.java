/*
 * Holds build constants for the logging library. Constructing it sets one coverage probe from the
 * array that LoggingBuildConfigProbes loads once and caches.
 */
package io.renbeza.client.meta.logging;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LoggingBuildConfig {

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "io.renbeza.common.logging";

  public static final java.lang.String BUILD_TYPE = "release";

  public static final long BUILD_TIME = 1740064811089L;

  public static final java.lang.String VERSION_NAME = "0.80.0";

  /**
   * Ignores its parameters and asks JaCoCo's Offline runtime for a one-slot probe array matching
   * the constructor's index 0.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class methodHandlers) {
    return Offline.getProbes(-5077317894864821221L, "io/renbeza/client/meta/g/a", 1);
  }

  public LoggingBuildConfig() {
    boolean[] $jacocoInit = (boolean[]) LoggingBuildConfigProbes.get();
    $jacocoInit[0] = true;
  }
}
