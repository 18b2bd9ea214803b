// Stand-in for the Criteo events SDK's EventService (com.criteo.events): events and user data are accepted
// and not sent anywhere.
package com.criteo.events;

import android.content.Context;

public class EventService {
    public enum EmailType { CLEARTEXT, HASHED_MD5 }

    public EventService(Context context) { }

    public void setLanguage(String language) { }

    public void setCountry(String country) { }

    public void setCustomerId(String customerId) { }

    public void setEmail(String email, EmailType type) { }

    public void send(Event event) { }
}
