/*
 * Turns the EOD_DATA={...} block found in a terminal text reply into a normalized JSON string.
 * parse pulls the braced text out with a regex and reads it as a JSONObject. It then copies each
 * per-card-brand entry of the CBD array into a cardtypeData array under longer key names, and
 * after that copies the overall totals. int2float turns integer amounts into values with two
 * decimal places. Each failure path that the code checks, including a JSONException, ends in null,
 * so callers must treat null as "no usable data".
 */
package at.elteren.smartpos.data;

import at.elteren.smartpos.log.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EndOfDayParser {

    /**
     * The argument must not be null, because contains is called on it first. Returns null when the
     * marker is absent, the regex finds no match, the capture is empty, or the JSON library
     * rejects the text.
     */
    static String parse(String endOfDay) {
        Log.LOG().debug("Parsing 'end of day': " + endOfDay);
        if (endOfDay.contains("EOD_DATA=")) {
            // The greedy .+ runs to the last closing brace on the same line, so nested objects in
            // the block stay inside the capture. Because . does not match line breaks, the whole
            // block must sit on one line.
            Pattern pattern = Pattern.compile("EOD_DATA=\\{(.+)\\}");
            Matcher matcher = pattern.matcher(endOfDay);
            if (!matcher.find())
                return null;

            String data = matcher.group(1);
            if (data == null || data.isEmpty())
                return null;
            // The regex capture leaves out the outer braces, so they are added back to form a JSON
            // object literal.
            data = "{" + data + "}";

            try {
                JSONObject eodDataInput = new JSONObject(data);
                JSONObject eodDataOutput = new JSONObject();
                JSONArray outputArray = new JSONArray();
                if (eodDataInput.has("CBD")) {
                    JSONArray cardBrandDataArray = eodDataInput.getJSONArray("CBD");

                    for (int i = 0; i < cardBrandDataArray.length(); i++) {
                        JSONObject cardData = (JSONObject) cardBrandDataArray.get(i);
                        JSONObject cardDataOutput = new JSONObject();
                        if (cardData.has("CB")) {
                            String cardBrandAID = (String) cardData.get("CB");
                            // A CB value like "VISA:A0001" splits into the provider name "VISA"
                            // and the AID "A0001". With no colon, or with more than one, only the
                            // first piece is kept as the provider, and an empty cardID is written
                            // instead of cardAID.
                            String temp[] = cardBrandAID.split(":");
                            if (temp.length > 0)
                                cardDataOutput.put("cardProviderName", temp[0]);
                            if (temp.length == 2)
                                cardDataOutput.put("cardAID", temp[1]);
                            else
                                cardDataOutput.put("cardID", "");
                        }

                        if (cardData.has("DC")) {
                            int numberOfDebit = (int) cardData.get("DC");
                            cardDataOutput.put("numberOfDebit", numberOfDebit);
                        }

                        if (cardData.has("DA")) {
                            int debitAmount = (int) cardData.get("DA");
                            // Amounts arrive as integers in hundredths and are converted, e.g.
                            // 1234 becomes 12.34; counts such as DC are copied unchanged.
                            cardDataOutput.put("debitAmount", int2float(debitAmount));
                        }

                        if (cardData.has("TA")) {
                            int tip = (int) cardData.get("TA");
                            cardDataOutput.put("tip", int2float(tip));
                        }

                        if (cardData.has("DT")) {
                            int debitTotal = (int) cardData.get("DT");
                            cardDataOutput.put("debitTotal", int2float(debitTotal));
                        }

                        if (cardData.has("CC")) {
                            int numberOfCredit = (int) cardData.get("CC");
                            cardDataOutput.put("numberOfCredit", numberOfCredit);
                        }

                        if (cardData.has("CT")) {
                            int creditTotal = (int) cardData.get("CT");
                            cardDataOutput.put("creditTotal", int2float(creditTotal));
                        }

                        outputArray.put(cardDataOutput);
                    }
                }
                // cardtypeData is written even when CBD is missing, so the output always holds the
                // array, empty in that case.
                eodDataOutput.put("cardtypeData", outputArray);

                if (eodDataInput.has("DCS")) {
                    int numberOfDebitSum = (int) eodDataInput.get("DCS");
                    eodDataOutput.put("numberOfDebitSum", numberOfDebitSum);
                }

                if (eodDataInput.has("DAS")) {
                    int debitAmountSum = (int) eodDataInput.get("DAS");
                    eodDataOutput.put("debitAmountSum", int2float(debitAmountSum));
                }

                if (eodDataInput.has("TAS")) {
                    int tipSum = (int) eodDataInput.get("TAS");
                    eodDataOutput.put("tipSum", int2float(tipSum));
                }

                if (eodDataInput.has("DTS")) {
                    int debitSum = (int) eodDataInput.get("DTS");
                    eodDataOutput.put("debitSum", int2float(debitSum));
                }

                if (eodDataInput.has("CCS")) {
                    int numberOfCreditSum = (int) eodDataInput.get("CCS");
                    eodDataOutput.put("numberOfCreditSum", numberOfCreditSum);
                }

                if (eodDataInput.has("CTS")) {
                    int creditAmountSum = (int) eodDataInput.get("CTS");
                    eodDataOutput.put("creditAmountSum", int2float(creditAmountSum));
                }

                return eodDataOutput.toString();

            } catch (JSONException e) {
                return null;
            }

        }

        return null;
    }

    // Inserts a decimal point before the last two digits (e.g. 1234 -> 12.34)
    private static Float int2float(int number) {
        // Works on the decimal text rather than dividing. Short numbers are padded: 7 gives
        // "0.07", 45 gives "0.45", and -5 gives "-0.05" through the minus-sign check, while -150
        // becomes "-1.50". The result is a Float, so amounts are held to float precision.
        String num = Integer.toString(number);
        String temp;
        if (num.length() == 0)
            temp = "0.00";
        else if (num.length() == 1)
            temp = "0.0" + num;
        else if (num.length() == 2)
            temp = num.startsWith("-") ? "-0.0" + num.substring(1) : "0." + num;
        else
            temp = num.substring(0, num.length() - 2) + "." + num.substring(num.length() - 2);
        return Float.valueOf(temp);
    }
}
