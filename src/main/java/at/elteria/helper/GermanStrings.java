/*
 * A three-entry list of German texts, added in fixed order so callers reading by index always get
 * the same positions.
 */
package at.elteria.helper;

import java.util.LinkedList;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

final class GermanStrings extends LinkedList<String> {

	GermanStrings() {
		$jacocoInit()[0] = true;
		add("STORNO letzte");
		$jacocoInit()[1] = true;
		add("Transaktion");
		$jacocoInit()[2] = true;
		add("Transaktion storniert");
		$jacocoInit()[3] = true;
	}

	private static transient boolean[] $jacocoData;

	/**
	 * Loads the four-slot probe array from the JaCoCo agent and caches it in the static field;
	 * later calls reuse the cached array.
	 */
	private static boolean[] $jacocoInit() {
		boolean[] $jacocoProbes = GermanStrings.$jacocoData;
		if ($jacocoProbes != null) {
			return $jacocoProbes;
		}
		$jacocoProbes = Offline.getProbes(23092370871455247L, "at/evronix/helper/I18n$1", 4);
		GermanStrings.$jacocoData = $jacocoProbes;
		return $jacocoProbes;
	}
}
