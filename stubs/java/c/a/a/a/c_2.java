// Stand-in for Play Billing's client (c.a.a.a.c): answers unpaid; only the static test calls change that.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class c_2 extends b_2 {
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    // Test state.
    private static int setupCode = BillingResponseCode.BILLING_UNAVAILABLE;
    private static final List<SkuDetails> skuDetails = new ArrayList<>();
    private static final List<Delivered> delivered = new ArrayList<>();
    private static c_2 latest;

    public boolean k;
    public Handler c_4;
    private final h purchasesListener;
    private volatile boolean ready;

    public c_2(String version, boolean enablePendingPurchases, Context context, h purchasesListener) {
        this.purchasesListener = purchasesListener;
        c_4 = new Handler(Looper.getMainLooper());
        synchronized (c_2.class) {
            latest = this;
        }
    }

    /**
     * Setup never binds to a service here. It posts the static setup code to the main thread,
     * which is BILLING_UNAVAILABLE until setSetupResponseCode changes it, and it never calls the
     * disconnect callback. Play Billing instead connects to the Play Store billing service.
     */
    public void e(d_2 listener) {
        c_4.post(() -> {
            int code = setupCode();
            ready = code == BillingResponseCode.OK;
            k = ready;
            listener.b(new f_2(code, ready ? "" : "Billing service unavailable on device."));
        });
    }

    public boolean b() {
        return ready;
    }

    @Override
    public boolean isReady() {
        return b();
    }

    public Handler f() {
        return c_4;
    }

    public f_2 h() {
        return b() ? p.j : p.l;
    }

    public <T> Future<T> i(Callable<T> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (!b()) {
            return null;
        }
        Future<T> future = executor.submit(callable);
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
        }
        return future;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!b()) {
            listener.a(p.l, null);
            return;
        }
        // Only details set through setSkuDetails are found, matched on productId and type, rather
        // than details fetched from Google Play.
        List<SkuDetails> found = skuDetails(params.a, params.b);
        // A new thread each time: the app's listeners prepare and loop a Looper on it.
        Thread thread = new Thread(() -> listener.a(p.a, found), "billing-sku-details");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown in this stub. The purchases listener always gets
        // USER_CANCELED with no purchases, and OK is returned, whereas Play Billing opens the
        // purchase flow.
        c_4.post(() -> purchasesListener.i(p.c, null));
        return p.a;
    }

    @Override
    public void a(g consumeParams, ConsumeResponseListener listener) {
        String token = consumeParams.a;
        if (!b()) {
            c_4.post(() -> listener.onBillingResult(p.l, token));
            return;
        }
        executor.execute(() -> {
            f_2 result = owns(token, true) ? p.a : p.d;
            c_4.post(() -> listener.onBillingResult(result, token));
        });
    }

    // Delivered purchases of a type: all of them (history) or only those still owned.
    static synchronized List<Purchase> purchases(String skuType, boolean ownedOnly) {
        List<Purchase> list = new ArrayList<>();
        for (Delivered d : delivered) {
            if (d.type.equals(skuType) && (d.owned || !ownedOnly)) {
                list.add(d.purchase);
            }
        }
        return list;
    }

    // Whether the token is owned; consuming it makes it no longer owned.
    static synchronized boolean owns(String token, boolean consume) {
        for (Delivered d : delivered) {
            if (d.owned && token != null && token.equals(d.purchase.b())) {
                d.owned = !consume;
                return true;
            }
        }
        return false;
    }

    private static synchronized int setupCode() {
        return setupCode;
    }

    private static synchronized List<SkuDetails> skuDetails(String skuType, List<String> skus) {
        List<SkuDetails> list = new ArrayList<>();
        for (SkuDetails d : skuDetails) {
            if (skus.contains(d.b.optString("productId")) && d.b.optString("type").equals(skuType)) {
                list.add(d);
            }
        }
        return list;
    }

    // ---- Test-only calls ----

    public static synchronized void setSetupResponseCode(int code) {
        setupCode = code;
    }

    public static synchronized void setSkuDetails(SkuDetails... details) {
        skuDetails.clear();
        skuDetails.addAll(Arrays.asList(details));
    }

    // Records the purchases as owned and hands them to the latest client's purchases listener.
    public static synchronized void deliverPurchases(String skuType, Purchase... purchases) {
        for (Purchase purchase : purchases) {
            delivered.add(new Delivered(purchase, skuType));
        }
        c_2 client = latest;
        List<Purchase> list = new ArrayList<>(Arrays.asList(purchases));
        client.c_4.post(() -> client.purchasesListener.i(p.a, list));
    }

    public static synchronized void reset() {
        setupCode = BillingResponseCode.BILLING_UNAVAILABLE;
        skuDetails.clear();
        delivered.clear();
        latest = null;
    }

    private static final class Delivered {
        final Purchase purchase;
        final String type;
        boolean owned = true;

        Delivered(Purchase purchase, String type) {
            this.purchase = purchase;
            this.type = type;
        }
    }
}
