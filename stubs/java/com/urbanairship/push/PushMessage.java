// Stand-in for the Airship SDK's PushMessage (com.urbanairship.push): a push payload bundle. q, e and w are the
// names the callers use for getPushBundle, getAlert and getTitle (a minified build).
package com.urbanairship.push;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class PushMessage {
    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    public Bundle q() {
        return pushBundle;
    }

    @Nullable
    public String getAlert() {
        return pushBundle.getString("com.urbanairship.push.ALERT");
    }

    @Nullable
    public String e() {
        return getAlert();
    }

    @Nullable
    public String getTitle() {
        return pushBundle.getString("com.urbanairship.title");
    }

    @Nullable
    public String w() {
        return getTitle();
    }
}
