/*
 * Holds on/off states for map overlay toggles, grouped by prefix; Moshi generates a JSON adapter,
 * filling absent fields from these defaults.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import com.squareup.moshi.JsonClass

/**
 * Only the warning, warning-track, tropical radar and tropical satellite toggles default to on.
 */
@JsonClass(generateAdapter = true)
data class SavedMapToggles(
    var radSatTropicalToggle: Boolean = false,
    var radSatWarningToggle: Boolean = true,
    var radSatWarningTrackToggle: Boolean = true,
    var radSatFloodToggle: Boolean = false,
    var tropicalRadarToggle: Boolean = true,
    var tropicalSatelliteToggle: Boolean = true,
    var tropicalAlertsToggle: Boolean = false,
    var alertsFloodToggle: Boolean = false,
    var alertsWarningToggle: Boolean = true,
    var alertsTropicalToggle: Boolean = false,
    var alertsWarningTrackToggle: Boolean = true
)
