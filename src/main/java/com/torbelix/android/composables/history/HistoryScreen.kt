/*
 * Builds the Compose UI for browsing zone history: a screen whose top bar offers back, a search
 * toggle and delete-all, above a lazy list of history rows filtered by the search text.
 * HistoryScreen collects the history list from ZoneViewModel through a lifecycle-aware flow and
 * keeps the search text and the search-field flag in saveable state. It hands both to
 * SortedHistoryLazyColumn, which renders a HistoryItem for each matching entry. Each HistoryItem
 * reports row clicks and menu choices back through callbacks bound to its own entry.
 * HistoryDropDownMenu is a separate caller-controlled menu whose default content offers a
 * delete-all entry.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.history

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.DropDownMenuScope
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.sync.models.ZoneHistory
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.zoneHistoryType
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * Wraps a Material DropdownMenu whose visibility is set entirely by the caller through expanded.
 * Dismissing it by tapping outside or pressing back calls closeMenu. Content runs with a
 * DropDownMenuScope receiver so custom entries can close the menu themselves. The default content
 * has one item that only calls deleteAllHistory and does not close the menu.
 */
@Composable
fun HistoryDropDownMenu(
    expanded: Boolean,
    deleteAllHistory:() -> Unit,
    closeMenu:() -> Unit,
    content:@Composable DropDownMenuScope.()-> Unit = {
        DropdownMenuItem({
            // Only deletion happens here; expanded stays true unless the caller changes it.
            deleteAllHistory()
        }){
            Text(
                text = stringResource(
                    id = R.string.zone_history_delete_all
                )
            )
        }
    }){
    // Scope handed to the menu content so it can close the menu
    val dropDownMenuScope = remember {
        // Created once, because remember has no keys, so this forwards to the closeMenu passed in
        // the first composition; a different lambda passed on later recompositions is not reached
        // through the scope.
        object : DropDownMenuScope {
            override fun closeMenu() {
                closeMenu.invoke()
            }
        }
    }
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = closeMenu,
        modifier = Modifier.background(ASBTheme.colors.surface)
    ) {
        // The content is called inside DropdownMenu's column, but with the custom scope as its
        // receiver.
        content(dropDownMenuScope)
    }
}


/**
 * Shows one history entry: tapping the row or the first-letter badge calls openInNewTab. Unless
 * hideMenu is set, a trailing overflow button opens a per-item menu with open and nuke actions.
 * Whether that menu is open is held locally in this composable.
 */
