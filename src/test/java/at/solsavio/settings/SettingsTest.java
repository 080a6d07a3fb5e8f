package at.solsavio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;
import android.widget.Spinner;
import android.widget.TextView;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import at.solsavio.Login;
import at.solsavio.singleton.Common_Settings;
import at.solsavio.updater.Mail;
import stubs.device.Console;
import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Device device = new Device();

    @Before
    public void fresh() throws Exception {
        device.restartApp();
    }

    @After
    public void off() {
        device.shutdown();
    }

    private void open(boolean server, String menu) throws Exception {
        Console.pointAppAtServer(server);
        device.launch(Login.class);
        if (server) assertTrue(shows("Daten geladen"));
        device.menu(menu);
    }

    private boolean shows(String part) {
        return device.waitFor(() -> String.join("|", device.texts()).contains(part), 8000);
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void serverTestEchoesAndAccessPointsAreListed() throws Exception {
        open(true, "menu_login_aptest");
        assertTrue(device.current() instanceof APSettings);
        assertTrue(shows("Data:[S:2/R:2/E:0]"));
        assertTrue(shows("02:00:00:00:00:02"));
    }

    @Test
    public void serverTestFailsWithServerDown() throws Exception {
        open(false, "menu_login_aptest");
        device.settle(3000);
        assertTrue(shows("Data:[S:1/R:0/E:0]"));
    }

    @Test
    public void scannedCodeChangesTheListedSettings() throws Exception {
        open(true, "menu_login_scan");
        device.scan("XYZ=1;");   // unknown key: nothing changes
        device.tap("scanset_btn_Scan");
        assertTrue(shows("OKAY"));
        assertTrue(shows("KassaID: KA0000001"));
        assertFalse(Common_Settings.getInstance().ReloadData);
        device.scan("hallo");
        device.tap("scanset_btn_Scan");
        assertTrue(shows("ungültiger CODE"));
        device.scan("MID=002;KID=KA0000009;");
        device.tap("scanset_btn_Scan");
        assertTrue(shows("KassaID: KA0000009"));
        assertTrue(shows("MandantID: 002"));
        assertTrue(Common_Settings.getInstance().ReloadData);
        device.scan("URL=http://127.0.0.1/get?datei=solsavio.apk;");
        device.tap("scanset_btn_Scan");
        assertEquals("http://127.0.0.1/get?datei=solsavio.apk", device.outside.get(0).getDataString());
    }

    @Test
    public void scannedCodeWithABadEntryKeepsTheOthers() throws Exception {
        open(true, "menu_login_scan");
        device.scan("KID=KA0000009;LOCCOL=acht;MID;");   // no number, no value
        device.tap("scanset_btn_Scan");
        assertTrue(shows("KassaID: KA0000009"));
    }

    @Test
    public void terminalSettingsSurviveRestart() throws Exception {
        open(true, "menu_login_pt");
        device.type("pt_typ", "ZVT");
        device.type("pt_zvt_ed_ip", "127.0.0.1");
        device.type("pt_zvt_ed_port", "20007");
        device.tap("pt_enable");
        device.tap("pt_save");
        device.restartApp();
        open(true, "menu_login_pt");
        assertTrue(((Checkable) device.find("pt_enable")).isChecked());
        assertEquals("ZVT", ((Spinner) device.find("pt_typ")).getSelectedItem());
        assertEquals("127.0.0.1", text("pt_zvt_ed_ip"));
        assertEquals("20007", text("pt_zvt_ed_port"));
    }

    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        HttpServer updates = Console.pointAppAtUpdates();
        try {
            Console.pointAppAtServer(true);
            device.launch(Login.class);
            assertTrue(shows("Neue Version 1.1"));
            device.tap("Download");
            assertEquals("http://127.0.0.1/solsavio-1.1.apk", device.outside.get(0).getDataString());
        } finally {
            updates.stop(0);
        }
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)   // the mail server's TLS needs the JDK's own provider
    public void mailWithAttachmentReachesTheMailServer() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) { port = free.getLocalPort(); }
        GreenMail server = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        server.start();
        try {
            System.setProperty("mail.smtp.host", "127.0.0.1");
            System.setProperty("mail.smtp.port", Integer.toString(port));
            System.setProperty("mail.smtp.ssl.trust", "127.0.0.1");
            File log = File.createTempFile("journal", ".txt");
            Files.write(log.toPath(), "Tisch 1 offen".getBytes());
            Mail mail = new Mail();
            mail.setTo(new String[]{"office@127.0.0.1"});
            mail.setSubject("Journal");
            mail.setBody("Journal anbei");
            mail.addAttachment(log.getPath());
            mail.SendMail();
            assertTrue(server.waitForIncomingEmail(5000, 1));
            assertEquals("Journal", server.getReceivedMessages()[0].getSubject());
            String raw = GreenMailUtil.getWholeMessage(server.getReceivedMessages()[0]);
            assertTrue(raw.contains("Journal anbei") && raw.contains("Tisch 1 offen"));
        } finally {
            server.stop();
        }
    }
}
