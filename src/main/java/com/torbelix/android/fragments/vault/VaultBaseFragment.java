package com.torbelix.android.fragments.vault;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.torbelix.android.components.VaultAppBar;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.AMainFragment;
import com.torbelix.android.fragments.vault.utils.NavigationBar;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.vault.fileinfo.FileInfo;

import java.util.List;
import java.util.Objects;

/**
 * VaultBaseFragment is the base class for all Vault fragments
 *
 * Join base functionalities:
 *  - Common sharedState instance
 *  - Vault app bar attached to the host activity on view creation
 *
 */
public abstract class VaultBaseFragment extends AMainFragment {

    /**
     * Fragment shared state class
     *
     * Keeps the picker operation data in a SavedStateHandle so it can be shared between
     * the vault fragments
     *
     */
    public static class VaultSharedState extends ViewModel {

        /**
         * All picker data shares one SavedStateHandle under these keys, and cleanupPicker removes
         * each of them one by one, so any new key has to be added there as well.
         */
        private static final String KEY_FILES = "Key.Vault.SelectedFiles";
        private static final String KEY_POPUP_TO = "Key.Picker.Popup.To"; //Will popup back to fragment
        private static final String KEY_OP = "Key.Vault.Operation";
        private static final String KEY_PICK_TITLE = "Key.Vault.PickTitle";
        private static final String KEY_PICK_MESSAGE = "Key.Vault.PickMessage";
        private static final String KEY_OP_SOURCE = "Key.Vault.OperationSource";
        private static final String KEY_RESULT_PATH = "Key.Vault.PickedPath";
        private static final String KEY_STATUS = "Key.Vault.PickerStatus";

        private final SavedStateHandle savedStateHandle;

        public VaultSharedState(final SavedStateHandle savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * Get the pending operation
         * @return Returns the operation, or NONE if no operation is set
         */
        public PickOp getOperation() {
            // A handle that was never started, or was cleaned up, holds no operation, so NONE is
            // returned in place of null and callers can compare against it without a null check.
            final PickOp op = savedStateHandle.get(KEY_OP);
            return op == null ? PickOp.NONE : op;
        }

        /**
         * Start an operation
         * @param sourcePath Source path
         * @param op Operation
         * @param files List of files affected
         * @param popupTo Destination id to pop back to when the picker closes, or null
         */
        public void startOperation(final String sourcePath, final PickOp op,
                                   final List<FileInfo> files, final Integer popupTo) {
            // Only these five keys are written here; the pick title, message and picked path left
            // by an earlier operation stay in place unless cleanupPicker ran first.
            savedStateHandle.set(KEY_OP, op);
            savedStateHandle.set(KEY_OP_SOURCE, sourcePath);
            savedStateHandle.set(KEY_FILES, files);
            savedStateHandle.set(KEY_POPUP_TO, popupTo);
            // isPickMode reads only this key, so writing STARTED is what turns pick mode on.
            savedStateHandle.set(KEY_STATUS, PickerStatus.STARTED);
        }

        //-------------------------------------------------------------------------------- Operation

        /**
         * Check if in operation
         * @return True if in operation
         */
        public boolean isPickMode() {
            // Only STARTED counts. After PICKED or CANCELED, or when nothing was started (null),
            // this is false even though the other keys may still hold data.
            return savedStateHandle.get(KEY_STATUS) == PickerStatus.STARTED;
        }

        //----------------------------------------------------------------------------------- Source

        /**
         * Get the source path
         * @return Returns the source path
         */
        public String getSourcePath() {
            return savedStateHandle.get(KEY_OP_SOURCE);
        }

        //------------------------------------------------------------------------------------- Files

        /**
         * Get the list of affected files
         * @return Returns a list of file info that's been affected by the operation
         */
        public List<FileInfo> getFiles() {
            return savedStateHandle.get(KEY_FILES);
        }

        /**
         * A missing list (nothing started, or cleaned up) counts as 0 files.
         */
        public int getSelectedFielCount() {
            final List<FileInfo> files = getFiles();
            return files == null ? 0 : files.size();
        }

        //--------------------------------------------------------------------------------- PopupTo

        /**
         * If there is a backstack fragment configured to pop to
         * @return Id of the fragment. Can be integer or null if no backstack was set
         */
        public Integer getPickerPopupTo() {
            // Holds whatever startOperation was given; null means there is no destination to pop
            // back to. A non-Integer value stored under this key would make the cast throw.
            final Object definedPopupTo = savedStateHandle.get(KEY_POPUP_TO);
            return definedPopupTo == null ? null : (Integer)definedPopupTo;
        }

        //---------------------------------------------------------------------------------- Picking

        /**
         * Get the pick title
         * @return Returns the pick title if set or null
         */
        public String getPickTitle() {
            return savedStateHandle.get(KEY_PICK_TITLE);
        }

        /**
         * Set the pick title
         * @param title Title to set
         */
        public void setPickTitle(final String title) {
            savedStateHandle.set(KEY_PICK_TITLE, title);
        }

        //---------------------------------------------------------------------------------- Message

        /**
         * Get the pick message
         * @return Returns the pick message if set or null
         */
        public String getPickMessage() {
            return savedStateHandle.get(KEY_PICK_MESSAGE);
        }

        /**
         * Set the pick message
         * @param message Message to set
         */
        public void setPickMessage(final String message) {
            savedStateHandle.set(KEY_PICK_MESSAGE, message);
        }

        //----------------------------------------------------------------------------------- Result

        /**
         * Get the result path
         * @return Returns the picked path or null if nothing was picked yet
         */
        public String getPickedPath() {
            return savedStateHandle.get(KEY_RESULT_PATH);
        }

        /**
         * Set the path picked by user
         * @param path Path to set
         */
        public void setPickedPath(final String path) {
            // Storing the path also marks the picker PICKED, so the caller needs no separate
            // status update.
            savedStateHandle.set(KEY_RESULT_PATH, path);
            savedStateHandle.set(KEY_STATUS, PickerStatus.PICKED);
        }

        /**
         * Cancel the current picker operation
         */
        public void cancelPicker() {
            // Only the status changes; the operation, files and source stay until cleanupPicker
            // runs.
            savedStateHandle.set(KEY_STATUS, PickerStatus.CANCELED);
        }

        /**
         * Get the picker status
         * @return Returns the status or null if picker was never launched
         */
        public PickerStatus getStatus() {
            // Null is kept apart from the three enum values. VaultHomeFragment uses it to tell a
            // first entry into pick mode from a return to it.
            return savedStateHandle.get(KEY_STATUS);
        }

        /**
         * Cleanup the picker data
         */
        public void cleanupPicker() {
            // After this, getStatus returns null, getOperation returns NONE and
            // getSelectedFielCount returns 0.
            savedStateHandle.remove(KEY_OP);
            savedStateHandle.remove(KEY_OP_SOURCE);
            savedStateHandle.remove(KEY_PICK_TITLE);
            savedStateHandle.remove(KEY_PICK_MESSAGE);
            savedStateHandle.remove(KEY_FILES);
            savedStateHandle.remove(KEY_RESULT_PATH);
            savedStateHandle.remove(KEY_POPUP_TO);
            savedStateHandle.remove(KEY_STATUS);
        }

    }

