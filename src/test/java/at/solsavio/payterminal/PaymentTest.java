package at.solsavio.payterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ServiceConnection;

import at.elteria.pos.ecr.tecs.TecsClientSimulator;
import at.elteria.pos.ecr.zvt.ZVTClientSimulator;
import at.elteria.pos.gateway.SimulatorServer;
import at.solsavio.Login;
import at.solsavio.R;
import at.solsavio.add.TIP_Input;
import at.solsavio.define.PayTerminalData;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import cn.dorvovan.smartconnect.listener.ISetupResultListener;
import cn.dorvovan.smartconnect.model.SetupParamsEntity;
import cn.dorvovan.smartconnect.model.data.ECRTransactionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileWriter;
import java.net.ServerSocket;

import stubs.device.Console;
import stubs.device.Device;

/** A bill paid by card from tip entry (opened as Table opens it) through each terminal type; the terminal functions. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private final Device device = new Device();

    @Before
    public void fresh() throws Exception {
        device.restartApp();
    }

    @After
    public void off() {
        device.shutdown();
    }

    /** The terminal settings, pointing at this machine. */
    private static void terminal(String typ, int port) {
        Common_PayTerminal t = Common_PayTerminal.getInstance();
        t.setAktiv(true);
        t.setTyp(typ);
        t.setIPAdr("127.0.0.1");
        t.setPort(String.valueOf(port));
        t.setTermID("0" + SimulatorServer.TID);
        t.setToSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A bill of 12.50 opened for tip entry as Table does. */
    private TIP_Input bill(String typ, int port) throws Exception {
        terminal(typ, port);
        Common_PayData.getInstance().PayBrutto = 12.50;
        return (TIP_Input) device.launch(TIP_Input.class);
    }

    /** Tip entry with 10 %, paid: the screen closes with the tip, the terminal's data are kept for the bill. */
    private PayTerminalData paysWithTip(String typ, int port) throws Exception {
        TIP_Input tip = bill(typ, port);
        device.tap("10 %");
        device.tap("Bezahlen");
        assertTrue(device.waitFor(tip::isFinishing, 20000));
        assertEquals(1.25, shadowOf(tip).getResultIntent().getDoubleExtra("TIP", 0), 0.001);
        PayTerminalData pt = Common_PayData.getInstance().getPTData();
        assertEquals(13.75, pt.Amount, 0.001);
        assertEquals(pt.Brand, Common_PayData.getInstance().getPayName());
        assertTrue(Common_PayData.getInstance().getPayTerminalData().startsWith("PAYTERMINAL|" + pt.Stan + "|KUNDENBELEG"));
        return pt;
    }

    /** Pays a total that the terminal refuses; tip entry stays open, shows why and takes a new attempt. */
    private TIP_Input refused(String typ, int port, String total, String shown) throws Exception {
        device.shutdown();
        TIP_Input tip = bill(typ, port);
        device.type("tip_et_Input", total);
        device.tap("Bezahlen");
        boolean ok = device.waitFor(() -> String.join("|", device.texts()).contains(shown) && device.find("Bezahlen").isClickable(), 20000);
        assertTrue(shown + " " + device.texts(), ok);
        assertFalse(tip.isFinishing());
        return tip;
    }

    /** The second attempt with another total pays. */
    private void paysAfterwards(TIP_Input tip) {
        device.type("tip_et_Input", "13.00");
        device.tap("Bezahlen");
        assertTrue(device.waitFor(tip::isFinishing, 20000));
        assertEquals(0.5, shadowOf(tip).getResultIntent().getDoubleExtra("TIP", 0), 0.001);
    }

    private static int closedPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** The TECS simulator, knowing the app's terminal password. */
    private static SimulatorServer tecs() throws Exception {
        SimulatorServer sim = new SimulatorServer(TecsClientSimulator.class);
        try (FileWriter w = new FileWriter(SimulatorServer.CONFIG, true)) {
            w.write("evronix.tecs.password=" + RuntimeEnvironment.getApplication().getString(R.string.tec_password) + "\n");
        }
        TecsClientSimulator.resetConfig();
        return sim;
    }

    @Test
    public void payByZvt() throws Exception {
        try (SimulatorServer sim = new SimulatorServer(ZVTClientSimulator.class)) {
            PayTerminalData pt = paysWithTip("ZVT", sim.getPort());
            // no printer at the terminal: both receipts come to the app's printer
            assertTrue(pt.CustomerReceipt.contains("13.75"));
            assertTrue(pt.MerchantReceipt.contains("13.75"));
        }
    }

    @Test
    public void tableBillPaidByZvt() throws Exception {
        try (SimulatorServer sim = new SimulatorServer(ZVTClientSimulator.class)) {
            Console.pointAppAtServer(true);
            terminal("ZVT", sim.getPort());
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
            assertTrue(device.waitFor(() -> String.join("|", device.texts()).contains("abgeschlossen"), 30000));
            assertTrue(String.join("|", device.texts()).contains("Betrag: € 17.71"));
        }
    }

    @Test
    public void zvtRefusesDeclinedAbortedAndUnreachable() throws Exception {
        try (SimulatorServer sim = new SimulatorServer(ZVTClientSimulator.class)) {
            paysAfterwards(refused("ZVT", sim.getPort(), "99.10", "system error"));
            refused("ZVT", sim.getPort(), "99.00", "abort via timeout or abort-key");
        }
        refused("ZVT", closedPort(), "12.50", "!! Fehler: Can't init connection!");
    }

    @Test
    public void payByTecs() throws Exception {
        try (SimulatorServer sim = tecs()) {
            paysWithTip("TECS", sim.getPort());
        } finally {
            TecsClientSimulator.resetConfig();
        }
    }

    @Test
    public void tecsRefusesDeclinedAndUnreachable() throws Exception {
        try (SimulatorServer sim = tecs()) {
            TIP_Input tip = refused("TECS", sim.getPort(), "99.10", "PINPAD DEVICE ERROR");
            assertTrue(Common_PayData.getInstance().getPTData().Brand.isEmpty());
            paysAfterwards(tip);
        } finally {
            TecsClientSimulator.resetConfig();
        }
        refused("TECS", closedPort(), "12.50", "!! Fehler: java.net.ConnectException: Connection refused");
    }

    @Test
    public void payByCardTerminalApp() throws Exception {
        assertEquals("Mastercard", paysWithTip("CardComplete", 0).Brand);
    }

    @Test
    public void cardTerminalAppDeclinesAndCustomerCancels() throws Exception {
        refused("CardComplete", 0, "99.00", "Vorgang abgebrochen");
        TIP_Input tip = refused("CardComplete", 0, "99.10", "Abgelehnt");
        assertEquals("Bar", Common_PayData.getInstance().getPayName());
        paysAfterwards(tip);
    }

    @Test
    public void cardTerminalAppFunctions() throws Exception {
        PayTerminalData pt = paysWithTip("CardComplete", 0);
        String trace = pt.TransactionId;
        Console.pointAppAtServer(false);
        device.launch(Login.class);
        device.menu("menu_login_pt");
        device.tap("Funktionen");
        device.type("pt_func_storno_num", trace);
        device.type("pt_func_storno_amount", "5,00");
        device.tap("Storno");
        assertTrue(device.waitFor(() -> ShadowToast.showedToast("Gutschrift erfolgt"), 5000));
        device.tap("Tagesabschluss");
        assertTrue(device.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Tagesabschluss: "), 5000));
        device.tap("Letzter Beleg");
        assertTrue(device.waitFor(() -> ShadowToast.showedToast("Kein Beleg"), 5000));
        device.type("pt_func_storno_num", trace);
        device.type("pt_func_storno_amount", "5,00");
        device.tap("Storno");
        assertTrue(device.waitFor(() -> ShadowToast.showedToast("Transaktion unbekannt"), 5000));
        // the table's payment stays as paid
        assertEquals(13.75, Common_PayData.getInstance().getPTData().Amount, 0.001);
        assertEquals(trace, Common_PayData.getInstance().getPTData().TransactionId);
        assertEquals(1.25, Common_PayData.getInstance().PayTip, 0.001);
    }

    /** A result with fields the terminal app leaves empty (null) still records the payment. */
    @Test
    public void cardTerminalAppResultWithEmptyFields() throws Exception {
        terminal("CardComplete", 0);
        Common_PayData.getInstance().PayBrutto = 12.50;
        CardComplete cc = new CardComplete(RuntimeEnvironment.getApplication());
        cc.Pay();
        android.os.Bundle data = new android.os.Bundle();
        data.putString("CardName", "Mastercard");
        data.putString("TimeStamp", null);
        data.putString("PaymentType", null);
        cc.onActivityResult(PayTerminal.API_ID, android.app.Activity.RESULT_OK, new android.content.Intent()
                .putExtra("TransactionResultCode", 0).putExtra("TerminalResultData", data));
        assertEquals(PayState.Finished, cc.core().payState);
        assertEquals("Mastercard", Common_PayData.getInstance().getPayName());
    }

    @Test
    public void payByGpTom() throws Exception {
        assertEquals("VISA", paysWithTip("gpTom", 0).Brand);
    }

    @Test
    public void gpTomFailures() throws Exception {
        refused("gpTom", 0, "99.10", "Zahlung nicht erfolgreich");   // state 8

        TIP_Input tip = bill("gpTom", 0);
        device.tap("Bezahlen");
        ComponentName app = ComponentName.unflattenFromString(gpTom.SMARTCONNECT_SERVICE);
        for (ServiceConnection c : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) c.onServiceDisconnected(app);
        assertTrue(device.waitFor(() -> device.texts().contains("Verbindung zur Zahlungs-App verloren"), 5000));
        assertFalse(tip.isFinishing());

        SetupParamsEntity noTerminal = new SetupParamsEntity();
        noTerminal.setTerminalId("");
        device.smartconnect.setup(ECRTransactionType.TRANS_TYPE_SETUP_PARAMS, noTerminal, new ISetupResultListener.Default());
        refused("gpTom", 0, "12.50", "Register fehlgeschlagen: Zahlungs-App nicht eingerichtet");
    }

    @Test
    public void terminalFunctions() throws Exception {
        try (SimulatorServer sim = new SimulatorServer(ZVTClientSimulator.class)) {
            Console.pointAppAtServer(false);
            device.launch(Login.class);
            device.menu("menu_login_pt");
            device.type("pt_typ", "ZVT");
            device.type("pt_zvt_ed_ip", "127.0.0.1");
            device.type("pt_zvt_ed_port", String.valueOf(sim.getPort()));
            device.tap("pt_enable");
            device.tap("pt_save");
            device.menu("menu_login_pt");
            device.tap("Funktionen");
            device.tap("Tagesabschluss");
            assertTrue(device.waitFor(() -> ShadowToast.showedToast("Kassaschnitt beendet"), 20000));
            device.tap("Letzter Beleg");
            assertTrue(device.waitFor(() -> ShadowToast.showedToast("Letzter Beleg OKAY"), 20000));
            device.type("pt_func_storno_num", "1");
            device.type("pt_func_storno_amount", "5,00");
            device.tap("Storno");
            assertTrue(device.waitFor(() -> ShadowToast.showedToast("Storno OKAY"), 20000));
        }
    }
}
