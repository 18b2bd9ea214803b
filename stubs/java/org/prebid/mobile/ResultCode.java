// Stand-in for the Prebid Mobile SDK's ResultCode (org.prebid.mobile).
package org.prebid.mobile;

public enum ResultCode {
    SUCCESS,
    NO_BIDS
}
