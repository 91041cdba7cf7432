// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkAutofillClientAndroid: only the Natives interface
// that the checked-in XWalkAutofillClientAndroidJni implements.
package com.torbelix.xwalk.refactor;

public class XWalkAutofillClientAndroid {
    public interface Natives {
        void dismissed(long nativeXWalkAutofillClientAndroid);
        void suggestionSelected(long nativeXWalkAutofillClientAndroid, int listIndex);
    }
}
