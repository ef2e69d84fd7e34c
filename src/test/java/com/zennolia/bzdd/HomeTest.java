package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bakul.fhsj.R;

import app.net.ConfigItem;
import app.ui.HomeFragment;

import host.AppHost;
import host.AppTestBase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: steps, step-goal rewards, bubble coins, welfare video, update, shortcuts. */
public class HomeTest extends AppTestBase {

    @Test
    public void stepCounterAddsStepsAndResumeResetsOnANewDay() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        shadowSensors.addSensor(counter);
        root screen = startApp();
        HomeFragment home = HomeFragment.instance;

        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{1000f}).build());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{3000f}).build());
        System.out.println("TEXTS " + AppHost.visibleTexts(home.getView()));
        assertEquals("2000", stepsInDb());
        assertEquals("2000", home.stepsText.getText().toString());
        assertEquals("1.30", home.distanceText.getText().toString());
        assertEquals("74.00", home.calorieText.getText().toString());

        MainActivity.database.updateField("t4", "n3", "19990101");
        ActivityController.of(screen).pause().resume();
        AppHost.settle(1200);
        assertEquals("0", stepsInDb());
        assertEquals("0", home.stepsText.getText().toString());
    }

    private static String stepsInDb() {
        return ((ConfigItem) MainActivity.database.queryRecords("t4").get(0)).stepCount;
    }
}
