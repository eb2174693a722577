package unnamed

/**
 * Where the upload of a new lifestyle post stands, as its notification tells it: posting
 * (ModelSerializer.instance), posted or failed.
 */
sealed class PostState
