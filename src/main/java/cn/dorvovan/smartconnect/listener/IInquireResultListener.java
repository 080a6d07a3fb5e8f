/*
 * Defines a one-method binder callback that delivers an InquireResultEntity across processes.
 * Stub.asInterface turns an IBinder into an implementation, returning a local object directly or
 * else a Proxy. The Proxy packs the entity into a Parcel and transacts. The remote Stub's
 * onTransact unpacks it, calls the implementation and writes the entity back, so the proxy can
 * refresh the caller's copy. A process-wide default can be registered once to take calls the
 * remote side does not handle.
 */
package cn.dorvovan.smartconnect.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import cn.dorvovan.smartconnect.model.InquireResultEntity;

public interface IInquireResultListener extends IInterface {
    void onInquireResult(InquireResultEntity inquireResultEntity) throws RemoteException;

    /**
     * This is the receiving side: subclasses implement onInquireResult, and the constructor
     * registers them under DESCRIPTOR so same-process lookups find them.
     */
    public static abstract class Stub extends Binder implements IInquireResultListener {
        private static final String DESCRIPTOR = "cn.dorvovan.smartconnect.listener.IInquireResultListener";
        /**
         * Proxy passes this code to transact, and onTransact dispatches on it.
         */
        static final int TRANSACTION_onInquireResult = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInquireResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface returns non-null only when the binder lives in this process, and
            // then the call skips parceling.
            if (iin != null && (iin instanceof IInquireResultListener)) {
                return (IInquireResultListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case TRANSACTION_onInquireResult: {
                    data.enforceInterface(descriptor);
                    InquireResultEntity _arg0;
                    // The int before the entity is a presence flag, 1 for an entity and 0 for
                    // null, matching what Proxy writes.
                    if (data.readInt() != 0) {
                        _arg0 = InquireResultEntity.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    onInquireResult(_arg0);
                    reply.writeNoException();
                    // the entity is an in/out argument and is sent back to the caller
                    if (_arg0 != null) {
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IInquireResultListener {
            public static IInquireResultListener sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onInquireResult(InquireResultEntity inquireResultEntity) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (inquireResultEntity != null) {
                        _data.writeInt(1);
                        inquireResultEntity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onInquireResult, _data, _reply, 0);
                    // A false result from transact means the remote did not handle the code. The
                    // registered default then gets the call with the caller's original entity, and
                    // no reply is read.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onInquireResult(inquireResultEntity);
                    } else {
                        _reply.readException();
                        // With the Stub above, the flag is 1 only when a non-null entity was sent,
                        // so readFromParcel runs on the caller's object and overwrites it with the
                        // fields the receiver wrote back.
                        if (_reply.readInt() != 0) {
                            inquireResultEntity.readFromParcel(_reply);
                        }
                    }
                } finally {
                    // Both parcels come from a shared pool and are returned here even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Only one non-null default can ever be set. A null argument returns false and leaves the
         * slot empty, so it can still be filled later.
         */
        public static boolean setDefaultImpl(IInquireResultListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IInquireResultListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * This implementation does nothing and returns null from asBinder; it can serve as the default
     * or as a placeholder.
     */
    class Default implements IInquireResultListener {
        @Override
        public void onInquireResult(InquireResultEntity result) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
