package com.obvato.commissioningService.portTransfer.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.obvato.commissioningService.MessagesActivity;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ServiceActivity;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.dao.MessageDao;
import com.obvato.commissioningServiceLib.dao.NotificationCounterDao;
import com.obvato.commissioningServiceLib.dao.TaskDao;
import com.obvato.commissioningServiceLib.entity.NotificationCounter;
import com.obvato.commissioningServiceLib.entity.NotificationType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageDirection;
import com.obvato.commissioningServiceLib.entity.message.MessageStatus;
import com.obvato.commissioningServiceLib.entity.message.MessageStatusChange;
import com.obvato.commissioningServiceLib.entity.message.MessageType;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskDelete;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;
import com.obvato.commissioningServiceLib.entity.task.TaskStatusChange;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderDao;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one status-bar notification summing new messages, tasks, trips and work orders for the
 * current person and unit. Counts are persisted per NotificationType through
 * NotificationCounterDao and mirrored in the count fields; the ID lists stop a repeated broadcast
 * for the same item from counting twice.
 */
public class ObvatoNotificationManager {

    private static final int NOTIFICATION_ID = 111;
    public static final String NOTIFICATION_CHANNEL_ID = "com.obvato.pilot.new_item";
    String channelName = "Pilot messages";
    int importance = NotificationManager.IMPORTANCE_LOW;
    private static final FileLogger logger = new FileLogger(ObvatoNotificationManager.class);
    boolean initNotification = false;

    private ObvatoService service;

    private MessageDao messageDao;
    private TaskDao taskDao;
    private WorkorderDao workorderDao;
    private NotificationCounterDao ncDao;

    private int countMessages;
    private int countTasks;
    private int countTrips;
    private int countDrives;
    private int countWorkorders;
    private boolean hasAppUpdates;

    private List<Long> messageIds;
    private List<Long> taskIds;
    private List<Long> workorderIds;

    public ObvatoNotificationManager(ObvatoService service) {
        this.service = service;

        this.messageDao = new MessageDao(this.service);
        this.taskDao = new TaskDao(this.service);
        this.workorderDao = new WorkorderDao(this.service);
        this.ncDao = new NotificationCounterDao(this.service);

        addReceivers();

        // recount messages from db when starting
        recountFromDatabase();
        this.countTrips = this.ncDao.getAmount(NotificationType.TRANSPORT_TRIP);
        this.countDrives = this.ncDao.getAmount(NotificationType.TRANSPORT_DRIVE);
    }

