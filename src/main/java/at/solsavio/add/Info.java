/*
 * Full-screen message screen. Its title, text and two button labels come from intent extras. An
 * Okay or Cancel label that is missing or empty hides that button. Light toggles the flashlight.
 * Okay and Cancel switch the light off, then return RESULT_OK or RESULT_CANCELED and close the
 * screen.
 */
package at.solsavio.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.buildver.FlashLight;
import at.solsavio.singleton.Common_Settings;

public class Info extends AppCompatActivity
{
    private static final String TAG = Info.class.getSimpleName();

    public Info()
    {

    }
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG,"onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.info);

        // The activity must be started with extras. Without them getExtras returns null and the
        // next line throws.
        Bundle extras = getIntent().getExtras();
        if (extras.getString("INFO_TITLE") != null)
        {
            ((TextView)findViewById(R.id.info_msg_tx_Title)).setText(extras.getString("INFO_TITLE"));
        }

        if (extras.getString("INFO_TEXT") != null)
        {
            String text = extras.getString("INFO_TEXT");
            // The marker "§CR§" becomes a line break, so "Line1§CR§Line2" shows on two lines.
            text = text.replace("§CR§", "\n");
            ((TextView)findViewById(R.id.info_msg_tx_Text)).setText(text);
        }

        // The button keeps its layout label and stays visible only when a non-empty INFO_OKAY is
        // given; null or "" hides it. INFO_CANCEL below follows the same rule.
        if (extras.getString("INFO_OKAY") != null)
        {
            if (!extras.getString("INFO_OKAY").equals("") )
            {
                ((TextView) findViewById(R.id.info__msg_tx_Okay)).setText(extras.getString("INFO_OKAY"));
            }
            else
            {
                ((TextView) findViewById(R.id.info__msg_tx_Okay)).setVisibility(View.GONE);
            }
        }
        else
        {
            ((TextView) findViewById(R.id.info__msg_tx_Okay)).setVisibility(View.GONE);
        }

        if (extras.getString("INFO_CANCEL") != null)
        {
            if (!extras.getString("INFO_CANCEL").equals("") )
            {
                ((TextView) findViewById(R.id.info_msg_tx_Cancel)).setText(extras.getString("INFO_CANCEL"));
            }
            else
            {
                ((TextView) findViewById(R.id.info_msg_tx_Cancel)).setVisibility(View.GONE);
            }
        }
        else
        {
            ((TextView) findViewById(R.id.info_msg_tx_Cancel)).setVisibility(View.GONE);
        }
    }

    protected void onDestroy()
    {
        Log.d(TAG,"onDestroy");
        super.onDestroy();
    }

    /**
     * Handles clicks on the light, Okay and Cancel views; any other id is ignored.
     */
    public void onClick(View v)
    {
        Log.i(TAG,"onClick");
        switch (v.getId())
        {
            case R.id.info_msg_tx_Light:
            {
                // Only toggles the light; the screen stays open.
                FlashLight.getInstance().turnToggle();
                break;
            }
            case R.id.info__msg_tx_Okay:
            {
                // The light is switched off before finishing, so it does not stay on after the
                // screen closes.
                FlashLight.getInstance().turnOff();
                Intent resultIntent = new Intent();
                // The result intent carries no data; the caller tells Okay from Cancel by the
                // result code alone.
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                break;
            }
            case R.id.info_msg_tx_Cancel:
            {
                FlashLight.getInstance().turnOff();
                Intent resultIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, resultIntent);
                finish();
                break;
            }
            default:
                break;
        }
    }
}
