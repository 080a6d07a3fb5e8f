package at.solsavio.printer.Helper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the built-in Sunmi printer service, as far as SunmiPrintHelper uses it.
 */
public interface ISunmiPrinterService extends IInterface {
    String getPrinterModal() throws RemoteException;

    /** 1 for 58mm paper, 2 for 80mm. */
    int getPrinterPaper() throws RemoteException;

    /** 0 left, 1 centre, 2 right; stays in force for the following text. */
    void setAlignment(int alignment) throws RemoteException;

    /** Prints the text as given; only "\n" ends a line. */
    void printText(String text, float fontSize) throws RemoteException;

    void printQRCode(String data, int moduleSize, int errorLevel) throws RemoteException;

    void lineWrap(int lines) throws RemoteException;

    void sendRAWData(byte[] data) throws RemoteException;

    void cutPaper() throws RemoteException;

    void openDrawer() throws RemoteException;

    public static abstract class Stub extends Binder implements ISunmiPrinterService {
        private static final String DESCRIPTOR = "at.solsavio.printer.Helper.ISunmiPrinterService";
        static final int TRANSACTION_getPrinterModal = 1;
        static final int TRANSACTION_getPrinterPaper = 2;
        static final int TRANSACTION_setAlignment = 3;
        static final int TRANSACTION_printText = 4;
        static final int TRANSACTION_printQRCode = 5;
        static final int TRANSACTION_lineWrap = 6;
        static final int TRANSACTION_sendRAWData = 7;
        static final int TRANSACTION_cutPaper = 8;
        static final int TRANSACTION_openDrawer = 9;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISunmiPrinterService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISunmiPrinterService) return (ISunmiPrinterService) local;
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
            if (code < TRANSACTION_getPrinterModal || code > TRANSACTION_openDrawer) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getPrinterModal:
                    String modal = getPrinterModal();
                    reply.writeNoException();
                    reply.writeString(modal);
                    return true;
                case TRANSACTION_getPrinterPaper:
                    int paper = getPrinterPaper();
                    reply.writeNoException();
                    reply.writeInt(paper);
                    return true;
                case TRANSACTION_setAlignment:
                    setAlignment(data.readInt());
                    break;
                case TRANSACTION_printText:
                    printText(data.readString(), data.readFloat());
                    break;
                case TRANSACTION_printQRCode:
                    printQRCode(data.readString(), data.readInt(), data.readInt());
                    break;
                case TRANSACTION_lineWrap:
                    lineWrap(data.readInt());
                    break;
                case TRANSACTION_sendRAWData:
                    sendRAWData(data.createByteArray());
                    break;
                case TRANSACTION_cutPaper:
                    cutPaper();
                    break;
                default:
                    openDrawer();
                    break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements ISunmiPrinterService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private static Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends the call and waits; the caller reads and recycles the reply. */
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

            private void callInt(int code, int value) throws RemoteException {
                Parcel data = request();
                data.writeInt(value);
                call(code, data).recycle();
            }

            @Override
            public String getPrinterModal() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPrinterModal, request());
                String modal = reply.readString();
                reply.recycle();
                return modal;
            }

            @Override
            public int getPrinterPaper() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPrinterPaper, request());
                int paper = reply.readInt();
                reply.recycle();
                return paper;
            }

            @Override
            public void setAlignment(int alignment) throws RemoteException {
                callInt(TRANSACTION_setAlignment, alignment);
            }

            @Override
            public void printText(String text, float fontSize) throws RemoteException {
                Parcel data = request();
                data.writeString(text);
                data.writeFloat(fontSize);
                call(TRANSACTION_printText, data).recycle();
            }

            @Override
            public void printQRCode(String qr, int moduleSize, int errorLevel) throws RemoteException {
                Parcel data = request();
                data.writeString(qr);
                data.writeInt(moduleSize);
                data.writeInt(errorLevel);
                call(TRANSACTION_printQRCode, data).recycle();
            }

            @Override
            public void lineWrap(int lines) throws RemoteException {
                callInt(TRANSACTION_lineWrap, lines);
            }

            @Override
            public void sendRAWData(byte[] raw) throws RemoteException {
                Parcel data = request();
                data.writeByteArray(raw);
                call(TRANSACTION_sendRAWData, data).recycle();
            }

            @Override
            public void cutPaper() throws RemoteException {
                call(TRANSACTION_cutPaper, request()).recycle();
            }

            @Override
            public void openDrawer() throws RemoteException {
                call(TRANSACTION_openDrawer, request()).recycle();
            }
        }
    }
}
