package app.model

/** A fetch of the place name is running. Match with is, as for the other statuses. */
object LocationStatusLoading : LocationStatus()
