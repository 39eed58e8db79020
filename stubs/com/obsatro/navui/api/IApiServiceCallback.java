// Stand-in for the TomTom NavApp SDK's IApiServiceCallback AIDL interface, not the vendor's code:
// the Java an AIDL compiler generates for these one-way callbacks.
package com.obsatro.navui.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Replies and errors from the NavApp API service to a client session. All calls are one-way.
 */
public interface IApiServiceCallback extends IInterface {

    /**
     * Generated Stub class
     */
    public static abstract class Stub extends Binder implements IApiServiceCallback {
        private static final String DESCRIPTOR = "com.obsatro.navui.api.IApiServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IApiServiceCallback interface, generating a proxy if needed.
         */
        public static IApiServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IApiServiceCallback) {
                return (IApiServiceCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_reply: {
                data.enforceInterface(DESCRIPTOR);
                ApiMessage _arg0 = (0 != data.readInt()) ? ApiMessage.CREATOR.createFromParcel(data) : null;
                this.reply(_arg0);
                return true;
            }
            case TRANSACTION_onError: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                this.onError(_arg0, _arg1);
                return true;
            }
            case TRANSACTION_onException: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                ApiException _arg1 = (0 != data.readInt()) ? ApiException.CREATOR.createFromParcel(data) : null;
                this.onException(_arg0, _arg1);
                return true;
            }
            case TRANSACTION_internalReply: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                ApiMessage _arg1 = (0 != data.readInt()) ? ApiMessage.CREATOR.createFromParcel(data) : null;
                this.internalReply(_arg0, _arg1);
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IApiServiceCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void reply(ApiMessage message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    writeMessage(_data, message);
                    mRemote.transact(Stub.TRANSACTION_reply, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onError(int requestId, int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(requestId);
                    _data.writeInt(errorCode);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onException(int requestId, ApiException exception) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(requestId);
                    if (exception != null) {
                        _data.writeInt(1);
                        exception.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onException, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void internalReply(int request, ApiMessage message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(request);
                    writeMessage(_data, message);
                    mRemote.transact(Stub.TRANSACTION_internalReply, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            private static void writeMessage(Parcel data, ApiMessage message) {
                if (message != null) {
                    data.writeInt(1);
                    message.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }
        }

        static final int TRANSACTION_reply = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onException = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_internalReply = (IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    public void reply(ApiMessage message) throws RemoteException;

    public void onError(int requestId, int errorCode) throws RemoteException;

    public void onException(int requestId, ApiException exception) throws RemoteException;

    public void internalReply(int request, ApiMessage message) throws RemoteException;
}
