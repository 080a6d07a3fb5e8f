package at.solsavio.settings.payterminal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import at.solsavio.R;
import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.payterminal.Event.PayTerminalListener;
import at.solsavio.payterminal.PayTerminal;
import at.solsavio.singleton.Common_PayTerminal;

/**
 * Dieses Fragment ist der Container zum starten von verschiednen Functionen des PayTerminal
 *
 */

public class PT_FuncFrag extends Fragment implements View.OnClickListener,PayTerminalListener {

    /**
     * Written in onCreateView, so it points at the last instance whose view was inflated.
     */
    private static PT_FuncFrag mself = null;

    private final static String TAG = PT_FuncFrag.class.getSimpleName();

    private View view = null;

    private Button pt_func_balance = null;
    private Button pt_func_lastbeleg = null;
    private TextView pt_func_storno_tx_num = null;
    private TextView pt_func_storno_tx_amount = null;
    private EditText pt_func_storno_num = null;
    private EditText pt_func_storno_amount = null;
    private Button pt_func_storno = null;
    private Button pt_func_logout = null;

    /** Aktueller gewählter Typ des PAy Terminal */
    private String acttyp = null;

    /** Das PayTerminal Korekt anhand von @param acttyp */
    private PayTerminal _PTCore = null;

    /** Die Elternactivity */
    private final Activity mParent;

    /**
     * Konstruktor
     *
     * @param mParent = Activity
     */
    public PT_FuncFrag(Activity mParent){
        this.mParent = mParent;
        // The terminal core lives as long as this fragment instance.
        _PTCore = new PayTerminal(mParent);
    }

    /**
     * Leerer Konstruktor für die Wiederherstellung durch das Framework; PTSettings ersetzt diese
     * Instanz durch ihre eigenen Seiten.
     */
    public PT_FuncFrag(){
        this.mParent = null;
    }

    /**
     * Diese Methode wird automatisch nach dem starten auf gerufen
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Kept while the screen is stopped, so a result of a terminal screen (SumUp login) still shows.
        if (_PTCore != null) _PTCore.addFinishedListener(PT_FuncFrag.this);
    }

    /**
     * Diese Methode wird automatisch nach dem Create auf gerufen um das Ansicht zu Inflaten
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pt_func, container, false);
        findCtrl();
        mself = this;
        return view;
    }

    /**
     * Diese Methode wird beim Starten des Fragments aufgerufen
     */
    @Override
    public void onStart(){
        super.onStart();
        // setTyp() must have run before this. setFunction switches on acttyp, and a switch on a
        // null String throws NullPointerException.
        if (acttyp != null) setFunction();
    }

    /**
     * Wird gerufen wenn das Fragment beendet wird
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (_PTCore != null) _PTCore.removeFinishedListener(this);
        if (mself == this) {
            mself = null;
        }
    }

    /**
     * Findet alle Benötigten Views damit man darauf arbeiten kann
     */
    private void findCtrl() {
        pt_func_balance = view.findViewById(R.id.pt_func_balance);
        pt_func_lastbeleg = view.findViewById(R.id.pt_func_lastbeleg);
        pt_func_storno_tx_num = view.findViewById(R.id.pt_func_storno_tx_num);
        pt_func_storno_tx_amount = view.findViewById(R.id.pt_func_storno_tx_amount);
        pt_func_storno_num = view.findViewById(R.id.pt_func_storno_num);
        pt_func_storno_amount = view.findViewById(R.id.pt_func_storno_amount);
        pt_func_storno = view.findViewById(R.id.pt_func_storno);
        pt_func_logout = view.findViewById(R.id.pt_func_logout);

        pt_func_balance.setOnClickListener(this);
        pt_func_lastbeleg.setOnClickListener(this);
        pt_func_storno.setOnClickListener(this);
        pt_func_logout.setOnClickListener(this);

    }

    /**
     * setzt was übertragen das PAY-GerteTyp
     */
    public void setTyp(){
        // Call this before the fragment starts. setFunction and onClick both read acttyp, and the
        // core is switched to the same type here.
        acttyp = Common_PayTerminal.getInstance().getTyp();
        _PTCore.Change(mParent,acttyp);

    }

