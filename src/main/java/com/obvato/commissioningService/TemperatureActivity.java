/*
 * Shows the latest temperature sensor readings in a list and keeps them current. Each refresh
 * shows an updating label and asks the Communicator for sensor data. The answer arrives later as a
 * broadcast whose data replaces the list contents and hides the label. The broadcast receiver and
 * an observer on association changes are registered in onResume and removed in onPause, so updates
 * only reach the activity while it is in the foreground. The adapter is bound once in onCreate to
 * one list object, and later refreshes change that list in place.
 */
package com.obvato.commissioningService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obvato.commissioningService.adapter.TemperatureReadingsAdapter;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.activity.HeaderActivity;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.sensors.TemperatureReading;
import com.obvato.commissioningServiceLib.entity.sensors.TemperatureSensorsData;

import java.util.ArrayList;

public class TemperatureActivity extends HeaderActivity
{
    // latest temperature readings
    private ArrayList<TemperatureReading> temperatureReadings;

    private TemperatureReadingsAdapter adapter;

    private BroadcastReceiver temperatureUpdateReceiver = new TemperatureUpdateReceiver();

    // the observer to handle association changes
    private AssociationObserver associationObserver;

    // the list with temperature readings
    private ListView temperatureListView;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.temperature_activity);

        // refresh display of header
        refreshHeader();

        setHeaderClickHandlers();

        // The no-argument Handler uses the looper of the thread running onCreate, which is the
        // main thread, so onChange callbacks are delivered there.
        associationObserver = new AssociationObserver(new Handler());

        Button refresh = findViewById(R.id.button_refresh);

        if (refresh != null)
        {
            refresh.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    refreshData();
                }
            });
        }

        // This list is never reassigned because the adapter keeps this exact reference; assigning
        // a new list would leave the adapter showing the old one.
        temperatureReadings = new ArrayList<>();
        temperatureListView = findViewById(R.id.temperaturesList);
        adapter = new TemperatureReadingsAdapter(this, 0, temperatureReadings);

        temperatureListView.setAdapter(adapter);
    }

    private void refreshData()
    {
        // make sure to show 'updating data' label
        showUpdatingLabel(true);

        // No reply is awaited here. The label stays visible until TemperatureUpdateReceiver gets
        // the reading broadcast, so if no broadcast comes, it stays shown.
        Communicator.getInstance().sendTemperatureSensorRequest();
    }



    /**
     * The visibility change is posted through runOnUiThread, so this can be called from the
     * receiver or the observer regardless of the calling thread.
     */
    private void showUpdatingLabel(final boolean show)
    {
        // Make sure we do this on the ui thread
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                TextView updating = (TextView) findViewById(R.id.text_updating);
                if (updating != null)
                {
                    updating.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
    }


    /**
     * Registers the temperatureUpdateReceiver and AssociationObserver
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // Registered here and unregistered in onPause, so each resume/pause pair adds and removes
        // it exactly once.
        registerReceiver(temperatureUpdateReceiver, new IntentFilter("com.obvato.TEMPERATURE_READING_UPDATE"));

        // setup observer for detecting changes to association state
        getContentResolver().registerContentObserver(ObvatoContract.CONTENT_URI_ASSOCIATION_CHANGE, true,
                associationObserver);

        // refresh when resuming activity
        refreshData();
    }

    /**
     * Unregisters the temperatureUpdateReceiver and unregisters the AssociationObserver
     */
    @Override
    protected void onPause()
    {
        unregisterReceiver(temperatureUpdateReceiver);

        if (associationObserver != null)
        {
            getContentResolver().unregisterContentObserver(associationObserver);
        }

        super.onPause();
    }

    class AssociationObserver extends ContentObserver
    {
        public AssociationObserver(Handler handler)
        {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange)
        {
            // The older one-argument callback forwards with a null Uri, so both callback forms end
            // in refreshData; the Uri is not used.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri)
        {
            // Registered with descendants enabled, so a change to any URI under the association
            // URI triggers a new sensor request.
            refreshData();
        }
    }

    private class TemperatureUpdateReceiver extends BroadcastReceiver
    {

        /**
         * Gets the current temperature sensor data and populates the temperatureReadings with each temperature reading.
         * It then notifies the adapter, which populates the listView.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // make sure to hide 'updating data' label
            showUpdatingLabel(false);

            // The label is hidden before this check, so a broadcast without data still ends the
            // updating state, and the previous readings stay on screen.
            TemperatureSensorsData data = (TemperatureSensorsData) intent
                    .getSerializableExtra("temperatureSensorsData");

            if (data != null && data.getSensorReadings() != null)
            {
                // Old readings are dropped only when new ones arrived. The adapter is notified
                // once, after the list has been refilled.
                temperatureReadings.clear();

                for (TemperatureReading temperatureReading : data.getSensorReadings())
                {
                    temperatureReadings.add(temperatureReading);
                }

                adapter.notifyDataSetChanged();
            }
        }
    }
}
