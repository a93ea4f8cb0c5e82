/*
 * Base for the request classes: an Observable with helpers to read the result code and message of
 * a reply and to resend a failed error report after a delay.
 */
package com.cytarix.analytics.request;

import android.os.Handler;

import com.cytarix.analytics.Configure;
import com.cytarix.analytics.common.Common;
import com.cytarix.analytics.common.ResultHashMap;
import com.cytarix.analytics.http.api.APIConstants;
import com.cytarix.analytics.http.requestItem.RequestItem_base;

import java.util.Observable;

class Request_base extends Observable {
    protected void postNotification(ResultHashMap hashMap) {
        // Observable.notifyObservers does nothing unless the changed flag is set first, so this
        // call must come before it.
        super.setChanged();
        super.notifyObservers(hashMap);
    }

    protected boolean isSuccess(RequestItem_base requestItem){
        // Comparing from the constant means a null result counts as failure.
        return APIConstants.CODE_SUCCESS.equals(requestItem.result);
    }

    /** Error reports sent again in a row; a successful reply clears it. */
    protected int mRetryCount_error = 0;

    /** Sends an error report again through resend 3 s later. */
    protected void retry_error(final Runnable resend) {
        mRetryCount_error++;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay ends: the first three resends run, the fourth is skipped
                // and the count goes back to 0 so a later report starts over.
                if (mRetryCount_error > 3) {
                    mRetryCount_error = 0;
                    return;
                }

                resend.run();
            }
        }, Configure.TIME_REQUEST_RETRY);
    }

    protected String getMessage(RequestItem_base requestItem) {
        String strMessage = "";
        // A null reply or a message that Common.isNullString flags both yield an empty string.
        try {
            String message = requestItem.message;
            if (! Common.isNullString(message)) {
                strMessage = message;
            }
        } catch (Exception ignored) {
        }
        return strMessage;
    }
}
