package at.solsavio.payterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.solsavio.Login;
import at.solsavio.add.TIP_Input;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import io.renbeza.client.Renbeza;
import io.renbeza.client.meta.connect.ClientConnector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stubs.device.Console;
import stubs.device.Device;

/** PayType Renbeza: a table's bill with tip paid through the Renbeza SDK and the payment app stand-in, billed with the
 *  app's transaction data; a declined payment leaves the bill open with the SDK's message. */
@RunWith(RobolectricTestRunner.class)
public class RenbezaTest {
    private final Device device = new Device();

    @Before
    public void fresh() throws Exception {
        device.restartApp();
        Common_PayTerminal t = Common_PayTerminal.getInstance();
        t.setAktiv(true);
        t.setTyp("Renbeza");
        t.setToSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void off() {
        device.shutdown();
        // the SDK's client and connection live as long as the app's process
        Renbeza.disposeClient();
        ClientConnector.Companion.dispose();
    }

    @Test
    public void tableBillPaidWithTip() throws Exception {
        // what the back-office stand-in got (it prints the terminal receipt of a bill)
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            Console.pointAppAtServer(true);
            device.launch(Login.class);
            assertTrue(device.waitFor(() -> device.texts().contains("Daten geladen"), 10000));
            device.type("login_ed_pass", "bernd2");
            device.tap("Anmelden");
            device.tap("Terrasse");
            device.tap("Tisch 11");
            assertTrue(device.waitFor(() -> device.texts().contains("€ 16.10"), 5000));
            device.menu("menu_table_za");
            device.tap("10 %");
            device.tap("Bezahlen");
            assertTrue(device.describe(), device.waitFor(() -> String.join("|", device.texts()).contains("abgeschlossen"), 30000));
            assertTrue(String.join("|", device.texts()).contains("Betrag: € 17.71"));
            assertTrue(device.waitFor(() -> printed.toString().contains("terminal receipt L2|T11|"), 5000));
        } finally {
            System.setOut(console);
        }
        String receipt = printed.toString().split("terminal receipt L2\\|T11\\|: ")[1];
        assertTrue(receipt, receipt.startsWith("PAYTERMINAL|ACQ-4711|KUNDENBELEG<BR>"));
        assertTrue(receipt, receipt.contains("Mastercard<BR>Betrag:                 17.71"));
        assertTrue(receipt, receipt.contains("T-ID:   RZ100042"));
    }

    @Test
    public void declinedPaymentLeavesBillOpen() throws Exception {
        Common_PayData.getInstance().PayBrutto = 12.50;
        TIP_Input tip = (TIP_Input) device.launch(TIP_Input.class);
        device.type("tip_et_Input", "99.10");
        device.tap("Bezahlen");
        assertTrue(device.describe(), device.waitFor(() -> ShadowToast.showedToast("Transaktion abgelehnt"), 20000));
        assertFalse(tip.isFinishing());
        assertTrue(device.find("Bezahlen").isClickable());
        assertEquals("", Common_PayData.getInstance().getPTData().Reference);
    }

    @Test
    public void heldPaymentStopped() throws Exception {
        Common_PayData.getInstance().PayBrutto = 12.50;
        TIP_Input tip = (TIP_Input) device.launch(TIP_Input.class);
        device.type("tip_et_Input", "77.00");
        device.tap("Bezahlen");
        device.settle(2000);   // the payment app holds a total of 77.00
        assertFalse(device.find("Bezahlen").isClickable());
        java.lang.reflect.Field terminal = TIP_Input.class.getDeclaredField("_PTCore");
        terminal.setAccessible(true);
        ((PayTerminal) terminal.get(tip)).Stop();
        assertTrue(device.describe(), device.waitFor(() -> ShadowToast.showedToast("Abbruch durch die Kasse"), 20000));
        assertTrue(device.find("Bezahlen").isClickable());
        assertFalse(tip.isFinishing());
    }
}
