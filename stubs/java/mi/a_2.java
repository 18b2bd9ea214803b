// Stand-in for the Airship SDK's push listener as the callers name it (mi.a_2, a minified build of
// com.urbanairship.push): c(message, notificationPosted) is called when a push arrives.
package mi;

import com.urbanairship.push.PushMessage;

public interface a_2 {
    void c(PushMessage message, boolean notificationPosted);
}
