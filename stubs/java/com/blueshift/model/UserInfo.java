// Stand-in for the Blueshift SDK's UserInfo (com.blueshift.model): the profile is kept in memory.
package com.blueshift.model;

import android.content.Context;

import java.util.HashMap;

public class UserInfo {
    private static UserInfo instance;

    private String retailerCustomerId;
    private String email;
    private String firstname;
    private String lastname;
    private HashMap<String, Object> details;

    private UserInfo() { }

    public static synchronized UserInfo getInstance(Context context) {
        if (instance == null) instance = new UserInfo();
        return instance;
    }

    public String getRetailerCustomerId() { return retailerCustomerId; }

    public void setRetailerCustomerId(String retailerCustomerId) { this.retailerCustomerId = retailerCustomerId; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getFirstname() { return firstname; }

    public void setFirstname(String firstname) { this.firstname = firstname; }

    public String getLastname() { return lastname; }

    public void setLastname(String lastname) { this.lastname = lastname; }

    public HashMap<String, Object> getDetails() { return details; }

    public void setDetails(HashMap<String, Object> details) { this.details = details; }

    /**
     * Empty in this stub, so the profile lasts only while the process runs, whereas the Blueshift
     * SDK stores it on the device.
     */
    public void save(Context context) { }
}
