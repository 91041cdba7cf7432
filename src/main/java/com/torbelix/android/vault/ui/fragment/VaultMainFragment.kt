/*
 * Hosts the vault home Compose screen and connects its callbacks to navigation, file opening,
 * sharing and pick-mode results. Navigation arguments are applied once, on view creation or
 * resume, and then cleared. A storage-permission check runs in onCreate. A grant resets a LOCAL
 * listing to its root, while a denial is counted and either shows the storage prompt from
 * tryIntercept or, once that prompt is handled, leaves the screen. Whether the prompt was handled
 * is kept in LocalSavedStateVM's SavedStateHandle, so it survives recreation.
 */
package com.torbelix.android.vault.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.fragment.navArgs
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.PermCmHelper
import com.torbelix.android.mediavault.impl.R
import com.torbelix.android.metafs.util.MetaFsFileArgs
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.filemanager.FileManager.FileSystem.LOCAL
import com.torbelix.android.vault.ui.compose.appbar.PickerOperationType
import com.torbelix.android.vault.ui.compose.screens.VaultScreen
import com.torbelix.android.vault.util.permission.FILE_PERMISSION_MANIFEST
import com.torbelix.android.vault.util.permission.StoragePermissionCm
import com.torbelix.android.vault.utils.PathUtil
import com.torbelix.android.vault.utils.ShareUtil
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch

/**
 * Screen fragment; the storage prompt is offered through storagePermissionCm, and the prompt and
 * permission flags live in savedStateViewModel.
 */
@AndroidEntryPoint
class VaultMainFragment: Hilt_VaultMainFragment() {

    @Inject
    lateinit var storagePermissionCm: StoragePermissionCm

    override fun getScreen() = TrackedScreen.MediaVaultHome
    override fun getLayoutResource() = R.layout.fr_vault_main
    override fun getCurrentDestinationId() = R.id.vaultMain

    /**
     * Scoped to this fragment, not the activity, so the permission flags belong to this screen's
     * back-stack entry.
     */
    internal val savedStateViewModel by viewModels<LocalSavedStateVM>()
    private val args by navArgs<VaultMainFragmentArgs>()

    /**
     * Holds the current fileSystem collector so that a repeated permission check can cancel it
     * first.
     */
    private var storagePermissionJob: Job? = null

    /**
     * Evaluated on each read, and falls back to an empty string while the fragment has no
     * activity.
     */
    internal val shareDir get() = activity?.let { ShareUtil.getShareDir(it).path } ?: ""

