package com.google.android.gms.tasks;

/** Stand-in for Google Play services' Continuation: makes the next task's result from a finished Task. */
public interface Continuation<T, R> {
	R then(Task<T> task) throws Exception;
}
