/*
 * Asks the user for one value in a dialog, with the title, label and kind of input taken from the
 * fragment arguments "Title", "Text" and "Type". When the user finishes editing, the text goes
 * back to the host activity through TxtListener, together with a copy of the arguments. The dialog
 * then closes. The getResult methods parse the same field on demand.
 */
package at.solsavio.add;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import at.solsavio.R;

public class EditBox extends DialogFragment implements TextView.OnEditorActionListener
{
    private EditText txEdit;
    private Bundle mParameter;

    public int getResult_Int()
    {
        // Integer.parseInt throws NumberFormatException for empty or non-integer text; the number
        // keyboard does not guarantee valid input.
        return Integer.parseInt(txEdit.getText().toString() );
    }
    public double getResult_Dec()
    {
        return Double.parseDouble(txEdit.getText().toString() );
    }
    public String getResult_Txt()
    {
        return txEdit.getText().toString();
    }

    public EditBox() {
        // Empty constructor required for DialogFragment
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.inputbox, container);
        txEdit = (EditText) view.findViewById(R.id.input_ed_Text);

        TextView lblText = (TextView) view.findViewById(R.id.input_txt_Text);

        txEdit.setOnEditorActionListener(this);
        txEdit.requestFocus();
        // Show soft keyboard automatically
        if (getDialog().getWindow() == null)
        {
        }
        else
        {
            // All argument handling sits in this branch. Without a dialog window, the title, label
            // and input type stay unset and mParameter stays null.
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            getDialog().setTitle(getArguments().getString("Title"));
            lblText.setText(getArguments().getString("Text"));
            // A copy of the arguments goes back with the text, so the activity can tell which
            // request this answer belongs to.
            mParameter = new Bundle(getArguments());
            // Type 1 gives a number keyboard and 2 a decimal one. A missing key reads as 0 and
            // falls to the text default.
            int Type = getArguments().getInt("Type");
            switch (Type)
            {
                case 1: // Integer
                    txEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 2: // Decimal
                    txEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                default: // Text
                    txEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
        }
        return view;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Return input text to activity
        TxtListener activity = (TxtListener) getActivity();
        activity.onFinishDialog(txEdit.getText().toString(), mParameter);
        this.dismiss();
        return true;
    }

    public interface TxtListener {
        void onFinishDialog(String inputText, Bundle Parameter);
    }
}
