// Stand-in for the sign-in / store / sharing SDK, which is not rebuilt here. It signs a local user
// in, knows only the products registered with it, answers every payment unpaid unless a test's own
// call has set it to pay, and keeps what sharing, events, bug reports and the user center were
// handed so that a run can read it.
package com.soldevel.passport.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.soldevel.passport.sdk.billing.SkuDetails;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SDKTxwyPassport {
    /** The request code of the SDK's own screens; results with it are the SDK's. */
    public static final int REQUEST_CODE = 0x7478;
    /** What the SDK was handed, one line a call, in order. */
    public static final List<String> handed = new ArrayList<>();

    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static boolean paying;
    private static String appId;
    private static SDKTxwyPassportInfo passport;
    private static SignInDelegete signInDelegete;

    public interface SignInDelegete {
        void txwyDidPassport();
    }

    public interface ProductQueringListener {
        void onQuery(List<SkuDetails> skuDetails);
    }

    public interface PaymentListener {
        void onPayment(SkuDetails skuDetails);

        void onCancel();
    }

    public interface feedDelegete {
        void txwyDidFeed(String success);
    }

    public static void setAppInfo(Activity activity, String appId, String appKey, String channel, String language) {
        SDKTxwyPassport.appId = appId;
        keep("setAppInfo " + appId + " " + channel + " " + language);
    }

    /** Registers a product with the store. */
    public static void addProduct(String sku, String displayPrice, float amount) {
        products.put(sku, new SkuDetails(sku, displayPrice, amount));
    }

    /** Only a test's own call sets the store to pay. */
    public static void setPaying(boolean paying) {
        SDKTxwyPassport.paying = paying;
    }

    /** Forgets the products, the user, the payment setting and what was handed. */
    public static void reset() {
        products.clear();
        paying = false;
        passport = null;
        signInDelegete = null;
        handed.clear();
    }

    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        keep("activityResult " + requestCode + " " + resultCode);
        return requestCode == REQUEST_CODE;
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        keep("permissionsResult " + requestCode + " " + String.join(",", permissions));
    }

    public static void signIn(Activity activity, SignInDelegete delegete) {
        signInDelegete = delegete;
        if (appId != null) {
            passport = new SDKTxwyPassportInfo(appId, "user-" + Math.abs(activity.getPackageName().hashCode()),
                    UUID.randomUUID().toString());
        }
        delegete.txwyDidPassport();
    }

    public static SDKTxwyPassportInfo getPassportInfo(Activity activity) {
        return passport;
    }

    public static void signOut(Activity activity) {
        passport = null;
        if (signInDelegete != null) {
            signInDelegete.txwyDidPassport();
        }
    }

    public static void evtTrack(Activity activity, String eventName) {
        keep("event " + eventName);
    }

    public static void queryWithProducts(Activity activity, List<String> skus, ProductQueringListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            found.add(products.get(sku));
        }
        listener.onQuery(found);
    }

    public static void payWithProductID(Activity activity, String productId, String vip, String deviceId, int count,
                                        PaymentListener listener) {
        keep("pay " + productId + " x" + count);
        SkuDetails product = products.get(productId);
        if (paying && product != null) {
            listener.onPayment(product);
        } else {
            listener.onCancel();
        }
    }

    public static void bugReport(Activity activity, String userId, String serverId, String description) {
        keep("bugReport " + userId + " " + serverId + " " + description);
    }

    public static void userCenter(Activity activity, String userId, String userName, String language) {
        keep("userCenter " + userId + " " + userName + " " + language);
    }

    public static void feedWithImage(Activity activity, Bitmap image, feedDelegete delegete) {
        keep("feedImage " + size(image));
        delegete.txwyDidFeed("success");
    }

    public static void feedWithLink(Activity activity, String link, String content, feedDelegete delegete) {
        keep("feedLink " + link + " " + content);
        delegete.txwyDidFeed("success");
    }

    public static void twitterFeed(Activity activity, String text, URL link, Bitmap image) {
        keep("twitter " + text + " " + link + " " + size(image));
    }

    private static String size(Bitmap image) {
        return image == null ? "no image" : image.getWidth() + "x" + image.getHeight();
    }

    private static void keep(String line) {
        Log.d("SDKTxwyPassport", line);
        handed.add(line);
    }
}
