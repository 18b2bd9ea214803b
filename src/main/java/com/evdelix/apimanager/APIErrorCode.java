/*
 * Integer codes that APICallback.onFailure passes to the hooks when a call fails without an HTTP
 * response; NoInternet is 0 and the rest lie between 99992 and 99999, clear of HTTP status codes.
 */
package com.evdelix.apimanager;

public class APIErrorCode {
    public static final int NoInternet = 0;
    public static final int GeneralError = 99999;
    public static final int UnknownHost = 99998;
    public static final int NotJson = 99997;
    public static final int EmptyResponse = 99996;
    public static final int Blocked = 99995;
    public static final int SSLException = 99994;
    public static final int TimeOut = 99993;
    public static final int Canceled = 99992;
}
