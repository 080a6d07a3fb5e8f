/*
 * Binder contract that carries one string state result between processes, with JaCoCo coverage
 * probes. Stub.asInterface gives a sender a Proxy, whose onStateResult writes the token and the
 * string into a Parcel and calls transact. The receiving Stub.onTransact checks the token, reads
 * the string and calls the concrete onStateResult. When transact reports the call unhandled, a
 * static fallback stored once by setDefaultImpl receives it instead. Each method marks slots in a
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

public interface IStateResultListener extends IInterface {
    public void onStateResult(String result) throws RemoteException;

    public static abstract class Stub extends Binder implements IStateResultListener {
        /**
         * The token Proxy writes first and onTransact checks; attachInterface and
         * queryLocalInterface also match on it, so sender and receiver need the identical string.
         */
        private static final String DESCRIPTOR = "cn.dorvovan.smartconnect.listener.IStateResultListener";
        /**
         * Proxy.onStateResult sends this code, and onTransact accepts only this one.
         */
        static final int TRANSACTION_onStateResult = 1;

        /**
         * Registers this object under DESCRIPTOR, so a same-process asInterface gets it back from
         * queryLocalInterface and calls it without marshalling.
         */
        public Stub() {
            boolean[] probes = (boolean[]) IStateResultListenerStubProbes.get();
            probes[0] = true;
            attachInterface(this, DESCRIPTOR);
            probes[1] = true;
        }

        /**
         * A null binder yields null. A local object that implements this interface is returned as
         * is. Anything else, including a local object of another type (probes 4 then 6), is
         * wrapped in a new Proxy.
         */
        public static IStateResultListener asInterface(IBinder obj) {
            boolean[] probes = (boolean[]) IStateResultListenerStubProbes.get();
            if (obj == null) {
                probes[2] = true;
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null) {
                if (iin instanceof IStateResultListener) {
                    IStateResultListener iStateResultListener = (IStateResultListener) iin;
                    probes[5] = true;
                    return iStateResultListener;
                }
                probes[4] = true;
            } else {
                probes[3] = true;
            }
            IStateResultListener iStateResultListener = new Proxy(obj);
            probes[6] = true;
            return iStateResultListener;
        }

        @Override
        public IBinder asBinder() {
            ((boolean[]) IStateResultListenerStubProbes.get())[7] = true;
            return this;
        }

        /**
         * Code 1 runs onStateResult and INTERFACE_TRANSACTION replies with DESCRIPTOR. Other codes
         * fall to Binder's default onTransact, whose result is returned.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean[] probes = (boolean[]) IStateResultListenerStubProbes.get();
            if (code != TRANSACTION_onStateResult) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    boolean handled = super.onTransact(code, data, reply, flags);
                    probes[13] = true;
                    return handled;
                }
                reply.writeString(DESCRIPTOR);
                probes[8] = true;
                return true;
            }
            // The token is read before the string, mirroring the write order in
            // Proxy.onStateResult; Parcel's readString returns null when the sender wrote null.
            data.enforceInterface(DESCRIPTOR);
            probes[9] = true;
            String result = data.readString();
            probes[10] = true;
            onStateResult(result);
            probes[11] = true;
            // Writes the no-exception header that Proxy's readException reads first.
            reply.writeNoException();
            probes[12] = true;
            return true;
        }

        /**
         * Client-side forwarder over mRemote; asBinder hands back that remote binder rather than
         * this object.
         */
        static class Proxy implements IStateResultListener {
            public static IStateResultListener sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                boolean[] probes = (boolean[]) IStateResultListenerStubProxyProbes.get();
                this.mRemote = remote;
                probes[0] = true;
            }

            @Override
            public IBinder asBinder() {
                boolean[] probes = (boolean[]) IStateResultListenerStubProxyProbes.get();
                IBinder iBinder = this.mRemote;
                probes[1] = true;
                return iBinder;
            }

            public String getInterfaceDescriptor() {
                ((boolean[]) IStateResultListenerStubProxyProbes.get())[2] = true;
                return Stub.DESCRIPTOR;
            }

            /**
             * Synchronous call (flags 0) that sends code 1 and rethrows any exception the callee
             * recorded, through readException. If transact returns false and a fallback exists,
             * the fallback gets the same string: "ok" is passed on as "ok", marking probes 10 to
             * 13.
             */
            @Override
            public void onStateResult(String result) throws RemoteException {
                boolean[] probes = (boolean[]) IStateResultListenerStubProxyProbes.get();
                Parcel data = Parcel.obtain();
                probes[3] = true;
                Parcel reply = Parcel.obtain();
                boolean delegated = false;
                try {
                    probes[4] = true;
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    probes[5] = true;
                    data.writeString(result);
                    probes[6] = true;
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_onStateResult, data, reply, 0);
                    probes[7] = true;
                    if (status) {
                        probes[8] = true;
                        reply.readException();
                    } else if (Stub.getDefaultImpl() == null) {
                        probes[9] = true;
                        reply.readException();
                    } else {
                        probes[10] = true;
                        Stub.getDefaultImpl().onStateResult(result);
                        delegated = true;
                    }
                } catch (Throwable e) {
                    // Whatever fails, both Parcels are recycled before the exception is rethrown
                    // as is.
                    reply.recycle();
                    probes[16] = true;
                    data.recycle();
                    probes[17] = true;
                    throw e;
                }
                // Both normal exits recycle reply and data and differ only in which probes they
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
                return Offline.getProbes(2949129527113194609L,
                        "cn/dorvovan/smartconnect/listener/IStateResultListener$Stub$Proxy", 19);
            }
        }

        /**
         * A fallback can be stored once: after that, every call throws, even with null. Before
         * that, null returns false without storing, while a non-null impl is kept and returns
         * true.
         */
        public static boolean setDefaultImpl(IStateResultListener impl) {
            boolean[] probes = (boolean[]) IStateResultListenerStubProbes.get();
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

        /**
         * Yields the stored fallback, or null when none was stored.
         */
        public static IStateResultListener getDefaultImpl() {
            boolean[] probes = (boolean[]) IStateResultListenerStubProbes.get();
            IStateResultListener iStateResultListener = Proxy.sDefaultImpl;
            probes[18] = true;
            return iStateResultListener;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            return Offline.getProbes(-3569438542077849816L, "cn/dorvovan/smartconnect/listener/IStateResultListener$Stub",
                    19);
        }
    }

    /**
     * Does nothing on onStateResult, and its asBinder returns null, so there is no binder to
     * transact on.
     */
    public static class Default implements IStateResultListener {
        public Default() {
            ((boolean[]) IStateResultListenerDefaultProbes.get())[0] = true;
        }

        @Override
        public void onStateResult(String result) throws RemoteException {
            ((boolean[]) IStateResultListenerDefaultProbes.get())[1] = true;
        }

        @Override
        public IBinder asBinder() {
            ((boolean[]) IStateResultListenerDefaultProbes.get())[2] = true;
            return null;
        }

        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
            return Offline.getProbes(1723853376391074671L,
                    "cn/dorvovan/smartconnect/listener/IStateResultListener$Default", 3);
        }
    }
}
