/*
 * Shows a prompt page described by a CmPageData inside a ComposeView and records analytics for the
 * user's answer. Subclasses supply the page data, the tracked screen and the element names.
 * createView takes the view from super.createView and picks one of two composables by screen.
 * Title, body parts and header color come from CmPageViewModel LiveData, with the static resources
 * in pageData as the fallback. Taps end in onPositive or onNegative, which run the superclass
 * handler before logging.
 */
package com.torbelix.android.fragments.main.cm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.data.CmPageData
import com.torbelix.android.composables.cm.CmPage
import com.torbelix.android.composables.cm.CmPageSetAsDefault
import com.torbelix.android.fragments.main.GlobalPropsViewModel
import com.torbelix.android.fragments.main.PrefPropsViewModel
import com.torbelix.android.fragments.main.VpnCenterViewModel
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Abstract: subclasses must implement getScreen and should override pageData, because with the
 * default null the ComposeView stays empty.
 */
@AndroidEntryPoint
abstract class CmPageFragment : Hilt_CmPageFragment(), CmFragment {
    val layoutRes = R.layout.fr_cm_page

    @JvmField
    val themeRes = R.style.TentaTheme_Overlay_CM_Default

    /**
     * A getter, so it is read again at every access in the composition below.
     */
    open val pageData: CmPageData?
        get() = null

    /**
     * Feeds the title, body and header color. Each viewModels delegate builds its instance on
     * first access, scoped to this fragment.
     */
    val cmPageVm by viewModels<CmPageViewModel>()
    val prefpropsViewModel by viewModels<PrefPropsViewModel>()
    val globalPropsViewModel by viewModels<GlobalPropsViewModel>()
    val zoneViewModel by viewModels<ZoneViewModel>()
    val vpnCenterViewModel by viewModels<VpnCenterViewModel>()

    /**
     * Sent as the element label of the "ignored" event. With the null default, no label is logged.
     */
    open val negativeElementName: String?
        get() = null
    open val positiveElementName: String?
        get() = null

    abstract override fun getScreen(): TrackedScreen

    override fun getLayoutResource(): Int = layoutRes
    override fun getThemeResource(): Int = themeRes

    /**
     * Final, so subclasses change the page through pageData and the element names rather than
     * through view creation.
     */
    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = super.createView(inflater, container).apply {
        findViewById<ComposeView>(R.id.compose_view_cm_page).apply {
            setContent {
                // observeAsState yields null until the LiveData emits, which is why title falls
                // back to pageData.title.
                val title by cmPageVm.cmPageTitleLiveData.observeAsState()
                val spannedBody by cmPageVm.cmPageSpannedBodyLiveData.observeAsState()
                val linkyFiedBody by cmPageVm.cmPageLinkyfiedBodyLiveData.observeAsState()
                val headerColor by cmPageVm.headerColor.observeAsState()

                val bodyDescription = { "cmBody $spannedBody cmLinkyfiedBody $linkyFiedBody" }

                if (pageData != null) {
                    ASBTheme {
                        // The default-app screen gets raw resource ids and resolves them itself.
                        // Every other screen gets resolved strings.
                        if (getScreen() == TrackedScreen.CmDefaultApp) {
                            CmPageSetAsDefault(
                                imageRes = pageData?.headerImage!!,
                                captionRes = pageData?.title!!,
                                titleRes = pageData?.body!!,
                                buttonRes = pageData?.positiveText!!,
                                linkRes = pageData?.negativeText!!,
                                onBtnPositive = this@CmPageFragment::onPositive,
                                onBtnNegative = this@CmPageFragment::onNegative,
                            )
                        } else {
                            // A negativeText of 0 means no link: linkText becomes null. muteable
                            // shows the button and closeable shows the close control. A close tap
                            // runs onNegative, which logs "ignored", and then logs "closed" with
                            // "btn-x", so one close records two events.
                            CmPage(
                                fallbackText = stringResource(id = pageData?.headerText!!),
                                image = painterResource(id = pageData?.headerImage!!),
                                title = title ?: getString(pageData!!.title),
                                body = getString(pageData!!.body),
                                spannedText = spannedBody,
                                linkResId = linkyFiedBody,
                                linkText = if (pageData?.negativeText!! != 0) getString(pageData?.negativeText!!) else null,
                                buttonText = getString(pageData?.positiveText!!),
                                isButtonVisible = pageData?.muteable!!,
                                isCloseVisible = pageData?.closeable!!,
                                titleColor = headerColor,
                                onNegativeBnt = this@CmPageFragment::onNegative,
                                onPositiveBnt = this@CmPageFragment::onPositive,
                                onClose = {
                                    onNegative()
                                    analyticsManager.recordInteraction(getScreen(), "closed", "btn-x")
                                },
                                onLinkPressed = { }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The superclass handler runs before the event is logged.
     */
    override fun onNegative() {
        super.onNegative()
        analyticsManager.recordInteraction(getScreen(), "ignored", negativeElementName)
    }

    override fun onPositive() {
        super.onPositive()
        analyticsManager.recordInteraction(getScreen(), "cta", positiveElementName)
    }

    /**
     * Wraps the code under the key "result" and hands it to setNavigationResult with request code
     * 0.
     */
    fun setResult(result: Int) {
        val bundle = Bundle()
        bundle.putInt("result", result)
        setNavigationResult(0, bundle)
    }
}
