/*
 * Hands out one shared GsonHelper as a JsonHelper through a static accessor, for callers that do
 * not receive a helper by injection. The helper is built once in the static initializer, so every
 * getParser call returns that same object.
 */
package com.fenvevo.merchant.reader.network.parser;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@kotlin.Deprecated(message = "Use proper Construction Injection, from `HiltBaseSerializationModule` and customize with `newBuilder` if needed")
public class JsonHelperFactory {
   private static final JsonHelper JSON_HELPER;

   static {
      boolean[] probes = (boolean[]) JsonHelperFactoryProbes.get();
      // Built during class initialization, which the JVM runs once for this class, so no locking
      // is needed around the shared helper.
      JSON_HELPER = new GsonHelper();
      probes[3] = true;
   }

   public JsonHelperFactory() {
      boolean[] probes = (boolean[]) JsonHelperFactoryProbes.get();
      probes[0] = true;
      probes[1] = true;
   }

   public static JsonHelper getParser() {
      boolean[] probes = (boolean[]) JsonHelperFactoryProbes.get();
      JsonHelper helper = JSON_HELPER;
      probes[2] = true;
      return helper;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(694375104139206852L, "com/fenvevo/merchant/reader/network/parser/JsonHelperFactory", 4);
   }
}
