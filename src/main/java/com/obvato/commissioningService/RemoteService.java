package com.obvato.commissioningService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.garmin.android.fleet.api.Breadcrumb;
import com.garmin.android.fleet.api.SemicirclePoint;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.aidl.IRemoteService;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.util.StringUtils;

import java.util.Date;

public class RemoteService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	private final IRemoteService.Stub mBinder = new IRemoteService.Stub() {
		@Override
		public boolean navigate(final double longitude, final double latitude) throws RemoteException {
			DeviceConnection.getInstance().startNavigation(longitude, latitude);
			// if future implementations have errors then return false or throw
			// exception
			return true;
		}

		@Override
		public String echo(final String input) throws RemoteException {
			return input;
		}

		@Override
		public boolean sendCrashReport(final long id) throws RemoteException {
			Communicator.getInstance().sendCrashReport(id);
			return true;
		}

		@Override
		public void clientConfigRequest() {
			Communicator.getInstance().sendClientConfigurationRequest(new Date().getTime());
		}

		@Override
		public boolean personStatusChange(final long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception. Empty extras as it is not used in this implementation
			Communicator.getInstance().sendPersonStatusChange(id, null);
			return true;
		}

		@Override
		public boolean fuelEntry(final long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception. Empty extras as it is not used in this implementation
			Communicator.getInstance().sendFuelEntry(id, null);
			return true;
		}

		@Override
		public boolean addTrip(final long id) throws RemoteException {
			Communicator.getInstance().sendTrip(id);
			return true;
		}

		@Override
		public boolean addDrive(final long id) throws RemoteException {
			Communicator.getInstance().sendDrive(id);
			return true;
		}

		@Override
		public boolean sendCheckListSubmit(long id) throws RemoteException {
			boolean sent = false;

			if (id != -1) {
				// if future implementations have errors then return false or
				// throw exception. Empty extras as it is not used in this
				// implementation
				Communicator.getInstance().sendChecklistSubmit(id, null);
				sent = true;
			}
			return sent;
		}

		@Override
		public boolean sendReimbursement(long id) throws RemoteException {
			boolean sent = false;

			if (id != -1) {
				// if future implementations have errors then return false or
				// throw exception. Empty extras as it is not used in this
				// implementation
				Communicator.getInstance().sendReimbursement(id, null);
				sent = true;
			}
			return sent;
		}

		@Override
		public boolean sendPayloadSubmit(long id) throws RemoteException {
			Communicator.getInstance().sendRegisterPayload(id);
			return true;
		}

		@Override
		public boolean sendDamage(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception. Empty extras as it is not used in this implementation
			Communicator.getInstance().sendDamage(id, null);
			return true;
		}

		@Override
		public boolean sendDriverPod(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception
			Communicator.getInstance().sendDriverPod(id);
			return true;
		}

		@Override
		public boolean sendCustomerPod(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception
			Communicator.getInstance().sendCustomerPod(id);
			return true;
		}

		@Override
		public boolean sendDriveStatusChange(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception. Empty extras as it is not used in this implementation
			Communicator.getInstance().sendDriveStatusChange(id, null);
			return true;
		}

		@Override
		public boolean sendTripDriveOrder(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception
			Communicator.getInstance().sendTripDriveOrder(id);
			return true;
		}

		@Override
		public boolean sendPersonStateChangeHistoryRequest(long id) throws RemoteException {
			Communicator.getInstance().sendPersonStatusHistoryRequest(id);
			return true;
		}

		@Override
		public boolean sendConcreteTime(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception
			Communicator.getInstance().sendConcreteTime(id);
			return true;
		}

		@Override
		public boolean sendWorkorderRequest(long id) throws RemoteException {
			Communicator.getInstance().sendWorkorderRequest(id);

			return true;
		}

		@Override
		public boolean sendWoStatusChange(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception. Empty extras as it is not used in this implementation
			Communicator.getInstance().sendWoStatusChange(id, null);
			return true;
		}

		@Override
		public boolean sendWorkorder(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception
			Communicator.getInstance().sendWorkorder(id);
			return true;

		}

		@Override
		public boolean sendFuelSubmit(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception. Empty extras as it is not used in this implementation
			Communicator.getInstance().sendFuelSubmit(id, null);
			return true;
		}

		@Override
		public boolean sendCreatePersonRequest(long id) throws RemoteException {
			Communicator.getInstance().sendCreatePersonRequest(id);
			return true;
		}

		@Override
		public boolean sendOperatorPersonStatusChange(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception. Empty extras as it is not used in this implementation
			Communicator.getInstance().sendOperatorPersonStatusChange(id, null);
			return true;
		}

		@Override
		public boolean sendOperatorPersonStatusChangeModification(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception. Empty extras as it is not used in this implementation
			Communicator.getInstance().sendOperatorPersonStatusChangeModification(id, null);
			return true;
		}

		@Override
		public boolean sendPersonStatusChangeHistoryRequest(long id) throws RemoteException {
			Communicator.getInstance().sendPersonStatusChangeHistoryRequest(id);
			return true;
		}

		@Override
		public boolean sendCheckListResponse(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception. Empty extras as it is not used in this implementation
			Communicator.getInstance().sendCheckListResponse(id, null);
			return true;
		}

		@Override
		public boolean sendDeleteOperatorPersonsStatusChange(long id) throws RemoteException {
			// if future implementations have errors then return false or throw
			// exception
			Communicator.getInstance().sendDeleteOperatorStatusChange(id);
			return true;
		}

		@Override
		public String getLastKnownCoordinate() throws RemoteException {

			final Breadcrumb bc = DeviceConnection.getInstance().getBreadcrumb();
			if (bc != null) {
				SemicirclePoint ssp = bc.getLocation();
				if (ssp != null) {
					int lat = ssp.getLatitude();
					int lon = ssp.getLongitude();
					return StringUtils.coordinateToString(new Coordinate((SemicirclePoint.semicirclesToDegrees(lon)), SemicirclePoint.semicirclesToDegrees(lat)));
				} else {
					return "";
				}

			} else {
				return "";
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
