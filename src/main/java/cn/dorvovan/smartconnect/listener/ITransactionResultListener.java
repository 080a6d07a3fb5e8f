/*
 * Defines a Binder interface that delivers a transaction outcome, either as a parcelable
 * TransactionResultEntity or as a string, to a listener that may live in another process. Stub is
 * the receiving side: onTransact checks the interface token, unpacks arguments, calls the abstract
 * method and writes the reply. asInterface returns the local object when queryLocalInterface finds
 * one and otherwise wraps the binder in Proxy. Proxy is the sending side; it writes arguments in
 * the order Stub reads them and, when transact returns false, calls the default implementation set
 * once through setDefaultImpl. Methods mark slots in per-class coverage probe arrays loaded lazily
 * by the Probes holder classes.
 */
package cn.dorvovan.smartconnect.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.dorvovan.smartconnect.model.TransactionResultEntity;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public interface ITransactionResultListener extends IInterface {
    /**
     * The entity may be null, and it travels with a presence flag; through Proxy, the callee's
     * copy comes back in the reply and is read into the caller's object.
     */
    void onTransactionResult(final TransactionResultEntity transactionResultEntity) throws RemoteException;

    /**
     * Parcel.writeString and readString also carry null, so a null result reaches the callee as
     * null.
     */
    void onTransactionV2Result(final String result) throws RemoteException;

    public abstract static class Stub extends Binder implements ITransactionResultListener {
        /**
         * Interface token that Proxy writes and onTransact checks with enforceInterface; the same
         * text appears as a literal wherever it is needed, and every copy must match.
         */
        private static final String DESCRIPTOR = "cn.dorvovan.smartconnect.listener.ITransactionResultListener";
        /**
         * The codes tie Proxy.transact to the onTransact switch and start at 1, the value of
         * IBinder.FIRST_CALL_TRANSACTION; renumbering one side breaks peers built with the other.
         */
        static final int TRANSACTION_onTransactionResult = 1;
        static final int TRANSACTION_onTransactionV2Result = 2;

        public Stub() {
            super();
            final boolean[] probes = (boolean[]) ITransactionResultListenerStubProbes.get();
            probes[0] = true;
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process returns it and asInterface can skip the Proxy.
            this.attachInterface(this, "cn.dorvovan.smartconnect.listener.ITransactionResultListener");
            probes[1] = true;
        }

        /**
         * Returns null for a null binder, the local object for an in-process Stub, and a new Proxy
         * otherwise.
         */
        public static ITransactionResultListener asInterface(final IBinder obj) {
            final boolean[] probes = (boolean[]) ITransactionResultListenerStubProbes.get();
            if (obj == null) {
                probes[2] = true;
                return null;
            }
            final IInterface iin = obj.queryLocalInterface("cn.dorvovan.smartconnect.listener.ITransactionResultListener");
            if (iin == null) {
                probes[3] = true;
            } else if (iin instanceof ITransactionResultListener) {
                probes[5] = true;
                return (ITransactionResultListener) iin;
            } else {
                probes[4] = true;
            }
            // Reached both when no local interface exists and when the local one is of another
            // type.
            final Proxy proxy = new Proxy(obj);
            probes[6] = true;
            return proxy;
        }

        @Override
        public IBinder asBinder() {
            ((boolean[]) ITransactionResultListenerStubProbes.get())[7] = true;
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            final boolean[] probes = (boolean[]) ITransactionResultListenerStubProbes.get();
            String descriptor = "cn.dorvovan.smartconnect.listener.ITransactionResultListener";
            switch (code) {
                case TRANSACTION_onTransactionV2Result: {
                    // enforceInterface consumes the token from writeInterfaceToken, so it has to
                    // run before any argument is read.
                    data.enforceInterface(descriptor);
                    probes[19] = true;
                    final String result = data.readString();
                    probes[20] = true;
                    this.onTransactionV2Result(result);
                    probes[21] = true;
                    reply.writeNoException();
                    probes[22] = true;
                    return true;
                }
                case TRANSACTION_onTransactionResult: {
                    data.enforceInterface(descriptor);
                    probes[9] = true;
                    TransactionResultEntity transactionResultEntity;
                    // A zero flag means the caller passed null; any other value means the entity's
                    // fields follow.
                    if (data.readInt() != 0) {
                        probes[10] = true;
                        transactionResultEntity = TransactionResultEntity.CREATOR.createFromParcel(data);
                        probes[11] = true;
                    } else {
                        probes[12] = true;
                        transactionResultEntity = null;
                    }
                    this.onTransactionResult(transactionResultEntity);
                    probes[13] = true;
                    reply.writeNoException();
                    // The reply carries the no-exception header, then the presence flag and the
                    // entity again, so Proxy can copy changes back. The flag 1 passed to
                    // writeToParcel is PARCELABLE_WRITE_RETURN_VALUE.
                    if (transactionResultEntity != null) {
                        probes[14] = true;
                        reply.writeInt(1);
                        probes[15] = true;
                        transactionResultEntity.writeToParcel(reply, 1);
                        probes[16] = true;
                        probes[18] = true;
                        return true;
                    }
                    reply.writeInt(0);
                    probes[17] = true;
                    probes[18] = true;
                    return true;
                }
                // A descriptor query, answered without the token check.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    probes[8] = true;
                    return true;
                }
                default: {
                    // Unknown codes go to Binder.onTransact, which handles system codes and
                    // returns false for the rest.
                    final boolean handled = super.onTransact(code, data, reply, flags);
                    probes[23] = true;
                    return handled;
                }
            }
        }

        /**
         * Works only once: after a non-null impl is stored, any later call throws, even with null.
         * A first call with null returns false and stores nothing.
         */
        public static boolean setDefaultImpl(final ITransactionResultListener impl) {
            final boolean[] probes = (boolean[]) ITransactionResultListenerStubProbes.get();
            if (Proxy.sDefaultImpl != null) {
                probes[24] = true;
                final IllegalStateException ex = new IllegalStateException("setDefaultImpl() called twice");
                probes[25] = true;
                throw ex;
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                probes[26] = true;
                return true;
            }
            probes[27] = true;
            return false;
        }

        public static ITransactionResultListener getDefaultImpl() {
            final boolean[] probes = (boolean[]) ITransactionResultListenerStubProbes.get();
            final ITransactionResultListener sDefaultImpl = Proxy.sDefaultImpl;
            probes[28] = true;
            return sDefaultImpl;
        }

        // Supplies the JaCoCo coverage probe array of this class.
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            // The last argument, 29, is the array size and must exceed 28, the highest index that
            // Stub marks.
            return Offline.getProbes(1147946950315484041L,
                    "cn/dorvovan/smartconnect/listener/ITransactionResultListener$Stub", 29);
        }

        private static class Proxy implements ITransactionResultListener {
            /**
             * Shared by every Proxy; written only through Stub.setDefaultImpl.
             */
            public static ITransactionResultListener sDefaultImpl;
            /**
             * The remote binder that all calls are sent through; asBinder returns it.
             */
            private IBinder mRemote;

            Proxy(final IBinder remote) {
                final boolean[] probes = (boolean[]) ProxyProbes.get();
                this.mRemote = remote;
                probes[0] = true;
            }

            @Override
            public IBinder asBinder() {
                final boolean[] probes = (boolean[]) ProxyProbes.get();
                final IBinder mRemote = this.mRemote;
                probes[1] = true;
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                ((boolean[]) ProxyProbes.get())[2] = true;
                return "cn.dorvovan.smartconnect.listener.ITransactionResultListener";
            }

            @Override
            public void onTransactionResult(final TransactionResultEntity transactionResultEntity) throws RemoteException {
                final boolean[] probes = (boolean[]) ProxyProbes.get();
                // Both parcels come from a pool and are recycled exactly once on each path: normal
                // end, default-impl return, or rethrow.
                final Parcel data = Parcel.obtain();
                probes[3] = true;
                final Parcel reply = Parcel.obtain();
                try {
                    probes[4] = true;
                    data.writeInterfaceToken("cn.dorvovan.smartconnect.listener.ITransactionResultListener");
                    if (transactionResultEntity != null) {
                        probes[5] = true;
                        data.writeInt(1);
                        probes[6] = true;
                        transactionResultEntity.writeToParcel(data, 0);
                        probes[7] = true;
                    } else {
                        data.writeInt(0);
                        probes[8] = true;
                    }
                    // Flags 0 make the call synchronous, so the reply is filled before transact
                    // returns.
                    final boolean status = this.mRemote.transact(Stub.TRANSACTION_onTransactionResult, data, reply, 0);
                    probes[9] = true;
                    if (status) {
                        probes[10] = true;
                    } else {
                        // With transact returning false and a default set, the call goes to the
                        // default instead and the reply is never read.
                        if (Stub.getDefaultImpl() != null) {
                            probes[12] = true;
                            Stub.getDefaultImpl().onTransactionResult(transactionResultEntity);
                            probes[13] = true;
                            reply.recycle();
                            probes[14] = true;
                            data.recycle();
                            probes[15] = true;
                            return;
                        }
                        probes[11] = true;
                    }
                    // Rethrows any exception that the receiving side wrote into the reply header.
                    reply.readException();
                    probes[16] = true;
                    // Reads the flag written after the call; if it is nonzero, the entity returned
                    // by the receiver overwrites the caller's object.
                    if (reply.readInt() == 0) {
                        probes[17] = true;
                    } else {
                        probes[18] = true;
                        transactionResultEntity.readFromParcel(reply);
                        probes[19] = true;
                    }
                } catch (Throwable e) {
                    reply.recycle();
                    probes[21] = true;
                    data.recycle();
                    probes[22] = true;
                    throw e;
                }
                reply.recycle();
                probes[20] = true;
                data.recycle();
                probes[23] = true;
            }

            @Override
            public void onTransactionV2Result(final String result) throws RemoteException {
                final boolean[] probes = (boolean[]) ProxyProbes.get();
                final Parcel data = Parcel.obtain();
                probes[24] = true;
                final Parcel reply = Parcel.obtain();
                try {
                    probes[25] = true;
                    data.writeInterfaceToken("cn.dorvovan.smartconnect.listener.ITransactionResultListener");
                    probes[26] = true;
                    data.writeString(result);
                    probes[27] = true;
                    final boolean status = this.mRemote.transact(Stub.TRANSACTION_onTransactionV2Result, data, reply, 0);
                    probes[28] = true;
                    if (status) {
                        probes[29] = true;
                    } else {
                        if (Stub.getDefaultImpl() != null) {
                            probes[31] = true;
                            Stub.getDefaultImpl().onTransactionV2Result(result);
                            probes[32] = true;
                            reply.recycle();
                            probes[33] = true;
                            data.recycle();
                            probes[34] = true;
                            return;
                        }
                        probes[30] = true;
                    }
                    // The call returns nothing, so only the exception header is read from the
                    // reply.
                    reply.readException();
                } catch (Throwable e) {
                    reply.recycle();
                    probes[37] = true;
                    data.recycle();
                    probes[38] = true;
                    throw e;
                }
                probes[35] = true;
                reply.recycle();
                probes[36] = true;
                data.recycle();
                probes[39] = true;
            }

            // Supplies the JaCoCo coverage probe array of this class.
            public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
                // 40 slots cover the indices 0 to 39 that Proxy marks.
                return Offline.getProbes(-2991476824684502356L,
                        "cn/dorvovan/smartconnect/listener/ITransactionResultListener$Stub$Proxy", 40);
            }

            // Lazily loads and caches the probe array of Proxy.
            private static final class ProxyProbes {
                /**
                 * Volatile, so a thread that reads true also sees the CONST written before it.
                 */
                private static volatile boolean INITIALIZED;

                private static Object CONST;

                static Object get() {
                    // Double-checked locking: the unlocked check skips the monitor after the first
                    // load, and the locked recheck makes only one thread load the array.
                    if (!INITIALIZED) {
                        synchronized (ProxyProbes.class) {
                            if (!INITIALIZED) {
                                CONST = ITransactionResultListener.Stub.Proxy.$jacocoInit(null, "$jacocoData", Object.class);
                                INITIALIZED = true;
                            }
                        }
                    }
                    return CONST;
                }
            }
        }
    }

    /**
     * No-op implementation: both callbacks only mark a probe and ignore their arguments.
     */
    public static class Default implements ITransactionResultListener {
        public Default() {
            final boolean[] probes = (boolean[]) ITransactionResultListenerDefaultProbes.get();
            probes[0] = true;
        }

        @Override
        public void onTransactionResult(final TransactionResultEntity transactionResultEntity) throws RemoteException {
            ((boolean[]) ITransactionResultListenerDefaultProbes.get())[1] = true;
        }

        @Override
        public void onTransactionV2Result(final String result) throws RemoteException {
            ((boolean[]) ITransactionResultListenerDefaultProbes.get())[2] = true;
        }

        @Override
        public IBinder asBinder() {
            ((boolean[]) ITransactionResultListenerDefaultProbes.get())[3] = true;
            // It has no binder of its own, so asBinder returns null.
            return null;
        }

        // Supplies the JaCoCo coverage probe array of this class.
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            // 4 slots cover the indices 0 to 3 that Default marks.
            return Offline.getProbes(2874777512909527051L,
                    "cn/dorvovan/smartconnect/listener/ITransactionResultListener$Default", 4);
        }
    }
}
