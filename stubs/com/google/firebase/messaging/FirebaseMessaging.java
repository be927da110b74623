// Stand-in for Firebase's FirebaseMessaging: remembers topic subscriptions locally; nothing is sent anywhere.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private final Set<String> topics = new HashSet<>();

    /**
     * The shared instance.
     */
    public static FirebaseMessaging l() {
        return instance;
    }

    /**
     * Subscribes to a topic.
     */
    public synchronized void C(String topic) {
        topics.add(topic);
    }

    public synchronized boolean isSubscribed(String topic) {
        return topics.contains(topic);
    }
}
