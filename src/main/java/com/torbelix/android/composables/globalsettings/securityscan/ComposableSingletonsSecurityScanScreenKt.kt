/*
 * Holds shared composable lambdas for the security scan screen's section headers and footer logo,
 * so callers can pass them as content. The header lambdas have AnimatedVisibilityScope as
 * receiver, so they run as the content of an animated visibility block. The logo has LazyItemScope
 * as receiver, so it runs as an item of a lazy list. The three landscape fields take their lambdas
 * from separate singleton INSTANCE objects.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.securityScanType as SecurityScanType

// Shared composable lambdas used by the security scan screen.
object ComposableSingletonsSecurityScanScreenKt {
  internal val landscapeIssuesTitle:
    @Composable
    AnimatedVisibilityScope.() -> Unit = ComposableSingletonsSecurityScanScreenKt1.INSTANCE

  internal val landscapePassedTitle:
    @Composable
    AnimatedVisibilityScope.() -> Unit = ComposableSingletonsSecurityScanScreenKt2.INSTANCE

  internal val landscapeFooterLogo:
    @Composable
    LazyItemScope.() -> Unit = ComposableSingletonsSecurityScanScreenKt3.INSTANCE

  internal val issuesTitle:
    @Composable
    AnimatedVisibilityScope.() -> Unit = @Composable {
      // Shows the attention header in onBackground colour, and the "issues_header" test tag lets
      // UI tests find it. Its side padding uses the scan_section_side dimension for both start and
      // end, so the text stays centred between equal margins.
      Text(text =
        stringResource(
          R.string.ssp_attention
        ),
        style = SecurityScanType.subtitle2,
        modifier =
          Modifier.padding(
            start = dimensionResource(R.dimen.scan_section_side),
            top = dimensionResource(R.dimen.scan_section_top),
            end = dimensionResource(R.dimen.scan_section_side),
            bottom = dimensionResource(R.dimen.scan_section_bottom)
          ).testTag("issues_header"),
        color = ASBTheme.colors.onBackground)
    }

  internal val passedTitle:
    @Composable
    AnimatedVisibilityScope.() -> Unit = @Composable {
      // Uses the same padding and typography as issuesTitle and differs only in its string, its
      // test tag and its onSurface colour. A change to the scan_section dimensions moves both
      // headers together.
      Text(text =
          stringResource(R.string.ssp_sp_shields),
        modifier =
          Modifier.padding(
            start = dimensionResource(R.dimen.scan_section_side),
            top = dimensionResource(R.dimen.scan_section_top),
            end = dimensionResource(R.dimen.scan_section_side),
            bottom = dimensionResource(R.dimen.scan_section_bottom)
          ).testTag("passed_header"),
        style = SecurityScanType.subtitle2,
        color = ASBTheme.colors.onSurface)
    }

  internal val footerLogo:
    @Composable
    LazyItemScope.() -> Unit = @Composable {
      // The null content description leaves the logo out of accessibility announcements.
      // fillMaxWidth first gives the image the whole row, and wrapContentWidth then centres it at
      // its natural width.
      Image(
        painterResource(R.drawable.ic_icon_brandname_themed), null,
        Modifier.fillMaxWidth()
          .wrapContentWidth(Alignment.CenterHorizontally)
          .padding(top = dimensionResource(R.dimen.securityscan_component_separator_large))
          .testTag("footer_brand_logo"))
    }
}
