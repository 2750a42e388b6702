/*
 * Tests connectivity on a background thread by opening a TCP connection to port 53 of a fixed
 * address, then hands true or false to a callback on completion. Constructing the task starts it,
 * so callers only pass a callback and wait for onInternetCheckComplete.
 */
package com.cytarix;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Utility to determine whether you are online by performing an asynchronous
 * connection check.
 */
public final class InternetCheckTask extends AsyncTask<Void, Void, Boolean> {

    @Override
    public Boolean doInBackground(final Void... params) {
        try {
            Socket socket = new Socket();
            SocketAddress address = new InetSocketAddress("8.8.8.8", 53); // Google DNS server
            // Waits at most 2000 ms; a timeout or a refused connection raises an IOException, and
            // the task reports false.
            socket.connect(address, 2000);
            socket.close();
            return Boolean.TRUE;
        } catch (IOException e) {
            return Boolean.FALSE;
        }
    }

    @Override
    public void onPostExecute(final Boolean result) {
        final InternetCheckCallback checkCallback = callback;
        checkCallback.onInternetCheckComplete(result);
    }

    public InternetCheckCallback callback;

    public interface InternetCheckCallback {
        void onInternetCheckComplete(Boolean isInternetAvailable);
    }

    /**
     * The constructor calls execute itself, so each instance runs once and must be created on the
     * main thread with a non-null callback.
     */
    public InternetCheckTask(final InternetCheckCallback callback) {
        this.callback = callback;
        execute();
    }
}
