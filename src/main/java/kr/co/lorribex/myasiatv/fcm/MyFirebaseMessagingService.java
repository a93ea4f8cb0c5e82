package kr.co.lorribex.myasiatv.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kr.co.lorribex.myasiatv.ApplicationClass;
import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.BaseActivity;
import kr.co.lorribex.myasiatv.common.Constants;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.ui.SplashActivity;
import kr.co.lorribex.myasiatv.util.CommonUtil;

/**
 * Handles push token refreshes and incoming messages, choosing between a broadcast and a
 * notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    public static final int NOTIFICATION_ID = 1000;
    private static final String CHANNEL_ID = "push";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d(TAG, "Refreshed token: " + token);
        // The token is stored locally each time it is refreshed.
        Preference.setPushToken(getApplicationContext(), token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        //  앱이 실행중인경우 BroadCast 로 메시지 전달
        if(ApplicationClass.isActivityVisible()) {
            // Sound or vibration is played by hand here because no notification is posted on this
            // path.
            CommonUtil.playSoundOrVibrate(this.getApplicationContext());

            Intent intent = new Intent(BaseActivity.NOTI_RECEIVE);
            Log.d("test", "data : " + remoteMessage.getData());
            // Missing "body" or "title" keys leave these extras null.
            intent.putExtra(Constants.EXTRA_NOTI_MESSAGE, remoteMessage.getData().get("body"));
            intent.putExtra(Constants.EXTRA_NOTI_MESSAGE_TITLE, remoteMessage.getData().get("title"));
            sendBroadcast(intent);
        } else {
            //  앱이 백그라운드로 실행중일 경우 Notification 처리
            sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), remoteMessage.getData().get("url"));
        }
    }

    private void sendNotification(String title, String body, String urlPath) {
        // SplashActivity turns the url extra into the deep link that MainActivity opens.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra(Constants.EXTRA_NOTI_MESSAGE, body);
        intent.putExtra("url", urlPath);
        // CLEAR_TOP reuses an existing SplashActivity instance on the task stack instead of stacking
        // a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 and FLAG_ONE_SHOT: the intent can be used once, and every notification
        // shares the same PendingIntent slot, whose extras FLAG_UPDATE_CURRENT replaces with this
        // message's. Target SDK 31 and up requires a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.noti_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if(CommonUtil.isSoundMode(getApplicationContext())) notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if(CommonUtil.isVibrateMode(getApplicationContext())) notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Android 8 and up shows no notification without a channel; creating an existing one changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // A fixed ID means each new notification replaces the previous one rather than adding to
        // it.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }
}
