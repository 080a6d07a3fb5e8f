package at.solsavio.activity_prclst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import at.solsavio.Login;
import at.solsavio.add.Supplements_Tab;
import at.solsavio.singleton.Common_Journal;
import at.solsavio.singleton.Common_Settings;
import stubs.device.Console;
import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrcLstTest {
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
        d.tap("Gaststube");
    }

    @After
    public void off() {
        d.shutdown();
    }

    /** Qty, name, price and sum of the journal line showing name. */
    private String line(String list, String name) {
        ViewGroup row = (ViewGroup) d.find(list + ">" + name).getParent();
        String s = "";
        for (int i = 0; i < row.getChildCount(); i++) s += " " + ((TextView) row.getChildAt(i)).getText();
        return s.trim();
    }

    private String sum() {
        return ((TextView) d.find("prclst_tab_tx_Sum")).getText().toString();
    }

    @Test
    public void ordersFromThePriceListsAndSends() {
        Common_Settings.getInstance().setSetting("PrcLst_ShowBon", "1", 1);
        d.tap("Tisch 1");
        d.menu("Bonieren");
        d.tap("Beilagen");
        assertTrue(d.texts().contains("Petersilkartoffeln"));
        d.tap("Speisen & Getränke");
        d.tap("gridView_prclst_grp>Cola 0,5l");
        d.tap("gridView_prclst_grp>Cola 0,5l");
        d.tap("Speisen");
        d.tap("Wiener Schnitzel");
        assertTrue(d.current() instanceof PrcLstAdd_Tab);
        d.tap("Pommes frites");
        d.tap("gridView_prclst_grp>Gulaschsuppe");
        d.tap("prclst_tab_lv>Gulaschsuppe");
        assertTrue(d.current() instanceof Supplements_Tab);
        d.swipe(d.find("Ketchup"), 0, 0);
        d.back();
        d.swipe(d.find("prclst_tab_lv>Gulaschsuppe"), 200, 0);
        d.tap("Getränke");
        d.tap("gridView_prclst_grp>Stk");
        assertEquals("1 Stk Cola 0,5l € 3.90", line("gridView_prclst_grp", "Cola 0,5l"));
        assertEquals("1 Pommes frites 0.00 0.00", line("prclst_tab_lv", "Pommes frites"));
        assertEquals("2 Gulaschsuppe 6.50 13.00", line("prclst_tab_lv", "Gulaschsuppe"));
        assertEquals("1 Ketchup 0.00 0.00", line("prclst_tab_lv", "Ketchup"));
        assertEquals("€ 33.80", sum());

        d.tap("Senden");
        assertTrue(d.waitFor(() -> "Bon wurde gedruckt".equals(ShadowToast.getTextOfLatestToast()), 5000));
        d.back();
        d.menu("Senden");
        d.waitFor(() -> d.texts().contains("Tisch 1"), 5000);
        d.tap("Tisch 1");
        d.waitFor(() -> d.texts().contains("Ketchup"), 5000);
        assertEquals("1 Cola 0,5l 3.90 3.90", line("table_lv", "Cola 0,5l"));
        assertEquals("1 Wiener Schnitzel 16.90 16.90", line("table_lv", "Wiener Schnitzel"));
        assertEquals("2 Gulaschsuppe 6.50 13.00", line("table_lv", "Gulaschsuppe"));
        assertEquals("€ 33.80", ((TextView) d.find("table_tx_BigSumme")).getText().toString());
        assertEquals("€ 0.00", ((TextView) d.find("table_tx_MinSumme")).getText().toString());
    }

    @Test
    public void opensOnLongPressAndTurnsPagesBySwipes() {
        d.longPress("Tisch 2");
        assertTrue(d.waitFor(() -> d.current() instanceof PrcLst_Tab, 3000));
        d.swipe(d.find("gridView_prclst_grp>Cola 0,5l"), 0, -400);
        assertTrue(d.texts().contains("Wiener Schnitzel"));
        d.swipe(d.find("gridView_prclst_grp>Wiener Schnitzel"), 0, -400);
        assertTrue(d.texts().contains("Pommes frites"));
        d.swipe(d.find("gridView_prclst_grp>Pommes frites"), 300, 0);
        assertTrue(d.texts().contains("Wiener Schnitzel"));
        d.tap("Wiener Schnitzel");   // the add-on screen: a swipe over its materials changes the group
        d.swipe(d.find("gridView_prclst_grp>Gemischter Salat"), 0, -400);   // over the third row: the next group
        assertTrue(d.texts().contains("Grüner Salat"));
        d.swipe(d.find("gridView_prclst_grp>Grüner Salat"), 300, 0);
        assertTrue(d.texts().contains("Pommes frites"));
    }

    @Test
    public void refusesLockedMaterialAndQuantityBelowZeroAndBooksWithoutEmptyAddOnList() {
        d.tap("Tisch 1");
        d.menu("Bonieren");
        d.tap("gridView_prclst_grp>Stk");
        d.tap("!! AUS !! Apfelsaft 0,5l");
        assertTrue(Common_Journal.getInstance().get_NewJournal().isEmpty());
        assertEquals("", sum());
        d.tap("Speisen");
        d.tap("Tafelspitz");
        assertTrue(d.current() instanceof PrcLst_Tab);
        assertEquals("€ 19.80", sum());
    }
}
