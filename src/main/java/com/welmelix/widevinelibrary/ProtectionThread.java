/*
 * Runs IntegrityChecker.checkIntegrity off the calling thread and reports its two failures to the
 * Handler. Each message's what is WHAT_DECRYPT_FAILED or WHAT_TIME_MODIFIED, and its obj is the
 * caught exception. The constructor builds the ProtectionHelper; run resets it only on a decrypt
 * failure, and the finally block releases it whatever the outcome.
 */
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

class ProtectionThread extends Thread {
    Context context = null;
    Handler handler = null;

    ProtectionHelper checker = null;

    public static final int WHAT_TIME_MODIFIED = 1;
    public static final int WHAT_DECRYPT_FAILED = 2;

    ProtectionThread(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        try {
            // If construction fails, checker stays null and a decrypt failure is then reported
            // without a reset.
            checker = new ProtectionHelper(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        try {
            IntegrityChecker.checkIntegrity(context);
        } catch (DatabaseDecryptException e) {
            if(checker != null) {
                checker.reset("admin");
            }
            // Without a handler the failure is only printed, so nothing upstream learns of it.
            if(handler != null) {
                Message message = new Message();
                message.what = WHAT_DECRYPT_FAILED;
                message.obj = e;
                handler.sendMessage(message);
            } else {
                e.printStackTrace();
            }
        } catch (DetectedDeviceTimeModifiedException e) {
            if(handler != null) {
                Message message = new Message();
                message.what = WHAT_TIME_MODIFIED;
                message.obj = e;
                handler.sendMessage(message);
            } else {
                e.printStackTrace();
            }
        } finally {
            if(checker != null) {
                checker.release();
            }
        }
    }
}
