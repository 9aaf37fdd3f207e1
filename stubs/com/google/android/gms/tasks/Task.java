package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' Task: a result or a failure that listeners hear of when they are
 * added to a finished task, or when it finishes. Listeners run on the thread that finishes the task.
 * forResult and forException are how the other stand-ins hand out finished tasks.
 */
public class Task<T> {
	private boolean complete;
	private T result;
	private Exception exception;
	private final List<OnCompleteListener<T>> waiting = new ArrayList<OnCompleteListener<T>>();

	public static <T> Task<T> forResult(T result) {
		Task<T> task = new Task<T>();
		task.finish(result, null);
		return task;
	}

	public static <T> Task<T> forException(Exception exception) {
		Task<T> task = new Task<T>();
		task.finish(null, exception);
		return task;
	}

	/** A task that finishes on the main thread's next turn, as a call to the server does. */
	public static <T> Task<T> forResultLater(final T result) {
		final Task<T> task = new Task<T>();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				task.finish(result, null);
			}
		});
		return task;
	}

	private void finish(T result, Exception exception) {
		this.result = result;
		this.exception = exception;
		complete = true;
		for (OnCompleteListener<T> listener : waiting) {
			listener.onComplete(this);
		}
		waiting.clear();
	}

	public boolean isSuccessful() {
		return complete && exception == null;
	}

	public T getResult() {
		if (!complete) {
			throw new IllegalStateException("Task is not yet complete");
		}
		if (exception != null) {
			throw new RuntimeException(exception);
		}
		return result;
	}

	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
		if (complete) {
			listener.onComplete(this);
		} else {
			waiting.add(listener);
		}
		return this;
	}

	/** The activity is not watched: the listener stays registered until the task finishes. */
	public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
		return addOnCompleteListener(listener);
	}

	public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
		return addOnCompleteListener(new OnCompleteListener<T>() {
			@Override
			public void onComplete(Task<T> task) {
				if (exception == null) {
					listener.onSuccess(result);
				}
			}
		});
	}

	public Task<T> addOnFailureListener(final OnFailureListener listener) {
		return addOnCompleteListener(new OnCompleteListener<T>() {
			@Override
			public void onComplete(Task<T> task) {
				if (exception != null) {
					listener.onFailure(exception);
				}
			}
		});
	}

	/** A task that finishes with what the continuation makes of this one, or fails with what it throws. */
	public <R> Task<R> continueWith(final Continuation<T, R> continuation) {
		final Task<R> next = new Task<R>();
		addOnCompleteListener(new OnCompleteListener<T>() {
			@Override
			public void onComplete(Task<T> task) {
				R value;
				try {
					value = continuation.then(task);
				} catch (Exception e) {
					next.finish(null, e);
					return;
				}
				next.finish(value, null);
			}
		});
		return next;
	}
}
