// Stand-in for the Facebook SDK's LoginButton: a Button that signs a local profile in on this
// device (no network, nothing kept after the process ends), or signs it out when someone is
// signed in. The current AccessToken and Profile change first, which tells the trackers. A sign-in
// then comes back like an activity result: to the fragment given by setFragment, whose
// onActivityResult forwards it to its CallbackManager, or else straight to the CallbackManager;
// the callback registered for it hears onSuccess.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button {

    private static final int LOGIN_REQUEST_CODE = 4201;
    private static final String LOCAL_USER_ID = "local";
    private static final String LOCAL_USER_NAME = "Local User";

    private List<String> permissions;
    private Fragment fragment;
    private CallbackManager callbackManager;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSignIn();
            }
        });
        showState();
    }

    /**
     * Kept but never asked for, whereas the SDK button requests these permissions when signing in.
     */
    public void setPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    /** The fragment whose onActivityResult receives the sign-in result. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        if (callbackManager instanceof CallbackManager.Registry) {
            ((CallbackManager.Registry) callbackManager).register(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
                @Override
                public boolean onActivityResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK && AccessToken.getCurrentAccessToken() != null) {
                        callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
                    } else {
                        callback.onCancel();
                    }
                    return true;
                }
            });
        }
    }

    private void toggleSignIn() {
        // Signs out at once on the click, whereas the SDK button first asks the user to confirm
        // logging out.
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null);
            Profile.setCurrentProfile(null);
        } else {
            AccessToken.setCurrentAccessToken(new AccessToken(LOCAL_USER_ID));
            Profile.setCurrentProfile(new Profile(LOCAL_USER_ID, LOCAL_USER_NAME));
            if (fragment != null) {
                // The result arrives synchronously within the click, not after a login activity
                // returns as in the SDK.
                fragment.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
            } else if (callbackManager != null) {
                callbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
            }
        }
        showState();
    }

    private void showState() {
        setText(AccessToken.getCurrentAccessToken() == null ? "Continue with Facebook" : "Log out");
    }
}
