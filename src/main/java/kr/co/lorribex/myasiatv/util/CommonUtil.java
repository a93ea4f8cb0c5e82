/*
 * Static helpers shared across screens. They cover input-pattern checks for digits, Latin letters,
 * Hangul and e-mail, display size and density conversion, soft-keyboard control, press dimming on
 * touch and view teardown. They also format durations and pull initial consonants out of Hangul
 * syllables. The only state shared between calls is generateViewId's atomic counter; each touch
 * listener keeps its own press state for its view. Methods that touch views or system services
 * take a Context or View from the caller.
 */
package kr.co.lorribex.myasiatv.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class CommonUtil {

  /**
   * 디바이스 사이즈
   */
  public static Point getDisplaySize(Context context) {

    // Fills a Point with the default display's size, taken through the window manager.
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);

    return size;
  }

  /**
   * Returns the view's text trimmed of surrounding whitespace, so a field holding only spaces
   * yields "".
   */
  public static String getTextViewString(TextView tv) {
    String text = tv.getText().toString();
    if ((text == null) || ("".equals(text.trim()))) {
      return "";
    } else {
      return text.trim();
    }
  }

  /**
   * Because of *, the regex alone also matches the empty string, so the length test is what makes
   * "" return false; every is...Pattern method here pairs the two checks this way.
   */
  public static boolean isNumberPattern(String data) {
    boolean ret = (Pattern.matches("^[0-9]*$", data));
    return ((data.length() > 0) && (ret));
  }

  public static boolean isEnglishPattern(String data) {
    boolean ret = (Pattern.matches("^[a-zA-Z]*$", data));
    return ((data.length() > 0) && (ret));
  }


  /**
   * Checks one character at a time through the single-character pattern, so "12a" is true at its
   * third character; an empty string never enters the loop and gives false.
   */
  public static boolean containsEnglishCharacter(String val) {
    for (int i = 0; i < val.length(); i++) {
      if (isEnglishPattern(val.substring(i, i + 1)))
        return true;
    }
    return false;
  }

  public static boolean containsKoreanCharacter(String val) {
    for (int i = 0; i < val.length(); i++) {
      if (isKoreanPattern(val.substring(i, i + 1)))
        return true;
    }
    return false;
  }

  public static boolean containsNumberCharacter(String val) {
    for (int i = 0; i < val.length(); i++) {
      if (isNumberPattern(val.substring(i, i + 1)))
        return true;
    }
    return false;
  }

  public static boolean isEnglishNumberPattern(String data) {
    boolean ret = (Pattern.matches("^[a-zA-Z0-9]*$", data));
    return ((data.length() > 0) && (ret));
  }

  public static boolean isKoreanPattern(String data) {
    // Accepts compatibility jamo (ㄱ-ㅎ consonants, ㅏ-ㅣ vowels) as well as complete syllables, so
    // "ㅋㅋ" and "한글" both pass but "한 글" fails on the space.
    boolean ret = (Pattern.matches("^[ㄱ-ㅎㅏ-ㅣ가-힣]*$", data));
    return ((data.length() > 0) && (ret));
  }

  public static boolean isKoreanNumberPattern(String data) {
    boolean ret = Pattern.matches("^[ㄱ-ㅎㅏ-ㅣ가-힣0-9]*$", data);
    return ((data.length() > 0) && (ret));
  }

  /**
   * Only the characters in special count; underscore, slash, backslash, question mark, equals and
   * space do not, so "a_b" returns false.
   */
  public static boolean containsSpecialCharacter(String val) {
    String special = "!\"#$%&(){}@`*:+;-.<>,^~|'[]";
    for (int i = 0; i < val.length(); i++) {
      String str = val.substring(i, i + 1);
      if (special.contains(str))
        return true;
    }
    return false;
  }

  /**
   * Reads width and height from the resource display metrics, not from the WindowManager display
   * that getDisplaySize uses.
   */
  public static Point getScreenSize(Context mContext) {
    DisplayMetrics display = mContext.getResources().getDisplayMetrics();
    Point size = new Point();
    size.set(display.widthPixels, display.heightPixels);
    return size;
  }

  /**
   * Multiplies by the display density and rounds to the nearest pixel, e.g. 10 dp at density 2.75
   * is 27.5, which rounds to 28.
   */
  public static int dpToPx(Context mContext, float dp) {
    float density = mContext.getResources().getDisplayMetrics().density;
    return Math.round(dp * density);
  }

  //dp to px
  public static int pxTodp(Context mContext, float dp) {
    // applyDimension with COMPLEX_UNIT_DIP scales by the display density, e.g. 10 at density 2.0
    // returns 20.
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dp, mContext.getResources().getDisplayMetrics()));
  }

  public static String getDeviceId(Context mContext) {
    return Settings.Secure.getString(mContext.getContentResolver(),
        Settings.Secure.ANDROID_ID);
  }

  public static void addSelectorInTouch(View targetView) {
    // Dims the pressed view's drawable to alpha 150 of 255 on touch down and restores full opacity
    // on up or cancel.
    targetView.setOnTouchListener(new View.OnTouchListener() {
      // These fields belong to the listener, so each view passed in keeps its own press state and
      // the drawable captured on touch down for the later restore.
      boolean pressed = false;
      boolean isBackgroundImage = true;
      Drawable drawable = null;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        View targetView = v;
        // A view with no background hands the effect to its first child, but only if the view is a
        // ViewGroup with at least one child.
        if (targetView.getBackground() == null) {
          View childView = getFirstChildView(targetView);
          if (childView != null)
            targetView = childView;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          drawable = targetView.getBackground();
          // Falls back to an ImageView's image drawable; with neither a background nor an image,
          // the event is ignored and nothing is dimmed.
          if (drawable == null) {
            if ((targetView instanceof ImageView)) {
              drawable = ((ImageView) targetView).getDrawable();
              if (drawable == null)
                return false;
              isBackgroundImage = false;
            } else
              return false;
          }
          // pressed stops repeated down events from reapplying the alpha before an up or cancel
          // arrives.
          if (!pressed) {
            pressed = true;
            drawable.setAlpha(150);

            if (isBackgroundImage) {
              targetView.setBackgroundDrawable(drawable);
            } else {
              ((ImageView) targetView).setImageDrawable(drawable);
            }
          }
        } else if (event.getAction() == MotionEvent.ACTION_UP
            || event.getAction() == MotionEvent.ACTION_CANCEL) {

          // pressed is cleared even when no drawable was captured, so the next touch down can dim
          // again.
          pressed = false;
          if (drawable == null) {
            return false;
          }
          drawable.setAlpha(255);
          if (isBackgroundImage) {
            targetView.setBackgroundDrawable(drawable);
          } else {
            ((ImageView) targetView).setImageDrawable(drawable);
          }

        }
        // Never consumes the event, so the view's own click and long-click handling still run.
        return false;
      }
    });
  }

  /**
   * Returns null for a non-ViewGroup or an empty group, and the caller then keeps the original
   * view.
   */
  private static View getFirstChildView(View v) {
    View childView = null;
    if (v instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) v;
      if (group.getChildCount() > 0)
        childView = group.getChildAt(0);
    }
    return childView;
  }

  /**
   * Detaches drawable callbacks and drops the drawables across the whole subtree; a null view is
   * ignored.
   */
  public static void unbindDrawables(View view) {
    if (view == null)
      return;

    if (view.getBackground() != null) {
      view.getBackground().setCallback(null);
      view.setBackground(null);
    }
    if (view instanceof ViewGroup) {
      // Children are cleared before removeAllViews, since after that call the group has no
      // children left to walk.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        unbindDrawables(((ViewGroup) view).getChildAt(i));
      }

      // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException;
      // the loop above has still cleared its children.
      if (!(view instanceof AdapterView<?>))
        ((ViewGroup) view).removeAllViews();
    }
    if (view instanceof ImageView) {
      if (((ImageView) view).getDrawable() != null) {
        ((ImageView) view).getDrawable().setCallback(null);
        ((ImageView) view).setImageDrawable(null);
      }

    }
  }

  public static boolean isEmailPattern(String data) {
    String pattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
        + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    boolean ret = (Pattern.matches(pattern, data));
    return ((data.length() > 0) && (ret));
  }

  /**
   * Counts as empty: null, blank strings, the literal strings "null" and "<null>", empty Maps,
   * Lists and object arrays, and TextViews (EditText included) whose trimmed text is empty.
   */
  public static boolean isEmpty(Object obj) {
    if (obj == null) {
      return true;
    }
    if ((obj instanceof String) && (((String) obj).trim().length() == 0)) {
      return true;
    }
    if (obj instanceof String) {
      if ("null".equals(obj) || "<null>".equals(obj)) {
        return true;
      }
    }
    if (obj instanceof Map<?, ?>) {
      return ((Map<?, ?>) obj).isEmpty();
    }
    if (obj instanceof List<?>) {
      return ((List<?>) obj).isEmpty();
    }
    if (obj instanceof Object[]) {
      return (((Object[]) obj).length == 0);
    }
    if (obj instanceof TextView || obj instanceof EditText) {
      return getTextViewString((TextView) obj).equals("");
    }

    // Any other type counts as not empty, e.g. an empty Set or a zero-length int[] returns false.
    return false;
  }

  public static boolean isLocationEnabled(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      int locationMode = 0;
      try {
        // If the setting is missing, locationMode stays 0, which is LOCATION_MODE_OFF, so the
        // method reports location as disabled.
        locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
      } catch (Settings.SettingNotFoundException e) {
        e.printStackTrace();
      }
      return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    } else {
      // Before KitKat, any non-empty list of allowed providers counts as enabled.
      String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
      return !TextUtils.isEmpty(locationProviders);
    }
  }


  /**
   * Expects "HH:MM" (length 5) or "MM" (length 2): "01:05" gives "1시간5분", "00:30" gives "30분" and
   * "45" gives "45분". Any other length gives "0분", and non-digit parts throw
   * NumberFormatException.
   */
  public static String getTimeStringValue(String data) {
    if (data == null || isEmpty(data)) {
      return "0분";
    } else if (data.length() == 5) {
      int hh = Integer.parseInt(data.substring(0, 2));
      int mm = Integer.parseInt(data.substring(3));

      if (hh == 0) {
        return mm + "분";
      } else {
        return hh + "시간" + mm + "분";
      }
    } else if (data.length() == 2) {
      int mm = Integer.parseInt(data);

      return mm + "분";
    } else {
      return "0분";
    }
  }

  /**
   * Returns seconds in both formats: "01:05" gives 3900 and "05" gives 300.
   */
  public static float getTimeValue(String data) {
    // Uses the same input rules as getTimeStringValue; the sum is computed as an int and widened
    // to float.
    if (data == null || isEmpty(data)) {
      return 0f;
    } else if (data.length() == 5) {
      int hh = Integer.parseInt(data.substring(0, 2));
      int mm = Integer.parseInt(data.substring(3));

      return (60 * 60 * hh) + (mm * 60);
    } else if (data.length() == 2) {
      int mm = Integer.parseInt(data);

      return mm * 60;
    } else {
      return 0f;
    }
  }

  private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

  /**
   * Returns the current counter value and advances it. If another thread changes the counter
   * between get and compareAndSet, the loop retries, so concurrent callers get distinct IDs from 1
   * to 0x00FFFFFF until the counter wraps.
   */
  public static int generateViewId() {
    while (true) {
      final int result = sNextGeneratedId.get();
      // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
      int newValue = result + 1;
      if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
      if (sNextGeneratedId.compareAndSet(result, newValue)) {
        return result;
      }
    }
  }

  /**
   * True as soon as any one of these Build fields matches an emulator-like value.
   */
  public static boolean isEmulator() {
    return Build.FINGERPRINT.startsWith("generic")
        || Build.FINGERPRINT.startsWith("unknown")
        || Build.MODEL.contains("google_sdk")
        || Build.MODEL.contains("Emulator")
        || Build.MODEL.contains("Android SDK built for x86")
        || Build.MANUFACTURER.contains("Genymotion")
        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        || "google_sdk".equals(Build.PRODUCT);
  }

  /**
   * Focus is requested at once, but the show request runs 100 ms later on the main looper, so this
   * returns before the keyboard appears; failures there are only printed.
   */
  public static void showKeyboard(final Context context, final EditText editText) {
    editText.requestFocus();
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        try {
          InputMethodManager inputManager =
                  (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
          inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }, 100);
  }

  /**
   * A null EditText does nothing; otherwise the keyboard is hidden for the window that holds that
   * field.
   */
  public static void hideKeyboard(Context c, EditText targetEditText) {
    if (targetEditText == null)
      return;
    InputMethodManager inputMethodManager = (InputMethodManager) c.getSystemService(c.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(targetEditText.getWindowToken(), 0);
  }

  public static void hideKeyboard(AppCompatActivity aActivity) {
    try {
      InputMethodManager inputMethodManager = (InputMethodManager) aActivity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE);
      // With no focused view, getCurrentFocus returns null, the exception is swallowed and nothing
      // happens.
      inputMethodManager.hideSoftInputFromWindow(aActivity.getCurrentFocus().getWindowToken(), 0);
    } catch (Exception e) {

    }
  }

  /**
   * Minutes and seconds, with the hours (days counted in) ahead of them from one hour on, e.g.
   * 3,723,000 ms (1h 2m 3s) gives "1:02:03". Anything under one second gives "00:00".
   */
  public static String getTimeString(long totalTime) {

    // Each field is the remainder of the next larger unit, e.g. 90,061,000 ms (1 day 1h 1m 1s)
    // gives day 1, hh 1, mm 1 and ss 1.
    long day = (totalTime / 86400000L);
    long hh = (totalTime % 86400000L) / 3600000L;
    long mm = (totalTime % 3600000L) / 60000L;
    long ss = (totalTime % 60000L) / 1000L;

    // A negative total also ends here, because every field comes out zero or below.
    if (day <= 0 && hh <= 0 && mm <= 0 && ss <= 0)
      return "00:00";

    // Days are folded back into hours, so that example prints "25:01:01"; under an hour the
    // minutes are unpadded, e.g. 65,000 ms gives "1:05".
    if (day > 0 || hh > 0)
      return String.format("%d:%02d:%02d", day * 24 + hh, mm, ss);

    return String.format("%d:%02d", mm, ss);
  }

  /**
   * Compatibility-jamo initial consonants, the 14 plain ones followed by the 5 doubled ones;
   * uniCode must keep the same order and length.
   */
  private static final String[] koreanPrefixs = {"ㄱ", "ㄴ", "ㄷ", "ㄹ", "ㅁ", "ㅂ", "ㅅ", "ㅇ", "ㅈ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ", "ㄲ", "ㅃ", "ㅉ", "ㄸ", "ㅆ"};

  /**
   * Unicode Hangul Jamo initial-consonant code points that match koreanPrefixs index for index,
   * e.g. ㄱ with 0x1100 and ㄲ with 0x1101.
   */
  private static final int[] uniCode = {0x1100, 0x1102, 0x1103, 0x1105, 0x1106, 0x1107, 0x1109, 0x110B, 0x110C, 0x110E, 0x110F, 0x1110, 0x1111, 0x1112, 0x1101, 0x1108, 0x110D, 0x1104, 0x110A};

  /**
   * Gives the valid index range for getKoreanTypo(int) and getUniCode, which throw
   * ArrayIndexOutOfBoundsException outside 0 to 18.
   */
  public static int getKoreanTypoLength() {
    return koreanPrefixs.length;
  }

  public static String getKoreanTypo(int index) {
    return koreanPrefixs[index];
  }

  public static int getUniCode(int index) {
    return uniCode[index];
  }

  /**
   * Splits the character at index into initial, medial and final jamo. For example, 한 (U+D55C) is
   * offset 10588, which gives jong 4 and then 378, joong 0 and cho 18, so the result is U+1112,
   * U+1161 and U+11AB.
   */
  public static char[] getKoreanTypo(String string, int index) {
    char[] result = new char[3];
    char temp = string.charAt(index);

    // A char in U+AC00..U+D7A3 is a complete syllable: index = (cho*21 + joong)*28 + jong. For
    // example, 가 gives cho 0, joong 0, jong 0; a syllable with no final consonant gives U+11A7 in
    // result[2].
    if (temp >= 0xAC00 && temp <= 0xD7A3) {
      // 초성, 중성, 종성으로 분리
      int index1 = temp - 0xac00;
      int jong = -1;
      int joong = -1;
      int cho = -1;

      jong = index1 % 28;
      index1 -= jong;
      index1 = index1 / 28;

      joong = index1 % 21;
      cho = (index1 - joong) / 21;

      result[0] = (char) (cho + 0x1100);
      result[1] = (char) (joong + 0x1161);
      result[2] = (char) (jong + 0x11A7);

    } else {
      // Any other character is copied to result[0] unchanged, and result[1] and result[2] stay
      // '\0'.
      result[0] = temp;
    }

    return result;
  }

  /**
   * Compares only result[0] of each word's first character. For a complete syllable that is its
   * initial consonant, so "한글" and "하늘" match; any other character is compared as itself. Empty or
   * blank input returns false.
   */
  public static boolean compareKoreanTypo(String oriWord, String targetWord) {
    if (isEmpty(oriWord) || isEmpty(targetWord)) {
      return false;
    }

    char[] oriTypo = getKoreanTypo(oriWord, 0);
    char[] targetTypo = getKoreanTypo(targetWord, 0);

    if (oriTypo[0] == targetTypo[0]) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Sets the ListView's height to the sum of all its rows, so every row fits without scrolling.
   * Each row is built from the adapter and measured.
   */
  public static void justifyListViewHeightBasedOnChildren(ListView listView) {
    ListAdapter adapter = listView.getAdapter();

    if (adapter == null) {
      return;
    }
    int totalHeight = 0;
    for (int i = 0; i < adapter.getCount(); i++) {
      View listItem = adapter.getView(i, null, listView);
      // measure(0, 0) passes MeasureSpec UNSPECIFIED for both sides, so each row reports its
      // natural size.
      listItem.measure(0, 0);
      totalHeight += listItem.getMeasuredHeight();
    }
    // e.g. three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // An empty adapter has no divider, so its height stays 0.
    params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
    listView.setLayoutParams(params);
    listView.requestLayout();
  }

  /**
   * Broadcasts the count together with fixed package and launcher-class extras; any change to the
   * icon badge depends on a launcher receiving this broadcast.
   */
  public static void setBadgeCount(Context context, int count) {
    Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
    badgeIntent.putExtra("badge_count_package_name", "kr.co.tviceket.app");
    badgeIntent.putExtra("badge_count_class_name", "kr.co.tviceket.app.SplashActivity");
    badgeIntent.putExtra("badge_count", count);
    context.sendBroadcast(badgeIntent);
  }

  /**
   * Only RINGER_MODE_NORMAL counts; vibrate and silent modes return false.
   */
  public static boolean isSoundMode(Context context) {
    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
      //소리나게 
      return true;
    } else {
      return false;
    }
  }

  public static boolean isVibrateMode(Context context) {
    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    if (am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
      //진동...
      return true;
    } else {
      return false;
    }
  }

  /**
   * Only vibrate ringer mode has an effect, a 500 ms vibration; normal and silent modes do nothing
   * here.
   */
  public static void playSoundOrVibrate(Context context) {
    if (CommonUtil.isVibrateMode(context)) {
      Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
      vibrator.vibrate(500);
    }
  }

  /**
   * Returns the package's versionName, or null if the lookup throws.
   */
  public static String getVersion(Context c) {
    String version = null;
    try {
      PackageInfo packageinfo = null;
      packageinfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
      version = packageinfo.versionName;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return version;
  }

  /**
   * Formats as HH:MM:SS with hours not wrapped at 24, e.g. 3,723,000 ms gives "01:02:03" and
   * 90,061,000 ms gives "25:01:01".
   */
  public static String convertPlayerTimeFormat(long millisUntilFinished) {
    return String.format("%02d:%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
  }

}
