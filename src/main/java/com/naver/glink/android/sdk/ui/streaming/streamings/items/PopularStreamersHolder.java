/*
 * Shows a horizontal strip of streamers inside an existing view. The holder finds the list, wires
 * click and touch handling, and fills the list through a private ArrayAdapter whose rows are bound
 * by a per-row holder kept in the view tag. Callers push data with setStreamers, which replaces
 * the adapter contents in one go, and tapping a row opens that streamer through TabNavigator. Each
 * row hides its live markers for offline streamers and falls back to a placeholder picture when
 * the profile image fails to load.
 */
package com.naver.glink.android.sdk.ui.streaming.streamings.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.streaming.StreamingHomeResponse;
import com.naver.glink.android.sdk.ui.tabs.TabNavigator;
import com.naver.glink.android.sdk.ui.widget.HorizontalListView;

import java.util.List;

public class PopularStreamersHolder {
    private final HorizontalListView streamerList;
    private final StreamerAdapter adapter;

    public PopularStreamersHolder(Context context, View view) {
        streamerList = (HorizontalListView) view.findViewById(R.id.popular_streamers);
        // The item is read back from the adapter and type-checked, so a position whose item is not
        // a Streamer is ignored rather than cast.
        streamerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object object = parent.getItemAtPosition(position);
                if (object instanceof StreamingHomeResponse.Streamer) {
                    onStreamerClick((StreamingHomeResponse.Streamer) object);
                }
            }
        });
        streamerList.setOnCustomTouchEvent(new HorizontalListView.OnCustomTouchEventListener() {
            @Override
            public void onCustomTouchEvent() {
                // Asking parents not to intercept keeps an enclosing scroller from taking over the
                // horizontal swipe once the list reports its custom touch event.
                streamerList.requestDisallowInterceptTouchEvent(true);
            }
        });
        adapter = new StreamerAdapter(context);
        streamerList.setAdapter(adapter);
    }

    private void onStreamerClick(StreamingHomeResponse.Streamer streamer) {
        TabNavigator.openStreamer(streamer.streamerId, false);
    }

    public void setStreamers(List<StreamingHomeResponse.Streamer> streamers) {
        // Clears and refills the adapter; an empty list leaves the strip empty.
        adapter.replaceAll(streamers);
    }

    private static class StreamerAdapter extends ArrayAdapter<StreamingHomeResponse.Streamer> {
        StreamerAdapter(Context context) {
            // Resource id 0 is passed because getView inflates its own row layout and never relies
            // on ArrayAdapter's default row creation.
            super(context, 0);
        }

        void replaceAll(List<StreamingHomeResponse.Streamer> streamers) {
            clear();
            addAll(streamers);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row is inflated with attachToRoot false so that the list itself adds it.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_streamings_popular_streamer, parent, false);
            }

            // Caching the holder in the tag means findViewById runs once per inflated row, not on
            // every bind.
            StreamerHolder holder = (StreamerHolder) convertView.getTag();
            if (holder == null) {
                holder = new StreamerHolder(convertView);
                convertView.setTag(holder);
            }
            holder.bind(getContext(), getItem(position));
            return convertView;
        }
    }

    private static class StreamerHolder {
        private final ImageView profileImage;
        private final View liveBadge;
        private final View liveCircle;
        private final TextView nickname;

        StreamerHolder(View root) {
            profileImage = (ImageView) root.findViewById(R.id.streamer_profile);
            liveBadge = root.findViewById(R.id.live_on);
            liveCircle = root.findViewById(R.id.live_on_circle);
            nickname = (TextView) root.findViewById(R.id.streamer_nickname);
        }

        public void bind(Context context, StreamingHomeResponse.Streamer streamer) {
            // A null item returns early, so a recycled row keeps showing the previous streamer's
            // content.
            if (streamer == null) {
                return;
            }
            Glide.with(context)
                    .load(streamer.profileImageUrl)
                    .error(R.drawable.gl_ls_img_profilephoto)
                    .into(profileImage);
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up the same way for
            // live and offline streamers.
            liveBadge.setVisibility(streamer.live ? View.VISIBLE : View.INVISIBLE);
            liveCircle.setVisibility(streamer.live ? View.VISIBLE : View.INVISIBLE);
            nickname.setText(streamer.nickName);
        }
    }
}