@ExperimentalMaterialApi
@Composable
fun HistoryItem(
    modifier: Modifier,
    zoneHistory: ZoneHistory,
    openInNewTab: ()->Unit,
    nukeSite: ()->Unit,
    hideMenu: Boolean){
    // Plain remember rather than rememberSaveable, so the menu comes back closed whenever the item
    // leaves and re-enters composition, for example after scrolling out of the list.
    var menuExpanded by remember { mutableStateOf(false) }
    // Every clickable inside this item, including both Cards, uses the green ripple.
    CompositionLocalProvider(
        LocalRippleTheme provides GreenRippleTheme
    ){
        // Shared by the row click and the icon card so both show the same ripple
        val interactionSource = remember { MutableInteractionSource() }
        // ContentAlignment CenterEnd places the overflow button and menu over the right end of the
        // full-width row, while the Row below is realigned to CenterStart.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = { openInNewTab() }
                ),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(
                        start = dimensionResource(R.dimen.history_padding),
                        top = dimensionResource(R.dimen.history_padding),
                        bottom = dimensionResource(R.dimen.history_padding),
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ){
                // Passing the shared interactionSource means presses on the badge and presses on
                // the row drive the same interaction state.
                Card(
                    onClick = { openInNewTab() },
                    shape = CircleShape,
                    elevation = dimensionResource(R.dimen.no_elevation_card),
                    interactionSource = interactionSource
                ) {
                    // take(1) yields the first character, or an empty string for an empty title,
                    // so an untitled entry shows an empty badge instead of throwing.
                    Text(text = zoneHistory.title.take(1))
                }
                Column(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.zone_history_padding_small)
                    )
                ) {
                    // The title is capped at two lines and ends in an ellipsis when longer.
                    Text(
                        text = zoneHistory.title,
                        modifier = Modifier.padding(
                            end = dimensionResource(R.dimen.zone_history_widget_text_padding_end)
                        ),
                        color = ASBTheme.colors.onBackground,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = zoneHistoryType.body1
                    )
                    // abbreviate leaves URLs of 80 characters or fewer unchanged and shortens
                    // longer ones to 80 characters ending in "..."; a 100-character URL becomes
                    // its first 77 characters plus "...". The result and the formatted last-access
                    // time fill the history_item_desc resource.
                    Text(
                        text = LocalContext.current.getString(
                            R.string.history_item_desc,
                            StringUtils.abbreviate(
                                zoneHistory.url,
                                80
                            ),
                            TentaUtils.DF_LASTACCESS.format(zoneHistory.lastAccessTime)
                        ),
                        modifier = Modifier.padding(
                            end = dimensionResource(R.dimen.zone_history_widget_text_padding_end)
                        ),
                        color = ASBTheme.colors.onBackground,
                        style = zoneHistoryType.body2
                    )
                }
            }
            // SortedHistoryLazyColumn passes hideMenu = !showUrl, so the overflow button and its
            // menu exist only when showUrl is true.
            if(!hideMenu){
                // This tap only flips menuExpanded, which is what opens the DropdownMenu below.
                Card(
                    onClick = { menuExpanded = true },
                    modifier = Modifier.padding(dimensionResource(R.dimen.zone_history_padding_small)),
                    shape = CircleShape,
                    elevation = dimensionResource(R.dimen.no_elevation_card)
                ) {
                    Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                }
                // DropdownMenu positions itself relative to its parent, and this Row sits at the
                // Box's end beside the button, so the menu opens near it.
                Row(
                    modifier = Modifier.padding(dimensionResource(R.dimen.zone_history_padding_small)),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    DropdownMenu(
                        expanded = menuExpanded,
                        onDismissRequest = { menuExpanded = false },
                        modifier = Modifier.background(ASBTheme.colors.surface))
                    {
                        DropdownMenuItem(
                            {
                                // Closing first means the menu is already dismissed when the
                                // callback runs, even if this item stays on screen.
                                menuExpanded = false
                                openInNewTab()
                            }
                        )
                        {
                            Text(text = stringResource(id = R.string.zone_history_item_menu_open_new_tab))
                        }
                        DropdownMenuItem(
                            {
                                // Same order as the open action: collapse the menu, then hand the
                                // entry to nukeSite.
                                menuExpanded = false
                                nukeSite()
                            }
                        )
                        {
                            Text(text = stringResource(id = R.string.zone_history_item_menu_nuke_site))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Hosts the history list under a collapsing app bar. Search visibility and the query text survive
 * configuration changes through rememberSaveable. Each query edit scrolls the list back to the
 * top. Navigation, per-entry actions and delete-all are all delegated to the caller's callbacks.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
@ExperimentalComposeUiApi
fun HistoryScreen(
    model: ZoneViewModel = viewModel(),
    syncModel: SyncViewModel = viewModel(),
    nukeSite: (ZoneHistory)-> Unit,
    openInNewTab:(ZoneHistory)->Unit,
    deleteAll: ()->Unit,
    onNavigationBack:()->Unit){
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    var searchForHistory by rememberSaveable{ mutableStateOf(false) }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // TextFieldValue is not saveable by default, so TextFieldValue.Saver is needed to keep both
    // the text and the selection across recreation.
    var searchInput by rememberSaveable(stateSaver = TextFieldValue.Saver){ mutableStateOf(TextFieldValue()) }
    // The value can be null before the flow supplies a list; SortedHistoryLazyColumn treats null
    // as an empty list.
    val history by model.historyStateFlow.collectAsStateLifecycleAware()
    // Turning off the elevation overlay stops Material from tinting elevated surfaces in dark
    // theme, so the cards keep their plain surface color.
    CompositionLocalProvider(
        LocalElevationOverlay provides null
    ) {
        CollapsingAppBarScreen(
            topBar = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onNavigationBack) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                    // Toggling search off only hides the field; searchInput is not cleared, so the
                    // list stays filtered by the last query.
                    if (searchForHistory) {
                        // Each edit resets the scroll to item 0 so the newly filtered results are
                        // shown from the top.
                        TextField(
                            value = searchInput,
                            onValueChange = {
                                searchInput = it
                                coroutineScope.launch { listState.scrollToItem(0) }
                            }
                        )
                    }
                    IconButton(onClick = { searchForHistory = !searchForHistory }) {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    }
                    // deleteAll is called straight from the button, with no confirmation step on
                    // this screen.
                    IconButton(onClick = deleteAll) {
                        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                    }
                }
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            }
        ) {
            // showUrl is true here, so every row gets its overflow menu.
            SortedHistoryLazyColumn(
                searchText = searchInput,
                history = history,
                openInNewTab = openInNewTab,
                nukeSite = nukeSite,
                showUrl = true
            )
        }
    }
}

/**
 * Lists the entries in the order of history; nothing here reorders them. The filter is a
 * case-insensitive substring match against either the title or the URL.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun SortedHistoryLazyColumn(searchText: TextFieldValue,
                             history: List<ZoneHistory>?,
                             openInNewTab:(ZoneHistory)->Unit,
                             nukeSite: (ZoneHistory)->Unit,
                             showUrl: Boolean){
    // The empty query matches every entry, because contains("") is true. As an example, typing
    // "Wiki" gives "wiki", which matches a title of "Wikipedia".
    val query = searchText.text.lowercase() // Or any other case-insensitive transform
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // A null history renders an empty list.
        history?.run {
            // Keys tie each row's local state, such as an open menu, to its entry id, so ids must
            // be unique or LazyColumn will throw. Entries that fail the filter still take a slot
            // that emits nothing, so they still count in listState indexes.
            items(this, key = { it.id }) { item ->
                if (item.title.lowercase().contains(query) || item.url.orEmpty().lowercase().contains(query)) {
                    HistoryItem(
                        modifier = Modifier,
                        zoneHistory = item,
                        openInNewTab = { openInNewTab(item) },
                        nukeSite = { nukeSite(item) },
                        hideMenu = !showUrl
                    )
                }
            }
        }
    }
}
