/*
 * Builds the per-screen text styles as top-level Material Typography values, each passing only a
 * few slot arguments and leaving every other slot at the library default. The values are created
 * once, when the file's class is first touched, and are then shared as read-only constants. The
 * same slot name carries different looks in different sets; body1 is 20.sp SemiBold in
 * homeScreenCardType but 14.sp Normal in dropDownMenuItemType, so a style must be read from the
 * set it belongs to. Sizes are in sp, so they scale with the device font-size setting. The
 * upgradeBtn extension reads a set's button slot, so a set with no button argument yields the
 * library default there.
 */
package com.torbelix.android.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * The three slots differ mainly in size: caption is 16.sp, subtitle1 is 12.sp and subtitle2 is
 * 14.sp. FontWeight.W700 on subtitle2 is the same weight as FontWeight.Bold. No fontFamily is
 * given, so the Typography constructor fills in its default family. TextAlign.Start follows layout
 * direction, so in a right-to-left locale these lines align to the right.
 */
val settingsType = Typography(
    caption = TextStyle(
        fontSize = 16.sp,
        textAlign = TextAlign.Start,
        letterSpacing = 0.5.sp
    ),
    subtitle1 = TextStyle(
        fontSize = 12.sp,
        textAlign = TextAlign.Start,
        letterSpacing = 0.5.sp
    ),
    subtitle2 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W700,
        textAlign = TextAlign.Start,
        letterSpacing = 0.5.sp
    )
)

/**
 * body1 at 18.sp SemiBold is the largest slot here, above the 16.sp bold caption and 16.sp plain
 * subtitle1. Any other slot, such as button or body2, read from this set returns the library
 * default rather than a dialog-specific style.
 */
val alertDialogType = Typography(
    caption = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    ),
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    ),
    body1 = TextStyle(
        fontSize = 18.sp,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.SemiBold
    )
)

/**
 * Sets only body1, at 14.sp and start-aligned; weight and family come from the constructor and
 * text defaults.
 */
val dropDownMenuItemType = Typography(
    body1 = TextStyle(
        fontSize = 14.sp,
        textAlign = TextAlign.Start
    )
)

/**
 * Forms a three-step scale: 20.sp SemiBold, then 16.sp SemiBold, then 14.sp Normal. The explicit
 * FontFamily.Default pins the family, because the constructor only applies its defaultFontFamily
 * argument to styles that leave fontFamily unset.
 */
val homeScreenCardType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        textAlign = TextAlign.Start
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        textAlign = TextAlign.Start
    )
)

/**
 * Everything is centred. The line heights, 23.sp for the 20.sp h1 and 24.sp for the 14.sp
 * subtitle1, add leading above the glyph size. letterSpacing is given in sp, not em, so it stays
 * that fixed amount whatever the font size. button sets no fontSize, so its size comes from the
 * caller or the text default, and it is always underlined.
 */
val upsellCardType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        lineHeight = 23.sp,
        letterSpacing = 0.0125.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
        letterSpacing = 0.0178571429.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        textDecoration = TextDecoration.Underline
    )
)

/**
 * subtitle1 and body1 hold identical values (14.sp Normal, centred), but they are separate styles,
 * so editing one does not change the other.
 */
val webShieldType = Typography(
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * body1 is 16.sp with an 18.sp line height and no textAlign, so alignment is left to the caller.
 * The same values appear separately in dnsSelectorType.
 */
val vpnLocationType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        fontSize = 16.sp
    )
)

/**
 * This is one of the larger sets here, with eight slots. h1 at 28.sp bold with a 36.sp line height
 * leads. subtitle1 and subtitle2 are both 18.sp and differ in weight and in the 28.sp line height
 * on subtitle2. body2 (20.sp) is larger than body1 (14.sp). body1, body2 and h4 set no alignment.
 * caption is the only underlined slot.
 */
val onboardingType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        lineHeight = 36.sp,
        fontSize = 28.sp,
        textAlign = TextAlign.Center
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    ),
    subtitle2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        lineHeight = 28.sp,
        textAlign = TextAlign.Center
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 16.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 24.sp
    ),
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        lineHeight = 28.sp,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        textDecoration = TextDecoration.Underline
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        lineHeight = 28.sp,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    ),
    h4 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp
    )
)

