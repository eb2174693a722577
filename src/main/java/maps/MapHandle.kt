package maps

import com.google.android.gms.maps.GoogleMap

/** The Google map a screen draws on. */
typealias MapHandle = GoogleMap
