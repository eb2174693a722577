package app.lifestyle.detail

import app.view.LifeStyleCommentItem

/**
 * Both flags default to false, so a plain list update sets neither.
 */
data class UpdatePostAndComment(
    val items: List<LifeStyleCommentItem>,
    val isAddComment: Boolean = false,
    val isRemoveComment: Boolean = false
)
