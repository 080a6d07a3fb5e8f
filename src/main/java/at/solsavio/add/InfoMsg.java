/*
 * Full-screen activity that shows a title, a message and optional Okay/Cancel buttons taken from
 * intent extras, then after resume resizes the message font so its longest line fits the screen
 * width. onCreate reads the extras and keeps a payment template and amount in fields, onPostResume
 * sizes the text, and onClick either finishes with RESULT_OK or RESULT_CANCELED, toggles the
 * flashlight, or, when an amount is set, opens a picker that splits the amount among 1 to 50
 * people and rewrites the message from the template.
 */
package at.solsavio.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.b_adds.Tools;
import at.solsavio.buildver.FlashLight;
import at.solsavio.singleton.Common_Settings;

public class InfoMsg  extends AppCompatActivity {
    private static final String TAG = InfoMsg.class.getSimpleName();
    /**
     * Template with §CR§ line breaks and a §BETRAG§ placeholder, filled in after the split dialog;
     * it stays empty unless the PAY_TEXT extra is given, in which case a split clears the message.
     */
    private String    PAY_TEXT="";
    /**
     * Amount to split; the tap-to-split dialog only opens when it is above zero.
     */
    private double    PAY_VAL=0;
    private TextView  myTextView;

    @Override
    protected void onPostResume () {
        Log.d(TAG, "onPostResume");
        super.onPostResume();
        // Measures with unspecified constraints, since a measure spec of 0 means UNSPECIFIED with
        // size 0.
        myTextView.measure(0, 0);

        String mystr = "";
        String[] viewTextLines = myTextView.getText().toString().split("\\n");

        // Find the longest line of the text
        for (int i=0; i<viewTextLines.length; i++) {
            // Only strictly longer lines replace the candidate, so on ties the first longest line
            // wins; for empty text mystr stays empty, its bounds width is 0 and the search below
            // climbs to just under 100.
            if (mystr.length() >= viewTextLines[i].length()) {
            } else {
                mystr = viewTextLines[i];
            }
        }

        Display display = getWindowManager().getDefaultDisplay();
        @SuppressLint("NewApi") Point size = new Point();
        display.getSize(size);
        // The target is the full display width in pixels, not the text view's own width.
        int txtwidth = size.x;
        float my_multiplier=getResources().getDisplayMetrics().density;

        Paint mTestPaint;
        mTestPaint = new Paint();
        mTestPaint.setLinearText(true);
        mTestPaint.set(myTextView.getPaint());
        int desired_width= txtwidth - myTextView.getPaddingLeft() - myTextView.getPaddingRight();

        // Binary search over a reasonable range of values from 2 to 100.
        float hi = 100;
        float lo = 2;
        final float threshold = 0.5f; // How close we have to be.
        Rect bounds = new android.graphics.Rect();
        // Each pass halves the 2..100 interval, so from a span of 98 it takes 8 passes to reach
        // 0.5 or less; lo is only ever moved to a size whose bounds are narrower than
        // desired_width.
        while((hi - lo) > threshold) {
            float size1 = (hi+lo)/2;
            mTestPaint.setTextSize(size1);
            mTestPaint.getTextBounds(mystr, 0, mystr.length(), bounds);
            if(bounds.width() >= desired_width)
                hi = size1; // Shrink the font size.
            else
                lo = size1; // Increase the font size.
        } // Exit loop with lo set to the largest fitting font size.
        // lo is in pixels while setTextSize(float) takes scaled pixels, so it is divided by
        // density and cut to 80%: with density 2 and lo 40 the view gets 40 / 2 * 0.8 = 16.
        myTextView.setTextSize(lo / my_multiplier*0.8f); // Just to be extra, extra safe.
    }

