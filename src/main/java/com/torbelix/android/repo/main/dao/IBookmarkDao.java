/*
 * Public contract for bookmark storage. LiveData loaders are paired with synchronous getters, and
 * there are write methods for bookmarks, categories, never-save entries and instant-login data.
 * BookmarkDao implements it.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.main.models.Bookmark;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.models.Category;
import com.torbelix.android.repo.main.models.NeverSave;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.List;

public interface IBookmarkDao extends IMainDao {

    LiveData<BookmarkModel> loadBookmark(long id);
    /* warning: synchronous */
    BookmarkModel getBookmark(long id);

    LiveData<List<BookmarkModel>> loadBookmarks();
    /* warning: synchronous */
    List<BookmarkModel> getBookmarks();

    LiveData<List<Category>> loadCategories();

    LiveData<List<NeverSave>> loadNeverSaves();

    /**
     * In BookmarkDao the three arguments are passed straight to the dealbreaker count, and true
     * means the count is zero.
     */
    boolean isSavable(String currentDomain, String redirectUrl, String instantLoginId);

    /**
     * The returned LiveData receives the Category with its stored id once the insert is done.
     */
    SingleFireLiveData<Category> insertCategory(String name);

    /**
     * The category is given by name and is created if the name is not found.
     */
    void insertBookmark(Bookmark b, String category);

    void insertBookmark(BookmarkModel b);

    void updateBookmark(BookmarkModel b);

    void updateTitle(long id, String title);

    void deleteBookmark(long id);

    void deleteAllBookmarks();

    void addInstantLogin(long id, String login, String password, String token);

    void insertNeverSave(NeverSave ns);

    void updateNeverSave(long id, String title, String domain);

    void deleteNeverSave(long id);

}
