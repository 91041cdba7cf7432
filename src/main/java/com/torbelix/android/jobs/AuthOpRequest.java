/*
 * Hands an authentication call to AuthLoaderJob and gives the caller a SingleFireLiveData that
 * receives the AuthResponse. A static map keyed by operation name plus creation time links each
 * caller's LiveData to the worker, which answers later through setResponse.
 */
package com.torbelix.android.jobs;

import androidx.annotation.NonNull;

import com.torbelix.android.client.AuthOp;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.HashMap;

import org.json.JSONObject;

public class AuthOpRequest {

	private static final HashMap<String, SingleFireLiveData<AuthResponse>> targets = new HashMap<>();

	@NonNull
	private final AuthOp operation;
	private final long delay;
	/**
	 * Creation time in milliseconds, reused as the key suffix, so one instance should call load
	 * only once: a second call puts a new LiveData under the same key and the first never fires.
	 */
	private final long timestamp = System.currentTimeMillis();

	private AuthOpRequest(@NonNull AuthOp op, long delay) {
		this.operation = op;
		this.delay = delay;
	}

	private AuthOpRequest(@NonNull AuthOp op) {
		this(op, 0);
	}

	public static AuthOpRequest of(@NonNull AuthOp operation, long delay) {

		return new AuthOpRequest(operation, delay);
	}

	@NonNull
	public SingleFireLiveData<AuthResponse> load(Object... urlArgs) {

		String url = operation.getUrl(urlArgs);

		SingleFireLiveData<AuthResponse> returnTarget = new SingleFireLiveData<>();
		// Key example: LOGIN with timestamp 1234 gives "LOGIN1234"; the entry lives until
		// setResponse removes it.
		targets.put(operation.name() + timestamp, returnTarget);
		BackgroundJobManager.enqueue(AuthLoaderJob.instant(operation, url, delay, timestamp));

		return returnTarget;
	}

	static void setResponse(AuthResponse response, long timestamp) {
		String key = response.operation.name() + timestamp;
		SingleFireLiveData<AuthResponse> returnTarget = targets.get(key);
		if (returnTarget != null) {
			// Uses postValue because the worker thread calls this; the entry is then removed, so
			// each key fires once and a later duplicate is ignored.
			returnTarget.postValue(response);
			targets.remove(key);
		}
	}

	public static final class AuthResponse {

		public final AuthOp operation;
		public final int errorMessage; // error resource id
		public final JSONObject result;

		public AuthResponse(AuthOp operation, int errorMessage, JSONObject result) {
			this.operation = operation;
			this.errorMessage = errorMessage;
			this.result = result;
		}

		public boolean success() {
			return errorMessage == 0 && result != null;
		}

		@Override
		public String toString() {
			return "AR for " + operation + " " + (success() ? "success" : "failed") + " -- " + result;
		}
	}
}
