/*
 * Payment screen that shows the user's buy status, starts subscription or one-time store
 * purchases, opens the store's subscription management page and registers again a purchase the
 * store still holds. On creation it picks Korean or English texts from the site-language
 * preference, then asks the server for buy authority to fill the period line. A purchase or a
 * restore first copies the store purchase into the Buy* preferences with storePurchase, and then
 * postPurchase reads those preferences back to build the server call, so the two must run in that
 * order. A successful server reply saves the billing dates, returns RESULT_OK with the redirect
 * URL and closes the screen. Most bottom-menu callbacks forward to the main activity and close the
 * screen without setting a result.
 */
package kr.co.lorribex.myasiatv.ui.payment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.common.BaseActivity;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.ui.HKCallbackInterface;
import kr.co.lorribex.myasiatv.ui.MainActivity;
import kr.co.lorribex.myasiatv.ui.menus.BottomMenuView;
import standin.billing.StoreBilling;

/**
 * 결제 화면 (정기결제, 1회 결제, 해지, 복원)
 */
public class PaymentActivity extends BaseActivity implements HKCallbackInterface {

    /* 스토어 상품 ID */
    public static final String SKU_SUBSCRIPTION = "premium_month_subs";
    /**
     * Store product ids; restore looks for the subscription id first and uses this one only when
     * no subscription is owned.
     */
    public static final String SKU_ONETIME = "premium_month_onetime";

    /**
     * Opened by the cancel button with ACTION_VIEW, so any app that can handle the URL may show
     * it.
     */
    private static final String STORE_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions";

