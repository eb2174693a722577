package itemanimation

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The animation of the editor's option lists when items are added or removed (folders opening and
 * closing): RecyclerView's default item animator, whose durations the list sets.
 */
typealias FolderItemAnimator = DefaultItemAnimator
