/*
 * Shows the chat-style message history for the currently associated person or unit, lets the user
 * type or pick a quick message, and sends it. Outgoing messages and status changes (read, deleted)
 * are first stored locally and then handed to the Communicator by stored id. Incoming messages,
 * status updates, quick-message lists and older history arrive as broadcasts, which
 * MessageReceiver applies to the shared messages list while the activity is resumed. The activity,
 * TextMessageAdapter and the delete dialog all work on that one list instance, so it is always
 * changed in place and followed by notifyDataSetChanged. Unread incoming messages are marked read
 * and, when the text-to-speech preference is on, read aloud.
 */
package com.obvato.commissioningService;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obvato.commissioningService.adapter.QuickMessageAdapter;
import com.obvato.commissioningService.adapter.TextMessageAdapter;
import com.obvato.commissioningService.manager.MessageManager;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.activity.HeaderActivity;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.dao.MessageDao;
import com.obvato.commissioningServiceLib.entity.NotificationType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageDirection;
import com.obvato.commissioningServiceLib.entity.message.MessageRequest;
import com.obvato.commissioningServiceLib.entity.message.MessageResponse;
import com.obvato.commissioningServiceLib.entity.message.MessageStatus;
import com.obvato.commissioningServiceLib.entity.message.MessageStatusChange;
import com.obvato.commissioningServiceLib.entity.message.MessageType;
import com.obvato.commissioningServiceLib.entity.message.QuickMessage;
import com.obvato.commissioningServiceLib.entity.message.QuickMessages;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessagesActivity extends HeaderActivity implements TextToSpeech.OnInitListener {

    private AssociationManager associationManager;
    /**
     * Set to true in onResume and back to false in onPause, so it is true only while this activity
     * is in the foreground.
     */
    public static boolean isActive = false;
    /**
     * Tracks whether the soft keyboard was open at the last layout pass, so the list is
     * repositioned only when the keyboard opens or closes.
     */
    private boolean isOpened = false;
    private MessageManager messageManger;
    private MessageDao messageDao;
    /**
     * Owned list behind quickMessagesadapter, so refreshQuickMessages refills it in place rather
     * than replacing it.
     */
    private List<String> quickMessages;
    private MessageReceiver messageReceiver = new MessageReceiver();
    /**
     * Ordered oldest first (index 0) to newest last. loadMoreHistory reads the creation date at
     * index 0, and sends and broadcasts append at the end.
     */
    private List<Message> messages;
    private TextMessageAdapter adapter;
    private QuickMessageAdapter quickMessagesadapter;
    private ListView listViewMessages;
    private TextToSpeech tts;
    private boolean isTextToSpeech;
    private SwipeRefreshLayout swipeContainer;
    private SwipeRefreshLayout swipeContainerEmpty;
    /**
     * Index of the last long-pressed row, set before the delete dialog is shown and read back when
     * the user confirms.
     */
    private int lastPosition;

    private int getLastPosition() {
        return lastPosition;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public TextMessageAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onInit(int status) {
        // Language is set only after the engine reports success; on failure the engine keeps its
        // own default.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.getDefault());
        }
    }

    /**
     * Builds a fresh AssociationManager on each call, so a change in association made elsewhere is
     * seen; true when either a person or a unit is current.
     */
    private boolean isAssociated() {
        AssociationManager am = new AssociationManager(this);
        return am.getCurrentEntityId(EntityGroupType.PERSON) != null
                || am.getCurrentEntityId(EntityGroupType.UNIT) != null;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.messages_activity);
        refreshHeader();
        setHeaderClickHandlers();

        messageDao = new MessageDao(this);
        messageManger = new MessageManager(this);
        associationManager = new AssociationManager(this);

        // Text-to-speech starts asynchronously and reports back through onInit on this activity.
        tts = new TextToSpeech(getApplicationContext(), this);
        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(ObvatoServiceApplication
                        .getContext());
        // The user preference wins; the resource boolean applies only when the preference was
        // never stored.
        isTextToSpeech = (sharedPref.getBoolean("TEXT_TO_SPEECH",
                ObvatoServiceApplication.getContext().getResources()
                        .getBoolean(R.bool.set_user_text_to_speech_default)));

        // Without an association there is nothing to show, so the user is sent to
        // AssociationActivity and this activity finishes.
        if (associationManager.isAssociated()) {

            if (quickMessages == null) {
                quickMessages = loadQuickMessages();
            }

            messages = new ArrayList<Message>();

            final Button buttonQuickMessages = (Button) findViewById(R.id.messsages_quick);
            Button buttonSend = (Button) findViewById(R.id.messages_send);
            final EditText editText = (EditText) findViewById(R.id.messages_message);
            listViewMessages = (ListView) findViewById(R.id.messages_list);
            swipeContainer = (SwipeRefreshLayout) findViewById(R.id.message_list_refresh_container);
            swipeContainerEmpty = (SwipeRefreshLayout) findViewById(R.id.message_list_refresh_container_empty);

            // Shows swipeContainer when there are messages and swipeContainerEmpty otherwise; the
            // list starts empty here and onResume fills it.
            setMessagesListVisibility();

            if (buttonQuickMessages != null) {
                buttonQuickMessages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAssociated()) {
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            // Initialize a new Point Object for Popup Position
                            Display display = getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            int x = size.x;
                            int height = size.y;

                            // Gravity.BOTTOM makes the y offset a distance from the screen bottom,
                            // so screen height minus the button's top edge puts the popup's bottom
                            // on the button's top. For example, screen height 1920 and button top
                            // at 1700 give y = 220; a 200-pixel-wide button gives x = 100.
                            Point pointLeftBottom = new Point();
                            pointLeftBottom.x = buttonQuickMessages.getWidth() / 2;
                            pointLeftBottom.y = height - location[1];

                            showQuickMessages(MessagesActivity.this, pointLeftBottom);
                        }
                    }
                });
            }
            if (listViewMessages != null) {
                // The adapter wraps the same messages list object, so every later add, remove or
                // clear on messages shows up after notifyDataSetChanged.
                adapter = new TextMessageAdapter(this, 0, messages);
                listViewMessages.setAdapter(adapter);
                listViewMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tap reads the message aloud; speakOut does nothing when the preference
                        // is off or the text is empty.
                        speakOut(adapter.getItem(position).getContent());
                    }
                });
                listViewMessages.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // A long press remembers the row and asks for confirmation; returning true
                        // consumes the event so no click follows.
                        lastPosition = position;
                        MyAlertDialogFragment newFragment = new MyAlertDialogFragment();
                        newFragment.show(getFragmentManager(), "");
                        return true;
                    }
                });
            }
            if (buttonSend != null) {
                buttonSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (editText != null) {
                            String txt = editText.getText().toString();
                            if (isAssociated()) {
                                // Returns null for empty text, so the marking and list update
                                // below still run even when nothing was sent.
                                Message message = saveAndSendMessage(txt);
                                if (messages != null && !messages.isEmpty()) {
                                    // Walks back from the newest message and marks unread incoming
                                    // messages as read in memory only. It stops at the first
                                    // incoming message that is already read; outgoing messages are
                                    // skipped without ending the walk.
                                    for (int i = messages.size() - 1; i >= 0; i--) {
                                        if (messages.get(i).getDirection().equals(MessageDirection.SERVER_TO_CLIENT)) {
                                            if (messages.get(i).getStatus().equals(MessageStatus.UNREAD)) {
                                                messages.get(i).setStatus(MessageStatus.READ);
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The new message goes at the end to keep the list oldest first.
                                if (message != null) {
                                    messages.add(message);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    // Scrolls smoothly to the newest item, which is the message
                                    // just sent.
                                    listViewMessages.smoothScrollToPosition(messages.size() - 1);
                                }
                                setMessagesListVisibility();
                                if (listViewMessages != null) {
                                    listViewMessages.setSelection(messages.size());
                                }
                            }

                            // The input is cleared and the keyboard hidden even when not
                            // associated or the text was empty.
                            editText.setText("");
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                        }
                    }
                });
            }

            // Both refresh layouts ask the server for older history; the spinner stops when the
            // PILOT_MESSAGE_RESPONSE_RECEIVED broadcast is handled.
            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        if (isAssociated()) {
                                                            loadMoreHistory(swipeContainer);
                                                        }
                                                    }
                                                }
            );
            swipeContainerEmpty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                         @Override
                                                         public void onRefresh() {
                                                             if (isAssociated()) {
                                                                 loadMoreHistory(swipeContainerEmpty);
                                                             }
                                                         }
                                                     }
            );

            setListenerToRootView();
        } else {
            Intent associationIntent = new Intent(this, AssociationActivity.class);
            startActivity(associationIntent);
            finish();
        }
        // Speaks a single space with QUEUE_FLUSH, which drops any speech already queued on this
        // engine.
        tts.speak(" ", TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Builds a history request that ends just before the oldest loaded message and stores it. Only
     * if storing returns an id does the Communicator send it; the reply arrives as a
     * PILOT_MESSAGE_RESPONSE_RECEIVED broadcast.
     */
    private void loadMoreHistory(SwipeRefreshLayout swipeRefreshLayout) {
        final MessageRequest messageRequest = new MessageRequest();
        Date d = new Date();
        if (messages != null && !messages.isEmpty()) {
            Message m = messages.get(0);
            if (m != null) {
                d = m.getCreationDate();
            }
        }
        // Subtracting one millisecond keeps the oldest loaded message out of the reply. For
        // example, oldest at 10:00:00.000 gives a stop time of 09:59:59.999. With an empty list
        // the stop time is one millisecond before now.
        long time = d.getTime() - 1;
        Date newDate = new Date();
        newDate.setTime(time);
        messageRequest.setStop(newDate);
        CustomerConfigDao customerConfigDao = new CustomerConfigDao(this);
        // How many older messages to fetch per pull comes from the customer's message
        // configuration.
        messageRequest.setAmount(customerConfigDao.getMessageCustomerConfig().getHistoryRequestAdditionalAmount());
        Long id = messageManger.storeMessageRequest(messageRequest);
        if (id != null) {
            Communicator.getInstance().sendMessageRequest(id);
        }
    }

    /**
     * Exactly one of the two refresh containers is visible, so a pull-to-refresh gesture works
     * whether or not the list has items.
     */
    private void setMessagesListVisibility() {
        boolean visible = messages != null && !messages.isEmpty();
        if (swipeContainer != null) {
            swipeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (swipeContainerEmpty != null) {
            swipeContainerEmpty.setVisibility(!visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null position means no unread message was found, and the list is left where it is.
     */
    private void jumpToPosition(Integer position) {
        if (position != null) {
            listViewMessages.setSelection(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the message notification counter because the user is now looking at the messages.
        isActive = true;
        getNcDao().resetCounter(NotificationType.MESSAGE);

        // Receiver is registered here and unregistered in onPause, so broadcasts are handled only
        // while the activity is resumed.
        final IntentFilter filter = new IntentFilter("PILOT_NEW_MESSAGE_RECEIVED");
        filter.addAction("PILOT_QUICK_MESSAGES_RECEIVED");
        filter.addAction("PILOT_MESSAGE_STATUS_CHANGE_RECEIVED");
        filter.addAction("PILOT_MESSAGE_RESPONSE_RECEIVED");
        filter.addAction("com.obvato.ASSOCIATION");
        // only this app sends these actions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a runtime receiver must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
            registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, filter);
        }

        // Reloads the whole conversation from the local store each time the activity resumes.
        refreshMessages();

        // Uses the stored unread ids only for their count, which bounds how far back the scan
        // below goes.
        final List<Long> unreadMessageIds = messageDao.getNewMessageIds(associationManager.getCurrentEntityId(EntityGroupType.PERSON), associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        if (messages == null || messages.isEmpty() || unreadMessageIds == null || unreadMessageIds.isEmpty()) {
            return;
        }

        final List<String> newMessages = new ArrayList<String>();
        // Counts down once per unread incoming message found. For example, with 2 unread ids and
        // the last two list items unread, indices 9 and 8 are marked and the loop stops;
        // topPosition becomes 8.
        int counter = unreadMessageIds.size();

        Integer topPosition = null;
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getDirection().equals(MessageDirection.SERVER_TO_CLIENT) && messages.get(i).getStatus().equals(MessageStatus.UNREAD)) {
                changeMessageStatus(messages.get(i), MessageStatus.READ);
                newMessages.add(messages.get(i).getContent());
                counter--;
                // Tracks the smallest adapter position among the unread messages, so the view
                // opens at the oldest of them.
                int pos = adapter.getPosition(messages.get(i));
                if (topPosition == null || topPosition > pos) {
                    topPosition = pos;
                }
            }
            // Checked on every step, including steps on read or outgoing messages, so the scan
            // ends as soon as the count is used up.
            if (counter <= 0) {
                break;
            }
        }

        if (topPosition != null) {
            jumpToPosition(topPosition);
        }

        // Speech runs on a background thread after a one-second wait, so onResume returns without
        // waiting.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // newMessages was filled newest first, so walking it backwards queues the oldest
                // unread message to be spoken first.
                for (int i = newMessages.size() - 1; i >= 0; i--) {
                    speakOut(newMessages.get(i));
                }
            }
        }).start();
    }

    /**
     * Records a status change for the current person and unit, stores it, and sends it by the id
     * the store returns. This is how read and deleted states reach the server.
     */
    private void changeMessageStatus(Message message, MessageStatus status) {
        MessageStatusChange change = new MessageStatusChange();
        change.setMessageId(message.getId());
        change.setStatus(status);
        change.setUnitId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        change.setPersonId(associationManager.getCurrentEntityId(EntityGroupType.PERSON));
        change.setTimestamp(new Date());
        // The stored id replaces the change's id before sending, because the Communicator is given
        // only that id.
        change.setId(messageManger.storeMessageStatusChange(change));
        Communicator.getInstance().sendMessageStatusChange(change.getId());
    }

    @Override
    protected void onPause() {
        // Matches the registration in onResume.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops speech and frees the engine; it is created again in the next onCreate.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Stores the outgoing message with status SENDING and the current person and unit, then asks
     * the Communicator to send it by stored id. Returns null for empty text.
     */
    private Message saveAndSendMessage(String txt) {
        Message message = null;
        if (!StringUtils.isEmptyString(txt)) {
            message = new Message();

            message.setCreationDate(new Date());
            message.setContent(txt);
            message.setDirection(MessageDirection.CLIENT_TO_SERVER);
            message.setStatus(MessageStatus.SENDING);
            message.setType(MessageType.MESSAGE_NORMAL);
            AssociationManager associationManager = new AssociationManager(this);
            message.setPersonId(associationManager.getCurrentEntityId(EntityGroupType.PERSON));
            message.setUnitId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));

            // The id returned by the insert is what the Communicator uses to find the message.
            message.setId(messageDao.insertMessage(message));
            Communicator.getInstance().sendMessage(message.getId());
        }
        return message;
    }

    private void showQuickMessages(Activity context, Point pointLeftBottom) {
        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup is rebuilt on every tap, but it uses the same quickMessages list, so refreshed
        // quick messages appear the next time it opens.
        final View layout = layoutInflater.inflate(R.layout.quick_messages_popup, null);
        final PopupWindow qPopup = new PopupWindow(context);
        qPopup.setContentView(layout);
        qPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        qPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // A focusable popup takes input focus while it is shown.
        qPopup.setFocusable(true);

        qPopup.setBackgroundDrawable(new BitmapDrawable());

        // Set the location of the window on the screen
        qPopup.showAtLocation(layout, Gravity.BOTTOM | Gravity.LEFT, pointLeftBottom.x, pointLeftBottom.y);

        final ListView listQuickMessages = (ListView) layout.findViewById(R.id.quick_messages_list);

        TextView emptyText = (TextView) layout.findViewById(R.id.quick_messages_list_empty);

        if (listQuickMessages != null) {
            if (emptyText != null) {
                listQuickMessages.setEmptyView(emptyText);
            }
            // Kept in a field so refreshQuickMessages can notify this adapter when a new
            // quick-message list arrives while the popup is open.
            this.quickMessagesadapter = new QuickMessageAdapter(this, 0, quickMessages);
            listQuickMessages.setAdapter(quickMessagesadapter);
            listQuickMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a quick message only fills the input field; the user still has to
                    // press send.
                    String s = (String) listQuickMessages.getItemAtPosition(position);
                    EditText edit = (EditText) findViewById(R.id.messages_message);
                    if (edit != null) {
                        edit.setText(s);
                        // Puts the cursor after the inserted text.
                        edit.setSelection(s.length());
                        if (qPopup != null) {
                            qPopup.dismiss();
                        }
                    }

                }
            });
        }

    }

    /**
     * Watches layout passes of the content view to detect the soft keyboard and keep the newest
     * messages in view when it opens or closes.
     */
    public void setListenerToRootView() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The gap between the root view height and the content height grows when
                        // the keyboard pushes the content up.
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                        // For example, a root view of 1920 and content of 1100 give 820 and count
                        // as open; a gap of 60 counts as closed.
                        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                            // Only the change from closed to open moves the list; later layout
                            // passes while the keyboard stays open do not.
                            if (!isOpened) {
                                if (listViewMessages != null) {
                                    listViewMessages.setSelection(messages.size());
                                }
                            }
                            isOpened = true;
                        } else if (isOpened) {
                            if (listViewMessages != null) {
                                listViewMessages.setSelection(messages.size());
                            }
                            isOpened = false;
                        }
                    }
                }
        );
    }

    /**
     * Clears and refills the same list so the adapter, which holds this instance, sees the new
     * content.
     */
    private void refreshMessages() {
        messages.clear();
        messages.addAll(loadTextMessages());

        adapter.notifyDataSetChanged();
        setMessagesListVisibility();
    }

    /**
     * Refills in place for the same reason as refreshMessages; it does nothing while quickMessages
     * has not been loaded.
     */
    private void refreshQuickMessages() {
        if (quickMessages != null) {
            quickMessages.clear();
            quickMessages.addAll(loadQuickMessages());
        }
        if (quickMessagesadapter != null) {
            quickMessagesadapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the stored quick-message texts in stored order. When none are stored it requests
     * them from the server and returns an empty list; the reply comes back as
     * PILOT_QUICK_MESSAGES_RECEIVED.
     */
    private List<String> loadQuickMessages() {
        List<String> toReturn = new ArrayList<String>();

        QuickMessages messages = messageDao.getQuickMessages();

        if (messages != null && messages.getMessages() != null && !messages.getMessages().isEmpty()) {
            for (QuickMessage quickMessage : messages.getMessages()) {
                toReturn.add(quickMessage.getMessage());
            }
        } else {
            Communicator.getInstance().sendQuickMessageRequest();
        }

        return toReturn;
    }

    /**
     * QUEUE_ADD puts each text after whatever is already being spoken, so several messages are
     * read one after another.
     */
    private void speakOut(String text) {
        if (isTextToSpeech && !StringUtils.isEmptyString(text)) {
                tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }

    /**
     * Never returns null, so refreshMessages can always call addAll on the result.
     */
    private List<Message> loadTextMessages() {
        List<Message> toReturn = null;
        if (messageDao != null) {
            toReturn = messageDao.getMessages(associationManager.getCurrentEntityId(EntityGroupType.PERSON), associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        }
        if (toReturn == null) {
            toReturn = new ArrayList<Message>();
        }
        return toReturn;
    }

    /**
     * Applies broadcasts to the shared list and adapter. It runs only between onResume and
     * onPause, because that is when it is registered.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context,
                              final Intent intent) {

            final String action = intent.getAction();
            // Action names must match the actions added to the filter in onResume.
            switch (action) {
                case "com.obvato.ASSOCIATION":
                    refreshMessages();
                    break;
                case "PILOT_NEW_MESSAGE_RECEIVED":
                    // The message arrives as a Serializable extra under the key "message".
                    Message message = (Message) intent.getSerializableExtra("message");
                    boolean contains = false;
                    // Skips a message whose id is already in the list, so a repeated broadcast
                    // does not show it twice.
                    for (Message m : messages) {
                        if (m.getId().equals(message.getId())) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        messages.add(message);
                        adapter.notifyDataSetChanged();
                        // Popup-type messages always scroll into view. Other messages scroll only
                        // when the user was already at the previous last item, which is index
                        // size-2 after the add.
                        if (message.getType().equals(MessageType.MESSAGE_POPUP)) {
                            listViewMessages.smoothScrollToPosition(messages.size()-1);
                        } else if (listViewMessages.getLastVisiblePosition() == messages.size() - 2) {
                            listViewMessages.smoothScrollToPosition(messages.size()-1);
                        }
                        // An unread incoming message counts as read because it is on screen, so
                        // the read status is sent and the text is spoken.
                        if (message.getDirection().equals(MessageDirection.SERVER_TO_CLIENT) && message.getStatus().equals(MessageStatus.UNREAD)) {
                            changeMessageStatus(message, MessageStatus.READ);
                            speakOut(message.getContent());
                        }
                    }
                    break;
                case "PILOT_MESSAGE_STATUS_CHANGE_RECEIVED":
                    // Updates only the first loaded message with the matching id; a change for a
                    // message not in the list is ignored.
                    MessageStatusChange messageStatusChange = (MessageStatusChange) intent.getSerializableExtra("messageStatusChange");
                    if (messageStatusChange.getMessageId() != null) {
                        for (Message mes : messages) {
                            if (messageStatusChange.getMessageId().equals(mes.getId())) {
                                mes.setStatus(messageStatusChange.getStatus());
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case "PILOT_QUICK_MESSAGES_RECEIVED":
                    refreshQuickMessages();
                    break;
                case "PILOT_MESSAGE_RESPONSE_RECEIVED":
                    // Runs on the UI thread because it changes the list and views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageResponse messageResponse = (MessageResponse) intent.getSerializableExtra("messageResponse");
                            if (messageResponse != null) {
                                List<Message> messagesR = messageResponse.getMessages();
                                if (messagesR != null) {
                                    // Sorts newest first; inserting each at index 0 then leaves
                                    // the batch oldest first ahead of the existing items. For
                                    // example, dates 3, 2, 1 are inserted as 3, then 2, then 1,
                                    // giving [1, 2, 3, existing...].
                                    Collections.sort(messagesR, new Comparator<Message>() {
                                        @Override
                                        public int compare(Message m1, Message m2) {
                                            return m2.getCreationDate().compareTo(m1.getCreationDate());
                                        }
                                    });
                                    for (Message m : messagesR) {
                                        messages.add(0, m);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Stops the spinner on both containers, since the request may
                                    // have come from either one.
                                    if (swipeContainer != null) {
                                        swipeContainer.setRefreshing(false);
                                    }
                                    if (swipeContainerEmpty != null) {
                                        swipeContainerEmpty.setRefreshing(false);
                                    }
                                    // Scrolls to the newest message of the new batch, the row just
                                    // above the previously oldest message.
                                    if (!messagesR.isEmpty()) {
                                        listViewMessages.smoothScrollToPosition(messagesR.size() - 1);
                                    } else {
                                        Toast.makeText(MessagesActivity.this, R.string.message_no_more_history, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(MessagesActivity.this, R.string.message_no_more_history, Toast.LENGTH_SHORT).show();
                                }
                            }
                            setMessagesListVisibility();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Static so the system can recreate it; it reaches the activity through getActivity and relies
     * on the position stored at long-press time.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.message_delete_title);
            builder.setMessage(R.string.message_delete_description);
            builder.setPositiveButton(R.string.message_delete_yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the message at lastPosition, sends a DELETED status change for
                            // it, then removes that same index from the shared list and refreshes
                            // the list and container visibility.
                            Message message = ((MessagesActivity) getActivity()).getMessages().get(((MessagesActivity) getActivity()).getLastPosition());
                            ((MessagesActivity) getActivity()).changeMessageStatus(message, MessageStatus.DELETED);
                            ((MessagesActivity) getActivity()).getMessages().remove(((MessagesActivity) getActivity()).getLastPosition());
                            ((MessagesActivity) getActivity()).getAdapter().notifyDataSetChanged();
                            ((MessagesActivity) getActivity()).setMessagesListVisibility();

                            dialog.dismiss();
                        }
                    }
            );
            // Cancelling only closes the dialog; the message and its status are left unchanged.
            builder.setNegativeButton(R.string.message_delete_no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            );

            return builder.create();
        }
    }

}
