// Stand-in for the Airship SDK's PushMessage (com.urbanairship.push): a push payload bundle.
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

    @Nullable
    public String getAlert() {
        return pushBundle.getString("com.urbanairship.push.ALERT");
    }

    @Nullable
    public String getTitle() {
        return pushBundle.getString("com.urbanairship.title");
    }
}
