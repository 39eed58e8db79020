package com.obvato.commissioningService.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.entity.GridItem;
import com.obvato.commissioningServiceLib.util.StringUtils;

import java.util.List;

/**
 * GridButtonAdapter is a generic adapter that can handle grid buttons with labels and counters.
 *
 */
public class GridButtonAdapter extends ArrayAdapter<GridItem> {

  /**
   * The activity.
   */
  private Activity context;

  /**
   * List of grid items.
   */
  private List<GridItem> list;

  /**
   * Shared preferences holding the private mode setting.
   */
  private SharedPreferences sharedPref;

  /**
   * Constructor.
   *
   * @param context the activity.
   * @param list the grid items.
   */
  public GridButtonAdapter(final Activity context, final List<GridItem> list) {
    // The same list object is passed to ArrayAdapter and kept in list, so both always see the same
    // items.
    super(context, R.layout.service_gridview_item, list);

    this.context = context;
    this.list = list;

    // Read from the application context so the private mode setting is shared with the rest of the
    // app.
    this.sharedPref =
        PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
  }

  /*
   * (non-Javadoc)
   * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    View view = convertView;
    // Only a newly inflated view gets a ViewHolder; recycled views keep the one stored in their
    // tag.
    if (convertView == null) {
      view = context.getLayoutInflater().inflate(R.layout.service_gridview_item, null);

      // Create a ViewHolder and store references to the child views
      ViewHolder viewHolder = new ViewHolder();
      viewHolder.title = (TextView) view.findViewById(R.id.gridview_item_title);
      viewHolder.icon = (ImageView) view.findViewById(R.id.gridview_item_icon);
      viewHolder.counter = (TextView) view.findViewById(R.id.gridview_item_counter);
      view.setTag(viewHolder);
    }

    ViewHolder holder = (ViewHolder) view.getTag();
    holder.title.setText(getString(list.get(position).getLabel()));
    // The icon is set on every call because recycled views still hold the icon of their previous
    // item.
    holder.icon.setImageResource(getIcon(list.get(position).getLabel(), list.get(position).isFlag()));

    // A null counter hides the counter view; a non-empty value string is shown instead of the
    // number.
    if (list.get(position).getCounter() != null) {
      String value;
      if (!StringUtils.isEmptyString(list.get(position).getValue(), false)) {
        value = list.get(position).getValue();
      } else {
        value = String.valueOf(list.get(position).getCounter());
      }
      holder.counter.setText(value);
      holder.counter.setVisibility(TextView.VISIBLE);
    } else {
      holder.counter.setVisibility(TextView.GONE);
    }

    return view;
  }

  /**
   * Get the grid item list.
   *
   * @return the list of grid items.
   */
  public List<GridItem> getList() {
    return list;
  }

  /**
   * Send back the string value for an item.
   *
   * @param label the resource name to find string by.
   * @return the correct string label.
   */
  private String getString(final String label) {
    // The label is a string resource name; getIdentifier returns 0 if there is none, and getString
    // then throws.
    int stringId = context.getResources().getIdentifier(label, "string", context.getPackageName());

    return context.getResources().getString(stringId);
  }

  /**
   * Get the icon resource value.
   *
   * @param label the resource name to find icon by.
   * @param flag optional flag for icon (used to add '_download')
   * @return the icon.
   */
  private int getIcon(final String label, final boolean flag) {
    // Drawable names are "gi_" plus the label, e.g. "privacy" with private mode on gives
    // "gi_privacy_on".
    String iconLabel = "gi_" + label;

    switch (label) {

      case "privacy":
        // Use suffix "_on" or "_off" depending on the private mode setting
        boolean mode =
            sharedPref.getBoolean("PRIVATE_MODE", ObvatoServiceApplication.getContext()
              .getResources().getBoolean(R.bool.set_private_mode_default));
        iconLabel += mode ? "_on" : "_off";
        break;

      case "info":
        // Use the "gi_info_download" icon when the flag is set
        if (flag) {
          iconLabel += "_download";
        }
        break;
    }
    int iconId =
        context.getResources().getIdentifier(iconLabel, "drawable", context.getPackageName());

    // getIdentifier returns 0 when the name has no drawable, so gi_default is used instead.
    if (iconId <= 0) {
      iconId = R.drawable.gi_default;
    }

    return iconId;
  }

  /**
   * Structure of grid item.
   *
   */
  static class ViewHolder {
    protected TextView title;
    protected ImageView icon;
    protected TextView counter;
  }
}
