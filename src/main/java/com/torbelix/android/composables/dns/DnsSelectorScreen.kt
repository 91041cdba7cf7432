/*
 * Shows the DNS entries from the view model's sorted list inside a collapsing app bar screen, with
 * overscroll turned off and a bottom card that calls onCreateCustomDns. Custom entries get a row
 * with an edit action, and built-in entries get a selector row that shows a check when its id
 * matches model.selectedId. Tapping any row reports its index in the sorted list and the entry to
 * onDns. Only built-in rows then scroll the list back to the first item.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.dns

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.SelectorWidget
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.commons.topappbar.StandardTopAppBar
import com.torbelix.android.dns.model.Dns
import com.torbelix.android.fragments.main.DnsSelectorViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.launch

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable fun DnsSelectorScreen(
  model: DnsSelectorViewModel = viewModel(),
  onDns: (Int, Dns) -> Unit,
  onCreateCustomDns: () -> Unit,
  onEditCustomDns: (Dns) -> Unit) {

  // The State is read inside the LazyColumn, so each new list emission recomposes the rows.
  val dnsList = model.sortedDnsList.collectAsStateLifecycleAware()

  // disable the overscroll effect
  CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
    // The bottom bar reuses StandardTopAppBar only to lay out the card's title, which is allowed
    // two lines; the whole card is the click target.
    CollapsingAppBarScreen(title = stringResource(R.string.title_dnsselector), bottomBar = {
      // BOTTOM CREATE DNS
      CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        Card(
          backgroundColor = ASBTheme.colors.surface,
          modifier = Modifier.fillMaxWidth(),
          elevation = dimensionResource(R.dimen.bottombar_elevation),
          onClick = onCreateCustomDns
        ) { StandardTopAppBar(title = { Text(stringResource(R.string.action_dns_custom), maxLines = 2) }) }
      }
    }) {
      // Both are remembered so they survive recomposition; the coroutine scope is needed because
      // animateScrollToItem suspends and onClick does not.
      val listState = rememberLazyListState()
      val scope = rememberCoroutineScope()
      LazyColumn(state = listState) {
        // For an invalid entry, its name is wrapped in the invalid-name string. Custom invalid
        // rows are disabled, but built-in rows stay enabled either way. With selectedId 3 and
        // dns.id 3, the row is selected and shows the check icon; a null selectedId selects no
        // row.
        itemsIndexed(dnsList.value) { index, dns ->
          if(dns.isCustom) CustomDnsSelectorWidget(visibility = android.view.View.VISIBLE,
            descriptionText = if(dns.isValid) dns.name else stringResource(R.string.settings_dns_name_invalid, dns.name),
            enabled = dns.isValid,
            textColor = ASBTheme.colors.onBackground,
            iconResId = R.drawable.ic_dns_off,
            iconTint = if (dns.isTlsEnabled) ASBTheme.colors.accent else ASBTheme.colors.onBackground,
            onWidget = { onDns(index, dns) },
            onEdit = { onEditCustomDns(dns) }
          ) else SelectorWidget(
              index = index,
              title =  if(dns.isValid) dns.name else stringResource(R.string.settings_dns_name_invalid, dns.name),
              description = if(dns.isValid) dns.name else stringResource(R.string.settings_dns_name_invalid, dns.name),
              isSelected = model.selectedId?.let { id-> dns.id == id } == true,
              isEnabled = true,
              textColor = ASBTheme.colors.onBackground,
              rippleTheme = GreenRippleTheme,
              trailingIconRes = if (model.selectedId?.let { id-> dns.id == id } == true) R.drawable.ic_check_filled else null,
              iconRes = if (dns.isTlsEnabled) R.drawable.ic_dns_on else R.drawable.ic_dns_off,
              onClick = {
                onDns(index, dns)
                scope.launch {
                  // The scroll starts only after onDns has been called, and it runs in the
                  // remembered scope.
                  listState.animateScrollToItem(0)
                }
              })
        }
      }
    }
  }
}
