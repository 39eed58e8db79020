/*
 * Persists messaging data through a MessageDao built from the given context. Messages are inserted
 * or updated by their server id, and a server response's messages are stored one by one the same
 * way. A status change updates its message's status and is then skipped if a change with that
 * status already exists. Quick messages replace the whole stored set.
 */
package com.obvato.commissioningService.manager;

import android.content.Context;

import com.obvato.commissioningServiceLib.dao.MessageDao;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageRequest;
import com.obvato.commissioningServiceLib.entity.message.MessageResponse;
import com.obvato.commissioningServiceLib.entity.message.MessageStatusChange;
import com.obvato.commissioningServiceLib.entity.message.QuickMessages;

import java.util.List;

public class MessageManager {

    private Context   context;
    private MessageDao messageDao;

    public MessageManager(Context context) {
        super();
        this.context = context;
        messageDao = new MessageDao(context);
    }

    /**
     * Upserts by server id: if a stored message has the same server id, its local id is copied
     * onto the incoming message and that row is updated. Otherwise a new row is inserted and the
     * id from insertMessage is returned, but it is not set on the message.
     */
    public Long storeMessage(Message message) {
        Long messageId;

        Message savedMessage = messageDao.getMessageWithServerId(message.getServerId());
        if (savedMessage != null) {
            message.setId(savedMessage.getId());
            messageDao.updateMessage(message);
            messageId = message.getId();
        } else {
            messageId = messageDao.insertMessage(message);
        }

        return messageId;
    }

    public Long storeMessageStatusChange(MessageStatusChange messageStatusChange) {
        Long messageStatusChangeId = null;

        // Returns null and writes nothing when the change or its message id is null, or when no
        // message with that id is stored.
        if (messageStatusChange != null && messageStatusChange.getMessageId() != null) {
            Message savedMessage = messageDao.getMessage(messageStatusChange.getMessageId());
            if (savedMessage != null) {
                // The message gets the new status before the duplicate check, so even a repeated
                // status change updates the message row.
                savedMessage.setStatus(messageStatusChange.getStatus());
                messageDao.updateMessage(savedMessage);

                List<MessageStatusChange> statusChanges = messageDao.getMessageStatusChangesByMessageId(messageStatusChange.getMessageId());
                if (statusChanges != null && !statusChanges.isEmpty()) {
                    // A stored change with an equal status counts as a duplicate, and its id is
                    // returned with no insert.
                    for (MessageStatusChange messageStatusChangeLocal : statusChanges) {
                        if (messageStatusChangeLocal.getStatus() != null && messageStatusChangeLocal.getStatus().equals(messageStatusChange.getStatus())) {
                            return messageStatusChangeLocal.getId();
                        }
                    }
                }

                if (messageStatusChangeId == null) {
                    messageStatusChangeId = messageDao.insertMessageStatusChange(messageStatusChange);
                }
            }
        }

        return messageStatusChangeId;
    }

    /**
     * Existing quick messages are deleted before the new ones are inserted; a null argument leaves
     * the stored set untouched.
     */
    public void storeQuickMessages(QuickMessages quickMessages) {
        if (quickMessages != null) {
            messageDao.deleteAllQuickMessages();
            messageDao.insertQuickMessages(quickMessages);
        }
    }

    public Long storeMessageRequest(MessageRequest messageRequest) {
        return messageRequest != null ? messageDao.insertMessageRequest(messageRequest) : null;
    }

    public void storeMessageResponse(MessageResponse messageResponse) {
        if (messageResponse != null) {
            List<Message> messages = messageResponse.getMessages();
            if (messages != null) {
                for (Message message : messages) {
                    storeMessage(message);
                }
            }
        }
    }
}
