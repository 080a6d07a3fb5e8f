/*
 * Same lazy, double-checked fetch for UserContactEntity: the volatile flag is written after CONST,
 * so a thread seeing it true also sees the array.
 */
package cn.dorvovan.smartconnect.model;

public final class UserContactEntityProbes {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (UserContactEntityProbes.class) {
        if (!INITIALIZED) {
          CONST = UserContactEntity.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
