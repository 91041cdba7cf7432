/*
 * A WorkManager job contract: enqueue returns a status feed, getTag names the work, and by default
 * any connected network suffices.
 */
package com.torbelix.android.jobs;

import androidx.lifecycle.LiveData;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;

public interface BackgroundJob {

	default Constraints getConstraints() {

		return new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build();
	}

	LiveData<WorkInfo> enqueue();

	String getTag();
}
