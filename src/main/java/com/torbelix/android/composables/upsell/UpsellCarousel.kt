/*
 * Builds the upsell screen: an upper card area and a purchase card pinned to the bottom, both
 * chosen by the view model's upsellVariant (1 to 7) and by its buy-now flag. The buy-now flag,
 * three prices and a toast flag come from the model's state flows and are collected as Compose
 * state, so an emission recomposes the card area and the bottom card together. The caller's close,
 * disclaimer, login and purchase callbacks are passed down to the bottom cards. Closing can first
 * switch the model out of buy-now and refresh prices, and a later close leaves the screen. A keyed
 * effect shows a connection-error toast when the toast flag turns true.
 */
package com.torbelix.android.composables.upsell

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.torbelix.android.components.upsell.BillingPeriod
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.upsell.upsellcommon.BuyV1V2V3
import com.torbelix.android.composables.upsell.upsellcommon.UpsellOffer
import com.torbelix.android.composables.upsell.upsellv2.UpsellV2
import com.torbelix.android.composables.upsell.upsellv3.UpsellV3
import com.torbelix.android.composables.upsell.upsellv4.BuyV4
import com.torbelix.android.composables.upsell.upsellv5.BuyV5
import com.torbelix.android.composables.upsell.upsellv6.BuyV6
import com.torbelix.android.composables.upsell.upsellv6.UpsellV6Offer
import com.torbelix.android.composables.upsell.upsellv7.BuyV7
import com.torbelix.android.composables.upsell.upsellv7.UpsellOfferV7
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.fragments.main.UpsellViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * The model defaults to viewModel(), which scopes it to the nearest ViewModelStoreOwner. price is
 * used only on the close path, where it goes to model.updatePrices. The four callbacks are
 * forwarded unchanged, though not every variant gets all of them.
 */
