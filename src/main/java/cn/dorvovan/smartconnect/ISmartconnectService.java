/*
 * Defines a Binder remote interface for a payment service and the code that carries its seven
 * calls between processes. A client turns a service IBinder into an ISmartconnectService with
 * Stub.asInterface, which returns the service object itself when it lives in the same process and
 * a Proxy otherwise. Each Proxy method writes the interface token and its arguments into a Parcel
 * and sends them with a numeric code. On the service side, Stub.onTransact checks the token, reads
 * the arguments back in the same order and calls the matching abstract method, which a service
 * subclass implements. Every method returns void, so the reply carries only an exception status,
 * and each call also passes a listener object as a binder. Default is an empty implementation that
 * can be installed as the Proxy fallback through setDefaultImpl.
 */
package cn.dorvovan.smartconnect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.dorvovan.smartconnect.listener.IInquireResultListener;
import cn.dorvovan.smartconnect.listener.ISetupResultListener;
import cn.dorvovan.smartconnect.listener.IStateResultListener;
import cn.dorvovan.smartconnect.listener.ITransactionRegisterListener;
import cn.dorvovan.smartconnect.listener.ITransactionResultListener;
import cn.dorvovan.smartconnect.model.SetupParamsEntity;
import cn.dorvovan.smartconnect.model.TransactionRequestEntity;

/**
 *
 * SmartConnect AIDL
 */

public interface ISmartconnectService extends IInterface
{
    /**
     *
     * Application Registration
     * The APP uses this interface when it is starting, bind the service to register the APP
     * @param iTransactionRegisterListener The application is registered with the callback interface
     */
    void transactionRegister(ITransactionRegisterListener iTransactionRegisterListener) throws RemoteException;


    /**
     *
     * Transaction request, Perform various financial transactions such as: pay, void, batch upload, etc.
     * @param transactionRequestEntity Transaction object
     * @param iTransactionResultListener Transaction callback interface
     */
    void transactionRequest(TransactionRequestEntity transactionRequestEntity, ITransactionResultListener iTransactionResultListener) throws RemoteException;

    /**
     *
     * For the last transaction notification, the trading application implements the selected inquiry result interface.
     * And the trading application will actively notify the transaction application after the transaction is completed.
     * @param callBackEvent Event types required for notification
     * @param iInquireResultListener Notification callback interface
     * @throws RemoteException remote exception
     */
    void TransactionInquire(String callBackEvent, IInquireResultListener iInquireResultListener) throws RemoteException;

    /**
     *
     * Setup function for application's initialization and target application switching.
     * @param SetupMode SetupMode see the documentation
     * @param SetupParam SetupParam based on the SetupMode setting
     * @param iSetupResultListener SetupMode corresponds to the callback interface type
     * @throws RemoteException remote exception
     */
    void setup(int SetupMode,SetupParamsEntity SetupParam, ISetupResultListener iSetupResultListener) throws RemoteException;


    /**
     *
     * Application Registration
     * The APP uses this interface when it is starting, bind the service to register the APP
     * @param AppInfoJson Application info as a JSON string
     * @param iTransactionRegisterListener The application is registered with the callback interface
     * @throws RemoteException remote exception
     */
    void transactionRegisterV2(String AppInfoJson,ITransactionRegisterListener iTransactionRegisterListener) throws RemoteException;


    /**
     * Transaction request, Perform various financial transactions such as: pay, void, batch upload, etc.
     * @param TransRequestJson Transaction request as a JSON string
     * @param iTransactionResultListener Transaction callback interface
     * @throws RemoteException remote exception
     */
    void transactionRequestV2(String TransRequestJson, ITransactionResultListener iTransactionResultListener) throws RemoteException;

    /**
     *
     * State request, queries the current transaction state.
     * @param stateJsonParam Transaction status parameter
     * @param iStateResultListener Transaction status callback interface
     * @throws RemoteException remote exception
     */
    void stateRequest(String stateJsonParam, IStateResultListener iStateResultListener) throws RemoteException;



