package com.galvedex.printer;

import android.util.Log;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * 打印服务连接回调，同步 PrinterHelper 中的服务实例
 */
class PrinterServiceConnection extends ServiceConnectionCallback {
    private static transient /* synthetic */ boolean[] $jacocoData;
    final PrinterHelper printerHelper;

    PrinterServiceConnection(PrinterHelper helper) {
        boolean[] probes = $jacocoInit();
        printerHelper = helper;
        probes[0] = true;
    }

    @Override
    protected void onConnected(INeoPrinterService service) {
        boolean[] probes = $jacocoInit();
        // The service is stored first, then the printer is initialised with this app's package
        // name, and only then is the optional listener told, so it hears of the connection after
        // both.
        PrinterHelper.mPrinterService = service;
        probes[1] = true;
        Log.d("NeoPrinterLibrary_PrinterHelper", "绑定AIDL服务成功");
        probes[2] = true;
        printerHelper.initPrinter(printerHelper.mContext.getApplicationContext().getPackageName(), null);
        probes[3] = true;
        if (PrinterHelper.mConnectionListener == null) {
            probes[4] = true;
        } else {
            probes[5] = true;
            PrinterHelper.mConnectionListener.onConnected();
            probes[6] = true;
        }
        probes[7] = true;
    }

    @Override
    protected void onDisconnected() {
        boolean[] probes = $jacocoInit();
        // Cleared before the listener runs, so the helper holds no disconnected service while the
        // listener reacts.
        PrinterHelper.mPrinterService = null;
        probes[8] = true;
        if (PrinterHelper.mConnectionListener == null) {
            probes[9] = true;
        } else {
            probes[10] = true;
            PrinterHelper.mConnectionListener.onDisconnected();
            probes[11] = true;
        }
        Log.d("NeoPrinterLibrary_PrinterHelper", "AIDL服务已断开");
        probes[12] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // The coverage probe array is fetched once and cached; size 13 covers indices 0 to 12.
        boolean[] probes = Offline.getProbes(9061123570996690778L, "com/galvedex/printer/PrinterServiceConnection", 13);
        $jacocoData = probes;
        return probes;
    }
}
