// Stand-in for the app store's billing service: every purchase answers unpaid unless a test's own call completes it.
package standin.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StoreBilling {

    public static final int RESULT_OK = 0;
    /** The store did not take the payment: nothing was bought. */
    public static final int RESULT_NOT_PAID = 1;

    public interface PurchaseListener {
        /** purchase is null unless result is RESULT_OK. */
        void onPurchaseResult(int result, Purchase purchase);
    }

    /** A purchase the store holds for this app. */
    public static class Purchase {
        public final String sku;
        public final boolean subscription;
        public final String orderId;
        public final String packageName;
        public final String developerPayload;
        public final String purchaseToken;
        public final String signature;
        public final long purchaseTime;

        Purchase(String sku, boolean subscription, String packageName, String developerPayload) {
            this.sku = sku;
            this.subscription = subscription;
            this.packageName = packageName;
            this.developerPayload = developerPayload;
            this.purchaseToken = UUID.randomUUID().toString();
            this.orderId = "STANDIN." + purchaseToken.substring(0, 8);
            // The stand-in holds no store key, so it signs nothing.
            this.signature = "";
            this.purchaseTime = System.currentTimeMillis();
        }
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean completeNext;

    /** For tests only: the next purchase is completed. Nothing in the app calls this. */
    public static synchronized void completeNextPurchase() {
        completeNext = true;
    }

    /** For tests only: forgets the purchases and the pending completion. */
    public static synchronized void reset() {
        owned.clear();
        completeNext = false;
    }

    /** Opens the store's purchase flow; the answer comes later on the main thread. */
    public void launchPurchase(Activity activity, String sku, boolean subscription, String developerPayload,
                               PurchaseListener listener) {
        Purchase purchase = null;
        synchronized (StoreBilling.class) {
            if (completeNext) {
                completeNext = false;
                purchase = new Purchase(sku, subscription, activity.getPackageName(), developerPayload);
                owned.add(purchase);
            }
        }
        final Purchase result = purchase;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPurchaseResult(result == null ? RESULT_NOT_PAID : RESULT_OK, result));
    }

    /** The store's own record of the purchase of sku under purchaseToken (as its server answers the app's server), or null. */
    public static synchronized Purchase heldPurchase(String sku, String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.sku.equals(sku) && purchase.purchaseToken.equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    /** The newest purchase of sku that the store holds, or null. */
    public Purchase getOwnedPurchase(String sku) {
        synchronized (StoreBilling.class) {
            for (int i = owned.size() - 1; i >= 0; i--) {
                if (owned.get(i).sku.equals(sku)) {
                    return owned.get(i);
                }
            }
            return null;
        }
    }
}
