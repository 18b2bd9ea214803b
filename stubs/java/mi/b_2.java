// Stand-in for the Airship SDK's notification listener as the callers name it (mi.b_2, a minified build of
// com.urbanairship.push): f(info) is called when a notification is opened; b, d, e and g are its other callbacks.
package mi;

import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;

public interface b_2 {
    void b(NotificationInfo info, NotificationActionButtonInfo button);

    boolean d(NotificationInfo info, NotificationActionButtonInfo button);

    void e(NotificationInfo info);

    boolean f(NotificationInfo info);

    void g(NotificationInfo info);
}
