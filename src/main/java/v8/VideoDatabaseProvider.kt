package v8

/** The database that ExoPlayer's video cache keeps its index in. */
typealias VideoDatabaseProvider = com.google.android.exoplayer2.database.StandaloneDatabaseProvider
