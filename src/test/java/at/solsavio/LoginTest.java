package at.solsavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import at.solsavio.activity_local.LocalVList;
import stubs.device.Console;
import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Device device = new Device();

    @Before
    public void fresh() throws Exception {
        device.restartApp();
    }

    @After
    public void off() {
        device.shutdown();
    }

    private void start(boolean server) throws Exception {
        Console.pointAppAtServer(server);
        device.launch(Login.class);
    }

    private boolean shows(String text) {
        return device.waitFor(() -> device.texts().contains(text), 10000);
    }

    @Test
    public void startLoadsStagesInOrderAndLogsIn() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();   // the back office logs what it receives
        System.setOut(new PrintStream(seen, true, "UTF-8"));
        try {
            start(true);
            assertTrue(shows("Daten geladen"));
            assertTrue(device.waitFor(() -> seen.toString().contains("<< LOAD_READY"), 5000));
        } finally {
            System.setOut(out);
        }
        List<String> asked = new ArrayList<>();
        for (String line : seen.toString("UTF-8").split("\n")) {
            if (!line.startsWith("<< ") || line.startsWith("<< KEEPALIVE")) continue;
            String tag = line.substring(3).split("§")[0];
            if (asked.isEmpty() || !asked.get(asked.size() - 1).equals(tag)) asked.add(tag);
        }
        assertEquals(Arrays.asList("VERSION", "S_USER", "X_LOCAL", "X_LOCALPLACE", "X_LOCALPLACEPERS", "X_PRICELIST",
                "X_PRICELIST_OPTION", "X_PRICELIST_GRP", "X_PRICELIST_MAT", "CI_KASSAPAY", "CI_JOURNAL", "CI_MATGRP1",
                "CI_OPTION", "S_SZ_ADD", "S_SZ_PRTMSG", "S_SZ_SUPPLEMENT", "OPTIONS", "LOAD_READY"), asked);
        AlarmManager alarms = (AlarmManager) device.current().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(Shadows.shadowOf(alarms).getNextScheduledAlarm());   // Awake keeps the device awake
        device.type("login_ed_pass", "bernd2");
        device.tap("Anmelden");
        assertTrue(device.current() instanceof LocalVList);
        assertTrue(device.texts().contains("Gaststube"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        start(true);
        assertTrue(shows("Daten geladen"));
        device.type("login_ed_pass", "bernd3");
        device.tap("Anmelden");
        assertTrue(device.current() instanceof Login);
        assertTrue(device.texts().contains(device.current().getString(R.string.login_wrong)));
    }

    @Test
    public void serverDownShowsConnectionError() throws Exception {
        start(false);
        assertTrue(shows("Verbindung zum Server NICHT hergestellt!!!"));
    }
}