    //---------------------------------------------------------------------------------------------

    /**
     * The picker operations
     */
    public enum PickOp {

        /**
         * NONE uses a string resource for its message, while every other operation's message is a
         * plural resource.
         */
        NONE(R.string.media_vault, R.string.media_vault),
        COPY(R.string.mv_title_copy, R.plurals.mv_copy_picker_message),
        MOVE(R.string.mv_title_move, R.plurals.mv_move_picker_message),
        ENCRYPT(R.string.mv_folder_encrypt_to, R.plurals.mv_encrypt_picker_message),
        DECRYPT(R.string.mv_folder_decrypt_to, R.plurals.mv_decrypt_picker_message),
        DECRYPTSHARE(R.string.mv_folder_decrypt_share, R.plurals.mv_decryptshare_picker_message),
        JUSTPICK(R.string.mv_folder_pick, R.plurals.mv_pick_picker_message);

        public final int titleRes;
        public final int messageRes;

        PickOp(final int title, final int message) {
            this.titleRes = title;
            this.messageRes = message;
        }

    }

    //---------------------------------------------------------------------------------------------

    /**
     * The available types of picker operation status
     *
     * STARTED - The picker operation was started
     * PICKED - A path was picked
     * CANCELED - The operation was cancelled
     */
    public enum PickerStatus { STARTED, PICKED, CANCELED }

    //---------------------------------------------------------------------------------------------

    /**
     * The fragment shared state
     */
    protected VaultSharedState sharedState;

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container) {
        // The view built by the superclass must contain a VaultAppBar with id appbar. Otherwise
        // the cast or the attach call fails.
        final View v = super.createView(inflater, container);

        // Attach the vault appbar to its host activity
        final AppCompatActivity activity = (AppCompatActivity)requireActivity();
        ((VaultAppBar) v.findViewById(R.id.appbar)).attachToActivity(activity);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // sharedState is first set in this method, so subclasses must call super.onViewCreated
        // before they touch it.
        super.onViewCreated(view, savedInstanceState);

        // Creating state
        if (null == sharedState) {
            // savedInstanceState becomes the default arguments of the SavedStateHandle. The owner
            // behind getVMProvider decides which fragments get the same VaultSharedState instance.
            final SavedStateViewModelFactory factory = new SavedStateViewModelFactory(AppVM.getApp(),
                                                                                       this,
                                                                                    savedInstanceState);
            final ViewModelProvider vmProvider = getVMProvider(factory);
            sharedState = vmProvider.get(VaultSharedState.class);
        }

        // Setting the fragment's title
        setTitle(getString(getTitleResource()));
        // This is needed so that onCreateOptionsMenu is called for the vault fragments.
        setHasOptionsMenu(true);
    }

    // Helpers ---------------------------------------------------------------------------------------------------------

    protected ActionBar getActionBar() {
        // Throws at once when the host activity has no support action bar, instead of failing
        // later inside setTitle.
        return Objects.requireNonNull(((AppCompatActivity)requireActivity()).getSupportActionBar());
    }

    protected VaultAppBar getAppBar() {
        // requireView throws outside the view's lifetime, so none of these app bar helpers may run
        // before createView or after the view is destroyed.
        return requireView().findViewById(R.id.appbar);
    }

    protected MaterialToolbar getToolbar() {
        return getAppBar().getToolbar();
    }

    protected TabLayout getTabLayout() {
        return getAppBar().getTabLayout();
    }

    protected NavigationBar getNavigationBar() {
        return (getAppBar()).getNavigationBar();
    }

    //------------------------------------------------------------------------------- Activity related

    protected void setTitle(final String title) {
        getActionBar().setTitle(title);
    }

    @Override
    protected int getThemeResource() {
        return R.style.TentaTheme_DarkActionBar_Vault;
    }

    // Abstract --------------------------------------------------------------------------------------------------------

    /**
     * Get the fragment's title's res
     * @return Returns the title's res
     */
    protected abstract int getTitleResource();

    @Override
    public boolean shouldTrackDestinationChange() {
        return false;
    }
}
