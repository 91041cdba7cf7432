/*
 * Shows a reward history list in Compose: the screen reads the reward list from MyAccountViewModel
 * and picks one of two layouts. An empty list gives a centred message. Otherwise each RewardEntity
 * is passed to RewardHistoryItem, which lays out the description, the date range, a check icon and
 * a divider with ConstraintLayout. Both composables are stateless apart from the collected flow,
 * so the UI is rebuilt whenever the flow emits a new list.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.reward.repo.RewardEntity
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.promoCodeType
import com.torbelix.android.ui.theme.zoneHistoryType
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * Draws one reward row: the description with a tinted check icon at its end, the start and end
 * dates underneath, then a divider. The row has no bottom padding, so the divider's own top
 * padding supplies the gap above it and it closes the row.
 */
@Composable
fun RewardHistoryItem(rewardEntity: RewardEntity) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = AppResources.dimen.gs_padding_content),
                top = dimensionResource(id = AppResources.dimen.gs_padding_content),
                end = dimensionResource(id = AppResources.dimen.gs_padding_content),
                bottom = 0.dp,
            ),
    ) {
        // Five references are created, but the third is bound to the underscore and given to no
        // child.
        val (image, description, _, date, divider) = createRefs()

        Image(
            painter = painterResource(id = AppResources.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    // Linking both the icon's top and bottom to the description centres the icon
                    // vertically on the description text, however many lines that text wraps to.
                    top.linkTo(description.top)
                    bottom.linkTo(description.bottom)
                    end.linkTo(parent.end)
                }
                .padding(
                    top = dimensionResource(id = AppResources.dimen.scan_item_padding_small),
                )
                .size(dimensionResource(id = AppResources.dimen.icon_size_med)),
            colorFilter = ColorFilter.tint(color = ASBTheme.colors.accent),
        )

        Text(
            text = rewardEntity.description,
            modifier = Modifier
                .constrainAs(description) {
                    start.linkTo(parent.start)
                    // The description ends at the icon's start and fills that width, so long text
                    // wraps before the icon instead of running under it.
                    end.linkTo(image.start)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    start = dimensionResource(id = AppResources.dimen.scan_item_padding_small),
                    top = dimensionResource(id = AppResources.dimen.scan_item_padding_small),
                ),
            color = ASBTheme.colors.onBackgroundSecondary,
            style = promoCodeType.h1,
        )

        // Both dates go through the same TentaUtils.DF_EXPIRATION formatter and are joined with "
        // - ". Unlike the description, this line spans the full row width because nothing sits
        // beside it.
        Text(
            text = "${TentaUtils.DF_EXPIRATION.format(rewardEntity.startsAt)} - ${
                TentaUtils.DF_EXPIRATION.format(
                    rewardEntity.endsAt)}",
            modifier = Modifier
                .constrainAs(date) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(description.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    start = dimensionResource(id = AppResources.dimen.scan_item_padding_small),
                    top = dimensionResource(id = AppResources.dimen.scan_item_padding_small),
                ),
            color = ASBTheme.colors.onBackgroundSecondary,
            style = promoCodeType.h3,
        )

        // The divider is placed below the date line, so it ends up at the bottom of the row.
        Divider(
            modifier = Modifier
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(date.bottom)
                }
                .padding(top = dimensionResource(id = AppResources.dimen.gs_padding_content)),
            color = ASBTheme.colors.onBackgroundSecondary,
        )

    }
}

/**
 * With no argument, viewModel() supplies the MyAccountViewModel of the nearest
 * ViewModelStoreOwner, so this screen shares that instance with anything else scoped to the same
 * owner.
 */
@Composable
fun RewardHistoryScreen(model: MyAccountViewModel = viewModel()) {
    // The delegated rewards value is re-read on each recomposition, so the empty check and the
    // list below always use the latest emitted list.
    val rewards by model.rewardsHistoryStateFlow.collectAsStateLifecycleAware()

    CollapsingAppBarScreen(
        title = stringResource(id = AppResources.string.myaccount_history_header_title)
    ) {
        if (rewards.isEmpty()) {
            // The empty message sits in a full-size box that also scrolls vertically, and it is
            // centred inside that box.
            Box(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())) {
                Text(
                    text = stringResource(id = AppResources.string.myaccount_history_empty),
                    modifier = Modifier.align(Alignment.Center),
                    color = ASBTheme.colors.onBackground,
                    style = zoneHistoryType.h1,
                )
            }
        } else {
            // Each reward becomes its own lazy item, in list order, so rows are only composed when
            // they scroll into view.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                rewards.forEach {
                    item { RewardHistoryItem(rewardEntity = it) }
                }
            }
        }
    }
}
