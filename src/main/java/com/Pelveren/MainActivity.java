package com.Pelveren;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Main screen: shows the live pressure, switches between reading and graph pages on horizontal
 * swipes, and starts or stops the 15-minute sampling alarm.
 */
public class MainActivity extends Activity implements SensorEventListener, View.OnTouchListener {
	static final int MIN_DISTANCE = 100;
	/**
	 * Last pressure reading in hPa, static so HourAlarmReceiver can read it; stays 0 until the
	 * first sensor event.
	 */
	public static float currentValue;
	private static boolean inGraph =false;
	//line chart data
	private XYSeries mCurrentSeries;
	/**
	 * Static so HourAlarmReceiver can add points and the data outlives a recreated activity; x is
	 * the hour, y the pressure.
	 */
	public static TimeSeries series = new TimeSeries("Baro Pressure");
	//base class for graph
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer(40);
	private XYSeriesRenderer mCurrentRenderer;
	//used to display the graph
	private GraphicalView mChartView;
	//sensor manager
	private SensorManager manager;
	//sensor
	private Sensor sensor;
	//alarm manager
	private AlarmManager alarmManager;
	//Map that stores the hours & values
	public HashMap<Byte,Float> hoursAndValues = new HashMap<Byte,Float>();
	
	/**
	 * Removing noCrash here means only a process that ends without onDestroy, after the record
	 * button was pressed, leaves the flag for onCreate.
	 */
	@Override
	public void onDestroy(){
		//remove flag that signals if the application didn't close normally
		PreferenceManager.getDefaultSharedPreferences(this).edit().remove("noCrash").commit();
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	    // Look up the AdView as a resource and load a request.
	    AdView adview = findViewById(R.id.adView);
	    adview.loadAd(new AdRequest());
	    //getting the sensor manager
		manager = (SensorManager)getSystemService(SENSOR_SERVICE);
		//getting the sensor
		sensor = manager.getDefaultSensor(Sensor.TYPE_PRESSURE);
		//checking if there is a sensor
		if(sensor == null){
			new AlertDialog.Builder(this).setMessage("Sorry your phone doesnt support this program!")
			.setTitle("Error")
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					finish();
				}
			}).show();
		}
		// inGraph is static, so it outlives the activity; a new switcher starts on its first child
		// and is advanced to match.
		if(inGraph)
			((ViewSwitcher)findViewById(R.id.switcher)).showNext();
	    findViewById(R.id.mainLin).setOnTouchListener(this);
		//getting the button to add it's listeners
		findViewById(R.id.startRecordBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//signal that the program did not finish properly, kinda optimistic... but hey, you never know 
				PreferenceManager.getDefaultSharedPreferences(MainActivity.this)
				.edit().putBoolean("noCrash",true).commit();
				manager.getSensorList(Sensor.TYPE_ALL);
				//getting the Alarm Manager
				alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
				//getting the pending intent to start the background activity needed
				//in this case a receiver is used to trigger the creation of the graph data
		    	Button startStopBtn = findViewById(R.id.startRecordBtn);
		    	//wrapping an intent in a PendingIntent, used for START
		    	PendingIntent pi = PendingIntent.getBroadcast(MainActivity.this, 0, new Intent(MainActivity.this,HourAlarmReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
		    	//used for STOP
		    	if(((String)startStopBtn.getText()).contentEquals("Recording"))
		    		alarmManager.cancel(pi);
		    	else 
					//setting the alarm to trigger the receiver every 15 minutes(900000(ms))
					alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, pi);
		    	// The label is the only record of the alarm state: "Recording" means it is set, so
		    	// the next click cancels it.
		    	startStopBtn.setText(((String)startStopBtn.getText()).contentEquals("Recording")?"Start":"Recording");
			}
		});
		//check if there is any stored data from a crash
		if(PreferenceManager
				.getDefaultSharedPreferences(this).contains("noCrash"))
		{
			//getting data could be prone to bugs
			Map<String,?> allPrefs = PreferenceManager
					.getDefaultSharedPreferences(this).getAll();
			for(Map.Entry<String,?> item : allPrefs.entrySet()){
				// Every other stored key must parse as a byte-range hour and hold a String value,
				// or parsing throws.
				if(!item.getKey().contentEquals("noCrash"))
					hoursAndValues.put(Byte.parseByte(item.getKey()), Float.parseFloat(((String)item.getValue())));
			}
			for(Map.Entry<Byte,Float> hour : hoursAndValues.entrySet())
				series.add(hour.getKey(), hour.getValue());
			//enabling the alarm receiver
			findViewById(R.id.startRecordBtn).performClick();
			//remove the stored data
			PreferenceManager
			.getDefaultSharedPreferences(this).edit().remove("noCrash");
		}			
		//setting up the renderer of the graph
		mRenderer.setGridColor(Color.GRAY);
		mRenderer.setShowGrid(true);
		//adding the data series to the graph
		mDataset.addSeries(MainActivity.series);
		mCurrentSeries =MainActivity.series;
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setScale(40);
		mRenderer.setZoomButtonsVisible(true);
		mRenderer.setZoomRate(1.1f);
		mRenderer.setXLabels(20);
		mRenderer.setYLabels(10);
		mRenderer.setPointSize(7);
		mRenderer.setYTitle("Barometric Pressure");
		mRenderer.setAxisTitleTextSize(18);
		// Overridden below, where only x-axis panning is enabled.
		mRenderer.setPanEnabled(false, false);
		mRenderer.setAxesColor(Color.GRAY);
		mRenderer.setLegendTextSize(20);
		mRenderer.setChartTitle("Barometric Averages");
		mRenderer.setChartTitleTextSize(20);
		mRenderer.setXTitle("Hours");
		// enable the x-axis panning
		mRenderer.setPanEnabled(true, false);
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setChartValuesSpacing(4);
		r.setPointStyle(PointStyle.DIAMOND);
		r.setFillPoints(true);
		r.setColor(Color.CYAN);
		mRenderer.addSeriesRenderer(r);
		// create the chart view only once
        if (mChartView == null) {	       
	        mChartView = ChartFactory.getLineChartView(this, mDataset, mRenderer);
	        // Same listener as the main layout, so swipes on the graph page switch back too.
	        mChartView.setOnTouchListener(this);
	        ((LinearLayout) findViewById(R.id.graphLin)).addView(mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	public void onResume() {
		// Readings arrive only once resumed; each one updates the label and currentValue.
		manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		super.onResume();
	}

	@Override
	public void onPause() {
		manager.unregisterListener(this);
		super.onPause();
	}
	
	public static void callBackGetData() {
	}

	float downX=0 ,downY=0 ,upX=0 ,upY=0;
	
	/**
	 * A ViewSwitcher has two children, so showNext toggles pages whichever way the swipe goes;
	 * inGraph follows the toggle.
	 */
	public void onLeftToRightSwipe(){
		((ViewSwitcher)findViewById(R.id.switcher)).showNext();
		inGraph = !inGraph;
	}
	
	public void onRightToLeftSwipe(){
		((ViewSwitcher)findViewById(R.id.switcher)).showNext();
		inGraph = !inGraph;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			 // Returning true on down is needed to receive the matching up event.
			 case MotionEvent.ACTION_DOWN: {
		         downX = event.getX();
		         downY = event.getY();
		         return true;
		        }
		        case MotionEvent.ACTION_UP: {
		            upX = event.getX();
		            upY = event.getY();

		            // deltaX is down minus up: down at 300 and up at 150 gives 150, which exceeds
		            // MIN_DISTANCE and counts as right-to-left; vertical travel is ignored.
		            float deltaX = downX - upX;

		            // swipe horizontal?
		            if(Math.abs(deltaX) > MIN_DISTANCE){
		                // left or right
		                if(deltaX < 0) { this.onLeftToRightSwipe(); return true; }
		                if(deltaX > 0) { this.onRightToLeftSwipe(); return true; }
		            }
		            else
		                return false; // We don't consume the event
		        }
		        default:
		        	return false;
			}	
	}

	/**
	 * The shown value is rounded to two decimals: 1013.256 becomes 101325.6, rint gives 101326,
	 * then 1013.26; currentValue keeps the unrounded reading.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		//displaying the value in the text view
		((TextView)findViewById(R.id.text)).setText(String.valueOf((Math.rint(event.values[0] * 100) / 100))+" hPa");
		//storing the current value
		MainActivity.currentValue = event.values[0];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
