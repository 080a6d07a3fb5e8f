package at.solsavio.settings.payterminal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import at.solsavio.R;
import at.solsavio.singleton.Common_PayTerminal;

/**
 *  Settings für AndroidPOS + Payterminal (TECS)<br/>
 *  <table>
 * 	<tr><td>Terminal-ID</td><td>TID-Wert</td></tr>
 * 	<tr><td>IP-Adresse</td><td>Standard Wert aus den Ressourcen (nicht änderbar)</td></tr>
 * 	<tr><td>Port</td><td>Standard Wert aus den Ressourcen (nicht änderbar)</td></tr>
 * 	</table>
 *
 */

public class PT_TECSFrag extends Fragment {

	/** Eine Referenz auf das Elternactivity */
	private final Activity mParent;
	
	private View view = null;
    /** Terminal-ID Eintrag */
    private EditText pt_tec_ed_tid = null;
    /** IP-Value Eintrag */
    private EditText pt_tec_ed_ip = null;
    /** Port-Value Eintrag */
    private EditText pt_tec_ed_port = null;

    /**
     * Makes setDefault run only on the first onStart of this instance, so values typed by the user
     * survive a stop and restart.
     */
    private boolean isSet = false;

    /**
     * Konstruktor
     *
     * @param mParent = Activity
     */
    public PT_TECSFrag(Activity mParent){
    	this.mParent = mParent;
    }

    /**
     * Konstruktor für die Wiederherstellung durch das Framework
     */
    public PT_TECSFrag(){
    	this.mParent = null;
    }
 
    /**
     * Diese Methode wird automatisch nach dem Create auf gerufen um das Ansicht zu Inflaten
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pt_tec, container, false);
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
    	pt_tec_ed_tid = view.findViewById(R.id.pt_tec_ed_tid);
    	pt_tec_ed_ip = view.findViewById(R.id.pt_tec_ed_ip);
    	pt_tec_ed_port = view.findViewById(R.id.pt_tec_ed_port);
    	
    	// IP and port are fixed to the resource values, but Save still writes them into the
    	// settings.
    	pt_tec_ed_ip.setEnabled(false);
    	pt_tec_ed_port.setEnabled(false);
    }

	/**
	 * Setzt die Daten auf default Werte<br/>
	 */
	private void setDefault(){
		
		// A stored terminal ID is only shown if TECS is the configured type. Otherwise the field
		// starts empty.
		if(Common_PayTerminal.getInstance().Type() == Common_PayTerminal.PayType.TECS){
			pt_tec_ed_tid.setText(Common_PayTerminal.getInstance().getTermID());
		}else{
			pt_tec_ed_tid.setText("");
		}
		
		pt_tec_ed_ip.setText(getResources().getText(R.string.pt_tec_ed_ip));
		pt_tec_ed_port.setText(getResources().getText(R.string.pt_tec_ed_port));
		// setzt Default wert
		isSet = true;
	}


	/**
	 * Speichert die Übergebene Einstellungen<br/>
	 */
	public void Save(String mTyp){
		// Does nothing for any other type. mTyp must not be null, and the views must already
		// exist.
		if(mTyp.equals("TECS")){
			Common_PayTerminal.getInstance().setTyp("TECS");
			Common_PayTerminal.getInstance().setTermID(String.valueOf(pt_tec_ed_tid.getText()));
			Common_PayTerminal.getInstance().setIPAdr(String.valueOf(pt_tec_ed_ip.getText()));
			Common_PayTerminal.getInstance().setPort(String.valueOf(pt_tec_ed_port.getText()));
		}
	}
}
