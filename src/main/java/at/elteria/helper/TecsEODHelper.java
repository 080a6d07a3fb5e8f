/*
 * Turns an end-of-day text from the terminal into a list of DetailedEODData, one per item. It
 * unescapes HTML quotes, strips all quotes, cuts off the wrapper and splits each brace-delimited
 * item into comma-separated KEY:VALUE pairs. Each key picks the setter to call: amounts go through
 * Helper.BCDAmountToDouble, counts through Integer.parseInt, and the brand is stored as given. Any
 * failure inside the parsing yields an empty list rather than a partial one.
 */
package at.elteria.helper;

import at.elteria.pos.ecr.tecs.DetailedEODData;
import at.elteria.pos.ecr.zvt.Helper;

import java.util.ArrayList;
import java.util.List;

public class TecsEODHelper {
    public TecsEODHelper() {

    }

    public static List<DetailedEODData> parseDetailedTecsEODJson(String eod) {
        List<DetailedEODData> detailedEODData = new ArrayList<DetailedEODData>();
        // eod must be non-null; these replacements run before the try, so a null throws to the
        // caller instead of producing an empty list.
        eod = eod.replace("&quot;","\"");
        eod = eod.replace("\"","").trim();

        try {
            // Text that does not start with {CBD: once quotes are removed leaves the list empty.
            if(!eod.startsWith("{CBD:")) {
                //no data
            } else {
                // A text of 13 characters or fewer is taken as holding no items and also returns
                // an empty list.
                if(eod.length() > 13) { //has items
                    // cut the leading 7 and trailing 3 wrapper characters
                    eod = eod.substring(7,eod.length()-"{}}".length());
                    eod = eod.substring(0,eod.length());
                    // Blank lines are removed so their line breaks do not end up inside keys or
                    // values.
                    eod = eod.replaceAll("(?m)^[ \t]*\r?\n", "");

                    // Items are separated by },{ so a body such as DC:2,CB:X},{DC:5,CB:Y gives two
                    // items, each producing one DetailedEODData.
                    String[] items = eod.split("},\\{");
                    for(String item : items) {
                        DetailedEODData eodData = new DetailedEODData();
                        String[] properties = item.split(",");

                        for(String pr : properties) {
                            // Splitting on a colon keeps only the text up to any second colon as
                            // the value. Keys are matched trimmed and upper-cased, unknown keys
                            // are ignored, and a pair with no colon throws when prIt[1] is read.
                            String[] prIt = pr.split(":");

                            switch (prIt[0].trim().toUpperCase()) {
                                case "DT":
                                    eodData.setCreditTotal(Helper.BCDAmountToDouble(prIt[1]));
                                    break;

                                case "CT":
                                    eodData.setDebitTotal(Helper.BCDAmountToDouble(prIt[1]));
                                    break;
                                case "DC":
                                    eodData.setCreditCount(Integer.parseInt(prIt[1]));
                                    break;

                                case "DA":
                                    eodData.setCreditAmount(Helper.BCDAmountToDouble(prIt[1]));
                                    break;
                                case "CC":
                                    eodData.setDebitCount(Integer.parseInt(prIt[1]));
                                    break;
                                case "CB":
                                    eodData.setCardBrand(prIt[1]);
                                    break;

                                case "TA":
                                    eodData.setTipAmount(Helper.BCDAmountToDouble(prIt[1]));
                                    break;
                            }
                        }

                        detailedEODData.add(eodData);
                    }
                }
            }
        } catch (Exception ex) {
            // Any error, such as a missing value, a non-numeric count or a failed BCD conversion,
            // discards the items already parsed.
            detailedEODData = new ArrayList<DetailedEODData>();
        }

        return detailedEODData;
    }
}
