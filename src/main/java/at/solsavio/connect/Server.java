/*
 * Bridges the point-of-sale activities and a background client service by exchanging broadcast
 * intents whose payloads are strings split on "§" and "|". A single Server instance keeps the
 * current foreground Activity and registers one receiver on the application context, which reacts
 * to four action types. Replies carrying ADD_JOURNAL or SPLIT_NEWTABLE, and the child commands
 * SPLIT, STORNO, NOSTORNO and OK, go to BackFromServer, which picks a command number and updates
 * the shared singletons or the screen. SendCmdToServer goes the other way: it packs the location,
 * user, payment and pending journal entries into one ADD_JOURNAL message. setServer must have been
 * given an Activity before either path runs, because both use mContext directly.
 */
package at.solsavio.connect;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import at.solsavio.R;
import at.solsavio.activity_desktop.Desktop;
import at.solsavio.activity_prclst.PrcLst_Tab;
import at.solsavio.activity_table.Splitten;
import at.solsavio.activity_table.Table;
import at.solsavio.add.InfoMsg;
import at.solsavio.define.LPP_Holder;
import at.solsavio.define.User;
import at.solsavio.printer.Printer;
import at.solsavio.printer.util.ConState;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Local;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_User;
import at.solsavio.singleton.Common_Variable;

/**
 * Process-wide singleton; all state lives in instance fields, so every activity calling
 * getInstance shares the same context, receiver and counter.
 */
public class Server{
    static final String TAG = Server.class.getSimpleName();

    /**
     * Activity currently in front, used to start dialogs, finish screens, update labels and send
     * broadcasts; setServer replaces it on each call.
     */
    Activity mContext = null;
    private static Server mInstance;
    /**
     * Created once, when setServer first receives an Activity while none is stored, and used for
     * the click sound in SendCmdToServer.
     */
    private MyPlayer mPlayer;

    /**
     * Request codes handed to startActivityForResult when an InfoMsg screen is opened from
     * BackFromServer.
     */
    private final int Screen_Pay = 10;
    private final int Screen_WrongUser = 40;
    private final int Screen_BA = 50;

    /**
     * Sequence number put in front of every ADD_JOURNAL message as "<n><>". Only BackFromServer
     * increments it, so repeated sends reuse the same number until a reply arrives; after 99 it
     * goes back to 1.
     */
    private int iSendTrans =1;

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static Server getInstance(){
        if (mInstance != null){
            return mInstance;
        } else {
            mInstance = new Server();
            return mInstance;
        }
    }

