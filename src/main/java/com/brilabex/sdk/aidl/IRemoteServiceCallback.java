/*
 * Defines the Binder callback contract through which a remote process pushes events, sound-mute
 * state and TTS text to this client. Stub is the receiving side: onTransact checks the interface
 * token, reads the arguments in the order Proxy wrote them, and calls the abstract methods. Proxy
 * is the sending side: it packs the arguments into a Parcel and issues one-way transactions, so
 * calls return without waiting and no reply is read. asInterface hands back the local object when
 * the binder is in this process, and a Proxy otherwise.
 */
package com.brilabex.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IRemoteServiceCallback
    {
        private static final String DESCRIPTOR = "com.brilabex.sdk.aidl.IRemoteServiceCallback";
        /**
         * Transaction codes must match on both sides; renumbering them breaks peers built against
         * the current values.
         */
        static final int TRANSACTION_sendEvent = 1;
        static final int TRANSACTION_soundMutex = 2;
        static final int TRANSACTION_ttsData = 3;

        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object, so
            // same-process callers skip parceling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.brilabex.sdk.aidl.IRemoteServiceCallback interface,
         * generating a proxy if needed.
         */
        public static com.brilabex.sdk.aidl.IRemoteServiceCallback asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local interface of another type falls through to a Proxy rather than a failed
            // cast.
            return (iin != null && iin instanceof com.brilabex.sdk.aidl.IRemoteServiceCallback)
                    ? ((com.brilabex.sdk.aidl.IRemoteServiceCallback) iin)
                    : new Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                            throws RemoteException
        {
            switch (code) {
                // Answers descriptor queries with the interface name; this is the only case that
                // writes to reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_sendEvent: {
                    // Rejects a Parcel whose interface token differs from DESCRIPTOR before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    String _arg1;
                    _arg1 = data.readString();
                    this.sendEvent(_arg0, _arg1);
                    // Nothing is written back because the Proxy sends one-way with a null reply.
                    return true;
                }
                case TRANSACTION_soundMutex: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // Booleans travel as ints, so any nonzero value reads as true; Proxy writes 1
                    // or 0.
                    _arg0 = 0 != data.readInt();
                    this.soundMutex(_arg0);
                    return true;
                }
                case TRANSACTION_ttsData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.ttsData(_arg0);
                    return true;
                }
            }
            // Unknown codes go to the Binder default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteServiceCallback
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            public void sendEvent(int id, String clz) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeString(clz);
                    // FLAG_ONEWAY makes transact return without waiting for the callee, so
                    // exceptions thrown by the remote implementation do not reach this caller.
                    this.mRemote.transact(Stub.TRANSACTION_sendEvent, _data, null, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }

            public void soundMutex(boolean mutex) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((mutex) ? (1) : (0)));
                    this.mRemote.transact(Stub.TRANSACTION_soundMutex, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void ttsData(String data) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    this.mRemote.transact(Stub.TRANSACTION_ttsData, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * When invoked from another process, these run on a binder thread, not the main thread.
     */
    public void sendEvent(int id, String msg) throws RemoteException;
    public void soundMutex(boolean mutex) throws RemoteException;
    public void ttsData(String data) throws RemoteException;
}
