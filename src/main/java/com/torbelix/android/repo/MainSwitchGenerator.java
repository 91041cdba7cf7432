/*
 * An empty DbSwitchGenerator that adds no members of its own.
 */
package com.torbelix.android.repo;

public class MainSwitchGenerator implements DbSwitchGenerator
{
}
