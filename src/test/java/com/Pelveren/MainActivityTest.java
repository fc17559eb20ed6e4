/*
 * Robolectric tests of MainActivity. Each test builds the activity against a shadow barometer,
 * drives it with fake sensor events, clicks, touches and fired alarms, then checks the screen,
 * shared preferences, scheduled alarms and the static series. MainActivity keeps series and a
 * private inGraph flag in statics, so resetStatics puts them back before every test. Sensor events
 * reach only a listener that the activity registered during setup, so launch must come before
 * read.
 */
package com.Pelveren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.hardware.*;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import java.lang.reflect.Field;
import java.util.*;

import org.achartengine.model.TimeSeries;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	/**
	 * Shadows let tests add sensors, push events to registered listeners and inspect or fire
	 * scheduled alarms.
	 */
	private final ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	private final Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);

	@Before
	public void resetStatics() throws Exception {
		// A fresh empty series, so points from an earlier test don't count in getItemCount checks.
		MainActivity.series = new TimeSeries("Baro Pressure");
		// inGraph is private, so it is set through reflection; passing null as the target works
		// because the field is static.
		Field inGraph = MainActivity.class.getDeclaredField("inGraph");
		inGraph.setAccessible(true);
		inGraph.set(null, false);
	}

	private ActivityController<MainActivity> launch() {
		// Adding the barometer before setup is what lets the activity find one;
		// withoutBarometerErrorDialogOkFinishes skips this and gets the error dialog.
		sensors.addSensor(barometer);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int page(MainActivity activity) {
		return ((ViewSwitcher) activity.findViewById(R.id.switcher)).getDisplayedChild();
	}

	private void read(float hPa) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(barometer, new float[] {hPa}).build());
	}

	//the receiver reads the sensor after the alarm
	private void tickAndRead(float hPa) throws Exception {
		// Precondition: an alarm must be scheduled (Start clicked), or peekNextScheduledAlarm
		// gives null and this throws; idling the looper lets the receiver run before the reading
		// is sent.
		alarms.peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		read(hPa);
	}

	/**
	 * Gives what the view returned for the up event; dx is the horizontal distance, negative to
	 * the left, with y fixed at 5.
	 */
	private static boolean swipe(View view, float dx) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 5, 0));
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200 + dx, 5, 0));
	}

	@Test
	public void launchShowsReadingPageWithBanner() {
		MainActivity activity = launch().get();
		assertEquals(0, page(activity));
		assertEquals("Ad", text(activity, R.id.adView));
		assertTrue(activity.findViewById(R.id.startRecordBtn).isShown());
	}

	@Test
	public void withoutBarometerErrorDialogOkFinishes() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry your phone doesnt support this program!", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void readingShowsTwoDecimalsAndKeepsRawValue() {
		ActivityController<MainActivity> controller = launch();
		// Pause must unregister the listener; resume registers it again, so the read below still
		// arrives.
		assertFalse(sensors.hasListener(controller.pause().get()));
		MainActivity activity = controller.resume().get();
		read(1013.256f);
		// 1013.256 is shown rounded to 1013.26, while currentValue keeps the unrounded float.
		assertEquals("1013.26 hPa", text(activity, R.id.text));
		assertEquals(1013.256f, MainActivity.currentValue, 0);
	}

	@Test
	public void startSetsFifteenMinuteAlarmAndSecondClickCancels() {
		ActivityController<MainActivity> controller = launch();
		controller.get().findViewById(R.id.startRecordBtn).performClick();
		// 900000 ms is fifteen minutes; starting also sets the noCrash flag.
		assertEquals(900000, alarms.peekNextScheduledAlarm().getIntervalMs());
		assertTrue(prefs.getBoolean("noCrash", false));
		// A new activity instance must still show Recording, and its click must cancel the alarm
		// the first instance set.
		MainActivity activity = controller.recreate().get();
		assertEquals("Recording", text(activity, R.id.startRecordBtn));
		activity.findViewById(R.id.startRecordBtn).performClick();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals("Start", text(activity, R.id.startRecordBtn));
	}

	@Test
	public void alarmTickStoresHourAndAddsPoint() throws Exception {
		launch().get().findViewById(R.id.startRecordBtn).performClick();
		tickAndRead(1009.5f);
		// Calendar.HOUR is the 12-hour field (0 to 11), so the stored key for 1 pm equals that for
		// 1 am.
		int hour = Calendar.getInstance().get(Calendar.HOUR);
		assertEquals("1009.5", prefs.getString(String.valueOf(hour), null));
		assertEquals(1, MainActivity.series.getItemCount());
		assertEquals(hour, MainActivity.series.getX(0), 0);
		assertEquals(1009.5, MainActivity.series.getY(0), 0);
	}

	@Test
	public void swipeOverHundredPixelsSwitchesPagesAndRecreateKeepsPage() {
		ActivityController<MainActivity> controller = launch();
		// A 100-pixel drag is too short, so the event is reported unhandled; 150 switches to the
		// graph, and the page survives recreate.
		assertFalse(swipe(controller.get().findViewById(R.id.mainLin), -100));
		assertEquals(0, page(controller.get()));
		assertTrue(swipe(controller.get().findViewById(R.id.mainLin), -150));
		assertEquals(1, page(controller.recreate().get()));
		// The chart view, graphLin's first child, takes the swipe back to page 0.
		assertTrue(swipe(((ViewGroup) controller.get().findViewById(R.id.graphLin)).getChildAt(0), 150));
		assertEquals(0, page(controller.get()));
	}

	@Test
	public void graphPageDrawsTheTickedSeries() throws Exception {
		MainActivity activity = launch().get();
		activity.findViewById(R.id.startRecordBtn).performClick();
		tickAndRead(1010f);
		tickAndRead(1012f);
		// A rightward swipe of 150 also leads from the reading page to the graph.
		swipe(activity.findViewById(R.id.mainLin), 150);
		assertEquals(1, page(activity));
		List<String> texts = new ArrayList<String>();
		((ViewGroup) activity.findViewById(R.id.graphLin)).getChildAt(0).draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		assertTrue(texts.containsAll(List.of("Barometric Averages", "Baro Pressure", "Hours", "1010.0", "1012.0")));
	}

	@Test
	public void restoreAfterCrashRefillsGraphAndRecords() {
		// A run that ended while recording: noCrash is still true and two hour keys hold readings,
		// which launch should plot as (3, 1012.5) and (7, 1009.75) in x order.
		prefs.edit().putBoolean("noCrash", true).putString("3", "1012.5").putString("7", "1009.75").commit();
		MainActivity activity = launch().get();
		assertEquals(2, MainActivity.series.getItemCount());
		assertEquals(3, MainActivity.series.getX(0), 0);
		assertEquals(1009.75, MainActivity.series.getY(1), 0);
		assertEquals("Recording", text(activity, R.id.startRecordBtn));
		assertEquals(900000, alarms.peekNextScheduledAlarm().getIntervalMs());
	}

	@Test
	public void destroyRemovesNoCrash() {
		ActivityController<MainActivity> controller = launch();
		controller.get().findViewById(R.id.startRecordBtn).performClick();
		// Destroy must remove noCrash, the flag that the restore in
		// restoreAfterCrashRefillsGraphAndRecords relies on.
		controller.destroy();
		assertFalse(prefs.contains("noCrash"));
	}
}