    /**
     * Registered by setIntentFilter; it dispatches on the intent action, and an action outside the
     * four handled ones is logged and ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String Data = "";
            Log.v(TAG, "==================================================================");
            Log.v(TAG, "BroadcastReceiver");
            if (intent.getAction() == null){
                //es wird nichts gemacht
            }else if (intent.getAction().equals("at.solsavio.clientservice.action.ACTION_SENDED")){
                // A missing extras bundle leaves Data empty, which cannot contain "NOK", so
                // nothing is called.
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    //es wird nichts gemacht
                }else{
                    Data = bundle.getString("SERVER", "");
                }

                // Matches any payload containing the substring "NOK". The class checks use
                // getClass().equals, so only an Activity of exactly one of these four classes is
                // told; a subclass would not match.
                if(Data.contains("NOK")) {
                    if (mContext.getClass().equals(Table.class)) {
                        ((Table) mContext).Send_Not_OKAY();
                    }
                    if (mContext.getClass().equals(Desktop.class)) {
                        ((Desktop) mContext).Send_Not_OKAY();
                    }
                    if (mContext.getClass().equals(Splitten.class)) {
                        ((Splitten) mContext).Send_Not_OKAY();
                    }
                    if (mContext.getClass().equals(PrcLst_Tab.class)) {
                        ((PrcLst_Tab) mContext).Send_Not_OKAY();
                    }
                }
            } else if (intent.getAction().equals("at.solsavio.clientservice.action.ACTION_RECEIVE")){
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    //es wird nichts gemacht
                }else{
                    Data = bundle.getString("SERVER", "");
                    Log.d(TAG, Data);

                    // Only these two reply kinds go on to BackFromServer, which reads the second
                    // "§" field as the command number, e.g. "ADD_JOURNAL§10§..." runs the
                    // payment-finished branch.
                    if (Data.contains("ADD_JOURNAL")) {
                        BackFromServer(Data);
                    } else if (Data.contains("SPLIT_NEWTABLE")) {
                        BackFromServer(Data);
                    } else{
                        //alle anderen werden ignoriert
                    }
                }
            } else if (intent.getAction().equals("at.solsavio.clientservice.action.ACTION_REPEAT")){
                Bundle bundle = intent.getExtras();

                // Resends the undelivered payload unchanged as an ACTION_SEND limited to this
                // app's package, so the service gets a fresh attempt with the same text.
                Data = bundle.getString("NOT_SEND");
                Log.i(TAG, Data);

                Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
                broadcastIntent.putExtra("SEND", Data);
                broadcastIntent.setPackage(mContext.getPackageName());
                mContext.sendBroadcast(broadcastIntent);

            } else if (intent.getAction().equals("at.solsavio.clientservice.action.ACTION_CHILD")){
                Bundle bundle = intent.getExtras();

                Data = bundle.getString("TABLE", "");
                Log.i(TAG, Data);

                // The TABLE extra holds a command word, optionally followed by "§" fields; each
                // word is turned into a synthetic "NAME§code" string so BackFromServer can handle
                // it like a server reply.
                String[] TableTrans = Data.split("§");

                if(TableTrans[0].equals("SPLIT")) {
                    // Split starts only for a bare "SPLIT"; "SPLIT§x" has length 2 and is ignored.
                    // The synthetic code 21 opens Splitten with TYPE 0.
                    if (TableTrans.length == 1) {
                        BackFromServer("START_SPLIT§21");
                    }
                }
                if(TableTrans[0].equals("STORNO")) {
                    BackFromServer("START_SPLIT§31");
                }
                if(TableTrans[0].equals("NOSTORNO")) {
                    BackFromServer("NOSTORNO§32");
                }
                if(TableTrans[0].equals("OK")) {
                    BackFromServer("TABLE§41");
                }
                if(TableTrans[0].equals("LOAD")) {
                    String Local = bundle.getString("LOCAL", "");
                    // Java's split drops trailing empty strings, so "T1||" yields one element and
                    // becomes setLocalName("T1","",""), and "T1|P2" becomes ("T1","P2",""). An
                    // empty LOCAL string yields one empty element; more than three parts match no
                    // case and nothing happens.
                    String[] LocalName = Local.split("\\|");
                    switch (LocalName.length) {
                        case 3:
                            setLocalName(LocalName[0], LocalName[1], LocalName[2]);
                            break;
                        case 2:
                            setLocalName(LocalName[0], LocalName[1], "");
                            break;
                        case 1:
                            setLocalName(LocalName[0], "", "");
                            break;
                    }
                }

            }else{
                //alle anderen werden ignoriert
            }

            Log.d(TAG, "BroadcastReceiver mReceiver-ENDE");
        }
    };

    /**
     * Three outcomes: the first non-null Activity registers the receiver and creates the player;
     * passing null while one is stored unregisters the receiver; in every case mContext is then
     * set to the argument. Switching straight from one Activity to another keeps the registration,
     * because it sits on the application context, not on the Activity.
     */
    public void setServer(Activity context){
        Log.v(TAG, "Common_Server");

        if (mContext == null && context != null){
            mContext = context;

            setIntentFilter();
            mPlayer = new MyPlayer(mContext);
        }
        if(context == null && mContext != null) {
            try {
                // Failure here, for example when the receiver is not registered, is only logged so
                // that clearing the context still completes.
                mContext.getApplicationContext().unregisterReceiver(mReceiver);
            } catch (Exception ex) {
                Log.e(TAG, "clearIntentFilter - " + ex.getMessage());
            }
        }

        mContext = context;

        Log.v(TAG, "Common_Server-Ende ");
    }

    /**
     * Unregisters first so that a repeated call leaves exactly one registration instead of
     * delivering every broadcast twice.
     */
    private void setIntentFilter() {
        Log.v(TAG, "setIntentFilter");
        try {

            try{
                // Android throws when unregistering a receiver that was never registered; that
                // exception is swallowed because the first call always meets this case.
                mContext.getApplicationContext().unregisterReceiver(mReceiver);
            }catch (Exception ex){
                //kann noch nicht angemeldet sein
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction("at.solsavio.clientservice.action.ACTION_RECEIVE");
            filter.addAction("at.solsavio.clientservice.action.ACTION_CHILD");
            filter.addAction("at.solsavio.clientservice.action.ACTION_REPEAT");
            filter.addAction("at.solsavio.clientservice.action.ACTION_SENDED");
            // From API 33 the registration carries RECEIVER_NOT_EXPORTED, so only broadcasts from
            // this app reach the receiver; older versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.getApplicationContext().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.getApplicationContext().registerReceiver(mReceiver, filter);
            }

        } catch (Exception ex) {
            Log.e(TAG, "setIntentFilter - " + ex.getMessage());
        }
    }

    /**
     * Only logs; the receiver is actually removed by setServer(null).
     */
    public void clearIntentFilter() {
        Log.v(TAG, "clearIntentFilter");
    }

