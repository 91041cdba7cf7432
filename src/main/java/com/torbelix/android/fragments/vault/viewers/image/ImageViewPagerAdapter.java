/*
 * Supplies the image pager from a list of FileInfo entries. It creates one ImageViewFragment per
 * position from that entry's path. After each set, remove or insert it calls notifyDataSetChanged
 * so the pager rebuilds its pages. setFileList must be called before the pager asks for a count,
 * because the list field starts out null.
 */
package com.torbelix.android.fragments.vault.viewers.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torbelix.android.vault.fileinfo.FileInfo;

import java.util.List;

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<FileInfo> mFileList;
    private VaultImageView.IFullScreen fullScreen;

    public ImageViewPagerAdapter(FragmentManager fm, VaultImageView.IFullScreen fullScreen) {
        super(fm);
        this.fullScreen = fullScreen;
    }

    public void setFileList(final List<FileInfo> files) {
        mFileList = files;
    }

    public FileInfo getFileInfo(final int fileIndex) {
        // An index outside the list gives null instead of throwing.
        if (fileIndex < 0 || fileIndex >= mFileList.size()) {
            return null;
        }

        return mFileList.get(fileIndex);
    }

    public void setFileInfo(final int index, final FileInfo fileInfo) {
        mFileList.set(index, fileInfo);
        notifyDataSetChanged();
    }

    public void removeFileInfo(final int fileIndex) {
        mFileList.remove(fileIndex);
        notifyDataSetChanged();
    }

    public void addFileInfo(final int fileIndex, final FileInfo fileInfo) {
        mFileList.add(fileIndex, fileInfo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFileList.size();
    }

    @Override
    public Fragment getItem(final int position) {
        return ImageViewFragment.newInstance(mFileList.get(position).getPath(), fullScreen);
    }

    @Override
    public int getItemPosition(final Object object) {
        // Any object that is not in the list yields POSITION_NONE, so the pager destroys and
        // recreates that page when the data changes.
        if (mFileList.contains(object)) {
            return mFileList.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }
}
