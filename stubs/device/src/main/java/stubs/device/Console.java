// Stand-in for the handheld's screen and finger (the README's start): starts the back-office stand-in on loopback,
// points the app's settings at it, launches the app's launcher activity Login under Robolectric, then reads one
// command a line from standard input and after each prints the current activity and its visible texts.
//   list | tap ID-or-TEXT | long ID-or-TEXT | type ID TEXT | menu ID-or-TITLE | back | shot FILE.png | wait MS
//   | scan TEXT (the code held before the camera for the app's next scan)
//   | swipe ID-or-TEXT left|right|up|down (a finger drawn 150dp from the view's middle) | key enter (the keyboard's Done)
//   (tap on a list row that takes no click puts a finger down and up on it, for rows that act on touch)
//   | samples GROUP (runs that group of the Renbeza SDK's samples against the payment-app stand-in, prints their log)
// -Dbackoffice=off starts no server (the app then shows its connection error); -Dupdates=on starts the update
// stand-in (stubs/updates) and points the app's AppURL at it. -Dprinter=sunmi|imin|NAME switches the app's printer on
// and gives it that printer stand-in (NAME: a bonded Bluetooth printer, e.g. SPP-R200, TM-P20, PRINTER; "none": none
// found); after each command the Console prints what the printer read back ("printer: TEXT:..."). -Dsumup=on starts
// the card-reader SDK's back-end stand-in (stubs/fenvevo-backend) for the PayType SumUp, and plugs its Solo reader
// stand-in (stubs/cardreader, a VISA card ending in 4242 in the slot) into the handheld's USB port; the command
// "reader cable|bluetooth|unplug|sleep|key K" moves it (cable, Bluetooth range), pulls it, has the SDK put it to sleep,
// or presses a key on its tip screen.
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
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = stubs.cardreader.UsbCable.class)
public class Console {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Console.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the back-office stand-in (unless -Dbackoffice=off) and points the app's settings at it; returns the stand-in. */
    public static backoffice.BackOffice pointAppAtServer(boolean start) throws Exception {
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) { port = free.getLocalPort(); }
        backoffice.BackOffice bo = start ? backoffice.BackOffice.start(port, "stubs/backoffice/data.txt") : null;
        RuntimeEnvironment.getApplication().getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE).edit()
                .putString("IPAdr", "127.0.0.1").putString("Port", Integer.toString(port)).commit();
        return bo;
    }

    /** Starts the update stand-in on a free loopback port and points the app's AppURL at it. */
    public static com.sun.net.httpserver.HttpServer pointAppAtUpdates() throws Exception {
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) { port = free.getLocalPort(); }
        com.sun.net.httpserver.HttpServer server = stubs.updates.UpdateServer.start(port, "stubs/updates/android.json");
        RuntimeEnvironment.getApplication().getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE).edit()
                .putString("AppURL", "http://127.0.0.1:" + port + "/android.json").commit();
        return server;
    }

    /** The card-reader SDK's back-end stand-in at the port of its environment "local"; account kasse@solsavio.example / geheim. */
    static void startReaderBackend() throws Exception {
        int port = new java.net.URL(RuntimeEnvironment.getApplication().getString(at.solsavio.R.string.sumup_url_local_api)).getPort();
        new stubs.fenvevobackend.ReaderBackend(port).addAccount("kasse@solsavio.example", "geheim");
    }

    /** reader cable | bluetooth | unplug | sleep | key 0|1|2|cancel: plugs the Solo into the handheld's USB port, or takes it
     *  off and into Bluetooth range (the handheld's Bluetooth on), pulls it, the SDK sends the connected reader to sleep, or
     *  the cardholder presses a key on its tip screen. */
    static void reader(stubs.cardreader.SoloReader reader, String arg) {
        String[] a = arg.split("\\s+");
        switch (a[0]) {
            case "cable": reader.unplug(); reader.plugIntoUsb(RuntimeEnvironment.getApplication()); break;
            case "bluetooth":
                reader.unplug();
                android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
                adapter.enable();
                reader.inBluetoothRange(adapter.getRemoteDevice("00:11:22:33:44:55"));
                break;
            case "unplug": reader.unplug(); break;
            case "sleep":
                ((com.fenvevo.reader.core.Devices.PinPlusReaderDevice) com.fenvevo.merchant.reader.ReaderModuleCoreState.Instance()
                        .getReaderCoreManager().getDevice()).sleep();
                break;
            case "key": reader.press(a.length > 1 && a[1].equals("cancel") ? stubs.cardreader.SoloReader.KEY_CANCEL : Integer.parseInt(a[1])); break;
            default: System.out.println("reader cable | bluetooth | unplug | sleep | key 0|1|2|cancel");
        }
    }

    /** Switches the app's printer on and installs the printer stand-in that kind names; returns what it read back. */
    public static java.util.function.Supplier<java.util.List<String>> attachPrinter(String kind) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        at.solsavio.singleton.Common_Settings.getInstance().setPrinter(true);
        app.getSharedPreferences("ssis_prefences", Context.MODE_PRIVATE).edit().putBoolean("TischInfobon", true).commit();
        if (kind.equalsIgnoreCase("sunmi")) return stubs.printers.SunmiPrinterService.register(app)::events;
        if (kind.equalsIgnoreCase("imin")) return stubs.printers.NeoPrinterService.register(app)::events;
        if (kind.equalsIgnoreCase("none")) return java.util.ArrayList::new;
        return new stubs.printers.BluetoothPrinter(app, kind).printer::events;
    }

    /** Runs the Renbeza sample group name through SampleRunner on a new sandbox client (the payment-app stand-in must be
     *  installed); returns what the samples and the runner logged from the first sample on. */
    public static java.util.List<String> runSamples(String name) throws InterruptedException {
        io.renbeza.client.samples.Samples samples = io.renbeza.client.samples.SampleGroups.of(name);
        if (samples == null) return java.util.List.of("sample groups: " + io.renbeza.client.samples.SampleGroups.getAll().keySet());
        java.io.PrintStream before = org.robolectric.shadows.ShadowLog.stream;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        int logged = 0;
        org.robolectric.shadows.ShadowLog.stream = new java.io.PrintStream(log, true, StandardCharsets.UTF_8);
        try {
            io.renbeza.client.Renbeza.disposeClient();
            idle(300);   // the disposed client's last callbacks
            samples.run(RuntimeEnvironment.getApplication(), new io.renbeza.client.domain.Integrator.Builder().id("Spay-Solsavio")
                    .secret("536f6c736176696f".toCharArray()).target(io.renbeza.client.RenbezaTarget.SANDBOX).build());
            for (long end = System.currentTimeMillis() + 60000; io.renbeza.client.samples.SampleRunner.INSTANCE.getAll() != null
                    && System.currentTimeMillis() < end; ) idle(100);
            idle(300);
            logged = log.size();   // what the client's disposal logs stays out
            io.renbeza.client.Renbeza.disposeClient();
            idle(300);
        } finally {
            org.robolectric.shadows.ShadowLog.stream = before;
        }
        java.util.List<String> out = new java.util.ArrayList<>();
        boolean running = false;
        for (String line : new String(log.toByteArray(), 0, logged, StandardCharsets.UTF_8).split("\n")) {
            int at = line.indexOf("\\ ");
            if (running && line.matches("[\\w.$]+(Exception|Error)(: .*)?")) out.add("  " + line);   // a failed callback's
            if (running && line.startsWith("I/renbeza-test: ")) out.add(line.substring(16));   // what a sample logs itself
            if (!line.contains("/renbeza@client: ") || at < 0) continue;
            String msg = line.substring(at + 2);
            running |= msg.startsWith("SampleRunner - " + name + ": running sample 1 ");
            if (running && !msg.startsWith("__") && !msg.contains(" stats: ")) out.add(msg.length() > 1500 ? msg.substring(0, 1500) + " ..." : msg);
        }
        return out;
    }

    /** Runs the main looper and the SDK's timers (Robolectric's clock) for about ms milliseconds. */
    private static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10))
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Whether v lies in a list row that acts on touch alone: no click listener on the way up and none for the list's items. */
    static boolean touchOnly(android.view.View v) {
        for (android.view.View w = v; w.getParent() instanceof android.view.View; w = (android.view.View) w.getParent()) {
            if (w.hasOnClickListeners()) return false;
            if (w.getParent() instanceof android.widget.AdapterView) return ((android.widget.AdapterView<?>) w.getParent()).getOnItemClickListener() == null;
        }
        return false;
    }

    /** The text field that has the focus (in a showing dialog first), else the first one on the screen. */
    static android.widget.TextView focusedField(Device device) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : device.current().getWindow().getDecorView();
        android.view.View focus = root.findFocus();
        if (focus instanceof android.widget.EditText) return (android.widget.TextView) focus;
        java.util.Deque<android.view.View> todo = new java.util.ArrayDeque<>(java.util.List.of(root));
        while (!todo.isEmpty()) {
            android.view.View w = todo.poll();
            if (w instanceof android.widget.EditText && w.isShown()) return (android.widget.TextView) w;
            if (w instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) w).getChildCount(); i++) todo.add(((android.view.ViewGroup) w).getChildAt(i));
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        pointAppAtServer(!"off".equals(System.getProperty("backoffice")));
        if ("on".equals(System.getProperty("updates"))) pointAppAtUpdates();
        stubs.cardreader.SoloReader solo = null;
        if ("on".equals(System.getProperty("sumup"))) {
            startReaderBackend();
            solo = new stubs.cardreader.SoloReader("110012345678", "3.3.14.0", 330);
            solo.insertCard("VISA", "4242");
            solo.plugIntoUsb(RuntimeEnvironment.getApplication());
        }
        java.util.function.Supplier<java.util.List<String>> printed = System.getProperty("printer") == null
                ? java.util.ArrayList::new : attachPrinter(System.getProperty("printer"));
        int shown = 0;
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
                    case "tap": { android.view.View v = device.find(arg); if (touchOnly(v)) device.swipe(v, 0, 0); else device.tap(arg); break; }
                    case "swipe": {
                        int cut = arg.lastIndexOf(' '), far = (int) (150 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
                        String dir = arg.substring(cut + 1);
                        int dx = dir.equals("left") ? -far : dir.equals("right") ? far : 0, dy = dir.equals("up") ? -far : dir.equals("down") ? far : 0;
                        if (cut < 0 || dx == 0 && dy == 0) throw new IllegalArgumentException("swipe ID-or-TEXT left|right|up|down");
                        device.swipe(device.find(arg.substring(0, cut)), dx, dy);
                        break;
                    }
                    case "key": {
                        if (!arg.equals("enter")) throw new IllegalArgumentException("keys: enter");
                        android.widget.TextView field = focusedField(device);
                        if (field == null) throw new IllegalArgumentException("no text field on the screen");
                        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
                        device.settle(800);
                        break;
                    }
                    case "long": device.longPress(arg); break;
                    case "type": { String[] a = arg.split("\\s+", 2); device.type(a[0], a.length > 1 ? a[1] : ""); break; }
                    case "menu": device.menu(arg); break;
                    case "back": device.back(); break;
                    case "shot": device.screenshot(arg); System.out.println("saved " + arg); break;
                    case "wait": device.settle(Long.parseLong(arg)); break;
                    case "scan": device.scan(arg); break;
                    case "samples": runSamples(arg).forEach(System.out::println); break;
                    case "reader": if (solo != null) reader(solo, arg); break;
                    default: System.out.println("commands: list, tap X, long X, type ID TEXT, menu X, back, shot FILE, wait MS, scan TEXT, samples GROUP, swipe X left|right|up|down, key enter, reader cable|bluetooth|unplug|sleep|key K");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.println(device.describe());
            java.util.List<String> ev = printed.get();
            for (; shown < ev.size(); shown++) System.out.println("printer: " + ev.get(shown));
        }
        device.shutdown();
    }
}
