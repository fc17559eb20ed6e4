package com.Pelveren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import java.util.Calendar;

//Receiver that is used by the alarm manager to trigger the addition of points to the graph
public class HourAlarmReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(final Context context, Intent intent) {
		//a fresh reading: currentValue is 0 in a new process and stale while the activity is paused
		final SensorManager manager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		final PendingResult result = goAsync();
		manager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				manager.unregisterListener(this);
				MainActivity.currentValue = event.values[0];
				//storing in the shared preferences the current hour and the barometeric pressure
				//done to avoid data loss if the application crashes or the application is closed
				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(context).edit();
				// Keyed by the 12-hour clock hour (0 to 11), so the four 15-minute alarms in one hour, and
				// that hour twelve hours later, all overwrite one entry.
				editor.putString(String.valueOf(Calendar.getInstance().get(Calendar.HOUR)), String.valueOf(MainActivity.currentValue)).commit();
				MainActivity.series.add(Calendar.getInstance().get(Calendar.HOUR),MainActivity.currentValue);
				result.finish();
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		}, manager.getDefaultSensor(Sensor.TYPE_PRESSURE), SensorManager.SENSOR_DELAY_NORMAL);
	}
}
