// Stand-in for the Facebook SDK's FacebookException: a failed sign-in (the local stand-in sign-in
// does not fail).
package com.facebook;

public class FacebookException extends RuntimeException {

    /**
     * Only this constructor; the SDK class has more.
     */
    public FacebookException(String message) {
        super(message);
    }
}
