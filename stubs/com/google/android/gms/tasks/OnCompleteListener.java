package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnCompleteListener: hears that a Task finished, either way. */
public interface OnCompleteListener<T> {
	void onComplete(Task<T> task);
}
