package com.torbelix.android.vault.ui.compose.screens
