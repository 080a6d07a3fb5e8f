// Stand-in for the handheld device (screen, finger, Android's activity and service launcher) under Robolectric.
// It starts activities and services that the app asks for, hands results back, and taps, types, picks menu items,
// presses back, lists and photographs the screen. Used by stubs.device.Console (the README's start) and the tests.
package stubs.device;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class Device {

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent startIntent;
        int requestCode = -1;   // started with startActivity: no result goes back
        final boolean started;   // false: it finished in onCreate and was never started
        Screen(ActivityController<? extends Activity> controller, Intent startIntent) {
            this.controller = controller;
            this.startIntent = startIntent;
            this.started = !controller.get().isFinishing();
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends Service>> services =
            new java.util.LinkedHashMap<>();
    private int serviceStartId = 1;

    public Device() {
        // the device plays its sounds: a media file of 100 ms for each sound the app asks for
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
        // its spinners report a new selection once, after the next layout (Robolectric's own also report it at once)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // its Wi-Fi: connected to the first of two access points of the network "Solsavio"
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setSSID("Solsavio");
        Shadows.shadowOf(info).setBSSID("02:00:00:00:00:01");
        Shadows.shadowOf(info).setRssi(-50);
        Shadows.shadowOf(info).setFrequency(2412);
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        Shadows.shadowOf(wifi).setScanResults(java.util.Arrays.asList(
                org.robolectric.shadows.ShadowScanResult.newInstance("Solsavio", "02:00:00:00:00:01", "[WPA2]", -50, 2412),
                org.robolectric.shadows.ShadowScanResult.newInstance("Solsavio", "02:00:00:00:00:02", "[WPA2]", -70, 5180)));
    }

    /** The code held before the camera: the app's next ScanActivity gets it as its decoded text. */
    public void scan(String code) {
        camera = code;
    }

    private String camera;
    private long nextWifiScan;
    /** Intents the app sent to other apps (browser, payment apps without a stand-in). */
    public final List<Intent> outside = new ArrayList<>();
    /** Other apps installed on the device, played by stand-ins (stubs/payapps): the payment app's bound service ... */
    public final stubs.payapps.SmartconnectService smartconnect = new stubs.payapps.SmartconnectService();
    /** ... the Renbeza payment app, which the Renbeza SDK binds (installed while the app runs) ... */
    public stubs.payapps.RenbezaApp renbeza;
    /** ... and the activities other apps offer, by the component the app names. */
    private static final java.util.Map<String, String> OTHER_APPS = java.util.Collections.singletonMap(
            at.solsavio.payterminal.CardComplete.ClassName, stubs.payapps.CardCompleteApp.class.getName());

    /** The app's process ends as when Android kills it: its screens, services and singletons (static fields
     *  of their own class) go; its files and preferences stay. */
    public void restartApp() throws Exception {
        shutdown();
        java.nio.file.Path root = java.nio.file.Paths.get(Device.class.getResource("/at/solsavio/Login.class").toURI()).getParent();
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root)) {
            for (Object p : files.filter(f -> f.toString().endsWith(".class")).toArray()) {
                String name = "at.solsavio." + root.relativize((java.nio.file.Path) p).toString().replace('/', '.').replace(".class", "");
                try {
                    Class<?> c = Class.forName(name, false, Device.class.getClassLoader());
                    for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                        int mod = f.getModifiers();
                        if (f.getType() == c && java.lang.reflect.Modifier.isStatic(mod) && !java.lang.reflect.Modifier.isFinal(mod)) {
                            f.setAccessible(true);
                            f.set(null, null);
                        }
                    }
                } catch (LinkageError e) {
                    // a class that does not load here holds no state
                }
            }
        }
    }

    /** Launches the activity as the launcher would, then lets the app settle. */
    @SuppressWarnings("unchecked")
    public Activity launch(Class<? extends Activity> cls) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // the user allowed what the app asks for
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // the app's own services are there to be bound, as Android creates them on bindService
        for (android.content.pm.ServiceInfo si : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services) {
            Intent bind = new Intent().setClassName(app, si.name);
            org.robolectric.android.controller.ServiceController<? extends Service> c =
                    Robolectric.buildService((Class<? extends Service>) Class.forName(si.name), bind).create();
            services.put(si.name, c);
            // for this service's intent only: a bind to a service the device lacks finds none (e.g. a built-in printer's)
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), c.get().onBind(bind));
        }
        android.content.ComponentName sc = android.content.ComponentName.unflattenFromString(at.solsavio.payterminal.gpTom.SMARTCONNECT_SERVICE);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(sc), sc, smartconnect);
        if (renbeza == null) renbeza = stubs.payapps.RenbezaApp.install(app);
        // as on Android, unbinding tells the app nothing (onServiceDisconnected is for a binding lost)
        Shadows.shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        stack.push(new Screen(open(cls, intent), intent));
        settle(1500);
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Runs the main looper and the app's timers for about ms milliseconds of real time, starting what the app asks for. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() >= nextWifiScan) {   // the system's Wi-Fi scan ends each second
                nextWifiScan = System.currentTimeMillis() + 1000;
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                        .putExtra(android.net.wifi.WifiManager.EXTRA_RESULTS_UPDATED, true));
            }
            startRequested();
            try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
        } while (System.currentTimeMillis() < end);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until cond holds or ms pass; returns whether it holds. */
    public boolean waitFor(java.util.function.BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle(100);
            if (cond.getAsBoolean()) return true;
        }
        return cond.getAsBoolean();
    }

    @SuppressWarnings("unchecked")
    private void startRequested() {
        Intent svc;
        while ((svc = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            org.robolectric.android.controller.ServiceController<? extends Service> c = services.remove(svc.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        while ((svc = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                String name = svc.getComponent().getClassName();
                org.robolectric.android.controller.ServiceController<? extends Service> c = services.get(name);
                if (c == null) {
                    c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), svc).create();
                    services.put(name, c);
                }
                c.withIntent(svc).startCommand(0, serviceStartId++);
            } catch (ClassNotFoundException | NullPointerException e) {
                System.err.println("device: no service for " + svc);
            }
        }
        Activity top = current();
        if (top == null) return;
        ShadowActivity shadow = Shadows.shadowOf(top);
        if (top.isFinishing() || top.isDestroyed()) {
            finishTop();
            return;
        }
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        // every start is logged in both lists: take it from the other one too, or it is started twice
        if (next != null) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            Intent plain = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (plain != null) next = new ShadowActivity.IntentForResult(plain, -1, null);
        }
        if (next != null && next.intent.getComponent() != null) {
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                        OTHER_APPS.getOrDefault(next.intent.getComponent().getClassName(), next.intent.getComponent().getClassName()));
                Screen parent = stack.peek();
                if (camera != null && cls.getSimpleName().equals("ScanActivity")) {
                    next.intent.putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, camera);
                    camera = null;
                }
                parent.controller.pause().stop();
                stack.push(new Screen(open(cls, next.intent), next.intent));
                stack.peek().requestCode = next.requestCode;
            } catch (ClassNotFoundException e) {
                System.err.println("device: no activity for " + next.intent);
            }
        } else if (next != null) {
            System.out.println("device: intent for another app: " + next.intent + (next.intent.getData() == null ? "" : " " + next.intent.getDataString()));
            outside.add(next.intent);
        }
    }

    /** Creates the activity and, as Android does, starts and resumes it only if it did not finish in onCreate. */
    private static ActivityController<? extends Activity> open(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
        return c.get().isFinishing() ? c : c.start().postCreate(null).resume().visible().topActivityResumed(true);
    }

    private void finishTop() {
        Screen done = stack.pop();
        Activity a = done.controller.get();
        ShadowActivity shadow = Shadows.shadowOf(a);
        if (done.started) done.controller.pause().stop().destroy();
        else done.controller.destroy();
        Screen parent = stack.peek();
        if (parent == null) return;
        Activity p = parent.controller.get();
        try {
            if (done.requestCode >= 0) Shadows.shadowOf(p).receiveResult(done.startIntent, shadow.getResultCode(), shadow.getResultIntent());
        } catch (RuntimeException e) {
            // started without a request code: no result to hand back
        }
        parent.controller.restart().resume();   // restart() starts it again already
    }

    // ---------------------------------------------------------------------------------------------- finding views
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        if (current() != null) roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /** A view by its id name (e.g. login_tx_status) or by its visible text (case-insensitive). */
    public View find(String key) {
        int in = key.indexOf('>');   // "id>text": the text inside the view of that id
        if (in > 0 && RuntimeEnvironment.getApplication().getResources().getIdentifier(key.substring(0, in), "id", RuntimeEnvironment.getApplication().getPackageName()) != 0) {
            View v = byText(find(key.substring(0, in)), key.substring(in + 1));
            if (v != null) return v;
            throw new IllegalArgumentException("no view '" + key + "' on " + describe());
        }
        for (View root : roots()) {
            int id = root.getResources().getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
            if (id != 0) {
                View v = root.findViewById(id);
                if (v != null) return v;
            }
            View v = byText(root, key);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view '" + key + "' on " + describe());
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text.trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = byText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The item view of an AdapterView that holds v, or null. */
    private static View[] itemOf(View v) {
        View child = v;
        for (android.view.ViewParent p = v.getParent(); p instanceof View; child = (View) p, p = p.getParent()) {
            if (p instanceof AdapterView) return new View[]{(View) p, child};
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------- the finger
    public void tap(String key) {
        View v = find(key);
        View[] item = itemOf(v);
        if (item != null && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) item[0];
            int pos = list.getPositionForView(item[1]);
            list.performItemClick(item[1], pos, list.getItemIdAtPosition(pos));
        } else {
            // a finger on a view that takes no click lands on the nearest clickable view around it (e.g. a tab)
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        }
        settle(800);
    }

    /** A finger put down on the middle of v, moved dx, dy px in ten steps and lifted (0, 0: a touch), as the window dispatches it. */
    public void swipe(View v, int dx, int dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle(800);
    }

    public void longPress(String key) {
        View v = find(key);
        View[] item = itemOf(v);
        if (item != null && ((AdapterView<?>) item[0]).getOnItemLongClickListener() != null) {
            AdapterView<?> list = (AdapterView<?>) item[0];
            int pos = list.getPositionForView(item[1]);
            list.getOnItemLongClickListener().onItemLongClick(list, item[1], pos, list.getItemIdAtPosition(pos));
        } else {
            v.performLongClick();
        }
        settle(800);
    }

    public void type(String key, String text) {
        View v = find(key);
        if (v instanceof android.widget.Spinner) {   // picks the entry of that text from the drop-down
            android.widget.Spinner s = (android.widget.Spinner) v;
            for (int i = 0; i < s.getCount(); i++) if (String.valueOf(s.getItemAtPosition(i)).equals(text)) s.setSelection(i);
        } else {
            ((EditText) v).setText(text);
        }
        settle(300);
    }

    /** Picks an options-menu item by id name or title. */
    public void menu(String key) {
        Activity a = current();
        Menu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        a.onPrepareOptionsMenu(m);
        int id = a.getResources().getIdentifier(key, "id", a.getPackageName());
        for (int i = 0; i < m.size(); i++) {
            MenuItem item = m.getItem(i);
            if (item.getItemId() == id || String.valueOf(item.getTitle()).equalsIgnoreCase(key)) {
                a.onOptionsItemSelected(item);
                settle(800);
                return;
            }
        }
        throw new IllegalArgumentException("no menu item '" + key + "' on " + a.getClass().getSimpleName());
    }

    public void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.onBackPressed();
        else current().onBackPressed();
        settle(800);
    }

    // ---------------------------------------------------------------------------------------------- the eye
    /** The visible texts of the screen (and of a showing dialog), one string. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) out.add(t.replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private android.widget.Toast seenToast;

    /** The text of a toast shown since the last call, or null. */
    public String toast() {
        android.widget.Toast latest = ShadowToast.getLatestToast();
        if (latest == null || latest == seenToast) return null;
        seenToast = latest;
        return ShadowToast.getTextOfLatestToast();
    }

    public String describe() {
        Activity a = current();
        String name = a == null ? "(none)" : a.getClass().getSimpleName();
        String toast = toast();
        return "[" + name + "] " + String.join(" | ", texts()) + (toast != null ? "  (toast: " + toast + ")" : "");
    }

    public void screenshot(String file) throws IOException {
        View root = current().getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    public void shutdown() {
        while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
        for (org.robolectric.android.controller.ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        if (renbeza != null) renbeza.uninstall();
        renbeza = null;
    }
}
