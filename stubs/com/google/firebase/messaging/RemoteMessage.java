// Stand-in for Firebase's RemoteMessage: a sender and a data map, built directly so a message can be handed to the service.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public Map<String, String> getData() {
        // The map is returned as passed, null included, unlike Firebase's getData, which never
        // gives null.
        return data;
    }

    public String getFrom() {
        return from;
    }
}
