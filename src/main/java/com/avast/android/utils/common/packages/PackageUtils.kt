/*
 * Starts installation of an APK at a Uri, either through the system install activity or through a
 * PackageInstaller session. The session path streams the Uri's bytes into a new full-install
 * session and commits it, with status delivered to the given IntentSender. Any failure becomes a
 * failed Result, and the session is abandoned.
 */
package com.avast.android.utils.common.packages

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.net.Uri
import androidx.annotation.WorkerThread

object PackageUtils {

    @Deprecated("Use new method `PackageUtils.startAndroidPackageInstaller(Context, Uri, IntentSender)`.")
    @JvmStatic
    fun startAndroidPackageInstaller(context: Context, appUri: Uri) {
        Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
            setDataAndType(appUri, "application/vnd.android.package-archive")
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // A content Uri must grant read access, or the installer activity could not open it.
            if (ContentResolver.SCHEME_CONTENT == appUri.scheme) {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }.also {
            context.startActivity(it)
        }
    }

    @WorkerThread
    @JvmStatic
    fun startAndroidPackageInstaller(context: Context, appUri: Uri, statusReceiver: IntentSender): Boolean =
        startAndroidPackageInstallerForResult(context, appUri, statusReceiver).isSuccess

    @WorkerThread
    fun startAndroidPackageInstallerForResult(context: Context, appUri: Uri, statusReceiver: IntentSender) = runCatching {
        val packageInstaller = context.packageManager.packageInstaller

        packageInstaller.openSession(packageInstaller.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))).use { session ->
            runCatching {
                writeUriToSession(session, context, appUri)
                session.commit(statusReceiver)
            }.onFailure {
                // A partly written session is abandoned, then the error is rethrown so the outer
                // runCatching reports it.
                session.abandon()
            }.getOrThrow()
        }
    }

    private fun writeUriToSession(session: PackageInstaller.Session, context: Context, uri: Uri) {
        val contentResolver = context.contentResolver

        // If no descriptor is available the length is -1, which openWrite takes as an unknown
        // size.
        val length = contentResolver.openFileDescriptor(uri, "r")?.use {
            it.statSize
        } ?: -1

        contentResolver.openInputStream(uri)?.use { inputStream ->
            session.openWrite("package_installer", 0, length).use {
                inputStream.copyTo(it)
                // Flushes the written bytes to storage before the session is committed.
                session.fsync(it)
            }
        }
    }
}
