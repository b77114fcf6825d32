/*
 * Tests OverseasActivity, the bridge the engine calls, through SDKTxwyPassport's recorded calls
 * and UnityPlayer's recorded messages. Results meant for the engine show up in sent as
 * "object.method: payload" lines. Calls passed on to the SDK show up in handed, one line per call.
 * Before each test both records are emptied and only then is a fresh activity set up, so handed
 * always begins with the setAppInfo line from startup. That is why most tests compare handed from
 * index 1.
 */
package com.xd.caravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.soldevel.passport.sdk.SDKTxwyPassport;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverseasActivityTest {
    private OverseasActivity activity;
    /**
     * Both fields alias static lists, so clearing them here clears the shared records.
     */
    private final List<String> sent = UnityPlayer.sentMessages;
    private final List<String> handed = SDKTxwyPassport.handed;

    @Before
    public void start() {
        // Reset comes before building the activity; the other way round would erase the setAppInfo
        // line that startup records.
        sent.clear();
        SDKTxwyPassport.reset();
        activity = Robolectric.buildActivity(OverseasActivity.class).setup().get();
    }

    @Test
    public void startSetsUpSdkHidesNavigationAndMakesChannel() {
        // The line records app id, channel and language but not the app key.
        assertEquals("setAppInfo YOUR_APP_ID Android_kr_caravan kr", handed.get(0));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("Notification"));
        View decor = activity.getWindow().getDecorView();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        // Flags are cleared by hand and focus regained, to show that focus re-applies immersive
        // sticky mode.
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }

    @Test
    public void signInSendsPassportAndSignOutSendsNothing() {
        activity.NSignIn();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("TxwySdk.CsOnSignInNotify: {\"appId\":\"YOUR_APP_ID\""));
        // SDKTxwyPassport.signOut calls the sign-in delegate again with no passport, so the count
        // staying at 1 shows the activity sends nothing in that case.
        activity.NSignOut();
        assertEquals(1, sent.size());
    }

    @Test
    public void queryListsKnownProductsOrEmpty() {
        // SDKTxwyPassport answers a null for each asked sku not registered, yet the first reply is
        // []. Nulls are therefore dropped, and "other", though registered, is not reported.
        activity.NQueryWithProducts();
        SDKTxwyPassport.addProduct("caravan_gem2", "$4.99", 4.99f);
        SDKTxwyPassport.addProduct("other", "$1", 1f);
        activity.NQueryWithProducts();
        assertEquals(Arrays.asList("TxwySdk.CsOnQueryWithProductsNotify: []",
                "TxwySdk.CsOnQueryWithProductsNotify: [{\"sku\":\"caravan_gem2\",\"displayPrice\":\"$4.99\"}]"), sent);
    }

    @Test
    public void payIsCancelledUnlessStorePays() {
        SDKTxwyPassport.addProduct("caravan_gem1", "$0.99", 0.99f);
        // Payment is off by default, so SDKTxwyPassport calls onCancel and the engine hears
        // "cancelled"; once paying is on, the registered sku gets onPayment and "success".
        activity.NPayWithProductId("caravan_gem1", "0", "device", 1);
        SDKTxwyPassport.setPaying(true);
        activity.NPayWithProductId("caravan_gem1", "0", "device", 1);
        assertEquals(Arrays.asList("TxwySdk.CsOnPayWithProductIDNotify: cancelled",
                "TxwySdk.CsOnPayWithProductIDNotify: success"), sent);
    }

    @Test
    public void eventsReportsAndUserCenterReachSdk() {
        activity.EvtTrack("level_up");
        activity.NBugReport("u1", "s1", "crash");
        activity.NUserCenter("u1", "name", "ko");
        assertEquals(Arrays.asList("event level_up", "bugReport u1 s1 crash", "userCenter u1 name ko"),
                handed.subList(1, handed.size()));
    }

    /**
     * Counts this process's descriptors in /proc/self/fd that resolve to the file, so it only
     * works on Linux; zero means every stream opened on it was closed.
     */
    private static int openHandles(File file) throws Exception {
        int count = 0;
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().equals(file.getCanonicalPath())) count++;
        }
        return count;
    }

    @Test
    public void sharingDecodesImageFromPath() throws Exception {
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 4x3 PNG is decoded from its path; the missing path, the "null" image and the invalid
        // link each leave their mark only in what is absent from the expected list.
        activity.NFacebookShareImg(file.getPath());
        activity.NFacebookShareImg(file.getPath() + ".missing");
        activity.NFacebookShareText("http://example.test/a", "hello");
        activity.NTwitterShare("tweet", "http://example.test/b", file.getPath());
        activity.NTwitterShare("tweet", "http://example.test/b", "null");
        activity.NTwitterShare("tweet", "not a url", "null");
        assertEquals(Arrays.asList("feedImage 4x3", "feedLink http://example.test/a hello",
                "twitter tweet http://example.test/b 4x3", "twitter tweet http://example.test/b no image"),
                handed.subList(1, handed.size()));
        assertEquals(0, openHandles(file));
    }

    @Test
    public void diskSpaceInMibAndScanFileBroadcast() {
        // ShadowStatFs uses 4096-byte blocks: 786432 × 4096 bytes is 3072 MiB, and 2560 × 4096
        // bytes is 10 MiB, so both getters report available space in MiB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 786432, 786432);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 2560, 2560);
        assertEquals(3072, OverseasActivity.GetFreeDiskSpace());
        assertEquals(10, OverseasActivity.getSDCardAvailableSpace());

        activity.ScanFile("/sdcard/shot.png", "image/png");
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), scan.getData());
    }

    @Test
    public void activityAndPermissionResultsReachSdk() {
        // -1 is RESULT_OK; the permission line records the request code and names, but not the
        // grant results.
        activity.onActivityResult(SDKTxwyPassport.REQUEST_CODE, -1, null);
        activity.onRequestPermissionsResult(3, new String[]{"p.A", "p.B"}, new int[]{0, -1});
        assertEquals(Arrays.asList("activityResult " + SDKTxwyPassport.REQUEST_CODE + " -1", "permissionsResult 3 p.A,p.B"),
                handed.subList(1, handed.size()));
    }
}
