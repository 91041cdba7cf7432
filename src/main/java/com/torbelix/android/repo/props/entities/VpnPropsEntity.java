/*
 * Room entity mapping the vpn table onto the shared id/name/value property fields.
 */
package com.torbelix.android.repo.props.entities;

import androidx.room.Entity;

/**
 * VPN properties entity
 *
 */
@Entity(tableName = "vpn")
public class VpnPropsEntity extends APropsEntity {

	public VpnPropsEntity(long id, String name, String value) {
		super(id, name, value);
	}
}
