/*
 * Runs one authentication call in the background and reports its outcome to the waiting
 * AuthOpRequest. AuthLoaderJob packs the operation, URL and timestamp into WorkManager input data
 * and enqueues a one-time request. AuthLoaderTask reads them back, fetches the URL, turns the
 * reply into an AuthResponse and posts it with AuthOpRequest.setResponse. The timestamp is what
 * ties that response to the caller's LiveData, so it must pass through unchanged.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.torbelix.android.client.AuthOp;
import com.torbelix.android.jobs.AuthOpRequest.AuthResponse;
import com.torbelix.android.logic.R;
import com.torbelix.android.utils.TentaRequestUtils;

import gotenta.Gotenta;
import gotenta.HttpResponse;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AuthLoaderJob implements BackgroundJob {

	private final AuthOp operation;
	private final String url;
	private final long timestamp;
	private final long delay;

	private AuthLoaderJob(AuthOp op, String url, long delay, long timestamp) {

		this.operation = op;
		this.url = url;
		this.delay = delay;
		this.timestamp = timestamp;
	}

	static AuthLoaderJob instant(AuthOp op, String url, long delay, long timestamp) {

		return new AuthLoaderJob(op, url, delay, timestamp);
	}

	@Override
	public LiveData<WorkInfo> enqueue() {
		// Built from getTag and the operation's string form, so requests for the same operation
		// share one unique name while different operations run side by side.
		String uniqueName = getTag() + '-' + operation;
		WorkManager workMgr = WorkManager.getInstance();
		// The operation travels as its ordinal, so the order of AuthOp constants must stay fixed
		// while work is pending; the initial delay is counted in minutes.
		OneTimeWorkRequest orderDataCheck = new OneTimeWorkRequest.Builder(AuthLoaderTask.class)
																  .setConstraints(getConstraints())
																  .addTag(getTag())
																  .setInitialDelay(
																		  delay,
																		  TimeUnit.MINUTES
																  )
																  .setInputData(new Data.Builder()
																								.putInt(
																										"op",
																										operation
																												.ordinal()
																								)
																								.putString(
																										"url",
																										url
																								)
																								.putLong(
																										"timestamp",
																										timestamp
																								)
																								.build()
																  )
																  .build();
		// With no delay, a new request replaces a pending one for the same operation; with a
		// delay, the pending one is kept and this one is dropped.
		workMgr.enqueueUniqueWork(
				uniqueName,
				delay == 0 ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP,
				orderDataCheck
		);
		return workMgr.getWorkInfoByIdLiveData(orderDataCheck.getId());
	}

	@NonNull
	@Override
	public String toString() {
		return "AUTH op " + operation;
	}

	@Override
	public String getTag() {
		return "auth-loader";
	}

	// loading task
	public static final class AuthLoaderTask extends RepoWorker {

		/**
		 * Held in a field so the catch block can key its failure response.
		 */
		private long timestamp;

		public AuthLoaderTask(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@NonNull
		@Override
		public Result doWork() {

			if (!super.awaitRepos()) {
				return Result.failure();
			}

			AuthOp op = null;
			try {
				// A missing "op" yields -1, which throws an index exception; op then stays null
				// and the catch posts nothing.
				op = AuthOp.values()[getInputData().getInt("op", -1)];
				String url = getInputData().getString("url");

				timestamp = getInputData().getLong("timestamp", 0);
				HttpResponse response = Gotenta.loadUrlSync(TentaRequestUtils.createRequest(url));
				AuthResponse result = processResponse(op, response);
				AuthOpRequest.setResponse(result, timestamp);

				// Example: a non-200 reply for PROFILE yields AuthResponse(PROFILE, 0, null);
				// success() is false because the result is null, so the work fails even though no
				// error text is set.
				return result.success() ? Result.success() : Result.failure();

			} catch (Exception e) {
				// a known op gets a failed response, so its waiting LiveData is not left hanging
				if (op != null) AuthOpRequest.setResponse(new AuthResponse(op, getError(op), null), timestamp);
				return Result.failure();
			}
		}

		/**
		 * A null reply or a non-200 status returns the op's error id with a null result; a body
		 * that is not a JSON object throws from the JSONObject constructor.
		 */
		private AuthResponse processResponse(AuthOp op, HttpResponse response) throws Exception {
			int errorRes = getError(op);
			if (response == null) {
				return new AuthResponse(op, errorRes, null);
			}

			long status = response.getStatusCode();
			response.getStatusMessage();
			String content = new String(response.readAll());
			if (status != 200) {
				return new AuthResponse(op, errorRes, null);
			}

			JSONObject json = new JSONObject(content);
			// Success needs a "data" key, status "OK" and code 200 in the body. A missing "status"
			// or "code" throws, and the job posts a failed response.
			if (!json.has("data") || !json.getString("status").equals("OK") || json.getInt("code") != 200) {
				return new AuthResponse(op, errorRes, null);
			}

			return new AuthResponse(op, 0, json);
		}

		/**
		 * Picks the string resource shown on failure; the four operations listed last get 0,
		 * meaning no message, and any other constant gets the default text.
		 */
		private int getError(AuthOp op) {
			switch (op) {
				case LOGIN:
					return R.string.snack_error_auth_create_account;
				case CONFIRM_LOGIN:
					return R.string.snack_error_auth_login;
				case RESEND_AUTH_CODE:
					return R.string.snack_error_auth_resend;
				case CHANGE_EMAIL:
					return R.string.snack_error_auth_change_email;
				case CONFIRM_EMAILCHANGE:
					return R.string.snack_error_auth_confirm_emailchange;
				case LOGOUT:
				case REFRESH_CLIENT:
				case PROFILE:
				case REWARDS:
					return 0;
				default:
					return R.string.snack_error_auth_default;
			}
		}
	}
}
