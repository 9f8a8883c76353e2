/*
 * Static helpers for the alarm: start and stop sound and vibration, check connectivity, read the
 * EULA text, open a store page and text the saved alert to stored numbers. startAlarm and
 * stopAlarm share the static audioManager and vibrator and mirror their state in the
 * "alarmRinging" preference. stopAlarm restores audio and cancels vibration only if startAlarm set
 * those fields in this process.
 */
package com.syrinex.antitheftalarm.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.SmsManager;

import com.syrinex.antitheftalarm.GlobalVar;
import com.syrinex.antitheftalarm.R;
import com.syrinex.antitheftalarm.AppConstants;
import com.syrinex.antitheftalarm.adapter.TackleDao;
import com.syrinex.antitheftalarm.adapter.TackleItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AlarmController {
	private static AudioManager audioManager;
	private static Vibrator vibrator; 
	
		
	public static void startAlarm(Context context){		
		// commit writes synchronously, so the flag is stored before any sound starts.
		SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean("alarmRinging", true);
		editor.commit();
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);		
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		// Unmutes the music stream and sets it to its maximum volume.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);		    
		audioManager.setMode(AudioManager.MODE_IN_CALL);
		audioManager.setSpeakerphoneOn(true);	 			
		// One try covers the player and the vibration, so a failure creating or starting the
		// player also skips the vibration; the cast needs GlobalVar as the application class.
		try{
			((GlobalVar)context.getApplicationContext()).createPlayer(context);			
			((GlobalVar)context.getApplicationContext()).startPlayer();
			((GlobalVar)context.getApplicationContext()).getMediaPlayer().setLooping(true);			
			if(sharedPreferences.getBoolean("vibration", true)){
				vibrator= (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);								
				// The pattern waits 0 ms, then runs five rounds of 100 ms on and 500 ms off;
				// repeat index 0 loops it until stopAlarm cancels.
				vibrator.vibrate(new long[]{0,100,500,100,500,100,500,100,500,100,500}, 0);
			}		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void openMarket(Context context,String packageName){
		Intent intent=new Intent(Intent.ACTION_VIEW);
		Uri uri=Uri.parse("market://details?id="+packageName);
		intent.setData(uri);
		// Without an app that handles market: URIs, startActivity throws
		// ActivityNotFoundException.
		context.startActivity(intent);		
	}
	
	public static void stopAlarm(Context context){						 		
		SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean("alarmRinging", false);
		editor.commit();
		// Null when startAlarm has not run in this process, in which case the audio mode is left
		// as it is.
		if(audioManager!=null){
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(false);
		}
		try{	
			((GlobalVar)context.getApplicationContext()).releasePlayer();
			// Cancels whatever startAlarm started, even if the vibration setting changed since.
			if(vibrator!=null)
			vibrator.cancel();
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	
	public static boolean isNetworkConnected(Context context){
		 boolean wifiConnected=false;
		 boolean mobileConnected=false;
		 ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfos=connectivityManager.getAllNetworkInfo();
		// Any connected network whose type name is WIFI or MOBILE, ignoring case, makes the result
		// true; for example, Wi-Fi down and mobile up gives true.
		for (NetworkInfo networkInfo : networkInfos) {
			if(networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
				if(networkInfo.isConnected())
					wifiConnected=true;	
			if(networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
				if(networkInfo.isConnected())
					mobileConnected=true;
		}
    if(!wifiConnected && !mobileConnected){
    	return false;
    }		   
		return true;
	}	
	
	public static String readEula(Context context){
		InputStream inputStream=context.getResources().openRawResource(R.raw.eula);
		ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
		int i;
		try {
				// Reads one byte at a time until read returns -1; toString decodes with the
				// platform default charset.
				i = inputStream.read();
			while (i!=-1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {			
			// After a read error, the bytes read so far are returned.
			e.printStackTrace();
		}		
		return byteArrayOutputStream.toString();
	}
	
	public static void sendSmsAlert(Context context){		
		SharedPreferences settings=context.getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
		// Holds whatever LocationReporter last stored; the default text is used before any
		// location has been saved.
		String fullAddress=settings.getString("fullAddress", "Antitheftalarm Alert");		
		if(fullAddress!=null){
		TackleDao dao =new TackleDao(context);
		// Loads the same "Number" rows that are edited on the settings screen.
		ArrayList numbers=dao.loadItems("Number");
		SmsManager smsManager=SmsManager.getDefault();			
		// A failed send is printed and the loop goes on with the next number; a long text goes
		// in as many parts as it needs.
		for (int i = 0; i < numbers.size(); i++) {
			try {
				if(((TackleItem)numbers.get(i)).getValue()!=null)
				smsManager.sendMultipartTextMessage(((TackleItem)numbers.get(i)).getValue(), null, smsManager.divideMessage(fullAddress), null,null); 
			} catch (Exception e) {	
				e.printStackTrace();
			}		
		}
		}
	}		
}