    /**
     * Builds the header that SendCmdToServer places between "§KIND*" and the journal entries:
     * eleven "|"-separated fields, namely three location ids, three location names, user id and
     * name, payment id, gross sum of all journal lines and journal id, closed by "*". Example:
     * "T1|P2||Hall|Bar||5|Ann|1|12.50|J7*".
     */
    private String getLocalData(){
        Log.d(TAG, "getLocalData");

        // The user is looked up through the id stored in settings, so name and id match the
        // logged-in user at send time, not at journal creation.
        User mUser = Common_User.getInstance().getUser(Common_Settings.getInstance().getUserID());

        String Data = Common_Local.getInstance().LPPHolder.LocalID + "|" +
                Common_Local.getInstance().LPPHolder.PlaceID + "|" +
                Common_Local.getInstance().LPPHolder.PersID + "|" +
                Common_Local.getInstance().LPPHolder.Local_Name + "|" +
                Common_Local.getInstance().LPPHolder.Place_Name + "|" +
                Common_Local.getInstance().LPPHolder.Pers_Name + "|" +
                mUser.ID + "|" + mUser.Name + "|" +
                Common_PayData.getInstance().getPayID() + "|" +
                Common_Journal.getInstance().getSUM_PriceBrutto(Common_Journal.ListType.ALL) + "|" +
                Common_Journal.getInstance().getJournalID() + "*";

        return Data;
    }

    /**
     * Merges the requested ids with the record that getLPP returns and writes the result into the
     * shared holder, then shows Complete_Name on a Table or Desktop screen. Requested ids that
     * getLPP does not know (empty id in the result) are kept as raw ids and appended to the names
     * with " / ".
     */
    final void setLocalName(String LocalID, String LocalPlaceID, String LocalPlacePersID){
        Log.i(TAG, "setLocalName: " + LocalID + " - " + LocalPlaceID + " - " + LocalPlacePersID);

        final LPP_Holder LPPHolder = Common_Local.getInstance().getLPP(LocalID, LocalPlaceID, LocalPlacePersID);

        // Names start from the lookup result; the branches below may overwrite or extend them.
        Common_Local.getInstance().LPPHolder.Main_Name = LPPHolder.Main_Name;
        Common_Local.getInstance().LPPHolder.Complete_Name = LPPHolder.Complete_Name;

        // When the lookup returns an empty LocalID for a non-empty request, the raw request id
        // becomes id and every name. In all other cases the looked-up local is taken.
        if (LocalID.equals(LPPHolder.LocalID)) {
            Common_Local.getInstance().LPPHolder.LocalID = LPPHolder.LocalID;
            Common_Local.getInstance().LPPHolder.Local_Name = LPPHolder.Local_Name;
        } else if (LPPHolder.LocalID.equals("")) {
            Common_Local.getInstance().LPPHolder.LocalID = LocalID;
            Common_Local.getInstance().LPPHolder.Local_Name = LocalID;
            Common_Local.getInstance().LPPHolder.Main_Name = LocalID;
            Common_Local.getInstance().LPPHolder.Complete_Name = LocalID;
        } else {
            Common_Local.getInstance().LPPHolder.LocalID = LPPHolder.LocalID;
            Common_Local.getInstance().LPPHolder.Local_Name = LPPHolder.Local_Name;
        }

        // If the lookup returned a different local than requested, its place is taken as is.
        // Example: request ("T1","P2","") with lookup LocalID "T1", PlaceID "" gives PlaceID "P2"
        // and Main_Name = lookup Main_Name + " / P2".
        if (!LocalID.equals(LPPHolder.LocalID)) {
            Common_Local.getInstance().LPPHolder.PlaceID = LPPHolder.PlaceID;
            Common_Local.getInstance().LPPHolder.Place_Name = LPPHolder.Place_Name;
        } else if (LocalPlaceID.equals(LPPHolder.PlaceID)) {
            Common_Local.getInstance().LPPHolder.PlaceID = LPPHolder.PlaceID;
            Common_Local.getInstance().LPPHolder.Place_Name = LPPHolder.Place_Name;
        } else if (LPPHolder.PlaceID.equals("")) {
            Common_Local.getInstance().LPPHolder.PlaceID = LocalPlaceID;
            Common_Local.getInstance().LPPHolder.Place_Name = LocalPlaceID;
            // Appends to the lookup's name, not to the holder's current one, so any earlier change
            // in this method is replaced here.
            Common_Local.getInstance().LPPHolder.Main_Name = LPPHolder.Main_Name + " / " + LocalPlaceID;
            Common_Local.getInstance().LPPHolder.Complete_Name = LPPHolder.Complete_Name + " / " + LocalPlaceID;
        } else {
            Common_Local.getInstance().LPPHolder.PlaceID = LPPHolder.PlaceID;
            Common_Local.getInstance().LPPHolder.Place_Name = LPPHolder.Place_Name;
        }

        // The person id is kept raw only when local and place both match the lookup and the
        // lookup's PersID is empty. The place append above needs the requested place to differ
        // from the lookup's, so at most one of the two appends runs per call.
        if (!LocalID.equals(LPPHolder.LocalID)) {
            Common_Local.getInstance().LPPHolder.PersID = LPPHolder.PersID;
            Common_Local.getInstance().LPPHolder.Pers_Name = LPPHolder.Pers_Name;
        } else if (!LocalPlaceID.equals(LPPHolder.PlaceID)) {
            Common_Local.getInstance().LPPHolder.PersID = LPPHolder.PersID;
            Common_Local.getInstance().LPPHolder.Pers_Name = LPPHolder.Pers_Name;
        } else if (LocalPlacePersID.equals(LPPHolder.PersID)) {
            Common_Local.getInstance().LPPHolder.PersID = LPPHolder.PersID;
            Common_Local.getInstance().LPPHolder.Pers_Name = LPPHolder.Pers_Name;
        } else if (LPPHolder.PersID.equals("")) {
            Common_Local.getInstance().LPPHolder.PersID = LocalPlacePersID;
            Common_Local.getInstance().LPPHolder.Pers_Name = LocalPlacePersID;
            Common_Local.getInstance().LPPHolder.Main_Name = LPPHolder.Main_Name + " / " + LocalPlacePersID;
            Common_Local.getInstance().LPPHolder.Complete_Name = LPPHolder.Complete_Name  + " / " + LocalPlacePersID;
        } else {
            Common_Local.getInstance().LPPHolder.PersID = LPPHolder.PersID;
            Common_Local.getInstance().LPPHolder.Pers_Name = LPPHolder.Pers_Name;
        }

        // Only these two screen classes have the label; other Activities get the holder update
        // without a visible change.
        if (mContext.getClass().equals(Table.class)){
            ((Table)mContext).txlocalname.setText(Common_Local.getInstance().LPPHolder.Complete_Name);
        }
        if (mContext.getClass().equals(Desktop.class)){
            ((Desktop)mContext).txlocalname.setText(Common_Local.getInstance().LPPHolder.Complete_Name);
        }

        Log.d(TAG, "setLocalName-ENDE");
    }

