package com.Pelveren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

//Receiver that is used by the alarm manager to trigger the addition of points to the graph
public class HourAlarmReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		//storing in the shared preferences the current hour and the barometeric pressure
		//done to avoid data loss if the application crashes or the application is closed
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		// Keyed by the 12-hour clock hour (0 to 11), so the four 15-minute alarms in one hour, and
		// that hour twelve hours later, all overwrite one entry.
		editor.putString(String.valueOf(Calendar.getInstance().get(Calendar.HOUR)), String.valueOf(MainActivity.currentValue)).commit();
		MainActivity.series.add(Calendar.getInstance().get(Calendar.HOUR),MainActivity.currentValue);
	}
}
