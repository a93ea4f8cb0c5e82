/*
 * Shows a full-screen loading spinner dialog and keeps at most one in a static field.
 * show(activity, transparent) dismisses the earlier spinner, builds a dialog from custom_progress,
 * styles its window and stores it. dismiss() closes and forgets it.
 */
package kr.co.lorribex.myasiatv.common;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.lorribex.myasiatv.R;

public class CustomProgress {
    /**
     * Only the most recent spinner is held; show() dismisses an earlier one before it replaces it.
     */
    static AlertDialog mSpinner;

    public static void show(AppCompatActivity activity, boolean transparent){
        if(mSpinner != null)
            mSpinner.dismiss();
        View v = LayoutInflater.from(activity).inflate(R.layout.custom_progress, null);

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Log.d("TAG", "!!!!" + dialog.isShowing());
        // Styling errors are ignored, yet the dialog is still stored below so dismiss can close
        // it.
        try {
            dialog.show();
            // Transparent mode removes the dim and the background; otherwise the default dim
            // stays.
            if (transparent) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000ff00));
            }
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                dialog.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.color_main_color));

            dialog.setContentView(v);

            dialog.setCanceledOnTouchOutside(false);
            // Back cancels the spinner but outside touches do not; mSpinner keeps the cancelled
            // dialog until the next show or dismiss.
            dialog.setCancelable(true);

            // Size is set after setContentView so the spinner covers the whole screen.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        }
        catch(Exception e) {

        }

        mSpinner = dialog;
    }

    /**
     * Replaces the current spinner with a new, dimmed one.
     */
    public static void show(AppCompatActivity activity){
        if(mSpinner != null)
            mSpinner.dismiss();
        show(activity, false);
    }

    public static void dismiss(){
        if(mSpinner != null) {
            mSpinner.dismiss();
        }

        mSpinner = null;
    }
}