/**
 * body1 and body2 are both 16.sp and differ only in weight (SemiBold against Normal). Only h1 is
 * centred; the other slots leave alignment to the caller.
 */
val feedbackType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp
    ),
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * Gives the same bold, centred look at two sizes: body1 is 28.sp and body2 is 24.sp, a 4.sp step.
 */
val proTypeTitle = Typography(
    body1 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        textAlign = TextAlign.Center
    ),
    body2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * Both slots are SemiBold and centred, at 17.sp and 16.sp. With no fontFamily set, the constructor
 * supplies its default family.
 */
val proTypeSubtitle = Typography(
    body1 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 17.sp,
        textAlign = TextAlign.Center
    ),
    body2 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * body1 and caption are both 14.sp and centred and differ only in weight (Normal against
 * SemiBold). body2 is the small 12.sp SemiBold variant.
 */
val proTypeChoose = Typography(
    body1 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    ),
    body2 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold
    ),
    caption = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
)

/**
 * Sets a single slot, 13.sp SemiBold centred, in body1.
 */
val proTypeBenefitText = Typography(
    body1 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold
    )
)

/**
 * Pairs with upsellV1SubtitleType slot for slot: each title slot is 2.sp larger and bold (body1
 * 20.sp against 18.sp, body2 18.sp against 16.sp).
 */
val upsellV1TitleType = Typography(
    body1 = TextStyle(
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp
    ),
    body2 = TextStyle(
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp
    )
)

/**
 * Holds the Normal-weight counterparts to upsellV1TitleType. body1 is 18.sp and body2 is 16.sp,
 * both centred.
 */
val upsellV1SubtitleType = Typography(
    body1 = TextStyle(
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp
    ),
    body2 = TextStyle(
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
)

/**
 * body1 is 16.sp bold and body2 is 13.sp SemiBold, both centred.
 */
val upsellMoneyBackTextType = Typography(
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    ),
    body2 = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
)

/**
 * h1 (28.sp) and h2 (24.sp) pin FontFamily.Default. body1 leaves the family to the constructor
 * default, which is the same family unless a defaultFontFamily argument is added.
 */
val upsellV4BillingTextType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 28.sp,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 24.sp,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold
    ),
    body1 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
)

/**
 * Sets one centred 12.sp SemiBold style in body1; bottomBarType holds the same values as an
 * independent value.
 */
val tabZoneSwitcherType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        fontSize = 12.sp
    )
)

/**
 * Both slots are SemiBold, at 14.sp and 13.sp, and set no alignment, so that is left to the
 * caller.
 */
val upsellV3BulletType = Typography(
    body1 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    ),
    body2 = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold
    )
)

/**
 * Slot names do not follow the Material size order here: h6 is the smallest at 10.sp while body1
 * is the largest at 24.sp. subtitle1 alone adds 0.7.sp letter spacing. body1 and body2 set no
 * alignment, unlike the centred slots.
 */
val pinCodeType = Typography(
    h6 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 10.sp,
        textAlign = TextAlign.Center
    ),
    h5 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 15.sp,
        textAlign = TextAlign.Center
    ),
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 17.sp,
        textAlign = TextAlign.Center
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        letterSpacing = 0.7.sp
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 24.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 16.sp
    )
)

/**
 * body1 is 20.sp SemiBold and body2 is 16.sp Normal. bottomSheetType differs only in its 18.sp
 * body1.
 */
val bottomSheetInitType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
)

/**
 * h1 at 36.sp is the largest font size in the file. Below it come h2 at 28.sp, button at 22.sp and
 * body2 at 18.sp. body1 and subtitle1 are both 16.sp and differ in weight (Bold against Normal).
 */
val splashScreenType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 36.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 28.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp
    )
)

/**
 * Every slot is Normal weight and centred, so slots differ only in size (16, 12, 13 and 15.sp),
 * and h4 is also underlined. The sizes do not descend with the heading number.
 */
val aboutType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        textAlign = TextAlign.Center
    ),
    h4 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        textAlign = TextAlign.Center,
        textDecoration = TextDecoration.Underline
    )
)

