// Stand-in for the Facebook SDK's CallbackManager: a screen forwards its activity results to it,
// and it hands each one to the sign-in registered for that request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

    /** Returns whether a registered sign-in took the result. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new Registry();
        }
    }

    /** What a sign-in control registers to receive the results for its request code. */
    interface ResultHandler {
        boolean onActivityResult(int resultCode, Intent data);
    }

    /**
     * Registry and ResultHandler exist only in this stub; the SDK's Factory.create returns its own
     * internal class.
     */
    final class Registry implements CallbackManager {
        private final Map<Integer, ResultHandler> handlers = new HashMap<>();

        public void register(int requestCode, ResultHandler handler) {
            handlers.put(requestCode, handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            ResultHandler handler = handlers.get(requestCode);
            return handler != null && handler.onActivityResult(resultCode, data);
        }
    }
}
