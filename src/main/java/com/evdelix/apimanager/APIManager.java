/*
 * Process-wide singleton around a single APIController. setBaseUrl and ignoreSSL each build a
 * fresh controller, so settings are lost unless they are reapplied through these two methods, and
 * the controller's flags keep their defaults. Until one of them is called apiController is null
 * and every REST method throws NullPointerException. The REST methods delegate and discard the
 * returned Call.
 */
package com.evdelix.apimanager;

import java.util.Map;

import okhttp3.Headers;

public class APIManager {

    private static final APIManager instance = new APIManager();

    private APIController apiController;
    private String baseUrl = null;
    private boolean ignoreSSL = false;

    public static synchronized APIManager getInstance(){
        return instance;
    }

    public void setBaseUrl(String baseUrl){
        this.baseUrl = baseUrl;
        // The new controller's Handler binds to the thread calling this method.
        rebuildController();
    }

    /**
     * There is no way to turn this off again short of the flag staying true for the process.
     */
    public void ignoreSSL(){
        ignoreSSL = true;
        rebuildController();
    }

    private void rebuildController(){
        // SSL config
        apiController = new APIController(baseUrl, ignoreSSL);
    }

    //        *-----------------------*
    //******* *---- REST Methods ----* ***************************************
    //        *-----------------------*
    /**
     * These API manager wrappers simply delegate the request, thus only the most basic options are available
     */

    public void POST(String endpoint, Map params, Headers headers, APICallback callback){
        // The Call is dropped, so callers cannot cancel the request and cannot tell when it was
        // blocked.
        apiController.POST(endpoint, params, headers, callback);
    }

    // Helper without giving headers
    public void POST(String endpoint, Map params, APICallback callback){
        apiController.POST(endpoint, params, null, callback);
    }

    public void GET(String endpoint, Map params, Headers headers, APICallback callback){
        apiController.GET(endpoint, params, headers, callback);
    }

    // Helper without giving headers
    public void GET(String endpoint, Map params, APICallback callback){
        apiController.GET(endpoint, params, null, callback);
    }

    public void PUT(String endpoint, Map params, Headers headers, APICallback callback){
        apiController.PUT(endpoint, params, headers, callback);
    }

    // Helper without giving headers
    public void PUT(String endpoint, Map params, APICallback callback){
        apiController.PUT(endpoint, params, null, callback);
    }

    public void PATCH(String endpoint, Map params, Headers headers, APICallback callback){
        apiController.PATCH(endpoint, params, headers, callback);
    }

    // Helper without giving headers
    public void PATCH(String endpoint, Map params, APICallback callback){
        apiController.PATCH(endpoint, params, null, callback);
    }

    public void DELETE(String endpoint, Map params, Headers headers, APICallback callback){
        apiController.DELETE(endpoint, params, headers, callback);
    }

    // Helper without giving headers
    public void DELETE(String endpoint, Map params, APICallback callback){
        apiController.DELETE(endpoint, params, null, callback);
    }


}
