/*
 * Shows a spinner of App2App provider names from the set_pt_app2app array and saves the chosen
 * provider into the shared Common_PayTerminal singleton. Each time the view is built it preselects
 * the entry equal to the stored terminal type, so a provider saved earlier shows up again. Save,
 * called by the settings screen with the selected terminal type, writes the provider name as the
 * new type plus preset printer flags.
 */
package at.solsavio.settings.payterminal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import at.solsavio.R;
import at.solsavio.singleton.Common_PayTerminal;

public class PT_App2AppFrag extends Fragment {
    private static final String TAG = PT_App2AppFrag.class.getSimpleName();
    private View view;
    /**
     * Used as the context for the spinner adapter.
     */
    private final Activity mParent;
    private boolean isSet = false;
    private Spinner pt_app2app_typ;

    public PT_App2AppFrag(Activity parent)
    {
        super();
        mParent = parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pt_app2app, container,false);
        pt_app2app_typ = (Spinner) view.findViewById(R.id.pt_app2app_typ);

        pt_app2app_typ.setAdapter(new ArrayAdapter(mParent, R.layout.spinner_item_def, getResources().getStringArray(R.array.set_pt_app2app)));

        // The view is rebuilt whenever this page is swapped back in, so the selection is reread
        // from the singleton rather than kept from an unsaved choice.
        selectTyp();

        pt_app2app_typ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Exact string match. A stored type such as "ZVT" matches no provider, so the spinner keeps
     * its default first entry.
     */
    private void selectTyp(){
        String typ = Common_PayTerminal.getInstance().getTyp();

        for (int i = 0; i < pt_app2app_typ.getCount(); i++) {
            if (pt_app2app_typ.getItemAtPosition(i).equals(typ)) {
                pt_app2app_typ.setSelection(i);
                return;
            }
        }
    }

    /**
     * Acts only for "App2App". It stores the chosen provider name as the terminal type, so the
     * type no longer reads "App2App". It also sets preset printer flags: CardComplete has a
     * printer and prints both receipts, while SumUp, Renbeza and gpTom have none and print only
     * the customer receipt. Any other name keeps the earlier flags.
     */
    public void Save(String typ)
    {
        if (!typ.equals("App2App")){
            return;
        }

        String app2app = String.valueOf(pt_app2app_typ.getSelectedItem());

        // For example, choosing "SumUp" makes the stored type "SumUp", which is what selectTyp
        // matches on the next visit.
        Common_PayTerminal.getInstance().setTyp(app2app);

        //Vordefinierte Werte
        if (app2app.equals("CardComplete")) {
            Common_PayTerminal.getInstance().setHasPrinter(true);
            Common_PayTerminal.getInstance().setPrintKundenbeleg(true);
            Common_PayTerminal.getInstance().setPrintHaendlerbeleg(true);
        }

        // The names are distinct, so at most one of these blocks runs per call.
        if (app2app.equals("SumUp")) {
            Common_PayTerminal.getInstance().setHasPrinter(false);
            Common_PayTerminal.getInstance().setPrintKundenbeleg(true);
            Common_PayTerminal.getInstance().setPrintHaendlerbeleg(false);
        }

        if (app2app.equals("Renbeza")) {
            Common_PayTerminal.getInstance().setHasPrinter(false);
            Common_PayTerminal.getInstance().setPrintKundenbeleg(true);
            Common_PayTerminal.getInstance().setPrintHaendlerbeleg(false);
        }

        if (app2app.equals("gpTom")) {
            Common_PayTerminal.getInstance().setHasPrinter(false);
            Common_PayTerminal.getInstance().setPrintKundenbeleg(true);
            Common_PayTerminal.getInstance().setPrintHaendlerbeleg(false);
        }
    }
}
