// Stand-in for the Airship SDK's NamedUser (com.urbanairship.channel): the id is kept in memory.
package com.urbanairship.channel;

import androidx.annotation.Nullable;

public class NamedUser {
    private String id;

    @Nullable
    public synchronized String getId() {
        return id;
    }

    public synchronized void setId(@Nullable String id) {
        this.id = id;
    }
}
