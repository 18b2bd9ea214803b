// Stand-in for the Airship SDK's AirshipChannel (com.urbanairship.channel): tags are kept in memory; no channel
// is ever registered, so the id stays null. L, M, H and B are the names the callers use for getId, getTags,
// the tag editor and addChannelListener (a minified build).
package com.urbanairship.channel;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import Yh.C_2;
import Yh.f_2;

public class AirshipChannel {
    private final Set<String> tags = new LinkedHashSet<>();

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

    public void B(f_2 listener) { }

    synchronized void applyTags(Set<String> added, Set<String> removed) {
        tags.removeAll(removed);
        tags.addAll(added);
    }
}
