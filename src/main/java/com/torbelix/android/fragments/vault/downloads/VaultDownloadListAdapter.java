/*
 * Shows the vault's download history as a list whose rows change their controls to match each
 * download's status. The adapter keeps its own copy of the downloads that pass a search filter.
 * Row positions in that copy are passed back to a click listener and to a thumbnail loader, both
 * supplied by the owner. Each view holder keeps a canceller for its pending thumbnail load so that
 * a recycled row never shows a bitmap loaded for a different row. The list-editing methods do not
 * notify the RecyclerView, so callers must do that after each change.
 */
package com.torbelix.android.fragments.vault.downloads;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.vault.DownloadFileInfo;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VaultDownloadListAdapter extends RecyclerView.Adapter<VaultDownloadListAdapter.DownloadItemHolder> {

    /**
     * Holds only the entries that passed matchesSearchQuery when they were added, so every
     * position the adapter reports indexes this filtered list and not the caller's full list.
     */
    private final List<DownloadFileInfo> downloadFileInfoList = new ArrayList<>(0);
    private final Context context;
    private final DownloadItemClickListener clickListener;
    private final DownloadItemThumbnailLoader thumbnailLoader;

    /**
     * Starts as "", and every name contains "", so all entries match until a query is set.
     */
    private String searchQuery;

    public VaultDownloadListAdapter(final Context context,
                                    final DownloadItemClickListener clickListener,
                                    final DownloadItemThumbnailLoader thumbnailLoader) {
        this.context = context;
        this.clickListener = clickListener;
        this.thumbnailLoader = thumbnailLoader;
        searchQuery = "";
    }

    @Override
    public VaultDownloadListAdapter.DownloadItemHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vault_download_list_item, parent, false);
        return new DownloadItemHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final DownloadItemHolder holder, final int position) {
        final DownloadFileInfo info = downloadFileInfoList.get(position);
        // The icon is reset to the file type's resource on every bind, so a recycled row drops any
        // thumbnail from its previous item before a new load may replace it.
        holder.mIcon.setImageResource(FileInfo.getFileType(info.getName()).getIconResource());
        holder.mName.setText(info.getName());
        // RUNNING and PAUSED count as in progress. For example, PAUSED shows the progress bar,
        // cancel and resume, and hides the state and time texts and pause.
        setItemAppearance(holder, info.getStatus() == IMetaFsOperation.Status.RUNNING ||
                info.getStatus() == IMetaFsOperation.Status.PAUSED);
        holder.mResume.setVisibility(info.getStatus() == IMetaFsOperation.Status.PAUSED ? View.VISIBLE : View.GONE);
        holder.mPause.setVisibility(info.getStatus() == IMetaFsOperation.Status.RUNNING ? View.VISIBLE : View.GONE);
        holder.mRetry.setVisibility(info.getStatus() == IMetaFsOperation.Status.FAILED ||
                info.getStatus() == IMetaFsOperation.Status.CANCELLED ? View.VISIBLE : View.GONE);
        // A recycled holder may still have a load pending for its old position, so that load is
        // cancelled first and cannot set its bitmap on this row later.
        resetItemThumbnailLoading(holder);
        switch(info.getStatus()) {
            case AWAITING:
                holder.mState.setText(context.getString(R.string.dm_download_status_awaiting));
                break;
            case RUNNING:
            case PAUSED:
                // A negative percentage means the progress is unknown, so the bar spins instead of
                // showing a value. For example, 42 fills the bar to 42, while -1 makes it
                // indeterminate.
                if(info.getPercentage() >= 0) {
                    holder.mProgressbar.setIndeterminate(false);
                    holder.mProgressbar.setProgress(info.getPercentage());
                } else {
                    holder.mProgressbar.setIndeterminate(true);
                }
                break;
            case SUCCEEDED:
                holder.mState.setText(TentaUtils.formatFileSize(info.getSize()));
                // Only finished downloads of file types that have thumbnails start a load. Other
                // rows keep the type icon set above.
                if(FileInfo.hasThumbnail(FileInfo.getFileType(info.getName()))) {
                    initItemThumbnailLoading(holder, position);
                }
                break;
            case FAILED:
                holder.mState.setText(context.getString(R.string.dm_download_status_failed));
                break;
            case CANCELLED:
                holder.mState.setText(context.getString(R.string.dm_download_status_cancelled));
                break;
        }

        final Date finishTime = info.getFinishTime();
        if(finishTime != null) {
            // Joins the date and the time, each in the device's locale format, with a single
            // space.
            holder.mLastModified.setText(DateFormat.getDateFormat(context).format(finishTime) + ' ' +
                    DateFormat.getTimeFormat(context).format(finishTime));
        } else {
            // Cleared explicitly because a recycled holder would otherwise keep the previous
            // item's time.
            holder.mLastModified.setText("");
        }
    }

    /**
     * Switches the row between a progress layout (bar and cancel button) and a finished layout
     * (state text and finish time). The two sets are always shown opposite each other.
     */
    private void setItemAppearance(final DownloadItemHolder holder, Boolean inProgress) {
        if(inProgress) {
            holder.mState.setVisibility(View.GONE);
            holder.mLastModified.setVisibility(View.GONE);
            holder.mProgressbar.setVisibility(View.VISIBLE);
            holder.mCancel.setVisibility(View.VISIBLE);
        } else {
            holder.mState.setVisibility(View.VISIBLE);
            holder.mLastModified.setVisibility(View.VISIBLE);
            holder.mProgressbar.setVisibility(View.GONE);
            holder.mCancel.setVisibility(View.GONE);
        }
    }

    private void resetItemThumbnailLoading(final DownloadItemHolder holder) {
        if(holder.thumbnailLoadCanceller != null) {
            // The canceller is run once and then dropped, so a second reset does nothing.
            holder.thumbnailLoadCanceller.run();
            holder.thumbnailLoadCanceller = null;
        }
    }

    private void initItemThumbnailLoading(final DownloadItemHolder holder, final int index) {
        // Passes the position rather than the item, so the loader looks up the entry itself. If
        // the loader returns null, there is nothing to cancel later.
        holder.thumbnailLoadCanceller = thumbnailLoader.loadThumbnail(index, new FileManager.Callback<Bitmap>() {
            @Override
            public void onSuccess(final Bitmap thumbnail) {
                holder.mIcon.setImageBitmap(thumbnail);
                // Clearing the canceller once the load finishes means a later reset does not
                // cancel a load that has already completed.
                holder.thumbnailLoadCanceller = null;
            }

            @Override
            public void onFailure() {
                holder.thumbnailLoadCanceller = null;
            }
        });
    }

    @Override
    public int getItemCount() {
        return downloadFileInfoList.size();
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * Lowercases only the name before the substring test, so the query must already be in
     * lowercase to match without regard to case. A new query affects only later calls to
     * setDownloadFileInfoList or this method.
     */
    public boolean matchesSearchQuery(final DownloadFileInfo downloadFileInfo) {
        return downloadFileInfo.getName().toLowerCase().contains(searchQuery);
    }

    /**
     * Replaces the contents with the filtered subset of the given list without notifying the view.
     * The caller must call notifyDataSetChanged afterwards.
     */
    public void setDownloadFileInfoList(List<DownloadFileInfo> downloadFileInfoList) {
        this.downloadFileInfoList.clear();
        for(final DownloadFileInfo downloadFileInfo: downloadFileInfoList) {
            if (matchesSearchQuery(downloadFileInfo)) {
                this.downloadFileInfoList.add(downloadFileInfo);
            }
        }
    }

    /**
     * Inserts without filtering or notifying. The caller checks matchesSearchQuery first and then
     * calls notifyItemInserted.
     */
    public void insertDownloadFIleInfo(int pos, DownloadFileInfo fileInfo) {
        downloadFileInfoList.add(pos, fileInfo);
    }

    public void setDownloadFileInfo(int pos, DownloadFileInfo fileInfo) {
        downloadFileInfoList.set(pos, fileInfo);
    }

    /**
     * Matches through DownloadFileInfo.equals and returns -1 when the entry is not in the filtered
     * list.
     */
    public int getIndexOf(DownloadFileInfo fileInfo) {
        return downloadFileInfoList.indexOf(fileInfo);
    }

    /**
     * Any position outside the list, including -1, yields null instead of an exception, so callers
     * only need a null check.
     */
    public DownloadFileInfo getDownloadFileInfo(int position) {
        try {
            return downloadFileInfoList.get(position);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Inner, not static, so that clicks can reach the adapter's clickListener.
     */
    public class DownloadItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Non-null only while a thumbnail load started by this holder may still be in flight.
         */
        private Runnable thumbnailLoadCanceller;
        private ImageView mIcon;
        private TextView mName;
        private ImageView mResume;
        private ImageView mPause;
        private ImageView mCancel;
        private ImageView mRetry;
        private ProgressBar mProgressbar;
        private TextView mState;
        private TextView mLastModified;

        public DownloadItemHolder(final View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.iv_icon);
            mName = itemView.findViewById(R.id.tv_name);
            mResume = itemView.findViewById(R.id.iv_resume);
            mPause = itemView.findViewById(R.id.iv_pause);
            mCancel = itemView.findViewById(R.id.iv_cancel);
            mRetry = itemView.findViewById(R.id.iv_retry);
            mProgressbar = itemView.findViewById(R.id.pb_progress);
            mState = itemView.findViewById(R.id.tv_state);
            mLastModified = itemView.findViewById(R.id.tv_lastmodified);
            // The row and its four buttons share one listener, and onClick tells them apart by
            // view id.
            itemView.setOnClickListener(this);
            mResume.setOnClickListener(this);
            mPause.setOnClickListener(this);
            mCancel.setOnClickListener(this);
            mRetry.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // Can be RecyclerView.NO_POSITION (-1) while the layout is changing. The fragment's
            // handlers then receive null from getDownloadFileInfo and do nothing.
            int position = this.getAdapterPosition();
            int id = v.getId();
            if (id == R.id.iv_resume) {
                clickListener.onResume(position);
            } else if (id == R.id.iv_pause) {
                clickListener.onPause(position);
            } else if (id == R.id.iv_cancel) {
                clickListener.onCancel(position);
            } else if (id == R.id.iv_retry) {
                clickListener.onRetry(position);
            } else {
                // Any other view, in practice the row itself, asks to open the file.
                clickListener.openFile(position);
            }
        }
    }

    /**
     * Every index is a position in the adapter's filtered list, not in the full download list.
     */
    public interface DownloadItemClickListener {
        void onResume(int downloadItemIndex);
        void onPause(int downloadItemIndex);
        void onCancel(int downloadItemIndex);
        void onRetry(int downloadItemIndex);
        void openFile(int downloadItemIndex);
    }

    /**
     * Returns a Runnable that cancels the started load, or null when no load was started.
     */
    public interface DownloadItemThumbnailLoader {
        Runnable loadThumbnail(int downloadItemIndex, FileManager.Callback<Bitmap> callback);
    }
}
