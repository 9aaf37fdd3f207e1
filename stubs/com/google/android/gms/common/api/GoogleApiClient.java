package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleApiClient (and its Builder): connect() reports onConnected
 * when a player is signed in (see GoogleSignIn), else onConnectionFailed with SIGN_IN_REQUIRED (4).
 * Connecting finishes at once, so the client is never midway. The APIs and scopes are not kept.
 */
public class GoogleApiClient {
	private final Context context;
	private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
	private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
	private boolean connected;

	private GoogleApiClient(Context context) {
		this.context = context;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient client;

		public Builder(Context context) {
			client = new GoogleApiClient(context);
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			client.failedListeners.add(listener);
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	public void connect() {
		connected = GoogleSignIn.getLastSignedInAccount(context) != null;
		if (connected) {
			for (ConnectionCallbacks c : callbacks) {
				c.onConnected(null);
			}
		} else {
			for (OnConnectionFailedListener l : failedListeners) {
				l.onConnectionFailed(new ConnectionResult(4));
			}
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnecting() {
		return false;
	}

	public boolean isConnected() {
		return connected;
	}
}
