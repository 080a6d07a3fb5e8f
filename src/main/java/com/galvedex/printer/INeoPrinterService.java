package com.galvedex.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service contract of the device's printer service, carried over Binder. Text settings (alignment,
 * size, style, underline, typeface) stay in force for the following printText calls.
 */
public interface INeoPrinterService extends IInterface {
    void initPrinter(String packageName, IPrinterCallback callback) throws RemoteException;

    String getServiceVersion() throws RemoteException;

    /** Paper width in mm (58 or 80). */
    int getPrinterPaperType() throws RemoteException;

    void setCodeAlignment(int alignment) throws RemoteException;

    void setTextAlignment(int alignment) throws RemoteException;

    void setTextSize(int size) throws RemoteException;

    /** Typeface style: 0 normal, 1 bold. */
    void setTextStyle(int style) throws RemoteException;

    void setTextUnderline(boolean underline) throws RemoteException;

    /** 0 the default typeface, 1 monospace. */
    void setTextTypeface(int typeface) throws RemoteException;

    /** Prints the text as one or more lines. */
    void printText(String text, IPrinterCallback callback) throws RemoteException;

    void setQrCodeSize(int size) throws RemoteException;

    void setQrCodeErrorCorrectionLev(int level) throws RemoteException;

    void printQrCode(String data, IPrinterCallback callback) throws RemoteException;

    void printAndFeedPaper(int height) throws RemoteException;

    void partialCut() throws RemoteException;

    void openDrawer() throws RemoteException;

    public static abstract class Stub extends Binder implements INeoPrinterService {
        private static final String DESCRIPTOR = "com.galvedex.printer.INeoPrinterService";
        static final int TRANSACTION_initPrinter = 1;
        static final int TRANSACTION_getServiceVersion = 2;
        static final int TRANSACTION_getPrinterPaperType = 3;
        static final int TRANSACTION_setCodeAlignment = 4;
        static final int TRANSACTION_setTextAlignment = 5;
        static final int TRANSACTION_setTextSize = 6;
        static final int TRANSACTION_setTextStyle = 7;
        static final int TRANSACTION_setTextUnderline = 8;
        static final int TRANSACTION_setTextTypeface = 9;
        static final int TRANSACTION_printText = 10;
        static final int TRANSACTION_setQrCodeSize = 11;
        static final int TRANSACTION_setQrCodeErrorCorrectionLev = 12;
        static final int TRANSACTION_printQrCode = 13;
        static final int TRANSACTION_printAndFeedPaper = 14;
        static final int TRANSACTION_partialCut = 15;
        static final int TRANSACTION_openDrawer = 16;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INeoPrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof INeoPrinterService) {
                return (INeoPrinterService) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_initPrinter || code > TRANSACTION_openDrawer) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_initPrinter:
                    initPrinter(data.readString(), IPrinterCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_getServiceVersion:
                    String version = getServiceVersion();
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                case TRANSACTION_getPrinterPaperType:
                    int paperType = getPrinterPaperType();
                    reply.writeNoException();
                    reply.writeInt(paperType);
                    return true;
                case TRANSACTION_setCodeAlignment:
                    setCodeAlignment(data.readInt());
                    break;
                case TRANSACTION_setTextAlignment:
                    setTextAlignment(data.readInt());
                    break;
                case TRANSACTION_setTextSize:
                    setTextSize(data.readInt());
                    break;
                case TRANSACTION_setTextStyle:
                    setTextStyle(data.readInt());
                    break;
                case TRANSACTION_setTextUnderline:
                    setTextUnderline(data.readInt() != 0);
                    break;
                case TRANSACTION_setTextTypeface:
                    setTextTypeface(data.readInt());
                    break;
                case TRANSACTION_printText:
                    printText(data.readString(), IPrinterCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_setQrCodeSize:
                    setQrCodeSize(data.readInt());
                    break;
                case TRANSACTION_setQrCodeErrorCorrectionLev:
                    setQrCodeErrorCorrectionLev(data.readInt());
                    break;
                case TRANSACTION_printQrCode:
                    printQrCode(data.readString(), IPrinterCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_printAndFeedPaper:
                    printAndFeedPaper(data.readInt());
                    break;
                case TRANSACTION_partialCut:
                    partialCut();
                    break;
                default:
                    openDrawer();
                    break;
            }
            reply.writeNoException();
            return true;
        }

        /**
         * Marshals each call: interface token, then the arguments in the order onTransact reads
         * them. Every call waits for the reply, so exceptions of the service come back here.
         */
        private static class Proxy implements INeoPrinterService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void callInt(int code, int value) throws RemoteException {
                Parcel data = request();
                data.writeInt(value);
                call(code, data).recycle();
            }

            private void callString(int code, String value, IPrinterCallback callback) throws RemoteException {
                Parcel data = request();
                data.writeString(value);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(code, data).recycle();
            }

            @Override
            public void initPrinter(String packageName, IPrinterCallback callback) throws RemoteException {
                callString(TRANSACTION_initPrinter, packageName, callback);
            }

            @Override
            public String getServiceVersion() throws RemoteException {
                Parcel reply = call(TRANSACTION_getServiceVersion, request());
                String version = reply.readString();
                reply.recycle();
                return version;
            }

            @Override
            public int getPrinterPaperType() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPrinterPaperType, request());
                int paperType = reply.readInt();
                reply.recycle();
                return paperType;
            }

            @Override
            public void setCodeAlignment(int alignment) throws RemoteException {
                callInt(TRANSACTION_setCodeAlignment, alignment);
            }

            @Override
            public void setTextAlignment(int alignment) throws RemoteException {
                callInt(TRANSACTION_setTextAlignment, alignment);
            }

            @Override
            public void setTextSize(int size) throws RemoteException {
                callInt(TRANSACTION_setTextSize, size);
            }

            @Override
            public void setTextStyle(int style) throws RemoteException {
                callInt(TRANSACTION_setTextStyle, style);
            }

            @Override
            public void setTextUnderline(boolean underline) throws RemoteException {
                callInt(TRANSACTION_setTextUnderline, underline ? 1 : 0);
            }

            @Override
            public void setTextTypeface(int typeface) throws RemoteException {
                callInt(TRANSACTION_setTextTypeface, typeface);
            }

            @Override
            public void printText(String text, IPrinterCallback callback) throws RemoteException {
                callString(TRANSACTION_printText, text, callback);
            }

            @Override
            public void setQrCodeSize(int size) throws RemoteException {
                callInt(TRANSACTION_setQrCodeSize, size);
            }

            @Override
            public void setQrCodeErrorCorrectionLev(int level) throws RemoteException {
                callInt(TRANSACTION_setQrCodeErrorCorrectionLev, level);
            }

            @Override
            public void printQrCode(String data, IPrinterCallback callback) throws RemoteException {
                callString(TRANSACTION_printQrCode, data, callback);
            }

            @Override
            public void printAndFeedPaper(int height) throws RemoteException {
                callInt(TRANSACTION_printAndFeedPaper, height);
            }

            @Override
            public void partialCut() throws RemoteException {
                call(TRANSACTION_partialCut, request()).recycle();
            }

            @Override
            public void openDrawer() throws RemoteException {
                call(TRANSACTION_openDrawer, request()).recycle();
            }
        }
    }
}
