// Stand-in for the Airship SDK's channel listener as the callers name it (Yh.f_2, a minified build of
// com.urbanairship.channel): a(channelId) is called when a channel is created.
package Yh;

public interface f_2 {
    void a(String channelId);
}
