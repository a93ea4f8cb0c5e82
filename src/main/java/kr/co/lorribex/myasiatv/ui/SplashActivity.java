/*
 * Shows the splash screen and decides how the app starts. onCreate records any deep link from the
 * launch intent's data URI or its "url" extra, stores the push token once it arrives, and gets
 * READ_PHONE_STATE (plus POST_NOTIFICATIONS on API 33+) before calling startApp, either directly
 * or from onRequestPermissionsResult. startApp waits 2.5 seconds, then requests app initialization
 * and then the top menus, saving both in Preference with a home entry added at the front. It then
 * either opens MainActivity or shows a timed advertisement pager. mHandler and mRunnable are
 * shared by startApp, showAdvertise and onDestroy, and onDestroy cancels whichever runnable is
 * pending.
 */
package kr.co.lorribex.myasiatv.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.common.BaseActivity;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.model.AppInitializer;
import kr.co.lorribex.myasiatv.model.TopMenus;
import kr.co.lorribex.myasiatv.ui.adapter.ViewPagerAdapter;
import kr.co.lorribex.myasiatv.util.CommonUtil;
import kr.co.lorribex.myasiatv.util.GlideUtil;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Request codes that onRequestPermissionsResult uses to tell which permission prompt is
     * answering.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1000;
    private static final int REQUEST_POST_NOTIFICATIONS = 2000;

    @BindView(R.id.splash_image2)
    ImageView mSplashImageView2;
    @BindView(R.id.advertise_view)
    View mAdvertiseView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.version_label)
    TextView mVersionText;
    @BindView(R.id.detail_button)
    AppCompatButton mDetailButton;
    @BindView(R.id.close_button)
    AppCompatButton mCloseButton;
    @BindView(R.id.frame_no_access)
    View frameNoAccess;
    @BindView(R.id.btn_support_email)
    View btnSupportEmail;

    @BindView(R.id.frame_lang)
    View frameLang;
    @BindView(R.id.frame_lang_bottom)
    View frameLangBottom;
    @BindView(R.id.image_lang_logo)
    ImageView imageLangLogo;
    @BindView(R.id.btn_lang_eng)
    View btnLangEng;
    @BindView(R.id.btn_lang_kor)
    View btnLangKor;
    @BindView(R.id.btn_lang_start)
    View btnLangStart;

    /**
     * Reassigned by showAdvertise, so onDestroy always removes the most recently posted runnable
     * from the most recent handler.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch ( PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        // The no-access frame starts hidden, and nothing else in this class shows it.
        frameNoAccess.setVisibility(View.GONE);
        mVersionText.setText("Ver. "+pInfo.versionName);

        Uri targetUrl = getIntent().getData();
        String host="";

        String deepLink = "";
        if (targetUrl != null && targetUrl.isHierarchical()) {
            deepLink = getUrlInParameter(targetUrl.toString(), "url");
            host = targetUrl.getHost();

            Log.i("MyApp", "Deep link clicked " + deepLink);
            Log.i("MyApp", "Deep link clicked " + targetUrl);

        }else if(getIntent().getStringExtra("url") != null && !getIntent().getStringExtra("url").equals("") ){
            deepLink = getUrlInParameter(getIntent().getStringExtra("url"), "url");
            String[] schemeParts = getIntent().getStringExtra("url").split("://", -1);
            host = schemeParts.length > 1 ? schemeParts[1].split("\\?", -1)[0] : "";
        }

        // Written on every launch, with empty strings when the intent carries no link.
        Preference.setDeepLink(getApplicationContext(), host, deepLink);

        // The token is delivered asynchronously and is not awaited, so it may be stored before or
        // after startApp's requests run.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                Log.d("test", "token : "+token);
                Preference.setPushToken(SplashActivity.this, token);
            }
        });

        // startApp runs here only when every needed permission is already granted; otherwise the
        // chain continues in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, REQUEST_POST_NOTIFICATIONS);
                    // Returning prevents startApp from running twice, because the notification
                    // answer calls startApp itself.
                    return;
                }
            }
            startApp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending splash or advertisement runnable so it cannot touch views or start
        // activities after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

    private String getUrlInParameter(String url, String param) {
        String[] params = url.split(param+"=");

        if(params != null && params.length > 1) {
            return params[1];
        }

        return "";
    }

    private void startApp() {
        // The handler is bound to the looper of the thread calling startApp, which is the main
        // thread in every call path here.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mVersionText.setVisibility(View.GONE);
                ServiceImpl.setAppInitialize(getApplicationContext(), new ServiceImpl.OnResultListener() {
                    @Override
                    public void response(Object result, String errorMessage) {
                        // Any initialization error ends the splash: the alert's confirm button
                        // finishes the activity.
                        if(errorMessage != null) {
                            CustomAlert.showAlert(SplashActivity.this,
                                    errorMessage,
                                    new CustomAlert.OnConfirmListener() {
                                        @Override
                                        public void didPressConfirmButton() {
                                            finish();
                                        }
                                    });
                            return;
                        }

                        AppInitializer initializer = (AppInitializer) result;
                        // Only the exact string "Y" turns push alarms on; null or any other value
                        // turns them off.
                        Preference.setPushAlarm(getApplicationContext(),"Y".equals(initializer.getPushalarmYn()));
                        Preference.setAppInitializer(getApplicationContext(), initializer);

                        // The menu request is nested so it starts only after initialization
                        // succeeds and can use the captured initializer.
                        ServiceImpl.getTopMenus(getApplicationContext(), new ServiceImpl.OnResultListener() {
                            @Override
                            public void response(Object result, String errorMessage) {
                                if (errorMessage != null) {
                                    CustomAlert.showAlert(SplashActivity.this,
                                            errorMessage,
                                            new CustomAlert.OnConfirmListener() {
                                                @Override
                                                public void didPressConfirmButton() {
                                                    finish();
                                                }
                                            });
                                    return;
                                }

                                // On first execution, the first intro image for the current site
                                // language is loaded, and the empty listener ignores the result;
                                // languages other than "kor" and "eng" skip this.
                                if(Preference.getSiteLanguage(SplashActivity.this).equals("kor")) {
                                    if (Preference.isFirstExec(getApplicationContext()) && !initializer.getIntroImageList().isEmpty()) {
                                        GlideUtil.loadImage(getApplicationContext(), initializer.getIntroImageList().get(0).getImageUrl(),
                                                new GlideUtil.OnLoadListener() {
                                                    @Override
                                                    public void onLoadFinish(Bitmap resource) {
                                                    }
                                                });
                                    }
                                } else if(Preference.getSiteLanguage(SplashActivity.this).equals("eng")) {
                                    if (Preference.isFirstExec(getApplicationContext()) && !initializer.getIntroImageListEn().isEmpty()) {
                                        GlideUtil.loadImage(getApplicationContext(), initializer.getIntroImageListEn().get(0).getImageUrl(),
                                                new GlideUtil.OnLoadListener() {
                                                    @Override
                                                    public void onLoadFinish(Bitmap resource) {
                                                    }
                                                });
                                    }
                                }

                                // A home entry whose single submenu links to the service URL is
                                // inserted at index 0 before saving, so stored menus always begin
                                // with home.
                                TopMenus topMenus = (TopMenus) result;
                                TopMenus.TopMenu homeMenu = new TopMenus.TopMenu();
                                homeMenu.setTitle(Preference.getSiteLanguage(getApplicationContext()).equals("kor") ? "홈" : "Home");
                                TopMenus.SubMenu subMenu = new TopMenus.SubMenu();
                                subMenu.setMenuLinkUrl(initializer.getServiceUrl());
                                List<TopMenus.SubMenu> listModule = new ArrayList<>();
                                listModule.add(subMenu);
                                homeMenu.setModule(listModule);
                                topMenus.insertMenuAtPosition(homeMenu, 0);
                                Preference.setTopMenus(getApplicationContext(), topMenus);

                                // A null or empty advertisement list goes straight to
                                // MainActivity.
                                if (initializer.getAdvertiseList() != null && !initializer.getAdvertiseList().isEmpty()) {
                                    showAdvertise(initializer);
                                } else {
                                    launchMainActivity();
                                }
                            }
                        });
                    }
                });
            }
        };
        // 2500 ms delay before any network request starts.
        mHandler.postDelayed(mRunnable, 2500);
    }

    private void launchMainActivity() {
        Log.d(TAG, "Chk!! launchMainActivity");
        pushActivity(MainActivity.class, null, 0, true, false);
    }

    /**
     * Replaces the shared runnable with one that advances the pager. The first page's timeSec
     * value is passed straight to postDelayed, so it is counted in milliseconds.
     */
    private void showAdvertise(AppInitializer initializer) {
        mAdvertiseView.setVisibility(View.VISIBLE);

        mRunnable = new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(getNextPageAtViewPager());
            }
        };

        mHandler = new Handler();
        mHandler.postDelayed(mRunnable, initializer.getAdvertiseList().get(0).getTimeSec());

        // Pager pages come from getAdvertiseImageList, but page position n indexes
        // getAdvertiseList for timing and link, so both lists must share order and length.
        mViewPager.setAdapter(new ViewPagerAdapter(this, initializer.getAdvertiseImageList()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection, automatic or by swipe, restarts the timer with that page's own
                // duration, so the pager keeps cycling.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, initializer.getAdvertiseList().get(position).getTimeSec());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link of whichever advertisement is currently shown.
                int position = mViewPager.getCurrentItem();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(initializer.getAdvertiseList().get(position).getLinkUrl()));
                startActivity(intent);
            }
        });

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the advertisement is the only way past it to MainActivity, because the
                // timer only cycles pages.
                launchMainActivity();
            }
        });
    }

    /**
     * Wraps to the first page after the last one; with 3 pages, current 2 returns 0 and current 0
     * returns 1.
     */
    private int getNextPageAtViewPager() {
        if( (mViewPager.getCurrentItem()+1) == (mViewPager.getAdapter().getCount()) ) {
            return 0;
        } else {
            return (mViewPager.getCurrentItem()+1);
        }
    }

    private boolean checkPlayServices() {
        if(CommonUtil.isEmulator()) return true;
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // After phone-state permission is granted, notifications are requested on API 33+
                // if still missing, otherwise the app starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, REQUEST_POST_NOTIFICATIONS);
                        } else {
                            startApp();
                        }
                    } else {
                        startApp();
                    }
                } else {
                    // When phone-state permission is denied, confirming opens this app's settings
                    // page, falling back to the application list if that screen is missing, and
                    // then closes every activity in the task and exits the process.
                    CustomAlert.showAlert(this, "필수권한입니다. 전화 권한체크를 해주세요.",
                            new CustomAlert.OnConfirmListener() {
                                @Override
                                public void didPressConfirmButton() {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                .setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();

                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                        startActivity(intent);
                                    }
                                    try {
                                        finishAffinity();
                                        System.runFinalization();
                                        System.exit(0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
                break;
            case REQUEST_POST_NOTIFICATIONS:
                // Notifications are optional: the app starts whatever the user answers.
                startApp();
                break;
            default:
                // Request codes this class did not send go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void startApp2() {
    }

}
