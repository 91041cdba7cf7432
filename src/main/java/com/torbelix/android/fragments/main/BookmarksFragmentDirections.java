/*
 * Builds the navigation action from the bookmarks list to the bookmark editor. The static factory
 * returns an action whose optional bookmark argument is kept in a map. getArguments turns it into
 * a Bundle, storing the bookmark as Parcelable or Serializable depending on what BookmarkModel
 * implements. getActionId ties the action to its navigation graph id, and equals and hashCode
 * include both the bookmark and that id.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.BookmarkModel;

import java.io.Serializable;
import java.util.HashMap;

public class BookmarksFragmentDirections {
  /**
   * No instances; actions are obtained through the static factory.
   */
  private BookmarksFragmentDirections() {
  }

  @NonNull
  public static ActionBookmarksToBookmarkeditor actionBookmarksToBookmarkeditor() {
    return new ActionBookmarksToBookmarkeditor();
  }

  public static class ActionBookmarksToBookmarkeditor implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBookmarksToBookmarkeditor() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBookmarksToBookmarkeditor setBookmark(@Nullable BookmarkModel bookmark) {
      // null is accepted and still marks the key as present, which getArguments and equals both
      // check.
      this.arguments.put("bookmark", bookmark);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("bookmark")) {
        BookmarkModel bookmark = (BookmarkModel) arguments.get("bookmark");
        // The check is on the class, not the instance, and a null bookmark always goes through
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(BookmarkModel.class) || bookmark == null) {
          __result.putParcelable("bookmark", (Parcelable) Parcelable.class.cast(bookmark));
        } else if (Serializable.class.isAssignableFrom(BookmarkModel.class)) {
          __result.putSerializable("bookmark", (Serializable) Serializable.class.cast(bookmark));
        } else {
          // Fails when BookmarkModel implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(BookmarkModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Even without setBookmark the key is written with a null value, so the receiver always
        // finds it.
        __result.putSerializable("bookmark", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BookmarkModel getBookmark() {
      return (BookmarkModel) arguments.get("bookmark");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionBookmarksToBookmarkeditor that = (ActionBookmarksToBookmarkeditor) object;
      if (arguments.containsKey("bookmark") != that.arguments.containsKey("bookmark")) {
        return false;
      }
      // Null-safe comparison: two null bookmarks are equal, and a null and a non-null bookmark are
      // not.
      if (getBookmark() != null ? !getBookmark().equals(that.getBookmark()) : that.getBookmark() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getBookmark() != null ? getBookmark().hashCode() : 0);
      // The action id is mixed into the hash, matching its use in equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBookmarksToBookmarkeditor(actionId=" + getActionId() + "){"
          + "bookmark=" + getBookmark()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_bookmarks_to_bookmarkeditor;
    }
  }
}
