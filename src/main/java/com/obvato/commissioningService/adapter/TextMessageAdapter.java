package com.obvato.commissioningService.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvato.commissioningService.R;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageDirection;
import com.obvato.commissioningServiceLib.entity.message.MessageStatus;

import java.util.Date;
import java.util.List;

/**
 * The TextMessageAdapter class is responsible for showing all text messages in a list view.
 * 
 */
public class TextMessageAdapter extends ArrayAdapter<Message> {

  /**
   * The context.
   */
  private final Context context;

  /**
   * The message objects to be set in the list.
   */
  private final List<Message> messages;

  /**
   * The TextMessageAdapter class constructor.
   * 
   * @param context the context.
   * @param resource the resource.
   * @param objects the set of messages.
   */
  public TextMessageAdapter(final Context context, final int resource, final List<Message> objects) {
    super(context, resource, objects);

    this.context = context;
    this.messages = objects;
  }

  /*
   * (non-Javadoc)
   * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Get the text message.
    Message message = messages.get(position);

    View rowView = null;
    if (message != null) {

      // getDirection is called without a null check, so every message here needs a direction.
      if (message.getDirection().equals(MessageDirection.SERVER_TO_CLIENT)) {
        // Inflate the row view.
        rowView = inflater.inflate(R.layout.list_item_in_message, parent, false);
      } else {
        // Inflate the row view.
        rowView = inflater.inflate(R.layout.list_item_out_message, parent, false);

        // Check if and which status logo or read check we need to show.
        ImageView imageViewCheckReceived =
            (ImageView) rowView.findViewById(R.id.list_item_message_check_received);

        // While sending neither check is shown; an unread message shows the received check and any
        // later status shows the read check.
        if (imageViewCheckReceived != null && message.getStatus() != null
            && !message.getStatus().equals(MessageStatus.SENDING)) {
          ImageView imageViewCheckRead =
              (ImageView) rowView.findViewById(R.id.list_item_message_check_read);

          if (imageViewCheckRead != null) {
            if (!message.getStatus().equals(MessageStatus.UNREAD)) {
              imageViewCheckRead.setVisibility(View.VISIBLE);
            } else {
              imageViewCheckReceived.setVisibility(View.VISIBLE);
            }
          }
        }
      }

      // The message text.
      TextView textViewMessage = (TextView) rowView.findViewById(R.id.list_item_message_text);

      // The timestamp.
      TextView textViewTimestamp =
          (TextView) rowView.findViewById(R.id.list_item_message_timestamp);

      // The "NEW" text on top of a list item
      TextView textViewNew = (TextView) rowView.findViewById(R.id.list_item_new);

      if (textViewMessage != null) {
        textViewMessage.setText(message.getContent());
      }

      if (textViewTimestamp != null) {
        Date d = message.getCreationDate();

        if (d != null) {
          String timeStr;
          // Today shows only the time, this year adds day and month, older dates add the year as
          // well.
          if (DateUtils.isToday(d.getTime())) {
            timeStr = DateFormat.format("kk:mm", d).toString();
          } else {
            if (isThisYear(d)) {
              timeStr = DateFormat.format("dd MMM - kk:mm", d).toString();
            } else {
              timeStr = DateFormat.format("dd MMM yyyy - kk:mm", d).toString();
            }
          }

          textViewTimestamp.setText(timeStr);
        }
      }

      if (textViewNew != null && message.getStatus() != null && message.getDirection() != null
          && message.getStatus().equals(MessageStatus.UNREAD)
          && message.getDirection().equals(MessageDirection.SERVER_TO_CLIENT)) {

        // Only the unread received message at the top of an unread run gets "NEW": the nearest
        // non-null earlier message must be sent or already read.
        if (position > 0) {
          // Look at the nearest previous message to find out if we need to show the "NEW" label
          for (int i = position - 1; i >= 0; i--) {
            Message prevMessage = messages.get(i);

            if (prevMessage != null) {
              if (prevMessage.getDirection() != null
                  && (prevMessage.getDirection().equals(MessageDirection.CLIENT_TO_SERVER) ||
                      (prevMessage.getDirection().equals(MessageDirection.SERVER_TO_CLIENT) &&
                        prevMessage.getStatus() != null &&
                      !prevMessage.getStatus().equals(MessageStatus.UNREAD)))) {

                // Previous message was sent or already read, make top label "NEW" visible
                textViewNew.setVisibility(View.VISIBLE);
              }

              // Stop looking any further
              return rowView;
            }
          }
        } else if (position == 0) {
          // This is the top received message, make top label "NEW" visible
          textViewNew.setVisibility(View.VISIBLE);
        }
      }
    }

    return rowView;
  }

  /**
   * Get whether the date is from this year.
   * 
   * @param date the date.
   * @return <code>true</code> if the date is from this year; <code>false</code> otherwise.
   */
  private boolean isThisYear(final Date date) {
    // A null date counts as not this year.
    boolean result = false;

    if (date != null) {
      // The same Time object is reused: the year of the date is saved before it is set to now.
      Time time = new Time();
      time.set(date.getTime());
      int thenYear = time.year;

      time.set(System.currentTimeMillis());

      result = thenYear == time.year;
    }

    return result;
  }
}
