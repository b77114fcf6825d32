package com.naver.glink.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.xd.caravan.OverseasActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/** The host's part for the community tests and example: its activity, settings and server data. */
public class CommunityFixture {
    public static final String COMMUNITY = "https://community.test/caravan";
    /**
     * Each fixture builds its own activity, which setup() takes through create, start and resume.
     */
    public final Activity activity = Robolectric.buildActivity(OverseasActivity.class).setup().get();
    public final String image;
    public final String gif;

    public CommunityFixture(String apiUrl) throws IOException {
        // Runs first in the constructor, so SdkContext holds the community and API addresses
        // before any view or request from this fixture reads them.
        SdkContext.init(activity, COMMUNITY, apiUrl, true);
        File png = new File(activity.getCacheDir(), "image.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 4 ARGB bitmap compressed to PNG gives an image file that decodes.
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = "file://" + png.getPath();
        File gifFile = new File(activity.getCacheDir(), "anim.gif");
        try (FileOutputStream out = new FileOutputStream(gifFile)) {
            // FileOutputStream overwrites the file, so each fixture writes anim.gif fresh.
            out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, -1, -1, -1,
                    '!', (byte) 0xf9, 4, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, ';'});
        }
        gif = "file://" + gifFile.getPath();
    }

    /** An article as the server sends it: an image, two GIFs, a video, two comments and four replies. */
    public String articleJson(String menuType) {
        // Single quotes keep the Java literal readable and become double quotes at the end, so no
        // value spliced in may contain a single quote. The first image is 180 by 90, which gives
        // the 352 by 176 size the view test expects.
        return ("{'articleId':10,'menuId':3,'menuName':'Notice','menuType':'" + menuType + "','subject':'Caravan update',"
                + "'translatedSubject':'New caravans','writerId':'w1','writerNickname':'GM','writerLevel':'Lv.9',"
                + "'writerStaffType':1,'writeDate':'2026.12.14','readCount':12345,'shareUrl':'" + COMMUNITY + "/10',"
                + "'writerProfileImageUrl':'" + image + "','images':[{'imageUrl':'" + image + "','width':180,'height':90},"
                + "{'imageUrl':'" + gif + "','gifUrl':'" + gif + "','gif':true,'width':800,'height':600},"
                + "{'imageUrl':'" + gif + "','gifUrl':'" + gif + "','gif':true,'width':400,'height':400}],"
                + "'videos':[{'videoId':'v1','thumbnailUrl':'" + image + "'}]}").replace('\'', '"');
    }

    /**
     * Seven likes, not liked yet, so the view test expects one tap to show 8.
     */
    public static final String COUNT_JSON = "{\"comment\":2,\"like\":7,\"liked\":false}";
    /**
     * Two top-level comments and four replies tied to comment 1 by parentCommentNo; the first
     * comment maps the mention id u2 to a nickname and has translated text, and the second is
     * deleted.
     */
    public static final String COMMENTS_JSON = ("[{'commentNo':1,'userIdNo':'u1','userName':'Ann','content':'Hi @u2!',"
            + "'translatedContent':'Hello @u2!','mentions':{'u2':'Bob'},'replyCount':4,'mine':true},"
            + "{'commentNo':2,'userIdNo':'u2','userName':'Bob','content':'gone','deleted':true},"
            + "{'commentNo':3,'parentCommentNo':1,'userName':'Cy','content':'r1'},{'commentNo':4,'parentCommentNo':1,'content':'r2'},"
            + "{'commentNo':5,'parentCommentNo':1,'content':'r3'},{'commentNo':6,'parentCommentNo':1,'content':'r4'}]")
            .replace('\'', '"');

    /**
     * Builds a new Gson on every call and parses the JSON into the given class.
     */
    public static <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs at most 100 rounds of 50 ms, about five seconds, then returns without error even if
        // the condition never held. The condition is checked before each sleep, so one that
        // already holds costs no wait.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views under root whose id is id, in layout order. */
    public static java.util.List<View> find(View root, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        // The root itself can match, and matches are gathered depth-first, each parent before its
        // children.
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
