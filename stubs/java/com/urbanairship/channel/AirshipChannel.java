// Stand-in for the Airship SDK's AirshipChannel (com.urbanairship.channel): tags are kept in memory; no channel
// is ever registered, so the id stays null. Channel listeners are kept; as no channel is created, none is called.
package com.urbanairship.channel;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {
    private final Set<String> tags = new LinkedHashSet<>();
    private final List<AirshipChannelListener> channelListeners = new CopyOnWriteArrayList<>();

    @Nullable
    public String getId() {
        return null;
    }

    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    public void addChannelListener(AirshipChannelListener listener) {
        channelListeners.add(listener);
    }

    /** A new take-off (a new process) starts with no listeners. */
    public void reset() {
        channelListeners.clear();
    }

    synchronized void applyTags(Set<String> added, Set<String> removed) {
        tags.removeAll(removed);
        tags.addAll(added);
    }
}
