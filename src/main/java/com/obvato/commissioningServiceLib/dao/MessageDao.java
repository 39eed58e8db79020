package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.messages.MessageRequestTable;
import com.obvato.commissioningServiceLib.constant.db.messages.MessageStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.messages.MessagesTable;
import com.obvato.commissioningServiceLib.constant.db.messages.QuickMessagesTable;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageDirection;
import com.obvato.commissioningServiceLib.entity.message.MessageRequest;
import com.obvato.commissioningServiceLib.entity.message.MessageStatus;
import com.obvato.commissioningServiceLib.entity.message.MessageStatusChange;
import com.obvato.commissioningServiceLib.entity.message.QuickMessage;
import com.obvato.commissioningServiceLib.entity.message.QuickMessages;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for Message db operations.
 */
public class MessageDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   *
   * @param context The application context
   */
  public MessageDao(Context context) {
    this.context = context;
  }

  /**
   * Get the quick messages.
   *
   * @return QuickMessages list.
   */
  public QuickMessages getQuickMessages() {
    QuickMessages result = new QuickMessages();

    List<QuickMessage> messagesList = new ArrayList<>();

    Cursor cursor =
        context.getContentResolver().query(
            ObvatoContract.CONTENT_URI_PILOT_QUICK_MESSAGES,
            QuickMessagesTable.ALL_KEYS, null, null, "id ASC");

    while (cursor.moveToNext()) {
      QuickMessage quickMessage = ContentProviderUtil.toQuickMessage(cursor);

      if (quickMessage != null) {
        messagesList.add(quickMessage);
      }
    }

    cursor.close();

    result.setMessages(messagesList);

    return result;
  }

  /**
   * Get the non-deleted Messages of a person or unit.
   *
   * @return Messages list, or null when neither person nor unit is given.
   */
  public List<Message> getMessages(Long personId, Long unitId) {
    List<Message> messagesList = new ArrayList<>();

    // With neither person nor unit there is no scope to filter on, so null is returned instead of
    // an empty list.
    if (personId == null && unitId == null) {
      messagesList = null;
    } else {
      String where;
      String[] whereArgs;
      if (personId != null) {
        // Messages of the person, or unit messages without a person
        where = "status != ? AND (person = ? OR (person ISNULL AND unit = ? ))";

        // Bind order must follow the placeholders: status, person, then unit; unitId may be null
        // and is then bound as the text "null".
        whereArgs = new String[] {String.valueOf(MessageStatus.DELETED.ordinal()), String.valueOf(personId),
                String.valueOf(unitId)};
      } else {
        where = "status != ? AND unit = ? AND person ISNULL";
        whereArgs = new String[] {String.valueOf(MessageStatus.DELETED.ordinal()),
                String.valueOf(unitId)};
      }
      // Oldest first, so the list reads in creation order.
      String sort = "creationDate ASC";
      Cursor cursor =
          context.getContentResolver().query(
              ObvatoContract.CONTENT_URI_PILOT_MESSAGES,
              MessagesTable.ALL_KEYS, where, whereArgs, sort);

      while (cursor.moveToNext()) {
        Message message = ContentProviderUtil.toMessage(cursor);

        // Rows the mapper turns into null are skipped rather than added.
        if (message != null) {
          messagesList.add(message);
        }
      }

      cursor.close();
    }

    return messagesList;
  }

  /**
   * Get the IDs of unread incoming Messages of a person or unit.
   *
   * @return List of unread Message IDs, or null when neither person nor unit is given.
   */
  public List<Long> getNewMessageIds(Long personId, Long unitId) {
    List<Long> messagesList = new ArrayList<>();

    if (personId == null && unitId == null) {
      messagesList = null;
    } else {
      String where;
      String[] whereArgs;
      if (personId != null) {
        // Messages of the person, or unit messages without a person
        where = "direction = ? AND status = ? AND (person = ? OR (person ISNULL AND unit = ? ))";

        whereArgs = new String[]{String.valueOf(MessageDirection.SERVER_TO_CLIENT.ordinal()),
                String.valueOf(MessageStatus.UNREAD.ordinal()), String.valueOf(personId),
                String.valueOf(unitId)};
      } else {
        where = "direction = ? AND status = ? AND unit = ? AND person ISNULL";
        whereArgs = new String[]{String.valueOf(MessageDirection.SERVER_TO_CLIENT.ordinal()),
                String.valueOf(MessageStatus.UNREAD.ordinal()),
                String.valueOf(unitId)};
      }
      String sort = "creationDate ASC";
      Cursor cursor =
              context.getContentResolver().query(
                      ObvatoContract.CONTENT_URI_PILOT_MESSAGES,
                      new String[]{"id"}, where, whereArgs, sort);

      while (cursor.moveToNext()) {
        // Only the id column was requested, so it is read directly instead of mapping a full
        // Message.
        long msg_id = cursor.getLong(cursor.getColumnIndex("id"));
        messagesList.add(msg_id);
      }

      cursor.close();
    }

    return messagesList;
  }

  /**
   * Get message status changes list by messageId.
   *
   * @param messageId The message id
   * @return message status changes list.
   */
  public List<MessageStatusChange> getMessageStatusChangesByMessageId(Long messageId) {
    List<MessageStatusChange> result = new ArrayList<>();

    if (messageId != null) {
      String where = "messageId = ?";
      String[] whereArgs = {String.valueOf(messageId)};
      String sort = "timestamp ASC";
      Cursor cursor =
          context.getContentResolver().query(
              ObvatoContract.CONTENT_URI_PILOT_MESSAGES_STATUS_CHANGES, MessageStatusChangeTable.ALL_KEYS, where,
              whereArgs, sort);


      while (cursor.moveToNext()) {
        MessageStatusChange statusChange = ContentProviderUtil.toMessageStatusChange(cursor);

        if (statusChange != null) {
          result.add(statusChange);
        }
      }

      cursor.close();
    } else {
      // A null messageId returns null, unlike the other list lookups which return an empty list.
      result = null;
    }

    return result;
  }

  /**
   * Fetch an message status change by id.
   *
   * @param id The message status change id
   * @return The fetched message status change
   */
  public MessageStatusChange getMessageStatusChange(Long id) {
    MessageStatusChange result = null;

    if (id != null) {
      Uri messageUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_MESSAGE_STATUS_CHANGE_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver().query(messageUri, MessageStatusChangeTable.ALL_KEYS, null, null, null);

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toMessageStatusChange(cursor);
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Inserts a new message status change and returns the id.
   *
   * @param messageStatusChange The messageStatusChange to save
   * @return The id of the message status change
   */
  public Long insertMessageStatusChange(MessageStatusChange messageStatusChange) {
    Long resultId = null;

    if (messageStatusChange != null) {
      ContentValues cv = ContentProviderUtil.toValues(messageStatusChange);

      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_MESSAGES_STATUS_CHANGES, cv);

      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Inserts a new message and returns the id.
   *
   * @param message The message to save
   * @return The id of the message
   */
  public Long insertMessage(Message message) {
    Long resultId = null;

    if (message != null) {
      ContentValues cv = ContentProviderUtil.toValues(message);

      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_MESSAGES, cv);

      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Saves changes of an existing message.
   */
  public void updateMessage(Message message) {
    if (message != null){
      // The message must already carry its id; a null id becomes the path segment "null".
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_MESSAGE_ID,
              String.valueOf(message.getId()));

      context.getContentResolver().update(uri,  ContentProviderUtil.toValues(message), null, null);
    }
  }

  /**
   * Delete a message.
   *
   * @param id The message id
   */
  public void deleteMessage(Long id) {
    if (id != null) {
        Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_MESSAGE_ID,
            String.valueOf(id));

        context.getContentResolver().delete(uriDelete, null, null);
    }
  }

  /**
   * Get a message by its server-side id.
   *
   * @param id message server id
   * @return Message, if exists.
   */
  public Message getMessageWithServerId(Long id) {
    Message result = null;

    if (id != null) {
      // Lookup by the server-assigned id, not the local row id; if several rows share it, the
      // oldest by creation date wins.
      String where = "serverId = ?";
      String[] whereArgs = {String.valueOf(id)};
      String sort = "creationDate ASC";
      Cursor cursor =
              context.getContentResolver().query(
                      ObvatoContract.CONTENT_URI_PILOT_MESSAGES,
                      MessagesTable.ALL_KEYS, where, whereArgs, sort);

      if (cursor.moveToNext()) {
        Message message = ContentProviderUtil.toMessage(cursor);

        if (message != null) {
          result = message;
        }
      }

      cursor.close();
    } else {
      result = null;
    }

    return result;
  }

  /**
   * Fetch an message by client-side id.
   *
   * @param id The message id
   * @return The fetched message
   */
  public Message getMessage(Long id) {
    Message result = null;

    if (id != null) {
      Uri messageUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_MESSAGE_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver().query(messageUri, MessagesTable.ALL_KEYS, null, null, null);

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toMessage(cursor);
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Delete all predefined messages.
   */
  public void deleteAllQuickMessages() {
    // Passing no selection removes every quick message row.
    context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PILOT_QUICK_MESSAGES, null, null);
  }

  /**
   * Save list of quick messages in db.
   *
   * @param quickMessages The quick messages to save
   */
  public void insertQuickMessages(QuickMessages quickMessages) {
    if (quickMessages != null) {
      List<QuickMessage> messages = quickMessages.getMessages();

      // Each message is inserted with its own provider call, so a failure part way leaves the
      // earlier ones stored.
      if (messages != null && !messages.isEmpty()) {
        for (QuickMessage message : messages) {
          ContentValues cv = ContentProviderUtil.toValues(message);
          context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_QUICK_MESSAGES, cv);
        }
      }
    }
  }

  /**
   * Inserts a new Message request and returns the id.
   *
   * @param messageRequest The MessageRequest to save
   * @return The id of the MessageRequest
   */
  public Long insertMessageRequest(MessageRequest messageRequest) {
    Long resultId = null;

    if (messageRequest != null) {
      ContentValues cv = ContentProviderUtil.toValues(messageRequest);

      Uri uri =
          context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_MESSAGE_REQUESTS, cv);

      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Fetch a message request by id.
   *
   * @param id The message request id
   * @return The fetched message request
   */
  public MessageRequest getMessageRequest(Long id) {
    MessageRequest result = null;

    if (id != null) {
      Uri messageUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_MESSAGE_REQUEST_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver()
          .query(messageUri, MessageRequestTable.ALL_KEYS, null, null, null);

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toMessageRequest(cursor);
      }

      cursor.close();
    }

    return result;
  }

}
