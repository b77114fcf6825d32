/*
 * Keeps one static list of listeners for the whole process, and post calls them in the order they
 * registered. A listener registered twice is called twice, and unregister removes one of those
 * entries.
 */
package com.naver.glink.android.sdk.util.event;

import java.util.ArrayList;
import java.util.List;

/** Hands each posted event to every registered listener, in the poster's thread. */
public class EventDispatcher {
    private static final List<Listener> listeners = new ArrayList<>();

    public static void register(Listener listener) {
        listeners.add(listener);
    }

    public static void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public static void post(Object event) {
        // Looping over a copy lets a listener register or unregister while an event is delivered
        // without a ConcurrentModificationException; such a change takes effect from the next
        // post.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onEvent(event);
        }
    }

    public interface Listener {
        void onEvent(Object event);
    }
}
