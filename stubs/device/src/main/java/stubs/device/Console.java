// Stand-in for the handheld's screen and finger (the README's start): starts the back-office stand-in on loopback,
// points the app's settings at it, launches the app's launcher activity Login under Robolectric, then reads one
// command a line from standard input and after each prints the current activity and its visible texts.
//   list | tap ID-or-TEXT | long ID-or-TEXT | type ID TEXT | menu ID-or-TITLE | back | shot FILE.png | wait MS
// -Dbackoffice=off starts no server (the app then shows its connection error).
package stubs.device;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Console {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Console.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the back-office stand-in (unless -Dbackoffice=off) and points the app's settings at it. */
    public static void pointAppAtServer(boolean start) throws Exception {
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) { port = free.getLocalPort(); }
        if (start) backoffice.BackOffice.start(port, "stubs/backoffice/data.txt");
        RuntimeEnvironment.getApplication().getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE).edit()
                .putString("IPAdr", "127.0.0.1").putString("Port", Integer.toString(port)).commit();
    }

    @Test
    public void run() throws Exception {
        pointAppAtServer(!"off".equals(System.getProperty("backoffice")));
        Device device = new Device();
        device.launch(at.solsavio.Login.class);
        device.settle(3000);
        System.out.println(device.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            try {
                switch (w[0]) {
                    case "": case "list": break;
                    case "tap": device.tap(arg); break;
                    case "long": device.longPress(arg); break;
                    case "type": { String[] a = arg.split("\\s+", 2); device.type(a[0], a.length > 1 ? a[1] : ""); break; }
                    case "menu": device.menu(arg); break;
                    case "back": device.back(); break;
                    case "shot": device.screenshot(arg); System.out.println("saved " + arg); break;
                    case "wait": device.settle(Long.parseLong(arg)); break;
                    default: System.out.println("commands: list, tap X, long X, type ID TEXT, menu X, back, shot FILE, wait MS");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.println(device.describe());
        }
        device.shutdown();
    }
}
