/*
 * Process-wide holder for the alarm's MediaPlayer and a static partial wake lock that keeps the
 * CPU running. createPlayer must run before startPlayer, getMediaPlayer or releasePlayer, since
 * all three use the player it sets. Callers reach it by casting getApplicationContext(), so this
 * class has to be the app's Application.
 */
package com.syrinex.antitheftalarm;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.PowerManager;

public class GlobalVar extends Application {	
	private static PowerManager.WakeLock wakeLock;
	private static PowerManager powerManager;
	MediaPlayer mediaPlayer;		
	
	public MediaPlayer getMediaPlayer(){ return mediaPlayer;}
		
	public void createPlayer(Context context){
		SharedPreferences sharedPreferences=getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
		// The ringtone is a raw resource id stored under "Tvalue"; with none saved, alarm1 is
		// used.
		int ringTone= sharedPreferences.getInt("Tvalue", R.raw.alarm1);
		mediaPlayer=MediaPlayer.create(context,ringTone);			
	}
	
	public void releasePlayer(){ mediaPlayer.release();		}
	
	/**
	 * Only the first call creates the lock; every call acquires it again after a release.
	 */
	public void acquireWakeLock(Context context){
		try {			
			if(wakeLock==null){
			powerManager=(PowerManager)context.getSystemService(Context.POWER_SERVICE);
			wakeLock=powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"LOCK TO KEEP THE CPU ON");
			}
			if(!wakeLock.isHeld())
			wakeLock.acquire();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	public void startPlayer(){
		if(!mediaPlayer.isPlaying())
		mediaPlayer.start();
	}
	
	public void releaseWakeLock(){
		 try {
			 // Only a held lock is released, so extra calls do nothing.
			 if(wakeLock!=null)
			 if(wakeLock.isHeld())
			 wakeLock.release();
		} catch (Exception e) {		
			e.printStackTrace();
		}	    
	}
	
}
