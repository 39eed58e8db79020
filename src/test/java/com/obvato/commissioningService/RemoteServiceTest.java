/*
 * The sibling is checked for echo and for the last known coordinate. It then stores a trip, a
 * drive and an AT_LOCATION status change through the transport library's DAOs. The service must
 * turn the status change's row id into a DRIVE_STATUS packet with the server ids of the drive and
 * trip, the comment and the time. Finally, the gateway's receipt must leave no queued DRIVE_STATUS
 * row. setUp and tearDown prepare the app and stop the gateway around each test.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.IBinder;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.commissioningServiceLib.aidl.IRemoteService;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.util.ObvatoServiceConnection;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.stubs.gateway.GatewayStandIn;
import com.obvato.transportLibV2.dao.DriveDao;
import com.obvato.transportLibV2.dao.DriveStatusChangeDao;
import com.obvato.transportLibV2.entity.Drive;
import com.obvato.transportLibV2.entity.DriveStatusChange;
import com.obvato.transportLibV2.entity.Trip;
import com.obvato.transportLibV2.entity.value.DriveStatus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The AIDL relay (J4): a sibling app binds RemoteService through the library's
 * ObvatoServiceConnection, writes a row through its library DAO and hands its id to the service.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void siblingBindsRemoteServiceAndItsDriveStatusChangeIsUploadedAndReceipted() throws Exception {
        AppHost.commission(app);
        // PROTOCOL_SUPPORT reaching the gateway shows the commissioned app is talking to the
        // server before the sibling binds.
        assertNotNull(gateway.awaitDataTransfer("PROTOCOL_SUPPORT", 30000));
        IRemoteService remote = bindAsSibling();
        // Not a Stub means asInterface returned the Proxy, so each call below is parceled through
        // onTransact.
        assertFalse(remote instanceof IRemoteService.Stub);

        assertEquals("ping", remote.echo("ping"));
        // The coordinate comes back as a string parsed by the library, so this also checks that
        // the string format round-trips, to 1e-5 degrees.
        Coordinate position = StringUtils.stringToCoordinate(remote.getLastKnownCoordinate());
        assertEquals(AppHost.LATITUDE, position.getLatitude(), 1e-5);
        assertEquals(AppHost.LONGITUDE, position.getLongitude(), 1e-5);

        // transport app: the driver arrives at a drive of a trip the server sent
        Date now = new Date();
        DriveDao drives = new DriveDao(app);
        Trip trip = new Trip();
        // The packet is checked for these server ids, 501 and 601, not for the local row ids that
        // the saves return.
        trip.setServerId(501L);
        trip.setDescription("Ghent - Antwerp");
        long tripId = drives.saveTrip(trip);
        Drive drive = new Drive();
        drive.setServerId(601L);
        drive.setTripId(tripId);
        drive.setDescription("Unload at dock 4");
        long driveId = drives.saveDrive(drive, false);
        DriveStatusChange arrived = new DriveStatusChange();
        arrived.setDrive(driveId);
        arrived.setStatus(DriveStatus.AT_LOCATION);
        arrived.setTimeIndicator(now);
        arrived.setComment("gate 2");
        // Only this local id crosses the binder; the service has to look up the row, its drive and
        // the drive's trip to fill the packet.
        long arrivedId = new DriveStatusChangeDao(app).saveDriveStatusChange(arrived);
        // Packet count before the call, so only packets sent after it are matched.
        int from = gateway.getReceived().size();

        assertTrue(remote.sendDriveStatusChange(arrivedId));

        JsonNode packet = AppHost.awaitPacket(gateway, from, p -> "DRIVE_STATUS".equals(p.path("dataTransferType").asText()), 30000);
        assertNotNull(packet);
        assertEquals(601, packet.path("driveId").asLong());
        assertEquals(501, packet.path("tripId").asLong());
        assertEquals("AT_LOCATION", packet.path("status").asText());
        assertEquals("gate 2", packet.path("comment").asText());
        // timeIndicator travels as epoch milliseconds, equal to the Date's getTime.
        assertEquals(now.getTime(), packet.path("timeIndicator").asLong());
        // the server's receipt removes the upload from the send queue
        assertTrue(AppHost.await(() -> queued("DRIVE_STATUS") == 0, 30000));
    }

    /**
     * Binds as another app's activity would, with the library's ObvatoServiceConnection: the intent
     * resolves through the manifest to RemoteService, whose onBind binder reaches the sibling as a
     * binder of another process, so calls go through IRemoteService's Proxy and Stub.onTransact.
     */
    private IRemoteService bindAsSibling() throws Exception {
        // Setting the package limits resolution to this app; resolveService then finds the service
        // through the manifest's filter for that action.
        Intent intent = new Intent("com.obvato.commissioningService.RemoteService").setPackage("com.obvato.commissioningService");
        ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
        assertEquals(RemoteService.class.getName(), resolved.serviceInfo.name);
        // The service is created directly and its onBind binder taken, because the shadow bind
        // below hands out a preset binder.
        IBinder binder = Robolectric.buildService(RemoteService.class, intent).create().get().onBind(intent);
        // The dynamic proxy forwards every IBinder call to the real binder but answers
        // queryLocalInterface with null, so the AIDL asInterface cannot find the local Stub and
        // wraps the binder in a Proxy.
        IBinder remoteBinder = (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[] {IBinder.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("queryLocalInterface")) {
                        return null;
                    }
                    try {
                        return method.invoke(binder, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the exception the binder itself threw, e.g. a RemoteException,
                        // instead of reflection's InvocationTargetException.
                        throw e.getCause();
                    }
                });
        // From here on, any bindService for that component receives the proxy binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name), remoteBinder);

        Activity siblingScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // The connection is tied to a plain activity, as it would be to a sibling app's own
        // screen.
        ObvatoServiceConnection connection = new ObvatoServiceConnection(siblingScreen);
        ExecutorService sibling = Executors.newSingleThreadExecutor();
        // getObvatoService blocks until the service answers its running check and the bind is delivered
        Future<IRemoteService> bound = sibling.submit(connection::getObvatoService);
        // The blocking call runs on its own thread, so the test thread stays free to wait in
        // AppHost.await while the answer and the bind arrive.
        assertTrue(AppHost.await(bound::isDone, 20000));
        // shutdown lets the executor's thread end now that its single task has finished.
        sibling.shutdown();
        return bound.get();
    }

    private int queued(String target) {
        // Counts send-queue rows whose target equals the given name; try-with-resources closes the
        // cursor even if getCount throws.
        try (Cursor cursor = app.getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, null,
                "target = ?", new String[] {target}, null)) {
            return cursor.getCount();
        }
    }
}
