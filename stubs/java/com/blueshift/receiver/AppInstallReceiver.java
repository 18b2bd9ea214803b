// Stand-in for the Blueshift SDK's AppInstallReceiver (com.blueshift.receiver): the install broadcast is
// accepted and not reported anywhere.
package com.blueshift.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) { }
}
