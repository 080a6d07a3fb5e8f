package at.solsavio.settings.payterminal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import at.solsavio.R;
import at.solsavio.singleton.Common_PayTerminal;
import at.solsavio.singleton.Common_Settings;

/**
 *  Settings für AndroidPOS + Payterminal (ZVT)<br/>
 *  <table>
 * 	<tr><td>Einstellungen für ZVT</td></tr>
 * 	<tr><td>IP-Adresse</td><td>Ip für das Payterminal</td></tr>
 * 	<tr><td>Port</td><td>Ziel Portadresse</td></tr>
 * 	<tr><td>Eigen Drucker</td><td>Das PayTerminal hat einen Drucker</td></tr>
 * 	<tr><td>Drucke Kundenbeleg</td><td>Drucke einen Beleg für den Kunden</td></tr>
 * 	<tr><td>Drucke Händlerbeleg</td><td>Drucke einen Beleg für den Händler</td></tr>
 * 	</table>
 *
 */

public class PT_ZVTFrag extends Fragment {

	/** Eine Referenz auf das Elternactivity */
	private final Activity mParent;
	
	private View view = null;
    /** IP-Value Eintrag */
    private EditText pt_zvt_ed_ip = null;
    /** Port-Value Eintrag */
    private EditText pt_zvt_ed_port = null;

    private SwitchCompat pt_zvt_sw_printer = null;
    private SwitchCompat pt_zvt_sw_printer_customer = null;
    private SwitchCompat pt_zvt_sw_printer_merch = null;

    /**
     * Makes setDefault run only on the first onStart of this instance, so user edits survive a
     * stop and restart.
     */
    private boolean isSet = false;

    /**
     * Konstruktor
     *
     * @param mParent = Activity
     */
    public PT_ZVTFrag(Activity mParent){
    	this.mParent = mParent;
    }

    /**
     * Leerer Konstruktor für die Wiederherstellung durch das Framework
     */
    public PT_ZVTFrag(){
    	this(null);
    }
 
    /**
     * Diese Methode wird automatisch nach dem Create auf gerufen um das Ansicht zu Inflaten
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pt_zvt, container, false);
        findCtrl();
        return view;
    }

    /**
     * Diese Methode wird beim Starten des Fragments aufgerufen
     */
    @Override
    public void onStart(){
        super.onStart();
        if (!isSet) {
        	setDefault();
        }
    }

    /**
     * Findet alle Benötigten Views damit man darauf arbeiten kann
     */
    private void findCtrl() {
    	pt_zvt_ed_ip = view.findViewById(R.id.pt_zvt_ed_ip);
    	pt_zvt_ed_port = view.findViewById(R.id.pt_zvt_ed_port);

    	pt_zvt_sw_printer = view.findViewById(R.id.pt_zvt_sw_printer);
    	pt_zvt_sw_printer_customer = view.findViewById(R.id.pt_zvt_sw_printer_customer);
    	pt_zvt_sw_printer_merch = view.findViewById(R.id.pt_zvt_sw_printer_merch);

    }

	/**
	 * Setzt die Daten, abhängig vom gewählten PayTyp<br/>
	 */
	private void setDefault(){
		String IP="";
		// getIPAdr must not return null, because isEmpty is called on it below.
		IP = Common_PayTerminal.getInstance().getIPAdr();
		// Stored values are only reused when ZVT is the configured type. An empty stored IP falls
		// back to getIPPart.
		if(Common_PayTerminal.getInstance().Type() == Common_PayTerminal.PayType.ZVT){
			if(!IP.isEmpty()) {
				pt_zvt_ed_ip.setText(IP);
			}else{
				pt_zvt_ed_ip.setText(Common_Settings.getInstance().getIPPart());
			}
			pt_zvt_ed_port.setText(String.valueOf(Common_PayTerminal.getInstance().getPort()));
			pt_zvt_sw_printer.setChecked(Common_PayTerminal.getInstance().getHasPrinter());
			pt_zvt_sw_printer_customer.setChecked(Common_PayTerminal.getInstance().getPrintKundenbeleg());
			pt_zvt_sw_printer_merch.setChecked(Common_PayTerminal.getInstance().getPrintHaendlerbeleg());
		}else{
			// Coming from another type, ZVT starts with the resource port and all three printer
			// switches on.
			pt_zvt_ed_ip.setText(Common_Settings.getInstance().getIPPart());
			pt_zvt_ed_port.setText(getResources().getText(R.string.pt_zvt_ed_port));
			pt_zvt_sw_printer.setChecked(true);
			pt_zvt_sw_printer_customer.setChecked(true);
			pt_zvt_sw_printer_merch.setChecked(true);
		}
		// setzt Default wert
		isSet = true;
	}


	/**
	 * Speichert die Übergebene Einstellungen<br/>
	 */
	public void Save(String mTyp){
		// Does nothing for any other type. mTyp must not be null, and the views must already
		// exist.
		if(mTyp.equals("ZVT")){
			Common_PayTerminal.getInstance().setTyp("ZVT");
			Common_PayTerminal.getInstance().setIPAdr(String.valueOf(pt_zvt_ed_ip.getText()));
			// IP and port are saved exactly as typed. No format or range check is made here.
			Common_PayTerminal.getInstance().setPort(String.valueOf(pt_zvt_ed_port.getText()));
			// Printer
			Common_PayTerminal.getInstance().setHasPrinter(pt_zvt_sw_printer.isChecked());
			// The receipt switches are saved as set, whether or not the terminal printer switch is
			// on.
			Common_PayTerminal.getInstance().setPrintKundenbeleg(pt_zvt_sw_printer_customer.isChecked());
			Common_PayTerminal.getInstance().setPrintHaendlerbeleg(pt_zvt_sw_printer_merch.isChecked());
		}
	}
}
