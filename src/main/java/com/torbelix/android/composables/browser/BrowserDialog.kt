/*
 * Shows a browser dialog pinned to the top of the screen, built from two flows: a tab flow that
 * supplies the page favicon and host, and a dialog-info flow whose non-null value opens the dialog
 * and supplies its title, body and buttons. The favicon is loaded asynchronously into local state,
 * and the layout redraws once it arrives. Button clicks run the info object's action first and
 * then call onDismiss. BrowserDialogButton renders each action button and hides it when there is
 * no label.
 */
package com.torbelix.android.composables.browser

import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.components.browser.dialogs.BrowserDialogInfo
import com.torbelix.android.repo.main.R.string
import com.torbelix.android.repo.main.models.TabModel
import com.torbelix.android.ui.R.dimen
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.browserDialogType
import com.torbelix.android.utils.bitmap.FaviconUtils
import com.torbelix.android.utils.collectAsStateLifecycleAware
import java.util.Locale
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.apache.commons.lang3.StringUtils

@Composable
fun BrowserDialog(
    modifier: Modifier = Modifier,
    tabSharedFlow: SharedFlow<TabModel>,
    dialogInfoStateFlow: StateFlow<BrowserDialogInfo?>,
    onDismiss: () -> Unit) {
    // A SharedFlow has no current value, so null is passed as the starting state and the
    // tab-dependent parts stay hidden until a tab is emitted.
    val tabModel = tabSharedFlow.collectAsStateLifecycleAware(null)
    val dialogInfo = dialogInfoStateFlow.collectAsStateLifecycleAware()
    // Holds the loaded favicon across recompositions so the callback below can publish it and
    // trigger a redraw.
    val faviconBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val context = LocalContext.current
    val currentUrl = tabModel.value?.run {
        url.takeIf { !StringUtils.isBlank(it) }?.let { Uri.parse(it).host }
    }
    // The loader reports its result through the callback rather than returning it. Null tab fields
    // are passed through unchanged.
    FaviconUtils.load(context, tabModel.value?.url, tabModel.value?.title, tabModel.value?.favicon, false, {
        faviconBitmap.value = it
    })
    // The dialog is open exactly when dialog info is present. Clearing the info plays the
    // slide-out animation.
    val isOpen = dialogInfo.value != null
    AnimatedVisibility(
        visible = isOpen,
        modifier = modifier,
        enter = slideInVertically(),
        exit = slideOutVertically()
    ) {
        Dialog(onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false)) {
            // The Dialog's content view is hosted by a parent that exposes the dialog window,
            // which is why its gravity can be set from here.
            val view = LocalView.current
            val parentView = view.parent

            // Position the dialog at the top of the screen
            (parentView as DialogWindowProvider).window.setGravity(Gravity.TOP)

            // During the exit animation the content is still composed but dialogInfo is already
            // null. The zero alpha hides the card so it does not show its emptied state.
            Card(modifier = Modifier
                .alpha(if (dialogInfo.value != null) 1f else 0f)
                .fillMaxWidth()
                .background(ASBTheme.colors.background)
            ) {
                ConstraintLayout(modifier = Modifier
                    .fillMaxWidth()
                    .background(ASBTheme.colors.background)
                    .padding(dimensionResource(id = dimen.bdialog_content_gap))) {
                    // The refs chain the layout top to bottom: the favicon row, then the subtitle,
                    // then the dynamic content, then the buttons.
                    val (faviconRef, contentLabelRef, subtitleLabelRef,
                        containerRef, btnOkRef, btnCancelRef) = createRefs()
                    AnimatedVisibility(visible = faviconBitmap.value != null,
                        modifier = Modifier.constrainAs(faviconRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }) {
                        faviconBitmap.value?.apply {
                            Image(bitmap = this.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier.size(dimensionResource(id = dimen.card_icon_size)),
                                contentScale = ContentScale.Fit)
                        }
                    }
                    // Linking both top and bottom to the favicon centres the host label vertically
                    // beside the icon.
                    AnimatedVisibility(visible = currentUrl != null,
                        modifier = Modifier
                            .padding(start = dimensionResource(id = dimen.bdialog_content_gap))
                            .constrainAs(contentLabelRef) {
                                top.linkTo(faviconRef.top)
                                start.linkTo(faviconRef.end)
                                bottom.linkTo(faviconRef.bottom)
                            }) {
                        Text(text = currentUrl ?: "",
                            color = ASBTheme.colors.onBackground,
                            style = browserDialogType.body1)
                    }
                    // titleRes is passed straight to Text, so its value is shown as given. It is
                    // not resolved as a resource here.
                    AnimatedVisibility(visible = dialogInfo.value?.titleRes != null,
                        modifier = Modifier
                            .padding(top = dimensionResource(id = dimen.bdialog_content_gap))
                            .fillMaxWidth()
                            .constrainAs(subtitleLabelRef) {
                                // The subtitle is anchored below the favicon. When the favicon is
                                // hidden, that anchor has no height, so the subtitle moves up to
                                // the top.
                                top.linkTo(faviconRef.bottom)
                                start.linkTo(parent.start)
                            }) {
                        Text(text = dialogInfo.value?.titleRes ?: "",
                            color = ASBTheme.colors.onBackground,
                            style = browserDialogType.body1)
                    }
                    AnimatedVisibility(visible = dialogInfo.value != null,
                        modifier = Modifier
                            .padding(top = dimensionResource(id = dimen.bdialog_content_gap))
                            .constrainAs(containerRef) {
                                top.linkTo(subtitleLabelRef.bottom)
                                start.linkTo(parent.start)
                            }) {
                        // The body is supplied by the info object itself through its
                        // DynamicContent composable.
                        dialogInfo.value?.DynamicContent()
                    }
                    BrowserDialogButton(modifier = Modifier
                        .padding(top = dimensionResource(id = dimen.bdialog_content_gap),
                            start = dimensionResource(id = dimen.bdialog_content_gap))
                        .constrainAs(btnOkRef) {
                            top.linkTo(containerRef.bottom)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                        visible = dialogInfo.value?.btnPositiveRes != null,
                        labelRes = dialogInfo.value?.btnPositiveRes,
                        onClick = { dialogInfo.value?.onPositiveAction(); onDismiss() })
                    BrowserDialogButton(modifier = Modifier
                        .padding(top = dimensionResource(id = dimen.bdialog_content_gap))
                        .constrainAs(btnCancelRef) {
                            top.linkTo(containerRef.bottom)
                            // If the positive button exists, cancel sits to its left. Otherwise
                            // cancel takes the right edge. For example, a dialog with only a
                            // negative label shows a single right-aligned button.
                            end.linkTo(if (dialogInfo.value?.btnPositiveRes != null)
                                btnOkRef.start else parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                        labelRes = dialogInfo.value?.btnNegativeRes,
                        visible = dialogInfo.value?.btnNegativeRes != null,
                        onClick = { dialogInfo.value?.onNegativeAction(); onDismiss() })
                }
            }
        }
    }
}

/**
 * Draws an accent-coloured button that animates in and out with visible. Its label comes from a
 * string resource id.
 */
@Composable
fun BrowserDialogButton(modifier: Modifier = Modifier,
                        visible: Boolean,
                        labelRes: Int?,
                        onClick: () -> Unit) {
    AnimatedVisibility(visible = visible, modifier = modifier) {
        Button(onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ASBTheme.colors.accent,
                contentColor = ASBTheme.colors.onAccent)) {
            // A null labelRes falls back to string.empty. Upper-casing with Locale.ROOT keeps the
            // label the same on every device locale, avoiding rules such as the Turkish dotted i.
            Text(text = stringResource(id = labelRes ?: string.empty).uppercase(Locale.ROOT),
                modifier = Modifier.align(Alignment.CenterVertically))
        }
    }
}
