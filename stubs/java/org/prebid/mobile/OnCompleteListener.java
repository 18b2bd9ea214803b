// Stand-in for the Prebid Mobile SDK's OnCompleteListener (org.prebid.mobile).
package org.prebid.mobile;

public interface OnCompleteListener {
    void onComplete(ResultCode resultCode);
}