    /**
     * Rebuilds the message, task and work order counters from the new-item IDs in the database,
     * saves them, then reloads the count fields from what was saved. On first run the count fields
     * are still 0, so the else-branch conditions depend only on the list being null.
     */
    private void recountFromDatabase() {
        AssociationManager associationManager = new AssociationManager(this.service);

            this.messageIds = this.messageDao.getNewMessageIds(associationManager.getCurrentEntityId(EntityGroupType.PERSON),
                    associationManager.getCurrentEntityId(EntityGroupType.UNIT));
            // While MessagesActivity is active, the stored message counter is not set from the
            // list. It is reset only if the in-memory count is non-zero.
            if (this.messageIds != null && !MessagesActivity.isActive) {
                NotificationCounter nc = getNotificationCounter(NotificationType.MESSAGE);
                nc.setAmount(this.messageIds.size());
                this.ncDao.saveNotificationCounter(nc);
            } else if (this.countMessages != 0 || !MessagesActivity.isActive) {
                this.ncDao.resetCounter(NotificationType.MESSAGE);
            }

        this.taskIds = this.taskDao.getNewTaskIds(associationManager.getCurrentEntityId(EntityGroupType.PERSON),
                associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        if (this.taskIds != null) {
            NotificationCounter nc = getNotificationCounter(NotificationType.TASK);
            nc.setAmount(this.taskIds.size());
            this.ncDao.saveNotificationCounter(nc);
        } else if (this.countTasks != 0) {
            this.ncDao.resetCounter(NotificationType.TASK);
        }

        this.workorderIds = this.workorderDao.getNewWorkorderIds(associationManager.getCurrentEntityId(
                EntityGroupType.PERSON), associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        if (this.workorderIds != null) {
            NotificationCounter nc = getNotificationCounter(NotificationType.WORKORDERS);
            nc.setAmount(this.workorderIds.size());
            this.ncDao.saveNotificationCounter(nc);
        } else if (this.countWorkorders != 0) {
            this.ncDao.resetCounter(NotificationType.WORKORDERS);
        }

        // Read back after saving so the fields match the stored amounts, including after a reset.
        this.countMessages = this.ncDao.getAmount(NotificationType.MESSAGE);
        this.countTasks = this.ncDao.getAmount(NotificationType.TASK);
        this.countWorkorders = this.ncDao.getAmount(NotificationType.WORKORDERS);

        // INFO is a flag rather than a count: 1 when the app update manager lists any app,
        // otherwise 0.
        NotificationCounter nc = getNotificationCounter(NotificationType.INFO);
        this.hasAppUpdates = !service.getAppUpdateManager().getApps().isEmpty();
        nc.setAmount(!this.hasAppUpdates ? 0 : 1);
        this.ncDao.saveNotificationCounter(nc);
    }

    /**
     * Plays the default notification sound once. It stays silent when the NOTIFICATION_SOUND
     * preference is off or the notification stream volume is 0. prepare() is synchronous; an
     * IOException is only printed.
     */
    public void playSound() {
        try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
            boolean notificationSound = sharedPref.getBoolean("NOTIFICATION_SOUND", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_user_notification_sound_default));
            if (notificationSound) {
                MediaPlayer mMediaPlayer = new MediaPlayer();
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                mMediaPlayer.setDataSource(this.service, soundUri);
                AudioManager audioManager = (AudioManager) this.service.getSystemService(Context.AUDIO_SERVICE);

                if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    mMediaPlayer.setLooping(false);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both receivers are registered through the service, which then owns them. UpdateReceiver
     * keeps the counters in step; NotificationRequestReceiver shows toasts on request.
     */
    private void addReceivers() {

        IntentFilter updateFilter = new IntentFilter("PILOT_NEW_MESSAGE_RECEIVED");
        updateFilter.addAction("PILOT_MESSAGE_STATUS_CHANGE_RECEIVED");
        updateFilter.addAction("PILOT_MESSAGE_RESPONSE_RECEIVED");

        updateFilter.addAction("PILOT_NEW_TASK_RECEIVED");
        updateFilter.addAction("PILOT_TASK_STATUS_RECEIVED");
        updateFilter.addAction("PILOT_TASK_RESPONSE_RECEIVED");
        updateFilter.addAction("PILOT_TASK_DELETE_RECEIVED");

        updateFilter.addAction("com.obvato.NOTIFICATION_UPDATE");
        updateFilter.addAction("com.obvato.ASSOCIATION");

        updateFilter.addAction("com.obvato.WORKORDER_NEW");
        updateFilter.addAction("com.obvato.WORKORDER_DELETE");
        updateFilter.addAction("com.obvato.WORKORDER_UPDATE");
        updateFilter.addAction("com.obvato.WORKORDER_STATUS_UPDATE");
        updateFilter.addAction("com.obvato.WORKORDER_RESPONSE");

        updateFilter.addAction("APP_UPDATE_AVAILABLE");
        this.service.addReceiver(new UpdateReceiver(),updateFilter);

        this.service.addReceiver(new NotificationRequestReceiver(),
                new IntentFilter("com.obvato.NOTIFICATION_REQUEST"));
    }

    private void showTaskDeletedDialog(String description) {
        String msg = this.service.getString(R.string.task_deleted_message_msg, description);

        Toast toast = Toast.makeText(this.service, msg, Toast.LENGTH_LONG);
        toast.show();

        playSound();
    }

    /**
     * The type is passed as the first format argument and an empty string as the second.
     */
    private String newReceiveMessage(String type) {
        return this.service.getString(R.string.toast_new_trip_drive, type, "");
    }

    /**
     * Toasts are suppressed when the NOTIFICATION preference is off. The default comes from a
     * boolean resource.
     */
    public void showToast(String text, boolean longtime) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(
                ObvatoServiceApplication.getContext());
        boolean showNotification = sharedPref.getBoolean("NOTIFICATION",
                ObvatoServiceApplication.getContext().getResources().getBoolean(
                        R.bool.set_user_notification_default));
        if (showNotification) {
            Toast.makeText(this.service.getApplicationContext(), text,
                    longtime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The total leaves out drives and the app update flag. The item word names a category only
     * when that category holds every item. For example, 3 messages and nothing else gives the
     * plural message word, while 2 messages plus 1 task gives the generic items word. Categories
     * are checked in the order messages, tasks, work orders, trips. With a total of 0 the
     * notification is cancelled.
     */
    private void updateNotification(boolean vibrate) {
        int totalAmount = this.countMessages + this.countTasks + this.countTrips + this.countWorkorders;
        if (totalAmount > 0) {
            String itemType = this.service.getString(R.string.items);
            if (totalAmount == this.countMessages) {
                if (totalAmount == 1) {
                    itemType = this.service.getString(R.string.message);
                } else {
                    itemType = this.service.getString(R.string.messages);
                }
            } else if (totalAmount == this.countTasks) {
                if (totalAmount == 1) {
                    itemType = this.service.getString(R.string.task);
                } else {
                    itemType = this.service.getString(R.string.tasks);
                }
            } else if (totalAmount == this.countWorkorders) {
                if (totalAmount == 1) {
                    itemType = this.service.getString(R.string.workorder);
                } else {
                    itemType = this.service.getString(R.string.workorders);
                }
            } else if (totalAmount == this.countTrips) {
                if (totalAmount == 1) {
                    itemType = this.service.getString(R.string.trip);
                } else {
                    itemType = this.service.getString(R.string.trips);
                }
            }
            showNotification(this.service.getString(R.string.new_received, totalAmount, itemType),vibrate);
        } else {
            NotificationManager nm = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * The flag is set even below Android O, where no channel exists, so this runs at most once per
     * manager. On O and above, an existing channel keeps the importance it was created with.
     */
    private void setChannel() {
        NotificationManager nm = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
            nm.createNotificationChannel(mChannel);
        }
        this.initNotification = true;
    }

    /**
     * Every call reuses NOTIFICATION_ID, so it replaces the previous notification instead of
     * adding one. The PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so the same
     * intent is reused.
     */
    private void showNotification(String text, boolean vibrate) {
        Intent notificationIntent = new Intent(this.service, ServiceActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this.service, 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager nm = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
        if(!initNotification){
            setChannel();
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.service, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setOngoing(true)
                .setContentIntent(pi)
                .setSmallIcon(R.drawable.ic_notification_new)
                .setAutoCancel(true)
                .setTicker("")
                .setContentTitle("Obvato items")
                .setContentText(text);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
        boolean notificationSound = sharedPref.getBoolean("NOTIFICATION_SOUND", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_user_notification_sound_default));

        // Sound and vibration both depend on the sound preference, so switching sound off also
        // stops vibration. Calls with vibrate false never make a sound.
        if(vibrate && notificationSound ) {
            // On O and above, the channel decides the sound and builder sounds are ignored, and
            // this channel is IMPORTANCE_LOW. So the ringtone is played directly there. Before O,
            // the builder's sound is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                playNotificationSound();
            }else{
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            vibrate();
        }

        nm.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    public void playNotificationSound() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(this.service, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One 500 ms vibration at default amplitude. It is skipped when DeviceConnection reports
     * either of the two checked device kinds, or when the device has no vibrator.
     */
    private void vibrate() {
        if(!DeviceConnection.getInstance().isGarmin() && !DeviceConnection.getInstance().isTomTom()){
            Vibrator v = (Vibrator) this.service.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null && v.hasVibrator()) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                }else{
                    v.vibrate(500);
                }
            }
        }
    }

    /**
     * Handles requests from elsewhere in the app to show a toast. The extras are "text",
     * "longTime" and "playSound", with both booleans defaulting to false. The toast still follows
     * the NOTIFICATION preference and the sound follows NOTIFICATION_SOUND.
     */
    private class NotificationRequestReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.obvato.NOTIFICATION_REQUEST":
                    String text = intent.getStringExtra("text");
                    boolean longTime = intent.getBooleanExtra("longTime", false);
                    boolean playSound = intent.getBooleanExtra("playSound", false);

                    showToast(text, longTime);
                    if (playSound) {
                        playSound();
                    }
                    break;

            }
        }
    }


    private class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "PILOT_NEW_MESSAGE_RECEIVED":
                    Message message = (Message) intent.getSerializableExtra("message");
                    // Only unread server-to-client messages are counted, and none while
                    // MessagesActivity is active.
                    if (message.getStatus().equals(MessageStatus.UNREAD)
                            && message.getDirection().equals(MessageDirection.SERVER_TO_CLIENT) && !MessagesActivity.isActive) {

                        // The list stays null if the database returned null at recount. It is
                        // created here on first use.
                        if (messageIds == null) {
                            messageIds = new ArrayList<>();
                        }

                        if (!messageIds.contains(message.getId())){
                            countMessages = ncDao.increaseCounter(NotificationType.MESSAGE, 1);
                            messageIds.add(message.getId());

                            // Popup messages are still counted but get no toast.
                            if (!message.getType().equals(MessageType.MESSAGE_POPUP)) {
                                showToast(newReceiveMessage(
                                        service.getString(R.string.message)), true);
                            }
                            updateNotification(true);
                        }

                    }
                    break;

                case "PILOT_MESSAGE_STATUS_CHANGE_RECEIVED":
                    MessageStatusChange messageStatusChange = (MessageStatusChange) intent.getSerializableExtra("messageStatusChange");
                    // Any status other than UNREAD clears a tracked message. Untracked IDs are
                    // ignored, so the counter never drops for items it did not count.
                    if (messageStatusChange.getStatus() != MessageStatus.UNREAD && messageIds != null
                            && messageIds.contains(messageStatusChange.getMessageId())) {
                        messageIds.remove(messageStatusChange.getMessageId());
                        countMessages = ncDao.decrease(NotificationType.MESSAGE, 1);
                        updateNotification(false);
                    }
                    break;

                case "PILOT_NEW_TASK_RECEIVED":
                    Task task = (Task) intent.getSerializableExtra("task");
                    if (task.getStatus().equals(TaskStatus.NEW)) {
                        if (taskIds == null) {
                            taskIds = new ArrayList<>();
                        }

                        if (!taskIds.contains(task.getId())) {
                            countTasks = ncDao.increaseCounter(NotificationType.TASK, 1);
                            taskIds.add(task.getId());
                            showToast(newReceiveMessage(
                                    service.getString(R.string.task)), true);
                            updateNotification(true);
                        }

                    }
                    break;

                case "PILOT_TASK_STATUS_RECEIVED":
                    TaskStatusChange taskStatusChange = (TaskStatusChange) intent
                            .getSerializableExtra("taskStatusChange");
                    if (taskStatusChange.getStatus() != TaskStatus.NEW && taskIds != null
                            && taskIds.contains(taskStatusChange.getTaskId())) {
                        taskIds.remove(taskStatusChange.getTaskId());
                        countTasks = ncDao.decrease(NotificationType.TASK, 1);

                        updateNotification(false);
                    }

                    break;

                case "PILOT_TASK_DELETE_RECEIVED":
                    TaskDelete taskDelete = (TaskDelete) intent.getSerializableExtra("taskDelete");

                    // Only a tracked task lowers the counter. The warning below is shown
                    // independently of this, whenever the intent carries an active or at-location
                    // task.
                    if (taskIds != null && taskIds.contains(taskDelete.getTaskId())) {
                        taskIds.remove(taskDelete.getTaskId());
                        countTasks = ncDao.decrease(NotificationType.TASK, 1);
                        updateNotification(false);
                    }

                    // Show dialog with warning, the user is working on the task that is about to be removed.
                    Task foundTask = (Task) intent.getSerializableExtra("task");
                    if (foundTask != null && (foundTask.getStatus().equals(TaskStatus.ACTIVE) || foundTask.getStatus().equals(
                            TaskStatus.AT_LOCATION))) {
                        showTaskDeletedDialog(foundTask.getDescription());
                    }

                    break;

                case "com.obvato.NOTIFICATION_UPDATE":
                    // Reloads only the stored counter for the given type; when the "type" extra is
                    // missing, code 1 is used. The notification is then refreshed without sound.
                    NotificationType type = NotificationType.get(intent.getIntExtra("type", 1));

                    switch (type) {
                        case MESSAGE:
                            countMessages = ncDao.getAmount(NotificationType.MESSAGE);
                            break;

                        case TASK:
                            countTasks = ncDao.getAmount(NotificationType.TASK);
                            break;

                        case TRANSPORT_TRIP:
                            countTrips = ncDao.getAmount(NotificationType.TRANSPORT_TRIP);
                            break;

                        case TRANSPORT_DRIVE:
                            countDrives = ncDao.getAmount(NotificationType.TRANSPORT_DRIVE);
                            break;

                        case WORKORDERS:
                            countWorkorders = ncDao.getAmount(NotificationType.WORKORDERS);
                            break;

                        case INFO:
                            // INFO is stored as 0 or 1, so exactly 1 means updates are available.
                            hasAppUpdates = ncDao.getAmount(NotificationType.INFO) == 1;
                            break;
                        default:
                            break;
                    }

                    updateNotification(false);
                    break;

                case "PILOT_MESSAGE_RESPONSE_RECEIVED":
                case "PILOT_TASK_RESPONSE_RECEIVED":
                case "com.obvato.WORKORDER_RESPONSE":
                case "com.obvato.ASSOCIATION":
                    // Full recount after responses or an association change, because the current
                    // person or unit, and with it the item set, may differ. The trip and drive
                    // fields take the values returned by resetCounter. The notification is not
                    // refreshed here.
                    recountFromDatabase();
                    countTrips = ncDao.resetCounter(NotificationType.TRANSPORT_TRIP);
                    countDrives = ncDao.resetCounter(NotificationType.TRANSPORT_DRIVE);
                    break;

                case "com.obvato.WORKORDER_NEW":
                    // Only work orders whose "status" extra is ON_DEVICE are counted, keyed by
                    // "clientId" with a default of 0. valueOf throws for a name that is not a
                    // WorkorderStatusType constant.
                    if (intent.hasExtra("status")) {
                        long clientId = intent.getLongExtra("clientId", 0);
                        WorkorderStatusType status = WorkorderStatusType.valueOf(intent.getStringExtra("status"));
                        if (status.equals(WorkorderStatusType.ON_DEVICE)) {
                            if (workorderIds == null) {
                                workorderIds = new ArrayList<>();
                            }

                            if (!workorderIds.contains(clientId)) {
                                countWorkorders = ncDao.increaseCounter(NotificationType.WORKORDERS, 1);
                                workorderIds.add(clientId);

                                showToast(newReceiveMessage(
                                        service.getString(R.string.workorder)), true);
                                updateNotification(true);
                            }
                        }
                    }
                    break;

                case "com.obvato.WORKORDER_DELETE":
                    // A missing "clientId" extra skips the delete. Only a tracked ID lowers the
                    // counter.
                    if (intent.hasExtra("clientId")) {
                        long clientId = intent.getLongExtra("clientId", 0);
                        if (workorderIds != null && workorderIds.contains(clientId)) {
                            workorderIds.remove(clientId);
                            countWorkorders = ncDao.decrease(NotificationType.WORKORDERS, 1);
                            updateNotification(false);
                        }
                    }
                    break;

                case "com.obvato.WORKORDER_UPDATE":

                    break;

                case "com.obvato.WORKORDER_STATUS_UPDATE":
                    if (intent.hasExtra("status")) {
                        long clientId = intent.getLongExtra("clientId", 0);
                        WorkorderStatusType status = WorkorderStatusType.valueOf(intent.getStringExtra("status"));
                        // Any status other than ON_DEVICE clears a tracked work order.
                        if (!status.equals(WorkorderStatusType.ON_DEVICE) && workorderIds != null
                                && workorderIds.contains(clientId)) {
                            workorderIds.remove(clientId);
                            countWorkorders = ncDao.decrease(NotificationType.WORKORDERS, 1);
                            updateNotification(false);
                        }
                    }
                    break;

                case "APP_UPDATE_AVAILABLE":
                    // Saves the INFO flag as 0 or 1 without refreshing the notification, since the
                    // total does not include it.
                    NotificationCounter updateCounter = getNotificationCounter(NotificationType.INFO);
                    hasAppUpdates = !service.getAppUpdateManager().getApps().isEmpty();
                    updateCounter.setAmount(hasAppUpdates ? 1 : 0);
                    ncDao.saveNotificationCounter(updateCounter);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Never returns null. When nothing is stored for the type, it returns a new unsaved counter
     * with only the type set, ready for setAmount and save.
     */
    private NotificationCounter getNotificationCounter(NotificationType type) {
        NotificationCounter nc = this.ncDao.getNotificationCounter(type);
        if (nc == null) {
            nc = new NotificationCounter();
            nc.setType(type);
        }
        return nc;
    }
}
