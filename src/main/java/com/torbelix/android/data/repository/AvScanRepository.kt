/*
 * Repository contract for scan results and flagged files, with methods named after the DAO calls.
 * Only communityIQEnabled has no default. Every method has a default body that returns 0, null, an
 * empty list or a flow that completes without emitting, and writes do nothing. An implementation
 * therefore overrides only the calls it really supports.
 */
package com.torbelix.android.data.repository

import com.torbelix.android.data.entity.InfectedFileEntity
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
interface AvScanRepository {
    var communityIQEnabled: Boolean

    fun getLastScanResultId(): Long { return 0L }
    fun getLastScanResultIdFlow(): Flow<Long> { return flow {  } }
    fun getAvInfectedFilesNotDeleted(scanId: Long): List<InfectedFileEntity>? { return null }
    fun getAvInfectedFilesCountByScanId(scanId: Long): Int { return 0 }
    fun loadAvInfectedFilesCountByScanId(scanId: Long): Flow<Int> { return flow {  } }
    fun loadAvInfectedFilesNotDeleted(scanId: Long): Flow<List<InfectedFileEntity>> { return flow {  } }
    /**
     * Unlike getAvInfectedFilesNotDeleted, which defaults to null, this default returns an empty
     * list.
     */
    fun getAvInfectedFileNotDeletedNames(scanId: Long) : List<String>? { return emptyList() }
    fun getAvDeletedFilesCountByScanId(scanId: Long): Int { return 0 }
    fun updateDeleteInfo(fileName: String, isDeleted: Int) {}
    fun updateInfectedFilesCount(infectedFilesCount: Int, scanId: Long) {}
}