/**
 * The three start-aligned Normal slots descend by heading number: 17.sp, 13.sp, then 10.sp.
 */
val appWidgetsType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 17.sp,
        textAlign = TextAlign.Start
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        textAlign = TextAlign.Start
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        textAlign = TextAlign.Start
    )
)

/**
 * h1 at 9.sp is smaller than h3 at 10.sp and h2 at 11.sp, and only h3 is SemiBold.
 */
val browserMenuItemType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 9.sp,
        textAlign = TextAlign.Center
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
        textAlign = TextAlign.Center
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 10.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * Every slot sets a line height. button's 14.sp line height equals its 14.sp font size, so it gets
 * no extra leading, while h1 adds 7.sp (23 to 30). button is the only centred slot.
 */
val spcType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start,
        fontSize = 23.sp,
        lineHeight = 30.sp
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        fontSize = 12.sp,
        lineHeight = 14.sp
    ),
    h4 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 16.sp,
        lineHeight = 18.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        lineHeight = 14.sp
    )
)

/**
 * This is the largest set here, filling nine slots. Heading line heights run 23, 22, 20 and 28.sp,
 * so the 13.sp h6 gets a line height of more than twice its size. subtitle1, subtitle2 and body1
 * align to start, while the heading, button and caption slots are centred. caption is 10.sp bold.
 */
val securityScanType = Typography(
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 20.sp,
        letterSpacing = 0.0125.sp,
        lineHeight = 23.sp
    ),
    h4 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 18.sp,
        letterSpacing = 0.0125.sp,
        lineHeight = 22.sp
    ),
    h5 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.0178571429.sp
    ),
    h6 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 13.sp,
        letterSpacing = 0.0178571429.sp,
        lineHeight = 28.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        fontSize = 18.sp,
        letterSpacing = 0.0125.sp
    ),
    subtitle2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        fontSize = 16.sp,
        letterSpacing = 0.009375.sp
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 14.sp,
        letterSpacing = 0.0178571429.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    ),
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 10.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * All three slots are Normal weight and centred, so only size separates them: h1 is 15.sp, caption
 * 14.sp and subtitle1 13.sp.
 */
val bookmarkType = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        textAlign = TextAlign.Center
    ),
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * h1 is 20.sp SemiBold centred. saveAppbarType matches it except for its 14.sp size.
 */
val folderDialogType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * Sets a single h1, 14.sp SemiBold centred.
 */
val saveAppbarType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * body1 and body2 use a line height 1.5 times the font size (16.sp to 24.sp, 14.sp to 21.sp).
 * subtitle1 is underlined with a fractional 16.41.sp line height. Every slot aligns to start.
 */
val adBlockType = Typography(
    h6 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        textAlign = TextAlign.Start
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        textAlign = TextAlign.Start,
        lineHeight = 16.41.sp,
        textDecoration = TextDecoration.Underline
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        textAlign = TextAlign.Start
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 21.sp,
        textAlign = TextAlign.Start
    )
)

/**
 * body1 (14.sp, 21.sp line height, 0.15.sp letter spacing, Normal, start) is value-for-value the
 * same as homeType body1. subtitle2 is the only centred slot.
 */
val whitelistType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 21.sp,
        letterSpacing = 0.15.sp,
        textAlign = TextAlign.Start
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 19.sp,
        textAlign = TextAlign.Start
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 14.sp,
        textAlign = TextAlign.Start
    ),
    subtitle2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        lineHeight = 16.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * h4 sets letterSpacing to 0.sp. That is a specified value, so when this style is merged over
 * another it replaces the other's spacing, which leaving it out would not. h2 at 9.sp sets no
 * alignment.
 */
val authType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        fontSize = 14.sp
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 9.sp
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    ),
    h4 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        letterSpacing = 0.sp
    )
)

/**
 * h1 is 14.sp and body1 is 12.sp, both Normal and start-aligned.
 */
val browserVpnType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 14.sp
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 12.sp
    )
)

/**
 * All slots are Normal weight and start-aligned, so hierarchy comes only from size: h1 20.sp,
 * body1 16.sp, body2 12.sp.
 */
