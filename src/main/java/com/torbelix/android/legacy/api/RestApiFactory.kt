package com.torbelix.android.legacy.api

import com.torbelix.android.legacy.repo.LegacyRepository
import com.torbelix.android.request.RemoteRequestManager

/** Builds the REST API that reads its tokens from the given repository. */
object RestApiFactory {
    fun restApi(repository: LegacyRepository, requestManager: RemoteRequestManager): LegacyRestApi =
        LegacyRestApiImpl(repository, requestManager)
}
