// Stand-in for the Airship SDK's tag editor as the callers name it (Yh.C_2, a minified build of
// com.urbanairship.channel): a adds a tag, e removes one, c applies.
package Yh;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.TagEditor;

public class C_2 extends TagEditor {
    public C_2(AirshipChannel channel) {
        super(channel);
    }

    public C_2 a(String tag) {
        addTag(tag);
        return this;
    }

    public C_2 e(String tag) {
        removeTag(tag);
        return this;
    }

    public void c() {
        apply();
    }
}
