// Stand-in for the TomTom NavApp SDK's IApiSession AIDL interface, not the vendor's code: the Java
// an AIDL compiler generates for addCallback, request and close.
package com.obsatro.navui.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A client session with the NavApp API service: requests go in, replies come back through the
 * registered IApiServiceCallback.
 */
public interface IApiSession extends IInterface {

    /**
     * Generated Stub class
     */
    public static abstract class Stub extends Binder implements IApiSession {
        private static final String DESCRIPTOR = "com.obsatro.navui.api.IApiSession";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IApiSession interface, generating a proxy if needed.
         */
        public static IApiSession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IApiSession) {
                return (IApiSession) iin;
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
            case TRANSACTION_addCallback: {
                data.enforceInterface(DESCRIPTOR);
                IApiServiceCallback _arg0 = IApiServiceCallback.Stub.asInterface(data.readStrongBinder());
                this.addCallback(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_request: {
                data.enforceInterface(DESCRIPTOR);
                ApiMessage _arg0 = (0 != data.readInt()) ? ApiMessage.CREATOR.createFromParcel(data) : null;
                this.request(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_close: {
                data.enforceInterface(DESCRIPTOR);
                this.close();
                reply.writeNoException();
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IApiSession {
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
            public void addCallback(IApiServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_addCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void request(ApiMessage message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_addCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_request = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_close = (IBinder.FIRST_CALL_TRANSACTION + 2);
    }

    public void addCallback(IApiServiceCallback callback) throws RemoteException;

    public void request(ApiMessage message) throws RemoteException;

    public void close() throws RemoteException;
}
