/*
 * Defines a binder callback that reports a registration outcome, either as a parcelable entity or
 * as a string, with Stub, Proxy and Default types that carry it between processes. A caller wraps
 * an IBinder with Stub.asInterface and gets the local object when it is in the same process, or a
 * Proxy otherwise. Each Proxy method writes the token and argument into a Parcel and calls
 * transact with a code; Stub.onTransact on the receiving side reads them back and calls the
 * subclass. When transact returns false, the Proxy hands the call to the process-wide default
 * stored through Stub.setDefaultImpl. Each method also marks entries in a coverage probe array
 * fetched through StubProbes, StubProxyProbes or DefaultProbes.
 */
package cn.dorvovan.smartconnect.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.dorvovan.smartconnect.model.RegisterResultEntity;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public interface ITransactionRegisterListener extends IInterface {
    /**
     * The entity is an in-out argument: a null is sent as a 0 marker, and whatever the receiver
     * leaves in the entity is copied back into the caller's object by the Proxy.
     */
    public void onRegisterResult( RegisterResultEntity result) throws RemoteException;

    /**
     * The string goes one way only; Parcel.writeString and readString carry null as null, so the
     * receiver can get a null argument.
     */
    public void onRegisterV2Result(String result) throws RemoteException;

    public static abstract class Stub extends Binder implements ITransactionRegisterListener {
        /**
         * The same string also appears as a literal in the constructor, asInterface, onTransact
         * and Proxy; all copies must match, or enforceInterface throws on the receiving side.
         */
        private static final String DESCRIPTOR = "cn.dorvovan.smartconnect.listener.ITransactionRegisterListener";
        /**
         * The Proxy passes these codes to transact, and onTransact dispatches on them.
         */
        static final int TRANSACTION_onRegisterResult = 1;
        static final int TRANSACTION_onRegisterV2Result = 2;

        public Stub() {
            boolean[] probes = (boolean[]) StubProbes.get();
            probes[0] = true;
            // attachInterface registers this object under the descriptor, so queryLocalInterface
            // in asInterface returns it directly to callers in the same process and no parceling
            // happens.
            this.attachInterface(this, "cn.dorvovan.smartconnect.listener.ITransactionRegisterListener");
            probes[1] = true;
        }

        /**
         * A null binder gives null, and a local object that implements this interface is returned
         * as is. Any other case gets a new Proxy, including a local interface of another type.
         */
        public static ITransactionRegisterListener asInterface(IBinder binder) {
            boolean[] probes = (boolean[]) StubProbes.get();
            if (binder == null) {
                probes[2] = true;
                return null;
            } else {
                IInterface service = binder.queryLocalInterface("cn.dorvovan.smartconnect.listener.ITransactionRegisterListener");
                if (service == null) {
                    probes[3] = true;
                } else {
                    if (service instanceof ITransactionRegisterListener) {
                        ITransactionRegisterListener it = (ITransactionRegisterListener)service;
                        probes[5] = true;
                        return it;
                    }

                    probes[4] = true;
                }

                Proxy proxy = new Proxy(binder);
                probes[6] = true;
                return (ITransactionRegisterListener)proxy;
            }
        }

        @Override
        public IBinder asBinder() {
            ((boolean[]) StubProbes.get())[7] = true;
            return this;
        }

        /**
         * Each known code checks the token, reads arguments in the order the Proxy wrote them,
         * calls the subclass and writes a no-exception header. INTERFACE_TRANSACTION answers with
         * the descriptor without a token check, and any other code goes to Binder.onTransact,
         * whose result is passed on.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean[] probes = (boolean[]) StubProbes.get();
            String descriptor = "cn.dorvovan.smartconnect.listener.ITransactionRegisterListener";
            switch(code) {
                case TRANSACTION_onRegisterResult:
                    data.enforceInterface(descriptor);
                    probes[9] = true;
                    RegisterResultEntity result;
                    // The leading int is a null marker written by the Proxy: 0 means no entity
                    // follows, and any other value means the entity's fields follow.
                    if (data.readInt() != 0) {
                        probes[10] = true;
                        result = (RegisterResultEntity)RegisterResultEntity.CREATOR.createFromParcel(data);
                        probes[11] = true;
                    } else {
                        result = null;
                        probes[12] = true;
                    }

                    this.onRegisterResult(result);
                    probes[13] = true;
                    reply.writeNoException();
                    // The entity is written back with flag 1 (PARCELABLE_WRITE_RETURN_VALUE) after
                    // the call, so changes made by onRegisterResult reach the Proxy; the 1/0
                    // marker tells it whether fields follow.
                    if (result != null) {
                        probes[14] = true;
                        reply.writeInt(1);
                        probes[15] = true;
                        result.writeToParcel(reply, 1);
                        probes[16] = true;
                        break;
                    } else {
                        reply.writeInt(0);
                        probes[17] = true;
                        break;
                    }
                case TRANSACTION_onRegisterV2Result:
                    data.enforceInterface(descriptor);
                    probes[19] = true;
                    String qrCodeContent;
                    // Read in the same position the Proxy wrote it, right after the interface
                    // token.
                    qrCodeContent = data.readString();
                    probes[20] = true;
                    this.onRegisterV2Result(qrCodeContent);
                    probes[21] = true;
                    reply.writeNoException();
                    probes[22] = true;
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    probes[8] = true;
                    return true;
                default:
                    // Unknown codes are not an error here; Binder.onTransact decides, and a false
                    // return makes the Proxy's transact report the call as unhandled.
                    boolean json = super.onTransact(code, data, reply, flags);
                    probes[23] = true;
                    return json;
            }

            // Only the onRegisterResult branch reaches this shared return, through break; the V2
            // branch returns on its own.
            probes[18] = true;
            return true;
        }

        /**
         * A successful call stores impl in Proxy.sDefaultImpl, and any later call throws
         * IllegalStateException. A null impl stores nothing and returns false, so a later call can
         * still succeed.
         */
        public static boolean setDefaultImpl(ITransactionRegisterListener impl) {
            boolean[] probes = (boolean[]) StubProbes.get();
            if (ITransactionRegisterListener.Stub.Proxy.sDefaultImpl != null) {
                probes[24] = true;
                IllegalStateException e = new IllegalStateException("setDefaultImpl() called twice");
                probes[25] = true;
                throw e;
            } else if (impl != null) {
                ITransactionRegisterListener.Stub.Proxy.sDefaultImpl = impl;
                probes[26] = true;
                return true;
            } else {
                probes[27] = true;
                return false;
            }
        }

        public static ITransactionRegisterListener getDefaultImpl() {
            ((boolean[]) StubProbes.get())[28] = true;
            // Null until setDefaultImpl has stored a non-null implementation.
            return ITransactionRegisterListener.Stub.Proxy.sDefaultImpl;
        }

        /**
         * The three parameters are ignored. The last fixed argument, 29, must stay above every
         * probe index Stub writes; the highest is 28.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-788326169490809431L, "cn/dorvovan/smartconnect/listener/ITransactionRegisterListener$Stub", 29);
        }

        /**
         * Holds only the remote binder per instance; sDefaultImpl is static and shared by all
         * Proxies.
         */
        static class Proxy implements ITransactionRegisterListener {
            /**
             * Used only when transact returns false; StubProbes-backed setDefaultImpl writes it
             * and getDefaultImpl reads it.
             */
            public static ITransactionRegisterListener sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                boolean[] probes = (boolean[]) StubProxyProbes.get();
                this.mRemote = remote;
                probes[0] = true;
            }

            @Override
            public IBinder asBinder() {
                boolean[] probes = (boolean[]) StubProxyProbes.get();
                IBinder binder = this.mRemote;
                probes[1] = true;
                return binder;
            }

            public String getInterfaceDescriptor() {
                ((boolean[]) StubProxyProbes.get())[2] = true;
                return "cn.dorvovan.smartconnect.listener.ITransactionRegisterListener";
            }

            /**
             * Writes the token and the null marker or entity, then calls transact with flags 0 so
             * the call waits for the reply. After a handled call it reads the remote exception,
             * then the returned entity state.
             */
            @Override
            public void onRegisterResult(RegisterResultEntity result) throws RemoteException {
                boolean[] probes = (boolean[]) StubProxyProbes.get();
                Parcel _data = Parcel.obtain();
                probes[3] = true;
                Parcel _reply = Parcel.obtain();
                // set when the call was handed to the default implementation
                boolean delegated = false;

                try {
                    probes[4] = true;
                    _data.writeInterfaceToken("cn.dorvovan.smartconnect.listener.ITransactionRegisterListener");
                    if (result != null) {
                        probes[5] = true;
                        _data.writeInt(1);
                        probes[6] = true;
                        // Flag 0 here, unlike the 1 used by onTransact, because this is the
                        // outgoing argument and not a return value.
                        result.writeToParcel(_data, 0);
                        probes[7] = true;
                    } else {
                        _data.writeInt(0);
                        probes[8] = true;
                    }

                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onRegisterResult, _data, _reply, 0);
                    probes[9] = true;
                    // transact returning false with a default set hands the call to that default
                    // and skips the reply. With no default, the code still reads the reply below
                    // as if the call had been handled.
                    if (!_status) {
                        if (ITransactionRegisterListener.Stub.getDefaultImpl() != null) {
                            probes[12] = true;
                            ITransactionRegisterListener.Stub.getDefaultImpl().onRegisterResult(result);
                            delegated = true;
                        } else {
                            probes[11] = true;
                        }
                    } else {
                        probes[10] = true;
                    }

                    if (!delegated) {
                        _reply.readException();
                        probes[16] = true;
                        // The Stub writes a non-zero marker only for a non-null entity, which came
                        // from this result, so readFromParcel updates the same object the caller
                        // passed in.
                        if (_reply.readInt() == 0) {
                            probes[17] = true;
                        } else {
                            probes[18] = true;
                            result.readFromParcel(_reply);
                            probes[19] = true;
                        }
                    }
                } catch (Throwable e) {
                    // Both parcels go back to the pool before the exception is rethrown, whether
                    // it came from transact, readException or the default implementation.
                    _reply.recycle();
                    probes[21] = true;
                    _data.recycle();
                    probes[22] = true;
                    throw e;
                }

                // The delegated path and the normal path both recycle _reply and then _data; they
                // differ only in which probes they mark.
                if (delegated) {
                    probes[13] = true;
                    _reply.recycle();
                    probes[14] = true;
                    _data.recycle();
                    probes[15] = true;
                    return;
                }

                _reply.recycle();
                probes[20] = true;
                _data.recycle();
                probes[23] = true;
            }

            /**
             * The reply is read only for its exception header. Nothing is copied back, so the
             * string argument is never updated by the receiver.
             */
            @Override
            public void onRegisterV2Result(String qrCodeContent) throws RemoteException {
                boolean[] probes = (boolean[]) StubProxyProbes.get();
                Parcel _data = Parcel.obtain();
                probes[24] = true;
                Parcel _reply = Parcel.obtain();
                // set when the call was handed to the default implementation
                boolean delegated = false;

                try {
                    probes[25] = true;
                    _data.writeInterfaceToken("cn.dorvovan.smartconnect.listener.ITransactionRegisterListener");
                    probes[26] = true;
                    _data.writeString(qrCodeContent);
                    probes[27] = true;
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onRegisterV2Result, _data, _reply, 0);
                    probes[28] = true;
                    // readException rethrows any exception the Stub recorded. It also runs when
                    // transact returned false and no default is set.
                    if (_status) {
                        probes[29] = true;
                        _reply.readException();
                    } else if (ITransactionRegisterListener.Stub.getDefaultImpl() == null) {
                        probes[30] = true;
                        _reply.readException();
                    } else {
                        probes[31] = true;
                        ITransactionRegisterListener.Stub.getDefaultImpl().onRegisterV2Result(qrCodeContent);
                        delegated = true;
                    }
                } catch (Throwable e) {
                    _reply.recycle();
                    probes[37] = true;
                    _data.recycle();
                    probes[38] = true;
                    throw e;
                }

                if (delegated) {
                    probes[32] = true;
                    _reply.recycle();
                    probes[33] = true;
                    _data.recycle();
                    probes[34] = true;
                    return;
                }

                probes[35] = true;
                _reply.recycle();
                probes[36] = true;
                _data.recycle();
                probes[39] = true;
            }

            /**
             * The fixed count 40 must stay above the highest probe index the Proxy writes, which
             * is 39.
             */
            public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
                return Offline.getProbes(-1700480592652489781L, "cn/dorvovan/smartconnect/listener/ITransactionRegisterListener$Stub$Proxy", 40);
            }
        }
    }

    /**
     * Each callback does nothing but mark a probe, so an instance can be passed to setDefaultImpl
     * to absorb unhandled calls silently.
     */
    public static class Default implements ITransactionRegisterListener {
        public Default() {
            boolean[] probes = (boolean[]) DefaultProbes.get();
            probes[0] = true;
        }

        @Override
        public void onRegisterResult( RegisterResultEntity result) throws RemoteException {
            ((boolean[]) DefaultProbes.get())[1] = true;
        }

        @Override
        public void onRegisterV2Result(String qrCodeContent) throws RemoteException {
            ((boolean[]) DefaultProbes.get())[2] = true;
        }

        @Override
        public IBinder asBinder() {
            ((boolean[]) DefaultProbes.get())[3] = true;
            // There is no binder behind a Default, so the caller gets null rather than an object
            // to send across processes.
            return null;
        }

        /**
         * Sized at 4 probes; the constructor and three methods write indices 0 to 3.
         */
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            return Offline.getProbes(-1280651840694296097L, "cn/dorvovan/smartconnect/listener/ITransactionRegisterListener$Default", 4);
        }
    }
}