    /**
     * Service-side base class: a service extends it and implements the seven methods, and Binder
     * delivers incoming calls to onTransact, which decodes them and dispatches to those methods.
     */
    public static abstract class Stub extends Binder implements ISmartconnectService
    {
        /**
         * Written as the first item of every request and checked by enforceInterface, so both
         * processes must use this exact string or each call is rejected.
         */
        private static final String DESCRIPTOR = "cn.dorvovan.smartconnect.ISmartconnectService";
        /**
         * Call codes shared by Proxy (sender) and onTransact (receiver), so each method must keep
         * the same number on both sides. Changing a value breaks callers built against the old
         * numbering. The first value, 1, equals IBinder.FIRST_CALL_TRANSACTION, the lowest code
         * Binder leaves for user calls.
         */
        static  final  int TRANSACTION_transactionRegister = 1;
        static  final  int TRANSACTION_transactionRequest = 2;
        static final int TRANSACTION_TransactionInquire = 3;
        static final int TRANSACTION_setup = 4;
        static final int TRANSACTION_transactionRegisterV2 =5;
        static final int TRANSACTION_transactionRequestV2= 6;
        static final int TRANSACTION_stateRequest= 7;

        /**
         * Registering this object under DESCRIPTOR makes queryLocalInterface return it, which lets
         * asInterface skip the Proxy for callers in the same process.
         */
        public Stub() {

            this.attachInterface(this, DESCRIPTOR);

        }

