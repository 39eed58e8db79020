package com.obvato.commissioningService.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obvato.commissioningService.R;

import java.util.List;

/**
 * Responsible for showing all configured quick messages in a list view.
 *
 */
public class QuickMessageAdapter extends ArrayAdapter<String> {

  /**
   * Context.
   */
  private final Context context;

  /**
   * Quick messages to be set in the list.
   */
  private final List<String> quickMessages;

  /**
   * The QuickMessageAdapter class constructor.
   *
   * @param context the context.
   * @param resource the resource.
   * @param objects the set of (quick)messages.
   */
  public QuickMessageAdapter(final Context context, final int resource,
      final List<String> objects) {
    super(context, resource, objects);

    this.context = context;
    quickMessages = objects;
  }

  /*
   * (non-Javadoc)
   * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    // Each call inflates a new row and ignores convertView, so rows are never reused.
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Inflate the row view.
    View rowView = inflater.inflate(R.layout.list_item_quick_message, parent, false);

    TextView tv = (TextView) rowView.findViewById(R.id.list_item_quick_message_text);

    // A layout without the text view still gives a row, only without text.
    if (tv != null) {
      tv.setText(quickMessages.get(position));
    }

    return rowView;
  }
}
