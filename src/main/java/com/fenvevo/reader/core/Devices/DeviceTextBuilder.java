/*
 * Returns a StringBuilder that already holds the given text, so callers can keep appending to it.
 * Its coverage slots come from the array held by DeviceTextBuilderProbes.
 */
package com.fenvevo.reader.core.Devices;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class DeviceTextBuilder {
   public static StringBuilder newBuilder(String t) {
      boolean[] $jacocoInit = (boolean[]) DeviceTextBuilderProbes.get();
      $jacocoInit[0] = true;
      StringBuilder builder = new StringBuilder();
      $jacocoInit[1] = true;
      // StringBuilder.append with a null String adds the four characters "null" instead of
      // throwing.
      StringBuilder result = builder.append(t);
      $jacocoInit[2] = true;
      return result;
   }

   /**
    * Three probe slots are requested, matching indices 0 to 2 set in newBuilder.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      String className = "com/fenvevo/reader/core/Devices/a";
      return Offline.getProbes(-2010919207830490811L, className, 3);
   }
}
