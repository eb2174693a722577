package filter

/** The filter a playlist collection is read with (PlaylistApi). */
class CollectionFilter