@Composable
@ExperimentalPagerApi
fun UpsellCarousel(
    model: UpsellViewModel = viewModel(),
    price: Long,
    immediateClose: () -> Unit,
    setupDisclaimerLink: (String) -> Unit,
    onBtnLoginClick: () -> Unit,
    onPurchaseBtn: (BillingPeriod) -> Unit
) {

    // isBuyNow drives almost every branch below: pager or offer view in the card, which bottom
    // card and in which mode, whether page dots show, and what closing does.
    val isBuyNow by model.isBuyNowStateFlow.collectAsStateLifecycleAware()
    // The prices are only read here to hand them to the bottom card; BuyV4 gets only the two
    // yearly ones.
    val monthlyPrice by model.monthlyPriceStateFlow.collectAsStateLifecycleAware()
    val yearlyFullPrice by model.yearlyFullPriceStateFlow.collectAsStateLifecycleAware()
    val yearlyDealPrice by model.yearlyDealPriceStateFlow.collectAsStateLifecycleAware()
    // Read only by the LaunchedEffect at the end, not by the layout.
    val showToastMessage by model.showToastMessageStateFlow.collectAsStateLifecycleAware()

    // Only sets the top padding of variants 2 and 3 and of the variant 6 offer: no-padding
    // dimension in landscape, content-side margin in portrait.
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)
    // Captured here because the close handler and the toast run outside composition and cannot
    // read CompositionLocals there.
    val context = LocalContext.current

    // The scaffold padding goes on the outer layout, so both the card area and the bottom card sit
    // inside it.
    CustomScaffold { paddingValues ->
        ConstraintLayout(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(ASBTheme.colors.background)
        ) {
            // cardsRef is the upper area and bottomCardRef the purchase card; the upper area's
            // bottom links to the bottom card's top, so it takes whatever height the bottom card
            // leaves.
            val (cardsRef, bottomCardRef) = createRefs()

            ConstraintLayout(
                modifier = Modifier.constrainAs(cardsRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomCardRef.top)
                    // fillToConstraints makes the area span exactly between its links instead of
                    // wrapping its content.
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
            ) {
                val (cardsPager, cardsIndicatorRef) = createRefs()
                // One pager state serves whichever pager the current variant shows and the dots
                // below, which is how the dots follow swipes; it starts on the first page.
                val pagerState: PagerState = rememberPagerState(initialPage = 0)
                val cardsPagerModifier = Modifier.constrainAs(cardsPager) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                    // In buy-now mode the pager stops above the indicator slot; otherwise it runs
                    // to the bottom of the area, where no dots are drawn.
                    if (isBuyNow) {
                        bottom.linkTo(cardsIndicatorRef.top)
                    } else {
                        bottom.linkTo(parent.bottom)
                    }
                }

                // The card receives the variant's content as a slot plus the close handler; an
                // upsellVariant outside 1 to 7 matches no branch and leaves the slot empty.
                UpsellCard(
                    modifier = cardsPagerModifier,
                    upsellView = {
                        when (model.upsellVariant) {
                            // Variants 1, 2, 3 and 5 show the shared offer view until buy-now
                            // turns on, then their own pager or single view.
                            1 -> {
                                if (!isBuyNow) {
                                    UpsellOffer(Modifier.fillMaxSize())
                                } else {
                                    // Page count follows the size of
                                    // UpsellVariantResources.V1.resources, so an entry added there
                                    // adds a page.
                                    HorizontalPager(
                                        count = UpsellVariantResources.V1.resources.size,
                                        modifier = Modifier.fillMaxSize(),
                                        state = pagerState,
                                        content = UpsellCarouselLambda2,
                                    )
                                }
                            }
                            2 -> {
                                if (!isBuyNow) {
                                    UpsellOffer(Modifier.fillMaxSize())
                                } else {
                                    // Variants 2 and 3 show one view, not a pager, which is why
                                    // their indicator slot below is an empty Box.
                                    UpsellV2(
                                        Modifier
                                            .fillMaxSize()
                                            .padding(
                                                top = if (isLandscape) {
                                                    dimensionResource(id = R.dimen.pro_upsell_no_padding)
                                                } else {
                                                    dimensionResource(id = R.dimen.pro_content_side)
                                                }
                                            )
                                    )
                                }
                            }
                            3 -> {
                                if (!isBuyNow) {
                                    UpsellOffer(Modifier.fillMaxSize())
                                } else {
                                    UpsellV3(
                                        Modifier
                                            .fillMaxSize()
                                            .padding(
                                                top = if (isLandscape) {
                                                    dimensionResource(id = R.dimen.pro_upsell_no_padding)
                                                } else {
                                                    dimensionResource(id = R.dimen.pro_content_side)
                                                }
                                            )
                                    )
                                }
                            }
                            // Variant 4 ignores isBuyNow here and always shows its pager.
                            4 -> {
                                // One page more than UpsellVariantResources.V4.resources holds:
                                // with three entries the pager has four pages.
                                HorizontalPager(
                                    count = UpsellVariantResources.V4.resources.size + 1,
                                    modifier = Modifier.fillMaxSize(),
                                    state = pagerState,
                                    content = UpsellCarouselLambda3,
                                )
                            }
                            5 -> {
                                if (!isBuyNow) {
                                    UpsellOffer(Modifier.fillMaxSize())
                                } else {
                                    // Same count as variant 4, V4 resources plus one, but with its
                                    // own page content.
                                    HorizontalPager(
                                        count = UpsellVariantResources.V4.resources.size + 1,
                                        modifier = Modifier.fillMaxSize(),
                                        state = pagerState,
                                        content = UpsellCarouselLambda4,
                                    )
                                }
                            }
                            // Variant 6 has its own offer view, padded like variants 2 and 3,
                            // instead of the shared one.
                            6 -> {
                                if (!isBuyNow) {
                                    UpsellV6Offer(
                                        Modifier
                                            .fillMaxSize()
                                            .padding(
                                                top = if (isLandscape) {
                                                    dimensionResource(id = R.dimen.pro_upsell_no_padding)
                                                } else {
                                                    dimensionResource(id = R.dimen.pro_content_side)
                                                }
                                            )
                                    )
                                } else {
                                    // Fixed at three pages, not tied to any resource list.
                                    HorizontalPager(
                                        count = 3,
                                        modifier = Modifier.fillMaxSize(),
                                        state = pagerState,
                                        content = UpsellCarouselLambda5,
                                    )
                                }
                            }
                            7 -> {
                                if (!isBuyNow) {
                                    UpsellOfferV7()
                                } else {
                                    // Sized by the V4 list without the extra page that variants 4
                                    // and 5 add.
                                    HorizontalPager(
                                        count = UpsellVariantResources.V4.resources.size,
                                        modifier = Modifier.fillMaxSize(),
                                        state = pagerState,
                                        content = UpsellCarouselLambda6,
                                    )
                                }
                            }
                        }
                    },
                    onClose = {
                    if (model.upsellVariant == 4) {
                        // For variant 4 closing always leaves at once, whatever isBuyNow holds.
                        immediateClose()
                    } else {
                        // Every other variant closes in two steps: a close in buy-now mode drops
                        // back to the offer state, and a close from there leaves. Example: variant
                        // 5 on its pager, close shows the offer view and BuyV5 in non-buy-now
                        // mode, close again calls immediateClose.
                        if (isBuyNow) {
                            // The screen reads isBuyNow only from isBuyNowStateFlow, so the card
                            // and bottom card switch when this change comes back through that
                            // flow.
                            model.setIsBuyNow(false)
                            model.isTrial = true
                            // Prices are recomputed from the caller's price with the context
                            // captured above; the bottom card sees them only once they arrive
                            // through the price flows collected at the top.
                            model.updatePrices(context, price)
                        } else {
                            immediateClose()
                        }
                    }
                })

                // Variants 2 and 3 never show dots, but the empty Box still places
                // cardsIndicatorRef, so the pager's bottom link has a target in buy-now mode.
                if (model.upsellVariant == 2 || model.upsellVariant == 3) {
                    Box(
                        modifier = Modifier.constrainAs(cardsIndicatorRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                    )
                }
                else {
                    // For every other variant dots appear only in buy-now mode, the same case in
                    // which the pager links its bottom to this slot.
                    if (isBuyNow) {
                        val indicatorModifier: Modifier = Modifier
                            .constrainAs(cardsIndicatorRef) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            }
                            .padding(dimensionResource(id = R.dimen.pro_upsell_page_indicator_padding))
                        // Bound to the same pagerState as the pager, so it shows the current page
                        // and the page count of whichever pager is on screen.
                        HorizontalPagerIndicator(
                            pagerState = pagerState,
                            modifier = indicatorModifier,
                            activeColor = ASBTheme.colors.accent,
                            inactiveColor = ASBTheme.colors.onBackgroundLight,
                        )
                    }
                }
            }

            // The bottom card is chosen by the same variant number; as in the card slot, an
            // unmatched value draws nothing here.
            when (model.upsellVariant) {
                1, 2, 3 -> {
                    // Variants 1 to 3 share one card in buy-now mode and use BuyV5 with isBuyNow
                    // fixed to false otherwise.
                    if (isBuyNow) {
                        // The only bottom card told upsellVariant, so it can tell apart the three
                        // variants it serves.
                        BuyV1V2V3(
                            modifier = Modifier.constrainAs(bottomCardRef) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            },
                            setupDisclaimerLink = setupDisclaimerLink,
                            onBtnLoginClick = onBtnLoginClick,
                            onPurchaseBtn = onPurchaseBtn,
                            monthlyPrice = monthlyPrice,
                            yearlyFullPrice = yearlyFullPrice,
                            yearlyDealPrice = yearlyDealPrice,
                            upsellVariant = model.upsellVariant,
                            clientState = model.clientState,
                        )
                    } else {
                        BuyV5(
                            modifier = Modifier.constrainAs(bottomCardRef) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            },
                            isBuyNow = false,
                            setupDisclaimerLink = setupDisclaimerLink,
                            onBtnLoginClick = onBtnLoginClick,
                            onPurchaseBtn = onPurchaseBtn,
                            monthlyPrice = monthlyPrice,
                            yearlyFullPrice = yearlyFullPrice,
                            yearlyDealPrice = yearlyDealPrice,
                            clientState = model.clientState,
                        )
                    }
                }
                4 -> {
                    // BuyV4 gets no monthly price and no buy-now flag, in line with the card above
                    // ignoring the flag for variant 4.
                    BuyV4(
                        modifier = Modifier.constrainAs(bottomCardRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                        setupDisclaimerLink = setupDisclaimerLink,
                        onBtnLoginClick = onBtnLoginClick,
                        onPurchaseBtn = onPurchaseBtn,
                        yearlyFullPrice = yearlyFullPrice,
                        yearlyDealPrice = yearlyDealPrice,
                        clientState = model.clientState,
                    )
                }
                5 -> {
                    // Variant 5 passes the live flag, so its bottom card switches mode together
                    // with the card area.
                    BuyV5(
                        modifier = Modifier.constrainAs(bottomCardRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                        isBuyNow = isBuyNow,
                        setupDisclaimerLink = setupDisclaimerLink,
                        onBtnLoginClick = onBtnLoginClick,
                        onPurchaseBtn = onPurchaseBtn,
                        monthlyPrice = monthlyPrice,
                        yearlyFullPrice = yearlyFullPrice,
                        yearlyDealPrice = yearlyDealPrice,
                        clientState = model.clientState,
                    )
                }
                6 -> {
                    // The buy-now flag goes in as trialOffer rather than isBuyNow.
                    BuyV6(
                        modifier = Modifier.constrainAs(bottomCardRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                        setupDisclaimerLink = setupDisclaimerLink,
                        onBtnLoginClick = onBtnLoginClick,
                        onPurchaseBtn = onPurchaseBtn,
                        monthlyPrice = monthlyPrice,
                        yearlyFullPrice = yearlyFullPrice,
                        yearlyDealPrice = yearlyDealPrice,
                        trialOffer = isBuyNow,
                        clientState = model.clientState,
                    )
                }
                7 -> {
                    // BuyV7 receives neither the login callback nor clientState.
                    BuyV7(
                        modifier = Modifier.constrainAs(bottomCardRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                        isBuyNow = isBuyNow,
                        setupDisclaimerLink = setupDisclaimerLink,
                        onPurchaseBtn = onPurchaseBtn,
                        monthlyPrice = monthlyPrice,
                        yearlyFullPrice = yearlyFullPrice,
                        yearlyDealPrice = yearlyDealPrice,
                    )
                }
            }

        }
    }

    // Keyed on the flag, so the effect reruns only when its value changes: the toast shows once on
    // each change to true, and a true that follows another true shows nothing.
    LaunchedEffect(key1 = showToastMessage) {
        //show toast popup
        if (showToastMessage) {
            // A short toast with the check-connection message.
            Toast
                .makeText(context, R.string.snack_error_check_connection, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