    /**
     * Handles a "§"-separated reply whose second field is a numeric command code. Fewer than two
     * fields or a non-numeric code makes split or Integer.parseInt throw. Each call, including the
     * recursive "LOAD§99" call, advances the send counter.
     */
    public void BackFromServer(String Data){
        Log.d(TAG, "BackFromServer");

        // Keeps the counter in 1..99: 99 becomes 100 here and is reset to 1 below.
        iSendTrans++;
        if (iSendTrans<=99){
            //alles gut
        }else{
            iSendTrans=1;
        }

        Intent mIntent;

        final String[] items = Data.split("§");
        int iCmd = Integer.parseInt(items[1]);
        switch (iCmd) {
            case 10: //Zahlung abgeschlossen
                // Payment finished: items[2] is the receipt number and items[3] the amount. The
                // receipt is printed only when a printer exists and the number is non-empty.
                Common_Journal.getInstance().setSent();
                Common_Variable.getInstance().LastBelegNum = items[2];
                if (Printer.getInstance().hasPrinter()){
                    if(!items[2].isEmpty()){
                        Printer.getInstance().SetBelegHeader(Common_Local.getInstance().LPPHolder.Complete_Name, Data, "");
                        Printer.getInstance().PrintBeleg(false);
                    }
                }

                // Payment data and journal are cleared before the label updates below, so the
                // labels show the ID of the cleared payment data.
                Common_PayData.getInstance().Clear();
                Common_Journal.getInstance().Clear();

                if (Common_Settings.getInstance().isBill_Msg()) {
                    // Finds the "-<>-" marker and uses the next field as receipt status. Example:
                    // [X,10,123,9.50,-<>-,OK] gives iTrenn 4, then 5, status "OK". With no marker
                    // iTrenn reaches items.length, and after the increment it is past the end, so
                    // the status is "", the same as a marker in last position.
                    int iTrenn = 0;
                    while (iTrenn < items.length) {
                        if (items[iTrenn].equals("-<>-")) {
                            break;
                        }
                        iTrenn++;
                    }

                    String BelegStat;
                    iTrenn++;
                    if (iTrenn > items.length - 1) {
                        BelegStat = "";
                    } else {
                        BelegStat = items[iTrenn];
                    }
                    mIntent = new Intent(mContext, InfoMsg.class);

                    mIntent.putExtra("INFO_OKAY", mContext.getString(R.string.info_table_close_btnokay));
                    String sTemp = mContext.getString(R.string.info_table_close_title);
                    mIntent.putExtra("INFO_TITLE", sTemp.replace("§TABLE§", Common_Local.getInstance().LPPHolder.Complete_Name));
                    sTemp = mContext.getString(R.string.info_table_close_text);
                    sTemp = sTemp.replace("§BELEGNUM§", items[2]).replace("§BELEGSTAT§", BelegStat);
                    mIntent.putExtra("PAY_TEXT", sTemp);
                    mIntent.putExtra("PAY_VAL", items[3]);
                    // The spoken and displayed texts get the amount from items[3], so an enabled
                    // bill message needs at least four fields.
                    mIntent.putExtra("INFO_TEXT", sTemp.replace("§BETRAG§", items[3]));
                    sTemp = mContext.getString(R.string.info_table_close_textspeak);
                    mIntent.putExtra("INFO_SPEAK", sTemp.replace("§BELEGNUM§", items[2]).replace("§BETRAG§", items[3]));

                    // This break ends case 10 right after the dialog, so the label updates, the
                    // LOAD step and finish below run only when the bill message is turned off.
                    mContext.startActivityForResult(mIntent, Screen_Pay);
                    break;
                }

                //---------------------------------------------------
                if (mContext.getClass().equals(Table.class)){
                    ((Table)mContext).txZA.setText(Common_PayData.getInstance().getPayID());
                }
                if (mContext.getClass().equals(Desktop.class)){
                    ((Desktop)mContext).txZA_BA.setText(Common_PayData.getInstance().getPayID());
                }
                //---------------------------------------------------

                //bei direkt zur Tischwahl springen
                if (Common_Settings.getInstance().isLocal_Last()) {
                    // Re-enters with command 99, which, with Local_Last set, asks the service for
                    // the journal of the current location instead of closing the screen.
                    BackFromServer("LOAD§99");
                } else {
                    //wenn direkt Berechnen gedrückt wurde wieder löschen
                    if (Common_Settings.getInstance().isPrcLst_SofortCalc()){
                        Common_Journal.getInstance().Clear();
                    }

                    mContext.finish();
                }
                break;
            case 20: //Data to Split
                // Asks the service for the journal to split, identified by local, place, person
                // and user id, each followed by "|".
                Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");

                String SendID =
                        Common_Local.getInstance().LPPHolder.LocalID + "|" +
                        Common_Local.getInstance().LPPHolder.PlaceID + "|" +
                        Common_Local.getInstance().LPPHolder.PersID + "|"  +
                        Common_Settings.getInstance().getUserID() + "|";
                String Cmd = "X_JOURNALTOSPLIT§"+ SendID;

                broadcastIntent.putExtra("SEND", Cmd);
                mContext.sendBroadcast(broadcastIntent);
                break;
            case 21: //Data is here from Split
                // Split data has arrived; TYPE 0 tells Splitten it is a split. The launcher is
                // used through instanceof, so subclasses of Table or Desktop also qualify, unlike
                // the getClass checks elsewhere.
                mIntent = new Intent(mContext,Splitten.class);
                mIntent.putExtra("TYPE", 0);
                if(mContext instanceof Table){
                    ((Table)mContext).SplitActivityResultLauncher.launch(mIntent);
                }
                if(mContext instanceof Desktop){
                    ((Desktop)mContext).SplitActivityResultLauncher.launch(mIntent);
                }
                break;
            case 30: //Data to Storno
                // Same request shape as case 20, but with the storno command word.
                broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");

                SendID =
                        Common_Local.getInstance().LPPHolder.LocalID + "|" +
                        Common_Local.getInstance().LPPHolder.PlaceID + "|" +
                        Common_Local.getInstance().LPPHolder.PersID + "|"  +
                        Common_Settings.getInstance().getUserID() + "|";
                Cmd = "X_JOURNALTOSTORNO§"+ SendID;

                broadcastIntent.putExtra("SEND", Cmd);
                mContext.sendBroadcast(broadcastIntent);
                break;
            case 31: //Data is here from Storno
                mIntent = new Intent(mContext,Splitten.class);
                // TYPE 1 opens Splitten in storno mode, launched the same way as case 21.
                mIntent.putExtra("TYPE", 1);
                if(mContext instanceof Table){
                    ((Table)mContext).SplitActivityResultLauncher.launch(mIntent);
                }
                if(mContext instanceof Desktop){
                    ((Desktop)mContext).SplitActivityResultLauncher.launch(mIntent);
                }
                break;
            case 32: //kein Storno
                // Reuses the wrong-user title and button with the no-storno text, under the
                // Screen_WrongUser request code.
                mIntent = new Intent(mContext, InfoMsg.class);

                mIntent.putExtra("INFO_OKAY",mContext.getString(R.string.info_table_wronguser_btnokay));
                String sTemp = mContext.getString(R.string.info_table_wronguser_title);
                mIntent.putExtra("INFO_TITLE", sTemp.replace("§TABLE§", Common_Local.getInstance().LPPHolder.Complete_Name));
                mIntent.putExtra("INFO_TEXT", mContext.getString(R.string.info_table_nostorno_text));

                mContext.startActivityForResult(mIntent, Screen_WrongUser);
                break;
            case 40: //verschickt auf den Drucker
                Toast.makeText(mContext, R.string.info_table_print, Toast.LENGTH_LONG).show();
                // The journal is marked sent as soon as the print confirmation arrives; nothing is
                // cleared.
                Common_Journal.getInstance().setSent();
                break;
            case 41: //Journal holen

                // PrcLst_Tab empties its lists, while Table and Desktop reload the journal with
                // arguments true and false.
                if (mContext.getClass().equals(PrcLst_Tab.class)){
                        ((PrcLst_Tab)mContext).mfragment.ClearmListPrcLstMatList();
                        ((PrcLst_Tab)mContext).ClearJournalList();
                }
                if (mContext.getClass().equals(Table.class)){
                    ((Table)mContext).LoadJournal(true, false);
                }
                if (mContext.getClass().equals(Desktop.class)){
                    ((Desktop)mContext).LoadJournal(true, false);
                }
                break;
            case 60: //Split OK
                mIntent = new Intent(mContext,Splitten.class);
                // TYPE 2 reopens Splitten after a confirmed split.
                mIntent.putExtra("TYPE", 2);
                if(mContext instanceof Table){
                    ((Table)mContext).SplitActivityResultLauncher.launch(mIntent);
                }
                if(mContext instanceof Desktop){
                    ((Desktop)mContext).SplitActivityResultLauncher.launch(mIntent);
                }
                break;
            case 95: //neuer Tisch
                // items[2] holds "local|place|person" with one to three parts. One part clears
                // place and person; two parts set the place, and Complete_Name is built from the
                // holder's current Local_Name, e.g. "a|b" gives "<Local_Name> / b"; three parts
                // set the person but keep Local_Name and Place_Name as they were. Local_Name
                // itself is never taken from the message.
                String[] wLocalName = items[2].split("\\|");
                if (wLocalName.length == 1){
                    Common_Local.getInstance().LPPHolder.LocalID= wLocalName[0];
                    Common_Local.getInstance().LPPHolder.PlaceID = "";
                    Common_Local.getInstance().LPPHolder.Place_Name = "";
                    Common_Local.getInstance().LPPHolder.PersID = "";
                    Common_Local.getInstance().LPPHolder.Pers_Name = "";
                    Common_Local.getInstance().LPPHolder.Complete_Name = wLocalName[0];
                } else if (wLocalName.length == 2){
                    Common_Local.getInstance().LPPHolder.LocalID = wLocalName[0];
                    Common_Local.getInstance().LPPHolder.PlaceID = wLocalName[1];
                    Common_Local.getInstance().LPPHolder.Place_Name = wLocalName[1];
                    Common_Local.getInstance().LPPHolder.PersID = "";
                    Common_Local.getInstance().LPPHolder.Pers_Name = "";
                    Common_Local.getInstance().LPPHolder.Complete_Name = Common_Local.getInstance().LPPHolder.Local_Name + " / " + wLocalName[1];
                } else if (wLocalName.length == 3){
                    Common_Local.getInstance().LPPHolder.LocalID= wLocalName[0];
                    Common_Local.getInstance().LPPHolder.PlaceID = wLocalName[1];
                    Common_Local.getInstance().LPPHolder.PersID = wLocalName[2];
                    Common_Local.getInstance().LPPHolder.Pers_Name = wLocalName[2];
                    Common_Local.getInstance().LPPHolder.Complete_Name = Common_Local.getInstance().LPPHolder.Local_Name +
                            " / " + Common_Local.getInstance().LPPHolder.Place_Name + " / " + wLocalName[2];
                }

                Intent broadcastIntent2 = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
                // This journal request carries only the three location ids, without the user id
                // that cases 96 and 99 add.
                String SendData =
                        Common_Local.getInstance().LPPHolder.LocalID + "|" +
                                Common_Local.getInstance().LPPHolder.PlaceID + "|" +
                                Common_Local.getInstance().LPPHolder.PersID + "|";
                String SendCmd = "X_JOURNAL§"+ SendData;
                broadcastIntent2.putExtra("SEND", SendCmd);
                mContext.sendBroadcast(broadcastIntent2);

                if (mContext.getClass().equals(Table.class)){
                    ((Table)mContext).txlocalname.setText(Common_Local.getInstance().LPPHolder.Complete_Name);
                    ((Table)mContext).txZA.setText(Common_PayData.getInstance().getPayName());
                }
                if (mContext.getClass().equals(Desktop.class)){
                    ((Desktop)mContext).txlocalname.setText(Common_Local.getInstance().LPPHolder.Complete_Name);
                    ((Desktop)mContext).txZA_BA.setText(Common_PayData.getInstance().getPayName());
                }
                break;
            case 96: //Journal erneut holen
                Intent broadcastIntent1 = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
                // Re-requests the journal for the current location and user without changing any
                // state.
                String SendData1 =
                        Common_Local.getInstance().LPPHolder.LocalID + "|" +
                                Common_Local.getInstance().LPPHolder.PlaceID + "|" +
                                Common_Local.getInstance().LPPHolder.PersID + "|"  +
                                Common_Settings.getInstance().getUserID() + "|";
                String SendCmd1 = "X_JOURNAL§"+ SendData1;
                broadcastIntent1.putExtra("SEND", SendCmd1);
                mContext.sendBroadcast(broadcastIntent1);
                break;
            case 97: //falscher User
                mIntent = new Intent(mContext, InfoMsg.class);

                mIntent.putExtra("INFO_OKAY",mContext.getString(R.string.info_table_wronguser_btnokay));
                sTemp = mContext.getString(R.string.info_table_wronguser_title);
                mIntent.putExtra("INFO_TITLE", sTemp.replace("§TABLE§", Common_Local.getInstance().LPPHolder.Complete_Name));
                sTemp = mContext.getString(R.string.info_table_wronguser_close_text);
                // items[2] holds the user to show in place of §USER§.
                mIntent.putExtra("INFO_TEXT", sTemp.replace("§USER§", items[2]));

                mContext.startActivityForResult(mIntent, Screen_WrongUser);
                break;
            case 98: //Tisch ist offen
                mIntent = new Intent(mContext, InfoMsg.class);

                mIntent.putExtra("INFO_OKAY",mContext.getString(R.string.info_table_close_btnokay));
                mIntent.putExtra("INFO_TITLE", mContext.getString(R.string.info_table_stockopen_title));
                mIntent.putExtra("INFO_TEXT", mContext.getString(R.string.info_table_stockopen_text));

                // Uses the Screen_Pay request code, the same as the payment dialog, so the
                // caller's result handling treats both alike.
                mContext.startActivityForResult(mIntent, Screen_Pay);
                break;
            case 99: //Back from Server beim Close
                // Without Local_Last the screen closes; with it, the journal of the current
                // location is requested again so work can go on.
                if (!Common_Settings.getInstance().isLocal_Last()){
                    mContext.finish();
                } else {
                    //bei direkt zur Tischwahl springen
                    Intent broadcastIntent2_1 = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
                    String SendData2 =
                            Common_Local.getInstance().LPPHolder.LocalID + "|" +
                                    Common_Local.getInstance().LPPHolder.PlaceID + "|" +
                                    Common_Local.getInstance().LPPHolder.PersID + "|"  +
                                    Common_Settings.getInstance().getUserID() + "|";
                    String SendCmd2 = "X_JOURNAL§"+ SendData2;
                    broadcastIntent2_1.putExtra("SEND", SendCmd2);
                    mContext.sendBroadcast(broadcastIntent2_1);
                }
                break;
            default: //der Rest an dieser Stelle ist beantwortet

                break;
        }

        Log.d(TAG, "BackFromServer-ENDE");
    }

