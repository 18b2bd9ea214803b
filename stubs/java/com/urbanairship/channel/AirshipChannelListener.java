// Stand-in for the Airship SDK's AirshipChannelListener (com.urbanairship.channel): onChannelCreated(channelId)
// is called when a channel is created.
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelCreated(String channelId);
}
