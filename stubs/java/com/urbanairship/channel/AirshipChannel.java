// Stand-in for the Airship SDK's AirshipChannel (com.urbanairship.channel): tags are kept in memory; no channel
// is ever registered, so the id stays null. L, M, H and B are the names the callers use for getId, getTags,
// the tag editor (a minified build). Channel listeners are kept; as no channel is created, none is called.
package com.urbanairship.channel;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import Yh.C_2;

public class AirshipChannel {
    private final Set<String> tags = new LinkedHashSet<>();
    private final List<AirshipChannelListener> channelListeners = new CopyOnWriteArrayList<>();

    @Nullable
    public String getId() {
        return null;
    }

    @Nullable
    public String L() {
        return getId();
    }

    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public Set<String> M() {
        return getTags();
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    public C_2 H() {
        return new C_2(this);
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
