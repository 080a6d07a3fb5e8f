package com.galvedex.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback contract for the printer's firmware update, carried over Binder.
 */
public interface IPrinterUpdateCallback extends IInterface {

    public static abstract class Stub extends Binder implements IPrinterUpdateCallback {
        private static final String DESCRIPTOR = "com.galvedex.printer.IPrinterUpdateCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
