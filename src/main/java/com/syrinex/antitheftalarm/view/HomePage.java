/*
 * Main screen that wires the activation button, the charger and movement toggles, and the settings
 * and share buttons to listener objects that each receive this activity. It shows a non-cancelable
 * EULA dialog until EulaAgreed is set, starts a LocationFinder request plus network location
 * updates, and forces the smsAlert preference on. Banner and interstitial ads load only when a
 * network is available. startBlinking and stopBlinking show or hide the activated indicator, and
 * onResume hides it whenever neither mode is active.
 */
package com.syrinex.antitheftalarm.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syrinex.antitheftalarm.R;
import com.syrinex.antitheftalarm.AppConstants;
import com.syrinex.antitheftalarm.adapter.LocationCallback;
import com.syrinex.antitheftalarm.adapter.LocationFinder;
import com.syrinex.antitheftalarm.util.AlarmController;
import com.syrinex.antitheftalarm.util.HelpDialog;

import java.util.Locale;

/**
 * The home page of the application
 */
public class HomePage extends Activity {

	private ImageView activateButton;
	/**
	 * Public so the listener classes that receive this activity can read and write the same
	 * preferences.
	 */
	public SharedPreferences preferences;
	private ImageView blinkImage1;
	private ImageView blinkImage2;
	private ImageView blinkImage3;
	private ImageView blinkImage4;
	private ImageView activatedImage;
	Dialog eulaDialog;
	private Geocoder geocoder;
	private Button shareButton;
	private Button settingsButton;
	Intent launchIntent;
	private AdView adView;	
	private InterstitialAd interstitialAd;
	ToggleButton movementToggle, chargerToggle;	
	LocationFinder locationFinder;
	/**
	 * Passed to LocationFinder.requestLocation in onCreate; both listeners hold this activity.
	 */
	public LocationCallback locationCallback = new HomePageLocationHandler(this);
	LocationListener locationListener = new HomeLocationListener(this);

	/**
	 * Non-cancelable, so the user must answer: Yes goes to PasswordChangeDialogListener and No
	 * goes to DismissDialogListener.
	 */
	final void showSelectPasswordDialog() {
		AlertDialog.Builder passwordDialog = new AlertDialog.Builder(HomePage.this);
		passwordDialog.setMessage("Please select the password first").setCancelable(false).setNegativeButton("No", new DismissDialogListener(this))
				.setPositiveButton("Yes", new PasswordChangeDialogListener(this));
		passwordDialog.create().show();
	}

	final void startBlinking() {
		activatedImage.setVisibility(View.VISIBLE);
		blinkImage1.setVisibility(View.VISIBLE);
		blinkImage2.setVisibility(View.VISIBLE);
		blinkImage3.setVisibility(View.VISIBLE);
		blinkImage4.setVisibility(View.VISIBLE);
		// One Animation instance is shared by all four images so they fade in step; each cycle
		// lasts 700 ms and repeats until it is cleared.
		Animation anim = AnimationUtils.loadAnimation(HomePage.this, android.R.anim.fade_in);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(700);
		blinkImage1.startAnimation(anim);
		blinkImage2.startAnimation(anim);
		blinkImage3.startAnimation(anim);
		blinkImage4.startAnimation(anim);
	}

	final void stopBlinking() {
		activatedImage.setVisibility(View.INVISIBLE);
		// Animations are cleared before the views are hidden; otherwise the infinitely repeating
		// animation would keep running on them.
		blinkImage1.clearAnimation();
		blinkImage2.clearAnimation();
		blinkImage3.clearAnimation();
		blinkImage4.clearAnimation();
		blinkImage1.setVisibility(View.INVISIBLE);
		blinkImage2.setVisibility(View.INVISIBLE);
		blinkImage3.setVisibility(View.INVISIBLE);
		blinkImage4.setVisibility(View.INVISIBLE);
	}

