package kr.co.lorribex.myasiatv;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class ApplicationClass extends Application {

    /**
     * Static, so it holds across activities: true from the last activityResumed until the next
     * activityPaused.
     */
    private static boolean activityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manifest's FirebaseInitProvider does this first on a device (then this returns that app); a host that
        // starts no providers gets its default FirebaseApp here.
        FirebaseApp.initializeApp(this);
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}
