package com.obvato.commissioningServiceLib.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * This is the interface of the commissioning service which applications will
 * interact with. Most calls hand the id of a stored item to the service.
 */
public interface IRemoteService extends IInterface {
    /**
     * Sends a string to the service and returns its answer.
     *
     * @param value The string you want to send
     * @return The string returned by the service
     *
     * @throws RemoteException Required by the IPC design
     */
    public String echo(String value) throws RemoteException;

    /**
     * Requests an update of the client configuration.
     *
     * @throws RemoteException Required by the IPC design
     */
    public void clientConfigRequest() throws RemoteException;

    /**
     * Hands a crash report to the service.
     *
     * @param workOrderItemLogId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException Required by the IPC design
     */
    public boolean sendCrashReport(long workOrderItemLogId) throws RemoteException;

    /**
     * Hands a person status change to the service.
     *
     * @param personStateChangeId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException Required by the IPC design
     */
    public boolean personStatusChange(long personStateChangeId) throws RemoteException;

    /**
     * Hands a fuel entry to the service.
     *
     * @param fuelTransactionId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException Required by the IPC design
     */
    public boolean fuelEntry(long fuelTransactionId) throws RemoteException;

    /**
     * Hands a trip to the service.
     *
     * @throws RemoteException required in AIDL files, nothing more.
     */
    public boolean addTrip(long tripId) throws RemoteException;

    /**
     * Hands a drive to the service.
     *
     * @throws RemoteException required in AIDL files, nothing more.
     */
    public boolean addDrive(long tripId) throws RemoteException;

    /**
     * Hands a checklist submit to the service.
     *
     * @param checkListLogId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendCheckListSubmit(long checkListLogId) throws RemoteException;

    /**
     * Hands a reimbursement to the service.
     *
     * @param reimbursementId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendReimbursement(long reimbursementId) throws RemoteException;

    /**
     * Hands a payload submit to the service.
     *
     * @param payloadTransactionId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendPayloadSubmit(long payloadTransactionId) throws RemoteException;

    /**
     * Hands a damage report to the service.
     *
     * @param damageReportId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendDamage(long damageReportId) throws RemoteException;

    /**
     * Hands a drive status change to the service.
     *
     * @param driveStatusId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException required in AIDL files, nothing more.
     */
    public boolean sendDriveStatusChange(long driveStatusId) throws RemoteException;

    /**
     * Hands a driver POD to the service.
     *
     * @param driverPOD The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendDriverPod(long driverPOD) throws RemoteException;

    /**
     * Hands a customer POD to the service.
     *
     * @param customerPOD The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendCustomerPod(long customerPOD) throws RemoteException;

    /**
     * Hands a trip drive order to the service.
     *
     * @param driveOrderId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendTripDriveOrder(long driveOrderId) throws RemoteException;

    /**
     * Hands a person state change history request to the service.
     *
     * @param personStateChangeHistoryRequestId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendPersonStateChangeHistoryRequest(long personStateChangeHistoryRequestId)
            throws RemoteException;

    /**
     * Hands a concrete time to the service.
     *
     * @param concreteTimeId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendConcreteTime(long concreteTimeId) throws RemoteException;

    /**
     * Asks the service to navigate to the given position.
     *
     * @param longitude The longitude of the destination
     * @param latitude The latitude of the destination
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean navigate(double longitude, double latitude) throws RemoteException;

    /**
     * Hands a workorder request to the service.
     *
     * @param workorderRequestId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendWorkorderRequest(long workorderRequestId) throws RemoteException;

    /**
     * Hands a workorder status change to the service.
     *
     * @param woStatusChangeId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendWoStatusChange(long woStatusChangeId) throws RemoteException;

    /**
     * Hands a workorder to the service.
     *
     * @param workOrderId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendWorkorder(long workOrderId) throws RemoteException;

    /**
     * Hands a fuel submit to the service.
     *
     * @param fuelSubmitId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendFuelSubmit(long fuelSubmitId) throws RemoteException;

    /**
     * Hands a create person request to the service.
     *
     * @param createPersonId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendCreatePersonRequest(long createPersonId) throws RemoteException;

    /**
     * Hands an operator person status change to the service.
     *
     * @param operatorPersonStatusChangeId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendOperatorPersonStatusChange(long operatorPersonStatusChangeId)
            throws RemoteException;

    /**
     * Hands a modification of an operator person status change to the service.
     *
     * @param operatorPersonStatusChangeId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendOperatorPersonStatusChangeModification(long operatorPersonStatusChangeId)
            throws RemoteException;

    /**
     * Hands a person status change history request to the service.
     *
     * @param personStatusChangeHistoryRequestId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendPersonStatusChangeHistoryRequest(long personStatusChangeHistoryRequestId)
            throws RemoteException;

    /**
     * Hands a checklist response to the service.
     *
     * @param checkListResponseId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendCheckListResponse(long checkListResponseId) throws RemoteException;

    /**
     * Hands a deletion of operator person status changes to the service.
     *
     * @param deleteOperatorPersonsStatusChangeId The id of the item to send
     * @return The result reported by the service
     *
     * @throws RemoteException
     */
    public boolean sendDeleteOperatorPersonsStatusChange(long deleteOperatorPersonsStatusChangeId)
            throws RemoteException;

