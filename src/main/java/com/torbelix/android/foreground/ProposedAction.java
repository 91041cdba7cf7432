/*
 * Source-retained IntDef over byte constants naming actions the main content can be asked to
 * perform, so lint checks that annotated bytes use one of these values. REST (0) means no pending
 * action and is what MainContentViewModel.popProposedAction returns when none is stored; the
 * values run from 0 to 12 without gaps.
 */
package com.torbelix.android.foreground;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        ProposedAction.BROWSER_REFRESH, ProposedAction.BROWSER_FINDINPAGE, ProposedAction.BROWSER_SHARE,
        ProposedAction.BROWSER_CLOSE, ProposedAction.BROWSER_NUKE, ProposedAction.BROWSER_TOGGLEDESKTOP,
        ProposedAction.SHOW_BROWSERMENU, ProposedAction.SHOW_ZONESETTINGS, ProposedAction.SHOW_PROTOUR,
        ProposedAction.SHOW_ADDRESSBAR, ProposedAction.SHOW_ADDRESSBAR_VOICE, ProposedAction.SHOW_TABS,
        ProposedAction.REST
})
/**
 * A proposed action within MainContent.
 *
 */

public @interface ProposedAction {
    
    byte REST = 0;                      // none
    
    byte BROWSER_REFRESH = 1;
    byte BROWSER_FINDINPAGE = 2;
    byte BROWSER_SHARE = 3;
    byte BROWSER_CLOSE = 4;
    byte BROWSER_NUKE = 5;
    byte BROWSER_TOGGLEDESKTOP = 6;
    
    byte SHOW_BROWSERMENU = 7;
    byte SHOW_ZONESETTINGS = 8;
    byte SHOW_PROTOUR = 9;
    byte SHOW_ADDRESSBAR = 10;
    byte SHOW_ADDRESSBAR_VOICE = 11;
    byte SHOW_TABS = 12;
    
}
