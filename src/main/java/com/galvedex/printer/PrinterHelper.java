package com.galvedex.printer;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

/**
 * Client of the device's printer service. initPrinterService binds it; until the connection is
 * there (or when no service exists) every call does nothing and the queries give "" or 0.
 */
public class PrinterHelper {
    private static final String TAG = "NeoPrinterLibrary_PrinterHelper";
    public static final String SERVICE_PACKAGE = "com.galvedex.printerservice";
    public static final String SERVICE_ACTION = "com.galvedex.printerservice.PrinterService";

    private static PrinterHelper mInstance;
    static INeoPrinterService mPrinterService;
    static ConnectionListener mConnectionListener;
    Context mContext;
    private PrinterServiceConnection mConnection;

    /** Told when the service connects and disconnects; nothing sets one (mConnectionListener) yet. */
    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    private interface Action {
        void run(INeoPrinterService service) throws RemoteException;
    }

    private interface Query<T> {
        T run(INeoPrinterService service) throws RemoteException;
    }

    private PrinterHelper() {
    }

    public static synchronized PrinterHelper getInstance() {
        if (mInstance == null) {
            mInstance = new PrinterHelper();
        }
        return mInstance;
    }

    /**
     * Binds the printer service once; later calls only replace the context.
     */
    public void initPrinterService(Context context) {
        mContext = context;
        if (mConnection != null) return;
        mConnection = new PrinterServiceConnection(this);
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        if (!context.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
            Log.d(TAG, "printer service not found");
            mConnection = null;
        }
    }

    private void run(Action action) {
        query(service -> {
            action.run(service);
            return null;
        }, null);
    }

    private <T> T query(Query<T> query, T none) {
        INeoPrinterService service = mPrinterService;
        if (service == null) {
            Log.d(TAG, "printer service not connected");
            return none;
        }
        try {
            return query.run(service);
        } catch (RemoteException | RuntimeException e) {
            Log.e(TAG, "printer service call failed: " + e.getMessage());
            return none;
        }
    }

    public void initPrinter(String packageName, INeoPrinterCallback callback) {
        run(service -> service.initPrinter(packageName, callback));
    }

    public String getServiceVersion() {
        String version = query(INeoPrinterService::getServiceVersion, "");
        return version == null ? "" : version;
    }

    public int getPrinterPaperType() {
        return query(INeoPrinterService::getPrinterPaperType, 0);
    }

    public void setCodeAlignment(int alignment) {
        run(service -> service.setCodeAlignment(alignment));
    }

    public void setTextAlignment(int alignment) {
        run(service -> service.setTextAlignment(alignment));
    }

    public void setTextSize(int size) {
        run(service -> service.setTextSize(size));
    }

    public void setTextStyle(int style) {
        run(service -> service.setTextStyle(style));
    }

    public void setTextUnderline(boolean underline) {
        run(service -> service.setTextUnderline(underline));
    }

    public void setTextTypeface(int typeface) {
        run(service -> service.setTextTypeface(typeface));
    }

    public void printText(String text, INeoPrinterCallback callback) {
        run(service -> service.printText(text, callback));
    }

    public void setQrCodeSize(int size) {
        run(service -> service.setQrCodeSize(size));
    }

    public void setQrCodeErrorCorrectionLev(int level) {
        run(service -> service.setQrCodeErrorCorrectionLev(level));
    }

    public void printQrCode(String data, INeoPrinterCallback callback) {
        run(service -> service.printQrCode(data, callback));
    }

    public void printAndFeedPaper(int height) {
        run(service -> service.printAndFeedPaper(height));
    }

    public void partialCut() {
        run(INeoPrinterService::partialCut);
    }

    public void openDrawer() {
        run(INeoPrinterService::openDrawer);
    }
}
