/*
 * Defines a Binder callback contract with four one-way notifications and the marshalling code for
 * both ends. On the sending side, Stub.asInterface wraps a remote IBinder in Proxy, which writes
 * the interface token and arguments into a Parcel and calls transact with a per-method code. On
 * the receiving side, Stub.onTransact matches that code, checks the token, reads the arguments in
 * the same order and calls the subclass's method. When transact returns false, Proxy hands the
 * call to a process-wide default implementation set once through setDefaultImpl. Every class also
 * records JaCoCo coverage probes in a boolean array that is fetched lazily.
 */
package com.galvedex.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public interface IPrinterCallback extends IInterface {
    /**
     * Sent as transaction 4 with code then msg; the Proxy marks it FLAG_ONEWAY, so a caller gets
     * nothing back from the receiver.
     */
    void onPrintResult(int code, String msg) throws RemoteException;

    void onRaiseException(int code, String msg) throws RemoteException;

    void onReturnString(String result) throws RemoteException;

    /**
     * The boolean crosses the Parcel as an int: the Proxy writes 1 for true and 0 for false, and
     * onTransact treats any nonzero int as true.
     */
    void onRunResult(boolean isSuccess) throws RemoteException;

    /**
     * Receiving side: a subclass implements the four methods, and the constructor registers it
     * under the descriptor so that asInterface in the same process returns it directly instead of
     * a Proxy.
     */
    public static abstract class Stub extends Binder implements IPrinterCallback {
        private static transient /* synthetic */ boolean[] $jacocoData;
        /**
         * Token written first in every call Parcel and checked by enforceInterface on receipt; the
         * constructor, asInterface and onTransact repeat the same string literal, so a change must
         * be made in all of them.
         */
        private static final String DESCRIPTOR = "com.galvedex.printer.IPrinterCallback";
        /**
         * Transaction codes must match on both sides. The Proxy sends these same codes in its
         * transact calls, so changing one side alone sends calls to the wrong method.
         */
        static final int TRANSACTION_onPrintResult = 4;
        static final int TRANSACTION_onRaiseException = 3;
        static final int TRANSACTION_onReturnString = 2;
        static final int TRANSACTION_onRunResult = 1;

        public Stub() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
            // Without this registration queryLocalInterface would find nothing, and asInterface
            // would wrap even a local object in a Proxy.
            attachInterface(this, "com.galvedex.printer.IPrinterCallback");
            probes[1] = true;
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process as an
         * IPrinterCallback, and otherwise a new Proxy that forwards each call through transact.
         */
        public static IPrinterCallback asInterface(IBinder binder) {
            boolean[] probes = $jacocoInit();
            if (binder == null) {
                probes[2] = true;
                return null;
            }
            // Finds an object only when the binder is in this process and was registered under
            // this same descriptor.
            IInterface localInterface = binder.queryLocalInterface("com.galvedex.printer.IPrinterCallback");
            if (localInterface == null) {
                probes[3] = true;
            } else if (localInterface instanceof IPrinterCallback) {
                probes[5] = true;
                return (IPrinterCallback) localInterface;
            } else {
                probes[4] = true;
            }
            // Reached both when no local interface exists and when the local object is not an
            // IPrinterCallback.
            Proxy proxy = new Proxy(binder);
            probes[6] = true;
            return proxy;
        }

        public IBinder asBinder() {
            $jacocoInit()[7] = true;
            return this;
        }

        /**
         * Dispatches on the transaction code; each handled branch calls enforceInterface before
         * reading, reads fields in the order the Proxy wrote them (int before String), and returns
         * true to mark the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean isSuccess;
            boolean[] probes = $jacocoInit();
            String descriptor = "com.galvedex.printer.IPrinterCallback";
            if (code != TRANSACTION_onRunResult) {
                if (code == TRANSACTION_onReturnString) {
                    // enforceInterface throws SecurityException when the Parcel's token differs
                    // from the descriptor, so a mismatched caller never reaches onReturnString.
                    data.enforceInterface(descriptor);
                    probes[14] = true;
                    String result = data.readString();
                    probes[15] = true;
                    onReturnString(result);
                    probes[16] = true;
                    return true;
                } else if (code == TRANSACTION_onRaiseException) {
                    data.enforceInterface(descriptor);
                    probes[17] = true;
                    int errorCode = data.readInt();
                    probes[18] = true;
                    String msg = data.readString();
                    probes[19] = true;
                    onRaiseException(errorCode, msg);
                    probes[20] = true;
                    return true;
                } else if (code != TRANSACTION_onPrintResult) {
                    // INTERFACE_TRANSACTION is the Binder query for the descriptor; it is answered
                    // with no enforceInterface because the caller sends no token.
                    if (code == INTERFACE_TRANSACTION) {
                        reply.writeString(descriptor);
                        probes[8] = true;
                        return true;
                    }
                    // Unknown codes go to Binder.onTransact, which answers the framework's other
                    // built-in codes and returns false for the rest.
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    probes[25] = true;
                    return onTransact;
                } else {
                    data.enforceInterface(descriptor);
                    probes[21] = true;
                    int printCode = data.readInt();
                    probes[22] = true;
                    String msg = data.readString();
                    probes[23] = true;
                    onPrintResult(printCode, msg);
                    probes[24] = true;
                    return true;
                }
            } else {
                data.enforceInterface(descriptor);
                probes[9] = true;
                // Any nonzero value counts as true; for example, a 2 in the Parcel still gives
                // isSuccess = true.
                if (data.readInt() != 0) {
                    probes[10] = true;
                    isSuccess = true;
                } else {
                    probes[11] = true;
                    isSuccess = false;
                }
                probes[12] = true;
                onRunResult(isSuccess);
                probes[13] = true;
                return true;
            }
        }

        /**
         * Sending side, holding the remote IBinder; each method obtains a Parcel, writes the token
         * and arguments, sends a one-way transact and recycles the Parcel on every exit path.
         */
        private static class Proxy implements IPrinterCallback {
            private static transient /* synthetic */ boolean[] $jacocoData;
            /**
             * Process-wide fallback, written only through Stub.setDefaultImpl and read by every
             * Proxy method when transact returns false.
             */
            public static IPrinterCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                boolean[] probes = $jacocoInit();
                this.mRemote = remote;
                probes[0] = true;
            }

            public IBinder asBinder() {
                boolean[] probes = $jacocoInit();
                IBinder remote = this.mRemote;
                probes[1] = true;
                return remote;
            }

            public String getInterfaceDescriptor() {
                $jacocoInit()[2] = true;
                return Stub.DESCRIPTOR;
            }

            public void onRunResult(boolean isSuccess) throws RemoteException {
                int value;
                boolean[] probes = $jacocoInit();
                Parcel parcel = Parcel.obtain();
                // The labelled block gives two normal exits: a return after calling the default
                // implementation, or a break when transact succeeded or no default exists. Both
                // paths recycle the Parcel once, and the catch recycles it before rethrowing.
                notForwarded: {
                    try {
                        probes[3] = true;
                        parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                        probes[4] = true;
                        // Encodes true as 1 and false as 0, matching the nonzero test in
                        // onTransact.
                        if (isSuccess) {
                            probes[5] = true;
                            value = 1;
                        } else {
                            probes[6] = true;
                            value = 0;
                        }
                        parcel.writeInt(value);
                        probes[7] = true;
                        // With IBinder.FLAG_ONEWAY the call returns without waiting for the
                        // receiver, so there is no reply Parcel and exceptions thrown by the
                        // receiver do not come back here.
                        boolean status = this.mRemote.transact(Stub.TRANSACTION_onRunResult, parcel, null, IBinder.FLAG_ONEWAY);
                        probes[8] = true;
                        // Only a false status falls through to the default implementation; a true
                        // status ends the call.
                        if (status) {
                            probes[9] = true;
                            break notForwarded;
                        }
                        // With no default set, an undelivered call is dropped without any error.
                        if (Stub.getDefaultImpl() == null) {
                            probes[10] = true;
                            break notForwarded;
                        }
                        probes[11] = true;
                        // Runs the fallback in this process with the same argument instead of the
                        // remote object.
                        Stub.getDefaultImpl().onRunResult(isSuccess);
                    } catch (Throwable th) {
                        parcel.recycle();
                        probes[14] = true;
                        throw th;
                    }
                    probes[12] = true;
                    parcel.recycle();
                    probes[13] = true;
                    return;
                }
                parcel.recycle();
                probes[15] = true;
            }

            public void onReturnString(String result) throws RemoteException {
                boolean[] probes = $jacocoInit();
                // Same flow as onRunResult, with a single String argument under transaction code
                // 2.
                Parcel parcel = Parcel.obtain();
                notForwarded: {
                    try {
                        probes[16] = true;
                        parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                        probes[17] = true;
                        parcel.writeString(result);
                        probes[18] = true;
                        boolean status = this.mRemote.transact(Stub.TRANSACTION_onReturnString, parcel, null, IBinder.FLAG_ONEWAY);
                        probes[19] = true;
                        if (status) {
                            probes[20] = true;
                            break notForwarded;
                        }
                        if (Stub.getDefaultImpl() == null) {
                            probes[21] = true;
                            break notForwarded;
                        }
                        probes[22] = true;
                        Stub.getDefaultImpl().onReturnString(result);
                    } catch (Throwable th) {
                        parcel.recycle();
                        probes[25] = true;
                        throw th;
                    }
                    probes[23] = true;
                    parcel.recycle();
                    probes[24] = true;
                    return;
                }
                parcel.recycle();
                probes[26] = true;
            }

            public void onRaiseException(int code, String msg) throws RemoteException {
                boolean[] probes = $jacocoInit();
                Parcel parcel = Parcel.obtain();
                notForwarded: {
                    try {
                        probes[27] = true;
                        parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                        probes[28] = true;
                        // Writes code before msg, which is the order the matching branch of
                        // onTransact reads them.
                        parcel.writeInt(code);
                        probes[29] = true;
                        parcel.writeString(msg);
                        probes[30] = true;
                        boolean status = this.mRemote.transact(Stub.TRANSACTION_onRaiseException, parcel, null, IBinder.FLAG_ONEWAY);
                        probes[31] = true;
                        if (status) {
                            probes[32] = true;
                            break notForwarded;
                        }
                        if (Stub.getDefaultImpl() == null) {
                            probes[33] = true;
                            break notForwarded;
                        }
                        probes[34] = true;
                        Stub.getDefaultImpl().onRaiseException(code, msg);
                    } catch (Throwable th) {
                        parcel.recycle();
                        probes[37] = true;
                        throw th;
                    }
                    probes[35] = true;
                    parcel.recycle();
                    probes[36] = true;
                    return;
                }
                parcel.recycle();
                probes[38] = true;
            }

            /**
             * Same Parcel layout as onRaiseException (int then String), so only the transaction
             * code 4 tells the receiver which method to call.
             */
            public void onPrintResult(int code, String msg) throws RemoteException {
                boolean[] probes = $jacocoInit();
                Parcel parcel = Parcel.obtain();
                notForwarded: {
                    try {
                        probes[39] = true;
                        parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                        probes[40] = true;
                        parcel.writeInt(code);
                        probes[41] = true;
                        parcel.writeString(msg);
                        probes[42] = true;
                        boolean status = this.mRemote.transact(Stub.TRANSACTION_onPrintResult, parcel, null, IBinder.FLAG_ONEWAY);
                        probes[43] = true;
                        if (status) {
                            probes[44] = true;
                            break notForwarded;
                        }
                        if (Stub.getDefaultImpl() == null) {
                            probes[45] = true;
                            break notForwarded;
                        }
                        probes[46] = true;
                        Stub.getDefaultImpl().onPrintResult(code, msg);
                    } catch (Throwable th) {
                        parcel.recycle();
                        probes[49] = true;
                        throw th;
                    }
                    probes[47] = true;
                    parcel.recycle();
                    probes[48] = true;
                    return;
                }
                parcel.recycle();
                probes[50] = true;
            }

            /**
             * Gets the 51-entry probe array from the JaCoCo runtime on first use and caches it;
             * each Proxy method sets its own indices to record which paths ran.
             */
            private static /* synthetic */ boolean[] $jacocoInit() {
                boolean[] data = $jacocoData;
                if (data != null) {
                    return data;
                }
                boolean[] probes = Offline.getProbes(-3345993743374470210L, "com/galvedex/printer/IPrinterCallback$Stub$Proxy", 51);
                $jacocoData = probes;
                return probes;
            }
        }

        /**
         * Returns the fallback stored on Proxy, or null when setDefaultImpl has not stored one.
         */
        public static IPrinterCallback getDefaultImpl() {
            boolean[] probes = $jacocoInit();
            IPrinterCallback defaultImpl = Proxy.sDefaultImpl;
            probes[30] = true;
            return defaultImpl;
        }

        /**
         * Stores impl at most once: a call after one has succeeded throws IllegalStateException. A
         * null impl stores nothing and returns false, so a later call may still set one.
         */
        public static boolean setDefaultImpl(IPrinterCallback impl) {
            boolean[] probes = $jacocoInit();
            if (Proxy.sDefaultImpl != null) {
                probes[26] = true;
                IllegalStateException illegalStateException = new IllegalStateException("setDefaultImpl() called twice");
                probes[27] = true;
                throw illegalStateException;
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                probes[28] = true;
                return true;
            } else {
                probes[29] = true;
                return false;
            }
        }

        /**
         * Stub's own 31-entry probe array, separate from Proxy's, so index 30 here and index 30 in
         * Proxy are different slots.
         */
        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(6149377313556157877L, "com/galvedex/printer/IPrinterCallback$Stub", 31);
            $jacocoData = probes;
            return probes;
        }
    }

    /**
     * No-op implementation: every callback does nothing and asBinder returns null, so it is tied
     * to no Binder object.
     */
    class Default implements IPrinterCallback {
        private static transient /* synthetic */ boolean[] $jacocoData;

        public Default() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        public void onRunResult(boolean isSuccess) throws RemoteException {
            $jacocoInit()[1] = true;
        }

        public void onReturnString(String result) throws RemoteException {
            $jacocoInit()[2] = true;
        }

        public void onRaiseException(int code, String msg) throws RemoteException {
            $jacocoInit()[3] = true;
        }

        public void onPrintResult(int code, String msg) throws RemoteException {
            $jacocoInit()[4] = true;
        }

        public IBinder asBinder() {
            $jacocoInit()[5] = true;
            return null;
        }

        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(-6610847774199008538L, "com/galvedex/printer/IPrinterCallback$Default", 6);
            $jacocoData = probes;
            return probes;
        }
    }
}
