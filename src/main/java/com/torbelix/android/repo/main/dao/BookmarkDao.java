/*
 * Partial bookmark DAO that holds the write and check logic over abstract synchronous queries
 * supplied by a subclass. Bookmark, category and never-save writes are handed to the executor from
 * AppExecutor.syncThread(), and each calls an abstract insert, update or delete there. Category
 * lookups by name and category creation work together: createBookmark resolves a name to an id
 * before inserting. isSavable reduces a count query to a yes or no answer.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.main.entities.BookmarkEntity;
import com.torbelix.android.repo.main.entities.NeverSaveEntity;
import com.torbelix.android.repo.main.models.Bookmark;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.models.Category;
import com.torbelix.android.repo.main.models.NeverSave;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.Date;
import java.util.List;

abstract public class BookmarkDao implements IBookmarkDao {

    /* Fetch a single bookmark. Better use loadBookmark and only resort to this one when you must fetch
     * synchronously a bookmark.
     */
    @Override
    public abstract BookmarkModel getBookmark(long id);

    @Override
    public abstract LiveData<BookmarkModel> loadBookmark(long id);

    /* Fetch all bookmarks. Better use loadBookmarks and only resort to this one when you must fetch
     * synchronously all bookmarks.
     */
    @Override
    public abstract List<BookmarkModel> getBookmarks();

    @Override
    public abstract LiveData<List<BookmarkModel>> loadBookmarks();

    @Override
    public abstract LiveData<List<Category>> loadCategories();

    @Override
    public abstract LiveData<List<NeverSave>> loadNeverSaves();

    @Override
    public boolean isSavable(String origin, String redirectDomain, String instantClientId) {
        // Savable only when the count is exactly zero; a count of 1 or more means no.
        return countDealbreakers(origin, redirectDomain, instantClientId) == 0;
    }

    /* Internal usage: counts the number of 'dealbreakers' for the given urls or instant id.
     */
    abstract protected int countDealbreakers(String origin, String redirectDomain, String instantClientId);

    protected abstract long insertSync(BookmarkEntity bm);

    @Override
    public SingleFireLiveData<Category> insertCategory(String name) {
        SingleFireLiveData<Category> slf = new SingleFireLiveData<>();
        // addCategory's return value is not used here. The id is read back with
        // getCategoryId(name) after the insert, and that lookup must come second so it can find
        // the new row.
        AppExecutor.syncThread().execute(() -> {
            addCategory(name);
            slf.postValue(new Category(getCategoryId(name), name));
        });
        return slf;
    }

    /**
     * Runs on the sync thread from insertBookmark(Bookmark, String). An id of 0 from getCategoryId
     * counts as "no such category". For example, "Work" not stored gives 0, so addCategory("Work")
     * runs and its returned id is set on the entity before insertSync.
     */
    protected void createBookmark(BookmarkEntity bme, String category) {
        long catId = getCategoryId(category);
        if (catId == 0) catId = addCategory(category);
        bme.setCategoryId(catId);
        insertSync(bme);
    }

    @Override
    public void insertBookmark(Bookmark b, String category) {
        // The new entity gets id 0 and only url, title and favicon id from the Bookmark; the
        // category is attached in createBookmark.
        AppExecutor.syncThread().execute(() -> createBookmark(new BookmarkEntity(0, b.getUrl(), b.getTitle(), b.getFaviconId()), category));
    }

    @Override
    public void insertBookmark(BookmarkModel bm) {
        // The model's id, creation time and category are not used. The row gets id 0, flag byte 1,
        // the current time and Category.DEFAULT's id.
        AppExecutor.syncThread().execute(() ->
                insertSync(new BookmarkEntity(0, (byte) 1, new Date(), Category.DEFAULT.getId(), bm.getUrl(), bm.getTitle(), bm.getFaviconId(), bm.getToken(), bm.getRedirectUrl(), bm.getInstantClientId(), bm.getNote())));
    }

    @Override
    public void updateBookmark(BookmarkModel bm) {
        // Unlike the insert above, this keeps the model's id, creation time and category id, and
        // sets the flag byte to 1.
        AppExecutor.syncThread().execute(() ->
                updateSync(new BookmarkEntity(bm.getId(), (byte) 1, bm.getCreationTime(), bm.getCategoryId(), bm.getUrl(), bm.getTitle(), bm.getFaviconId(), bm.getToken(), bm.getRedirectUrl(), bm.getInstantClientId(), bm.getNote())));
    }

    protected abstract long getCategoryId(String name);

    protected abstract long addCategory(String name);

    protected abstract int updateSync(BookmarkEntity bme);

    @Override
    public abstract void updateTitle(long id, String title);

    @Override
    public abstract void deleteBookmark(long id);

    @Override
    public abstract void deleteAllBookmarks();

    @Override
    public abstract void addInstantLogin(long id, String login, String password, String token);

    @Override
    public void insertNeverSave(NeverSave ns) {
        // The entity is built on the calling thread, so the NeverSave values are copied before the
        // hand-off; only the insert runs later.
        NeverSaveEntity nse = new NeverSaveEntity(ns.getId(), ns.getTitle(), ns.getDomain());
        AppExecutor.syncThread().execute(() -> insertNeverSaveInternal(nse));
    }

    @Override
    public void updateNeverSave(long id, String title, String domain) {
        AppExecutor.syncThread().execute(() -> updateNeverSaveInternal(id, title, domain));
    }

    @Override
    public void deleteNeverSave(long id) {
        AppExecutor.syncThread().execute(() -> deleteNeverSaveInternal(id));
    }

    protected abstract void insertNeverSaveInternal(NeverSaveEntity nsEntity);

    protected abstract void updateNeverSaveInternal(long id, String new_title, String new_domain);

    protected abstract void deleteNeverSaveInternal(long id);
}
