/*
 * A one-entry list holding the Italian cancellation text, with a coverage probe set before and
 * after the add.
 */
package at.elteria.helper;

import java.util.LinkedList;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

final class ItalianStrings extends LinkedList<String> {

	ItalianStrings() {
		$jacocoInit()[0] = true;
		add("Storno Transazione");
		$jacocoInit()[1] = true;
	}

	private static transient boolean[] $jacocoData;

	/**
	 * Reuses the cached two-slot probe array once set; otherwise fetches it from the JaCoCo agent
	 * and stores it.
	 */
	private static boolean[] $jacocoInit() {
		boolean[] $jacocoProbes = ItalianStrings.$jacocoData;
		if ($jacocoProbes != null) {
			return $jacocoProbes;
		}
		$jacocoProbes = Offline.getProbes(-1863625366046283952L, "at/evronix/helper/I18n$2", 2);
		ItalianStrings.$jacocoData = $jacocoProbes;
		return $jacocoProbes;
	}
}
