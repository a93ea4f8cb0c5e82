/*
 * Shows a settings screen with a back button and two toggles whose selected state mirrors stored
 * preferences. The LTE toggle changes local storage only. The push toggle first sends the new
 * value to the server. It updates storage and the button only when the call reports no error.
 */
package kr.co.lorribex.myasiatv.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.common.BaseActivity;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.common.CustomProgress;
import kr.co.lorribex.myasiatv.common.Preference;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.back_button)
    ImageView mBackButton;

    @BindView(R.id.lte_button)
    ImageView mLteButton;

    @BindView(R.id.push_button)
    ImageView mPushButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView so the ids can be found, and both setup methods below
        // rely on the bound fields.
        ButterKnife.bind(this);

        setupHeader();
        setupUiElements();
    }

    @Override
    public void onBackPressed() {
        super.popActivity();
    }

    private void setupHeader() {
        mBackButton.setVisibility(View.VISIBLE);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void setupUiElements() {
        // The initial selected state comes from stored preferences, not from the saved instance
        // state.
        mLteButton.setSelected(Preference.getLteData(getApplicationContext()));
        mLteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean lte = Preference.getLteData(getApplicationContext());
                Preference.setLteData(getApplicationContext(), !lte);
                // Storage is read again after writing, so the button shows what was actually
                // stored.
                mLteButton.setSelected(Preference.getLteData(getApplicationContext()));
            }
        });

        mPushButton.setSelected(Preference.getPushAlarm(getApplicationContext()));
        mPushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress indicator stays up until the server callback runs, whether it
                // succeeds or fails.
                CustomProgress.show(SettingActivity.this);
                boolean push = Preference.getPushAlarm(getApplicationContext());
                // Sends the opposite of the stored state: stored true sends "N", and stored false
                // sends "Y".
                String pushAlarm = push ? "N" : "Y";
                ServiceImpl.setPushAlarm(getApplicationContext(), pushAlarm, new ServiceImpl.OnResultListener() {
                    @Override
                    public void response(Object data, String error) {
                        CustomProgress.dismiss();
                        // On error the message is shown in an alert, and the stored value and the
                        // button stay as they were.
                        if (error != null) {
                            CustomAlert.showAlert(SettingActivity.this, error, null);
                        } else {
                            // Flips the stored value as read at response time. For example, stored
                            // true with a successful "N" request becomes false, and the button is
                            // deselected.
                            Preference.setPushAlarm(getApplicationContext(), !Preference.getPushAlarm(getApplicationContext()));
                            mPushButton.setSelected(Preference.getPushAlarm(getApplicationContext()));
                        }
                    }
                });
            }
        });
    }

}
