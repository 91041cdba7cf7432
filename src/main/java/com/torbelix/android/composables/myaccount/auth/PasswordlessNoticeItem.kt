package com.torbelix.android.composables.myaccount.auth

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.authType

/**
 * The passwordless notice shown as an item of the sign-in form.
 */
internal val LazyListScope.passwordlessNoticeItem: @Composable LazyItemScope.() -> Unit
    get() = {
        Text(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.auth_passwordless_text_padding)),
            text = stringResource(R.string.auth_passwordless_notice),
            color = ASBTheme.colors.onBackground,
            style = authType.h3,
        )
    }
