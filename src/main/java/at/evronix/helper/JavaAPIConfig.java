/*
 * Holds the Java API version tag as a public constant; instances carry no state, and the
 * constructor only records a coverage probe.
 */
package at.evronix.helper;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class JavaAPIConfig {

	// Tag with the Java API version
	public static final String VERSION = "1.6.8";

	public JavaAPIConfig() {
		boolean[] $jacocoInit = $jacocoInit();
		$jacocoInit[0] = true;
	}

	private static transient boolean[] $jacocoData;

	/**
	 * Caches the single-slot probe array from the agent after the first lookup.
	 */
	private static boolean[] $jacocoInit() {
		boolean[] $jacocoProbes = JavaAPIConfig.$jacocoData;
		if ($jacocoProbes != null) {
			return $jacocoProbes;
		}
		$jacocoProbes = Offline.getProbes(3002550630093978064L, "at/evronix/helper/JavaAPIConfig", 1);
		JavaAPIConfig.$jacocoData = $jacocoProbes;
		return $jacocoProbes;
	}
}
