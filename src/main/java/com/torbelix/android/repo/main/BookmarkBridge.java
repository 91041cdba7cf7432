/*
 * Static facade over bookmark, category and never-save storage, backed by one private instance
 * whose dao starts as a BookmarkDaoStub. When AppVM runs the registered callback, the instance
 * swaps in the DAO from MainRepository and replays everything the stub queued. Before that,
 * LiveData loads return placeholders that fill in after the swap, and writes are queued in call
 * order. Plain synchronous reads return null or false.
 */
package com.torbelix.android.repo.main;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.main.dao.IBookmarkDao;
import com.torbelix.android.repo.main.models.Bookmark;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.models.Category;
import com.torbelix.android.repo.main.models.NeverSave;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.List;

public class BookmarkBridge extends ABridge<IBookmarkDao> {

    private static final BookmarkBridge instance = new BookmarkBridge();

    static {
        // Registered during class initialisation; the real DAO is installed only when AppVM
        // invokes this callback.
        AppVM.onReposReady(()->instance.swapDao(MainRepository.bookmarkDao()));
    }

    private BookmarkBridge() { }

    @Override
    protected IBookmarkDao createStub() {
        return new BookmarkDaoStub();
    }


    // Bookmark
    public static LiveData<BookmarkModel> loadBookmark(long id) {
        // Each static method reads instance.dao at call time, so the same call reaches the stub
        // before the swap and the real DAO after it.
        return instance.dao.loadBookmark(id);
    }

    public static BookmarkModel getBookmark(long id) {
        // Returns null before the swap, since the stub cannot answer synchronously.
        return instance.dao.getBookmark(id);
    }

    public static LiveData<List<BookmarkModel>> loadBookmarks() {
        return instance.dao.loadBookmarks();
    }

    public static List<BookmarkModel> getBookmarks() {
        return instance.dao.getBookmarks();
    }

    public static boolean isSavable(String currentDomain, String redirectUrl, String clientId) {
        // Returns false before the swap, whatever the arguments.
        return instance.dao.isSavable(currentDomain, redirectUrl, clientId);
    }

    public static LiveData<List<Category>> loadCategories() {
        return instance.dao.loadCategories();
    }

    public static SingleFireLiveData<Category> insertCategory(String categoryName) {
        // Before the swap the returned object is a stub placeholder that receives the category
        // only after replay.
        return instance.dao.insertCategory(categoryName);
    }

    public static void insertBookmark(Bookmark bookmark, String categoryName) {
        instance.dao.insertBookmark(bookmark, categoryName);
    }

    public static void updateTitle(long bookmarkId, String title) {
        instance.dao.updateTitle(bookmarkId, title);
    }

    public static void insertBookmark(BookmarkModel bookmarkModel) {
        instance.dao.insertBookmark(bookmarkModel);
    }

    public static void updateBookmark(BookmarkModel bookmarkModel) {
        instance.dao.updateBookmark(bookmarkModel);
    }

    public static void addInstantLogin(long bookmarkId, String token, String redirectUrl, String clientId) {
        instance.dao.addInstantLogin(bookmarkId, token, redirectUrl, clientId);
    }

    public static void deleteBookmark(long bookmarkId) {
        instance.dao.deleteBookmark(bookmarkId);
    }

    public static void deleteAllBookmarks() {
        instance.dao.deleteAllBookmarks();
    }


    // Never Save
    public static LiveData<List<NeverSave>> loadNeverSaves() {
        return instance.dao.loadNeverSaves();
    }

    public static void insertNeverSave(NeverSave neverSave) {
        instance.dao.insertNeverSave(neverSave);
    }

    public static void updateNeverSave(long nsId, String title, String domain) {
        instance.dao.updateNeverSave(nsId, title, domain);
    }

    public static void deleteNeverSave(long nsId) {
        instance.dao.deleteNeverSave(nsId);
    }


    /**
     * Records each DAO call for later replay. Synchronous reads have no queued form and answer
     * with fixed defaults.
     */
    private static class BookmarkDaoStub extends DaoStub<IBookmarkDao> implements IBookmarkDao {
        // Bookmark
        @Override public LiveData<BookmarkModel> loadBookmark(long id) {
            // The returned LiveData stays empty until replay wires in the real loadBookmark(id)
            // result.
            return new MediatingFutureCallback<>(dao -> dao.loadBookmark(id)).forCache(cache);
        }

        @Override
        public BookmarkModel getBookmark(long id) { return null; }

        @Override public LiveData<List<BookmarkModel>> loadBookmarks() {
            return new MediatingFutureCallback<>(IBookmarkDao::loadBookmarks).forCache(cache);
        }

        @Override
        public List<BookmarkModel> getBookmarks() { return null; }

        @Override
        public boolean isSavable(String currentDomain, String redirectUrl, String clientId) { return false; }

        @Override public LiveData<List<Category>> loadCategories() {
            return new MediatingFutureCallback<>(IBookmarkDao::loadCategories).forCache(cache);
        }

        @Override public SingleFireLiveData<Category> insertCategory(String categoryName) {
            SingleFireLiveData<Category> ret = new SingleFireLiveData<>();
            // ret is returned at once. On replay, the real insertCategory result is forwarded into
            // it with postValue, which may be called from any thread.
            cache.add(new CachedFuture<>((dao)->ret.addSource(dao.insertCategory(categoryName), ret::postValue)));
            return ret;
        }

        @Override public void insertBookmark(Bookmark bookmark, String categoryName) {
            // Only the object references are captured, so the real DAO sees the bookmark as it is
            // at replay time, not as it was when queued.
            cache.add(new CachedFuture<>((dao)->dao.insertBookmark(bookmark, categoryName)));
        }

        @Override public void updateTitle(long bookmarkId, String title) {
            cache.add(new CachedFuture<>((dao)->dao.updateTitle(bookmarkId, title)));
        }

        @Override public void insertBookmark(BookmarkModel bookmarkModel) {
            cache.add(new CachedFuture<>((dao)->dao.insertBookmark(bookmarkModel)));
        }

        @Override public void updateBookmark(BookmarkModel bookmarkModel) {
            cache.add(new CachedFuture<>((dao)->dao.updateBookmark(bookmarkModel)));
        }

        @Override public void addInstantLogin(long bookmarkId, String token, String redirectUrl, String clientId) {
            cache.add(new CachedFuture<>((dao)->dao.addInstantLogin(bookmarkId, token, redirectUrl, clientId)));
        }

        @Override public void deleteBookmark(long bookmarkId) {
            cache.add(new CachedFuture<>((dao)->dao.deleteBookmark(bookmarkId)));
        }

        @Override public void deleteAllBookmarks() {
            // Queued like the other writes, so on replay it runs after calls queued before it and
            // before calls queued after it.
            cache.add(new CachedFuture<>(IBookmarkDao::deleteAllBookmarks));
        }


        // Never Save
        @Override public LiveData<List<NeverSave>> loadNeverSaves() {
            // Same placeholder pattern as the bookmark loads: empty until replay.
            return new MediatingFutureCallback<>(IBookmarkDao::loadNeverSaves).forCache(cache);
        }

        @Override public void insertNeverSave(NeverSave neverSave) {
            cache.add(new CachedFuture<>((dao)->dao.insertNeverSave(neverSave)));
        }

        @Override public void updateNeverSave(long nsId, String title, String domain) {
            cache.add(new CachedFuture<>((dao)->dao.updateNeverSave(nsId, title, domain)));
        }

        @Override public void deleteNeverSave(long nsId) {
            cache.add(new CachedFuture<>((dao)->dao.deleteNeverSave(nsId)));
        }
    }
}
