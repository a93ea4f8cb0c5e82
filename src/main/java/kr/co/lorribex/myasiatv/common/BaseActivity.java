/*
 * Base for the app's activities. Lifecycle callbacks keep two static references, the last resumed
 * activity and the created MainActivity, and report resume and pause to ApplicationClass. Each
 * activity registers its own NOTI_RECEIVE receiver, whose toast appears only in the top-most
 * activity. Helpers start or finish activities with chosen transitions and mark modal screens with
 * EXTRA_MODAL_VIEW. Leaving the task root takes a second back press within five seconds.
 */
package kr.co.lorribex.myasiatv.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import kr.co.lorribex.myasiatv.ApplicationClass;
import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.ui.MainActivity;
import kr.co.lorribex.myasiatv.util.CommonUtil;

public class BaseActivity extends AppCompatActivity implements Serializable {
    /**
     * Set on every resume and never cleared, so it may refer to an activity that is already paused
     * or destroyed.
     */
    private static AppCompatActivity mTopMostActivity;
    /**
     * Null until a MainActivity is created, so getMainActivity returns null before then.
     */
    private static AppCompatActivity mMainActivity;

    private BroadcastReceiver mReceiver = null;
    private AppCompatActivity mCurrentActivity;
    public static final String NOTI_RECEIVE = "kr.co.lorribex.myasiatv.broadcastreceiver.NOTI_RECEIVE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCurrentActivity = this;
        registerReceiver();
        if(this instanceof MainActivity) {
            mMainActivity = this;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTopMostActivity = this;
        ApplicationClass.activityResumed();
    }

    @Override
    protected void onPause() {
        ApplicationClass.activityPaused();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public static AppCompatActivity getTopMostActivity() {
        return mTopMostActivity;
    }

    public MainActivity getMainActivity() {
        return (MainActivity)mMainActivity;
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitCheck = 0;
    @Override
    public void onBackPressed() {
        if(!isTaskRoot())
            super.onBackPressed();
        else {
            long currentTime = System.currentTimeMillis();
            // E.g. a press at 1000 ms shows the toast. A press at 4000 ms then exits, while one at
            // 7000 ms instead restarts the wait.
            if (exitCheck == 0 || (currentTime - exitCheck > 5000)) {
                exitCheck = currentTime;
                Toast.makeText(this, R.string.end_application_message, Toast.LENGTH_LONG).show();
            }
            else {
                MainActivity.isKCPSession = false;
                super.onBackPressed();
            }
        }
    }

    public void pushActivity(Class<?> cls, Bundle extras, int requestCode, boolean bAllClear, boolean right2Left) {
        // Starting the class already shown does nothing, not even the transition.
        if(getClass().equals(cls))
            return;

        if(bAllClear) {
            try {
                setResult(Activity.RESULT_CANCELED);
                // Closes this activity and those below it in the task with the same affinity; any
                // exception is ignored.
                finishAffinity();
            } catch(Exception e) {}
        }

        Intent intent = new Intent(getApplicationContext(), cls);
        // If the target already exists in the task, the activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(extras != null)
            intent.putExtras(extras);

        // A request code of 0 means no result is expected.
        if(requestCode == 0)
            startActivity(intent);
        else
            startActivityForResult(intent, requestCode);

        if(right2Left) {
            overridePendingTransition(R.anim.slide_left, 0);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    public void popActivity() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void popActivity(boolean bAnim) {
        finish();
        if(bAnim)
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        else
            overridePendingTransition(0, 0);
    }

    public void showModalActivity(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(getApplicationContext(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With null extras the modal flag goes in a new bundle.
        if(extras == null)
            extras = new Bundle();
        extras.putBoolean(Constants.EXTRA_MODAL_VIEW, true);
        intent.putExtras(extras);

        if(requestCode == 0)
            startActivity(intent);
        else
            startActivityForResult(intent, requestCode);

        overridePendingTransition(R.anim.slide_up, R.anim.no_anim);
    }

    public void dismissModalActivity() {
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }


    private void registerReceiver() {
        // Guards against registering twice for the same activity.
        if (mReceiver != null)
            return;

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(NOTI_RECEIVE);

        mReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Every live activity registers its own receiver, but only the one that was last
                // resumed reacts, so one broadcast yields at most one toast.
                if(mCurrentActivity == mTopMostActivity) {
                    CommonUtil.playSoundOrVibrate(getApplicationContext());

                    String notiTitle = intent.getStringExtra(Constants.EXTRA_NOTI_MESSAGE_TITLE);
                    String notiMessage = intent.getStringExtra(Constants.EXTRA_NOTI_MESSAGE);
                    // Title and message go on two lines; a missing extra prints as null.
                    Toast.makeText(mCurrentActivity,  String.format("%1$s\n%2$s", notiTitle, notiMessage), Toast.LENGTH_LONG).show();
                }
            }
        };

        registerReceiver(mReceiver, iFilter);
    }


    private void unregisterReceiver()
    {
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
    }
}
