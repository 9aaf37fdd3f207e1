package com.ironsource.mediationsdk.logger;

/** Stand-in for ironSource's IronSourceError: the message of a failed ad call. */
public class IronSourceError {
	private final String errorMessage;

	public IronSourceError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
