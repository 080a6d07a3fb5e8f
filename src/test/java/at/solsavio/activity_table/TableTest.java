package at.solsavio.activity_table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.otaliastudios.zoom.ZoomImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import at.solsavio.Login;
import at.solsavio.R;
import at.solsavio.activity_local.LocalVList;
import at.solsavio.add.InfoMsg;
import at.solsavio.add.TIP_Input;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.singleton.Common_Variable;
import stubs.device.Console;
import stubs.device.Device;

/** A waiter's table jobs against the back-office stand-in; Terrasse / Tisch 11 holds 2 Bier and 1 Gulaschsuppe (16.10). */
@RunWith(RobolectricTestRunner.class)
public class TableTest {
    private Device d;
    private String pass = "bernd2";

    @Before
    public void setUp() throws Exception {
        d = new Device();
        d.restartApp();
        Console.pointAppAtServer(true);
    }

    @After
    public void tearDown() {
        d.shutdown();
    }

    /** Logs in as Bernd (or the waiter of pass); Local_Sort 4 gives the room plan. */
    private void login(String sort) throws Exception {
        prefs().edit().putString("Local_Sort", sort).commit();
        d.launch(Login.class);
        assertTrue(d.waitFor(() -> d.texts().contains("Daten geladen"), 10000));
        d.type("login_ed_pass", pass);
        d.tap("Anmelden");
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE);
    }

    private void open(String room, String table) {
        d.tap(room);
        d.tap(table);
        assertTrue(d.waitFor(() -> d.current() instanceof Table, 5000));
    }

    private void waitFor(Class<?> screen) {
        assertTrue(d.waitFor(() -> screen.isInstance(d.current()), 5000));
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private int tileColor(String table) {
        return ((GradientDrawable) d.find(table).getBackground()).getColor().getDefaultColor();
    }

    /** The sum of the first row orders one more, its quantity one less. */
    private void up(int times) {
        for (int i = 0; i < times; i++) d.tap("prctbl_tx_Summe");
    }

    private void bookingType(String... change) {
        d.menu("Buchungsart");
        for (String c : change) d.tap(c);
        d.tap("Personalessen - [INT]");
        d.type("pass_ed_Pass", pass);
        d.tap("pass_tx_Okay");
        waitFor(Table.class);
    }

    private void sendAndReopen() {
        d.menu("Senden");
        waitFor(LocalVList.class);
        d.tap("Tisch 11");
        waitFor(Table.class);
    }

    @Test
    public void openFromListShowsOccupiedTablesAndSentLines() throws Exception {
        login("0");
        d.tap("Terrasse");
        assertTrue(d.waitFor(() -> tileColor("Tisch 11") == 0xFFEF9A9A, 5000));
        assertEquals(0xFFE8F5E9, tileColor("Tisch 10"));
        d.tap("Tisch 11");
        waitFor(Table.class);
        assertTrue(d.texts().containsAll(List.of("Bier 0,5l", "Gulaschsuppe", "€ 16.10")));
    }

    @Test
    public void openFromPlan() throws Exception {
        login("4");
        tapPlan(0);
        tapPlan(0);
        waitFor(Table.class);
        assertEquals("Gaststube / Tisch 1", text("table_tx_Localname"));
    }

    /** Taps the middle of cell n of a plan of three cells in a row. */
    private void tapPlan(int n) {
        ZoomImageView z = (ZoomImageView) d.find("local_grafik_zoom");
        Point size = new Point();
        d.current().getWindowManager().getDefaultDisplay().getSize(size);
        float x = (size.x * (n + 0.5f) / 3 + z.getPanX()) * z.getRealZoom(), y = (size.y / 2f + z.getPanY()) * z.getRealZoom();
        z.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        z.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        d.settle(800);
    }

    @Test
    public void customerSearch() throws Exception {
        login("0");
        d.tap("Kunden");
        assertTrue(d.waitFor(() -> d.texts().containsAll(List.of("Firma Huber", "Familie Gruber", "SUCHEN")), 5000));
        d.tap("SUCHEN");
        ((EditText) d.find("input_ed_Text")).setText("gru");
        ((EditText) d.find("input_ed_Text")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(d.waitFor(() -> !d.texts().contains("Firma Huber") && d.texts().contains("Familie Gruber"), 5000));
        d.tap("Familie Gruber");
        waitFor(Table.class);
        assertEquals("Familie Gruber", text("table_tx_Localname"));
    }

    @Test
    public void sentLinesShowAsSentAfterReopening() throws Exception {
        login("0");
        open("Terrasse", "Tisch 11");
        up(3);
        d.tap("prctbl_tx_Qty");
        assertEquals("€ 9.60", text("table_tx_MinSumme"));
        assertEquals("€ 25.70", text("table_tx_BigSumme"));
        sendAndReopen();
        assertTrue(d.texts().containsAll(List.of("4", "Bier 0,5l", "19.20", "€ 25.70")));
    }

    @Test
    public void bookingTypeAndItsLimit() throws Exception {
        login("0");
        open("Terrasse", "Tisch 11");
        bookingType();
        assertEquals("Personalessen", text("table_tx_BA"));
        up(5);
        sendAndReopen();
        // 24.00 booked on Personalessen, whose limit is 20
        bookingType();
        assertEquals("Limit erreicht\nmax. 20.0 €", d.toast());
        assertEquals("", text("table_tx_BA"));
    }

    @Test
    public void bookingTypeChangeOfSentLinesReachesTheBackOffice() throws Exception {
        pass = "anna1";   // Tisch 11's lines are Anna's
        login("0");
        open("Terrasse", "Tisch 11");
        bookingType("Pos ändern ... - [CONV]");
        assertTrue(d.waitFor(() -> d.texts().contains("Gulaschsuppe"), 5000));
        up(1);
        sendAndReopen();
        // 16.10 changed and 4.80 ordered on Personalessen, whose limit is 20
        bookingType();
        assertEquals("Limit erreicht\nmax. 20.0 €", d.toast());
    }

    @Test
    public void closeShowsTheReceipt() throws Exception {
        login("0");
        open("Terrasse", "Tisch 11");
        d.menu("Abschließen");
        d.tap("Ja");
        waitFor(InfoMsg.class);
        assertTrue(d.texts().containsAll(List.of("Tisch Terrasse / Tisch 11 abgeschlossen", "Beleg: 1001 Stand-in ohne Signatur Betrag: € 16.10")));
        d.tap("OK");
        waitFor(LocalVList.class);
        assertTrue(d.waitFor(() -> tileColor("Tisch 11") == 0xFFE8F5E9, 5000));
    }

    @Test
    public void billWithPaymentType() throws Exception {
        login("0");
        open("Terrasse", "Tisch 11");
        d.menu("Zahlungsart");
        d.tap("Karte");
        waitFor(TIP_Input.class);
        d.tap("tip_tx_Okay");
        waitFor(InfoMsg.class);
        assertTrue(d.texts().contains("Beleg: 1001 Stand-in ohne Signatur Betrag: € 16.10"));
        assertEquals("1001", Common_Variable.getInstance().LastBelegNum);
    }

    @Test
    public void tableHeldByAnotherWaiterIsRefused() throws Exception {
        login("0");
        try (Socket anna = new Socket("127.0.0.1", Integer.parseInt(prefs().getString("Port", "")))) {
            Writer w = new OutputStreamWriter(anna.getOutputStream(), StandardCharsets.UTF_8);
            w.write("X_JOURNAL§L2|T11||1|\n");
            w.flush();
            new BufferedReader(new InputStreamReader(anna.getInputStream(), StandardCharsets.UTF_8)).readLine();
            d.tap("Terrasse");
            d.tap("Tisch 11");
            waitFor(InfoMsg.class);
            assertTrue(d.texts().containsAll(List.of("Tisch Terrasse / Tisch 11", "Der Tisch ist von Anna Berger belegt.")));
            d.tap("OK");
            waitFor(LocalVList.class);
        }
    }

    @Test
    public void emptyJournalSendsNothingAndIsNotBilled() throws Exception {
        login("0");
        open("Gaststube", "Tisch 1");
        d.menu("Senden");
        waitFor(LocalVList.class);
        d.tap("Tisch 1");
        waitFor(Table.class);
        d.menu("Abschließen");
        waitFor(LocalVList.class);
        assertEquals(0xFFE3F2FD, tileColor("Tisch 1"));
        d.tap("Tisch 1");
        waitFor(Table.class);
        d.menu("Zahlungsart");
        d.tap("Bar");
        waitFor(TIP_Input.class);
        d.tap("tip_tx_Okay");
        waitFor(InfoMsg.class);
        assertTrue(d.texts().contains("Der Tisch ist noch offen und konnte nicht abgeschlossen werden."));
    }

    /** Without the close question, close tapped twice before the answer sends the bill once. */
    @Test
    public void closeTappedTwiceSendsTheBillOnce() throws Exception {
        login("0");
        open("Terrasse", "Tisch 11");
        Common_Settings.getInstance().setSetting("Close_Question", "", 0);
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();   // the back office logs what it receives
        System.setOut(new PrintStream(seen, true, "UTF-8"));
        try {
            d.current().onOptionsItemSelected(new RoboMenuItem(R.id.menu_table_close));
            d.current().onOptionsItemSelected(new RoboMenuItem(R.id.menu_table_close));
            waitFor(InfoMsg.class);
            d.settle(500);
        } finally {
            System.setOut(out);
        }
        assertEquals(1, seen.toString().split("ADD_JOURNAL§CLOSE", -1).length - 1);
    }

    /** A share of the bill counts the new lines once: 16.10 sent and 9.60 new in two. */
    @Test
    public void splitSumCountsNewLinesOnce() throws Exception {
        login("0");
        open("Terrasse", "Tisch 11");
        up(2);
        d.tap("table_tx_BigSumme");
        ((NumberPicker) d.find("num_pref_NumPicker")).setValue(2);
        d.tap("Done");
        assertEquals("€ 25.70 / 2 =", text("table_tx_BigSumme"));
        assertEquals("€ 12.85", text("table_tx_MinSumme"));
    }

    /** A total that is no number, e.g. a lone separator, is ignored and tip entry stays open. */
    @Test
    public void tipThatIsNoNumberIsIgnored() throws Exception {
        login("0");
        open("Terrasse", "Tisch 11");
        d.menu("Zahlungsart");
        d.tap("Karte");
        waitFor(TIP_Input.class);
        d.type("tip_et_Input", ".");
        d.tap("tip_tx_Okay");
        assertTrue(d.current() instanceof TIP_Input);
    }
}