    /**
     * Arguments are handled before the UI is composed, so the first frame already shows the
     * requested path or pick mode.
     */
    override fun createView(inflater: LayoutInflater, vg: ViewGroup?): View {
        val view = super.createView(inflater, vg)

        handleArguments()

        view.findViewById<ComposeView>(R.id.compose_view_vault_home).setContent {
            // No provider supplies this local, so current yields the default requireActivity(),
            // and view models inside VaultScreen are scoped to the activity.
            val viewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> { requireActivity() }
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner.current) {
                ASBTheme {
                    // VaultScreen is composed only while the fragment still has a view. Back at
                    // the root leaves the screen; anywhere else it moves up one level.
                    if (getView() != null) {
                        VaultScreen(
                            onBackPressed = {
                                if (vaultViewModel.inRoot.value)
                                    onBackPressed()
                                else
                                    vaultViewModel.goBack()
                            },
                            navigateToDownloadSettings = { navigate(VaultMainFragmentDirections.actionVaultMainToVaultDownloadSettings()) },
                            navigateToDownloadManager = { navigate(VaultMainFragmentDirections.actionVaultMainToVaultDownloadManager()) },
                            openFile = { file ->
                                openFile(file)
                            },
                            openRecents = {
                                vaultViewModel.setPathToRecents(
                                    PathUtil.getRootedPath(
                                        vaultViewModel.fileSystem.value,
                                        getString(AppResources.string.mv_recent_files)))
                            },
                            checkStoragePermission = { checkStoragePermission() },
                            shareFiles = { paths -> shareFiles(paths) },
                            shareDir = shareDir,
                            sendPathResult = {path -> sendPathResult(path)}
                        )
                    }
                }
            }
        }
        return view
    }

    override fun onViewerOpened() {
        navigate(VaultMainFragmentDirections.actionVaultMainToViewer())
    }

    /**
     * Both checks run before super.onCreate, while the Fragment API still accepts the
     * registerForActivityResult call made by the legacy check. Below Android R, both checks run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        checkStoragePermission()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            checkLegacyStoragePermission()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        handleArguments()
        // The list lives in the shared repository, so a screen opened again re-reads it: the
        // vault root's recent files are logged only after an encryption reports done.
        vaultViewModel.updateFileList()
    }

    /**
     * Called from both createView and onResume; clearing arguments at the end makes later calls
     * no-ops until new arguments arrive.
     */
    fun handleArguments(){
        if (arguments != null) {
            // "action.downloads" is a command rather than a path. Otherwise each dot becomes a
            // slash, so "Pictures.Camera" opens "Pictures/Camera".
            args.path?.also {argPath ->
                if (argPath == "action.downloads") {
                    navigate(VaultMainFragmentDirections.actionVaultMainToVaultDownloadManager())
                } else {
                    vaultViewModel.setPath(argPath.replace(".", "/"))
                }
            }

            // A non-null requestCode puts the screen into pick mode for choosing a download
            // target; sendPathResult depends on this value.
            requestCode = args.requestCode
            if (requestCode != null)
                vaultViewModel.startPickMode(
                    operationType = PickerOperationType.DOWNLOAD_TO
                )

            arguments = null
        }
    }

    /**
     * Entries keep the list's order, and a null entry stays null in the array.
     */
    private fun shareFiles(files: List<MetaFsFileArgs?>) {
        val paths = Array(files.size) { files[it]?.path }
        Logger.VAULT.d { "...sharing ${paths.size} files, ${paths[0]}" }
        activity?.let { ShareUtil.share(it, paths) }
    }

    /**
     * Does nothing outside pick mode. Otherwise it returns the chosen path under "result" with
     * code 0 and closes this screen.
     */
    private fun sendPathResult(path: String) {
        if (requestCode != null) {
            setNavigationResult(0, Bundle().apply { putString("result", path) })
            popBackStack()
        }
    }

    /**
     * Treats the permission as granted on Android R and above when the app is an external storage
     * manager or holds WRITE_EXTERNAL_STORAGE. The SDK check runs first, so
     * isExternalStorageManager is only called where it exists.
     */
    fun checkStoragePermission() {
        Logger.VAULT.i { "checking permissions" }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (Environment.isExternalStorageManager() ||
                    ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            onStoragePermissionChanged(true)
        }  else {
            val fileSystem: Flow<FileManager.FileSystem> = vaultViewModel.fileSystem
            storagePermissionJob?.cancel()
            storagePermissionJob = lifecycleScope.launch {
                // Each call replaces the previous collector. It runs only while STARTED and restarts on
                // every return to STARTED.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    fileSystem.cancellable().collect { fileSystemState ->
                        if (fileSystemState == LOCAL
                            && !savedStateViewModel.isPermissionCmHandled) {
                            // The prompt is offered only for the LOCAL file system and only until
                            // it has been handled. The flag becomes true only when onFirst reports
                            // true.
                            storagePermissionCm.tryIntercept(this@VaultMainFragment)
                                .onFirst { it ->
                                    Logger.VAULT.d { "CM.PERM_STORAGE displayed --> $it" }
                                    savedStateViewModel.setPermissionCmHandled(it == true)
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Below Android R, any single granted entry of FILE_PERMISSION_MANIFEST counts as granted. For
     * example, two denials stored for READ_EXTERNAL_STORAGE make the count 2, which is over 1, so
     * the prompt replaces the system dialog. Lower counts request the permissions again.
     */
    private fun checkLegacyStoragePermission() {
        val context = requireActivity()
        val permissionsGranted = FILE_PERMISSION_MANIFEST.map {
            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

        when {
            permissionsGranted.contains(true) -> onStoragePermissionChanged(true)
            savedStateViewModel.permCmHelper
                .getDeniedCount(Manifest.permission.READ_EXTERNAL_STORAGE) > 1
                    && !savedStateViewModel.isPermissionCmHandled -> storagePermissionCm.tryIntercept(this)
                .onFirst { it ->
                    Logger.VAULT.i { "CM.PERM_STORAGE displayed --> $it" }
                    savedStateViewModel.setPermissionCmHandled(it == true)
                }
            else -> {
                // The requested flag brackets the system dialog: it is set before launching and
                // cleared first thing in the callback.
                savedStateViewModel.setStoragePermissionRequested(true)
                registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                    savedStateViewModel.setStoragePermissionRequested(false)

                    // From Tiramisu on, one granted media permission among images, video and audio
                    // is enough to count as read access.
                    val isReadGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result[Manifest.permission.READ_MEDIA_IMAGES] == true
                                || result[Manifest.permission.READ_MEDIA_VIDEO] == true
                                || result[Manifest.permission.READ_MEDIA_AUDIO] == true
                    } else {
                        result[Manifest.permission.READ_EXTERNAL_STORAGE] == true
                    }
                    val isWriteGranted = result[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true

                    // Write access is required only below Android R; from R on, read access alone
                    // decides.
                    onStoragePermissionChanged(
                        isReadGranted && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || isWriteGranted))
                }.launch(FILE_PERMISSION_MANIFEST)
            }
        }
    }

    /**
     * Records one outcome. A grant clears the denial count, and a LOCAL listing restarts at its
     * root. A denial adds one to the count, then shows the prompt while it is unhandled, or pops
     * back once it is handled.
     */
    fun onStoragePermissionChanged(isGranted: Boolean){

        // Computed from the stored count plus one before increaseDeniedCount runs, because that
        // update is launched asynchronously. A stored count of 1 gives 2 here.
        val deniedCount = if(isGranted) 0 else
            savedStateViewModel.permCmHelper
                .getDeniedCount(Manifest.permission.READ_EXTERNAL_STORAGE) + 1

        Logger.VAULT.d { "storage permission ${if (isGranted) "granted" else "denied"}, deny count: $deniedCount" }

        if(isGranted){
            savedStateViewModel.clearDeniedCount(Manifest.permission.READ_EXTERNAL_STORAGE)

            //reset path
            if (vaultViewModel.fileSystem.value == LOCAL)
                vaultViewModel.setPath(LOCAL.rootPath)

        } else {
            savedStateViewModel.increaseDeniedCount(Manifest.permission.READ_EXTERNAL_STORAGE)

            when {
                deniedCount > 0 && !savedStateViewModel.isPermissionCmHandled -> storagePermissionCm.tryIntercept(this)
                    .onFirst { it ->
                        savedStateViewModel.setPermissionCmHandled(it == true)
                    }
                // Once the prompt has been handled, a further denial leaves the vault screen
                // instead of showing it again.
                savedStateViewModel.isPermissionCmHandled -> popBackStack()
                else -> {}
            }
        }
    }

    /**
     * Flags live in the SavedStateHandle, so they survive process recreation, and an absent key
     * reads as false. permCmHelper is an ordinary field and is not saved.
     */
    @HiltViewModel
    class LocalSavedStateVM @Inject constructor(
        private val savedStateHandle: SavedStateHandle
    ): ViewModel() {

        val permCmHelper = PermCmHelper.newInstance()

        val isStoragePermissionRequested: Boolean
            get() = savedStateHandle.get<Boolean>(KEY_STORAGE_PERMISSION_REQUESTED) == true

        fun setStoragePermissionRequested(isRequested: Boolean){
            savedStateHandle[KEY_STORAGE_PERMISSION_REQUESTED] = isRequested
        }

        val isPermissionCmHandled: Boolean
            get() = savedStateHandle.get<Boolean>(KEY_PERMISSION_CM_HANDLED) == true

        fun setPermissionCmHandled(isHandled: Boolean) {
            savedStateHandle[KEY_PERMISSION_CM_HANDLED] = isHandled
        }

        /**
         * Both updates launch on viewModelScope and return the Job, so a read made right after a
         * call can still see the old count.
         */
        fun clearDeniedCount(permission: String) = viewModelScope.launch {
            permCmHelper.clearDeniedCount(permission)
        }
        fun increaseDeniedCount(permission: String) = viewModelScope.launch {
            permCmHelper.increaseDeniedCount(permission)
        }

        /**
         * These two keys name the only entries this class keeps in the handle.
         */
        companion object {
            private const val KEY_STORAGE_PERMISSION_REQUESTED = "key.LocalStorage.Permission.requested"
            private const val KEY_PERMISSION_CM_HANDLED = "Key.LocalStorage.Permission.CM.handled"
        }
    }
}