    /**
     * Legt sie Functionen fest die Anzuzeigen sind
     */
    private void setFunction() {
        // Typen vergleich
        switch(acttyp){
            case "ZVT":
                VisibleBalance(true,this.getResources().getString(R.string.pt_func_balance));
                VisibleLastBeleg(true);
                VisibleStorno(true);
                VisibleLogout(false);
                break;
            case "TECS":
                VisibleBalance(false,this.getResources().getString(R.string.pt_func_balance));
                VisibleLastBeleg(false);
                VisibleStorno(true);
                VisibleLogout(false);
                break;
            case "CardComplete":
                VisibleBalance(true,this.getResources().getString(R.string.pt_func_balance));
                VisibleLastBeleg(true);
                VisibleStorno(true);
                VisibleLogout(false);
                break;
            case "SumUp":
                // For SumUp the balance button is relabelled as login. onClick checks acttyp and
                // calls Login instead of Balance.
                VisibleBalance(true,this.getResources().getString(R.string.pt_func_login));
                VisibleLastBeleg(false);
                VisibleStorno(false);
                VisibleLogout(true);
                break;
            // Both types show no function at all, so the balance label is cleared as well.
            case "Renbeza":
            case "gpTom":
                VisibleBalance(false,"");
                VisibleLastBeleg(false);
                VisibleStorno(false);
                VisibleLogout(false);
                break;

            // An unknown type changes nothing. The views keep their layout defaults and the storno
            // inputs are not cleared.
            default:
                break;
        }

    }

    private void VisibleBalance(boolean set, String Text) {
        pt_func_balance.setText(Text);
        if(set){
            pt_func_balance.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the space, so the other controls do not shift
            // between terminal types.
            pt_func_balance.setVisibility(View.INVISIBLE);
        }
    }


    private void VisibleLastBeleg(boolean set) {
        if(set){
            pt_func_lastbeleg.setVisibility(View.VISIBLE);
        }else{
            pt_func_lastbeleg.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Empties both storno inputs on every call, even when the block stays visible, so entries are
     * lost each time onStart runs.
     */
    private void VisibleStorno(boolean set) {
        // Initializale view
        pt_func_storno_num.setText("");
        pt_func_storno_amount.setText("");
        if(set){
            pt_func_storno_tx_num.setVisibility(View.VISIBLE);
            pt_func_storno_num.setVisibility(View.VISIBLE);
            pt_func_storno_tx_amount.setVisibility(View.VISIBLE);
            pt_func_storno_amount.setVisibility(View.VISIBLE);
            pt_func_storno.setVisibility(View.VISIBLE);
        }else{
            pt_func_storno_tx_num.setVisibility(View.INVISIBLE);
            pt_func_storno_num.setVisibility(View.INVISIBLE);
            pt_func_storno_tx_amount.setVisibility(View.INVISIBLE);
            pt_func_storno_amount.setVisibility(View.INVISIBLE);
            pt_func_storno.setVisibility(View.INVISIBLE);
        }

    }

    private void VisibleLogout(boolean set) {
        if(set){
            pt_func_logout.setVisibility(View.VISIBLE);
        }else{
            pt_func_logout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * alle aktionen Auswerften
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch(v.getId()){
            case R.id.pt_func_balance:
                // Login wenn Typ = SumUp
                if(acttyp.equals("SumUp")){
                    // Login and Logout return no Intent. Their outcome only reaches this fragment
                    // through Message.
                    _PTCore.Login();
                }else{
                    intent = _PTCore.Balance();
                }
                break;
            case R.id.pt_func_lastbeleg:
                intent = _PTCore.LastBeleg();
                break;
            case R.id.pt_func_storno:
                // Number and amount are passed exactly as typed and may be empty. No check is made
                // here.
                intent = _PTCore.Storno(pt_func_storno_num.getText().toString(),pt_func_storno_amount.getText().toString());
                break;
            case R.id.pt_func_logout:
                _PTCore.Logout();
                break;
        }
        // A null Intent starts nothing.
        if (intent != null) {
            // The result goes to the parent activity's onActivityResult, which passes it back to
            // onActivityResult here.
            mParent.startActivityForResult(intent,PayTerminal.API_ID);
        }
    }



    /**
     * The parent activity passes the terminal app's result on, to the terminal that started it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        _PTCore.PT().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wenn kein Fehler Aufgetaucht ist wirde diese Funktion ferwendet
     */
    @Override
    public void Finished(){

    }

    /**
     * Zeigt die Meldung des PayTerminal als Toast an
     */
    @Override
    public void Message(MsgEvent Msg){
        // Posted to the UI thread because a Toast must be made there. The toast field is read and
        // written only inside such Runnables.
        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast lets only the newest message show, instead of
                // queueing each one for its full duration.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(mParent, Msg.getMsg(), Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    /** The Toast to show Messages */
    private Toast toast = null;
}
