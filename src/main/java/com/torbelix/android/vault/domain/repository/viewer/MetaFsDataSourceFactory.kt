/*
 * Media3 DataSource.Factory that hands ExoPlayer a new MetaFsDataSource on every request. Each one
 * reads from the same MetaFileSystem with the given block size.
 */
package com.torbelix.android.vault.domain.repository.viewer

import androidx.media3.datasource.DataSource
import com.torbelix.fs.MetaFileSystem
import com.torbelix.android.vault.utils.MetaFsDataSource

class MetaFsDataSourceFactory(
    private val mfs: MetaFileSystem,
    private val mfsBlockSize: Int
) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        return MetaFsDataSource(mfs, mfsBlockSize)
    }
}