    /**
     * Builds and broadcasts one ADD_JOURNAL message for a user action:
     * "<counter><>ADD_JOURNAL§<KIND>*" + getLocalData() + pending entries. Example with counter 3
     * and PRINT: "3<>ADD_JOURNAL§PRINT*T1|P2|...|J7*" followed by the entries. Any code not listed
     * still broadcasts the intent, with no SEND extra.
     */
    public void SendCmdToServer(int Cmd) {
        Intent broadcastIntent = new Intent("at.solsavio.clientservice.action.ACTION_SEND");
        // Read once up front; an empty result means nothing new needs sending, which cases 10 and
        // 0 check.
        String news = Common_Journal.getInstance().getNewToSend();
        ConState eCon = ConState.Undefined;


        Log.d(TAG, "SendCmdToServer");

        switch (Cmd) {
            case 10: // Zurück
                mPlayer.ButtonClick();

                // With nothing new, no message is sent and the method returns before the
                // broadcast. Code 10 always closes the screen; code 0 closes it only when
                // Local_Last is off.
                if (news.equals("")) {
                    if (!Common_Settings.getInstance().isLocal_Last()) {
                        mContext.finish();
                    } else {
                        if (Cmd == 10) {
                            mContext.finish();
                        }
                    }
                    return;
                }
                else {
                    String SendJournal = iSendTrans + "<>ADD_JOURNAL§EXIT*" + getLocalData() + news;
                    broadcastIntent.putExtra("SEND", SendJournal);
                    break;
                }

            case 0: // ZurückOhneRefresh
                mPlayer.ButtonClick();

                // Same as case 10, but with Local_Last on the Cmd == 10 test is false, so the
                // screen stays open and nothing is sent.
                if (news.equals("")) {
                    if (!Common_Settings.getInstance().isLocal_Last()) {
                        mContext.finish();
                    } else {
                        if (Cmd == 10) {
                            mContext.finish();
                        }
                    }
                    return;
                }
                else {
                    String SendJournal = iSendTrans + "<>ADD_JOURNAL§EXIT*" + getLocalData() + news;
                    broadcastIntent.putExtra("SEND", SendJournal);
                    break;
                }

            case 1: // Drucken
                String SendJournal = iSendTrans + "<>ADD_JOURNAL§PRINT*" + getLocalData() + news;
                broadcastIntent.putExtra("SEND",SendJournal);
                break;

            case 2: // Schließen

                if (Printer.getInstance().hasPrinter()) {
                    // Polls IsConnected repeatedly until it returns something other than
                    // Undefined, so the caller waits here for as long as the printer state stays
                    // undetermined.
                    while (eCon == ConState.Undefined) {
                        eCon = Printer.getInstance().IsConnected(false);
                    }
                }

                if (!Printer.getInstance().hasPrinter()){

                } else{
                    // When a printer is connected the command is CLOSE_NP; in every other case it
                    // falls through to CLOSE. Both add the payment terminal data after the header.
                    if (eCon == ConState.Connect){
                        String SendData =
                                getLocalData() +
                                    Common_PayData.getInstance().getPayTerminalData();

                        String SendJournal1 = iSendTrans + "<>ADD_JOURNAL§CLOSE_NP*" + SendData + news;
                        broadcastIntent.putExtra("SEND", SendJournal1);
                        break;
                    }
                }
                String SendData1 =
                    getLocalData() +
                        Common_PayData.getInstance().getPayTerminalData();

                SendJournal = iSendTrans + "<>ADD_JOURNAL§CLOSE*" + SendData1 + news;
                broadcastIntent.putExtra("SEND",SendJournal);
                break;

            case 3: // Rechnung
                if (!Printer.getInstance().hasPrinter()) {
                } else {
                    // Unlike case 2, the state is queried only once, so an Undefined result counts
                    // as not connected and leads to RECH.
                    eCon = Printer.getInstance().IsConnected(false);
                }

                if (!Printer.getInstance().hasPrinter()) {
                } else {
                    if (eCon == ConState.Connect) {
                        String SendIt = getLocalData() +
                                Common_PayData.getInstance().getPayTerminalData();

                        String SendJournal1 = iSendTrans + "<>ADD_JOURNAL§RECH_NP*" + SendIt + news;
                        broadcastIntent.putExtra("SEND", SendJournal1);
                        break;
                    }
                }

                String SendData2 = iSendTrans + "<>ADD_JOURNAL§RECH*" + getLocalData() +
                        Common_PayData.getInstance().getPayTerminalData() + news;
                broadcastIntent.putExtra("SEND", SendData2);
                break;

            case 4: // Split
                // Split, storno and change (BACHANGE) send only the header and entries, without
                // payment terminal data.
                String SendData3 = iSendTrans + "<>ADD_JOURNAL§SPLIT*" + getLocalData() + news;
                broadcastIntent.putExtra("SEND",SendData3);
                break;

            case 5: // Storno
                String SendData4 = iSendTrans + "<>ADD_JOURNAL§STORNO*" + getLocalData() + news;
                broadcastIntent.putExtra("SEND",SendData4);
                break;

            case 6:  // RückGeld
                String SendData5 = iSendTrans + "<>ADD_JOURNAL§BACHANGE*" + getLocalData() + news;
                broadcastIntent.putExtra("SEND",SendData5);
                break;

            default:

                break;
        }

        // Limits delivery to this app's package, so only the local client service can receive the
        // journal data.
        broadcastIntent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(broadcastIntent);
        Log.d(TAG, "SendCmdToServer-ENDE");
    }
}
