package com.torbelix.android.composables.globalsettings.about

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.ui.R as AppResources

/**
 * Version, the legal and help links (each opened through [onLink] with its URL) and the copyright.
 */
@ExperimentalMaterialApi
@Composable
fun AboutScreen(onLink: (String) -> Unit) {
    val links = listOf(
        AppResources.string.about_terms_of_use to AppResources.string.terms_of_use_url,
        AppResources.string.about_privacy_policy to AppResources.string.privacy_policy_url,
        AppResources.string.about_open_source_licenses to AppResources.string.open_source_licenses_url,
        AppResources.string.about_help_center to AppResources.string.help_center_url
    )
    CollapsingAppBarScreen(title = stringResource(AppResources.string.settings_about)) {
        LazyColumn {
            item(content = ComposableSingletonsAboutScreen.versionHeader)
            item(content = ComposableSingletonsAboutScreen.versionText)
            // The URL string is resolved here and captured, so onLink receives the text itself,
            // not the resource id.
            items(links) { (title, url) ->
                val link = stringResource(url)
                // Every link row carries the same test tag, so tests must tell rows apart by their
                // text or position.
                ActionWidget(title = stringResource(title), testTag = "about_link", onClick = { onLink(link) })
            }
            item(content = ComposableSingletonsAboutScreen.brandAndCopyright)
        }
    }
}
