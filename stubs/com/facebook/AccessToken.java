// Stand-in for the Facebook SDK's AccessToken: the token of the profile signed in on this device
// by the stand-in LoginButton (no network, kept in memory). Changing it tells every
// AccessTokenTracker.
package com.facebook;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** Null when nobody is signed in. */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken oldAccessToken = currentAccessToken;
        currentAccessToken = accessToken;
        // Trackers run at once here; the SDK sends the change as a local broadcast.
        if (oldAccessToken != accessToken) {
            for (AccessTokenTracker tracker : AccessTokenTracker.copyOfTrackers()) {
                tracker.onCurrentAccessTokenChanged(oldAccessToken, accessToken);
            }
        }
    }
}
