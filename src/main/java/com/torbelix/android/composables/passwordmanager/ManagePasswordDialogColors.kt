package com.torbelix.android.composables.passwordmanager

import androidx.compose.ui.graphics.Color
import com.torbelix.android.ui.theme.ASBColors

// Dialog button colours; both labels use the accent, as the neighbour dialog labels do.
internal val ASBColors.positiveButtonEnabled: Color get() = accent
internal val ASBColors.negativeButtonEnabled: Color get() = accent
