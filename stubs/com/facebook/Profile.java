// Stand-in for the Facebook SDK's Profile: the id and name of the user signed in on this device by
// the stand-in LoginButton. Changing the current profile tells every ProfileTracker.
package com.facebook;

public final class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Null when nobody is signed in. */
    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile oldProfile = currentProfile;
        currentProfile = profile;
        // Trackers run at once here; the SDK also caches the profile and broadcasts the change.
        if (oldProfile != profile) {
            for (ProfileTracker tracker : ProfileTracker.copyOfTrackers()) {
                tracker.onCurrentProfileChanged(oldProfile, profile);
            }
        }
    }
}
