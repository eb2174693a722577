package app.location.option

/** A place's option with the user's checked value; the callers' name for [VoPoiOption]. */
typealias PoiOption = VoPoiOption