    /**
     * Requests the last known coordinate from the service.
     *
     * @return The last known coordinate
     *
     * @throws RemoteException
     */
    public String getLastKnownCoordinate() throws RemoteException;


    //
    // Implementation of AIDL Stub
    //

    /**
     * This is the implementation of the interface stub, which receives the
     * marshalled calls and routes them to the implementation.
     */
    abstract class Stub extends Binder implements com.obvato.commissioningServiceLib.aidl.IRemoteService {

        /**
         * The descriptor identifying this interface.
         */
        private static final java.lang.String DESCRIPTOR = "com.obvato.commissioningServiceLib.aidl.IRemoteService";

        /**
         * These constants uniquely identify a specific method when marshalling
         * the call.
         */
        static final int TRANSACTION_echo = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Each code is FIRST_CALL_TRANSACTION plus a fixed offset. Client and service both look a
         * method up by this number, so two processes built against different offsets would run the
         * wrong method. New methods belong at the end with the next free offset (29 here).
         * Reordering or renumbering existing entries breaks every peer built against the old
         * numbers.
         */
        static final int TRANSACTION_clientConfigRequest = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_sendCrashReport = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_personStatusChange = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_fuelEntry = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_addTrip = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_addDrive = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_sendCheckListSubmit = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_sendReimbursement = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_sendPayloadSubmit = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_sendDamage = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_sendDriveStatusChange = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_sendDriverPod = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_sendCustomerPod = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_sendTripDriveOrder = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_sendPersonStateChangeHistoryRequest = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_sendConcreteTime = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_navigate = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_sendWorkorderRequest = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_sendWoStatusChange = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_sendWorkorder = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_sendFuelSubmit = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_sendCreatePersonRequest = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_sendOperatorPersonStatusChange = (IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_sendOperatorPersonStatusChangeModification = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_sendPersonStatusChangeHistoryRequest = (IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_sendCheckListResponse = (IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_sendDeleteOperatorPersonsStatusChange = (IBinder.FIRST_CALL_TRANSACTION + 27);
        /**
         * This is the highest code in use (FIRST_CALL_TRANSACTION + 28). Codes above it fall
         * through to the default branch of onTransact and reach Binder's own handling.
         */
        static final int TRANSACTION_getLastKnownCoordinate = (IBinder.FIRST_CALL_TRANSACTION + 28);

        /**
         * Constructs the stub and attaches it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it in the
            // same process. That is how asInterface skips the Proxy and its parcelling for local
            // callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a com.obvato.commissioningServiceLib.aidl.IRemoteService
         * interface, generating a proxy if needed.
         *
         * @param obj The IBinder to convert to an Interface
         * @return The interface representation of the IBinder object or the proxy
         */
        public static com.obvato.commissioningServiceLib.aidl.IRemoteService asInterface(IBinder obj) {
            // There are three outcomes: null in gives null out; a binder from this process gives
            // the stub itself; any other binder gets wrapped in a new Proxy on each call.
            IRemoteService returnValue;

            // Callers may pass the binder from a service connection that is already gone, so null
            // is returned as null rather than wrapped.
            if (obj == null) {
                returnValue = null;
            }
            else {
                // Interrogate the interface using the descriptor
                IInterface service = obj.queryLocalInterface(DESCRIPTOR);

                // Check if a local implementation is available
                if ((service == null) || !(service instanceof IRemoteService)) {
                    // No local implementation, so
                    // return the wrapper here
                    returnValue = new Proxy(obj);
                }
                else {
                    // Cast it to the reference
                    returnValue = (IRemoteService)service;
                }
            }

            // Only a Proxy result costs a transaction per call. A local result runs the methods
            // directly on the caller's thread.
            return returnValue;
        }

        /**
         * Acquire the IBinder of this interface. 
         *
         * @return The IBinder if this interface
         */
        public android.os.IBinder asBinder() {
            // The stub is itself the Binder, so the object handed to clients is this instance.
            return this;
        }

        /**
         * Handle an incoming marshalling transaction.
         *
         * This method is called whenever the binding connection receives a call.
         * The onTransact method then reads and routes the content of the call.
         *
         * @param code A unique code identifying the method to call
         * @param data A Parcel object to which you can write your marshalling data 
         * @param reply A Parcel object to which you can write your return value
         * @param flags This is for the framework to apply special handling (such as one-way binder
         * messages) @return whether the call was success full
         *
         * @throws android.os.RemoteException Required by AIDL
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Every handled case sets this to true. Only the default branch can report false,
            // through Binder's own handling of unknown codes.
            boolean result;

            // Determine which method to call, based on the code.
            switch (code) {
                // The framework sends this code to ask which interface a binder implements. The
                // reply holds only the descriptor, with no exception header and no
                // enforceInterface check.
                case INTERFACE_TRANSACTION: {
                    // Special indicator (defined by Android)
                    reply.writeString(DESCRIPTOR);
                    result = true;
                    break;
                }

                // Every case below follows the same order, and the Proxy mirrors it: check the
                // interface token, read the arguments in the order the Proxy wrote them, call the
                // method, then write writeNoException before any return value. The Proxy reads the
                // exception header first, so writing the value before it would corrupt the reply.
                case TRANSACTION_echo: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    String arg0 = data.readString();
                    // The string may be null. Parcel strings carry null through, so the caller's
                    // null reaches echo unchanged and a null return goes back unchanged.
                    String returnValue = this.echo(arg0);

                    // Write the return value
                    reply.writeNoException();
                    // Proxy.echo reads this with readString, so the reply type must stay a string.
                    reply.writeString(returnValue);
                    result = true;
                    break;
                }
                // There is no return value, so the reply holds only the no-exception header. The
                // Proxy still waits for it, because the call is not one-way.
                case TRANSACTION_clientConfigRequest: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    this.clientConfigRequest();

                    // Write the return value
                    reply.writeNoException();
                    // The reply is complete here. The Proxy calls readException and reads nothing
                    // else.
                    result = true;
                    break;
                }

                // The id arrives as one long written by the Proxy. The service gets it as-is, with
                // no range check, so zero or negative ids reach sendCrashReport unchanged.
                case TRANSACTION_sendCrashReport: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long workOrderItemLogId = data.readLong();
                    // If this throws a RuntimeException, the reply header is never written here.
                    // What the client then sees depends on Binder's own handling of the exception.
                    boolean returnValue = this.sendCrashReport(workOrderItemLogId);

                    // Write the return value
                    reply.writeNoException();
                    // A boolean goes over the wire as an int, 1 for true and 0 for false. The
                    // Proxy treats any non-zero value as true, so both sides must keep using
                    // writeInt/readInt for it.
                    reply.writeInt((returnValue ? 1 : 0));
                    // This reports that the code was handled. It is not the method's result, which
                    // travels in the reply.
                    result = true;
                    break;
                }
                // The layout is one long in and one int-encoded boolean out, the same as for every
                // id-based method below.
                case TRANSACTION_personStatusChange: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long personStateChangeId = data.readLong();
                    // The boolean is passed straight through from the implementation.
                    boolean returnValue = this.personStatusChange(personStateChangeId);

                    // Write the return value
                    reply.writeNoException();
                    // This uses the same 1/0 encoding the Proxy decodes with 0 != readInt().
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads the single long the Proxy wrote for fuelEntry.
                case TRANSACTION_fuelEntry: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long tripId = data.readLong();
                    // The value read is handed to fuelEntry unchanged.
                    boolean returnValue = this.fuelEntry(tripId);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads the trip id as one long.
                case TRANSACTION_addTrip: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long tripId = data.readLong();
                    // The id is handed to addTrip unchanged.
                    boolean returnValue = this.addTrip(tripId);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // The Proxy writes addDrive's argument as one long, and it is read back here in
                // the same slot.
                case TRANSACTION_addDrive: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long driveId = data.readLong();
                    // The value is handed to addDrive unchanged.
                    boolean returnValue = this.addDrive(driveId);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendCheckListSubmit: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long checkListSubmitId = data.readLong();
                    // The id is handed to sendCheckListSubmit unchanged.
                    boolean returnValue = this.sendCheckListSubmit(checkListSubmitId);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendReimbursement: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long reimbursementId = data.readLong();
                    // The id is handed to sendReimbursement unchanged.
                    boolean returnValue = this.sendReimbursement(reimbursementId);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendPayloadSubmit: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long payloadTransactionId = data.readLong();
                    // The id is handed to sendPayloadSubmit unchanged.
                    boolean returnValue = this.sendPayloadSubmit(payloadTransactionId);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendDamage: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long damageReportId = data.readLong();
                    // The id is handed to sendDamage unchanged.
                    boolean returnValue = this.sendDamage(damageReportId);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendDriveStatusChange: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long driveStatusId = data.readLong();
                    // The id is handed to sendDriveStatusChange unchanged.
                    boolean returnValue = this.sendDriveStatusChange(driveStatusId);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // The driver and customer POD calls share the same layout and differ only in their
                // transaction code.
                case TRANSACTION_sendDriverPod: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long podId = data.readLong();
                    // The id is handed to sendDriverPod unchanged.
                    boolean returnValue = this.sendDriverPod(podId);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This layout is the same as the driver POD case, but under its own code.
                case TRANSACTION_sendCustomerPod: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long podId = data.readLong();
                    // The id is handed to sendCustomerPod unchanged.
                    boolean returnValue = this.sendCustomerPod(podId);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendTripDriveOrder: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendTripDriveOrder unchanged.
                    boolean returnValue = this.sendTripDriveOrder(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This code (offset 15) is separate from the PersonStatusChange history request
                // (offset 25). The two names differ only in "State" versus "Status", so take care
                // not to mix up their codes.
                case TRANSACTION_sendPersonStateChangeHistoryRequest: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendPersonStateChangeHistoryRequest unchanged.
                    boolean returnValue = this.sendPersonStateChangeHistoryRequest(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendConcreteTime: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendConcreteTime unchanged.
                    boolean returnValue = this.sendConcreteTime(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This is the only call with two arguments. Both are doubles, longitude first,
                // then latitude.
                case TRANSACTION_navigate: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    double longitude = data.readDouble();
                    // The read order must match the Proxy's write order. Swapping it would
                    // silently exchange the coordinates, for example 4.4 and 51.2 arriving as
                    // longitude 51.2 and latitude 4.4.
                    double latitude = data.readDouble();
                    // The coordinates are passed through unchecked, so out-of-range or NaN values
                    // reach navigate as sent.
                    boolean returnValue = this.navigate(longitude, latitude);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendWorkorderRequest: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendWorkorderRequest unchanged.
                    boolean returnValue = this.sendWorkorderRequest(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendWoStatusChange: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendWoStatusChange unchanged.
                    boolean returnValue = this.sendWoStatusChange(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendWorkorder: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendWorkorder unchanged.
                    boolean returnValue = this.sendWorkorder(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This code (offset 21) is separate from fuelEntry (offset 4), although both carry
                // one long.
                case TRANSACTION_sendFuelSubmit: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendFuelSubmit unchanged.
                    boolean returnValue = this.sendFuelSubmit(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendCreatePersonRequest: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendCreatePersonRequest unchanged.
                    boolean returnValue = this.sendCreatePersonRequest(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendOperatorPersonStatusChange: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendOperatorPersonStatusChange unchanged.
                    boolean returnValue = this.sendOperatorPersonStatusChange(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // The modification call uses the same layout as the plain operator status change,
                // but its own code.
                case TRANSACTION_sendOperatorPersonStatusChangeModification: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendOperatorPersonStatusChangeModification unchanged.
                    boolean returnValue = this.sendOperatorPersonStatusChangeModification(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // See the State/Status note at offset 15. This is the Status variant.
                case TRANSACTION_sendPersonStatusChangeHistoryRequest: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendPersonStatusChangeHistoryRequest unchanged.
                    boolean returnValue = this.sendPersonStatusChangeHistoryRequest(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendCheckListResponse: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendCheckListResponse unchanged.
                    boolean returnValue = this.sendCheckListResponse(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // This reads one long.
                case TRANSACTION_sendDeleteOperatorPersonsStatusChange: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    long id = data.readLong();
                    // The id is handed to sendDeleteOperatorPersonsStatusChange unchanged.
                    boolean returnValue = this.sendDeleteOperatorPersonsStatusChange(id);

                    // Write the return value
                    reply.writeNoException();
                    // The boolean is encoded as 1/0.
                    reply.writeInt((returnValue ? 1 : 0));
                    // The code was handled.
                    result = true;
                    break;
                }
                // There are no arguments. Only the interface token is checked before the call.
                case TRANSACTION_getLastKnownCoordinate: {
                    // Enforce the interface
                    data.enforceInterface(DESCRIPTOR);

                    // Prepare the return value and call the function
                    String returnValue = this.getLastKnownCoordinate();

                    // Write the return value
                    reply.writeNoException();
                    // The value is sent as a string, which may be null. The Proxy reads it with
                    // readString.
                    reply.writeString(returnValue);
                    // The code was handled.
                    result = true;
                    break;
                }

                // Codes not listed here, including the framework's other reserved codes, go to
                // Binder's default handling. Its result becomes the return value.
                default: {
                    // Call the super implementation if we did not make
                    // a call.
                    result = super.onTransact(code, data, reply, flags);
                }
            }

            // The framework receives whether the code was recognised, not the outcome of the
            // called method.
            return result;
        }

        /**
         * Proxy
         *
         * Client side implementation of the interface. It marshals the data into
         * the right format and handles the transaction with the remote binder.
         */
        private static class Proxy implements IRemoteService {

            /**
             * The remote binder
             */
            private IBinder mRemote;

            /**
             * Constructor to assign the remote interface
             *
             * @param remote The remote communication channel
             */
            Proxy(IBinder remote) {
                // The binder is kept as given. Every call on this Proxy sends its transaction
                // through it.
                this.mRemote = remote;
            }

            /**
             * Pass through for the IBinder implementation
             *
             * @return The IBinder instance
             */
            public IBinder asBinder() {
                // This returns the remote binder, not the Proxy, so asInterface on this result
                // wraps it again in a new Proxy.
                return this.mRemote;
            }

            /**
             * Acquire the interface descriptor
             *
             * @return The interface descriptor
             */
            public String getInterfaceDescriptor() {
                // This is the same constant the Stub checks with enforceInterface.
                return DESCRIPTOR;
            }

            //
            // Actual marshalling methods
            //

            /**
             * Sends a string to the service and returns its answer.
             */
            public String echo(String text) throws android.os.RemoteException {
                // Parcels come from a shared pool. Both must be returned with recycle in the
                // finally block, or the pool loses them on every failed call.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String returnValue;

                // The write order here is token, then arguments. The Stub reads in exactly this
                // order.
                try {
                    // The token must come first. The Stub's enforceInterface reads it before any
                    // argument and rejects the call if it does not match DESCRIPTOR.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    // Flags 0 makes this a blocking call. The thread waits until the service has
                    // written the reply.
                    this.mRemote.transact(Stub.TRANSACTION_echo, data, _reply, 0);
                    // If the service reported an exception, this rethrows it here, before any
                    // attempt to read a return value that was never written.
                    _reply.readException();
                    // The return value comes after the exception header.
                    returnValue = _reply.readString();
                }
                finally {
                    // This runs on success and on failure alike. Neither parcel may be used after
                    // recycle.
                    _reply.recycle();
                    data.recycle();
                }

                // This is assigned only in the try block, so it is only reached when the
                // transaction and the reads succeed.
                return returnValue;
            }

            /**
             * Even without a return value this is a two-way call. It blocks and still checks the
             * reply for an exception.
             */
            public void clientConfigRequest() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                // Only the token is written, because the call has no arguments.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // This is a blocking transaction with flags 0.
                    this.mRemote.transact(Stub.TRANSACTION_clientConfigRequest, data, _reply, 0);
                    // An exception raised by the service is rethrown here.
                    _reply.readException();
                }
                finally {
                    // Both parcels go back to the pool whatever happened.
                    _reply.recycle();
                    data.recycle();
                }
            }

            /**
             * This pattern holds for every id-based method below: token, one long, a blocking
             * transact, readException, then a boolean decoded from an int.
             */
            public boolean sendCrashReport(long workOrderItemLogId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first so that the Stub's enforceInterface accepts the call.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent as-is, without validation on this side.
                    data.writeLong(workOrderItemLogId);
                    // This blocks until the service replies. It throws RemoteException if the
                    // remote process is gone.
                    this.mRemote.transact(Stub.TRANSACTION_sendCrashReport, data, reply, 0);
                    // This must come before readInt, because the header precedes the value.
                    reply.readException();
                    // Any non-zero int counts as true, matching the Stub's 1/0 encoding.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                // This is reached only when the reply was fully read.
                return returnValue;
            }

            /**
             * Hands a person status change to the service.
             *
             * @param personStateChangeId The id of the item to send
             * @return The result reported by the service
             *
             * @throws android.os.RemoteException Required by the IPC design
             */
            public boolean personStatusChange(long personStateChangeId) throws android.os.RemoteException {
                // The layout is the same as sendCrashReport, under its own transaction code.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One long is written, matching the Stub's single readLong.
                    data.writeLong(personStateChangeId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_personStatusChange, data, reply, 0);
                    // The service's exception is rethrown before the value is read.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This sends one long under the fuelEntry code.
             */
            public boolean fuelEntry(long fuelTransactionId) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(fuelTransactionId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_fuelEntry, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * Hands a trip to the service.
             */
            public boolean addTrip(long tripId) throws android.os.RemoteException {
                // This uses the id-based layout under the addTrip code.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(tripId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_addTrip, data, _reply, 0);
                    // An exception raised by the service is rethrown here.
                    _reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != _reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    _reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * Hands a drive to the service.
             */
            public boolean addDrive(long tripId) throws android.os.RemoteException {
                // This uses the same layout as addTrip, under the addDrive code.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The argument is sent as one long.
                    data.writeLong(tripId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_addDrive, data, _reply, 0);
                    // An exception raised by the service is rethrown here.
                    _reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != _reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    _reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendCheckListSubmit(long checkListSubmitId) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(checkListSubmitId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendCheckListSubmit, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendReimbursement(long reimbursementId) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(reimbursementId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendReimbursement, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendPayloadSubmit(long payloadTransactionId) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(payloadTransactionId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendPayloadSubmit, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendDamage(long damageReportId) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(damageReportId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendDamage, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * Hands a drive status change to the service.
             *
             * @param driveStatusId The id of the item to send
             * @return The result reported by the service
             *
             * @throws android.os.RemoteException required in AIDL files, nothing more.
             */
            public boolean sendDriveStatusChange(long driveStatusId) throws android.os.RemoteException {
                // This uses the id-based layout.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(driveStatusId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendDriveStatusChange, data, _reply, 0);
                    // An exception raised by the service is rethrown here.
                    _reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != _reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    _reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This shares its layout with sendCustomerPod. Only the transaction code tells the two
             * apart.
             */
            public boolean sendDriverPod(long podId) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(podId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendDriverPod, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the same layout as sendDriverPod, with its own code.
             */
            public boolean sendCustomerPod(long podId) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(podId);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendCustomerPod, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendTripDriveOrder(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendTripDriveOrder, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This is the "State" history request at offset 15, not the "Status" one.
             */
            public boolean sendPersonStateChangeHistoryRequest(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendPersonStateChangeHistoryRequest, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendConcreteTime(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendConcreteTime, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This sends two doubles rather than an id. The parameter order is longitude, then
             * latitude, which matches the Stub.
             */
            public boolean navigate(double longitude, double latitude) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Longitude is written first, and the Stub reads it first.
                    data.writeDouble(longitude);
                    // Latitude is written second. Changing this order on only one side would swap
                    // the coordinates.
                    data.writeDouble(latitude);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_navigate, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendWorkorderRequest(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendWorkorderRequest, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendWoStatusChange(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendWoStatusChange, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendWorkorder(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendWorkorder, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout, with a code distinct from fuelEntry.
             */
            public boolean sendFuelSubmit(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendFuelSubmit, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendCreatePersonRequest(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendCreatePersonRequest, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendOperatorPersonStatusChange(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendOperatorPersonStatusChange, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the same layout as sendOperatorPersonStatusChange, under the modification
             * code.
             */
            public boolean sendOperatorPersonStatusChangeModification(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendOperatorPersonStatusChangeModification, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This is the "Status" history request at offset 25.
             */
            public boolean sendPersonStatusChangeHistoryRequest(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendPersonStatusChangeHistoryRequest, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendCheckListResponse(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendCheckListResponse, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This uses the id-based layout.
             */
            public boolean sendDeleteOperatorPersonsStatusChange(long id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean returnValue;

                try {
                    // The token comes first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is sent unchanged.
                    data.writeLong(id);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_sendDeleteOperatorPersonsStatusChange, data, reply, 0);
                    // An exception raised by the service is rethrown here.
                    reply.readException();
                    // Non-zero means true.
                    returnValue = (0 != reply.readInt());
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The decoded result is returned.
                return returnValue;
            }

            /**
             * This call has no arguments and returns a string, which may be null.
             */
            public String getLastKnownCoordinate() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                String returnValue;

                try {
                    // Only the token is written.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // This is a blocking call.
                    this.mRemote.transact(Stub.TRANSACTION_getLastKnownCoordinate, data, reply, 0);
                    // An exception raised by the service is rethrown before the string is read.
                    reply.readException();
                    // This reads the string the Stub wrote after the header. A null sent by the
                    // service comes back as null.
                    returnValue = reply.readString();
                }
                finally {
                    // The parcels are recycled on every path.
                    reply.recycle();
                    data.recycle();
                }

                // The string is returned as received.
                return returnValue;
            }
        }
    }
}
