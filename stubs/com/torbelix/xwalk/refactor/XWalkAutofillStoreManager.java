// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkAutofillStoreManager: receives the count of
// stored autofill values that XWalkAutofillStoreBridge reports.
package com.torbelix.xwalk.refactor;

public class XWalkAutofillStoreManager {
    private static final XWalkAutofillStoreManager sInstance = new XWalkAutofillStoreManager();

    private int mStoredValues;

    public static XWalkAutofillStoreManager getInstance() {
        return sInstance;
    }

    void onCountStoredValuesAvailable(int count) {
        mStoredValues = count;
    }
}
