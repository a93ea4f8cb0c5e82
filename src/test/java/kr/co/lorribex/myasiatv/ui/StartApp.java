package kr.co.lorribex.myasiatv.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.testing.Screen;
import kr.co.lorribex.myasiatv.testing.Wait;
import standin.server.StandInServer;

/**
 * The start command (README): starts the stand-in server, launches the app as Android does (the manifest's
 * Application, then the launcher intent), runs the clock until MainActivity is in front, and prints and
 * screenshots each screen it reaches into target/screens. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static {
        // Started once, when the class loads. A failure becomes ExceptionInInitializerError and
        // the run stops there.
        try {
            StandInServer.shared();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // A device has an ANDROID_ID, and the user allows the permissions that the splash asks for.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-device");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher activity is resolved from the manifest, not named, so the run follows
        // whatever the manifest declares.
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        show("1-splash", activity);
        // Virtual time runs the splash's delays; its HTTP calls need the real-time wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Activity splash = activity;
        // The splash either starts the next screen by itself or shows its ads; either one ends the
        // wait.
        Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null
                || splash.findViewById(R.id.advertise_view).getVisibility() == View.VISIBLE, 15000);
        // peek leaves the intent in place for getNextStartedActivity below.
        if (shadowOf(splash).peekNextStartedActivity() == null) {
            show("2-advertise", splash);
            System.out.println("  (pressing close)");
            splash.findViewById(R.id.close_button).performClick();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built by hand from the splash's intent, because Robolectric does not start it.
        activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The page reports its progress as a loaded page would; that takes the splash cover away.
        WebView web = activity.findViewById(R.id.web_view);
        // The WebView loads nothing, so progress 100 and page finished are sent to the clients by
        // hand.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The loaded home page tells the app that it is home (no one logged in); that shows the header and top menus.
        Screen.pageCalls(activity, "toapp://current_home?return_func=fn&return_id=home&userid=&username=&susrid=");
        shadowOf(Looper.getMainLooper()).idle();
        show("3-main", activity);
        System.out.println("In front: " + activity.getClass().getSimpleName());
    }

    private static void show(String file, Activity activity) throws Exception {
        // Idling first lets posted layout run. createBitmap throws if the window has a zero width
        // or height.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":" + text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // If the folder already exists, mkdirs changes nothing.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, file + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: target/screens/" + file + ".png");
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are left out. A WebView is listed by its last loaded URL, since it draws
        // no page.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof WebView) {
            text.append(" [page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
