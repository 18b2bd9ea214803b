// Stand-in for the Blueshift SDK's CarouselElement (com.blueshift.rich_push).
package com.blueshift.rich_push;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

public class CarouselElement implements Serializable {
    private HashMap<String, Object> data;
    private String deepLinkUrl;

    @Nullable
    public HashMap<String, Object> getData() { return data; }

    @Nullable
    public String getDeepLinkUrl() { return deepLinkUrl; }
}
