/*
 * Records a callback into a request's statistics, then returns that request's pending-ID deque,
 * setting a coverage probe after each step.
 */
package io.renbeza.client.meta.dispatch;

import java.lang.invoke.MethodHandles;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class RequestRegistry {

  public static ConcurrentLinkedDeque takePending(ActiveRequest request, CallbackRecord exec) {
    // Probe indices 0 to 3 fit the array of four that $jacocoInit requests.
    boolean[] $jacocoInit = (boolean[]) RequestRegistryProbes.get();
    $jacocoInit[0] = true;
    CallbackStatistics execStats = request.getExecStats();
    $jacocoInit[1] = true;
    execStats.record(exec);
    $jacocoInit[2] = true;
    ConcurrentLinkedDeque<Integer> pendingIds = request.getPendingIds();
    $jacocoInit[3] = true;
    return pendingIds;
  }

  /**
   * Its parameters are ignored, and JaCoCo's Offline runtime supplies the probe array.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class methodHandlers) {
    return Offline.getProbes(2175100682042838207L, "io/renbeza/client/meta/a/v", 4);
  }
}
