package com.obvato.commissioningService.helper.message;

import android.content.Context;

import com.obvato.commissioningServiceLib.dao.MessageDao;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageDirection;
import com.obvato.commissioningServiceLib.entity.message.MessageRequest;
import com.obvato.commissioningServiceLib.entity.message.MessageResponse;
import com.obvato.commissioningServiceLib.entity.message.MessageStatus;
import com.obvato.commissioningServiceLib.entity.message.MessageStatusChange;
import com.obvato.commissioningServiceLib.entity.message.MessageType;
import com.obvato.commissioningServiceLib.entity.message.QuickMessage;
import com.obvato.commissioningServiceLib.entity.message.QuickMessages;
import com.obvato.gateway.entity.message.Direction;
import com.obvato.gateway.entity.message.MessageDto;
import com.obvato.gateway.entity.message.MessageRequestDto;
import com.obvato.gateway.entity.message.MessageResponseDto;
import com.obvato.gateway.entity.message.MessageStatusChangeDto;
import com.obvato.gateway.entity.message.MessageStatusDto;
import com.obvato.gateway.entity.message.MessageTypeDto;
import com.obvato.gateway.entity.message.QuickMessagesDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversion utility to convert between Message-DTOs and Message-Entities.
 */
public class MessageDtoConverter {

  /**
   * Message DAO for retrieving message ids.
   */
  private MessageDao messageDao;

  /**
   * Person DAO for retrieving person ids.
   */
  private PersonDao personDao;

  /**
   * Constructor.
   * 
   * @param context The Android application context.
   */
  public MessageDtoConverter(Context context) {
    // Both DAOs are built from the given context once and reused by every conversion that looks up
    // ids.
    this.messageDao = new MessageDao(context);
    this.personDao = new PersonDao(context);
  }

  /**
   * Convert message status.
   * 
   * @param messageStatus The {@link MessageStatus} instance.
   * @return the respective {@link MessageStatusDto} object matching messageStatus.
   */
  public MessageStatusDto convertToMessageStatusDto(MessageStatus messageStatus) {

    MessageStatusDto result = null;

    // A null status maps to null rather than to the default case. Only non-null values the switch
    // does not list fall back.
    if (messageStatus != null) {
      switch (messageStatus) {
        case SENDING:
          result = MessageStatusDto.SENDING;
          break;
        case DELETED:
          result = MessageStatusDto.DELETED;
          break;
        case READ:
          result = MessageStatusDto.READ;
          break;
        case UNREAD:
          result = MessageStatusDto.UNREAD;
          break;
        // Any status value not listed above is sent as SENDING. The reverse conversion falls back
        // to UNREAD instead, so an unlisted value does not round-trip to the same default.
        default:
          result = MessageStatusDto.SENDING;
          break;
      }
    }

    return result;

  }

  /**
   * Convert message status.
   * 
   * @param messageStatusDto The {@link MessageStatusDto} instance.
   * @return the respective {@link MessageStatus} object matching messageStatusDto.
   */
  public MessageStatus convertToMessageStatus(MessageStatusDto messageStatusDto) {

    MessageStatus result = null;

    // A null DTO status maps to null, not to UNREAD.
    if (messageStatusDto != null) {
      switch (messageStatusDto) {
        case SENDING:
          result = MessageStatus.SENDING;
          break;
        case DELETED:
          result = MessageStatus.DELETED;
          break;
        case READ:
          result = MessageStatus.READ;
          break;
        case UNREAD:
          result = MessageStatus.UNREAD;
          break;
        // Any DTO status not listed above is read as UNREAD. This differs from the SENDING
        // fallback in convertToMessageStatusDto.
        default:
          result = MessageStatus.UNREAD;
          break;
      }
    }

    return result;

  }

  /**
   * Convert message type.
   * 
   * @param messageType The {@link MessageType} instance.
   * @return the respective {@link MessageTypeDto} object matching messageType.
   */
  public MessageTypeDto convertToMessageTypeDto(MessageType messageType) {

    MessageTypeDto result = null;

    // A null type stays null. Only unlisted non-null types fall back to MESSAGE_NORMAL.
    if (messageType != null) {
      switch (messageType) {
        case MESSAGE_NORMAL:
          result = MessageTypeDto.MESSAGE_NORMAL;
          break;
        case MESSAGE_POPUP:
          result = MessageTypeDto.MESSAGE_POPUP;
          break;
        default:
          result = MessageTypeDto.MESSAGE_NORMAL;
          break;
      }
    }

    return result;

  }

