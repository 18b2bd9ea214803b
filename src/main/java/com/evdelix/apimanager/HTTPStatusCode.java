package com.evdelix.apimanager;

/**
 * Named integer status codes grouped by class. Standard codes sit alongside server-specific and
 * non-standard ones, so a name here does not mean a given server sends it.
 */
public final class HTTPStatusCode {
    /**
     * Below 100, so it cannot equal any real HTTP status and can serve as a marker value outside
     * the HTTP range.
     */
    public static final int Ignore = 99;

    //4XX Client Errors
    public static final int BadRequest = 400; //Request has bad syntax or cannot be fulfilled
    public static final int Unauthorized = 401; //Not Authenticated/Not logged in
    public static final int PaymentRequired = 402;
    public static final int Forbidden = 403; //Authenticated but does not have permissions
    public static final int NotFound = 404; //URL not found
    public static final int MethodNotAllowed = 405; //Method (GET, POST, PUT, DELETE, etc) not allowed on this endpoint
    public static final int NotAcceptable = 406; //Resource does not match against the supplied 'Accept' header in the HTTP request
    public static final int ProxyAuthenticationRequired = 407; //Client must first authenticate itself with a proxy
    public static final int RequestTimeout = 408; //Server timed out waiting for the request
    public static final int Conflict = 409; //Request could conflict if executed.  Example: race condition
    public static final int Gone = 410; //Resource no longer available.  Similar to not found but meant for permanent error
    public static final int LengthRequired = 411; //Missing Content-Length field
    public static final int PreconditionFailed = 412; // Precondition on the resource failed
    public static final int RequestEntityTooLarge = 413; //Max send body size exceeded
    public static final int RequestURITooLong = 414; //URL send was too long
    public static final int UnsupportedMediaType = 415; //Content-Type header was not an accepted format
    public static final int RequestedRangeNotSatisfiable = 416; //Requested Range not specified properly
    public static final int ExpectationFailed = 417; //Expect header in request was not accepted
    public static final int ImATeapot = 418;

    public static final int UnprocessableEntity = 422; //Validation error
    public static final int Locked = 423; //Resource is locked for modifications
    public static final int FailedDependency = 424; //Action failed because a previous action failed
    public static final int UnorderedCollection = 425;
    public static final int UpgradeRequired = 426;
    public static final int PreconditionRequired = 428;
    public static final int TooManyRequests = 429; //Rate Limit
    public static final int RequestHeaderFieldsTooLarge = 431; //Header fields too large
    /**
     * 420 is non-standard and sits out of numeric order here.
     */
    public static final int EnhanceYourCalm = 420;
    public static final int BlockedByWindowsParentalControls = 450;
    public static final int UnavailableForLegalReasons = 451;

    public static final int NoResponse = 444; //nginx specific.  Server returned no info and closed connection
    /**
     * 449 is non-standard and not defined by the HTTP specification.
     */
    public static final int RetryWith = 449;
    public static final int Redirect = 451; //Resource can be accessed at given URI instead
    /**
     * 494 to 497 and 499 are nginx-specific codes, not part of the HTTP standard.
     */
    public static final int RequestHeaderTooLarge = 494;
    public static final int CertError = 495; //Server error for Client Certificate Required
    public static final int NoCert = 496; //Client did not provide certificate
    public static final int HTTPToHTTPS = 497; //HTTP request was sent to HTTPS port
    public static final int ClientClosedRequest = 499; //The client closed the request, probably because of a timeout on the client side

    //5XX Server Errors
    public static final int InternalServerError = 500; //Server error. Something broke
    public static final int NotImplemented = 501; //Method unknown on server
    public static final int BadGateway = 502; //Error happened while a server acts as a gateway or proxy
    public static final int ServiceUnavailable = 503; //Temporary error, server is down or too busy to handle the calls
    public static final int GatewayTimeout = 504; //Server waited too long to receive response from another server it accesses to fulfill the request
    public static final int HTTPVersionNotSupported = 505; //Server doesn't support HTTP version
    public static final int VariantAlsoNegotiates = 506;
    public static final int InsufficientStorage = 507; //Server can't store representation to fulfill the request
    public static final int LoopDetected = 508; //An infinite loop detected in processing of the request
    public static final int BandwidthLimitExceeded = 509; //Hit bandwith limit
    public static final int NotExtended = 510; //More extensions needed for server to fulfill request
    public static final int NetworkAuthenticationRequired = 511; //Client needs to authenticate for the network. Similar to captive portal
    /**
     * From here through 551 these are RTSP status codes rather than HTTP ones.
     */
    public static final int ParameterNotUnderstood = 451;
    public static final int ConferenceNotFound = 452;
    public static final int NotEnoughBandwidth = 453;
    public static final int SessionNotFound = 454;
    public static final int MethodNotValidInThisState = 455;
    public static final int HeaderFieldNotValidForResource = 456;
    public static final int InvalidRange = 457;
    public static final int ParameterIsReadOnly = 458;
    public static final int AggregateOperationNotAllowed = 459;
    public static final int OnlyAggregateOperationAllowed = 460;
    public static final int UnsupportedTransport = 461;
    public static final int DestinationUnreachable = 462;
    public static final int OptionNotSupported = 551;
    /**
     * 598 and 599 are non-standard network timeout codes outside the defined 5xx set.
     */
    public static final int NetworkReadTimeoutError = 598;
    public static final int NetworkConnectTimeoutError = 599;

    //1XX Informational
    public static final int Continue = 100; // Continue with the request
    public static final int SwitchingProtocols = 101; // Server will switch protocols for Upgrade
    public static final int Processing = 102; // For long running processing to let client know server is still processing

    //2XX Success
    public static final int OK = 200; // Success. Return data
    public static final int Created = 201; // Create request made it and new object created
    public static final int Accepted = 202; // Request accepted for processing offline
    public static final int NonAuthoritativeInformation = 203; // Meta data was not 100% from origin server. For proxies with Cache loads
    public static final int NoContent = 204; //Success but no content to return
    public static final int ResetContent = 205; //Reset the document
    public static final int PartialContent = 206;
    public static final int MultiStatus = 207;
    public static final int AlreadyReported = 208;
    public static final int IMUsed = 226; //"A server fulfilled a GET request, and a set of instance-manipulations was applied to the result."
    /**
     * 250 is an RTSP code, not an HTTP success status.
     */
    public static final int LowOnStorageSpace = 250;

    //3XX Redirect
    public static final int MultipleChoices = 300; //More than one choice for the resource
    public static final int MovedPermanently = 301; //Resource has been assigned new permanent URI options are in response
    public static final int Found = 302; //Resource is found at given URL
    public static final int SeeOther = 303; //See other GET resource instead
    public static final int NotModified = 304; //If there's nothing new, there's nothing new
    public static final int UseProxy = 305; //Must access resource through a proxy (given Location header)
    public static final int SwitchProxy = 306; //Next requests should be sent to given Location header proxy
    public static final int TemporaryRedirect = 307;
    public static final int PermanentRedirect = 308; //Use new URI for all requests
}
