package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Status: the message of a call's outcome (null when none). */
public class Status {
	private final String statusMessage;

	public Status(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public String getStatusMessage() {
		return statusMessage;
	}
}
