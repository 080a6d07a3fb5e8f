/*
 * Displays one table's journal of booked items with its totals and sends table commands to the
 * server from the options menu. Menu actions and activity results call Server.SendCmdToServer with
 * a numeric code, show a one-row wait message, and then rely on LoadJournal to rebuild the list. A
 * wait window in _nextTime, opened by set_Timer(true) and cleared by LoadJournal, onResume and
 * Send_Not_OKAY, keeps most commands from being sent again within four seconds. The payment flow
 * chains three screens: the CI payment-type screen, then TIP_Input, then server command 3.
 * Journal, booking-type, payment and settings data live in shared singletons that this screen
 * reads and changes.
 */
package at.solsavio.activity_table;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import at.solsavio.R;
import at.solsavio.activity_ba.BA;
import at.solsavio.activity_ci.CI;
import at.solsavio.activity_prclst.PrcLst_Tab;
import at.solsavio.add.TIP_Input;
import at.solsavio.buildver.FlashLight;
import at.solsavio.connect.MyPlayer;
import at.solsavio.connect.Server;
import at.solsavio.define.JournalDetail;
import at.solsavio.define.PrcLstMatDetail;
import at.solsavio.printer.Printer;
import at.solsavio.printer.util.ConState;
import at.solsavio.singleton.Common_Buchung;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Local;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import at.solsavio.singleton.Common_Settings;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for the two sum views, which onCreate attaches. The
 * ActivityResultLaunchers are created in the instance initializer below, so they exist before
 * onCreate runs.
 */
