package at.solsavio.printer.Helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zenveren.thermalprinter.utility.Command;

/**
 * Reaches the built-in Sunmi printer service. Without the service every print call does nothing,
 * and getDeviceModel and getPrinterPaper return "".
 */
public class SunmiPrintHelper {
    private static final String TAG = SunmiPrintHelper.class.getSimpleName();

    public static final String SERVICE_PACKAGE = "woyou.aidlservice.jiuiv5";
    public static final String SERVICE_ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";

    public static final int NoSunmiPrinter = 0;
    public static final int CheckSunmiPrinter = 1;
    public static final int FoundSunmiPrinter = 2;

    public int sunmiStatus = CheckSunmiPrinter;

    private static SunmiPrintHelper mInstance;
    private ISunmiPrinterService sunmiPrinterService;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sunmiPrinterService = ISunmiPrinterService.Stub.asInterface(service);
            Log.d(TAG, "Sunmi printer service connected: " + (sunmiPrinterService != null));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sunmiPrinterService = null;
            sunmiStatus = CheckSunmiPrinter;
        }
    };

    private SunmiPrintHelper() {
    }

    public static synchronized SunmiPrintHelper getInstance() {
        if (mInstance == null) mInstance = new SunmiPrintHelper();
        return mInstance;
    }

    /**
     * Binds the printer service once. When the device has none, the status becomes NoSunmiPrinter.
     */
    public void initSunmiPrinterService(Context context) {
        if (bound) return;
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        bound = context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bound) sunmiStatus = NoSunmiPrinter;
    }

    private interface Call {
        void run(ISunmiPrinterService service) throws RemoteException;
    }

    private interface Query<T> {
        T run(ISunmiPrinterService service) throws RemoteException;
    }

    private void run(Call call) {
        query(service -> {
            call.run(service);
            return null;
        }, null);
    }

    private <T> T query(Query<T> query, T none) {
        ISunmiPrinterService service = sunmiPrinterService;
        if (service == null) {
            Log.d(TAG, "no Sunmi printer service");
            return none;
        }
        try {
            return query.run(service);
        } catch (RemoteException | RuntimeException e) {
            Log.e(TAG, "Sunmi printer --- Exception: " + e.getMessage());
            return none;
        }
    }

    //---------------------------------------------------------------------------------------------
    public String getDeviceModel() {
        String model = query(ISunmiPrinterService::getPrinterModal, "");
        return model == null ? "" : model;
    }

    /** "58mm" or "80mm"; "" without a service. */
    public String getPrinterPaper() {
        return query(service -> service.getPrinterPaper() == 1 ? "58mm" : "80mm", "");
    }

    //---------------------------------------------------------------------------------------------
    public void printText(String content, int size, int align, boolean isBold, boolean isUnderLine) {
        run(service -> {
            service.setAlignment(align);
            service.sendRAWData(isBold ? Command.EMPHASIZED_ON : Command.EMPHASIZED_OFF);
            service.sendRAWData(isUnderLine ? Command.UNDERLINE_1DOT_THICK : Command.UNDERLINE_OFF);
            service.printText(content, size);
        });
    }

    public void printQr(String data, int moduleSize, int errorLevel) {
        run(service -> service.printQRCode(data, moduleSize, errorLevel));
    }

    public void setAlign(int align) {
        run(service -> service.setAlignment(align));
    }

    public void sendRawData(byte[] data) {
        run(service -> service.sendRAWData(data));
    }

    public void openCashBox() {
        run(ISunmiPrinterService::openDrawer);
    }

    public void cutPaper() {
        run(ISunmiPrinterService::cutPaper);
    }

    public void feedPaper() {
        run(service -> service.lineWrap(3));
    }
}
