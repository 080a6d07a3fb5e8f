/*
 * Binder contract that carries one integer setup result between processes, with JaCoCo coverage
 * probes. A sender gets a Proxy from Stub.asInterface, and its onSetupResult writes the token and
 * the int into a Parcel and calls transact. On the receiving side, Stub.onTransact checks the
 * token, reads the int and calls the concrete onSetupResult. A static fallback, set once through
 * setDefaultImpl, takes the call when transact reports it unhandled. Each method marks slots in a
 * boolean probe array that a companion probes class fetches lazily.
 */
package cn.dorvovan.smartconnect.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public interface ISetupResultListener extends IInterface {
    public void onSetupResult(int result) throws RemoteException;

    public static abstract class Stub extends Binder implements ISetupResultListener {
        /**
         * Proxy writes this token first and onTransact checks it, and attachInterface and
         * queryLocalInterface key on it, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "cn.dorvovan.smartconnect.listener.ISetupResultListener";
        /**
         * Proxy.onSetupResult sends this code, and onTransact accepts only this one.
         */
        static final int TRANSACTION_onSetupResult = 1;

        /**
         * Registers this object under DESCRIPTOR, so asInterface in the same process finds it
         * through queryLocalInterface and calls it directly without Parcels.
         */
        public Stub() {
            boolean[] probes = (boolean[]) ISetupResultListenerStubProbes.get();
            probes[0] = true;
            attachInterface(this, DESCRIPTOR);
            probes[1] = true;
        }

        /**
         * Returns null for null. It returns the local object when that object implements this
         * interface, and otherwise a new Proxy. A local object of another type also gets a Proxy,
         * marking probes 4 then 6.
         */
        public static ISetupResultListener asInterface(IBinder obj) {
            boolean[] probes = (boolean[]) ISetupResultListenerStubProbes.get();
            if (obj == null) {
                probes[2] = true;
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null) {
                if (iin instanceof ISetupResultListener) {
                    ISetupResultListener iSetupResultListener = (ISetupResultListener) iin;
                    probes[5] = true;
                    return iSetupResultListener;
                }
                probes[4] = true;
            } else {
                probes[3] = true;
            }
            ISetupResultListener iSetupResultListener = new Proxy(obj);
            probes[6] = true;
            return iSetupResultListener;
        }

        @Override
        public IBinder asBinder() {
            ((boolean[]) ISetupResultListenerStubProbes.get())[7] = true;
            return this;
        }

        /**
         * INTERFACE_TRANSACTION is answered with DESCRIPTOR and code 1 runs onSetupResult. Any
         * other code goes to Binder's default handling, and its return value is passed back.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean[] probes = (boolean[]) ISetupResultListenerStubProbes.get();
            if (code != TRANSACTION_onSetupResult) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    boolean handled = super.onTransact(code, data, reply, flags);
                    probes[13] = true;
                    return handled;
                }
                reply.writeString(DESCRIPTOR);
                probes[8] = true;
                return true;
            }
            // Reads the token before the int, so the read order matches the write order in
            // Proxy.onSetupResult.
            data.enforceInterface(DESCRIPTOR);
            probes[9] = true;
            int result = data.readInt();
            probes[10] = true;
            onSetupResult(result);
            probes[11] = true;
            // Writes the no-exception header that Proxy's readException reads first from the
            // reply.
            reply.writeNoException();
            probes[12] = true;
            return true;
        }

        /**
         * Client-side forwarder over mRemote; asBinder returns that remote binder, not this
         * object.
         */
        static class Proxy implements ISetupResultListener {
            public static ISetupResultListener sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                boolean[] probes = (boolean[]) ISetupResultListenerStubProxyProbes.get();
                this.mRemote = remote;
                probes[0] = true;
            }

            @Override
            public IBinder asBinder() {
                boolean[] probes = (boolean[]) ISetupResultListenerStubProxyProbes.get();
                IBinder iBinder = this.mRemote;
                probes[1] = true;
                return iBinder;
            }

            public String getInterfaceDescriptor() {
                ((boolean[]) ISetupResultListenerStubProxyProbes.get())[2] = true;
                return Stub.DESCRIPTOR;
            }

            /**
             * Blocking call (flags 0) that sends code 1 and rethrows any exception the remote side
             * recorded, through readException. If transact returns false and a fallback is set,
             * the fallback gets the same value instead: a result of 5 reaches it as 5 and marks
             * probes 10 to 13.
             */
            @Override
            public void onSetupResult(int result) throws RemoteException {
                boolean[] probes = (boolean[]) ISetupResultListenerStubProxyProbes.get();
                Parcel data = Parcel.obtain();
                probes[3] = true;
                Parcel reply = Parcel.obtain();
                boolean delegated = false;
                try {
                    probes[4] = true;
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    probes[5] = true;
                    data.writeInt(result);
                    probes[6] = true;
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_onSetupResult, data, reply, 0);
                    probes[7] = true;
                    if (status) {
                        probes[8] = true;
                        reply.readException();
                    } else if (Stub.getDefaultImpl() == null) {
                        probes[9] = true;
                        reply.readException();
                    } else {
                        probes[10] = true;
                        Stub.getDefaultImpl().onSetupResult(result);
                        delegated = true;
                    }
                } catch (Throwable e) {
                    // On any failure both Parcels go back to the pool before the exception is
                    // rethrown unchanged.
                    reply.recycle();
                    probes[16] = true;
                    data.recycle();
                    probes[17] = true;
                    throw e;
                }
                // Both remaining paths recycle reply and data and differ only in the probes they
                // mark.
                if (delegated) {
                    probes[11] = true;
                    reply.recycle();
                    probes[12] = true;
                    data.recycle();
                    probes[13] = true;
                    return;
                }
                probes[14] = true;
                reply.recycle();
                probes[15] = true;
                data.recycle();
                probes[18] = true;
            }

            public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
                return Offline.getProbes(-4923197152201314584L,
                        "cn/dorvovan/smartconnect/listener/ISetupResultListener$Stub$Proxy", 19);
            }
        }

        /**
         * Once a fallback is stored, every later call throws, even one with null. Before that,
         * null returns false and stores nothing, while a non-null impl is stored and returns true.
         */
        public static boolean setDefaultImpl(ISetupResultListener impl) {
            boolean[] probes = (boolean[]) ISetupResultListenerStubProbes.get();
            if (Proxy.sDefaultImpl != null) {
                probes[14] = true;
                IllegalStateException illegalStateException = new IllegalStateException("setDefaultImpl() called twice");
                probes[15] = true;
                throw illegalStateException;
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                probes[16] = true;
                return true;
            } else {
                probes[17] = true;
                return false;
            }
        }

        public static ISetupResultListener getDefaultImpl() {
            boolean[] probes = (boolean[]) ISetupResultListenerStubProbes.get();
            ISetupResultListener iSetupResultListener = Proxy.sDefaultImpl;
            probes[18] = true;
            return iSetupResultListener;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            return Offline.getProbes(5128019921476807016L, "cn/dorvovan/smartconnect/listener/ISetupResultListener$Stub",
                    19);
        }
    }

    /**
     * No-op implementation whose asBinder returns null, so there is no binder to transact on.
     */
    public static class Default implements ISetupResultListener {
        public Default() {
            ((boolean[]) ISetupResultListenerDefaultProbes.get())[0] = true;
        }

        @Override
        public void onSetupResult(int result) throws RemoteException {
            ((boolean[]) ISetupResultListenerDefaultProbes.get())[1] = true;
        }

        @Override
        public IBinder asBinder() {
            ((boolean[]) ISetupResultListenerDefaultProbes.get())[2] = true;
            return null;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            return Offline.getProbes(6070264181218993730L,
                    "cn/dorvovan/smartconnect/listener/ISetupResultListener$Default", 3);
        }
    }
}
