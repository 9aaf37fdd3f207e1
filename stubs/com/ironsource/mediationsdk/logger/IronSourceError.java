package com.ironsource.mediationsdk.logger;

/** Stand-in for ironSource's IronSourceError: the code and message of a failed ad call. */
public class IronSourceError {
	private final int errorCode;
	private final String errorMessage;

	public IronSourceError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
