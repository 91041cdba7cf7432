/*
 * Keeps two per-tab counters, blocked ads and HTTPS rewrites, in the SavedStateHandle so they
 * survive process recreation. Each counter formats the tab id into its own key template, and every
 * operation on that counter rebuilds the same key, so get, increase, clear and the LiveData all
 * address one entry.
 */
package com.torbelix.android.foreground;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Locale;

/**
 * VM : browser tab
 *
 */

public class BrowserTabViewModel extends ViewModel {
    
    /**
     * The %d is filled with the tab id under Locale.US so the digits stay ASCII; tab 7 gives
     * "Key.Browser.BlockedAds.tab7".
     */
    private static final String KEY_BLOCKED_AD_COUNT        = "Key.Browser.BlockedAds.tab%d";
    private static final String KEY_HTTPS_REWRITE_COUNT     = "Key.Browser.HttpsRewrites.tab%d";
    
    private final SavedStateHandle savedStateHandle;
    
    @SuppressWarnings("JavadocReference")
    public BrowserTabViewModel(final SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
    }
    
    public void increaseBlockedAdCount(final long tid) {
        final String key = String.format(Locale.US, KEY_BLOCKED_AD_COUNT, tid);
        // Read-modify-write: an absent key reads as 0, so the first call stores 1.
        savedStateHandle.set(key, getBlockedAdCount(tid)+1);
    }
    
    public int getBlockedAdCount(final long tid) {
        final String key = String.format(Locale.US, KEY_BLOCKED_AD_COUNT, tid);
        final Integer count  = savedStateHandle.get(key);
        return null != count ? count : 0;
    }
    
    public void clearBlockedAdcount(final long tid) {
        final String key = String.format(Locale.US, KEY_BLOCKED_AD_COUNT, tid);
        // Stores 0 rather than removing the entry, so a later get reads 0 and observers of the key
        // receive the value.
        savedStateHandle.set(key, 0);
    }
    
    public LiveData<Integer> loadBlockedAdcount(final long tid) {
        final String key = String.format(Locale.US, KEY_BLOCKED_AD_COUNT, tid);
        // Observers see no value until the counter is first increased or cleared; unlike
        // getBlockedAdCount there is no 0 default here.
        return savedStateHandle.getLiveData(key);
    }
    
    public void increaseHttpsRewriteCount(final long tid) {
        final String key = String.format(Locale.US, KEY_HTTPS_REWRITE_COUNT, tid);
        savedStateHandle.set(key, getHttpsRewriteCount(tid)+1);
    }
    
    public int getHttpsRewriteCount(final long tid) {
        final String key = String.format(Locale.US, KEY_HTTPS_REWRITE_COUNT, tid);
        final Integer count  = savedStateHandle.get(key);
        return null != count ? count : 0;
    }
    
    public void clearHttpsRewritecount(final long tid) {
        final String key = String.format(Locale.US, KEY_HTTPS_REWRITE_COUNT, tid);
        savedStateHandle.set(key, 0);
    }
    
    public LiveData<Integer> loadHttpsRewritecount(final long tid) {
        final String key = String.format(Locale.US, KEY_HTTPS_REWRITE_COUNT, tid);
        return savedStateHandle.getLiveData(key);
    }
    
}
