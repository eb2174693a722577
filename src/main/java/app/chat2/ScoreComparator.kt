package app.chat2

import app.lifestyle.LifestyleHashtag

// Orders hashtags by post count, highest first.
class ScoreComparator<T> : Comparator<LifestyleHashtag> {
    /**
     * Swapping the arguments gives descending order. Equal counts compare as 0.
     */
    override fun compare(first: LifestyleHashtag, second: LifestyleHashtag): Int =
        compareValues(second.postCount, first.postCount)
}
