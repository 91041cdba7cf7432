/*
 * Opens an item picked in the vault UI, using view models shared across the activity. Folders are
 * entered by pointing the vault view model at a child path. Files are routed by the current file
 * system. Local files are handed to outside viewer apps through a FileProvider content URI. Vault
 * files go to in-app viewers through ViewerViewModel, and then the subclass hook onViewerOpened
 * runs.
 */
package com.torbelix.android.vault.ui.fragment

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.analytics.IT
import com.torbelix.android.fragments.main.AMainFragment
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.DownloadManagerViewModel
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel
import com.torbelix.android.vault.ui.viewmodel.ViewerViewModel
import java.io.File

/**
 * Abstract fragment class containing code used to open files from vault.
 */
abstract class FileOpenerFragment : AMainFragment() {

	/**
	 * These view models are activity-scoped, so the path, pick mode and file lists are shared with
	 * other fragments in the same activity.
	 */
	val vaultViewModel by activityViewModels<VaultViewModel>()
	protected val downloadViewModel by activityViewModels<DownloadManagerViewModel>()
	private val viewerViewModel by activityViewModels<ViewerViewModel>()

	/**
	 * Opens file depending on its type.
	 *
	 * @param mediaFile file to open.
	 * @param inDownloads whether to open it in context of files in downloads folder or other folder.
	 */
	fun openFile(mediaFile: MediaFile, inDownloads: Boolean = false) {
		if (mediaFile.fileInfo.isFolder) {
			// Selection is ended only outside pick mode, so picking keeps its selection while
			// moving into a folder.
			if (!vaultViewModel.isPickMode.value) {
				vaultViewModel.endSelectMode()
			}
			// it's a folder so we open it
			vaultViewModel.setPath(File(vaultViewModel.path.value, mediaFile.fileInfo.name)
				.path)
		} else {
			// File systems other than LOCAL and VAULT fall into the empty branch, and nothing is
			// opened.
			when (vaultViewModel.fileSystem.value) {
				FileManager.FileSystem.LOCAL -> {
					// open local file
					if (File(mediaFile.fileInfo.path).exists()) {
						// Reached only when the file exists on disk; a missing local file is
						// ignored without any message.
						val activity = requireActivity()
						// The authority is the package name plus ".provider". If the URI can't be
						// built, the error is logged and reported, and the method returns without
						// launching anything.
						val uri: Uri = try {
							FileProvider.getUriForFile(
								/* context = */ activity,
								/* authority = */ "${activity.packageName}.provider",
								/* file = */ File(mediaFile.fileInfo.path))
						} catch (e: Exception) {
							Logger.VAULT.et { e }
							FirebaseCrashlytics.getInstance().recordException(e)
							return
						}
						val intent = Intent(Intent.ACTION_VIEW).apply {
							data = uri
							flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
						}
						// If no app handles the intent, or granting or launching throws, the error
						// is logged and the decrypt warning dialog is shown instead.
						try {
							// grant read permission to each app that can handle the intent
							activity.packageManager.queryIntentActivities(intent,
								/* MATCH_ALL */0x00020000).forEach { resolveInfo ->
								resolveInfo.activityInfo.packageName.also {
									// Read access is granted to each matching package by name, on
									// top of the flag set on the intent.
									activity.grantUriPermission(it, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
								}
							}
							activity.startActivity(intent)
						} catch (t: Throwable) {
							Logger.VAULT.et { t }
							vaultViewModel.showDecryptWarningDialog()
						}
					}
				}
				FileManager.FileSystem.VAULT -> {
					Logger.VAULT.i { "file info type = ${mediaFile.fileInfo.type}, inDownloads = $inDownloads" }
					// open file stored in vault
					when (mediaFile.fileInfo.type) {
						FileInfo.Type.IMAGE_FILE -> {
							Logger.VAULT_IMAGE.d { "opening image ${mediaFile.fileInfo.path}" }
							analyticsManager.record(IT.VAULT_IMAGEVIEWER)
							// The list and the refresh callback come from the same source chosen
							// by inDownloads, so the viewer pages through and updates that one
							// list.
							viewerViewModel.initImageViewer(
								mediaFile,
								if (inDownloads) downloadViewModel.imageFileList else vaultViewModel.imageFileList,
								if (inDownloads) downloadViewModel::updateDownloadList else vaultViewModel::updateFileList)
							onViewerOpened()
						}
						FileInfo.Type.VIDEO_FILE -> {
							Logger.VAULT_EXO.d { "opening video ${mediaFile.fileInfo.path}" }
							analyticsManager.record(IT.VAULT_VIDEOPLAYER)
							viewerViewModel.initExoViewer(mediaFile, if (inDownloads) downloadViewModel.getVideoFileList() else vaultViewModel.getVideoFileList())
							onViewerOpened()
						}
						FileInfo.Type.AUDIO_FILE -> {
							Logger.VAULT_EXO.d { "opening audio ${mediaFile.fileInfo.path}" }
							// Audio uses the same player as video but with the audio list, and no
							// analytics event is recorded.
							viewerViewModel.initExoViewer(mediaFile, if (inDownloads) downloadViewModel.getAudioFileList() else vaultViewModel.getAudioFileList())
							onViewerOpened()
						}
						FileInfo.Type.PDF_FILE -> {
							analyticsManager.record(IT.VAULT_PDFREADER)
							// A PDF is opened by itself, with no surrounding file list.
							viewerViewModel.openMediaFile(mediaFile)
							onViewerOpened()
						}
						else -> {
							// Vault file types with no in-app viewer get the decrypt warning
							// dialog.
							vaultViewModel.showDecryptWarningDialog()
						}
					}
				}
				else -> {
				}
			}
		}
	}

	override fun onBackPressed() {
		super.onBackPressed()
		// Runs after the parent's back handling, so pending vault operations are ended when
		// leaving.
		vaultViewModel.endHangingOperations()
	}

	/**
	 * Callback to override in fragments so that fragments can react to viewer being opened.
	 */
	abstract fun onViewerOpened()
}
