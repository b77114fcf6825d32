/*
 * Checks two row holders of the streaming list on inflated layouts, with CommunityFixture built on
 * a fixed local URL and no server started; only its activity and image are used. Each test
 * inflates a layout and wraps it in a holder. It then makes the layout the activity's content,
 * binds Gson-parsed API objects, and reads back text, visibility and started intents. The second
 * test binds a video and then a live streaming into one holder to prove that the second bind
 * overwrites or hides everything the first one set.
 */
package com.naver.glink.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.naver.glink.android.sdk.api.streaming.StreamingHomeResponse.Streamer;
import com.naver.glink.android.sdk.api.streaming.StreamingVideosResponse.StreamingVideo;
import com.naver.glink.android.sdk.api.streaming.StreamingsResponse.Streaming;
import com.naver.glink.android.sdk.ui.streaming.streamings.items.PopularStreamersHolder;
import com.naver.glink.android.sdk.ui.streaming.streamings.items.StreamingItemHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StreamingHoldersTest {

    /**
     * The id must name a TextView under root, or the cast fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void popularStreamersShowAndOpenOnTap() throws Exception {
        CommunityFixture host = new CommunityFixture("http://127.0.0.1:1/");
        View row = LayoutInflater.from(host.activity).inflate(R.layout.item_streamings_popular_streamers, null);
        PopularStreamersHolder holder = new PopularStreamersHolder(host.activity, row);
        // The row is attached to the activity so the AdapterView lays out its children; getChildAt
        // below depends on that.
        host.activity.setContentView(row);
        // Ann is live and has a profile image; Bob carries only an id and a name, so his other
        // fields keep their defaults.
        List<Streamer> streamers = new com.google.gson.Gson().fromJson("[{\"streamerId\":41,\"nickName\":\"Ann\","
                + "\"live\":true,\"profileImageUrl\":\"" + host.image + "\"},{\"streamerId\":42,\"nickName\":\"Bob\"}]",
                new TypeToken<List<Streamer>>() { }.getType());
        holder.setStreamers(streamers);
        CommunityFixture.idle();
        AdapterView<?> list = row.findViewById(R.id.popular_streamers);
        View bob = list.getChildAt(1);
        assertEquals("Bob", text(bob, R.id.streamer_nickname));
        // A streamer who is not live gets live_on INVISIBLE, which keeps its space, while Ann's
        // live circle is shown.
        assertEquals(View.INVISIBLE, bob.findViewById(R.id.live_on).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.live_on_circle).getVisibility());

        // Rebinding with only Bob must replace the rows, not append, so the count falls from 2 to
        // 1.
        holder.setStreamers(streamers.subList(1, 2));
        CommunityFixture.idle();
        assertEquals(1, list.getCount());
        // Position 0 is now Bob, so the started ACTION_VIEW intent ends in his streamerId, 42.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(CommunityFixture.COMMUNITY + "/streamers/42", opened.getDataString());
    }

    @Test
    public void streamingItemBindsStreamingsAndVideosWithoutLeftovers() throws Exception {
        CommunityFixture host = new CommunityFixture("http://127.0.0.1:1/");
        View item = LayoutInflater.from(host.activity).inflate(R.layout.item_streaming, null);
        StreamingItemHolder holder = new StreamingItemHolder(item);
        host.activity.setContentView(item);
        // createDateTime is three hours before Robolectric's clock, so the relative time is fixed;
        // playTime is in seconds.
        StreamingVideo video = CommunityFixture.parse("{\"thumbnailImage\":\"" + host.image + "\",\"playTime\":3725,"
                + "\"title\":\"Raid\",\"viewCount\":1234567,\"videoLikeCount\":8,\"encoded\":false,\"nickName\":\"Ann\","
                + "\"createDateTime\":" + (org.robolectric.shadows.ShadowSystem.currentTimeMillis() - 3 * 3600000L) + "}", StreamingVideo.class);
        holder.bindVideo(host.activity, video);
        // 3725 s is 3600 + 2×60 + 5, that is 1 h 2 min 5 s, shown as "1:02:05".
        assertEquals("1:02:05", text(item, R.id.play_time));
        assertEquals("1,234,567", text(item, R.id.view_count));
        assertEquals("Ann · 3 hours ago", text(item, R.id.streamer_nickname_time));
        // encoded false shows the encoding marker and hides the live icon.
        assertEquals(View.VISIBLE, item.findViewById(R.id.live_encoding).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.live_icon).getVisibility());
        // The thumbnail only becomes visible once its image has loaded, hence the wait.
        CommunityFixture.waitFor(() -> item.findViewById(R.id.streaming_thumbnail).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, item.findViewById(R.id.streaming_thumbnail).getVisibility());

        // A live streaming has no playTime or createDateTime, so the nickname stands alone without
        // " · " and a time.
        holder.bindStreaming(host.activity, CommunityFixture.parse("{\"nickName\":\"Bob\",\"title\":\"Live now\","
                + "\"viewCount\":12,\"likeCount\":3}", Streaming.class));
        assertEquals("Bob", text(item, R.id.streamer_nickname_time));
        assertEquals("3", text(item, R.id.like_count));
        // Views that only a video uses must end up GONE after the holder is rebound as a
        // streaming.
        for (int id : new int[]{R.id.play_time, R.id.live_encoding, R.id.play_thumb}) {
            assertEquals(View.GONE, item.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, item.findViewById(R.id.live_icon).getVisibility());
    }
}
