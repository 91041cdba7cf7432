/*
 * Fragment-component entry point through which Hilt injects BookmarkEditorFragment; its one method
 * fills the fragment's @Inject fields from that component's bindings.
 */
package com.torbelix.android.fragments.main.bookmark;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookmarkEditorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BookmarkEditorFragment_GeneratedInjector {
  void injectBookmarkEditorFragment(BookmarkEditorFragment fragment);
}
