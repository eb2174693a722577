/*
 * Handles a tap on a lifestyle post in one of two ways, fixed by which constructor built the
 * consumer. Kind 0 pins the post through the holder's callback at the holder's current adapter
 * position. Kind 1 opens a popup menu anchored on the holder's settings image. The post's owner
 * gets a layout with delete and edit entries, and anyone else gets a layout with a report entry.
 * Each entry gets a click listener carrying the popup, holder and post, and a missing entry view
 * raises NullPointerException naming its resource.
 */
package app.feed.ui

import androidx.lifecycle.k
import qz.k
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.holder.ClickRouter
import app.chat2.ChatController
import app.lifestyle.explore.ClickListener
import app.chat.groupmember.PopupClickListener
import app.view.ViewLifeStylePost
import id.co.velrotro.app.R

class PostMenuConsumer : hv.e_2<Any?>
{

    val kind: Int

    val post: ViewLifeStylePost

    val holder: LifestylePostViewHolder

    /**
     * Argument order post then holder sets kind 1, the popup-menu path.
     */
    constructor(

        first: ViewLifeStylePost ,

        second: LifestylePostViewHolder

    )
    {

        kind = 1

        post = first

        holder = second

    }

    /**
     * Argument order holder then post sets kind 0, the pin path.
     */
    constructor(

        first: LifestylePostViewHolder ,

        second: ViewLifeStylePost

    )
    {

        kind = 0x0

        post = second

        holder = first

    }

    override fun accept( t: Any? )
    {

        val holder = holder

        val post = post

        when( kind )
        {

            0x0 -> holder.callback.onPostPinned( post , holder.adapterPosition )

            else -> {

                // The current user comes from holder.urlMetadataLazy.value cast to ChatController.
                // A post counts as the user's own only when its userId equals that user's id.
                val self = ( holder.urlMetadataLazy.value as ChatController ).getCurrentUser()

                val isSelfPost = post.userId == self.id

                val imageAnchor: AppCompatImageView = holder.imageSetting

                val popupWindow = holder.createPopupWindow()

                val inflater = LayoutInflater.from( holder.itemView.context )

                // Own posts offer delete and edit, other posts offer report
                if ( isSelfPost )
                {

                    val rootView = inflater.inflate( R.layout.layout_window_delete_post , null , false )

                    // missingId tracks the view being looked up so the exception below can name
                    // it. It starts as textDeletePost and switches to textEditPost once the delete
                    // text is found. For example, if the delete text exists but the edit text does
                    // not, the message names textEditPost.
                    var missingId = R.id.textDeletePost

                    val deleteText: AppCompatTextView? = c30.n_2.j( rootView , R.id.textDeletePost )

                    if ( deleteText != null )
                    {

                        missingId = R.id.textEditPost

                        val editText: AppCompatTextView? = c30.n_2.j( rootView , R.id.textEditPost )

                        if ( editText != null )
                        {

                            // The popup is filled and shown only when both views exist, and the
                            // return skips the throw below.
                            val layout = rootView as LinearLayout

                            popupWindow.contentView = layout

                            val popupContent = popupWindow.contentView

                            deleteText.setOnClickListener( PopupClickListener( 0x2 , popupWindow , holder , post ) )

                            editText.setOnClickListener( ClickListener( 0x2 , popupWindow , holder , post ) )

                            // Passing 0 for both specs measures without constraints. This must
                            // happen before measuredWidth is read on the next line, because that
                            // value is only set by a measure pass.
                            layout.measure( 0x0 , 0x0 )

                            val offsetX = layout.context.k( 24 ) - layout.measuredWidth

                            val offsetY = layout.context.k( -6 )

                            d3.i_2.a_2.a( popupWindow , imageAnchor , offsetX , offsetY , Gravity.BOTTOM or Gravity.START )

                            return

                        }

                    }

                    // Reached only when a lookup returned null; getResourceName turns the id into
                    // its resource name for the message.
                    val resourceName = rootView.resources.getResourceName( missingId )

                    throw NullPointerException( "Missing required view with ID: " + resourceName )

                }

                else
                {

                    val rootView = inflater.inflate( R.layout.layout_window_report_post , null , false )

                    val reportText: TextView? = c30.n_2.j( rootView , R.id.textReportPost )

                    // Checked before any popup setup, so a layout without the report text fails
                    // with NullPointerException and no popup is shown.
                    if ( reportText == null )
                    {

                        val resourceName = rootView.resources.getResourceName( R.id.textReportPost )

                        throw NullPointerException( "Missing required view with ID: " + resourceName )

                    }

                    val layout = rootView as ConstraintLayout

                    popupWindow.contentView = layout

                    val popupContent = popupWindow.contentView

                    reportText.setOnClickListener( ClickRouter( 0x1 , popupWindow , holder , post ) )

                    // Uses the same measuring and placement as the own-post menu, with the same
                    // offsets.
                    layout.measure( 0x0 , 0x0 )

                    val offsetX = layout.context.k( 24 ) - layout.measuredWidth

                    val offsetY = layout.context.k( -6 )

                    d3.i_2.a_2.a( popupWindow , imageAnchor , offsetX , offsetY , Gravity.BOTTOM or Gravity.START )

                }

            }

        }

    }

}