	public void handleBack(){
		// A loaded interstitial is shown instead of finishing. With no network the interstitial is
		// null, so back simply finishes.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}else{
			finish();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			handleBack();	        	
			// Returning true swallows the back key so the default finish never runs; every other
			// key is passed on normally.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreennew);
		locationFinder=new LocationFinder();
		locationFinder.requestLocation(HomePage.this, locationCallback);
		geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
		blinkImage1 = (ImageView) findViewById(R.id.imageView3);
		blinkImage2 = (ImageView) findViewById(R.id.imageView4);
		blinkImage3 = (ImageView) findViewById(R.id.imageView5);
		blinkImage4 = (ImageView) findViewById(R.id.imageView6);
		activatedImage = (ImageView) findViewById(R.id.btn_activated);
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// A minimum time and distance of 0 request every update the network provider delivers.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		preferences = getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Written on every creation, so smsAlert is always true once this screen has opened.
		editor.putBoolean("smsAlert", true);
		editor.commit();
		shareButton = (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new HomePageActionListener(this));
		// The EULA dialog is rebuilt on each creation until EulaAgreed is true;
		// setCancelable(false) stops back from closing it without a choice.
		if (!preferences.getBoolean("EulaAgreed", false)) {
			eulaDialog = new Dialog(this);
			eulaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			eulaDialog.setContentView(R.layout.eula_dialog);
			eulaDialog.setCancelable(false);
			Button agreeButton = (Button) eulaDialog.findViewById(R.id.agree);
			Button cancelButton = (Button) eulaDialog.findViewById(R.id.cancel);
			TextView text = (TextView) eulaDialog.findViewById(R.id.text);
			text.setText(AlarmController.readEula(getBaseContext()));
			agreeButton.setOnClickListener(new EulaAgreeListener(this));
			cancelButton.setOnClickListener(new EulaDeclineListener(this));
			eulaDialog.show();
		}
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.adLayout);
		// Ad views are created only when a network is available; otherwise adView stays null,
		// which the lifecycle methods below check for.
		if (AlarmController.isNetworkConnected(HomePage.this)) {
			linearLayout.setVisibility(View.VISIBLE);
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			linearLayout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();		
			adView.loadAd(adRequest);
			// Create the interstitial.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			// Begin loading your interstitial.
			interstitialAd.loadAd(adRequest);			
			// Set the AdListener.
			interstitialAd.setAdListener(new HomePageAdListener(this));
		} else {
			linearLayout.setVisibility(View.INVISIBLE);
		}
		movementToggle = (ToggleButton) findViewById(R.id.btn_activate_motion_alarm);
		chargerToggle = (ToggleButton) findViewById(R.id.btn_activate_charger_alarm);
		settingsButton = (Button) findViewById(R.id.btn_settings);
		activateButton = (ImageView) findViewById(R.id.btn_activate);

		activateButton.setOnClickListener(new ActivateButtonListener(this));
		chargerToggle.setOnClickListener(new ChargerToggleListener(this));
		movementToggle.setOnClickListener(new MovementToggleListener(this));
		settingsButton.setOnClickListener(new SettingsButtonListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the help item has an action, but every item is reported as handled.
		switch (item.getItemId()) {			
		case R.id.help:
			new HelpDialog(HomePage.this).show();
			break;
		}
		return true;
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {		
		SharedPreferences sp = getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
		boolean chargerModeActive = sp.getBoolean("ChargerModeActive", false);								
		boolean movementModeActive = sp.getBoolean("MovementModeActive", false);
		// ChargerOn tells the charger toggle whether a charger is plugged in now (sticky broadcast).
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		sp.edit().putBoolean("ChargerOn", battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0).commit();
		// When either mode is active the indicator is left as it is. Otherwise it is hidden, for
		// example after PasswordPattern clears both flags and returns here.
		if (!movementModeActive && !chargerModeActive) {
			stopBlinking();
		}
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

}
