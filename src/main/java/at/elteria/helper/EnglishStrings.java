/*
 * A two-entry list of English texts, added in fixed order so each keeps its index; every step also
 * sets a JaCoCo coverage probe.
 */
package at.elteria.helper;

import java.util.LinkedList;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

final class EnglishStrings extends LinkedList<String> {

	EnglishStrings() {
		$jacocoInit()[0] = true;
		add("STORNO last Transaction");
		$jacocoInit()[1] = true;
		add("Transaction canceled");
		$jacocoInit()[2] = true;
	}

	private static transient boolean[] $jacocoData;

	/**
	 * Loads the three-slot probe array from the JaCoCo agent and caches it; later calls reuse the
	 * cached array.
	 */
	private static boolean[] $jacocoInit() {
		boolean[] $jacocoProbes = EnglishStrings.$jacocoData;
		if ($jacocoProbes != null) {
			return $jacocoProbes;
		}
		$jacocoProbes = Offline.getProbes(-2493561577853371180L, "at/evronix/helper/I18n$3", 3);
		EnglishStrings.$jacocoData = $jacocoProbes;
		return $jacocoProbes;
	}
}