    @BindView(R.id.bottom_menu)
    View mBottomMenu;
    @BindView(R.id.view_loading)
    View viewLoading;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_subtitle1)
    TextView textSubtitle1;
    @BindView(R.id.text_subtitle2)
    TextView textSubtitle2;
    @BindView(R.id.btn_subscription)
    View btnSubs;
    @BindView(R.id.text_title_month)
    TextView textBtnPayment;
    @BindView(R.id.btn_cancel)
    View btnCancel;
    @BindView(R.id.text_cancel)
    TextView textBtnCancel;
    @BindView(R.id.btn_restore)
    View btnRestore;
    @BindView(R.id.text_restore)
    TextView textBtnRestore;
    @BindView(R.id.btn_onetime)
    View btnOnetime;
    @BindView(R.id.text_onetime)
    TextView textBtnOnetime;
    @BindView(R.id.text_period)
    TextView textPeriod;
    @BindView(R.id.text_description_1)
    TextView textDesc1;
    @BindView(R.id.text_description_2)
    TextView textDesc2;
    @BindView(R.id.text_faq)
    TextView textFaq;
    @BindView(R.id.text_btn_faq)
    TextView textBtnFaq;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.img_bottom)
    ImageView imgBottom;

    /**
     * Comes from the base activity and may be null, so every forwarding callback checks it before
     * use.
     */
    private MainActivity mainActivity;
    private BottomMenuView mBottomMenuView;
    /**
     * Created once in onCreate and used both for purchases and for the owned-purchase lookup in
     * restore.
     */
    private StoreBilling mBilling;
    /**
     * Taken from the "USER_ID" intent extra and passed to launchPurchase; it is null when the
     * extra is missing.
     */
    private String mUserId;
    /**
     * Set by updateTexts and read by every later message, so it must be set before any server or
     * billing callback can run.
     */
    private boolean isKor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding has to follow setContentView so the @BindView fields resolve against the
        // inflated layout before the listeners below use them.
        ButterKnife.bind(this);

        mainActivity = super.getMainActivity();
        mUserId = getIntent().getStringExtra("USER_ID");
        mBilling = new StoreBilling();

        mBottomMenuView = new BottomMenuView(mBottomMenu, this);
        mBottomMenuView.updateBottomView();

        // Runs before loadBuyAuth because the status reply chooses its text through isKor.
        updateTexts();

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnSubs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true flag marks a subscription, which leaves the billing dates null and
                // later selects the subscription server call.
                purchase(SKU_SUBSCRIPTION, true);
            }
        });
        btnOnetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchase(SKU_ONETIME, false);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 스토어의 정기결제 관리 화면 (toapp://tolinksubs 와 동일)
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(STORE_SUBSCRIPTIONS_URL));
                startActivity(intent);
            }
        });
        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restore();
            }
        });
        textBtnFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the FAQ text between visible and gone.
                textFaq.setVisibility(textFaq.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        // Shows the loading overlay until the buy-status reply arrives.
        loadBuyAuth();
    }

    /**
     * 사이트 언어에 따라 다국어 처리
     */
    private void updateTexts() {
        // Any language value other than "kor", null included, gives the English texts; calling
        // equals on the literal avoids a null dereference.
        isKor = "kor".equals(Preference.getSiteLanguage(getApplicationContext()));
        textTitle.setText(isKor ? R.string.payment_title : R.string.payment_title_eng);
        textSubtitle1.setText(isKor ? R.string.payment_subtitle1 : R.string.payment_subtitle1_eng);
        textSubtitle2.setText(isKor ? R.string.payment_subtitle2 : R.string.payment_subtitle2_eng);
        textBtnPayment.setText(isKor ? R.string.payment_subscription : R.string.payment_subscription_eng);
        textBtnOnetime.setText(isKor ? R.string.payment_onetime : R.string.payment_onetime_eng);
        textBtnRestore.setText(isKor ? R.string.payment_restore : R.string.payment_restore_eng);
        textBtnCancel.setText(isKor ? R.string.payment_cancel : R.string.payment_cancel_eng);
        textDesc1.setText(isKor ? R.string.payment_description1 : R.string.payment_description1_eng);
        textDesc2.setText(isKor ? R.string.payment_description2 : R.string.payment_description2_eng);
        textBtnFaq.setText(isKor ? R.string.payment_faq_button : R.string.payment_faq_button_eng);
        textFaq.setText(isKor ? R.string.payment_faq : R.string.payment_faq_eng);
    }

    /**
     * 구매 권한 조회
     */
    private void loadBuyAuth() {
        viewLoading.setVisibility(View.VISIBLE);
        ServiceImpl.getUserInfoBuyAuth(this, Preference.getSiteLanguage(getApplicationContext()), Preference.getUCN(getApplicationContext()),
                new ServiceImpl.OnResultListener() {
            @Override
            public void response(Object data, String strMessage) {
                // A reply that arrives while the activity is finishing is dropped, so views are
                // not touched after the screen starts to close.
                if (isFinishing()) {
                    return;
                }
                viewLoading.setVisibility(View.GONE);
                // An error message or a reply of the wrong type both end in an alert; with a null
                // message and wrong data the alert gets a null text.
                if (strMessage != null || !(data instanceof UserInfoBuyInfo)) {
                    CustomAlert.showAlert(PaymentActivity.this, strMessage, null);
                    return;
                }
                UserInfoBuyInfo info = (UserInfoBuyInfo) data;
                // Only the exact status "free" shows the free line; any other value, null
                // included, shows the paid line filled with the product name and then the expiry
                // date.
                if ("free".equals(info.getUserStatus())) {
                    textPeriod.setText(isKor ? R.string.payment_status_free : R.string.payment_status_free_eng);
                } else {
                    textPeriod.setText(String.format(getString(isKor ? R.string.payment_status_paid : R.string.payment_status_paid_eng),
                            info.getProd_name_header(), info.getExpires_date()));
                }
            }
        });
    }

    private void purchase(String sku, final boolean subscription) {
        mBilling.launchPurchase(this, sku, subscription, mUserId, new StoreBilling.PurchaseListener() {
            @Override
            public void onPurchaseResult(int result, StoreBilling.Purchase purchase) {
                // Any result other than RESULT_OK, a user cancel included, shows the not-paid
                // message and stores nothing.
                if (result != StoreBilling.RESULT_OK) {
                    showMessage(isKor ? R.string.payment_not_paid : R.string.payment_not_paid_eng);
                    return;
                }
                String startDate = null;
                String endDate = null;
                if (!subscription) {
                    // 1회 결제는 결제일부터 한 달간 이용
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(purchase.purchaseTime);
                    startDate = format.format(calendar.getTime());
                    calendar.add(Calendar.MONTH, 1);
                    endDate = format.format(calendar.getTime());
                }
                // storePurchase must come first, because postPurchase reads every purchase field
                // back from the preferences it writes.
                storePurchase(purchase, startDate, endDate);
                // The server call is chosen by the purchase's own subscription flag, while the
                // dates above followed the button's flag.
                postPurchase(purchase.subscription);
            }
        });
    }

    /**
     * 스토어에 남아있는 구매를 다시 등록한다.
     */
    private void restore() {
        // When both products are owned, the subscription is the one restored.
        StoreBilling.Purchase purchase = mBilling.getOwnedPurchase(SKU_SUBSCRIPTION);
        if (purchase == null) {
            purchase = mBilling.getOwnedPurchase(SKU_ONETIME);
        }
        if (purchase == null) {
            showMessage(isKor ? R.string.payment_nothing_to_restore : R.string.payment_nothing_to_restore_eng);
            return;
        }
        // When the token matches the last stored purchase, the billing dates saved with it are
        // kept; for any other token both dates are stored as null.
        if (purchase.purchaseToken.equals(Preference.getBuyPurchaseToken(getApplicationContext()))) {
            storePurchase(purchase, Preference.getBuyBillingStartDate(getApplicationContext()), Preference.getBuyBillingEndDate(getApplicationContext()));
        } else {
            storePurchase(purchase, null, null);
        }
        postPurchase(purchase.subscription);
    }

    /**
     * 구매 정보 저장 (웹의 getbuyinapp / getbuyinappsubs 응답에 사용)
     */
    private void storePurchase(StoreBilling.Purchase purchase, String billingStartDate, String billingEndDate) {
        // Overwrites the whole stored purchase snapshot, so null dates replace any dates kept from
        // an earlier purchase.
        Preference.setBuyUcn(this, Preference.getUCN(this));
        Preference.setBuySku(this, purchase.sku);
        Preference.setBuyDeveloperPayload(this, purchase.developerPayload);
        Preference.setBuyOrderId(this, purchase.orderId);
        Preference.setBuyPackageName(this, purchase.packageName);
        Preference.setBuyPurchaseToken(this, purchase.purchaseToken);
        Preference.setBuySignature(this, purchase.signature);
        // Purchase time is kept as the decimal string of its milliseconds.
        Preference.setBuyPurchaseTime(this, String.valueOf(purchase.purchaseTime));
        Preference.setBuyBillingStartDate(this, billingStartDate);
        Preference.setBuyBillingEndDate(this, billingEndDate);
    }

    /**
     * 저장된 구매 정보를 서버에 등록한다.
     */
    private void postPurchase(final boolean subscription) {
        // The overlay is hidden in the reply handler unless the activity is finishing by then.
        viewLoading.setVisibility(View.VISIBLE);
        ServiceImpl.OnResultListener listener = new ServiceImpl.OnResultListener() {
            @Override
            public void response(Object data, String strMessage) {
                if (isFinishing()) {
                    return;
                }
                viewLoading.setVisibility(View.GONE);
                if (strMessage != null || !(data instanceof BuyInfo)) {
                    CustomAlert.showAlert(PaymentActivity.this, strMessage, null);
                    return;
                }
                BuyInfo buyInfo = (BuyInfo) data;
                Preference.setAutoRenewStatus(getApplicationContext(), buyInfo.getAutoRenewStatus());
                Preference.setPurchacseDate(getApplicationContext(), buyInfo.getPurchaseDate());
                Preference.setExpiresDate(getApplicationContext(), buyInfo.getExpiresDate());
                // Stored as the string "true" for a one-time purchase and "false" for a
                // subscription.
                Preference.setIsOnetimePurchase(getApplicationContext(), subscription ? "false" : "true");
                // 정기결제와 1회 결제 모두 한 달 단위
                Preference.setBillingStartDate(getApplicationContext(), buyInfo.getPurchaseDate());
                Preference.setBillingEndDateMonth(getApplicationContext(), buyInfo.getExpiresDate());
                // Only one-time purchases save a PaymentInfo, built from the Buy* preferences
                // written by storePurchase.
                if (!subscription) {
                    PaymentInfo paymentInfo = new PaymentInfo();
                    paymentInfo.ucn = Preference.getBuyUcn(getApplicationContext());
                    paymentInfo.receipt = Preference.getBuyPurchaseToken(getApplicationContext());
                    paymentInfo.prod_id = Preference.getBuySku(getApplicationContext());
                    paymentInfo.billingStartDate = Preference.getBuyBillingStartDate(getApplicationContext());
                    paymentInfo.billingEndDate = Preference.getBuyBillingEndDate(getApplicationContext());
                    Preference.setPaymentInfo(getApplicationContext(), paymentInfo);
                }

                Intent intent = new Intent();
                // The caller gets the server's redirect URL through the result intent.
                intent.putExtra(MainActivity.EXTRA_CALLBACK_URL, buyInfo.getRedirectUrl());
                setResult(RESULT_OK, intent);
                popActivity();
            }
        };

        // UCN and SKU are read back from the preferences rather than from the purchase object, so
        // a stored snapshot is needed before this call.
        String ucn = Preference.getBuyUcn(this);
        String sku = Preference.getBuySku(this);
        if (subscription) {
            // The SKU is passed in two argument positions of the subscription call.
            ServiceImpl.setBuyInAppSubs(this, ucn, ServiceImpl.TERMINALKEY, sku, Preference.getBuyDeveloperPayload(this),
                    Preference.getBuyOrderId(this), Preference.getBuyPackageName(this), Preference.getBuySignature(this),
                    Preference.getBuyPurchaseTime(this), Preference.getBuyPurchaseToken(this), sku, listener);
        } else {
            // The one-time call also sends the stored billing start and end dates, which are null
            // after a restore with a new token.
            ServiceImpl.setBuyInApp(this, Preference.getBuyBillingStartDate(this), Preference.getBuyBillingEndDate(this), ucn,
                    ServiceImpl.TERMINALKEY, sku, Preference.getBuyDeveloperPayload(this), Preference.getBuyOrderId(this),
                    Preference.getBuyPackageName(this), Preference.getBuySignature(this), Preference.getBuyPurchaseTime(this),
                    Preference.getBuyPurchaseToken(this), sku, listener);
        }
    }

    private void showMessage(int resId) {
        CustomAlert.showAlert(this, getString(resId), null);
    }

    @Override
    public void onBackPressed() {
        // Leaving by back always reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        popActivity();
    }

    @Override
    public void categoryViewDidAppear() {

    }

    @Override
    public void categoryViewDidDisappear() {

    }

    @Override
    public void loadBottomMenu(boolean clean, String url) {
        // A true clean flag loads through loadWebPage, otherwise through loadWebPage2; the screen
        // closes even when there is no main activity.
        if (mainActivity != null) {
            if (clean) {
                mainActivity.loadWebPage(url);
            } else {
                mainActivity.loadWebPage2(url);
            }
        }
        popActivity(false);
    }

    @Override
    public void loadHomePage() {
        // Unlike the other menu callbacks, home is handed back as the callback URL "home" in a
        // RESULT_OK result instead of calling the main activity.
        Intent intent = new Intent();
        intent.putExtra(MainActivity.EXTRA_CALLBACK_URL, "home");
        setResult(RESULT_OK, intent);
        popActivity(false);
    }

    @Override
    public void loadSearchPage() {
        if (mainActivity != null) {
            mainActivity.loadSearchPage();
        }
        popActivity(false);
    }

    @Override
    public void loadLoginPage() {
        if (mainActivity != null) {
            mainActivity.loadLoginPage();
        }
        popActivity(false);
    }

    @Override
    public void loadWebPage(String url) {
        if (mainActivity != null) {
            mainActivity.loadWebPage(url);
        }
        popActivity(false);
    }

    @Override
    public void selectTopMenu(int parent, int child) {
        if (mainActivity != null) {
            mainActivity.selectTopMenu(parent, child);
        }
        popActivity(false);
    }

    @Override
    public void myViewDidAppear() {

    }

    @Override
    public void myViewDidDisappear() {

    }

    @Override
    public void loadMyQuestionPage() {
        if (mainActivity != null) {
            mainActivity.loadMyQuestionPage();
        }
        popActivity(false);
    }

    @Override
    public void loadEditPrivatePage() {
        if (mainActivity != null) {
            mainActivity.loadEditPrivatePage();
        }
        popActivity(false);
    }

    @Override
    public void openKakao() {
        if (mainActivity != null) {
            mainActivity.openKakao();
        }
        popActivity(false);
    }

    @Override
    public void openFacebook() {
        if (mainActivity != null) {
            mainActivity.openFacebook();
        }
        popActivity(false);
    }

    @Override
    public void loadMyViewListPage() {
        if (mainActivity != null) {
            mainActivity.loadMyViewListPage();
        }
        popActivity(false);
    }

    @Override
    public void loadMyZzimPage() {
        if (mainActivity != null) {
            mainActivity.loadMyZzimPage();
        }
        popActivity(false);
    }

    @Override
    public void loadMyPayListPage() {
        if (mainActivity != null) {
            mainActivity.loadMyPayListPage();
        }
        popActivity(false);
    }

    @Override
    public void loadMyReviewPage() {
        if (mainActivity != null) {
            mainActivity.loadMyReviewPage();
        }
        popActivity(false);
    }

    @Override
    public void changedSiteLanguage() {
        // Texts are swapped before the status is fetched again, so the new period line uses the
        // new language; the screen stays open.
        updateTexts();
        loadBuyAuth();
        if (mainActivity != null) {
            mainActivity.changedSiteLanguage();
        }
    }

    @Override
    public void performLogout() {
        if (mainActivity != null) {
            mainActivity.performLogout();
        }
        popActivity(false);
    }

    @Override
    public void loadPayment() {
        // 이미 결제 화면
    }
}