  /**
   * Convert message type.
   * 
   * @param messageTypeDto The {@link MessageTypeDto} instance.
   * @return the respective {@link MessageType} object matching messageTypeDto.
   */
  public MessageType convertToMessageType(MessageTypeDto messageTypeDto) {

    MessageType result = null;

    // A null DTO type stays null. Unlisted non-null values become MESSAGE_NORMAL.
    if (messageTypeDto != null) {
      switch (messageTypeDto) {
        case MESSAGE_NORMAL:
          result = MessageType.MESSAGE_NORMAL;
          break;
        case MESSAGE_POPUP:
          result = MessageType.MESSAGE_POPUP;
          break;
        default:
          result = MessageType.MESSAGE_NORMAL;
          break;
      }
    }

    return result;

  }

  /**
   * Convert message direction.
   * 
   * @param messageDirection The {@link MessageDirection} instance.
   * @return the respective {@link Direction} object matching messageDirection.
   */
  public Direction convertToDirection(MessageDirection messageDirection) {

    Direction result = null;

    // A null direction stays null. An unlisted value is treated as CLIENT_TO_SERVER.
    if (messageDirection != null) {
      switch (messageDirection) {
        case CLIENT_TO_SERVER:
          result = Direction.CLIENT_TO_SERVER;
          break;
        case SERVER_TO_CLIENT:
          result = Direction.SERVER_TO_CLIENT;
          break;
        default:
          result = Direction.CLIENT_TO_SERVER;
          break;
      }
    }

    return result;

  }

  /**
   * Convert message direction.
   * 
   * @param direction The {@link Direction} instance.
   * @return the respective {@link MessageDirection} object matching direction.
   */
  public MessageDirection convertToMessageDirection(Direction direction) {

    MessageDirection result = null;

    // A null DTO direction stays null. An unlisted value is treated as CLIENT_TO_SERVER.
    if (direction != null) {
      switch (direction) {
        case CLIENT_TO_SERVER:
          result = MessageDirection.CLIENT_TO_SERVER;
          break;
        case SERVER_TO_CLIENT:
          result = MessageDirection.SERVER_TO_CLIENT;
          break;
        default:
          result = MessageDirection.CLIENT_TO_SERVER;
          break;
      }
    }

    return result;

  }

  /**
   * Convert message.
   * 
   * @param message The {@link Message} instance.
   * @return the respective {@link MessageDto} object matching message.
   */
  public MessageDto convertToMessageDto(Message message) {

    MessageDto messageDto = null;

    if (message != null) {

      messageDto = new MessageDto();
      messageDto.setContent(message.getContent());
      messageDto.setCreationDate(message.getCreationDate());
      messageDto.setDirection(this.convertToDirection(message.getDirection()));
      // The DTO id is the message's server id, not the entity's own local id.
      messageDto.setId(message.getServerId());
      messageDto.setStatus(this.convertToMessageStatusDto(message.getStatus()));
      messageDto.setType(this.convertToMessageTypeDto(message.getType()));
      messageDto.setLongitude(message.getLongitude());
      messageDto.setLatitude(message.getLatitude());
      messageDto.setOdometer(message.getOdometer());
      // The person id is translated through PersonDao into the other id form used on the DTO side.
      // The reverse step in convertToMessage uses getPersonId.
      messageDto.setPersonId(this.personDao.getPersonObvatoId(message.getPersonId()));
      messageDto.setUnitId(message.getUnitId());
    }

    return messageDto;

  }

  /**
   * Convert message.
   * 
   * @param messageDto The {@link MessageDto} instance.
   * @return the respective {@link Message} object matching messageDto.
   */
  public Message convertToMessage(MessageDto messageDto) {

    Message message = null;

    if (messageDto != null) {

      message = new Message();
      message.setContent(messageDto.getContent());
      message.setCreationDate(messageDto.getCreationDate());
      message.setDirection(this.convertToMessageDirection(messageDto.getDirection()));
      // The DTO id is stored as the server id on the entity, which is the counterpart of
      // convertToMessageDto.
      message.setServerId(messageDto.getId());
      message.setStatus(this.convertToMessageStatus(messageDto.getStatus()));
      message.setType(this.convertToMessageType(messageDto.getType()));
      message.setLongitude(messageDto.getLongitude());
      message.setLatitude(messageDto.getLatitude());
      message.setOdometer(messageDto.getOdometer());
      // The DTO person id is translated back to the local person id through PersonDao.
      message.setPersonId(this.personDao.getPersonId(messageDto.getPersonId()));
      message.setUnitId(messageDto.getUnitId());

    }

    return message;

  }

