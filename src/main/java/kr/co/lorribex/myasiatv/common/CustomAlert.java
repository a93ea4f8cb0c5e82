/*
 * Shows alert dialogs built from the custom_alert layout, with either one confirm button or a
 * yes/no pair. The short overloads choose the title and button texts by site language, using
 * string resources for "kor" and English literals otherwise. They then call the full overloads,
 * which fill the layout, hide the unused button group and make each button dismiss the dialog
 * before calling the optional listener. The finished dialog goes to showDialog. It cannot be
 * cancelled by back or outside touch, so only a button closes it.
 */
package kr.co.lorribex.myasiatv.common;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.lorribex.myasiatv.R;

public class CustomAlert {
    public interface OnConfirmListener {
        void didPressConfirmButton();
    }

    public interface OnChoiceListener {
        void didPressOkButton();

        void didPressCancelButton();
    }

    public static void showChoiceAlert(final AppCompatActivity activity, String text, final OnChoiceListener listener) {
        // Only the exact value kor selects the localized resources.
        if(Preference.getSiteLanguage(activity).equals("kor")) {
            showChoiceAlert(activity, activity.getString(R.string.alert_title), text, activity.getString(R.string.yes_text), activity.getString(R.string.no_text), listener);
        } else {
            showChoiceAlert(activity, "Alert", text, "Yes", "No", listener);
        }
    }
    public static void showChoiceAlert(final AppCompatActivity activity, String title, String text, String positive, String negative, final OnChoiceListener listener) {
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_alert, null);
        // Any exception while building or showing is swallowed, leaving no dialog and no callback.
        try {
            ((TextView) dialogView.findViewById(R.id.alert_title)).setText(title);

            // The two-button row replaces the single confirm button.
            dialogView.findViewById(R.id.button_confirm).setVisibility(View.GONE);
            dialogView.findViewById(R.id.layout_two_button).setVisibility(View.VISIBLE);

            // Created before the buttons are wired, so their click handlers can dismiss it.
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();

            TextView button = dialogView.findViewById(R.id.button_yes);
            button.setText(positive);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // A null listener is allowed; the button then only closes the dialog.
                    if (listener != null) {
                        listener.didPressOkButton();
                    }
                }
            });

            button = dialogView.findViewById(R.id.button_no);
            button.setText(negative);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.didPressCancelButton();
                    }
                }
            });
            ((TextView) dialogView.findViewById(R.id.alert_text)).setText(text);
            showDialog(dialog, dialogView);
        } catch (Exception e) {
        }
    }

    public static void showAlert(final Context context, String title, String text, final OnConfirmListener listener) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_alert, null);
        try {
            ((TextView) dialogView.findViewById(R.id.alert_title)).setText(title);

            dialogView.findViewById(R.id.button_confirm).setVisibility(View.VISIBLE);
            // Here the confirm label is a literal in either language rather than a resource.
            if(Preference.getSiteLanguage(context).equals("kor")) {
                ((TextView) dialogView.findViewById(R.id.button_confirm)).setText("확인");
            } else {
                ((TextView) dialogView.findViewById(R.id.button_confirm)).setText("Okay");
            }

            dialogView.findViewById(R.id.layout_two_button).setVisibility(View.GONE);

            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialogView.findViewById(R.id.button_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.didPressConfirmButton();
                    }
                }
            });
            ((TextView) dialogView.findViewById(R.id.alert_text)).setText(text);
            showDialog(dialog, dialogView);
        } catch (Exception e) {
        }
    }

    /**
     * Only the title is chosen by language; the confirm label is set in the full overload.
     */
    public static void showAlert(final Context context, String text, final OnConfirmListener listener) {
        if(Preference.getSiteLanguage(context).equals("kor")) {
            showAlert(context, context.getString(R.string.alert_title), text, listener);
        } else {
            showAlert(context, "Alert", text, listener);
        }
    }

    private static void showDialog(AlertDialog dialog, View dialogView) {
        // The custom view and window background are applied after show, replacing the default
        // AlertDialog content.
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000ff00));
        dialog.setContentView(dialogView);

        // Neither outside touches nor the back key dismiss it, so a button press is the only way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
}
