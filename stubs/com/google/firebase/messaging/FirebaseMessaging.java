// Stand-in for Firebase's FirebaseMessaging: there is no messaging server here, so a topic subscription does nothing.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Subscribes to a topic: nothing is sent anywhere.
     */
    public void subscribeToTopic(String topic) {
    }
}
