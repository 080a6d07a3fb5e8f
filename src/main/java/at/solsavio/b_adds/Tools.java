package at.solsavio.b_adds;

import android.app.Activity;
import android.icu.util.Currency;
import android.text.TextPaint;
import android.view.inputmethod.InputMethodManager;

import java.util.Set;

public class Tools {
    /**
     * Only acts while text input is active; a view must then have focus, as its window token is
     * used.
     */
    static public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    0
            );
        }
    }

    /**
     * Finds the size, before density scaling, at which Text fits maxWidth pixels. Each pass halves
     * the step; too wide subtracts it, fitting adds it.
     */
    static public int TextSize(Activity activity, String Text, int maxWidth) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        int tmpTextSize = 200;
        int resizeValue = 200;

        // paint used to measure the text
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        // Example: 200 too wide gives size 100, step 100; fitting then gives 150, step 50. Ends once
        // the step reaches 1.
        while (resizeValue > 1) {
            textPaint.setTextSize(tmpTextSize * scale);
            // get the text bounds
            int bounds = (int) textPaint.measureText(Text);

            // determine what to do: up or down
            if (bounds > maxWidth) {
                resizeValue = resizeValue / 2;
                tmpTextSize = tmpTextSize - resizeValue;
            } else {
                resizeValue = resizeValue / 2;
                tmpTextSize = tmpTextSize + resizeValue;
            }
        }

        // the last size is not measured yet; step down until it fits
        textPaint.setTextSize(tmpTextSize * scale);
        while (tmpTextSize > 1 && (int) textPaint.measureText(Text) > maxWidth) {
            tmpTextSize--;
            textPaint.setTextSize(tmpTextSize * scale);
        }

        return tmpTextSize;
    }

    /**
     * E.g. 1.2345 at 2 places: 123.45 rounds to 123, giving 1.23.
     */
    static public double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Empty means "0". With both separators the later is decimal: "1.234,5" and "1,234.5" give
     * 1234.5; a lone comma is decimal.
     */
    static public double getDouble(String in) {
        String value = "";
        if (!in.isEmpty())
            value = in;
        else value = "0";

        int comma = value.indexOf(',');
        int dot = value.indexOf('.');
        if (comma == -1) { } //-> . Dec  simply do nothing
        else if (dot == -1) { } // && , -> dec do simply nothing
        else if (comma < dot) { //,. -> . Dec , Dausend -> remove ,
            value = value.replace(",","");
        }
        else { //.,-> , Dec . Dausend -> remove . set , to .
            value = value.replace(".","");
        }

        value = value.replace(",",".");
        double ret = Double.parseDouble(value);
        return ret;
    }

    /**
     * Same rules as getDouble, but the result is never parsed or checked.
     */
    static public String getDoubleString(String in) {
        String value = "";
        if (!in.isEmpty())
            value = in;
        else value = "0";

        int comma = value.indexOf(',');
        int dot = value.indexOf('.');
        if (comma == -1) { } //-> . Dec  simply do nothing
        else if (dot == -1) { } // && , -> dec do simply nothing
        else if (comma < dot) { //,. -> . Dec , Dausend -> remove ,
            value = value.replace(",","");
        }
        else { //.,-> , Dec . Dausend -> remove . set , to .
            value = value.replace(".","");
        }

        value = value.replace(",",".");
        return value;
    }

    /**
     * Falls back to the code as text when no currency has it.
     */
    static public String getCurrency(int NumericCode) {
        Set<Currency> currencies = Currency.getAvailableCurrencies();
        for (Currency curr : currencies) {
            if (curr.getNumericCode() == NumericCode)
                return curr.toString();
        }
        return Integer.toString(NumericCode);
    }
}
