package at.solsavio.activity_table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.solsavio.Login;
import at.solsavio.R;
import at.solsavio.add.InfoMsg;
import at.solsavio.define.PrcLstMatDetail;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Local;
import stubs.device.Console;
import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class SplittenTest {
    private Device d;

    @Before
    public void login() throws Exception {
        Console.pointAppAtServer(true);
        d = new Device();
        d.restartApp();
        d.launch(Login.class);
        d.waitFor(() -> d.texts().contains("Daten geladen"), 10000);
        d.type("login_ed_pass", "bernd2");
        d.tap("Anmelden");
    }

    @After
    public void off() {
        d.shutdown();
    }

    private void open(String room, String table) {
        while (!d.texts().contains("Kunden")) d.back();   // up to the rooms
        d.tap(room);
        d.tap(table);
    }

    /** Orders as the price list does: one new line a material. */
    private static void order(String id, String name, double price) {
        PrcLstMatDetail m = new PrcLstMatDetail();
        m.MandantID = "001";
        m.PrcLstID = "PL1";
        m.MaterialID = id;
        m.MaterialName = name;
        m.PriceVK = price;
        Common_Journal.getInstance().Add(Common_Local.getInstance().LPPHolder, m, 1, true);
    }

    private void menuTo(String item, Class<?> screen) {
        d.menu(item);
        assertTrue(d.waitFor(() -> screen.isInstance(d.current()), 5000));
    }

    private void move(int row) {
        ListView lv = (ListView) d.find("splitten_lv");
        lv.getChildAt(row).findViewById(R.id.splitten_view_tx_to_Qty).performClick();
        d.settle(200);
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void split() {
        open("Gaststube", "Tisch 1");
        order("1001", "Cola 0,5l", 3.9);
        order("1003", "Bier 0,5l", 4.8);
        order("2002", "Gulaschsuppe", 6.5);
        order("2003", "Kaiserschmarrn", 9.8);
        menuTo("Splitten", Splitten.class);
        d.tap("splitten_tx_Target");
        d.tap("Gaststube");
        d.tap("Tisch 2");
        assertEquals("Gaststube / Tisch 2", text("splitten_tx_Target"));
        move(2);
        move(3);
        assertEquals("€ 8.70", text("splitten_tx_Summe"));
        assertEquals("€ 16.30", text("splitten_tx_SplitSumme"));
        d.tap("splitten_tx_Okay");
        assertTrue(d.waitFor(() -> ((ListView) d.find("splitten_lv")).getCount() == 2, 5000));
        d.tap("splitten_tx_Cancel");
        open("Gaststube", "Tisch 2");
        assertTrue(d.waitFor(() -> d.texts().contains("€ 16.30"), 5000));
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("Gulaschsuppe", "Kaiserschmarrn")));
        open("Gaststube", "Tisch 1");
        assertTrue(d.waitFor(() -> d.texts().contains("€ 8.70"), 5000));
        // the journal is current: Splitten (TYPE 2) opens on it without a fetch
        menuTo("Splitten", Splitten.class);
        assertEquals(2, ((ListView) d.find("splitten_lv")).getCount());
    }

    @Test
    public void storno() {
        open("Gaststube", "Tisch 1");
        order("1001", "Cola 0,5l", 3.9);
        order("1003", "Bier 0,5l", 4.8);
        menuTo("Storno", Splitten.class);
        move(1);
        d.tap("splitten_tx_Okay");
        assertTrue(d.waitFor(() -> d.current() instanceof Table && d.texts().contains("€ 3.90"), 5000));
        assertFalse(d.texts().contains("Bier 0,5l"));
    }

    @Test
    public void refusedAndEmpty() {
        open("Terrasse", "Tisch 10");
        menuTo("Storno", InfoMsg.class);
        assertTrue(d.texts().contains("Storno ist für diesen Tisch nicht erlaubt."));
        // an empty table has nothing to split: it is only loaded again
        open("Gaststube", "Tisch 1");
        d.menu("Splitten");
        d.settle(1500);
        assertTrue(d.current() instanceof Table);
        assertFalse(d.texts().contains("Warte auf Daten ..."));
    }
}
