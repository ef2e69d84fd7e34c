/*
 * Turns the cumulative hardware step count into increments, adds each to the step total in the t4
 * table, and pushes the new total to the home page. The listener is a lazily created singleton
 * whose lastReading persists between events, so the same object must stay registered for the
 * differences to make sense.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.ui.HomeFragment;

import com.zennolia.bzdd.MainActivity;

/**
 * Counts the day's steps: TYPE_STEP_COUNTER reports the steps since the device started, so each
 * reading adds its difference to the one before to t4.n4 and shows the new count on the home page
 * with the distance, calories and time through HomeFragment.showStepStats. HomeFragment registers it
 * and root registers it again on resume; root also resets t4.n4 when the date changes.
 */
public class StepSensorListener implements SensorEventListener {
    public static StepSensorListener listener;
    public SensorManager sensorManager;
    public Sensor stepSensor;
    /** The sensor's previous reading; null until the first one after start. */
    public Float lastReading;

    public static StepSensorListener getInstance() {
        if (listener == null) {
            listener = new StepSensorListener();
        }
        return listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            return;
        }
        float reading = event.values[0];
        // The first reading only sets the base; a smaller one means the device restarted.
        if (lastReading == null || reading < lastReading) {
            lastReading = reading;
            return;
        }
        // Example: readings of 1200 and then 1215 give added 15; the int cast drops any fraction.
        int added = (int) (reading - lastReading);
        lastReading = reading;
        // Equal readings would only write the same total back, so they stop here.
        if (added == 0) {
            return;
        }
        // Reads the first t4 row's stepCount and adds the difference; that column must hold a
        // decimal integer for parseInt.
        int steps = Integer.parseInt(MainActivity.database.queryRecords("t4").get(0).stepCount) + added;
        MainActivity.database.updateField("t4", "n4", String.valueOf(steps));

        HomeFragment home = HomeFragment.instance;
        // The new total is saved before this check, so it is kept even when there is no home page
        // to show it.
        if (home == null || home.stepsText == null) {
            return;
        }
        home.stepsText.setText(String.valueOf(steps));
        home.showStepStats();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
