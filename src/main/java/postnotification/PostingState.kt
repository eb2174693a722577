package postnotification

import unnamed.ModelSerializer
import unnamed.PostState

/** A post's upload under way, as its notification tells it. */
val PostingState: PostState get() = ModelSerializer.instance
