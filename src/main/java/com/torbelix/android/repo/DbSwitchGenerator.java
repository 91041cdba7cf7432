/*
 * Empty marker type handed to DBSwitcher.transferDB as the migrations argument.
 */
package com.torbelix.android.repo;

public interface DbSwitchGenerator {
}
