/*
 * Feeds each comma-separated pressure in the hpa system property to MainActivity as a fake
 * barometer event. After each one it prints the reading text, with the record button's label in
 * brackets. The barometer is added to the shadow SensorManager before the activity is set up, so
 * setup finds a sensor and registers the listener that the events reach.
 */
package com.Pelveren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

// The start (see README): prints what the screen shows after each pressure of -Dhpa.
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() {
		Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(barometer);
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no -Dhpa, getProperty gives null and split throws NullPointerException.
		for (String hPa : System.getProperty("hpa").split(",")) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(barometer, new float[] {Float.parseFloat(hPa)}).build());
			System.out.println(((TextView) activity.findViewById(R.id.text)).getText() + "  [" + ((TextView) activity.findViewById(R.id.startRecordBtn)).getText() + "]");
		}
	}
}