  /**
   * Convert quick messages.
   * 
   * @param quickMessages The {@link QuickMessages} instance.
   * @return the respective {@link QuickMessagesDto} object matching quickMessages.
   */
  public QuickMessagesDto convertToQuickMessageDto(QuickMessages quickMessages) {

    QuickMessagesDto quickMessagesDto = null;

    if (quickMessages != null) {
      quickMessagesDto = new QuickMessagesDto();

      // When the entity list is null, the DTO list is left unset rather than set to an empty list.
      // An empty entity list yields an empty DTO list.
      if (quickMessages.getMessages() != null) {
        List<String> quickMessagesList = new ArrayList<String>();

        // Each quick message is reduced to its text. Order and duplicates are kept, and any other
        // QuickMessage fields are not carried over.
        for (QuickMessage quickMessage : quickMessages.getMessages()) {
          quickMessagesList.add(quickMessage.getMessage());
        }

        quickMessagesDto.setQuickMessages(quickMessagesList);
      }
    }

    return quickMessagesDto;

  }

  /**
   * Convert quick messages.
   * 
   * @param quickMessageDto The {@link QuickMessagesDto} instance.
   * @return the respective {@link QuickMessages} object matching quickMessageDto.
   */
  public QuickMessages convertToQuickMessages(QuickMessagesDto quickMessageDto) {

    QuickMessages quickMessages = null;

    if (quickMessageDto != null) {
      quickMessages = new QuickMessages();

      // A null string list leaves the entity list unset. Each string, including a null one,
      // becomes its own QuickMessage in the same order.
      if (quickMessageDto.getQuickMessages() != null) {
        List<QuickMessage> quickMessageList = new ArrayList<QuickMessage>();

        for (String quickMessageString : quickMessageDto.getQuickMessages()) {
          QuickMessage quickMessage = new QuickMessage();
          quickMessage.setMessage(quickMessageString);

          quickMessageList.add(quickMessage);
        }

        quickMessages.setMessages(quickMessageList);
      }

    }

    return quickMessages;

  }

  /**
   * Convert message status change.
   * 
   * @param messageStatusChange The {@link MessageStatusChange} instance.
   * @return the respective {@link MessageStatusChangeDto} object matching messageStatusChange.
   */
  public MessageStatusChangeDto convertToMessageStatusChangeDto(
      MessageStatusChange messageStatusChange) {

    MessageStatusChangeDto messageStatusChangeDto = null;

    if (messageStatusChange != null) {
      messageStatusChangeDto = new MessageStatusChangeDto();
      messageStatusChangeDto.setStatus(this.convertToMessageStatusDto(messageStatusChange
          .getStatus()));
      // The entity holds a local message id, which is translated to the server id for the DTO. If
      // no local message is found, the DTO message id is null.
      messageStatusChangeDto
          .setMessageId(this.getMessageServerId(messageStatusChange.getMessageId()));
      messageStatusChangeDto.setTimestamp(messageStatusChange.getTimestamp());
      messageStatusChangeDto.setLongitude(messageStatusChange.getLongitude());
      messageStatusChangeDto.setLatitude(messageStatusChange.getLatitude());
      messageStatusChangeDto.setOdometer(messageStatusChange.getOdometer());
      messageStatusChangeDto.setPersonId(this.personDao.getPersonObvatoId(messageStatusChange
          .getPersonId()));
      messageStatusChangeDto.setUnitId(messageStatusChange.getUnitId());
    }

    return messageStatusChangeDto;

  }

  /**
   * Convert message status change.
   * 
   * @param messageStatusChangeDto The {@link MessageStatusChangeDto} instance.
   * @return the respective {@link MessageStatusChange} object matching messageStatusChangeDto.
   */
  public MessageStatusChange convertToMessageStatusChange(
      MessageStatusChangeDto messageStatusChangeDto) {

    MessageStatusChange messageStatusChange = null;

    if (messageStatusChangeDto != null) {
      messageStatusChange = new MessageStatusChange();
      messageStatusChange.setStatus(this.convertToMessageStatus(messageStatusChangeDto.getStatus()));
      // The reverse of the step in convertToMessageStatusChangeDto: the DTO's server id is turned
      // back into a local message id. The result is null or 0 when no stored message matches,
      // depending on the overload chosen.
      messageStatusChange.setMessageId(this.getMessageId(messageStatusChangeDto.getMessageId()));
      messageStatusChange.setTimestamp(messageStatusChangeDto.getTimestamp());
      messageStatusChange.setLongitude(messageStatusChangeDto.getLongitude());
      messageStatusChange.setLatitude(messageStatusChangeDto.getLatitude());
      messageStatusChange.setOdometer(messageStatusChangeDto.getOdometer());
      messageStatusChange.setPersonId(this.personDao.getPersonId(messageStatusChangeDto
          .getPersonId()));
      messageStatusChange.setUnitId(messageStatusChangeDto.getUnitId());
    }

    return messageStatusChange;

  }

