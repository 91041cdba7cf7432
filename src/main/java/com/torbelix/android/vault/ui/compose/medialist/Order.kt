package com.torbelix.android.vault.ui.compose.medialist

/** Direction of the media list sort. */
enum class Order { ASCENDING, DESCENDING }
