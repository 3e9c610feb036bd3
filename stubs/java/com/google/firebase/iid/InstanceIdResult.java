/*
 * Stand-in for Firebase's InstanceIdResult: what the app reads of an instance id.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
