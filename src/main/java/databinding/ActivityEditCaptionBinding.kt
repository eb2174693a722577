/*
 * Inflates activity_edit_caption, and construction looks up each view by id. Every later name is a
 * getter that returns one of those looked-up views, so it is the same view object under another
 * name.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import id.co.velrotro.app.R

/**
 * Views of activity_edit_caption. The screen's helpers read some views under a second name:
 * headerView is the toolbar, thumbnailList and emptyView the thumbnail strip, loadingView the
 * preview pager, captionEditText and panelTwo the caption field.
 */
class ActivityEditCaptionBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * These initializers run in order during construction, so every view exists before inflate
     * returns. A missing id fails at construction because the types are non-null.
     */
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val recyclerViewPreviewMedia: RecyclerView = rootView.findViewById(R.id.recyclerViewPreviewMedia)
    val recyclerViewThumbnailImage: RecyclerView = rootView.findViewById(R.id.recyclerViewThumbnailImage)
    val captionContainer: View = rootView.findViewById(R.id.captionContainer)
    val editTextCaption: EditText = rootView.findViewById(R.id.editTextCaption)
    val buttonSend: View = rootView.findViewById(R.id.buttonSend)
    val imageAddMedia: View = rootView.findViewById(R.id.imageAddMedia)
    val textEditMedia: TextView = rootView.findViewById(R.id.textEditMedia)
    /**
     * Getters, not copies: headerView returns the toolbar, and thumbnailList and emptyView both
     * return the thumbnail RecyclerView.
     */
    val headerView: View get() = toolbar
    val thumbnailList: RecyclerView get() = recyclerViewThumbnailImage
    val emptyView: RecyclerView get() = recyclerViewThumbnailImage
    val loadingView: RecyclerView get() = recyclerViewPreviewMedia
    val captionEditText: EditText get() = editTextCaption
    val panelTwo: EditText get() = editTextCaption

    /**
     * Returns the root narrowed to ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditCaptionBinding =
            ActivityEditCaptionBinding(inflater.inflate(R.layout.activity_edit_caption, null, false) as ConstraintLayout)
    }
}
