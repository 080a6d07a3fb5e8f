/*
 * Holds build constants for the util library, with its version split into int major and minor
 * parts and a String patch. Constructing it sets one coverage probe from UtilBuildConfigProbes.
 */
package io.renbeza.client.meta.process;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class UtilBuildConfig {

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "io.renbeza.common.util";

  public static final java.lang.String BUILD_TYPE = "release";

  public static final long BUILD_TIME = 1741602446730L;

  public static final int VERSION_MAJOR = 0;

  public static final int VERSION_MINOR = 161;

  public static final java.lang.String VERSION_PATCH = "0";

  /**
   * Parameters are unused; one probe slot covers the constructor's single probe at index 0.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class methodHandlers) {
    return Offline.getProbes(9175109747236088715L, "io/renbeza/client/meta/m/i", 1);
  }

  public UtilBuildConfig() {
    boolean[] $jacocoInit = (boolean[]) UtilBuildConfigProbes.get();
    $jacocoInit[0] = true;
  }
}
