package app.lifestyle2

import app.lifestyle.LifeStylePostComment

/** Orders a post's comments as they were written: by comment id, oldest first. */
class CommentOrderComparator : Comparator<LifeStylePostComment> {
    override fun compare(a: LifeStylePostComment, b: LifeStylePostComment): Int = a.commentId.compareTo(b.commentId)
}
