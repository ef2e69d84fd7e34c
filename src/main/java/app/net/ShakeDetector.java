package app.net;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.ui.YaoqianshuListener;

import com.zennolia.bzdd.yaoqianshu;

/**
 * Listens to sensor type 1, the accelerometer, and registers itself as soon as it is constructed.
 */
public class ShakeDetector implements SensorEventListener {
    public Context context;
    public ShakeCallback onShakeListener;
    public float lastX = 0;
    public float lastY = 0;
    public float lastZ = 0;
    public long lastTime = 0;
    public Sensor sensor;
    public SensorManager sensorManager;

    public interface ShakeCallback {
    }

    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis - lastTime;
        // Readings that arrive less than 50 ms after the last accepted one are dropped without
        // updating the stored axes.
        if (j >= 50) {
            lastTime = currentTimeMillis;
            float[] fArr = sensorEvent.values;
            float f = fArr[0];
            float f2 = fArr[1];
            float f3 = fArr[2];
            float f4 = ((f - lastX) * (f - lastX)) + ((f2 - lastY) * (f2 - lastY));
            float f5 = (f3 - lastZ) * (f3 - lastZ);
            lastX = f;
            lastY = f2;
            lastZ = f3;
            // The change in axis values per millisecond is scaled by 10000. For example, a change
            // of 25 over 50 ms gives 25 / 50 * 10000 = 5000, which triggers.
            if (Math.sqrt((double) (f4 + f5)) / j * 10000.0d >= 5000.0d) {
                // onShakeListener must hold a YaoqianshuListener, or this cast throws. yaoqianshu
                // sets it right after constructing this detector.
                yaoqianshu target = ((YaoqianshuListener) onShakeListener).activity;
                yaoqianshu current = yaoqianshu.instance;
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
            this.sensor = this.sensorManager.getDefaultSensor(1);
        }
        if (this.sensor != null) {
            // A rate of 1 is SENSOR_DELAY_GAME.
            this.sensorManager.registerListener(this, this.sensor, 1);
        }
    }
}
