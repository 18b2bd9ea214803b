/*
 * Parses handshake JSON into a session id, an array of allowed upgrade names and two ping timings.
 * The string constructor parses the text and passes the resulting object to the second
 * constructor.
 */
package app.socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandshakeData {
    public String sessionId; // sid
    public String[] upgrades;
    public long pingInterval;
    public long pingTimeout;

    HandshakeData(String data) throws JSONException {
        this(new JSONObject(data));
    }

    HandshakeData(JSONObject jsonObj) throws JSONException {
        // Every getter here is a required lookup, so a missing or mistyped key throws
        // JSONException and no object is returned.
        JSONArray upgrades = jsonObj.getJSONArray("upgrades");
        int len = upgrades.length();
        String[] upgradeArray = new String[len];
        for (int i = 0; i < len; ++i) {
            upgradeArray[i] = upgrades.getString(i);
        }
        this.sessionId = jsonObj.getString("sid");
        this.upgrades = upgradeArray;
        this.pingInterval = jsonObj.getLong("pingInterval");
        this.pingTimeout = jsonObj.getLong("pingTimeout");
    }
}
