/*
 * Members-injection hook for SpeedDialEditorFragment, installed in the fragment component so the
 * fragment's @Inject fields resolve from its bindings.
 */
package com.torbelix.android.fragments.main.bookmark;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpeedDialEditorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SpeedDialEditorFragment_GeneratedInjector {
  void injectSpeedDialEditorFragment(SpeedDialEditorFragment fragment);
}