val zoneHistoryType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 12.sp
    ),
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 20.sp
    )
)

/**
 * body1 is 20.sp bold, body2 16.sp Normal and subtitle1 12.sp SemiBold, all start-aligned.
 */
val dnsEditorType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        fontSize = 20.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start,
        fontSize = 12.sp
    )
)

/**
 * body1 and body2 repeat the zoneHistoryType values (16.sp and 12.sp, Normal, start), with no h1.
 */
val privacyStatisticsType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 12.sp
    )
)

/**
 * body1 at 32.sp bold is centred. caption is the only start-aligned slot, at 14.sp SemiBold.
 * subtitle1 combines a 19.sp line height with a small fixed 0.009375.sp letter spacing.
 */
val thankYouType = Typography(
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        fontSize = 16.sp,
        letterSpacing = 0.009375.sp,
        lineHeight = 19.sp
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 32.sp
    ),
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start,
        fontSize = 14.sp
    )
)

/**
 * This is an independent copy of the vpnLocationType body1 values (16.sp, 18.sp line height,
 * Normal).
 */
val dnsSelectorType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        fontSize = 16.sp
    )
)

/**
 * h2 and h3 are both 19.sp with a 28.sp line height and centred, and differ only in Bold against
 * SemiBold. h5 uses a fractional 14.06.sp line height on 12.sp text. button sets 0.sp letter
 * spacing and no alignment.
 */
val homeType = Typography(
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        lineHeight = 28.sp,
        fontSize = 19.sp,
        textAlign = TextAlign.Center
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 28.sp,
        fontSize = 19.sp,
        textAlign = TextAlign.Center
    ),
    h4 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    ),
    h5 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        lineHeight = 14.06.sp,
        fontSize = 12.sp,
        textAlign = TextAlign.Start
    ),
    h6 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
        fontSize = 15.sp,
        textAlign = TextAlign.Start
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
        fontSize = 13.sp,
        textAlign = TextAlign.Start
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        lineHeight = 21.sp,
        letterSpacing = 0.15.sp,
        textAlign = TextAlign.Start,
        fontSize = 14.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.sp,
        fontSize = 14.sp
    )
)

/**
 * body1 is a small 12.sp Normal centred style.
 */
val homeSpeedDialType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * Neither slot sets a weight, so weight comes from the caller or the text default. caption is
 * 16.sp and subtitle1 is 14.sp.
 */
val autoCompleteItemType = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 14.sp,
        textAlign = TextAlign.Start
    )
)

/**
 * caption at 7.sp is the smallest font size in the file. subtitle1 (12.sp) sets neither weight nor
 * alignment.
 */
val autoCompleteAdItemType = Typography(
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 12.sp
    ),
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 7.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * h5 is 14.sp bold start-aligned. body1 sets only family and 12.sp. button adds 0.5.sp letter
 * spacing and is centred.
 */
val cmCardType = Typography(
    h5 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 14.sp,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Bold
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 12.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.5.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * h2 and caption leave fontFamily unset, so the constructor's default family applies to them.
 * body1 uses the same size, line height and letter spacing as thankYouType subtitle1 but sets no
 * weight.
 */
val cmPageType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 18.sp,
        lineHeight = 23.sp,
        letterSpacing = 0.0125.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    ),
    h2 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        textAlign = TextAlign.Center,
        fontSize = 16.sp,
        lineHeight = 19.sp,
        letterSpacing = 0.009375.sp
    ),
    caption = TextStyle(
        textAlign = TextAlign.Center,
        textDecoration = TextDecoration.Underline,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp
    )
)

/**
 * body1 is 12.sp, start-aligned, with an explicit 0.sp letter spacing and no weight.
 */
val favSiteCreateShc = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 12.sp,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Start
    )
)

/**
 * All slots are centred, at 19.sp SemiBold, 16.sp Normal and 14.sp SemiBold.
 */
val myAccountCardType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        fontSize = 19.sp
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        fontSize = 16.sp
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        fontSize = 14.sp
    )
)

/**
 * body2 uses BaselineShift.Superscript, which raises every glyph it styles above the normal
 * baseline. caption at 24.sp SemiBold matches syncResetType caption.
 */
