// Stand-in for the built-in Sunmi printer service that at.solsavio.printer.Helper.SunmiPrintHelper binds. It records
// what it is asked to print as events ("TEXT:<line>", "QR:<data>", "FEED", "CUT", "DRAWER"; text is cut into lines at
// "\n"). register() makes Robolectric hand it to bindService.
package stubs.printers;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import at.solsavio.printer.Helper.ISunmiPrinterService;
import at.solsavio.printer.Helper.SunmiPrintHelper;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

public class SunmiPrinterService extends ISunmiPrinterService.Stub {

    /** 1 for 58mm, 2 for 80mm. */
    public volatile int paper = 1;
    public volatile String model = "SUNMI V2";

    private final List<String> events = new ArrayList<>();
    private final StringBuilder line = new StringBuilder();

    /** Lets the app's bindService reach this service; connections are reported at once. */
    public static SunmiPrinterService register(Application app) {
        SunmiPrinterService service = new SunmiPrinterService();
        ShadowApplication shadow = Shadows.shadowOf(app);
        shadow.setBindServiceCallsOnServiceConnectedDirectly(true);
        shadow.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(SunmiPrintHelper.SERVICE_ACTION).setPackage(SunmiPrintHelper.SERVICE_PACKAGE),
                new ComponentName(SunmiPrintHelper.SERVICE_PACKAGE, "woyou.aidlservice.jiuiv5.WoyouService"), service);
        return service;
    }

    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private void flush() {
        if (line.length() > 0) events.add("TEXT:" + line);
        line.setLength(0);
    }

    @Override public String getPrinterModal() { return model; }

    @Override public int getPrinterPaper() { return paper; }

    @Override public void setAlignment(int alignment) { }

    @Override public synchronized void printText(String text, float fontSize) {
        for (char c : text.toCharArray()) {
            if (c != '\n') { line.append(c); continue; }
            events.add("TEXT:" + line);
            line.setLength(0);
        }
    }

    @Override public synchronized void printQRCode(String data, int moduleSize, int errorLevel) {
        flush();
        events.add("QR:" + data);
    }

    @Override public synchronized void lineWrap(int lines) {
        flush();
        events.add("FEED");
    }

    @Override public synchronized void sendRAWData(byte[] data) {
        if (data.length > 1 && data[0] == 0x10 && data[1] == 0x14) events.add("DRAWER");
    }

    @Override public synchronized void cutPaper() {
        flush();
        events.add("CUT");
    }

    @Override public synchronized void openDrawer() { events.add("DRAWER"); }
}
