/*
 * Adapts the engine's save-password prompt to two caller-supplied lambdas, choosing between them
 * by whether the credential is an update. Either lambda receives the same delegate, so the caller
 * can accept or dismiss through it.
 */
package com.torbelix.android.feature.autofill

import com.torbelix.xwalk.refactor.XWalkSavePasswordMessageDelegate

internal class SavePasswordPromptImpl(
    private val actionSave: (XWalkSavePasswordMessageDelegate) -> Unit,
    private val actionUpdate: (XWalkSavePasswordMessageDelegate) -> Unit
) : XWalkSavePasswordMessageDelegate.XWalkSavePasswordPrompt {
    override fun DisplaySavePasswordPrompt(
        delegate: XWalkSavePasswordMessageDelegate,
        isPasswordUpdate: Boolean
    ) {
        // True runs only actionUpdate, and false runs only actionSave, so exactly one lambda runs
        // per prompt.
        if (isPasswordUpdate) {
            actionUpdate.invoke(delegate)
        } else {
            actionSave.invoke(delegate)
        }
    }
}
