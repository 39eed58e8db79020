package com.obsatro.navui.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The interface to connect to the NavUi service.
 */
public interface IApiService extends IInterface {

    /**
     * Generated Stub class
     */
    public static abstract class Stub extends Binder implements IApiService {
        /**
         * Interface token. Both sides must use the same string, or enforceInterface rejects the
         * call.
         */
        private static final String DESCRIPTOR = "com.obsatro.navui.api.IApiService";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.obsatro.navui.api.IApiService interface,
         * generating a proxy if needed.
         */
        public static IApiService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the Stub itself is returned and calls run directly without
            // parceling. Otherwise calls go through the Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IApiService))) {
                return ((IApiService) iin);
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
            case TRANSACTION_getSession: {
                data.enforceInterface(DESCRIPTOR);
                IApiSession _result = this.getSession();
                reply.writeNoException();
                // A null session is sent as a null binder, and asInterface on the receiving side
                // turns it back into null.
                reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                return true;
            }

            case TRANSACTION_getSession2: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                // Reads the int that Proxy.getSession2 writes after the interface token. The two
                // orders must match.
                _arg0 = data.readInt();
                IApiSession _result = this.getSession2(_arg0);
                reply.writeNoException();
                reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy, implements IApiService.
         */
        private static class Proxy implements IApiService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Interface token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Retrieve an instance of IApiSession.
             * @return An IApiSession based on the current NavUi session.
             */
            @Override
            public IApiSession getSession() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IApiSession _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSession, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote in place of writeNoException,
                    // before the binder is read.
                    _reply.readException();
                    _result = IApiSession.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Retrieve an instance of IApiSession.
             * @return An IApiSession based on the current NavUi session.
             */
            @Override
            public IApiSession getSession2(int clientApiLevel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IApiSession _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(clientApiLevel);
                    mRemote.transact(Stub.TRANSACTION_getSession2, _data, _reply, 0);
                    _reply.readException();
                    _result = IApiSession.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        /**
         * Transaction codes are part of the wire contract. Existing methods keep their offsets,
         * and new methods take new ones.
         */
        static final int TRANSACTION_getSession = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_getSession2 = (IBinder.FIRST_CALL_TRANSACTION + 1);

    }

    /**
     * Retrieve an instance of IApiSession.
     * @return An IApiSession based on the current NavUi session.
     */
    public IApiSession getSession() throws RemoteException;

    /**
     * Retrieve an instance of IApiSession.
     * @param clientApiLevel The api level of the client
     * @return An IApiSession based on the current NavUi session.
     */
    public IApiSession getSession2(int clientApiLevel) throws RemoteException;
}
