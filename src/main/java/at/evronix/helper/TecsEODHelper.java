/*
 * Turns a detailed end-of-day report string in a JSON-like form into a list of DetailedEODData,
 * one entry per record, reading amounts with Helper.BCDAmountToDouble and counts with
 * Integer.parseInt.
 */
package at.evronix.helper;

import at.evronix.pos.ecr.tecs.DetailedEODData;
import at.evronix.pos.ecr.zvt.Helper;

import java.util.ArrayList;
import java.util.List;

public class TecsEODHelper {
	


	/**
	 * Returns an empty list if the cleaned text does not start with {CBD:, is 13 characters or
	 * shorter, or any field fails to parse; a null input throws at the first replace, which runs
	 * before the try.
	 */
	public static List<DetailedEODData> parseDetailedTecsEODJson(String eodJson) {
		
		List<DetailedEODData> detailedEODData =  new ArrayList<DetailedEODData>();
		DetailedEODData atomic;
		eodJson = eodJson.replace("&quot;", "\"");
		// An escaped &quot; is first turned into a real quote, so this line removes both kinds and
		// keys and values are left as bare text.
		eodJson = eodJson.replace("\"", "");
		eodJson = eodJson.trim();
	
		String[] substrings;
		try {
			if(eodJson.startsWith("{CBD:")==true) {
				
				if(eodJson.length()>13) {
					// Drops the first seven and last three characters; for example
					// "{CBD:[{CB:X,DC:2}]}" becomes "CB:X,DC:2".
					eodJson = eodJson.substring(7, eodJson.length()-3);
					eodJson = eodJson.substring(0, eodJson.length());
					eodJson = eodJson.replaceAll("(?m)^[ \t]*\r?\n", "");
					// Records are split on "},{", fields on commas and key from value on a colon;
					// only the key is trimmed, and a field with no colon throws, which empties the
					// whole result.
					substrings = eodJson.split("},\\{");
					for(String sub : substrings) {
						atomic = new DetailedEODData();
						String[] data = sub.split(",");
						for(String d : data) {
							String[] sample = d.split(":");
						
							switch(sample[0].trim().toUpperCase()) {
							case "CB":
								atomic.setCardBrand(sample[1]);
								break;
							case "DA":
							    atomic.setCreditAmount(Helper.BCDAmountToDouble(sample[1]));
								break;
							case "DC":
								atomic.setCreditCount(Integer.parseInt(sample[1]));
								break;
							case "DT":
								atomic.setCreditTotal(Helper.BCDAmountToDouble(sample[1]));
								break;
							case "CC":
								atomic.setDebitCount(Integer.parseInt(sample[1]));
								break;
							case "CT":
								atomic.setDebitTotal(Helper.BCDAmountToDouble(sample[1]));
								break;
							case "TA":
								atomic.setTipAmount(Helper.BCDAmountToDouble(sample[1]));
								break;
							// Unknown keys are ignored.
							default:
								break;
							}

							
						}
						detailedEODData.add(atomic);
					}
				}
			}
		}
		catch(Exception e) {
			return new ArrayList<DetailedEODData>();
		}

		return detailedEODData;
	}
	
}
