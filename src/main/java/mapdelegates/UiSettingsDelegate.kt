package mapdelegates

import com.google.android.gms.maps.UiSettings

/** The settings object behind a map's UI settings (the map's own UiSettings). */
typealias UiSettingsDelegate = UiSettings
