// Stand-in for the Facebook SDK's AccessTokenTracker: from its creation on, it is told each change
// of the current AccessToken (null when signed out).
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {

    private static final List<AccessTokenTracker> TRACKERS = new ArrayList<>();

    public AccessTokenTracker() {
        // Never removed here; the SDK's tracker can stop tracking.
        TRACKERS.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    static List<AccessTokenTracker> copyOfTrackers() {
        return new ArrayList<>(TRACKERS);
    }
}
