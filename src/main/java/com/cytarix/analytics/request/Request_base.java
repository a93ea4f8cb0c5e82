package com.cytarix.analytics.request;

import com.cytarix.analytics.common.Common;
import com.cytarix.analytics.common.ResultHashMap;
import com.cytarix.analytics.http.requestItem.RequestItem_base;

import java.util.Observable;

/**
 * notifyObservers only delivers if setChanged was called first, so postNotification must keep this
 * order.
 */
class Request_base extends Observable {
    protected void postNotification(ResultHashMap hashMap) {
        super.setChanged();
        super.notifyObservers(hashMap);
    }

    protected boolean isSuccess(RequestItem_base requestItem){
        // The comparison is case-sensitive, and a null result counts as failure.
        return "success".equals(requestItem.result);
    }

    protected String getMessage(RequestItem_base requestItem) {
        String strMessage = "";
        // Any exception while reading the message, or a null or empty message, yields "".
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