public class Table extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Header text showing the table's full name, taken from Common_Local's LPPHolder on every
     * resume and after a split.
     */
    public TextView txlocalname;
    /**
     * Header text showing the selected payment type's name from Common_PayData.
     */
    public TextView txZA;
    /**
     * Not assigned anywhere in this class.
     */
    private LinearLayout area;
    /**
     * Journal list. Its adapter is replaced on each reload and on each wait message, and it is
     * also the drop target for reordering.
     */
    private ListView mLV_Table;
    /**
     * Booking-type label. setBA sets its text and its background colour.
     */
    private TextView txBA;
    /**
     * Shows the total of all journal entries, or the total with its divisor after DivPay.
     */
    private TextView txBigSumme;
    /**
     * Shows the total of new entries, or one share after DivPay, and stays empty when the overall
     * total is zero.
     */
    private TextView txMinSumme;

    /**
     * Holds this activity so the anonymous result callbacks can build intents from it.
     */
    private Activity myActivity;

    private static final String TAG = Table.class.getSimpleName();
    /**
     * Context used by the custom close-confirmation dialog.
     */
    final Context context = this;
    /**
     * One-shot timer that delays opening the price list by 500 ms. CallPrcLstScreen creates a new
     * one on each call.
     */
    Timer timerPLCScreen;
    /**
     * Gross total of every journal entry, set in LoadJournal. DivPay reads it.
     */
    private double mPaySum;
    /**
     * Gross total of the new entries only, set in LoadJournal. DivPay uses it to restore the small
     * sum.
     */
    private double mPayNew;
    /**
     * Set by the tip callback after it sends command 3, so the onResume that follows skips
     * LoadJournal and keeps the wait message on screen. onStart and onResume reset it.
     */
    private Boolean NotLoad = false;
    private MyPlayer mPlayer;

    /**
     * These are created during construction, because registerForActivityResult has to be called
     * before the activity reaches the STARTED state.
     */
    ActivityResultLauncher<Intent> BAActivityResultLauncher;
    ActivityResultLauncher<Intent> TIPActivityResultLauncher;
    ActivityResultLauncher<Intent> ZAActivityResultLauncher;
    public ActivityResultLauncher<Intent> SplitActivityResultLauncher;

    // ActivityCallBack Register
    {
        // Booking-type screen result. On OK, and only when BA_Convert is set and no wait is
        // pending, it sends command 6. For every result code, including cancel, it then refreshes
        // the booking-type banner and reloads new and old entries.
        BAActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        if(result.getResultCode() == RESULT_OK)
                        {
                            if (Common_Buchung.getInstance().getBA_Convert())
                            {
                                // A false is_Timer means a previous command is still inside its
                                // wait window, so nothing is sent.
                                if(is_Timer()==false) {}
                                else
                                {
                                    set_Timer(true);
                                    Server.getInstance().SendCmdToServer(6);
                                    List_Message("Warte auf Daten ...");
                                }
                            }
                        }

                        setBA();
                        LoadJournal(true, false);
                    }
                });

        // Tip screen result, reached from the ZA menu item or from the payment-type callback. On
        // OK, a non-zero TIP extra is booked as a credit tip line in the journal with booking
        // flags UseFlag 1 and UseDate 0. The payment name is then refreshed and command 3 is sent
        // if no wait is pending.
        TIPActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                     {
                        if(result.getResultCode() == RESULT_OK)
                        {
                            Intent data = result.getData(); // TIP Amount
                            Bundle bundle = data.getExtras();
                            if (bundle == null) {}
                            else
                            {
                                // The default of 0 means a missing TIP extra adds no line, just
                                // like an explicit zero.
                                if (bundle.getDouble("TIP", 0) != 0)
                                {
                                    // Credit
                                    PrcLstMatDetail PMTip = new PrcLstMatDetail();
                                    PMTip.SetCreditTip(bundle.getDouble("TIP", 0));

                                    // Buchungsart setzen
                                    Common_Buchung.getInstance().UseFlag = 1;
                                    Common_Buchung.getInstance().UseDate = 0;
                                    // Adds one unit of the tip line to the journal of the current
                                    // table holder, LPPHolder.
                                    Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, PMTip, 1, false);
                                }
                            }


                            txZA.setText(Common_PayData.getInstance().getPayName());

                            // Returning here while a wait is pending leaves NotLoad false, so
                            // onResume reloads the journal as usual.
                            if(is_Timer()==false) return;
                            else
                            {
                                set_Timer(true);
                                Server.getInstance().SendCmdToServer(3);
                                List_Message("Warte auf Rechnung ...");
                                // Because the result is delivered before onResume, this flag makes
                                // that onResume skip LoadJournal and keeps the wait message
                                // visible.
                                NotLoad = true;
                            }
                        }
                    }
                });

        // Payment-type screen result. On OK, it stores C_ID and C_Text, keeping the current ID or
        // name for any missing key, and then opens the tip screen. On cancel it clears all payment
        // data.
        ZAActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        if(result.getResultCode() == RESULT_OK)
                        {
                            Intent data = result.getData();
                            Bundle bundle = data.getExtras();
                            if (bundle == null) {}
                            else
                            {
                                Common_PayData.getInstance().setPay(bundle.getString("C_ID", Common_PayData.getInstance().getPayID()), bundle.getString("C_Text", Common_PayData.getInstance().getPayName()));
                            }

                            // TIP
                            Intent myIntent = new Intent(myActivity, TIP_Input.class);
                            TIPActivityResultLauncher.launch(myIntent);
                        }
                        else
                        {
                            Common_PayData.getInstance().Clear();
                        }
                    }
                });

        // Split screen result. Only on OK, it refreshes the table name, which may have changed,
        // and reloads new and old entries.
        SplitActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        if(result.getResultCode() == RESULT_OK)
                        {
                            txlocalname.setText(Common_Local.getInstance().LPPHolder.Complete_Name);
                            LoadJournal(true, false);
                        }
                    }
                });
    }

    /**
     * Length of the wait window, in milliseconds, after a command is sent.
     */
    public  final static  int    PLEASEWAIT_Time              = 4000;
    /**
     * Zero means no wait is pending. Otherwise it holds the wall-clock time in milliseconds at
     * which commands are allowed again.
     */
    private long          _nextTime		         	       = 0;    // Timer
    /**
     * Backing list of the current journal adapter. List_AddToPos, List_Add and List_Del index into
     * it by row position.
     */
    private ArrayList<JournalDetail> mJDs;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");

        // Registers this activity with Common_Settings as the current screen before the superclass
        // setup runs.
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);
        myActivity = this;

        setContentView (R.layout.table);

        // ToolBar
        if(getSupportActionBar() == null){}
        else {getSupportActionBar().setTitle("");}

        txlocalname = findViewById(R.id.table_tx_Localname);
        txZA        = findViewById(R.id.table_tx_ZA);
        txBA        = findViewById(R.id.table_tx_BA);

        mLV_Table   = findViewById(R.id.table_lv);
        // Keeps the list scrolled to its last row whenever the adapter data changes.
        mLV_Table.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mLV_Table.setOnItemLongClickListener(myOnItemLongClickListener);
        mLV_Table.setOnItemClickListener(myOnItemClickListener);
        mLV_Table.setOnDragListener(myOnDragListener);

        txBigSumme  = findViewById(R.id.table_tx_BigSumme);
        txBigSumme.setOnClickListener(this);
        txMinSumme  = findViewById(R.id.table_tx_MinSumme);
        txMinSumme.setOnClickListener(this);

        mPlayer = new MyPlayer(this);

        FlashLight.getInstance().turnOff();

        // BA
        Common_Buchung.getInstance().clearBA();

        // With the FastLoad extra set, the price list opens after 500 ms. Without it, the price
        // list opens only in local price-list mode when the table has no old journal entries, so a
        // table that already has orders stays on this screen.
        Bundle extras = getIntent().getExtras();
        if (extras.getBoolean("FastLoad", false))               { CallPrcLstScreen(); }
        else
        {
            if (Common_Settings.getInstance().isLocal_PrcLst()) { if (Common_Journal.getInstance().get_OldJournal().size() != 0) {} else { CallPrcLstScreen(); } }
        }

        Log.d(TAG, "onCreate - ENDE");
    }

    @Override
    protected void onStart()
    {
        Log.d(TAG, "onStart");
        // Resets the skip flag here; the tip callback can set it again before onResume reads it.
        NotLoad = false;
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        Log.d(TAG, "onResume");
        super.onResume();
        // Every resume clears any pending wait, so commands can be sent right after returning from
        // another screen.
        set_Timer(false);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        try
        {
            // Hands this activity to the Server singleton. onPause undoes this with
            // clearIntentFilter.
            Server.getInstance().setServer(this);

            setBA();
            txlocalname.setText(Common_Local.getInstance().LPPHolder.Complete_Name);
            txZA.setText(Common_PayData.getInstance().getPayName());

            if (NotLoad) {}
            else
            {
                // With false, only new entries are shown, or the old entries when there are no new
                // ones.
                LoadJournal(false, false);
            }
            NotLoad = false;
        }
        catch (Exception ex)
        {
            // Any exception in the resume refresh is logged, and the screen stays as it was.
            Log.e(TAG, "ERR: " + ex.getMessage());
        }
    }

    @Override
    protected void onPause()
    {
        Log.d(TAG, "onPause");
        // Pairs with setServer in onResume, so the server hookup is active only while this screen
        // is in the foreground.
        Server.getInstance().clearIntentFilter();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Handles request codes used with the legacy startActivityForResult, namely Screen_Pay and
     * Screen_WrongUser. Results from the launchers above do not come through here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.i(TAG, "onActivityResult - " + requestCode + " - " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case Common_Settings.Screen_Pay:
                {
                    // In local-last mode it shows a wait message and passes the string LOAD§99 to
                    // Server.BackFromServer. Otherwise the table screen closes.
                    if (Common_Settings.getInstance().isLocal_Last()){List_Message("Warte auf Daten ...");Server.getInstance().BackFromServer("LOAD§99");}
                    else {myActivity.finish();}
                }
                break;
            case Common_Settings.Screen_WrongUser:
                {
                    LoadJournal(true, false);
                }
                break;
        }
        Log.d(TAG, "onActivityResult-ENDE");
    }

    /**
     * Back never calls the superclass, so it never closes the screen directly. While new journal
     * entries exist it does nothing. Otherwise it sends command 10 when no wait is pending.
     */
    @Override
    public void onBackPressed()
    {
        Log.i(TAG, "onBackPressed");

        if (Common_Journal.getInstance().get_NewJournal().size() != 0) {return;}    // neues Journal vorhanden
        else
        {
            if(is_Timer()==false) return;
            else
            {
                set_Timer(true);
                Server.getInstance().SendCmdToServer(10);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        Log.d(TAG, "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_table, menu);

        // InfoBon
        if (Common_Settings.getInstance().getTischInfobon())
        {
            if (Printer.getInstance().hasPrinter()) {return true;}
        }

        MenuItem register = menu.findItem(R.id.menu_table_infobon);
        register.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Log.i(TAG, "onOptionsItemSelected - " + item.getItemId());
        // Plays the click sound for every menu selection before dispatching it.
        mPlayer.ButtonClick();

        switch (item.getItemId())
        {
            case android.R.id.home:
                {
                    // Home is ignored while new entries exist, and otherwise behaves like back.
                    if (Common_Journal.getInstance().get_NewJournal().size() != 0) {} // neues Journal vorhanden
                    else
                    {
                        onBackPressed();
                    }
                }
                break;
            case R.id.menu_table_send:
                {
                    // Sends command 0 with a generic wait text. With auto-close enabled it sends
                    // command 2 instead and waits for the bill. Nothing is sent while a wait is
                    // pending.
                    String Cmd_Text = "Bitte warte ...";
                    int Cmd = 0;

                    if(is_Timer()==false) {}
                    else
                    {
                        set_Timer(true);
                        mPlayer.Mat_Add();

                        // AutoCLOSE
                        if (Common_Settings.getInstance().isAuto_Close())
                        {
                            Cmd = 2;
                            Cmd_Text = "Warte auf Rechnung ...";
                        }

                        Server.getInstance().SendCmdToServer(Cmd);
                        List_Message(Cmd_Text);
                    }
                }
                break;
            case R.id.menu_table_ba:
                {
                    Intent myIntent = new Intent(Table.this, BA.class);
                    BAActivityResultLauncher.launch(myIntent);
                }
                break;
            case R.id.menu_table_close:
                {
                    // Closing always clears the booking type first, before either branch runs.
                    Common_Buchung.getInstance().clearBA();


                    // An empty journal needs no confirmation. Command 0 is sent directly, subject
                    // to the wait window.
                    if (Common_Journal.getInstance().getJournal(Common_Journal.ListType.ALL).size() == 0)
                    {
                        if(is_Timer()==false) {}
                        else
                        {
                            set_Timer(true);
                            Server.getInstance().SendCmdToServer(0);
                            List_Message("Bitte warte ...");
                        }
                    }
                    else
                    {
                        // With the close question enabled, a Yes/No dialog is shown. Its Yes
                        // handler reloads the journal and sends command 2 without reading or
                        // setting the wait window.
                        if(Common_Settings.getInstance().isClose_Question())
                        {
                            final Dialog dialog = new Dialog(context);
                            dialog.setContentView(R.layout.msgbox);
                            dialog.setTitle("Abschließen");

                            TextView Text      = (TextView) dialog.findViewById(R.id.msgbox_tx_Text);
                            Text.setText("Wollen Sie den Tisch abschließen?");
                            TextView tx        = (TextView) dialog.findViewById(R.id.msgbox_tx_No);
                            TextView tx2        = (TextView) dialog.findViewById(R.id.msgbox_tx_Yes);

                            // if No button is clicked, close the custom dialog
                            tx.setOnClickListener(new View.OnClickListener()
                            {
                                @Override public void onClick(View v) {dialog.dismiss();}
                            });

                            // if Yes button is clicked, close the custom dialog
                            tx2.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    dialog.dismiss();
                                    LoadJournal(true, false);

                                    Server.getInstance().SendCmdToServer(2);
                                    List_Message("Warte auf Rechnung ...");
                                }
                            });
                            dialog.show();
                        }
                        else
                        {
                            // The reload runs after the guard check, so a pending wait blocks
                            // both the reload and the command.
                            if(is_Timer()==false) {}
                            else
                            {
                                LoadJournal(true, false);
                                set_Timer(true);
                                Server.getInstance().SendCmdToServer(2);
                                List_Message("Warte auf Rechnung ...");
                            }
                        }
                    }
                }
                break;
            case R.id.menu_table_bon:
                {
                    // Opens the price list with the current booking type and no add-on data.
                    StartPrcLstScreen();
                }
                break;
            case R.id.menu_table_za:
                {
                    // Clears the booking type before choosing the payment path.
                    Common_Buchung.getInstance().clearBA();

                    // With an active payment terminal, the payment-type screen is skipped and the
                    // tip screen opens directly. Otherwise the CI screen opens with CI_TYP
                    // KASSAPAY, and its result leads on to the tip screen.
                    if(Common_PayTerminal.getInstance().getAktiv())
                    {
                        Intent myIntent = new Intent(this, TIP_Input.class);
                        TIPActivityResultLauncher.launch(myIntent);
                    }
                    else
                    {
                        // CI ZA
                        Intent myIntent = new Intent(this, CI.class);
                        myIntent.putExtra("CI_TYP", "KASSAPAY");
                        ZAActivityResultLauncher.launch(myIntent);
                    }
                }
                break;
            case R.id.menu_table_split:
                {
                    // Split sends command 4 and storno sends command 5, each guarded by the same
                    // wait window.
                    if(is_Timer()==false) {}
                    else
                    {
                        set_Timer(true);
                        Server.getInstance().SendCmdToServer(4);
                        List_Message("Warte auf Daten ...");
                    }
                }
                break;
            case R.id.menu_table_storno:
                {
                    if(is_Timer()==false) {}
                    else
                    {
                        set_Timer(true);
                        Server.getInstance().SendCmdToServer(5);
                        List_Message("Warte auf Daten ...");
                    }
                }
                break;

            case R.id.menu_table_infobon:
                {
                    // Polls the printer connection every 100 ms on the calling thread until the
                    // state leaves Undefined. It then prints an info receipt headed with the table
                    // name.
                    ConState state = ConState.Undefined;

                    if (Printer.getInstance().hasPrinter())
                    {
                        while (state == ConState.Undefined)
                        {
                            state = Printer.getInstance().IsConnected(true);
                            SystemClock.sleep(100);
                        }

                        Printer.getInstance().SetBelegHeader(Common_Local.getInstance().LPPHolder.Complete_Name,"","");
                        Printer.getInstance().PrintInfo(false);
                    }
                }
                break;
        }

        Log.v(TAG, "onOptionsItemSelected-ENDE");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v)
    {
        Log.i(TAG, "onClick - " + v.getId());

        switch (v.getId())
        {
            // Reloads new and old entries. Only the two sum views are attached to this listener in
            // onCreate.
            case R.id.table_tx_Localname:
                {
                    LoadJournal(true, false);
                }
                break;
            case R.id.table_tx_BigSumme:
            case R.id.table_tx_MinSumme:
                {
                    // Both sum views open the same bill-splitting dialog.
                    DivPay();
                }
                break;
            case R.id.table_tx_ZA:
                {

                }
                break;
            case R.id.table_tx_BA:
                {
                    // Tapping the booking-type label toggles the flashlight.
                    FlashLight.getInstance().turnToggle();
                }
                break;
        }

        Log.v(TAG, "onClick-ENDE");
    }

    //********************************************************************************
    //***** WAITER-JOURNAL - ANFANG ********************************************************
    //********************************************************************************
    public void ClearJournalList()
    {
        Log.v(TAG, "ClearJournalList");
        mLV_Table.setOnItemClickListener(null);
        mJDs = new ArrayList<JournalDetail>();
        Common_PayData.getInstance().PayBrutto = 0;

        // ListView
        Table_ViewAdapter adapterTable = new Table_ViewAdapter(this, mJDs, true);
        mLV_Table.setAdapter(adapterTable);
        adapterTable.notifyDataSetChanged();

        Log.v(TAG, "LoadJournal - ENDE");
    }

    /**
     * Rebuilds the list. It shows the new entries; if there are none, it shows the old ones; if
     * ALL is set and new ones exist, it shows the new followed by the old. Example: new entries
     * 12.50 and old entries 30.00 give a big sum of € 42.50 and a small sum of € 12.50. The
     * overall total is published to Common_PayData.PayBrutto. LastPos scrolls to the final row.
     * Ending a reload clears the wait window.
     */
    public void LoadJournal(boolean ALL, boolean LastPos)
    {
        Log.v(TAG, "LoadJournal - ALL: " + ALL + " - " + LastPos);
        mPaySum = 0;
        mPayNew = 0;
        // The item-click listener is detached here and is not set again by this method.
        mLV_Table.setOnItemClickListener(null);
        mJDs = Common_Journal.getInstance().getShow(Common_Journal.ListType.NEW);
        mPayNew = Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.NEW);

        if (mJDs.size() == 0) { mJDs.addAll(Common_Journal.getInstance().getShow(Common_Journal.ListType.OLD)); }
        else
        {
            if (ALL) { mJDs.addAll(Common_Journal.getInstance().getShow(Common_Journal.ListType.OLD)); }
        }

        mPaySum = Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL);
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        txBigSumme.setText ("€ " + String.format("%.2f", mPaySum));
        if (mPaySum != 0) { txMinSumme.setText ("€ " + String.format("%.2f", mPayNew)); }
        else              { txMinSumme.setText ("");                                    }
        Common_PayData.getInstance().PayBrutto = mPaySum;

        // ListView
        Table_ViewAdapter adapterTable = new Table_ViewAdapter(this, mJDs, false);
        mLV_Table.setAdapter(adapterTable);
        if   (!LastPos) {}
        else            {mLV_Table.setSelection(adapterTable.getCount()-1);}
        adapterTable.notifyDataSetChanged();
        // Clearing the wait window here lets any command be sent as soon as a reload finishes,
        // even before the four seconds are up.
        set_Timer(false);
    }
    //********************************************************************************
    //***** WAITER-JOURNAL - ENDE **********************************************************
    //********************************************************************************

    private void setBA()
    {
        Log.v(TAG, "setBA");

        int iBGColor;

        if (Common_Buchung.getInstance().getBA_PrcLstID().equals("")) { iBGColor = ContextCompat.getColor(this, R.color.white);        txBA.setBackgroundColor(iBGColor); }
        else                                                          { iBGColor = ContextCompat.getColor(this, R.color.buchungsart);  txBA.setBackgroundColor(iBGColor); }

        txBA.setText(Common_Buchung.getInstance().getBA_PrcLstName());
        txlocalname.setBackgroundColor(iBGColor);
        txZA.setBackgroundColor(iBGColor);
    }

    /**
     * Only rows with IsNew equal to 1 can be dragged. Returning false for other rows leaves the
     * long press unconsumed. The row position travels in a PassObject as the drag's local state.
     */
    AdapterView.OnItemLongClickListener myOnItemLongClickListener = new AdapterView.OnItemLongClickListener()
    {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id)
        {
            JournalDetail mADs = (JournalDetail) (parent.getItemAtPosition(position));
            if (mADs.IsNew != 1)  { return false; }

            PassObject PO = new PassObject(view, mADs, position);

            // The clip data is empty; the drop handler reads only the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDragAndDrop(data, shadowBuilder, PO, 0);

            Log.d(TAG, "onItemLongClick - " + mADs.MaterialName);
            return true;
        }
    };

    /**
     * Only logs the click. LoadJournal and List_Message detach this listener.
     */
    AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
        {
            Log.d(TAG, "onItemClick");
        }
    };

    /**
     * Reorders journal rows by drag and drop within the list. Every event returns true, including
     * DRAG_STARTED, so the list keeps receiving events for the whole drag.
     */
    View.OnDragListener myOnDragListener  = new View.OnDragListener()
    {
        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            switch(event.getAction())
            {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.d(TAG, "onDrag ACTION_DRAG_ENTERED");
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    Log.d(TAG, "onDrag ACTION_DRAG_EXITED");
                    break;
                case DragEvent.ACTION_DROP:
                    {
                        Log.d(TAG, "Item - DROP - X: " + event.getX() + "Y: " + event.getY());
                        // Wohin wurde gedropped
                        PassObject P_Object = (PassObject) event.getLocalState();
                        int PosOU = P_Object.pos;

                        // The drop point is mapped to a row. -1 means no row is under it, for
                        // example below the last row.
                        int PosIN = mLV_Table.pointToPosition((int) event.getX(), (int) event.getY());
                        Log.d(TAG, "Item - Pos: " + PosIN);
                        JournalDetail item = (JournalDetail) (mLV_Table.getItemAtPosition(PosIN));

                        if (P_Object == null) {}
                        else                  { Log.d(TAG, "DragItem Pos: " + P_Object.pos + " - " + P_Object.item.MaterialName); }

                        if (item == null) {}
                        else              { Log.d(TAG, "OnItem Pos: " + PosIN + " - " + item.MaterialName); }

                        // A drop on no row is mapped to getCount, meaning the end. For example,
                        // with 5 rows a drop below the last row gives 5.
                        if (PosIN     == -1) { PosIN = mLV_Table.getCount(); }
                        Common_Journal.getInstance().Move(PosOU, PosIN);
                        // After the move, the list is reloaded showing new entries only.
                        LoadJournal(false, false);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    Log.d(TAG, "onDrag ACTION_DRAG_ENDED");

                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Carries the dragged row's view, its journal entry and its adapter position from the long
     * press to the drop.
     */
    class PassObject
    {
        View view;
        JournalDetail item;
        int pos = -1;

        PassObject(View v, JournalDetail i, int p)
        {
            pos = p;
            view = v;
            item = i;
        }
    }

    /**
     * For a new row with IsAddPrcLst equal to 0, opens the price list with START SZ, passing the
     * row's creation date and course menu. For a new row with IsAddPrcLst equal to 1 and UseFlag
     * below 10, opens it with START PRCLST and AddPrcLstID formed as MandantID, a pipe, then
     * PriceLstID. Every other row plays the Bad_Login sound.
     */
    protected void List_AddToPos(int Pos)
    {
        Log.v(TAG, "List_AddToPos - " + Pos);
        if (mJDs.get(Pos).IsAddPrcLst == 0)
        {
            if (mJDs.get(Pos).IsNew == 1)
            {
                Intent I = new Intent(this, PrcLst_Tab.class);
                I.putExtra("BA_PrcLstID",          "");
                I.putExtra("BA_PrcLstTyp",         "");
                I.putExtra("AddPrcLstID",          "");
                I.putExtra("AddPrcLstID_CloseDat", mJDs.get(Pos).sqlCrtDat);
                I.putExtra("AddPrcLstID_CourseMenu", mJDs.get(Pos).CourseMenu);

                I.putExtra("START", "SZ");
                startActivity(I);
                Log.v(TAG, "List_AddToPos-ENDE");
                return;
            }
        }

        if      (mJDs.get(Pos).IsAddPrcLst != 1)  { mPlayer.Bad_Login();}
        else if (mJDs.get(Pos).UseFlag >= 10)     { mPlayer.Bad_Login();}
        else
        {
            if      (mJDs.get(Pos).IsNew == 1)
            {
                Intent I = new Intent(this, PrcLst_Tab.class);
                I.putExtra("BA_PrcLstID",          "");
                I.putExtra("BA_PrcLstTyp",         "");
                I.putExtra("AddPrcLstID",          mJDs.get(Pos).MandantID + "|" + mJDs.get(Pos).PriceLstID);
                I.putExtra("AddPrcLstID_CloseDat", mJDs.get(Pos).sqlCloseDat);
                I.putExtra("AddPrcLstID_CourseMenu", mJDs.get(Pos).CourseMenu);
                I.putExtra("START", "PRCLST");
                startActivity(I);
            }
            else                                                 { mPlayer.Bad_Login();}
        }

        Log.v(TAG, "List_AddToPos-ENDE");
    }

    /**
     * For a row with IsAddPrcLst equal to 0, adds one unit and reloads. A new row goes through
     * Common_Journal.Add. For an old row, IsInNew looks for a matching new entry; a match is
     * raised by one, otherwise one unit is added. Rows with IsAddPrcLst equal to 1 follow the same
     * price-list and Bad_Login rules as List_AddToPos.
     */
    protected void List_Add(int Pos)
    {
        Log.v(TAG, "List_Add - " + Pos);
        if (mJDs.get(Pos).IsAddPrcLst == 0)
        {
            mPlayer.Mat_Add();
            if (mJDs.get(Pos).IsNew == 1) { Common_Journal.getInstance().Add(mJDs.get(Pos), 1.0); }
            else
            {
                int p = Common_Journal.getInstance().IsInNew(mJDs.get(Pos)); // pruefen ob im neuen Journal noch zu erhoehen ist
                // Example: Qty 2 becomes 3, and with PriceVK 3.50 the PriceBrutto becomes 10.50.
                // PriceNetto is recalculated from EKPrice in the same way.
                if (p != -1) {JournalDetail JD = mJDs.get(p); JD.Qty++; JD.PriceBrutto = JD.PriceVK*JD.Qty; JD.PriceNetto = JD.EKPrice*JD.Qty; }
                else         {Common_Journal.getInstance().Add(mJDs.get(Pos), 1.0);}
            }
            LoadJournal(false, false);
        }

        else if (mJDs.get(Pos).IsAddPrcLst != 1)  { mPlayer.Bad_Login();      }
        else if (mJDs.get(Pos).UseFlag >= 10)     { mPlayer.Bad_Login();      }
        else
        {
            if      (mJDs.get(Pos).IsNew == 1)
            {
                Intent I = new Intent(this, PrcLst_Tab.class);
                I.putExtra("BA_PrcLstID",          "");
                I.putExtra("BA_PrcLstTyp",         "");
                I.putExtra("AddPrcLstID",          mJDs.get(Pos).MandantID + "|" + mJDs.get(Pos).PriceLstID);
                I.putExtra("AddPrcLstID_CloseDat", mJDs.get(Pos).sqlCloseDat);
                I.putExtra("AddPrcLstID_CourseMenu", mJDs.get(Pos).CourseMenu);

                I.putExtra("START", "PRCLST");
                startActivity(I);
            }
            else                                                 { mPlayer.Bad_Login();}
        }

        Log.v(TAG, "List_Add-ENDE");
    }

    /**
     * Takes one unit off a new row through Common_Journal.Sub and reloads. Old rows are ignored
     * without any sound.
     */
    protected void List_Del(int Pos)
    {
        Log.v(TAG, "List_Del - " + Pos);

        if (mJDs.get(Pos).IsNew != 1) {}
        else
        {
            mPlayer.Mat_Sub();
            Common_Journal.getInstance().Sub(mJDs.get(Pos));
            LoadJournal(false, false);
        }

        Log.v(TAG, "List_Del-ENDE");
    }

    /**
     * Replaces the list with a single row whose MaterialName carries the message. mJDs is left as
     * it was.
     */
    private void List_Message(String msg)
    {
        Log.wtf(TAG, "List_Message - msg: " + msg);
        ArrayList<JournalDetail> ls = new ArrayList<JournalDetail>();
        JournalDetail jd = new JournalDetail();
        jd.MaterialName = msg;
        ls.add(jd);

        mLV_Table.setOnItemClickListener(null);
        Table_ViewAdapter adapterTable = new Table_ViewAdapter(this, ls, true);
        mLV_Table.setAdapter(adapterTable);
        adapterTable.notifyDataSetChanged();
    }

    /**
     * Opens the price list after a 500 ms delay. The task cancels its timer and then calls
     * StartPrcLstScreen on the timer's background thread.
     */
    private void CallPrcLstScreen()
    {
        Log.v(TAG, "CallPrcLstScreen");

        timerPLCScreen = new Timer();
        timerPLCScreen.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                timerPLCScreen.cancel();
                StartPrcLstScreen();
            }
        }, 500);
    }

    /**
     * Opens the price list with the current booking type's client, list ID and type. The add-on
     * fields are empty, the course menu is 0 and START is empty, unlike the SZ and PRCLST openings
     * from the row actions.
     */
    final void StartPrcLstScreen()
    {
        Log.v(TAG, "=========================================================================");
        Log.v(TAG, "StartPrcLstScreen");
        Log.v(TAG, "=========================================================================");
        Intent I = new Intent(this, PrcLst_Tab.class);

        I.putExtra("BA_MandantID",         Common_Buchung.getInstance().getBA_MandantID());
        I.putExtra("BA_PrcLstID",          Common_Buchung.getInstance().getBA_PrcLstID());
        I.putExtra("BA_PrcLstTyp",         Common_Buchung.getInstance().getBA_PrcLstTyp());
        I.putExtra("AddPrcLstID",          "");
        I.putExtra("AddPrcLstID_CloseDat", "");
        I.putExtra("AddPrcLstID_CourseMenu", 0);

        I.putExtra("START", "");
        startActivity(I);

        Log.v(TAG, "CallPrcLstScreen-ENDE");
    }

    /**
     * true starts a wait of PLEASEWAIT_Time from now; false ends any pending wait.
     */
    private void set_Timer(boolean set)
    {
        if (set) {_nextTime =  System.currentTimeMillis() + PLEASEWAIT_Time;}
        else     {_nextTime  = 0;}
    }

    /**
     * Example: a wait set at time 1000 stores 5000, so this returns false until the clock passes
     * 5000. A stored 0 always returns true.
     */
    private boolean is_Timer()
    {
        if   (_nextTime < System.currentTimeMillis()) {return true;}
        else                                          {return false;}
    }

    /**
     * Ends any pending wait, so the next command can be sent at once.
     */
    public void Send_Not_OKAY()
    {
        set_Timer(false);
    }

    /**
     * Shows a NumberPicker from 1 to 20, without wrap-around, for splitting the total. Only the
     * two sum texts change; mPaySum and PayBrutto stay the same. Cancel leaves the texts as they
     * were.
     */
    private void DivPay()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.number_pref, null);

        builder.setTitle("Betrag teilen");
        builder.setMessage(String.format("%.2f", mPaySum));
        builder.setView(dialogView);
        final NumberPicker numberPicker = (NumberPicker) dialogView.findViewById(R.id.num_pref_NumPicker);
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(20);
        numberPicker.setWrapSelectorWheel(false);
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                int val = numberPicker.getValue();
                Log.i(TAG, "onClick: " + val);
                // A value of 1 restores the same texts that LoadJournal sets, including an empty
                // small sum when there are no new entries.
                if (val > 1)
                {
                    // Example: mPaySum 42.00 and 4 ways give 42.00 / 4 = 10.50.
                    double res = mPaySum / val ;
                    txBigSumme.setText ("€ " + String.format("%.2f", mPaySum) + " / " + val + " =" );
                    txMinSumme.setText ("€ " + String.format("%.2f", res));
                }
                else
                {
                    txBigSumme.setText ("€ " + String.format("%.2f", mPaySum));
                    if (mPayNew != 0) { txMinSumme.setText ("€ " + String.format("%.2f", mPayNew)); }
                    else
                    {
                        txMinSumme.setText ("");
                    }
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
