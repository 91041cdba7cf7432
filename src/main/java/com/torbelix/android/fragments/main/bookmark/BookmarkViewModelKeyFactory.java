package com.torbelix.android.fragments.main.bookmark;

/** Holds the one instance of the stateless {@link BookmarkViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class BookmarkViewModelKeyFactory {
  static final BookmarkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarkViewModel_HiltModules_KeyModule_ProvideFactory();

  private BookmarkViewModelKeyFactory() {
  }
}
