// Stand-in for the Facebook SDK's ProfileTracker: from its creation on, it is told each change of
// the current Profile (null when signed out).
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {

    private static final List<ProfileTracker> TRACKERS = new ArrayList<>();

    public ProfileTracker() {
        // Never removed here; the SDK's tracker can stop tracking.
        TRACKERS.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    static List<ProfileTracker> copyOfTrackers() {
        return new ArrayList<>(TRACKERS);
    }
}
