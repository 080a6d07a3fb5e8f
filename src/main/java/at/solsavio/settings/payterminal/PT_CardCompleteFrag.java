package at.solsavio.settings.payterminal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import at.solsavio.R;
import at.solsavio.singleton.Common_PayTerminal;

/**
 * Holds three switches for whether the terminal has a printer and whether customer and merchant
 * receipts are printed. The first start of a fragment instance fills them from the
 * Common_PayTerminal singleton when the current type is CardComplete, otherwise all on. Save
 * writes the switch states back only for the type "CardComplete".
 */
public class PT_CardCompleteFrag extends Fragment {
    private View view;
    private final Activity mParent;
    private boolean isSet = false;
    private SwitchCompat
            pt_cardcomplete_sw_printer,
            pt_cardcomplete_sw_printer_customer,
            pt_cardcomplete_sw_printer_merch;

    public PT_CardCompleteFrag(Activity parent)
    {
        super();
        mParent = parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pt_cardcomplete, container,false);
        findCtrl();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // isSet lives on the fragment, not the view, so only the first start of this instance
        // fills the switches; later starts leave them as they are.
        if (!isSet) {
            setDefault();
        }
    }

    private void findCtrl() {
        pt_cardcomplete_sw_printer = (SwitchCompat) view.findViewById(R.id.pt_cardcomplete_sw_printer);
        pt_cardcomplete_sw_printer_customer = (SwitchCompat) view.findViewById(R.id.pt_cardcomplete_sw_printer_customer);
        pt_cardcomplete_sw_printer_merch = (SwitchCompat) view.findViewById(R.id.pt_cardcomplete_sw_printer_merch);
    }

    private void setDefault()
    {
        if (Common_PayTerminal.getInstance().Type() == Common_PayTerminal.PayType.CardComplete) {
            pt_cardcomplete_sw_printer.setChecked(Common_PayTerminal.getInstance().getHasPrinter());
            pt_cardcomplete_sw_printer_customer.setChecked(Common_PayTerminal.getInstance().getPrintKundenbeleg());
            pt_cardcomplete_sw_printer_merch.setChecked(Common_PayTerminal.getInstance().getPrintHaendlerbeleg());
        } else {
            // With another type active, all three switches start on, the same values the App2App
            // page presets for CardComplete.
            pt_cardcomplete_sw_printer.setChecked(true);
            pt_cardcomplete_sw_printer_customer.setChecked(true);
            pt_cardcomplete_sw_printer_merch.setChecked(true);
        }

        isSet = true;
    }

    public void Save(String typ) {
        // Exact, case-sensitive comparison; every other type leaves the singleton untouched.
        if (!typ.equals("CardComplete")){
            return;
        }

        Common_PayTerminal.getInstance().setHasPrinter(pt_cardcomplete_sw_printer.isChecked());
        Common_PayTerminal.getInstance().setPrintKundenbeleg(pt_cardcomplete_sw_printer_customer.isChecked());
        Common_PayTerminal.getInstance().setPrintHaendlerbeleg(pt_cardcomplete_sw_printer_merch.isChecked());
    }
}
