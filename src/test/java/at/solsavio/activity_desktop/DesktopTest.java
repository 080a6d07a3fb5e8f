package at.solsavio.activity_desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import at.solsavio.Login;
import at.solsavio.activity_prclst.PrcLstAdd_Tab;
import stubs.device.Console;
import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h600dp")
public class DesktopTest {

    @Test
    public void ordersOnTheDesktopAndSends() throws Exception {
        Console.pointAppAtServer(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("ssis_prefences", 0).edit().putBoolean("Desktop", true).commit();
        Device d = new Device();
        d.restartApp();
        d.launch(Login.class);
        d.waitFor(() -> d.texts().contains("Daten geladen"), 10000);
        d.type("login_ed_pass", "bernd2");
        d.tap("Anmelden");
        d.tap("Gaststube");
        d.tap("Tisch 2");
        assertTrue(d.current() instanceof Desktop);

        d.tap("Beilagen");
        assertTrue(d.texts().contains("Petersilkartoffeln"));
        d.tap("<< Beilagen");
        d.tap("Speisen & Getränke");
        d.tap("desk_gv_mat>Cola 0,5l");
        d.tap("desk_gv_mat>Cola 0,5l");
        d.tap("desk_gv_mat>!! AUS !! Apfelsaft 0,5l");
        d.tap("Speisen");
        d.tap("Wiener Schnitzel");
        assertTrue(d.current() instanceof PrcLstAdd_Tab);
        d.tap("Gemischter Salat");
        d.tap("desk_gv_mat>Tafelspitz");
        d.tap("desk_lv>2");
        ViewGroup list = (ViewGroup) d.find("desk_lv");
        String lines = "";
        for (int i = 0; i < list.getChildCount(); i++)
            for (int j = 0; j < 4; j++) lines += ((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(j)).getText() + (j < 3 ? " " : "|");
        assertEquals("1 Cola 0,5l 3.90 3.90|1 Wiener Schnitzel 16.90 16.90|1 Gemischter Salat 1.50 1.50|1 Tafelspitz 19.80 19.80|", lines);
        assertEquals("€ 42.10", ((TextView) d.find("desk_tx_BigSumme")).getText().toString());

        d.menu("Senden");
        d.waitFor(() -> d.texts().contains("Tisch 2"), 5000);
        d.tap("Tisch 2");
        d.waitFor(() -> d.texts().contains("Tafelspitz"), 5000);
        assertEquals("€ 42.10", ((TextView) d.find("desk_tx_BigSumme")).getText().toString());
        assertEquals("€ 0.00", ((TextView) d.find("desk_tx_MinSumme")).getText().toString());
        d.shutdown();
    }
}