val turnOnSyncType = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        fontSize = 24.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        fontSize = 14.sp
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        fontSize = 13.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        fontSize = 15.sp,
        baselineShift = BaselineShift.Superscript
    )
)

/**
 * h1 and h2 align to start, while h3 and button leave alignment unset. h2 and h3 are both 16.sp
 * and differ in weight. button matches syncEncryptionType button.
 */
val manageSyncType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        textAlign = TextAlign.Start
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp
    )
)

/**
 * body1 is 9.sp Normal with no alignment.
 */
val textFieldError = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 9.sp
    )
)

/**
 * h3 is the only TextAlign.End slot in the file; End follows layout direction, so it is
 * right-aligned left-to-right and left-aligned right-to-left. body1 (28.sp) and body2 (26.sp) are
 * bold and centred.
 */
val promoCodeType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 28.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 26.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        fontSize = 16.sp
    ),
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 15.sp
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.End,
        fontSize = 14.sp
    )
)

/**
 * caption is 16.sp and subtitle1 12.sp, both Normal. button is 14.sp bold with 0.sp letter
 * spacing.
 */
val myAccountHeaderType = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        letterSpacing = 0.sp
    )
)

/**
 * button (15.sp Normal) has the same values as manageSyncType button. caption is 20.sp SemiBold.
 */
val syncEncryptionType = Typography(
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp
    ),
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp
    )
)

/**
 * body1 and body2 share promoCodeType's 28.sp and 26.sp bold sizes but set no alignment. The
 * subtitle and heading slots are centred.
 */
val referAFriendType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 26.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        fontSize = 18.sp
    ),
    subtitle2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        fontSize = 16.sp
    ),
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        fontSize = 16.sp
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        fontSize = 12.sp
    )
)

/**
 * caption (24.sp SemiBold centred) matches turnOnSyncType caption. subtitle1 is 14.sp Normal.
 */
val syncResetType = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        fontSize = 24.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        fontSize = 14.sp
    )
)

/**
 * h1 (16.sp) aligns to start while subtitle1 (14.sp) is centred.
 */
val rewardsType = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        fontSize = 14.sp
    )
)

/**
 * Every slot aligns to start. subtitle1 is the only bold slot and shares body1's 16.sp size.
 */
val passwordManagerType = Typography(
    h6 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 20.sp
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 14.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    ),
    subtitle2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 12.sp
    )
)

/**
 * button sets TextDecoration.None explicitly, which as a non-null value overrides any underline
 * from a style it is merged over. body1 is 16.sp Normal.
 */
val managePasswordType = Typography(
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        fontSize = 14.sp,
        textDecoration = TextDecoration.None
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    )
)

/**
 * caption (16.sp bold) is centred, while body1 (16.sp Normal) and body2 (20.sp bold) align to
 * start.
 */
val pmChooseAccountDialogType = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 16.sp
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        fontSize = 20.sp
    )
)

/**
 * caption is 20.sp bold and subtitle1 16.sp Normal, both start-aligned. No family is set, so the
 * constructor default applies.
 */
val pmOptionMessageDialog = Typography(
    caption = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    ),
    subtitle1 = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )
)

/**
 * button sets a SemiBold weight but no size, so its size comes from the caller or the text
 * default.
 */
val loginDetailsDialogType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start,
        fontSize = 20.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start
    )
)

/**
 * h2 at 27.sp is larger than h1 at 16.sp; both are bold and centred.
 */
val avInfectedFiles = Typography(
    h1 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    ),
    h2 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 27.sp,
        fontWeight = FontWeight.Bold
    )
)

/**
 * button sets no size, and subtitle1 sets no weight; both are left to the caller or the text
 * defaults.
 */
val zoneSettingsType = Typography(
    h1 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold
    ),
    subtitle1 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 16.sp
    ),
    button = TextStyle(
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.SemiBold
    )
)

/**
 * Sets a single subtitle2, 12.sp Normal centred.
 */
val browserLockType = Typography(
    subtitle2 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal
    )
)

/**
 * Sets a single caption, 14.sp SemiBold start-aligned.
 */
val lockOptionsType = Typography(
    caption = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
)

