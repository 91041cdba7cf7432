package com.torbelix.android.foreground;

import javax.inject.Inject;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * VM : main content navigation
 *
 */

public class MainContentViewModel extends ViewModel {
    
    private static final String KEY_PROPOSED_ZONE_ID        = "Key.ProposedZone.id";
    private static final String KEY_PROPOSED_TAB_ID         = "Key.ProposedTab.id";
    private static final String KEY_PROPOSED_CONTENT        = "Key.ProposedContent.data";
    private static final String KEY_PROPOSED_ACTION_ID      = "Key.ProposedAction.id";
    
    private final SavedStateHandle savedStateHandle;
    
    @SuppressWarnings("JavadocReference")
    @Inject
    public MainContentViewModel(final SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
    }
    
    /**
     * Sets zone and tab but leaves any earlier proposed content in place. Each pop clears only its
     * own key.
     */
    public void proposeContent(final long zid, final long tid) {
        savedStateHandle.set(KEY_PROPOSED_ZONE_ID, zid);
        savedStateHandle.set(KEY_PROPOSED_TAB_ID, tid);
    }
    
    /**
     * Sets zone and content but leaves any earlier proposed tab id in place.
     */
    public void proposeContent(final long zid, final String content) {
        savedStateHandle.set(KEY_PROPOSED_ZONE_ID, zid);
        savedStateHandle.set(KEY_PROPOSED_CONTENT, content);
    }
    
    /**
     * @return zone id from which to content is currently proposed, or -1 if this data is missing
     */
    public long peekProposedZoneId() {
        final Long zid = savedStateHandle.get(KEY_PROPOSED_ZONE_ID);
        return null != zid ? zid : -1;
    }
    
    /**
     * @return zone id from which to content is currently proposed, or -1 if this data is missing
     */
    public long popProposedZoneId() {
        // Removing consumes the proposal, so each value is handled once. A second pop returns -1.
        final Long zid = savedStateHandle.remove(KEY_PROPOSED_ZONE_ID);
        return null != zid ? zid : -1;
    }
    
    /**
     * @return tab id from which to content is currently proposed, or -1 if this data is missing
     */
    public long popProposedTabId() {
        final Long tid = savedStateHandle.remove(KEY_PROPOSED_TAB_ID);
        return null != tid ? tid : -1;
    }
    
    /**
     * @return content (textual, e.g. URL) currently proposed, or null if this data is missing
     */
    public String popProposedContent() {
        return savedStateHandle.remove(KEY_PROPOSED_CONTENT);
    }
    
    /**
     * Sets the currently proposed action.
     */
    public void proposeAction(@ProposedAction final byte aid) {
        // Stored as a Byte; popProposedAction removes it and falls back to REST when nothing is
        // stored.
        savedStateHandle.set(KEY_PROPOSED_ACTION_ID, aid);
    }
    
    /**
     * Gets the currently proposed action.
     * @return the proposed action or {@link ProposedAction#REST} if missing
     */
    public @ProposedAction byte popProposedAction() {
        final Byte actionId = savedStateHandle.remove(KEY_PROPOSED_ACTION_ID);
        return null != actionId ? actionId : ProposedAction.REST;
    }
    
}
