package kr.co.lorribex.myasiatv.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns phone state broadcasts into call start, end and missed events; subclasses override the
 * empty hooks.
 */
public abstract class PhoneCallReceiver extends BroadcastReceiver {
	// Static so the state is kept between receiver instances
	private static int lastState = TelephonyManager.CALL_STATE_IDLE;
	private static Date callStartTime;
	private static boolean isIncoming;
	private static String savedNumber;  //because the passed incoming is only valid in ringing

	@Override
	public void onReceive(Context context, Intent intent) {
		//We listen to two intents.  The new outgoing call only tells us of an outgoing call.  We use it to get the number.
		if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
			// The outgoing number is only stored; the call start is reported later when the state
			// becomes OFFHOOK.
			savedNumber = intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER);
		} else {
			String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
			String number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
			
			int state;
			if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
				state = TelephonyManager.CALL_STATE_IDLE;
			} else if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
				state = TelephonyManager.CALL_STATE_OFFHOOK;
			} else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
				state = TelephonyManager.CALL_STATE_RINGING;
			} else {
				// An unknown state string is treated as IDLE.
				state = TelephonyManager.CALL_STATE_IDLE;
			}
			
			onCallStateChanged(context, state, number);
		}
	}

	//Derived classes should override these to respond to specific events of interest
	protected void onIncomingCallStarted(Context ctx, String number, Date start) {
	}

	protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
	}

	protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
	}

	protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
	}

	protected void onMissedCall(Context ctx, String number, Date start) {
	}

	public void onCallStateChanged(Context context, int state, String number) {
		// Repeated broadcasts with the same state are dropped, so each transition fires at most
		// one hook.
		if (lastState == state) {
			return;
		}
		
		switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				isIncoming = true;
				callStartTime = new Date();
				savedNumber = number;
				onIncomingCallStarted(context, number, callStartTime);
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				// Transition of RINGING->OFFHOOK are pickups of incoming calls.  Nothing done on them
				if (lastState != TelephonyManager.CALL_STATE_RINGING) {
					isIncoming = false;
					callStartTime = new Date();
					onOutgoingCallStarted(context, savedNumber, callStartTime);

				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				// Went to idle-  this is the end of a call.  What type depends on previous state(s)
				if (lastState == TelephonyManager.CALL_STATE_RINGING) {
					// Ring but no pickup-  a missed call
					onMissedCall(context, savedNumber, callStartTime);
				} else if (isIncoming) {
					onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
				} else {
					onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
				}
				break;
		}
		
		// Updated last, because every branch above decides using the previous state.
		lastState = state;
	}
}