/**
 * Only caption turns off includeFontPadding, dropping the extra space Android adds above and below
 * glyphs. The other slots keep the platform default. h2 and h4 (15.sp), and h3 and h5 (17.sp),
 * differ only in alignment.
 */
val antiTrackStatisticsType = Typography(
    caption = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        textAlign = TextAlign.Center,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
    ),
    body1 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 13.sp
    ),
    body2 = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 13.sp
    ),
    h1 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    ),
    h2 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 15.sp
    ),
    h3 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 17.sp
    ),
    h4 = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 15.sp
    ),
    h5 = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 17.sp
    )
)

/**
 * caption and button hold identical values (16.sp bold, start). body1 shares that size at Normal
 * weight.
 */
val antiTrackSettings = Typography(
    caption = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    ),
    subtitle1 = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    ),
    button = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    ),
    body1 = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )
)

/**
 * h1 and body1 disable font padding but body2 does not, so body2 lines sit slightly taller at the
 * same 13.sp size as h1.
 */
val antiTrackSiteTrackers = Typography(
    h1 = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        textAlign = TextAlign.Start,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold
    ),
    body1 = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        textAlign = TextAlign.Start,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
    ),
    body2 = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal
    )
)

/**
 * caption at 32.sp bold disables font padding. h6 is an 8.sp centred style with no weight set.
 */
val antiTrackTrackingCard = Typography(
    body1 = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal
    ),
    body2 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal
    ),
    caption = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        textAlign = TextAlign.Center,
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold
    ),
    subtitle1 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal
    ),
    subtitle2 = TextStyle(
        textAlign = TextAlign.Start,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal
    ),
    button = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold
    ),
    h6 = TextStyle(
        textAlign = TextAlign.Center,
        fontSize = 8.sp
    )
)

/**
 * Every slot is bold and centred, at 27.sp, 19.sp and 15.sp.
 */
val antitrackWelcomeType = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 27.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 19.sp
    ),
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 15.sp
    )
)

/**
 * Weights are given numerically: FontWeight(500) equals FontWeight.Medium and FontWeight(700)
 * equals FontWeight.Bold.
 */
val zoneCardEmptyIndicatorSecure = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(500),
        textAlign = TextAlign.Start,
        fontSize = 20.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(700),
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    )
)

/**
 * caption at 24.sp bold is centred, while body1 at 19.sp Normal aligns to start.
 */
val zoneCardEmptyIndicatorPrivate = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontSize = 24.sp
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 19.sp
    )
)

/**
 * Sets a single caption, 14.sp Normal start-aligned.
 */
val tabsGridItemType = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        fontSize = 14.sp
    )
)

/**
 * button is underlined, 15.sp Normal, start-aligned.
 */
val manageSubscriptionsType = Typography(
    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Start
    )
)

/**
 * body1 is 18.sp Normal centred.
 */
val networkStatusBarType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    )
)

/**
 * Has the same values as tabZoneSwitcherType body1 (12.sp SemiBold centred) but is a separate
 * value.
 */
val bottomBarType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
)

/**
 * body1 is 14.sp Normal start-aligned.
 */
val browserDialogType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp
    )
)

/**
 * h4 is 18.sp bold start-aligned.
 */
val securityCertType = Typography(
    h4 = TextStyle(
        fontFamily = FontFamily.Default,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp
    )
)

/**
 * body1 is 19.sp and body2 16.sp, both Normal and start-aligned.
 */
val downloadToType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Normal,
        fontSize = 19.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
)

/**
 * body2 sets no weight, so only body1 (18.sp) is explicitly SemiBold.
 */
val qrCodeScannerType = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        textAlign = TextAlign.Start,
        fontSize = 16.sp
    )
)

/**
 * Matches bottomSheetInitType except that body1 is 18.sp instead of 20.sp. No alignment is set.
 */
val bottomSheetType = Typography(
    body1 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.Default,
        fontSize = 18.sp
    ),
    body2 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default,
        fontSize = 16.sp
    )
)

/** The header upgrade button reads the button slot of the Typography it is taken from. */
val Typography.upgradeBtn: TextStyle
    get() = button
