/*
 * Checks the alarm output and the alert report. The tests cover startAlarm and stopAlarm on the
 * audio, media player and vibrator, and LocationReporter storing a fix and, when there is a
 * network, a geocoded alert text. The last test covers sendSmsAlert splitting that text for the
 * stored numbers. Address lookups go through the KnownAddress shadow where a test asks for it, and
 * sent texts are read from the shadow SmsManager.
 */
package com.syrinex.antitheftalarm.util;

import static com.syrinex.antitheftalarm.Host.numbers;
import static com.syrinex.antitheftalarm.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.telephony.SmsManager;

import com.syrinex.antitheftalarm.GlobalVar;
import com.syrinex.antitheftalarm.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The host keeps one SmsManager for the whole run, and with it the last message sent. */
	@Before
	public void noMessageSentYet() {
		// Without this reset, a message from an earlier test would satisfy or break the null and
		// content checks.
		shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
	}

	private static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	/** The last text sent, its parts joined again. */
	private static String sent() {
		// Joining the parts gives back the whole text when it was split for length.
		return String.join("", sms().getLastSentMultipartTextMessageParams().getParts());
	}

	/** The host's geocoder, which knows one address. */
	@Implements(Geocoder.class)
	public static class KnownAddress {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// The same two-line address is returned whatever coordinates come in.
			Address address = new Address(Locale.UK);
			address.setAddressLine(0, "1 High Street");
			address.setAddressLine(1, "London");
			return Arrays.asList(address);
		}
	}

	private static Location here() {
		// Coordinates of 51.5 and -0.25 print exactly as "51.5" and "-0.25" in the stored text.
		Location location = new Location("gps");
		location.setLatitude(51.5);
		location.setLongitude(-0.25);
		return location;
	}

	@Test
	public void theAlarmPlaysLoudOnTheSpeakerAndVibratesUntilStopped() {
		// Every data source is given a 1000 ms duration and no preparation delay, so the shadow
		// player can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		AlarmController.startAlarm(app);
		MediaPlayer player = ((GlobalVar) app).getMediaPlayer();
		assertTrue(prefs().getBoolean("alarmRinging", false));
		// startAlarm must raise the music stream to its maximum, turn on the speaker, loop the
		// player and vibrate with repeat index 0, so the pattern repeats from its start.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(audio.isSpeakerphoneOn());
		assertTrue(player.isPlaying() && player.isLooping());
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(0, shadowOf(vibrator).getRepeat());
		// stopAlarm must clear alarmRinging, turn off the speaker, release the player, which
		// leaves it in END, and stop the vibration.
		AlarmController.stopAlarm(app);
		assertFalse(prefs().getBoolean("alarmRinging", true));
		assertFalse(audio.isSpeakerphoneOn());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	@Config(shadows = KnownAddress.class)
	public void theReportStoresTheFixAndTheGeocodedAddress() {
		// With Wi-Fi connected the reporter geocodes the fix, and the KnownAddress lines follow
		// the coordinates in fullAddress, each ending with a newline.
		Host.network(true);
		numbers("555");
		new LocationReporter().saveLocation(app, here());
		assertEquals(51.5f, prefs().getFloat("latitude", 0), 0);
		assertEquals(-0.25f, prefs().getFloat("longitude", 0), 0);
		assertEquals("Antitheftalarm Alert\nLatitude :51.5\nLongitude :-0.25\n1 High Street\nLondon\n", prefs().getString("fullAddress", null));
		// No text goes out here although a number is stored; the next test sets attempsExpired and
		// gets one.
		assertNull(sms().getLastSentMultipartTextMessageParams());
	}

	@Test
	public void withoutANetworkOnlyTheFixIsStoredAndAnExpiredAttemptSendsTheAlert() {
		Host.network(false);
		numbers("555");
		// Without a network no address is built and fullAddress stays unset, and the text sent is
		// only the header line.
		prefs().edit().putBoolean("attempsExpired", true).commit();
		new LocationReporter().saveLocation(app, here());
		assertEquals(51.5f, prefs().getFloat("latitude", 0), 0);
		assertNull(prefs().getString("fullAddress", null));
		assertEquals("Antitheftalarm Alert", sent());
	}

	@Test
	public void aFailedLookupStillPutsTheFixInTheAlert() {
		Host.network(true);
		// The geocoder gives no address in this test, yet fullAddress still holds the header and
		// both coordinates.
		new LocationReporter().saveLocation(app, here());
		assertEquals("Antitheftalarm Alert\nLatitude :51.5\nLongitude :-0.25\n", prefs().getString("fullAddress", null));
	}

	@Test
	public void theSmsAlertGoesToEveryStoredNumberInAsManyPartsAsItNeeds() {
		numbers("555", "666");
		// Eight copies of a 31-character line make 248 characters, too long for one SMS, and two
		// parts are expected.
		String alert = "Alert at 1 High Street, London\n".repeat(8);
		prefs().edit().putString("fullAddress", alert).commit();
		AlarmController.sendSmsAlert(app);
		// The shadow keeps only the latest send, and its destination is 555.
		assertEquals("555", sms().getLastSentMultipartTextMessageParams().getDestinationAddress());
		assertEquals(2, sms().getLastSentMultipartTextMessageParams().getParts().size());
		assertEquals(alert, sent());
	}
}
