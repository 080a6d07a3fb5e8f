package at.solsavio.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import at.solsavio.Login;
import at.solsavio.printer.util.ConState;
import stubs.device.Console;
import stubs.device.Device;
import stubs.printers.NeoPrinterService;

/** Printing from the app's start to each printer kind it chooses; Terrasse / Tisch 11 holds 2 Bier and 1 Gulaschsuppe. */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    private final Device d = new Device();
    private Supplier<List<String>> printed;
    private backoffice.BackOffice backOffice;
    private final java.io.ByteArrayOutputStream seen = new java.io.ByteArrayOutputStream();   // the back office logs what it gets
    private final java.io.PrintStream out = System.out;

    @Before
    public void fresh() throws Exception {
        d.restartApp();
        for (String f : new String[]{"mInstance", "mPrinterService"}) {
            java.lang.reflect.Field field = com.galvedex.printer.PrinterHelper.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        System.setOut(new java.io.PrintStream(seen, true, "UTF-8"));
        backOffice = Console.pointAppAtServer(true);
    }

    @After
    public void off() {
        d.shutdown();
        System.setOut(out);
    }

    private boolean backOfficeGot(String part) {
        return backOfficeGot(part, 1);
    }

    private boolean backOfficeGot(String part, int times) {
        return seen.toString(java.nio.charset.StandardCharsets.UTF_8).split(java.util.regex.Pattern.quote(part), -1).length > times;
    }

    private String start(String kind) throws Exception {
        printed = Console.attachPrinter(kind);
        d.launch(Login.class);
        assertTrue(d.waitFor(() -> d.texts().contains("Daten geladen"), 10000));
        d.type("login_ed_pass", "bernd2");
        d.tap("Anmelden");
        return Printer.getInstance().getTyp();
    }

    /** The test print, the table's info receipt and its bill; returns what the printer read back. */
    private String testInfoAndBill() throws Exception {
        d.menu("Drucker testen");
        d.tap("Terrasse");
        d.tap("Tisch 11");
        d.menu("Infobon");
        d.menu("Abschließen");
        d.tap("Ja");
        assertTrue(d.waitFor(() -> printed.get().contains("TEXT:Ihren Besuch"), 5000));
        d.settle(300);
        assertTrue(backOfficeGot("ADD_JOURNAL§CLOSE_NP*"));
        return String.join("\n", printed.get());
    }

    /** The table's info receipt with 10 % off its Gulaschsuppe (6.50), as a discounted line comes from the back office. */
    private String infoWithDiscount() throws Exception {
        d.tap("Terrasse");
        d.tap("Tisch 11");
        for (at.solsavio.define.JournalDetail j : at.solsavio.singleton.Common_Journal.getInstance().get_OldJournal())
            if (j.MaterialName.equals("Gulaschsuppe")) j.Discount1 = 10;
        d.menu("Infobon");
        assertTrue(d.waitFor(() -> printed.get().contains("TEXT:=== TISCH INFO ==="), 5000));
        return String.join("\n", printed.get());
    }

    @Test
    public void bixolonPrintsADiscountedLineAtItsReducedPrice() throws Exception {
        start("SPP-R200");
        String p = infoWithDiscount();
        assertTrue(p, p.contains("TEXT:  1 Gulaschsuppe\nTEXT:   5.85     5.85"));
    }

    @Test
    public void sunmiPrintsADiscountedLineAtItsReducedPrice() throws Exception {
        start("sunmi");
        String p = infoWithDiscount();
        assertTrue(p, p.contains("TEXT:  1 Gulaschsuppe             \nTEXT: 5.85   5.85"));
    }

    @Test
    public void sunmiPrintsTestInfoReceiptAndBillOn58mm() throws Exception {
        assertEquals("Sunmi", start("sunmi"));
        String p = testInfoAndBill();
        assertTrue(p, p.startsWith("TEXT:58mm\nTEXT:10 Verbindung .... OKAY"));
        assertTrue(p, p.contains("TEXT:=============================\nTEXT:Summe:   16.10 Euro\nTEXT:\nTEXT:==================\nTEXT:=== TISCH INFO ==="));
        assertTrue(p, p.contains("CUT\nDRAWER\nTEXT:Gasthaus Stand-in"));
        assertTrue(p, p.contains("QR:_R1-AT0_KA0000001_1001_"));
        assertTrue(p, p.contains("TEXT:BelegNum: 1001\n"));
        assertTrue(p, p.contains("TEXT:10%   5.91   0.59   6.50\nTEXT:20%   8.00   1.60   9.60"));
        assertTrue(p, p.endsWith("TEXT:Ihren Besuch\nFEED\nCUT"));
    }

    @Test
    public void iMinPrintsADiscountedLineAtItsReducedPrice() throws Exception {
        NeoPrinterService service = NeoPrinterService.register(RuntimeEnvironment.getApplication());
        assertEquals("iMin", start("none"));
        printed = service::events;
        String p = infoWithDiscount();
        assertTrue(p, p.contains("TEXT: 5.85    5.85"));
    }

    @Test
    public void iMinPrintsTestInfoReceiptAndBillOn80mm() throws Exception {
        NeoPrinterService service = NeoPrinterService.register(RuntimeEnvironment.getApplication());
        service.paperType = 80;
        assertEquals("iMin", start("none"));
        printed = service::events;
        String p = testInfoAndBill();
        assertEquals("at.solsavio", service.initBy);
        assertTrue(p, p.startsWith("TEXT:80\nTEXT:\nTEXT:10 Verbindung .... OKAY"));
        assertTrue(p, p.contains("TEXT:============================================\nTEXT:Summe:"));
        assertTrue(p, p.contains("TEXT:=== TISCH INFO ==="));
        assertTrue(p, p.contains("DRAWER\nTEXT:Gasthaus Stand-in"));
        assertTrue(p, p.contains("QR:_R1-AT0_KA0000001_1001_"));
        assertTrue(p, p.contains("TEXT:  10%     5.91     0.59     6.50"));
        assertTrue(p, p.endsWith("CUT"));
    }

    @Test
    public void bluetoothBixolonPrintsTestInfoReceiptAndBillThenQrTestAndDrawer() throws Exception {
        assertEquals("Bixolon", start("SPP-R200"));
        String p = testInfoAndBill();
        assertTrue(p, p.startsWith("TEXT:Verbindung .... OKAY\nTEXT:Left"));
        assertTrue(p, p.contains("TEXT:Summe:                16.10 Euro\nTEXT:\nTEXT:==================\nTEXT:=== TISCH INFO ==="));
        assertTrue(p, p.contains("CUT\nDRAWER:2\nTEXT:Gasthaus Stand-in"));
        assertTrue(p, p.contains("QR:_R1-AT0_KA0000001_1001_"));
        assertTrue(p, p.contains("TEXT:  10%     5.91    0.59     6.50\nTEXT:  20%     8.00    1.60     9.60"));
        assertTrue(p, p.endsWith("TEXT:Ihren Besuch\nTEXT:\nTEXT:\nTEXT:\nCUT"));

        Printer.getInstance().QRTest();
        Printer.getInstance().openDrawer();
        assertTrue(d.waitFor(() -> printed.get().get(printed.get().size() - 1).equals("DRAWER:2"), 3000));
        assertTrue(String.join("\n", printed.get()).endsWith("QR:_R1-AT0_DEMO-CASH-BOX426_776747_2015-10-14T18:20:24_26,62_0,00_0,98_14,98_46,92_BGKWKMGNVAXG4===_8645153189157718879_BGKWKMGNVAXG4===_GMYHVVM6XUB6R5CIJT43U7QQ4X6T2QBNSILC5537EGAY2RDTUYCV56MQMR3UYZAA5OV27X2VCYXVSOCW5XPHQ3UUWOZOPJLPQL4YXOQ=\nTEXT:\nTEXT:\nTEXT:\nTEXT:\nCUT\nDRAWER:2"));
    }

    @Test
    public void bluetoothPrinterKindFollowsTheBondedName() throws Exception {
        assertEquals("Epson", start("TM-P20"));
        Printer.getInstance().TestPrint();
        assertTrue(d.waitFor(() -> printed.get().contains("CUT"), 3000));
        // a plain ESC/POS printer ("PRINTER") has no cutter
        printed = Console.attachPrinter("BT PRINTER");
        Printer.getInstance().Close();
        Printer.getInstance().CheckPrinter();
        assertEquals("ESCPrinter", Printer.getInstance().getTyp());
        Printer.getInstance().TestPrint();
        assertTrue(d.waitFor(() -> printed.get().contains("TEXT:1234567890123456"), 3000));
        d.settle(300);
        assertTrue(!printed.get().contains("CUT"));
    }

    /** Order slips are the back office's; a second one has only what was ordered since, the bill all lines. */
    @Test
    public void orderSlipIsPrintedByTheBackOfficeAndTheBillHasAllLines() throws Exception {
        start("SPP-R200");
        d.tap("Gaststube");
        d.tap("Tisch 1");
        d.menu("menu_table_bon");
        d.tap("Bier 0,5l");
        d.tap("prclst_tab_tx_Send");
        assertEquals(RuntimeEnvironment.getApplication().getString(at.solsavio.R.string.info_table_print), d.toast());
        assertEquals(List.of(), printed.get());
        d.tap("Mineral 0,5l");
        d.tap("prclst_tab_tx_Send");
        assertTrue(d.waitFor(() -> backOfficeGot("order printed for L1|T1|: 1 line(s)", 2), 5000));
        d.back();
        d.menu("Abschließen");
        d.tap("Ja");
        assertTrue(d.waitFor(() -> printed.get().contains("TEXT:Ihren Besuch"), 5000));
        String p = String.join("\n", printed.get());
        assertTrue(p, p.contains("Bier 0,5l") && p.contains("Mineral 0,5l") && p.contains("TEXT:Summe:                 8.00 Euro"));
    }

    /** A line ordered before the back office answers a send stays unsent and goes with the next send. */
    @Test
    public void lineOrderedBeforeTheReplyGoesWithTheNextSend() throws Exception {
        start("SPP-R200");
        d.tap("Gaststube");
        d.tap("Tisch 1");
        d.menu("menu_table_bon");
        d.tap("Bier 0,5l");
        synchronized (backOffice) {   // the back office answers once Mineral is ordered
            d.tap("prclst_tab_tx_Send");
            d.tap("Mineral 0,5l");
        }
        String print = RuntimeEnvironment.getApplication().getString(at.solsavio.R.string.info_table_print);
        assertTrue(d.waitFor(() -> print.equals(d.toast()), 5000));
        d.settle(300);
        d.tap("prclst_tab_tx_Send");
        assertTrue(d.waitFor(() -> backOfficeGot("order printed for L1|T1|: 1 line(s)", 2), 5000));
    }

    @Test
    public void noPrinterFoundTheAppGoesOnWithNonePrinter() throws Exception {
        // neither built-in printer service is bound, and no Bluetooth printer is bonded
        assertEquals("None", start("none"));
        assertEquals(ConState.Close, Printer.getInstance().IsConnected(true));
        assertEquals("", at.solsavio.printer.Helper.SunmiPrintHelper.getInstance().getPrinterPaper());
        assertEquals(0, at.solsavio.printer.Helper.iMinPrintHelper.getInstance().getPrinterPaperType());
        d.menu("Drucker testen");
        d.tap("Terrasse");
        d.tap("Tisch 11");
        d.menu("Infobon");
        d.menu("Abschließen");
        d.tap("Ja");
        assertTrue(d.waitFor(() -> String.join("|", d.texts()).contains("Beleg: 1001"), 5000));
        assertTrue(backOfficeGot("ADD_JOURNAL§CLOSE*"));
    }

    @Test
    public void outOfPaperIsRaisedToTheJobsCallbackAndNothingPrints() throws Exception {
        NeoPrinterService service = NeoPrinterService.register(RuntimeEnvironment.getApplication());
        service.paperOut = true;
        assertEquals("iMin", start("none"));
        List<String> raised = new java.util.ArrayList<>();
        com.galvedex.printer.PrinterHelper.getInstance().printText("Tisch 11", new com.galvedex.printer.INeoPrinterCallback() {
            @Override public void onPrintResult(int code, String msg) { raised.add("result " + code); }
            @Override public void onRaiseException(int code, String msg) { raised.add(code + " " + msg); }
            @Override public void onReturnString(String result) { }
            @Override public void onRunResult(boolean ok) { raised.add("run " + ok); }
        });
        Printer.getInstance().TestPrint();
        assertEquals(List.of(NeoPrinterService.PAPER_OUT + " out of paper"), raised);
        assertEquals(List.of(), service.events().stream().filter(e -> e.startsWith("TEXT:")).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void printerNotConnectedLeavesTheBillToTheBackOffice() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Supplier<List<String>> bt = Console.attachPrinter("SPP-R200");
        android.bluetooth.BluetoothDevice printer = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getBondedDevices().iterator().next();
        printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).close();   // switched off
        start("none");
        assertEquals("Bixolon", Printer.getInstance().getTyp());
        assertEquals(ConState.Close, Printer.getInstance().IsConnected(true));
        d.tap("Terrasse");
        d.tap("Tisch 11");
        d.menu("Abschließen");
        d.tap("Ja");
        assertTrue(d.waitFor(() -> String.join("|", d.texts()).contains("Beleg: 1001"), 5000));
        assertTrue(backOfficeGot("ADD_JOURNAL§CLOSE*"));
        assertEquals(List.of(), bt.get());
    }
}
