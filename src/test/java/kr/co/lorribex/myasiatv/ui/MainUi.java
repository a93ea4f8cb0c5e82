package kr.co.lorribex.myasiatv.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.CustomProgress;
import kr.co.lorribex.myasiatv.testing.Screen;
import kr.co.lorribex.myasiatv.testing.Wait;
import standin.server.StandInServer;

/** Test helper for the main-screen tests: a device against the stand-in server, and the app's own start path. */
final class MainUi {
    static {
        // The shared server is started once, when the class loads. A failure becomes
        // ExceptionInInitializerError, so every test using MainUi fails.
        try {
            StandInServer.shared();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private MainUi() {
    }

    /** A new process on a device with an ANDROID_ID, whose user allows the permissions the splash asks for. */
    static Application device() {
        // CustomProgress keeps its spinner in a static field that outlives the test's windows. It
        // is cleared so no test reuses an earlier one.
        ReflectionHelpers.setStaticField(CustomProgress.class, "mSpinner", null); // a spinner of an earlier test's window
        Application app = RuntimeEnvironment.getApplication();
        // nanoTime gives a new id on every call, so no two tests present the same device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + System.nanoTime());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
        return app;
    }

    static SplashActivity splash(Uri deepLink) {
        // A deep link gives a VIEW intent with that data. Without one it is MAIN with null data,
        // as from the launcher.
        Intent intent = new Intent(deepLink == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW, deepLink);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Runs the splash until its server calls are done and the ad pager shows. */
    static SplashActivity splashWithAds(Uri deepLink) {
        SplashActivity splash = splash(deepLink);
        // 2.5 s of virtual time runs the splash's delayed steps. Its HTTP calls then need real
        // time, hence Wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Wait.until(() -> splash.findViewById(R.id.advertise_view).getVisibility() == View.VISIBLE, 15000);
        return splash;
    }

    /** The app's start up to the main screen: splash, its ads closed, then MainActivity from the splash's intent. */
    static MainActivity main(Uri deepLink) {
        device();
        SplashActivity splash = splashWithAds(deepLink);
        splash.findViewById(R.id.close_button).performClick();
        // Under Robolectric the splash only records its start intent, and start() builds
        // MainActivity from it.
        return (MainActivity) start(splash);
    }

    /** Builds and starts the activity that the given one started last, as Android would. */
    static Activity start(Activity from) {
        // getNextStartedActivity takes the intent off the list, so later started() calls do not
        // see it.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Gives the short class name for explicit intents, otherwise "action data", or null if
        // nothing was started. It consumes the intent too.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction() + " " + next.getData();
    }

    static WebView web(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    static String page(Activity activity) {
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    static String script(Activity activity) {
        return shadowOf(web(activity)).getLastEvaluatedJavascript();
    }

    /** A call from the web page: the page navigates to the URL and the WebViewClient gets it. */
    static boolean toApp(Activity activity, String url) {
        boolean handled = Screen.pageCalls(activity, url);
        // Idling runs whatever the client posted in answer.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        StringBuilder text = new StringBuilder();
        // Joins all visible text of the dialog window in view-tree order, one space apart.
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString().trim();
    }

    static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) text.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