  /**
   * Convert message request.
   * 
   * @param messageRequest The {@link MessageRequest} instance.
   * @return the respective {@link MessageRequestDto} object matching messageRequest.
   */
  public MessageRequestDto convertToMessageRequestDto(MessageRequest messageRequest) {

    MessageRequestDto messageRequestDto = null;

    if (messageRequest != null) {

      messageRequestDto = new MessageRequestDto();
      // The request fields are copied as they are, with no id translation, unlike messages and
      // status changes.
      messageRequestDto.setMessageId(messageRequest.getMessageId());
      messageRequestDto.setAmount(messageRequest.getAmount());
      messageRequestDto.setStart(messageRequest.getStart());
      messageRequestDto.setStop(messageRequest.getStop());

    }

    return messageRequestDto;

  }

  /**
   * Convert message request.
   * 
   * @param messageRequestDto The {@link MessageRequestDto} instance.
   * @return the respective {@link MessageRequest} object matching messageRequestDto.
   */
  public MessageRequest convertToMessageRequest(MessageRequestDto messageRequestDto) {

    MessageRequest messageRequest = null;

    if (messageRequestDto != null) {

      messageRequest = new MessageRequest();
      messageRequest.setMessageId(messageRequestDto.getMessageId());
      messageRequest.setAmount(messageRequestDto.getAmount());
      messageRequest.setStart(messageRequestDto.getStart());
      messageRequest.setStop(messageRequestDto.getStop());

    }

    return messageRequest;

  }

  /**
   * Convert message response.
   * 
   * @param messageResponse The {@link MessageResponse} instance.
   * @return the respective {@link MessageResponseDto} object matching messageResponse.
   */
  public MessageResponseDto convertToMessageResponseDto(MessageResponse messageResponse) {

    MessageResponseDto messageResponseDto = null;

    if (messageResponse != null) {

      messageResponseDto = new MessageResponseDto();
      List<Message> messages = messageResponse.getMessages();

      // A null message list leaves the DTO list unset. A non-null list always yields a list, even
      // when it is empty.
      if (messages != null) {

        List<MessageDto> messageDtos = new ArrayList<>();

        for (Message message : messages) {
          MessageDto messageDto = this.convertToMessageDto(message);

          // Null elements convert to null and are skipped, so the output list can be shorter than
          // the input.
          if (messageDto != null) {
            messageDtos.add(messageDto);
          }
        }

        messageResponseDto.setMessages(messageDtos);

      }

    }

    return messageResponseDto;

  }

  /**
   * Convert message response.
   * 
   * @param messageResponseDto The {@link MessageResponseDto} instance.
   * @return the respective {@link MessageResponse} object matching messageResponseDto.
   */
  public MessageResponse convertToMessageResponse(MessageResponseDto messageResponseDto) {

    MessageResponse messageResponse = null;

    if (messageResponseDto != null) {

      messageResponse = new MessageResponse();
      List<MessageDto> messageDtos = messageResponseDto.getMessages();

      if (messageDtos != null) {

        List<Message> messages = new ArrayList<>();

        for (MessageDto messageDto : messageDtos) {
          Message message = this.convertToMessage(messageDto);

          // Null DTO elements are skipped, so the entity list can be shorter than the DTO list.
          if (message != null) {
            messages.add(message);
          }
        }

        messageResponse.setMessages(messages);

      }

    }

    return messageResponse;

  }

  /**
   * Get the message id for a message's server id.
   * 
   * @param messageServerId The message server id.
   * @return the message id.
   */
  public Long getMessageId(Long messageServerId) {

    // A null server id, or one with no stored message, returns null.
    if (messageServerId != null) {
      Message messageEntity = this.messageDao.getMessageWithServerId(messageServerId);

      if (messageEntity != null) {
        return messageEntity.getId();
      }
    }

    return null;

  }

  /**
   * Get the message id for a message's server id.
   * 
   * @param messageServerId The message server id.
   * @return the message id.
   */
  public long getMessageId(long messageServerId) {

    // The primitive overload returns 0 when no stored message has this server id, so callers must
    // treat 0 as "not found".
    Message messageEntity = this.messageDao.getMessageWithServerId(messageServerId);

    return messageEntity != null ? messageEntity.getId() : 0;
  }

  /**
   * Get the message server id for a message id.
   * 
   * @param messageId The message id.
   * @return the message server id.
   */
  public Long getMessageServerId(Long messageId) {

    // A null id, or one with no stored message, returns null.
    if (messageId != null) {
      Message messageEntity = this.messageDao.getMessage(messageId);

      if (messageEntity != null) {
        return messageEntity.getServerId();
      }
    }

    return null;

  }

  /**
   * Get the message server id for a message id.
   * 
   * @param messageId The message id.
   * @return the message server id.
   */
  public Long getMessageServerId(long messageId) {

    // Unlike the primitive getMessageId, this returns null rather than 0 when no stored message is
    // found.
    Message messageEntity = this.messageDao.getMessage(messageId);

    return messageEntity != null ? messageEntity.getServerId() : null;
  }

}
