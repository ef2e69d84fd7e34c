/*
 * Detects shakes from accelerometer readings and calls the target activity's performShake when the
 * motion is fast enough. Samples are thinned to at most one per 50 ms, and each kept sample is
 * compared with the previous one stored in the last* fields.
 */
package app.net;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.ui.YaoqianshuListener;

import com.zennolia.bzdd.yaoqianshu;

/**
 * Listens to the accelerometer and registers itself as soon as it is constructed.
 */
public class ShakeDetector implements SensorEventListener {
    public Context context;
    public ShakeCallback onShakeListener;
    public float lastX = 0;
    public float lastY = 0;
    public float lastZ = 0;
    /**
     * Starts at 0, so the first event sees a huge elapsed time, scores near zero and only sets the
     * baseline.
     */
    public long lastTime = 0;
    public Sensor sensor;
    public SensorManager sensorManager;

    public interface ShakeCallback {
    }

    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - lastTime;
        if (elapsed >= 50) {
            lastTime = currentTimeMillis;
            float[] values = sensorEvent.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            float deltaXYSquared = ((x - lastX) * (x - lastX)) + ((y - lastY) * (y - lastY));
            float deltaZSquared = (z - lastZ) * (z - lastZ);
            lastX = x;
            lastY = y;
            lastZ = z;
            // Distance moved divided by elapsed milliseconds, times 10000, must reach 5000, which
            // is at least 0.5 units per ms. Example: a change of 25 over 50 ms gives 25 / 50 *
            // 10000 = 5000 and triggers.
            if (Math.sqrt(deltaXYSquared + deltaZSquared) / elapsed * 10000.0d >= 5000.0d) {
                // onShakeListener must hold a YaoqianshuListener, or this cast throws. yaoqianshu
                // sets it right after constructing this detector.
                yaoqianshu target = ((YaoqianshuListener) onShakeListener).activity;
                target.performShake();
            }
        }
    }

    public ShakeDetector(Context context) {
        this.context = context;
        registerSensor();
    }

    public void registerSensor() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager != null) {
            this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // With no sensor service or no accelerometer, nothing is registered and onSensorChanged
        // never fires.
        if (this.sensor != null) {
            this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }
}
