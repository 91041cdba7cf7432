/*
 * Base fragment for listing the files of one file system at a path (mPath), held for the
 * fragment's life. setupView connects the app bar's tab and navigation bars and the MediaListView,
 * restores selection mode, and resumes any pick operation kept in the inherited sharedState.
 * Selection runs through an AppCompat ActionMode whose callback calls back into updateSelectMode.
 * Pick mode shows a bottom bar; picking a folder routes to move, encrypt or decrypt through
 * onPathPicked. Deletes wait behind an undo snackbar, and the files are deleted only when it is
 * dismissed without the undo action.
 */
package com.torbelix.android.fragments.vault;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.SupportMenuInflater;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.torbelix.android.components.SectionedListAdapter;
import com.torbelix.android.components.VaultAppBar;
import com.torbelix.android.components.widgets.ActionBottomBar;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.recents.RecentListView;
import com.torbelix.android.fragments.vault.utils.NavigationBar;
import com.torbelix.android.fragments.vault.utils.PendingOperationHandler;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.metafs.util.MetaFsFileArgs;
import com.torbelix.android.utils.SnackbarUtils;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.utils.PathUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The base class for media listing components.
 */
public abstract
class VaultListFragment
   extends VaultBaseFragment
   implements FileOperatorUI,
   MediaListView.MediaListSelectListener,
   NavigationBar.IMediaNavigator,
   TabLayout.OnTabSelectedListener,
   SectionedListAdapter.Heading
{
   /**
    * Created in onActivityCreated, so it is null before that callback has run.
    */
   protected PendingOperationHandler pendingOperationHandler;
   protected final FileManager.FileSystem fileSystem;
   protected String mPath;
   /**
    * Non-null exactly while the selection action mode started by startSelectionMode is running;
    * updateSelectMode and onSelectionChanged use it as the "selection is active" flag.
    */
   protected ActionMode selectionMode = null;
   protected MediaListView mediaListView;
   protected RecentListView recentListView;
   /**
    * Created lazily by startSelectionMode and dropped again in closeSelectionMode, so each new
    * action mode gets a new callback.
    */
   private SelectionModeCallback selectionModeCallback;
   /**
    * Dismiss callback of the current delete snackbar; it is kept so onDestroyView can detach it
    * from mSnackBarDelete.
    */
   protected Snackbar.Callback mDismissHandler;
   protected Snackbar mSnackBarDelete;

   private static final String KEY_SELECT_MODE = "selectMode";
   private static final String KEY_PICK_MODE = "pickMode";

   protected
   VaultListFragment(final FileManager.FileSystem fileSystem)
   {
      super();
      this.fileSystem = fileSystem;
      // Every fragment starts at the file system's root path, so isRoot is true until a subclass
      // changes mPath.
      this.mPath      = fileSystem.getRootPath();
   }

   @Override
   public
   void onViewCreated(final View view, final Bundle savedInstanceState)
   {
      super.onViewCreated(view, savedInstanceState);
   }

   @Override
   public
   void onActivityCreated(final Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);
      // create handler here since we require activity non-null
      pendingOperationHandler = new PendingOperationHandler(requireActivity(), this);
   }

   @Override
   public
   void onDestroyView()
   {
      // Detaching the callback means a dismissal after the view is gone no longer runs delete for
      // the files that were queued.
      if (mSnackBarDelete != null) {
         mSnackBarDelete.removeCallback(mDismissHandler);
      }

      super.onDestroyView();
   }

   protected
   boolean isRoot()
   {
      // Exact string comparison: a path that differs from getRootPath only by a trailing separator
      // is not treated as root.
      return fileSystem.getRootPath().equals(this.mPath);
   }

   /**
    * Check if the current list is meant to show the recent files of the filesystem
    * @return boolean
    */
   protected
   boolean isRecentFilesList()
   {
      // The recent-files list is a pseudo folder whose path is the localized recent-files label
      // placed under the file system root. MediaOpener.loadData uses this check to call listRecent
      // instead of listing a directory.
      String recentFiles = PathUtil.getRootedPath(this.fileSystem, this.getString(R.string.mv_recent_files));
      return this.mPath.equals(recentFiles);
   }

   /**
    * Wires the list and app bar for the current path. It must run after onActivityCreated, because
    * it reads sharedState and can start pick mode, which needs the view.
    */
   protected
   void setupView(final View view, final Bundle savedInstanceState)
   {
      final VaultAppBar appBar  = getAppBar();
      final TabLayout   tabBar  = appBar.getTabLayout();
      final NavigationBar navigationBar = appBar.getNavigationBar();
      tabBar.addOnTabSelectedListener(this);
      navigationBar.setNavigator(this);
      navigationBar.setPath(mPath);
      // The navigation bar is shown only below the root.
      navigationBar.setVisibility(isRoot() ? View.GONE : View.VISIBLE);
      mediaListView = view.findViewById(R.id.media_list);
      mediaListView.setListener(getMediaListListener());
      mediaListView.setViewOptions(getDefaultViewOptions());
      // At the vault root, selection is disabled and a home analytics event is recorded.
      // Everywhere else, selection callbacks come back to this fragment.
      if ((fileSystem.equals(FileManager.FileSystem.VAULT)) && isRoot()) {
         AnalyticsManager.record(IT.VAULT_HOME.create());
         mediaListView.setSelectEnabled(false);
      } else {
         mediaListView.setSelectEnabled(true);
         mediaListView.setSelectListener(this);
      }

      // The sectioned heading is shown only on the root listing and not while picking a target.
      if (isRoot() && !sharedState.isPickMode()) {
         mediaListView.setViewHeading(this);
      }

      boolean wantsSelectMode = false;
      if (savedInstanceState != null) {
         wantsSelectMode = savedInstanceState.getBoolean(KEY_SELECT_MODE, false);
      }

      // Forced so that the list's select flag is set even when it already matches the saved value;
      // the action mode is restarted if it was active when state was saved.
      updateSelectMode(wantsSelectMode, true);
      mediaListView.reload(false);

      final PickOp currentPickOp = sharedState.getOperation();
      // The tabs show only at the root, and only when the pending operation is not COPY, MOVE,
      // DECRYPT or ENCRYPT.
      tabBar.setVisibility(
         (!isRoot()
            || currentPickOp.equals(PickOp.COPY)
            || currentPickOp.equals(PickOp.MOVE)
            || currentPickOp.equals(PickOp.DECRYPT)
            || currentPickOp.equals(PickOp.ENCRYPT))
         ? View.GONE : View.VISIBLE);

      // check if we have any pending pick operation
      String computedTitle   = retrievePickerTitle(currentPickOp, "");
      // An empty string is passed for the argument value, so the title and message come from
      // sharedState or fall back to the operation's string resources.
      String computedMessage = retrievePickerMessage(currentPickOp, "");
      if (currentPickOp != PickOp.NONE) {
         startPickMode(computedTitle, computedMessage);
      }

      // When returning to this fragment after the picker has already ended, canceled or picked, it
      // leaves immediately instead of showing the list.
      if ((sharedState.getStatus() == PickerStatus.CANCELED)
         || (sharedState.getStatus() == PickerStatus.PICKED)) {
         popBackStack();
      }
   }

   @Override
   public
   void onSaveInstanceState(final Bundle savedState)
   {
      super.onSaveInstanceState(savedState);
      // Only whether the action mode is running is saved. The selected items are not; setupView
      // reads this flag back.
      savedState.putBoolean(KEY_SELECT_MODE, selectionMode != null);
   }

   /**
    * Recent list shown alongside the main list. It shares the same MediaListListener, and this
    * fragment acts as its navigator.
    */
   protected
   void initRecentList(final View view) {
      recentListView = view.findViewById(R.id.recent_list);
      recentListView.setNavigator(this);
      recentListView.setFileSystem(this.fileSystem);
      recentListView.setListener(getMediaListListener());
      recentListView.setContainer(view.findViewById(R.id.recent_files));
      recentListView.reload(false);
   }

   @Override
   public
   String getPath()
   {
      return mPath;
   }

   @Override
   public
   MediaListView getMediaListView()
   {
      return mediaListView;
   }

   @Override
   public
   VaultSharedState getSharedState()
   {
      return sharedState;
   }

   @Override
   public
   PendingOperationHandler getPendingOperationHandler()
   {
      return this.pendingOperationHandler;
   }

   @Override
   public
   void onPendingOperationFinished(PendingOperationHandler.OperationType operationType,
                                   List<MetaFsFileArgs> attemptedFiles,
                                   List<MetaFsFileArgs> succeededFiles)
   {
      // Results that arrive while the fragment is not resumed are dropped rather than forwarded to
      // the default FileOperatorUI handling.
      if (isResumed()) {
         FileOperatorUI.super.onPendingOperationFinished(operationType, attemptedFiles, succeededFiles);
      }
   }

   @Override
   public
   void showSnack(final boolean isHtml, final int messageFormat, final Object... messageArgs)
   {
      // When there is no view, for example after onDestroyView, the message is silently skipped.
      View view = this.getView();
      if (view == null) {
         return;
      }

      // The format resource is filled with messageArgs first; only when isHtml is set is the
      // result parsed as HTML markup.
      CharSequence message = isHtml
         ? Html.fromHtml(getString(messageFormat, messageArgs))
         : getString(messageFormat, messageArgs);

      Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
   }

   @Override
   public
   void showDeleteSnack(final List<FileInfo> selectedFiles, final View.OnClickListener undoHandler) {
      // The delete is deferred. Any dismissal other than pressing the undo action (timeout, swipe,
      // or a programmatic dismiss such as in onDestroyActionMode) runs delete on the captured
      // list.
      mDismissHandler = new Snackbar.Callback()
      {
         @Override
         public void onDismissed(final Snackbar snackbar, final int event)
         {
            super.onDismissed(snackbar, event);
            if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
               delete(selectedFiles);
            }
         }
      };

      // The count goes into the message, e.g. three selected files give the mv_delete_result text
      // filled with 3. A new call replaces both fields, so only the latest snackbar is detached in
      // onDestroyView.
      mSnackBarDelete = SnackbarUtils.show(
         getMediaListView(),
         getString(R.string.mv_delete_result, selectedFiles.size()),
         Snackbar.LENGTH_LONG,
         R.string.undo,
         undoHandler)
         .addCallback(mDismissHandler);
   }

   @Override
   public
   void onPathPicked(final String pickedPath)
   {
      PickOp pickOp = sharedState.getOperation();
      // The operation and the files come from sharedState; pickedPath is the target folder.
      switch (pickOp) {
         // COPY and MOVE share one path, and the third argument to move is true only for COPY.
         case COPY:
         case MOVE:
            move(
               sharedState.getFiles(),
               pickedPath,
               (pickOp == PickOp.COPY));
            break;
         case ENCRYPT:
            encrypt(sharedState.getFiles(), pickedPath);
            break;
         case DECRYPT:
            decrypt(sharedState.getFiles(), PendingOperationHandler.OperationType.DECRYPT, pickedPath);
            break;
         // JUSTPICK performs no file operation. It only records the path, which onPickActionClosed
         // then checks to decide whether the picker was canceled.
         case JUSTPICK:
            sharedState.setPickedPath(pickedPath);
            break;
         default:
            break;
      }
   }

   /**
    * Used to control which title is used when user picks the path of a pending file operation.
    * Depending on where the file should be stored (e.g. Vault root, Android,...) the picker title
    * has different strings.
    * <p>This implementation follows the flexible rule:</>
    * <ul>
    *    <li>Using the title passed as param (titleFromArgs) to startPickMode</li>
    *    <li>Using sharedState.getPickTitle</li>
    *    <li>Finally, using the pickOP corresponding string resource</li>
    * </ul>
    * @param pickOp {@link PickOp} pending operation to perform
    * @param titleFromArgs The title that could found in fragment params
    * @return String
    */
   protected
   String retrievePickerTitle(final PickOp pickOp, final String titleFromArgs) {
      // A non-blank argument wins and is also stored in sharedState, so later pick-mode screens
      // reuse it when they receive a blank argument.
      String computedTitle = titleFromArgs;
      // first check if the title came as part of the arguments
      if (StringUtils.isNotBlank(computedTitle)) {
         this.sharedState.setPickTitle(computedTitle);
      } else {
         // use the one that came from sharedState
         if (StringUtils.isNotBlank(sharedState.getPickTitle())) {
            computedTitle = sharedState.getPickTitle();
         } else {
            // finally use the string resource
            computedTitle = getString(pickOp.titleRes);
         }
      }

      return computedTitle;
   }

   /**
    * Used to control which message will be used when user picks the path of a pending file operation.
    * <p>This implementation follows the flexible rule:</>
    * <ul>
    *    <li>Using the message passed as param (messageFromArgs) to startPickMode</li>
    *    <li>Using sharedState.getPickMessage</li>
    *    <li>Finally, using the pickOP corresponding string resource</li>
    * </ul>
    * @param pickOp {@link PickOp} pending operation to perform
    * @param messageFromArgs The message that could found in fragment params
    * @return String
    */
   protected
   String retrievePickerMessage(final PickOp pickOp, final String messageFromArgs) {
      String computedMessage = messageFromArgs;

      // first check if the message came as part of the arguments
      if (StringUtils.isNotBlank(computedMessage)) {
         this.sharedState.setPickMessage(computedMessage);
      } else {
         // use the one that came from sharedState
         if (StringUtils.isNotBlank(sharedState.getPickMessage())) {
            computedMessage = sharedState.getPickMessage();
         } else {
            // finally use the string resource
            computedMessage =
               (pickOp == PickOp.NONE)
               ? getString(pickOp.messageRes, sharedState.getSelectedFielCount(), this.mPath)
               : getResources().getQuantityString(pickOp.messageRes,
                  sharedState.getSelectedFielCount(),
                  sharedState.getSelectedFielCount(),
                  this.mPath);
         }
      }

      return computedMessage;
   }

   @Override
   public
   void startPickMode(final String title, final String message)
   {
      // A null title means no pick is pending, so the bottom bar is closed instead.
      if (title == null) {
         closePickMode();
         return;
      }

      // Selection and pick mode are not active together; starting a pick ends any running action
      // mode.
      if (selectionMode != null) {
         selectionMode.finish();
      }

      final boolean isRoot           = isRoot();
      // Computed but not used further in this method.
      final boolean isSourceFilePath = this.mPath.equals(sharedState.getSourcePath());

      // the folder actions are hidden while at the root
      ActionBottomBar bottomBar = requireView().findViewById(R.id.picker_bar);
      View externalTargetView = bottomBar.findViewById(R.id.action_create_folder);
      View pickFolder = bottomBar.findViewById(R.id.action_pick);

      // At the root, the create-folder and pick actions are hidden, so the user must enter a
      // folder before choosing a target. Each lookup may return null, and then that action is left
      // untouched.
      if ((externalTargetView != null) && isRoot) {
         externalTargetView.setVisibility(View.GONE);
      } else if (externalTargetView != null) {
         externalTargetView.setVisibility(View.VISIBLE);
      }
      if ((pickFolder != null) && isRoot) {
         pickFolder.setVisibility(View.GONE);
      } else if (pickFolder != null) {
         pickFolder.setVisibility(View.VISIBLE);
      }
      bottomBar.setTitle(message);

      // Both listeners are set again on each start, so they always belong to this fragment
      // instance.
      bottomBar.setActionItemListener(this::onPickActionClicked);
      bottomBar.setCloseListener(this::onPickActionClosed);
      bottomBar.show();

      setTitle(title);

      // Rebuilds the options menu so subclasses can adapt it to pick mode.
      requireActivity().invalidateOptionsMenu();
   }

   @Override
   public
   void closePickMode()
   {
      ActionBottomBar bottomBar = requireView().findViewById(R.id.picker_bar);
      bottomBar.close();
   }

   private
   void onPickActionClicked(final int actionId)
   {
      // Picking uses the folder currently shown (mPath) and then closes the bar, which leads to
      // onPickActionClosed.
      if (actionId == R.id.action_pick) {
         onPathPicked(mPath);
         closePickMode();
      } else if (actionId == R.id.action_create_folder) {
         createFolder();
      }
   }

   private
   void onPickActionClosed(final boolean fromUser)
   {
      // Restores the normal fragment title and menu after pick mode.
      setTitle(getString(getTitleResource()));
      requireActivity().invalidateOptionsMenu();

      // At the root, this restores what setupView hid while picking: the tabs, the hidden
      // navigation bar and the heading. relayout then applies the heading.
      if (isRoot()) {
         final TabLayout tabBar = getAppBar().getTabLayout();
         final NavigationBar navigationBar = getAppBar().getNavigationBar();
         tabBar.setVisibility(View.VISIBLE);
         navigationBar.setVisibility(View.GONE);
         mediaListView.setViewHeading(this);
         mediaListView.relayout();
      }
      // A JUSTPICK with no recorded path counts as canceled. Either way the picker screens are
      // popped, to the recorded back stack entry if one was set, otherwise by one step. Other
      // operations only clear the picker state.
      if (sharedState.getOperation() == PickOp.JUSTPICK) {
         if (sharedState.getPickedPath() == null) {
            sharedState.cancelPicker();
         }
         Integer popTo = sharedState.getPickerPopupTo();
         if (popTo == null) {
            popBackStack();
         } else {
            popBackStack(popTo, false);
         }
      } else {
         sharedState.cleanupPicker();
      }
   }

   @Override
   public
   void onSelectModeChanged(final boolean enabled)
   {
      updateSelectMode(enabled, false);
   }

   @Override
   public
   void onSelectionChanged()
   {
      if (selectionMode != null) {
         // Total count is 0 when the list has no data yet. With 0 of 0 files the box stays
         // unchecked, because selectedCount must also be non-zero.
         final int selectedCount = mediaListView.getSelectedCount();
         final int allCount = mediaListView.getFileInfoList() != null ? mediaListView.getFileInfoList().size() : 0;
         final View customView = selectionMode.getCustomView();
         if (customView != null) {
            final CheckBox checkBox = customView.findViewById(R.id.cb_select_all);
            // Shows the number selected, e.g. "4", or the "select items" label when nothing is
            // selected.
            checkBox.setText(selectedCount > 0 ? selectedCount + "" : getString(R.string.mv_folder_select_items));
            // The listener is detached while setChecked runs; otherwise it would call
            // onCheckAllChanged, which would call selectAll and override the user's partial
            // selection.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selectedCount == allCount && selectedCount != 0);
            checkBox.setOnCheckedChangeListener(this::onCheckAllChanged);
         }
         // This menu item is shown only when exactly one file is selected.
         MenuItem share = selectionMode.getMenu().findItem(org.chromium.content.R.id.dropdown_label);
         if (share != null) {
            share.setVisible(selectedCount == 1);
         }
      }
   }

   private
   void onCheckAllChanged(final CompoundButton buttonView, final boolean isChecked)
   {
      // Selects or clears every item, then refreshes the checkbox text and menu through
      // onSelectionChanged.
      mediaListView.selectAll(isChecked);
      onSelectionChanged();
   }

   private
   void startSelectionMode()
   {
      if (selectionModeCallback == null) {
         selectionModeCallback = new SelectionModeCallback();
      }
      // startSupportActionMode can return null when the mode does not start. updateSelectMode then
      // keeps list selection off.
      selectionMode = ((AppCompatActivity) requireActivity()).startSupportActionMode(selectionModeCallback);
   }

   private
   void closeSelectionMode()
   {
      // The null check makes repeated calls harmless, including the call that comes back through
      // onDestroyActionMode.
      if (selectionMode != null) {
         selectionMode.finish();
         selectionMode = null;
         selectionModeCallback = null;
      }
   }

   /**
    * Brings the action mode and the list's select flag into line. Example: wantsSelectMode true
    * and the list not in select mode means the action mode starts and, if it is running,
    * setSelectMode(true).
    */
   @Override
   public
   void updateSelectMode(final boolean wantsSelectMode, final boolean forceUpdate)
   {
      // Compared before the action mode changes, so it reflects whether the list itself needs to
      // switch.
      final boolean requiresUpdate = (wantsSelectMode != mediaListView.isSelectMode());
      if (wantsSelectMode && selectionMode == null) {
         startSelectionMode();
      } else if (!wantsSelectMode) {
         closeSelectionMode();
      }

      if (forceUpdate || requiresUpdate) {
         // selection is only allowed while the action mode is actually running
         boolean allowSelect = true;
         // Select mode is also refused when the action mode could not be started, so the list
         // never shows checkboxes without the action bar.
         if (!wantsSelectMode || selectionMode == null) {
            allowSelect = false;
         }

         mediaListView.setSelectMode(allowSelect);
      }
   }

   @Override
   public
   final void goTo(final String path)
   {
      // if action mode is active then stop it before navigation
      updateSelectMode(false, true);
      // Hook for subclasses; the base implementation does nothing, so navigation only happens when
      // a subclass overrides it.
      navigateTo(path);
   }

   protected
   void navigateTo(final String path)
   { }

   @Override
   public
   final void onTabReselected(final TabLayout.Tab tab)
   {
      // noop here
   }

   @Override
   public
   final void onTabUnselected(final TabLayout.Tab tab)
   {
      // noop here
   }

   protected abstract
   int getSelectionMenuResource();

   protected abstract
   MediaListAdapter.ViewOptions getDefaultViewOptions();

   protected abstract
   MediaListView.MediaListListener getMediaListListener();

   protected abstract
   class MediaOpener implements MediaListView.MediaListListener
   {
      @Override
      public
      Runnable loadThumbnail(final FileInfo file, final FileManager.Callback<Bitmap> callback)
      {
         // The FileManager is looked up for each call from the fragment's context, so this
         // requires the fragment to be attached.
         return FileManager.getFor(requireContext(), fileSystem).loadThumbnail(file, callback);
      }

      @Override
      public
      void loadData(final FileManager.Callback<List<FileInfo>> callback)
      {
         FileManager manager = FileManager.getFor(requireContext(), fileSystem);
         if (isRecentFilesList()) {
            // The recent list is fetched with 0 as the first argument, and only its top files are
            // passed on to the list callback.
            manager.listRecent(0, new FileManager.Callback<FileManager.RecentFiles>() {
               @Override
               public void onSuccess(final FileManager.RecentFiles files) {
                  callback.onSuccess(files.getTopFiles());
               }

               @Override
               public void onFailure() {
                  callback.onFailure();
               }
            });
         } else {
            // Regular folders are listed by the physical path derived from mPath rather than by
            // the displayed path.
            manager.list(
               PathUtil.getPhysicalPath(mPath),
               callback);
         }
      }
   }

   protected final
   class SelectionModeCallback implements ActionMode.Callback
   {
      @Override
      public
      boolean onCreateActionMode(ActionMode actionMode, Menu menu)
      {
         // The menu and the custom bar are inflated with a dark app-bar overlay theme so they
         // match the action mode bar.
         final Context context = new ContextThemeWrapper(requireContext(),
            R.style.TentaTheme_Overlay_AppBar_Dark);
         final MenuInflater menuInflater = new SupportMenuInflater(context);
         menuInflater.inflate(getSelectionMenuResource(), menu);
         final VaultAppBar appBar = getAppBar();
         // Inflated against the app bar for layout parameters without attaching it; the action
         // mode then owns the view that holds the select-all checkbox.
         final View customView = getLayoutInflater()
            .cloneInContext(context)
            .inflate(R.layout.vault_folder_select_bar, appBar, false);
         actionMode.setCustomView(customView);
         final CheckBox checkBox = actionMode.getCustomView().findViewById(R.id.cb_select_all);
         checkBox.setOnCheckedChangeListener(VaultListFragment.this::onCheckAllChanged);

         return true;
      }

      @Override
      public
      boolean onPrepareActionMode(ActionMode actionMode, Menu menu)
      {
         if (actionMode != null && menu != null) {
            // Delegates to prepareSelectionMode, whose default returns false, meaning the menu was
            // not changed.
            return prepareSelectionMode(actionMode, menu);
         }
         return false;
      }

      @Override
      public
      void onDestroyActionMode(ActionMode actionMode)
      {
         // Ending selection commits a pending delete: dismissing the snackbar here runs the delete
         // callback, because the event is not the undo action.
         if (mSnackBarDelete != null && mSnackBarDelete.isShownOrQueued()) {
            mSnackBarDelete.dismiss();
         }
         // Keeps the list's select flag and the fields in line when the system or the user closes
         // the action mode.
         updateSelectMode(false, false);
      }

      @Override
      public
      boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem)
      {
         // Selection menu items are handled by the same code as the fragment's options menu.
         return onOptionsItemSelected(menuItem);
      }
   }

   protected
   boolean prepareSelectionMode(final ActionMode mode, final Menu menu)
   {
      // Override to adjust the selection menu; return true when the menu was changed.
      return false;
   }
}