    @Override
    protected void onCreate(Bundle Parameter) {
        Log.d(TAG, "onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(Parameter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.info_msg);

        Bundle extras = getIntent().getExtras();
        myTextView = findViewById(R.id.info_msg_tx_Text);

        // Without extras the layout's defaults stay and both buttons remain visible.
        if (extras != null) {
            if (extras.getString("INFO_TITLE") != null) {
                ((TextView) findViewById(R.id.info_msg_tx_Title)).setText(extras.getString("INFO_TITLE"));
            }
            if (extras.getString("INFO_TEXT") != null) {
                // §CR§ in the text stands for a line break.
                myTextView.setText(extras.getString("INFO_TEXT", "").replace("§CR§", "\n"));
            }
            // A missing or empty INFO_OKAY hides the Okay button, and INFO_CANCEL below follows
            // the same rule for Cancel.
            if (extras.getString("INFO_OKAY")!= null) {
                if (!extras.getString("INFO_OKAY", "").equals("")) {
                    ((TextView) findViewById(R.id.info__msg_tx_Okay)).setText(extras.getString("INFO_OKAY"));
                }
                else {
                    findViewById(R.id.info__msg_tx_Okay).setVisibility(View.GONE);
                }
            }
            else {
                findViewById(R.id.info__msg_tx_Okay).setVisibility(View.GONE);
            }
            if (extras.getString("INFO_CANCEL")!= null) {
                if (!extras.getString("INFO_CANCEL", "").equals("")) {
                    ((TextView) findViewById(R.id.info_msg_tx_Cancel)).setText(extras.getString("INFO_CANCEL"));
                }
                else {
                    findViewById(R.id.info_msg_tx_Cancel).setVisibility(View.GONE);
                }
            }
            else {
                findViewById(R.id.info_msg_tx_Cancel).setVisibility(View.GONE);
            }

            if (extras.getString("PAY_TEXT") != null) {
                PAY_TEXT = extras.getString("PAY_TEXT");
            }
            if (extras.getString("PAY_VAL") != null) {
                PAY_VAL  = Tools.getDouble(extras.getString("PAY_VAL"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Dispatches on the clicked view's id. Okay and Cancel switch the flashlight off before
     * finishing with an empty result intent, so the caller only sees the result code.
     */
    public void onClick(View v) {
        Log.i(TAG, "onClick");
        switch (v.getId()) {
            case R.id.info__msg_tx_Okay: {
                FlashLight.getInstance().turnOff();
                Intent resultIntent = new Intent();
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                break;
            }
            case R.id.info_msg_tx_Light:
                FlashLight.getInstance().turnToggle();
                break;
            case R.id.info_msg_tx_Cancel: {
                FlashLight.getInstance().turnOff();
                Intent resultIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, resultIntent);
                finish();
                break;
            }
            case R.id.info_msg_tx_Text:
                // The negated test also skips the dialog when PAY_VAL is NaN, not only when it is
                // zero or negative.
                if (! (PAY_VAL>0)) {
                    break;
                }

                AlertDialog.Builder d = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.number_pref, null);
                d.setTitle("Betrag teilen");
                // %.2f follows the default locale, so the decimal separator may be a comma.
                d.setMessage(String.format("%.2f",PAY_VAL));
                d.setView(dialogView);

                final NumberPicker numberPicker = dialogView.findViewById(R.id.num_pref_NumPicker);
                // The people count is limited to 1..50, and the wheel does not wrap from 50 back
                // to 1.
                numberPicker.setMaxValue(50);
                numberPicker.setMinValue(1);
                numberPicker.setWrapSelectorWheel(false);
                numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.d(TAG, "onValueChange: ");
                    }
                });

                d.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int value    = numberPicker.getValue();
                            Log.i(TAG, "onClick: "+ value);
                            // For more than one person the placeholder shows the split, e.g.
                            // PAY_VAL 30 and value 4 give "30.00 / 4 = 7.50"; for one person it
                            // shows only the amount. The whole message is replaced by PAY_TEXT,
                            // not by the INFO_TEXT shown at start.
                            if (value>1) {
                                myTextView.setText(PAY_TEXT.replace("§CR§", "\n").replace("§BETRAG§", String.format("%.2f", PAY_VAL)+" / "+value+" = "+String.format("%.2f", PAY_VAL/value)));
                            }
                            else {
                                myTextView.setText(PAY_TEXT.replace("§CR§", "\n").replace("§BETRAG§", String.format("%.2f", PAY_VAL)));
                            }
                        }
                    });

                // The negative button adds no action; the dialog just closes.
                d.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog alertDialog = d.create();
                alertDialog.show();

                break;
            default:
                break;
        }
     }
}
