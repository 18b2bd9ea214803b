// Stand-in for the Airship SDK's NamedUser (com.urbanairship.channel): the id is kept in memory. K, N and P
// are the names the callers use for getId, identify and reset (a minified build).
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

    @Nullable
    public String K() {
        return getId();
    }

    public void N(String id) {
        setId(id);
    }

    public void P() {
        setId(null);
    }
}
