// Stand-in for the device's built-in printer service that com.galvedex.printer.PrinterHelper binds (the iMin path of
// at.solsavio.printer). It records what it is asked to print as events ("TEXT:<line>", "QR:<data>", "FEED", "CUT",
// "DRAWER") and reports paper type and service version; out of paper it prints nothing and raises PAPER_OUT to the
// job's callback. register() makes Robolectric hand it to bindService.
package stubs.printers;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import com.galvedex.printer.INeoPrinterService;
import com.galvedex.printer.IPrinterCallback;
import com.galvedex.printer.PrinterHelper;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

public class NeoPrinterService extends INeoPrinterService.Stub {

    /** 58 or 80. */
    public volatile int paperType = 58;
    public volatile String version = "1.0.0";
    public static final int PAPER_OUT = 3;
    public volatile boolean paperOut;
    /** Package name the app sent with initPrinter, null before. */
    public volatile String initBy;

    private final List<String> events = new ArrayList<>();

    /** Lets the app's bindService reach this service; connections are reported at once. */
    public static NeoPrinterService register(Application app) {
        NeoPrinterService service = new NeoPrinterService();
        ShadowApplication shadow = Shadows.shadowOf(app);
        shadow.setBindServiceCallsOnServiceConnectedDirectly(true);
        shadow.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PrinterHelper.SERVICE_ACTION).setPackage(PrinterHelper.SERVICE_PACKAGE),
                new ComponentName(PrinterHelper.SERVICE_PACKAGE, PrinterHelper.SERVICE_PACKAGE + ".PrinterService"), service);
        return service;
    }

    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private static void done(IPrinterCallback callback) throws RemoteException {
        if (callback != null) callback.onRunResult(true);
    }

    /** False, after telling the callback, when there is no paper. */
    private boolean paper(IPrinterCallback callback) throws RemoteException {
        if (paperOut && callback != null) callback.onRaiseException(PAPER_OUT, "out of paper");
        return !paperOut;
    }

    @Override public void initPrinter(String packageName, IPrinterCallback callback) throws RemoteException {
        initBy = packageName;
        done(callback);
    }

    @Override public String getServiceVersion() { return version; }

    @Override public int getPrinterPaperType() { return paperType; }

    @Override public void setCodeAlignment(int alignment) { }

    @Override public void setTextAlignment(int alignment) { }

    @Override public void setTextSize(int s) { }

    @Override public void setTextStyle(int s) { }

    @Override public void setTextUnderline(boolean u) { }

    @Override public void setTextTypeface(int typeface) { }

    @Override public synchronized void printText(String text, IPrinterCallback callback) throws RemoteException {
        if (!paper(callback)) return;
        for (String line : text.split("\n", -1)) events.add("TEXT:" + line);
        done(callback);
    }

    @Override public void setQrCodeSize(int s) { }

    @Override public void setQrCodeErrorCorrectionLev(int level) { }

    @Override public synchronized void printQrCode(String data, IPrinterCallback callback) throws RemoteException {
        if (!paper(callback)) return;
        events.add("QR:" + data);
        done(callback);
    }

    @Override public synchronized void printAndFeedPaper(int height) { events.add("FEED"); }

    @Override public synchronized void partialCut() { events.add("CUT"); }

    @Override public synchronized void openDrawer() { events.add("DRAWER"); }
}
