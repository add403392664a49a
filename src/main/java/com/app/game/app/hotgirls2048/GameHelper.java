package com.app.game.app.hotgirls2048;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Play Games sign-in for one activity: connects its GoogleApiClient when the user asks, again on
 * each start once signed in, and tells the listener.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks {
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Activity activity;
    private GoogleApiClient apiClient;
    private GameHelperListener listener;
    private boolean connectOnStart = false;

    /**
     * setup must run before onStart, onStop or beginUserInitiatedSignIn, because until then
     * apiClient is null. isSignedIn alone allows that.
     */
    public GameHelper(Activity activity, int requestedClients) {
        this.activity = activity;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        apiClient = new GoogleApiClient.Builder(activity, this).build();
    }

    public void onStart(Activity activity) {
        // connectOnStart is set only by beginUserInitiatedSignIn, so nothing connects before the
        // user asks. After that, every start reconnects.
        if (connectOnStart && !apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    /**
     * connectOnStart stays true, so the next onStart connects again.
     */
    public void onStop() {
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    /**
     * Sign-in here starts no activity, so no result belongs to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isSignedIn() {
        return apiClient != null && apiClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public void beginUserInitiatedSignIn() {
        connectOnStart = true;
        apiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        listener.onSignInSucceeded();
    }
}
