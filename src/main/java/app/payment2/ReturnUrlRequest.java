/*
 * Holds one return-URL request and converts it to and from a JSON string. The request has a code,
 * a URL, optional JSON metadata, the expected return scheme and a notify flag. shouldNotify is the
 * only field that can change after construction, through setShouldNotify.
 */
package app.payment2;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnUrlRequest {

    private final int requestCode;
    private final Uri url;
    private final JSONObject metadata;
    private final String returnUrlScheme;
    private boolean shouldNotify;

    ReturnUrlRequest(int requestCode, Uri url, JSONObject metadata, String returnUrlScheme, boolean shouldNotify) {
        this.url = url;
        this.requestCode = requestCode;
        this.metadata = metadata;
        this.returnUrlScheme = returnUrlScheme;
        this.shouldNotify = shouldNotify;
    }

    static ReturnUrlRequest fromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        int code = obj.getInt("requestCode");
        Uri url = Uri.parse(obj.getString("url"));
        String scheme = obj.getString("returnUrlScheme");
        JSONObject meta = obj.optJSONObject("metadata");
        // requestCode, url and returnUrlScheme must be present, or getInt and getString throw
        // JSONException. A missing shouldNotify defaults to true, and missing metadata becomes
        // null.
        boolean shouldNotify = obj.optBoolean("shouldNotify", true);
        return new ReturnUrlRequest(code, url, meta, scheme, shouldNotify);
    }

    int getRequestCode() {
        return requestCode;
    }

    boolean getShouldNotify() {
        return shouldNotify;
    }

    boolean matchesScheme(Uri uri) {
        // A URI with no scheme never matches. Example: returnUrlScheme myapp matches a URI with
        // scheme MyApp but not one with scheme myapp2.
        return uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(returnUrlScheme);
    }

    void setShouldNotify(boolean shouldNotify) {
        this.shouldNotify = shouldNotify;
    }

    String toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("requestCode", requestCode);
        obj.put("url", url.toString());
        obj.put("returnUrlScheme", returnUrlScheme);
        obj.put("shouldNotify", shouldNotify);
        // Null metadata is left out, and fromJson's optJSONObject turns the absent key back into
        // null, so a round trip keeps it null.
        if(metadata != null) {
            obj.put("metadata", metadata);
        }
        return obj.toString();
    }
}
