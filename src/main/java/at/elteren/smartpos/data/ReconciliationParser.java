/*
 * Turns the RECON_DATA={...} block of a terminal text reply into a normalized JSON string. It
 * follows the same path as the end-of-day parsing: regex capture, re-wrapping in braces, and a
 * JSONObject read. Per-brand CBD entries are then copied into cardtypeData and the totals are
 * copied after them. This parser also copies a trace number, a receipt-number range and a
 * currency. Every failure path that the code checks ends in null, and int2float here treats small
 * negative amounts through a separate step.
 */
package at.elteren.smartpos.data;

import at.elteren.smartpos.log.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReconciliationParser {

    /**
     * The argument must not be null, because contains is called on it first. Returns null when the
     * marker is absent, the regex finds no match, the capture is empty, or a JSONException is
     * thrown.
     */
    static String parse(String reconciliation) {
        Log.LOG().debug("Parsing 'reconciliation': " + reconciliation);
        if (reconciliation.contains("RECON_DATA=")) {
            // The greedy .+ reaches the last closing brace on the same line, so nested CBD objects
            // stay in the capture. The block cannot span line breaks.
            Pattern pattern = Pattern.compile("RECON_DATA=\\{(.+)\\}");
            Matcher matcher = pattern.matcher(reconciliation);
            if (!matcher.find())
                return null;

            String data = matcher.group(1);
            if (data == null || data.isEmpty())
                return null;
            // Restores the outer braces that the capture group leaves out, so the text parses as
            // one JSON object.
            data = "{" + data + "}";

            try {
                JSONObject reconDataInput = new JSONObject(data);
                JSONObject reconDataOutput = new JSONObject();
                JSONArray outputArray = new JSONArray();
                if (reconDataInput.has("CBD")) {
                    JSONArray cardBrandDataArray = reconDataInput.getJSONArray("CBD");

                    for (int i = 0; i < cardBrandDataArray.length(); i++) {
                        JSONObject cardData = (JSONObject) cardBrandDataArray.get(i);
                        JSONObject cardDataOutput = new JSONObject();
                        if (cardData.has("CB")) {
                            String cardBrandAID = (String) cardData.get("CB");
                            // "VISA:A0001" yields cardProviderName "VISA" and cardAID "A0001".
                            // Without exactly one colon, only the first piece is kept and an empty
                            // cardID is written in place of cardAID.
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
                            // Amounts are integers in hundredths and become two-decimal values,
                            // e.g. 250 becomes 2.50, while counts such as DC stay plain integers.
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
                // The array is written even without CBD in the input, so consumers always find
                // cardtypeData, empty in that case.
                reconDataOutput.put("cardtypeData", outputArray);

                if (reconDataInput.has("DCS")) {
                    int numberOfDebitSum = (int) reconDataInput.get("DCS");
                    reconDataOutput.put("numberOfDebitSum", numberOfDebitSum);
                }

                if (reconDataInput.has("DAS")) {
                    int debitAmountSum = (int) reconDataInput.get("DAS");
                    reconDataOutput.put("debitAmountSum", int2float(debitAmountSum));
                }

                if (reconDataInput.has("TAS")) {
                    int tipSum = (int) reconDataInput.get("TAS");
                    reconDataOutput.put("tipSum", int2float(tipSum));
                }

                if (reconDataInput.has("DTS")) {
                    int debitSum = (int) reconDataInput.get("DTS");
                    reconDataOutput.put("debitSum", int2float(debitSum));
                }

                if (reconDataInput.has("CCS")) {
                    int numberOfCreditSum = (int) reconDataInput.get("CCS");
                    reconDataOutput.put("numberOfCreditSum", numberOfCreditSum);
                }

                if (reconDataInput.has("CTS")) {
                    int creditAmountSum = (int) reconDataInput.get("CTS");
                    reconDataOutput.put("creditAmountSum", int2float(creditAmountSum));
                }

                // RTN, FRN and TRN are copied as plain integers and CUR as a string, with no
                // decimal conversion. Of the two parsers, only this one writes these four keys.
                if (reconDataInput.has("RTN")) {
                    int reconciliationTraceNum = (int) reconDataInput.get("RTN");
                    reconDataOutput.put("reconciliationTraceNum", reconciliationTraceNum);
                }

                if (reconDataInput.has("FRN")) {
                    int fromReceiptNumber = (int) reconDataInput.get("FRN");
                    reconDataOutput.put("fromReceiptNumber", fromReceiptNumber);
                }

                if (reconDataInput.has("TRN")) {
                    int toReceiptNumber = (int) reconDataInput.get("TRN");
                    reconDataOutput.put("toReceiptNumber", toReceiptNumber);
                }

                if (reconDataInput.has("CUR")) {
                    String currency = (String) reconDataInput.get("CUR");
                    reconDataOutput.put("currency", currency);
                }

                return reconDataOutput.toString();

            } catch (JSONException e) {
                return null;
            }

        }

        return null;
    }

    // Inserts a decimal point before the last two digits (e.g. 1234 -> 12.34)
    private static Float int2float(int number) {
        // Values from -1 to -9 are negated, converted and negated back: -5 becomes 5, then "0.05",
        // then -0.05. Without this step "-5" would reach the two-character branch and form "0.-5",
        // which Float.valueOf rejects.
        if (number < 0 && number > -10)
            return -int2float(-number);
        // The decimal point is placed in the text itself: 7 gives "0.07", 45 gives "0.45", 1234
        // gives "12.34" and -150 gives "-1.50".
        String num = Integer.toString(number);
        String temp;
        if (num.length() == 0)
            temp = "0.00";
        else if (num.length() == 1)
            temp = "0.0" + num;
        else if (num.length() == 2)
            temp = "0." + num;
        else
            temp = num.substring(0, num.length() - 2) + "." + num.substring(num.length() - 2);
        return Float.valueOf(temp);
    }
}