        /**
         * Returns null for a null binder. For a binder owned by this process it returns the
         * registered local object, so calls are direct Java calls with no parceling. For a binder
         * from another process it wraps the binder in a new Proxy on each call.
         */
        public static ISmartconnectService asInterface(IBinder obj) {
            if (obj == null)
            {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check also rejects a local object that was registered under this
            // descriptor but does not implement this interface, so that case falls through to a
            // Proxy as well.
            if ((iin instanceof ISmartconnectService)) {
                return (ISmartconnectService) iin;
            }
            return new ISmartconnectService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Decodes one incoming call. Each case first enforces the token, then reads the arguments
         * in exactly the order the matching Proxy method wrote them, calls the implementation, and
         * writes the no-exception marker the Proxy's readException expects. Returning true tells
         * Binder the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Binder's built-in descriptor query, answered with the interface name and no
                // token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_transactionRegister: {
                    // Throws SecurityException when the caller's token is not DESCRIPTOR, before
                    // any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    ITransactionRegisterListener _arg0;
                    // The listener arrives as a raw binder and is rebuilt as a usable listener
                    // object. A caller that passed null sends a null binder.
                    _arg0 = ITransactionRegisterListener.Stub.asInterface(data.readStrongBinder());
                    this.transactionRegister(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_transactionRequest:
                {
                    data.enforceInterface(DESCRIPTOR);
                    TransactionRequestEntity _arg0;
                    // A leading int flag says whether the entity follows: 0 means the caller
                    // passed null and nothing else was written for it. Otherwise the entity's
                    // CREATOR reads its fields next. For example, a null request arrives as token,
                    // 0, binder.
                    if (data.readInt() != 0) {
                        _arg0 = TransactionRequestEntity.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ITransactionResultListener _arg1;
                    _arg1 = ITransactionResultListener.Stub.asInterface(data.readStrongBinder());
                    this.transactionRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_TransactionInquire:
                {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    IInquireResultListener _arg1;
                    _arg1 = IInquireResultListener.Stub.asInterface(data.readStrongBinder());
                    this.TransactionInquire(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setup:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // The mode int is read before the presence flag because Proxy.setup writes
                    // them in that order. For example, mode 3 with no params arrives as 3, then 0,
                    // then the binder.
                    _arg0 = data.readInt();
                    SetupParamsEntity _arg1;
                    if (0 != data.readInt()) {
                        _arg1 = SetupParamsEntity.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    ISetupResultListener _arg2;
                    _arg2 = ISetupResultListener.Stub.asInterface(data.readStrongBinder());
                    this.setup(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_transactionRegisterV2:
                {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    ITransactionRegisterListener _arg1;
                    _arg1 = ITransactionRegisterListener.Stub.asInterface(data.readStrongBinder());
                    this.transactionRegisterV2(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_transactionRequestV2:
                {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // In the V2 calls the request is a plain string, read with readString, so a
                    // null string written by the caller arrives as null.
                    _arg0 = data.readString();
                    ITransactionResultListener _arg1;
                    _arg1 = ITransactionResultListener.Stub.asInterface(data.readStrongBinder());
                    this.transactionRequestV2(_arg0,_arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stateRequest:
                {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0=data.readString();
                    IStateResultListener _arg1;
                    _arg1=IStateResultListener.Stub.asInterface(data.readStrongBinder());
                    this.stateRequest(_arg0,_arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes this switch does not know go to Binder's default handling instead of being
            // treated as handled.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements ISmartconnectService {
            /**
             * Fallback implementation used only when transact returns false, meaning the remote
             * side did not handle the code. It is set through Stub.setDefaultImpl and shared by
             * every Proxy instance.
             */
            public static ISmartconnectService sDefaultImpl;
            private IBinder mRemote;

            /**
             * Keeps the remote binder that every method sends its transactions through.
             */
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this Proxy, so passing the proxy to
                // another call sends the original service binder.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public  void transactionRegister(ITransactionRegisterListener iTransactionRegisterListener) throws RemoteException {
                // Parcels come from a shared pool and must be returned with recycle. The finally
                // block does this on every path, including the early return to the fallback and a
                // thrown exception.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the listener's binder crosses processes, and a null listener is sent as
                    // a null binder.
                    _data.writeStrongBinder((((iTransactionRegisterListener != null)) ? (iTransactionRegisterListener.asBinder()) : (null)));
                    // The return value is false only when the remote side did not handle the code.
                    // Only then, and only if a fallback is set, is the call repeated on the
                    // fallback instead of reading a reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_transactionRegister, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().transactionRegister(iTransactionRegisterListener);
                        return;
                    }
                    // Rethrows an exception the service wrote into the reply. After
                    // writeNoException it returns quietly.
                    _reply.readException();

                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void transactionRequest(TransactionRequestEntity transactionRequestEntity, ITransactionResultListener iTransactionResultListener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 presence flag that onTransact reads before it decides whether
                    // to build a TransactionRequestEntity. Without the flag the receiver could not
                    // tell a null request from the start of an entity.
                    if ((transactionRequestEntity != null)) {
                        _data.writeInt(1);
                        // The entity writes its own fields. Flag 0 means the value is not a return
                        // value, so no resources are released after writing.
                        transactionRequestEntity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder((((iTransactionResultListener != null)) ? (iTransactionResultListener.asBinder()) : (null)));

                    boolean _status = mRemote.transact(Stub.TRANSACTION_transactionRequest, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().transactionRequest(transactionRequestEntity, iTransactionResultListener);
                        return;
                    }
                    _reply.readException();

                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void TransactionInquire(String callBackEvent, IInquireResultListener iInquireResultListener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The event string is written as is, and onTransact reads it back with
                    // readString.
                    _data.writeString(callBackEvent);
                    _data.writeStrongBinder((((iInquireResultListener != null)) ? (iInquireResultListener.asBinder()) : (null)));

                    boolean _status = mRemote.transact(Stub.TRANSACTION_TransactionInquire, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().TransactionInquire(callBackEvent, iInquireResultListener);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setup(int SetupMode,SetupParamsEntity SetupParam, ISetupResultListener iSetupResultListener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The mode goes first, then the params flag, then the listener, matching the
                    // read order in onTransact's setup case.
                    _data.writeInt(SetupMode);
                    if (SetupParam != null) {
                        _data.writeInt(1);
                        SetupParam.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder((((iSetupResultListener != null)) ? (iSetupResultListener.asBinder()) : (null)));

                    boolean _status = mRemote.transact(Stub.TRANSACTION_setup, _data, _reply, 0);
                    // The fallback receives the original arguments, not the parceled ones.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setup(SetupMode, SetupParam, iSetupResultListener);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public void transactionRegisterV2(String AppInfoJson, ITransactionRegisterListener iTransactionRegisterListener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The V2 calls send their request as a single string, so the service gets no
                    // presence flag and no entity fields for it.
                    _data.writeString(AppInfoJson);
                    _data.writeStrongBinder((((iTransactionRegisterListener != null)) ? (iTransactionRegisterListener.asBinder()) : (null)));

                    boolean _status = mRemote.transact(Stub.TRANSACTION_transactionRegisterV2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().transactionRegisterV2(AppInfoJson, iTransactionRegisterListener);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }



            @Override
            public void transactionRequestV2(String TransRequestJson, ITransactionResultListener iTransactionResultListener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as transactionRequestV2's counterpart on the service side:
                    // token, string, binder.
                    _data.writeString(TransRequestJson);
                    _data.writeStrongBinder((((iTransactionResultListener != null)) ? (iTransactionResultListener.asBinder()) : (null)));

                    boolean _status = mRemote.transact(Stub.TRANSACTION_transactionRequestV2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().transactionRequestV2(TransRequestJson, iTransactionResultListener);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stateRequest(String stateJsonParam, IStateResultListener iStateResultListener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The state query goes out as a plain string, followed by the listener binder.
                    _data.writeString(stateJsonParam);
                    _data.writeStrongBinder((((iStateResultListener != null))?( iStateResultListener.asBinder()):(null)));

                    boolean _status = mRemote.transact(Stub.TRANSACTION_stateRequest, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stateRequest(stateJsonParam, iStateResultListener);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Installs the fallback that every Proxy uses when a transaction is not handled. A second
         * call throws IllegalStateException once a fallback is set. A null impl leaves the field
         * unset and returns false, so a later call can still set one.
         */
        public static boolean setDefaultImpl(ISmartconnectService impl) {

            if (ISmartconnectService.Stub.Proxy.sDefaultImpl != null) {

                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ISmartconnectService.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;

        }

        /**
         * Returns the fallback installed by setDefaultImpl, or null if none is set, which makes
         * Proxy methods read the reply as normal.
         */
        public static ISmartconnectService getDefaultImpl()
        {
            return ISmartconnectService.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Implementation that accepts every call and does nothing. It never invokes the listener it is
     * given.
     */
    public static class Default implements ISmartconnectService {

        @Override
        public void transactionRegister(ITransactionRegisterListener iTransactionRegisterListener) throws RemoteException {

        }

        @Override
        public void transactionRequest(TransactionRequestEntity transactionRequestEntity, ITransactionResultListener iTransactionResultListener) throws RemoteException {

        }

        @Override
        public void TransactionInquire(String callBackEvent, IInquireResultListener iInquireResultListener) throws RemoteException {

        }

        @Override
        public void setup(int SetupMode,SetupParamsEntity SetupParam, ISetupResultListener iSetupResultListener) throws RemoteException {

        }

        @Override
        public void transactionRegisterV2(String AppInfoJson, ITransactionRegisterListener iTransactionRegisterListener) throws RemoteException {

        }

        @Override
        public void transactionRequestV2(String TransRequestJson, ITransactionResultListener iTransactionResultListener) throws RemoteException {

        }

        @Override
        public void stateRequest(String stateJsonParam, IStateResultListener iStateResultListener) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // Returns null because this object is not backed by any Binder, so it cannot be sent
            // to another process through asBinder.
            return null;
        }

    }
}
