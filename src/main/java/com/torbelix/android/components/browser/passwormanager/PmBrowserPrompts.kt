/*
 * Registers two engine-wide password hooks that route each prompt into the browser view model, and
 * adds a Compose layer to the tab's root view that draws whatever helper the model holds. Every
 * prompt becomes a helper passed to displayPmHelper. Every listener closes the sheet by clearing
 * showPmSheet on that same model. The tab's view must already exist when this runs, or nothing is
 * registered.
 */
package com.torbelix.android.components.browser.passwormanager

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.torbelix.android.composables.browser.PmContainer
import com.torbelix.android.core.R
import com.torbelix.android.feature.autofill.SavePasswordPromptImpl
import com.torbelix.android.feature.autofill.TouchToFillComponentImpl
import com.torbelix.android.fragments.main.BrowserViewModel
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.xwalk.refactor.XWalkSavePasswordMessageDelegate
import com.torbelix.xwalk.refactor.XWalkTouchToFillComponent

/**
 * Joins the engine's password prompts to the resumed browser tab: the offer to save or update a login a page
 * submitted and the choice of an account to fill show over the tab through the browser view model.
 */
fun attachPmBrowserPrompts(tab: Fragment) {
    // Without a created ViewGroup root the function returns before any hook is set, not only
    // before the overlay is added.
    val root = tab.view as? ViewGroup ?: return
    // Taken from the parent fragment's store, so the prompts share one model with the parent;
    // requireParentFragment throws when the tab has no parent.
    val model = ViewModelProvider(tab.requireParentFragment())[BrowserViewModel::class.java]
    // Shared by the save and update prompts: confirming saves through the engine's delegate and
    // then hides the sheet, while declining only hides it.
    fun offer(delegate: XWalkSavePasswordMessageDelegate) = object : PmBrowserListener {
        override fun onPositiveAction() { delegate.savePassword(); model.showPmSheet = false }
        override fun onNegativeAction() { model.showPmSheet = false }
    }
    // The first callback handles a new login and the second an update to a stored one; both wrap
    // the delegate in the same offer listener.
    XWalkSavePasswordMessageDelegate.setSavePasswordPrompt(SavePasswordPromptImpl(
        { model.displayPmHelper(PmBrowserHelperSave.getInstance(offer(it))) },
        { model.displayPmHelper(PmBrowserHelperUpdate.getInstance(offer(it))) }))
    // The first callback shows the account chooser with the offered credentials and the engine's
    // delegate. The second opens the password manager screen from the tab's navigation controller.
    XWalkTouchToFillComponent.setTouchToFillComponent(TouchToFillComponentImpl(
        { credentials, delegate ->
            model.displayPmHelper(PmBrowserHelperAccount.getInstance(delegate, credentials, object : PmBrowserListener {
                // Dismissing only hides the sheet; picking an account is left to the helper and
                // its delegate.
                override fun onDismiss() { model.showPmSheet = false }
            }))
        },
        { NavHostFragment.findNavController(tab).navigate(R.id.action_global_to_password_manager) }))
    // The tag lookup keeps a single overlay per root on repeated calls, while the hooks above are
    // still set again each time.
    if (root.findViewWithTag<View>(PM_PROMPTS) == null) root.addView(ComposeView(root.context).apply {
        tag = PM_PROMPTS
        id = View.generateViewId()
        setContent { ASBTheme { PmContainer(showPmSheetStateFlow = model.showPmSheetStateFlow, pmHelperStateFlow = model.pmHelperStateFlow) } }
    }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

/**
 * Tag that marks the overlay view in the tab's root.
 */
private const val PM_PROMPTS = "pm-prompts"
