/*
 * Draws a homepage settings button with an optional country-flag badge taken from the browser VPN
 * view model. Two lifecycle-aware state collections feed it: the current location decides which
 * flag image appears, and the on/off state decides the badge's opacity. The badge is shown only
 * when the model reports the browser VPN as available. The semantics of the whole button are
 * replaced with one description and one test tag.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torbelix.android.composables.utils.RemoteGlideImage
import com.torbelix.android.fragments.main.BrowserVpnViewModel
import com.torbelix.android.metafs.bitmap.RemoteImageModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.LocationFlagUtils
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vpn.Location

/**
 * The generic SPC Button's Composable.
 * @param modifier            Optional modifier decorator.
 * @param model               [ViewModel] handling the location state.
 */
@Composable
fun SpcButton(modifier: Modifier = Modifier, model: BrowserVpnViewModel = viewModel())
{
    // A null location still reaches getFlagModel as a null country code, so a flag model is
    // requested even before any location has been emitted.
    val archBrowserVpnLocationState: State<Location?> =
        model.getBrowserVpnLocationStateFlow().collectAsStateLifecycleAware()
    val appContext = LocalContext.current
    val flagUrl = LocationFlagUtils.getFlagModel(archBrowserVpnLocationState.value?.countryShort)
    val isBrowserVpnOnStateFlow = model.isBrowserVpnOnStateFlow().collectAsStateLifecycleAware()
    // clearAndSetSemantics drops the semantics of the icon and the badge, so accessibility
    // services read the button as a single node.
    Box(modifier = modifier
            .clearAndSetSemantics { contentDescription = appContext.getString(R.string.acc_spc); testTag = "spc_button" },
        contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.homepage_inner_box))
                    .align(Alignment.Center)
                    .testTag("spc_button_box")
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_settings),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(id = R.dimen.homepage_header_button_size)),
                    tint = ASBTheme.colors.onBackground,
                    contentDescription = null
                )
                if(model.getBrowserVpnAvailable())
                {
                    // A String flag is wrapped in RemoteImageModel, while other models pass
                    // through unchanged. The badge is fully opaque only when the on state is
                    // exactly true, so false or null gives 0.5 alpha.
                    RemoteGlideImage(
                        model = if (flagUrl is String) RemoteImageModel(flagUrl) else flagUrl,
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen.spc_button_badge_size))
                            .align(Alignment.BottomEnd)
                            .alpha(if (isBrowserVpnOnStateFlow.value == true) 1f else .5f)
                    )
                }
            }
    }
}




/**
 * Relies on the default viewModel() argument to obtain the model.
 */
@Preview
@Composable
fun SpcButtonPreview() {
    SpcButton()
}
