/*
 * Static helpers that hand out identifiers persisted through Preferences. There is an access
 * session and a watch session, each created on first read as 40 random characters and cleared by
 * its release method. There is also a device id, derived from ANDROID_ID or the telephony id and
 * cached after first use. The class also formats the Wi-Fi IP address and a UTC timestamp in the
 * pattern from APIConstants.
 */
package com.cytarix.analytics.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.cytarix.analytics.http.api.APIConstants;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

public class Common {
	private static final String PREF_ACCESS_SESSION = "accessSession";
	private static final String PREF_WATCH_SESSION = "watchSession";
	private static final String PREF_DEVICE_ID = "deviceId";

	/**
	 * 63 characters, each drawn with the same chance.
	 */
	private static final String RANDOM_STRING = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	/**
	 * Treats null and the empty string alike, which is why the release methods can store "" to
	 * mean no session.
	 */
	public static final boolean isNullString(String param) {
		return (param == null || "".equals(param));
	}

	public static final boolean isNotNullString(String param) {
		return !isNullString(param);
	}

	/**
	 * Lazy creation: an empty stored value makes this write a fresh random token and read it back,
	 * so a caller reading after releaseAccessSession gets a new token rather than an empty one.
	 */
	public static final String getAccessSession(final Context context) {
		String result = Preferences.get(context, PREF_ACCESS_SESSION, "");

		if(isNullString(result)) {
			setAccessSession(context);
			result = Preferences.get(context, PREF_ACCESS_SESSION, "");
		}

		return result;
	}

	/**
	 * Stores the value as given; passing "" has the same effect as releaseAccessSession.
	 */
	public static final void setAccessSession(final Context context, final String value) {
		Preferences.set(context, PREF_ACCESS_SESSION, value);
	}

	/**
	 * Each of the 40 positions takes one of the 63 symbols via nextInt(63), which returns 0 to 62;
	 * index 0 picks '-' and index 62 picks 'z'.
	 */
	private static final void setAccessSession(final Context context) {
		SecureRandom rnd = new SecureRandom();
		StringBuilder sb = new StringBuilder(40);
		for(int i=0; i<40; i++) {
			sb.append(RANDOM_STRING.charAt(rnd.nextInt(RANDOM_STRING.length())));
		}

		Preferences.set(context, PREF_ACCESS_SESSION, sb.toString());
	}

	public static final void releaseAccessSession(final Context context) {
		Preferences.set(context, PREF_ACCESS_SESSION, "");
	}

	/**
	 * Same lazy pattern as getAccessSession but under its own key, so the two sessions are created
	 * and released independently.
	 */
	public static final String getWatchSession(final Context context) {
		String result = Preferences.get(context, PREF_WATCH_SESSION, "");

		if(isNullString(result)) {
			setWatchSession(context);
			result = Preferences.get(context, PREF_WATCH_SESSION, "");
		}

		return result;
	}

	public static final void setWatchSession(final Context context, final String value) {
		Preferences.set(context, PREF_WATCH_SESSION, value);
	}

	private static final void setWatchSession(final Context context) {
		SecureRandom rnd = new SecureRandom();
		StringBuilder sb = new StringBuilder(40);
		for(int i=0; i<40; i++) {
			sb.append(RANDOM_STRING.charAt(rnd.nextInt(RANDOM_STRING.length())));
		}

		Preferences.set(context, PREF_WATCH_SESSION, sb.toString());
	}

	public static final void releaseWatchSession(final Context context) {
		Preferences.set(context, PREF_WATCH_SESSION, "");
	}

	/**
	 * Computed once and cached; later calls return the stored value without reading system
	 * settings again.
	 */
	public static final String getDeviceId(Context context) {
		String result = Preferences.get(context, PREF_DEVICE_ID, "");

		if(isNullString(result)) {
			UUID uuid = null;
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			try {
				// ANDROID_ID is hashed into a name-based UUID unless it equals the one fixed value
				// checked here, in which case the telephony device id is hashed instead.
				uuid = !("9774d56d682e549c".equals(androidId)) ?
						UUID.nameUUIDFromBytes(androidId.getBytes("utf8")) :
						UUID.nameUUIDFromBytes(((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId().getBytes("utf8"));
				result = uuid.toString();
			} catch(Exception e) {
				CLog.err(e);
			}

			// The fallback is a 40-character string in the same alphabet as the session tokens, so
			// ids from this path are not UUID-shaped.
			if(isNullString(result)) {
				SecureRandom rnd = new SecureRandom();
				StringBuilder sb = new StringBuilder(40);
				for(int i=0; i<40; i++) {
					sb.append(RANDOM_STRING.charAt(rnd.nextInt(RANDOM_STRING.length())));
				}

				result = sb.toString();
			}

			Preferences.set(context, PREF_DEVICE_ID, result);
		}

		return result;
	}

	public static final String getIpAddress(final Context context) {
		WifiManager wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Reads only the current Wi-Fi connection's address and renders its int form as dotted
		// text.
		return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
	}

	@SuppressLint("SimpleDateFormat")
	public static final String getTimestamp(Context context){
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat sdfNow = new SimpleDateFormat(APIConstants.FORMAT_TIMESTAMP);
		sdfNow.setTimeZone(TimeZone.getTimeZone("UTC")); // timestamps are in UTC
		Calendar c = Calendar.getInstance();

		return sdfNow.format(c.getTime());
	}
}
