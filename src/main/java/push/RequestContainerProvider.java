package push;

import android.content.Context;

import ads.HybridBannerAd;

public interface RequestContainerProvider {
    int getMinimumSize(int i, int i2);

    boolean isSizeSupported(int i, int i2);

    HybridBannerAd requestContainer(Context context, String str);

    boolean isAvailable();

    // Fills in the optional last two arguments as null when their mask bits are set
    static HybridBannerAd requestContainer$default(RequestContainerProvider requestContainerProvider, Context context, String str, String str2, String str3, int i, Object obj) {
        // A non-null marker means a super call with defaults, which this target rejects.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestContainer");
        }
        // Bits 1 and 2 are never checked, so context and str always pass through as given.
        if ((i & 4) != 0) {
            str2 = null;
        }
        if ((i & 8) != 0) {
            str3 = null;
        }
        return requestContainerProvider.requestContainer(context, str, str2, str3);
    }

    HybridBannerAd requestContainer(Context context, String str, String str2, String str3);
}
