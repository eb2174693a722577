/*
 * Holds the views of a video or article preview row, looked up once when the holder is built.
 */
package app.feed.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

class VideoPreviewViewHolder(

    view: View

) : RecyclerView.ViewHolder( view )
{

    companion object
    {

        const val VIEW_TYPE = 0x0

    }

    /**
     * findViewById returns null when the id is absent from the view, so these fields can be null.
     */
    val layout = view.findViewById<RelativeLayout>( R.id.layoutVideoPreview )

    val imageView = view.findViewById<AppCompatImageView>( R.id.imageVideoPreview )

    val textView = view.findViewById<AppCompatTextView>( R.id.textArticle )

    interface ArticleClickListener
    {

        fun onArticleClick( uri: String )

    }

}
