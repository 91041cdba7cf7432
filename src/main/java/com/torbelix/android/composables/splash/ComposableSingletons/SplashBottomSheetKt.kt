/*
 * Holds two reusable composable lambdas for the splash bottom sheet, each built once when the
 * object is first loaded and exposed statically for Java callers. logoHeader draws the square
 * logo, and initializingSheetContent lays out a title above a message inside a ConstraintLayout.
 * Every size comes from dimension resources and every text from string resources, so layout
 * changes go through those resources rather than this code. Test tags on the sheet, title and
 * message let UI tests find each part.
 */
package com.torbelix.android.composables.splash.ComposableSingletons

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.composables.commons.Logo
import com.torbelix.android.composables.splash.SplashBottomSheetText
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.bottomSheetInitType

object SplashBottomSheetKt {
    @JvmStatic
    val logoHeader =
        @Composable {
            // Width and height both read icon_size_large, so the logo stays square whatever value
            // that resource holds.
            Logo(
                modifier =
                Modifier
                    .padding(
                        dimensionResource(R.dimen.bottomsheet_icon_padding)
                    ),
                width =
                dimensionResource(id = R.dimen.icon_size_large),
                height =
                dimensionResource(id = R.dimen.icon_size_large)
            )
        }
    @JvmStatic
    val initializingSheetContent =
        @Composable {
            // defaultMinSize comes before padding in the modifier chain, so the minimum height
            // includes the padding. Start, end and top share bottomsheet_top_offset, while the
            // bottom uses bottom_sheet_top_padding.
            ConstraintLayout(
                modifier =
                Modifier
                    .defaultMinSize(
                        minHeight =
                        dimensionResource(id = R.dimen.bottomsheet_min_height),
                    )
                    .padding(
                        start =
                        dimensionResource(id = R.dimen.bottomsheet_top_offset),
                        end
                        = dimensionResource(id = R.dimen.bottomsheet_top_offset),
                        top =
                        dimensionResource(id = R.dimen.bottomsheet_top_offset),
                        bottom =
                        dimensionResource(id = R.dimen.bottom_sheet_top_padding),
                    )
                    .testTag("bottomsheet_initializing")
            ) {
                // The constraints below link to these two references, one for each text, so
                // renaming or dropping one breaks the matching constrainAs.
                val (title, message) = createRefs()
                SplashBottomSheetText(
                    modifier =
                    Modifier
                        .constrainAs(title) {
                            // Linking both start and end to the parent centres the title
                            // horizontally, and linking top to the parent pins it to the top.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .testTag("bottomsheet_title"),
                    text =
                    stringResource(
                        id = R.string.modal_initializing_title,
                    ),
                    style = bottomSheetInitType.body2,
                    color = ASBTheme.colors.onBackground,
                    paddingTop =
                    dimensionResource(
                        id = R
                            .dimen
                            .bottomsheet_text_top_padding,
                    ),
                    paddingStart =
                    dimensionResource(
                        id = R
                            .dimen
                            .bottomsheet_modal_padding,
                    ),
                    paddingEnd =
                    dimensionResource(
                        id = R
                            .dimen
                            .bottomsheet_modal_padding,
                    ),
                )
                // Unlike the title, the message gets only paddingTop, so its side padding is
                // whatever SplashBottomSheetText uses when those arguments are left out.
                SplashBottomSheetText(
                    modifier =
                    Modifier
                        .constrainAs(message) {
                            // Linking top to title.bottom stacks the message under the title, so
                            // its position follows the title's height. For example, a title that
                            // wraps onto two lines pushes the message down.
                            top.linkTo(title.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .testTag("bottomsheet_message"),
                    text =
                    stringResource(
                        id = R.string
                            .modal_initializing_message,
                    ),
                    style = bottomSheetInitType.body1,
                    color = ASBTheme.colors.onBackground,
                    paddingTop =
                    dimensionResource(
                        id = R
                            .dimen
                            .bottomsheet_text_top_padding,
                    )
                )
            }
        }
}
