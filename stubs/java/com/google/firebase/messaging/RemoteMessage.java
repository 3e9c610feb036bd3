/*
 * Stand-in for Firebase's RemoteMessage: a push message, made by the delivering side, that may
 * carry a notification with a body.
 */
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    /** A message whose notification has this body; a null body makes a data-only message. */
    public RemoteMessage(String notificationBody) {
        notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
