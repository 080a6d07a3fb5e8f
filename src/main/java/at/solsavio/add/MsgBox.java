/*
 * Yes/No dialog that shows a title and message over an activity, plays a click sound on either
 * button, records 0 for No or 1 for Yes and closes. The constructor builds the layout through its
 * own onCreate() before creating the player, which is safe because the listeners only read mPlayer
 * when clicked. endDialog stores the result and then sends an empty message to the static handler,
 * if one is set, so a receiver can read getDialogResult().
 */
package at.solsavio.add;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import at.solsavio.R;
import at.solsavio.connect.MyPlayer;
import at.solsavio.singleton.Common_Settings;

public class MsgBox extends Dialog {

    private    static final String TAG = MsgBox.class.getSimpleName();
    private    AppCompatActivity mContext;
    private    int dialogResult;
    /**
     * Static, so one handler is shared by every MsgBox instance.
     */
    private    static Handler mHandler;
    protected  MyPlayer mPlayer;

    public MsgBox(AppCompatActivity context, String Title, String Text) {
        super(context);
        mContext = context;
        setOwnerActivity(context);
        onCreate();
        // Objekt anlegen
        mPlayer = new MyPlayer(context);
        setTitle(Title);
        ((TextView) findViewById(R.id.msgbox_tx_Text)).setText(Text);
    }

    public int getDialogResult() {
        return dialogResult;
    }

    private void setDialogResult(int dialogResult) {
        this.dialogResult = dialogResult;
    }

    public void onCreate() {
        Log.d(TAG, "onCreate");
        setContentView(R.layout.msgbox);
        Common_Settings.getInstance().setScreen(mContext);

        // The background is white when getScreen_Thema() is true, otherwise black.
        if (Common_Settings.getInstance().getScreen_Thema()) {
            findViewById(R.id.msgbox_rlay).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        else {
            findViewById(R.id.msgbox_rlay).setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
        }

        findViewById(R.id.msgbox_tx_No).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                Log.i(TAG, "onClick");
                mPlayer.ButtonClick();
                endDialog(0);
            }
        });

        findViewById(R.id.msgbox_tx_Yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                Log.i(TAG, "onClick");
                mPlayer.ButtonClick();
                endDialog(1);
            }
        });
    }

    private void endDialog(int result) {
        Log.i(TAG, "endDialog - "+result);
        this.dismiss();
        // The result is stored before the message is sent, so a handler reading getDialogResult()
        // sees the new value.
        this.setDialogResult(result);
        if (mHandler != null) {
            Message m=mHandler.obtainMessage();
            mHandler.sendMessage(m);
        }
     }
}
