/*
 * Links an organization id to the domains it owns; fields are mutable.
 */
package com.torbelix.android.antitrack.data.model

data class Relationship(var organizationId: Double, var domains: List<String>)
