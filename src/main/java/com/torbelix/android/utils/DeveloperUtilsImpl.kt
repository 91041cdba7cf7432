/*
 * Takes the no-op DeveloperUtilsEmpty behavior unchanged, adding no overrides.
 */
package com.torbelix.android.utils

class DeveloperUtilsImpl : DeveloperUtilsEmpty()
