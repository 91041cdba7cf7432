package com.torbelix.android.repo.entities.zone.model

/** The zone security presets; the enum lives with the zone models in repo.main.models. */
typealias ZoneSecurityPreset = com.torbelix.android.repo.main.models.ZoneSecurityPreset
