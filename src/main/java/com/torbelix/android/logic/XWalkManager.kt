/*
 * Defers XWalk-dependent setup until XWalkWarmup invokes the listener tagged XWalkManager. The
 * callback adds the deep link scheme to the accepted URL schemes, then runs AppManager.initGrinder
 * and the extensions init.
 */
package com.torbelix.android.logic

import android.app.Application
import com.torbelix.android.repo.logic.AppManager
import com.torbelix.android.utils.LinkManager
import com.torbelix.xwalk.refactor.UrlUtilities

object XWalkManager {

    fun init(application: Application) {
        XWalkWarmup.getInstance().listen("XWalkManager", application) { initPostXWalk(application) }
    }

    private fun initPostXWalk(application: Application) {
        UrlUtilities.addAcceptedScheme(LinkManager.current().deeplinkScheme)
        AppManager.initGrinder(application)
        XWalkExtensionsInit.getInstance().init(application)
    }
}
