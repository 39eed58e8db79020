package com.obvato.commissioningService.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obvato.commissioningService.R;
import com.obvato.commissioningServiceLib.entity.sensors.TemperatureReading;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Responsible for showing all temperature readings (data) in a list view.
 * 
 */
public class TemperatureReadingsAdapter extends ArrayAdapter<TemperatureReading> {

  /**
   * Context.
   */
  private final Context context;

  /**
   * Temperature readings to be set in the list.
   */
  private final List<TemperatureReading> temperatureReadings;

  /**
   * The TemperatureReadingsAdapter class constructor.
   * 
   * @param context the context
   * @param resource the resource
   * @param objects the temperature readings
   */
  public TemperatureReadingsAdapter(final Context context, final int resource,
      final List<TemperatureReading> objects) {
    super(context, resource, objects);

    this.context = context;
    temperatureReadings = objects;
  }

  /*
   * (non-Javadoc)
   * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Get the temperature reading.
    TemperatureReading temperatureReading = temperatureReadings.get(position);

    // Inflate the row view.
    View rowView =
        inflater.inflate(R.layout.list_item_temperature_reading, parent, false);

    // Set the reading value.
    TextView tempReading = (TextView) rowView.findViewById(R.id.temperature_reading);
    if (tempReading != null) {
      // One decimal with a degree Celsius suffix, e.g. 21.456 gives "21.5 °C"; the decimal
      // separator follows the default locale.
      tempReading.setText(String.format("%.1f", temperatureReading.getReading()) + " \u00B0C");
    }

    // Set the sensor.
    TextView tempSensor = (TextView) rowView.findViewById(R.id.temperature_name);
    if (tempSensor != null) {
      tempSensor.setText(temperatureReading.getSensor());
    }

    TextView tempTimestamp = (TextView) rowView.findViewById(R.id.temperature_timestamp);
    // A reading without a time leaves the timestamp view as inflated.
    if (tempTimestamp != null && temperatureReading.getTimeIndicator() != null) {
      // Today shows only the time, e.g. "14:05"; earlier days add the date, e.g. "14:05 (03 Mar
      // 21)".
      if (DateUtils.isToday(temperatureReading.getTimeIndicator().getTime())) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        tempTimestamp.setText(format.format(temperatureReading.getTimeIndicator()));
      } else {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm (dd MMM yy)");
        tempTimestamp.setText(format.format(temperatureReading.getTimeIndicator()));
      }
    }

    return rowView;
  }
}
