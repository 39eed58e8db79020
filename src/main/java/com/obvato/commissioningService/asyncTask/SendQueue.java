/*
 * Drains a persistent send queue held in a content provider, at most one packet per timer run, to
 * the server through the service's packet dispatcher. Each run takes the row sorted first by id,
 * or for tracking data a batch of consecutive tracking rows, lets SendQueueHelper build the JSON
 * and sends it. The work is done while holding ObvatoService.LOCKME so it does not overlap with
 * other code synchronized on that lock. The service's last sent item and the counters here
 * throttle repeated sends of the same item and drop items whose packet can never be built.
 */
package com.obvato.commissioningService.asyncTask;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.entity.QueueHelperResult;
import com.obvato.commissioningService.helper.SendQueueHelper;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.portTransfer.manager.JsonReceiveManager;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.SendQueueTable;
import com.obvato.commissioningServiceLib.entity.SendItem;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;
import com.obvato.gateway.entity.stomp.DataTransferType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

/**
 * Send data to server
 * 
 */
public class SendQueue extends TimerTask {

	/**
	 * Counts runs in a row where the same item was found but its packet could not be completed; at
	 * 10 the item is reported and deleted. Reset whenever a different item comes up.
	 */
	private int stuckCounter = 0;

    private ObvatoService service;
    private SendQueueHelper helper;
    private JsonReceiveManager receiveManager;

    private static final int MAX_TRACKING_ITEMS = 20;
    private static final int RESEND_INTERVAL = 30;

    /**
     * Counts runs skipped because the same item was already sent less than RESEND_INTERVAL seconds
     * ago.
     */
    private int resendCounter;

    /**
     * Get a instance of send queue
     * 
     * @param nf
     *            Service
     */
    public SendQueue(ObvatoService nf) {
        service = nf;
        helper = new SendQueueHelper(service);
        receiveManager = new JsonReceiveManager(nf);
    }

    @Override public void run() {
        // Nothing is read from the queue until sending is enabled and the dispatcher reports raw
        // readiness, so items stay queued while it is not.
        if (service == null || !service.isRunSendQueue() || service.getPacketDispatcher() == null || !service.getPacketDispatcher().rawReady()) {
            return;
        }

        synchronized (ObvatoService.LOCKME) {

            SendItem sendItem = null;
            Cursor cursor = service.getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, "", null,
                    "id LIMIT 1");

            if (cursor.moveToNext()) {
                sendItem = ContentProviderUtil.toBuffer(cursor);
            }
            cursor.close();

            // An empty queue or a head item flagged to wait ends this run without sending.
            if (sendItem == null || sendItem.isWait()) {
                return;
            }

            QueueHelperResult result;

            if (sendItem.getTarget().equals(DataTransferType.TRACKING_DATA.name())) {
                List<Long> ids = new ArrayList<>();
                Cursor cursorTracking = service.getContentResolver()
                        .query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, "", null, null);

                // Collects tracking rows from the start of the cursor until a non-tracking row or
                // MAX_TRACKING_ITEMS ids; sendItem ends up as the last row collected and all
                // collected target ids go into one packet. For example 25 leading tracking rows
                // yield 20 ids with the twentieth row as sendItem.
                while (cursorTracking.moveToNext()) {
                    SendItem si = ContentProviderUtil.toBuffer(cursorTracking);
                    if (si.getTarget().equals(DataTransferType.TRACKING_DATA.name()) && ids.size() < MAX_TRACKING_ITEMS) {
                        sendItem = si;
                        ids.add(sendItem.getTargetId());
                    } else {
                        break;
                    }
                }
                cursorTracking.close();
                sendItem.setItemDate(Calendar.getInstance().getTime());

                result = helper.handleTrackingData(sendItem, ids);
            } else {
                sendItem.setItemDate(Calendar.getInstance().getTime());
                result = helper.getJson(sendItem);
            }

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.SECOND, -RESEND_INTERVAL);
            Date date = cal.getTime();

            SendItem lastSendItem = service.getLastSendItem();
            // equalsWithoutDate ignores the item date set above, so the fresh timestamp does not
            // make a repeat look like a new item.
            if (lastSendItem == null || !sendItem.equalsWithoutDate(lastSendItem)) {
                stuckCounter = 0;
            } else {
                // Same item was sent within the resend interval: wait
                if (!lastSendItem.getItemDate().before(date)) {
                    resendCounter++;
                    if (service.getStatus().isStatusCommunicationOut() && resendCounter % 5 == 0) {
                        service.getStatus().setIsStatusCommunicationOut(false);
                    }
                    return;
                } else {
                    // Resend only when tcp communication is enabled
                    SharedPreferences sharedPref = PreferenceManager
                            .getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                    boolean tcp = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));
                    // Once the interval has passed the same item is sent again only if the
                    // tcpcommunication preference, defaulting to a resource value, is on.
                    if (!tcp) {
                        return;
                    }
                }
            }
            resendCounter = 0;

            if (!service.getStatus().isStatusCommunicationOut()) {
                service.getStatus().setIsStatusCommunicationOut(true);
            }

            if (result.isFound()) {
                service.setLastSendItem(sendItem);
                if (result.isComplete()) {
                    service.getPacketDispatcher().sendToServer(result.getJsonData());
                    // Items marked as resend stay in the queue after sending; others are removed
                    // through handleDelete.
                    if (!sendItem.isResend()) {
                        receiveManager.handleDelete(sendItem);
                    }
                } else {
                    stuckCounter++;
					if (stuckCounter >= 10) {
						String itemStringValue = "id: " + sendItem.getId() + " | target: " + sendItem.getTarget()
								+ " | targetId: " + sendItem.getTargetId() + " | timeIndicator: " + sendItem.getTimeIndicator()
								+ " | personId: " + sendItem.getPersonId() + " | unitId: " + sendItem.getUnitId();

						Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(),
                                "Can't complete packet from queue, now deleted. QueueItem: "
										+ itemStringValue + " JSON: " + result.getJsonData(),
								true, true);
						
						Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SEND_QUEUE_ID, String.valueOf(sendItem.getId()));
						service.getContentResolver().delete(uri, null, null);

						stuckCounter = 0;
					}
                }
            } else {
                // When no packet content exists for the item it is reported to the PC and deleted
                // at once, so it no longer sits at the head of the queue.
                String itemStringValue = "id: " + sendItem.getId() + " | target: " + sendItem.getTarget()
                        + " | targetId: " + sendItem.getTargetId() + " | timeIndicator: " + sendItem.getTimeIndicator()
						+ " | personId: " + sendItem.getPersonId() + " | unitId: " + sendItem.getUnitId();

				Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(),
						"Packet content not found, now deleted. QueueItem: "
								+ itemStringValue  + " JSON: " + result.getJsonData(),
						true, true);

                Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SEND_QUEUE_ID, String.valueOf(sendItem.getId()));
                service.getContentResolver().delete(uri, null, null);
           }
        }
    }
}
