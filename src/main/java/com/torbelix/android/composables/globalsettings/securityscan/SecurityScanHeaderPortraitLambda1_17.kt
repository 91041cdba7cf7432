package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.ui.R as AppResources

/**
 * content lambda
 */
fun SecurityScanHeaderPortraitLambda1_17(
	onClick: () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
	RoundedButton(
		text = stringResource(AppResources.string.ssp_complete_protection),
		verticalPadding = dimensionResource(AppResources.dimen.spc_content_padding),
		shape = RoundedCornerShape(dimensionResource(AppResources.dimen.spc_tab_rounded_corner)),
		onClick = onClick
	)
}
