package at.solsavio.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import at.solsavio.Login;
import at.solsavio.singleton.Common_Settings;
import stubs.device.Console;
import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class ServerDataReceiveTest {
    private final Device device = new Device();
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void fresh() throws Exception {
        device.restartApp();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    @After
    public void off() {
        ShadowMediaPlayer.setCreateListener(null);
        device.shutdown();
    }

    /** A line from the server, broadcast as TCPClientService does. */
    private String receive(String line) {
        Application app = RuntimeEnvironment.getApplication();
        sounds.clear();
        app.sendBroadcast(new Intent("at.solsavio.clientservice.action.ACTION_RECEIVE").setPackage(app.getPackageName())
                .putExtra(TCPClientService.DATA, line));
        device.settle(200);
        return device.toast();
    }

    private static int asked(ByteArrayOutputStream seen, String tag) {
        return seen.toString().split("<< " + tag + "\n", -1).length - 1;
    }

    private boolean played() {
        return sounds.size() == 1 && sounds.get(0).getState() != ShadowMediaPlayer.State.IDLE;
    }

    @Test
    public void oldMessagesReachTheOwnReceiverOnce() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();   // the back office logs what it receives
        System.setOut(new PrintStream(seen, true, "UTF-8"));
        try {
            Console.pointAppAtServer(true);
            device.launch(Login.class);
            assertTrue(device.waitFor(() -> device.texts().contains("Daten geladen"), 10000));

            assertEquals("MISCFAULT: Papier leer", receive("BEEP:Papier leer"));
            assertTrue(played());
            assertEquals("OK: Bon gedruckt", receive("OK:Bon gedruckt"));
            assertTrue(played());
            assertEquals("ERROR: Drucker offline", receive("ERROR:Drucker offline"));
            assertTrue(played());
            assertEquals("Hotline 0800 123", receive("SUPPORT:Hotline 0800 123"));
            // the new receiver's ERROR is handled by it alone
            assertEquals("Tisch gesperrt", receive("ERROR\u00a71\u00a7NULL\u00a7Tisch gesperrt"));
            assertTrue(sounds.isEmpty());

            assertEquals("Überprüfe Version", receive("VER_:SZ:0.2.0.7:0.2.1.3"));
            assertTrue(device.texts().contains("Neue Version (0.2.1) verfuegbar! Akt.: Version v. 0.2.0"));
            // the server's head of the same version (on an old version port) asks for no update
            String port = Common_Settings.getInstance().getServerPort();
            Common_Settings.getInstance().setSetting("Port", "11100", 0);
            receive("VER_:SZ:SZ-0.2.0.7:HEAD:UPD");
            Common_Settings.getInstance().setSetting("Port", port, 0);
            assertTrue(device.texts().contains("Version wird geprüft …"));
            assertFalse(device.texts().contains("Fehler in Version-Verarbeitung"));
            // the server's SZ version check, then its AUTOLOAD for the SZ part: the options are asked again
            receive("NEW SZ_0201");
            int options = asked(seen, "OPTIONS");
            receive("AUTOLOAD\u00a7Neue Stammdaten\u00a7SE");
            assertTrue(device.waitFor(() -> asked(seen, "OPTIONS") > options, 5000));
            // a load of the CI part starts with the cash register's payment codes
            int kassapay = asked(seen, "CI_KASSAPAY");
            receive("LOAD_START_CI:4");
            assertTrue(device.waitFor(() -> asked(seen, "CI_KASSAPAY") > kassapay, 5000));
        } finally {
            System.setOut(out);
        }
    }

    /** The timer's check restarts the link of a silent server, but not once the link is stopped while it runs. */
    @Test
    public void silentServerIsCalledAgainUntilTheLinkStops() throws Exception {
        Console.pointAppAtServer(false);
        device.launch(Login.class);
        java.lang.reflect.Field field = Login.class.getDeclaredField("mDataReceive");
        field.setAccessible(true);
        Server_DataReceive link = (Server_DataReceive) field.get(device.current());
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).clearStartedServices();
        link.iErrorCounter = -1;
        link.TimerNoTCPCheck();
        assertNotNull(Shadows.shadowOf(app).getNextStartedService());
        device.shutdown();   // Login's onDestroy stops the link
        Shadows.shadowOf(app).clearStartedServices();
        link.iErrorCounter = -1;
        link.TimerNoTCPCheck();   // a check the timer began before the stop
        assertNull(Shadows.shadowOf(app).getNextStartedService());
    }
}
