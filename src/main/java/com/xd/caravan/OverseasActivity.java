/*
 * Bridges a Unity game activity to the SDKTxwyPassport SDK. onCreate registers app info with the
 * SDK, hides the navigation bar and creates a notification channel. The public methods forward
 * sign-in, product queries, purchases, sharing and reports to the SDK. Asynchronous results go
 * back through UnityPlayer.UnitySendMessage to the game object and method names kept in XDDef.
 * Activity and permission results are handed to the SDK, and static helpers report free storage in
 * megabytes.
 */
package com.xd.caravan;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.soldevel.passport.sdk.SDKTxwyPassport;
import com.soldevel.passport.sdk.SDKTxwyPassportInfo;
import com.soldevel.passport.sdk.billing.SkuDetails;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class OverseasActivity extends UnityPlayerActivity {

    private Activity mActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XDUtil.L("onCreate called");
        super.onCreate(savedInstanceState);
        // 初始化SDK
        SDKTxwyPassport.setAppInfo(this, "YOUR_APP_ID", "YOUR_APP_KEY", "Android_kr_caravan", "kr");
        // 隐藏全面屏底部导航栏
        hideNavigationBar();
        // 设定Android 8+推送
        CreateNotificationChannel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mUnityPlayer is inherited from UnityPlayerActivity; resuming it here restarts the player
        // each time the activity becomes visible.
        mUnityPlayer.resume();
        // Re-applies the hidden navigation bar on every start without waiting for a real focus
        // event.
        onWindowFocusChanged(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK gets the first look at the result; the activity's own handling runs only when
        // the SDK reports it did not consume it.
        boolean handled = SDKTxwyPassport.handleActivityResult(this, requestCode, resultCode, data);
        if (!handled)
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Android 6.0+ 权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes to the SDK; super is not called.
        SDKTxwyPassport.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    // 登录入口
    public void NSignIn() {
        // 调用登录
        SDKTxwyPassport.signIn(this, new SDKTxwyPassport.SignInDelegete() {
            @Override
            public void txwyDidPassport() {
                // The passport is read again inside the callback; null means no account is signed
                // in, and Unity is then sent nothing.
                SDKTxwyPassportInfo passport = SDKTxwyPassport.getPassportInfo(OverseasActivity.this);
                if (passport == null) {
                    // 未登录，此处失败处理
                    XDUtil.L("txwyDidPassport called 账号已登出");
                } else {
                    // Gson serializes the passport's fields, and that JSON is the message
                    // argument.
                    String passportJson = new Gson().toJson(passport);
                    XDUtil.L("txwyDidPassport called, passport = %s", passportJson);
                    // passportJson即登录信息
                    UnityPlayer.UnitySendMessage(XDDef.UNITY_GAME_OBJECT_NAME, XDDef.MSG_SIGN_IN, passportJson);
                }
            }
        });
    }

    // 登出入口
    public void NSignOut() {
        SDKTxwyPassport.signOut(this);
    }

    // 事件埋点
    public void EvtTrack(String eventName) {
        SDKTxwyPassport.evtTrack(this, eventName);
    }

    // 商品查询入口
    public void NQueryWithProducts() {
        // The query always asks for these eight fixed SKU ids.
        List<String> skuList = new ArrayList<>();
        skuList.add("caravan_gem1");
        skuList.add("caravan_gem2");
        skuList.add("caravan_gem3");
        skuList.add("caravan_gem4");
        skuList.add("caravan_gem5");
        skuList.add("caravan_gem6");
        skuList.add("caravan_gold1");
        skuList.add("caravan_gold2");

        SDKTxwyPassport.queryWithProducts(this, skuList, new SDKTxwyPassport.ProductQueringListener() {
            @Override
            public void onQuery(List<SkuDetails> skuDetails) {
                // Unity always gets a JSON array, "[]" when skuDetails is null or every entry is
                // null.
                List<ProductInfo> productInfoList = new ArrayList<>();
                if (skuDetails != null) {
                    for (SkuDetails sd : skuDetails) {
                        if (sd == null)
                            continue;
                        // The amount is passed but ProductInfo does not store it, so the JSON
                        // carries only sku and displayPrice.
                        ProductInfo productInfo = new ProductInfo(sd.getSku(), sd.getDisplayPrice(), sd.getAmount());
                        productInfoList.add(productInfo);
                    }
                }
                String queryJson = new Gson().toJson(productInfoList);

                UnityPlayer.UnitySendMessage(XDDef.UNITY_GAME_OBJECT_NAME, XDDef.MSG_QUERY_WITH_PRODUCTS, queryJson);
            }
        });
    }

    // 购买入口
    public void NPayWithProductId(String productId, String vip, String device_id, int count) {
        SDKTxwyPassport.payWithProductID(this, productId, vip, device_id, count, new SDKTxwyPassport.PaymentListener() {
            @Override
            public void onPayment(SkuDetails skuDetails) {
                // Unity receives only the string "success" or "cancelled"; the SkuDetails object
                // is not forwarded.
                UnityPlayer.UnitySendMessage(XDDef.UNITY_GAME_OBJECT_NAME, XDDef.MSG_PAY_WITH_PRODUCT_ID, "success");
            }

            @Override
            public void onCancel() {
                UnityPlayer.UnitySendMessage(XDDef.UNITY_GAME_OBJECT_NAME, XDDef.MSG_PAY_WITH_PRODUCT_ID, "cancelled");
            }
        });
    }

    // 反馈Bug入口
    public void NBugReport(String userid, String serverid, String description) {
        SDKTxwyPassport.bugReport(this, userid, serverid, description);
    }

    // 用户中心入口
    public void NUserCenter(String userid, String username, String language) {
        SDKTxwyPassport.userCenter(this, userid, username, language);
    }

    // Facebook图片分享
    public void NFacebookShareImg(String path) {
    	try {
    	    // Any failure opening the file or sharing is caught below and only printed, so the
    	    // caller gets no result.
    	    InputStream inputStream = new FileInputStream(path);
            Bitmap image = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
			SDKTxwyPassport.feedWithImage(this, image, new SDKTxwyPassport.feedDelegete() {
				@Override
				public void txwyDidFeed(String success) {
					success.equals("success");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    // Facebook分享
    public void NFacebookShareText(String linkUrl, String content) {
        SDKTxwyPassport.feedWithLink(this, linkUrl, content, new SDKTxwyPassport.feedDelegete() {
            @Override
            public void txwyDidFeed(String success) {
                success.equals("success");
            }
        });
    }

    // 推特分享
    public void NTwitterShare(String text, String linkUrl, String path) {
        try {
            Bitmap image = null;
            // The literal string "null" means share without an image.
            if (!path.equals("null")) {
                InputStream inputStream = new FileInputStream(path);
                image = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
            // A malformed link throws MalformedURLException, which the catch below absorbs, so
            // nothing is shared.
            SDKTxwyPassport.twitterFeed(this, text, new URL(linkUrl), image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取内存可用容量
    public static long GetFreeDiskSpace() {
        long freeSpace = 0;
        try {
            File root = Environment.getDataDirectory();
            StatFs sf = new StatFs(root.getPath());
            // Bytes are divided twice by 1024 and truncated, e.g. 3,221,225,472 bytes gives 3072
            // megabytes.
            long availCount = sf.getAvailableBytes();
            freeSpace = availCount / 1024 / 1024;
        } catch (Throwable e) {
            System.out.println(e.getLocalizedMessage());
            // Catching Throwable also covers errors such as a missing StatFs method on old API
            // levels; 1024 makes callers see about a gigabyte free.
            return 1024; // 出错的情况下，内存不足的概念就消除了
        }
        return freeSpace;
    }

    // 获取SDCard可用容量
    public static long getSDCardAvailableSpace() {
        long freeSpace = 0;
        try {
            // Same calculation as GetFreeDiskSpace, applied to the external storage root.
            String storageDirectory = Environment.getExternalStorageDirectory().getPath();
            StatFs sf = new StatFs(storageDirectory);
            long availCount = sf.getAvailableBytes();
            freeSpace = availCount / 1024 / 1024;
        } catch (Throwable e) {
            System.out.println(e.getLocalizedMessage());
            return 1024; // 出错的情况下，内存不足的概念就消除了
        }
        return freeSpace;
    }

    // 媒体库刷新
    public void ScanFile(String filePath, String mimeType) {
        Log.e("Unity", "------------filePath" + filePath);
        // The broadcast asks the media scanner to index this single file so it appears in media
        // apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(new File(filePath)); // 通过File 创建URI
        mediaScanIntent.setData(fileContentUri);
        sendBroadcast(mediaScanIntent);
    }

    // 隐藏底部导航栏
    public void hideNavigationBar() {
        int sysVersion = Build.VERSION.SDK_INT;
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        // IMMERSIVE_STICKY needs API 19; older versions get LOW_PROFILE instead.
        if (sysVersion >= Build.VERSION_CODES.KITKAT) {
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Flags are re-applied only when focus returns, since dialogs and system UI can bring the
        // bars back.
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    // 设定NOTIFICATION_CHANNEL
    public void CreateNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip the
        // NotificationChannel class entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications posted with channel id "Notification" land in this channel.
            createSingleNotificationChannel("Notification", "공고", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    private void createSingleNotificationChannel(String channelID, String channelNAME, int level) {
        // Creating a channel whose id already exists does not duplicate it, so running this on
        // every onCreate is harmless.
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}
