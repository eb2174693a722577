/*
 * Runs one of two actions chosen by kind on three untyped arguments, which accept casts to the
 * types that action needs. Kind 0 treats them as a page, a lifestyle view holder and a post. It
 * logs a profile-click event for explore or hashtag pages and then hides the post through the
 * holder's callback. Any other kind treats them as a dialog configuration function, the dialog and
 * its builder.
 */
package app.feed.ui

import explore.ExploreItem
import app.selection.AlertDialog3
import app.view.ViewLifeStylePost
import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder

/**
 * The meaning of first, second and third depends on kind. A mismatch makes the as casts in accept
 * throw ClassCastException.
 */
class MultiActionConsumer(

    val kind: Int ,

    val first: Any? ,

    val second: Any? ,

    val third: Any?

) : hv.e_2<Any?>
{


    override fun accept( t: Any? )
    {

        val item = third

        val holder = second

        val post = first

        when( kind )
        {

            0x0 -> {

                val page = post as ExploreItem

                val lifestyleHolder = holder as LifestylePostViewHolder

                val actionPost = item as ViewLifeStylePost

                // Only explore category and hashtag pages are logged. Every other page skips
                // tracking but still reaches onPostHidden below.
                if ( page is ExploreItem.ExploreCategory )
                {

                    ExploreGridTracker.buildExploreParams(
                        actionPost , page.category.name
                    )
                        .let { params ->

                            lifestyleHolder.exploreTracker.eventTrackingManager.trackEventWithProperties(

                                "Lifestyle_Explore_clickProfile" , params

                            )
                        }
                }

                else if ( page is ExploreItem.Hashtag )
                {

                    HashtagParamsBuilder.buildHashtagParams(
                        actionPost , page.hashtagName
                    )
                        .let { params ->

                            lifestyleHolder.hashtagTracker.eventTrackingManager.trackEventWithProperties(

                                "Lifestyle_HashtagPost_clickProfile" , params

                            )
                        }
                }

                lifestyleHolder.callback.onPostHidden( actionPost )

            }

            else -> {

                val configure = post as ( AlertDialog3 ) -> Unit

                val dialog = holder as AlertDialog3

                val context = item as AlertDialog3.AlertDialogBuilder

                val companion = AlertDialog3.DEFAULT_FLAG

                // configure runs first, and dismiss follows only if the builder's dismissOnClick
                // is true. When it is false, the dialog stays as configure left it.
                configure( dialog )

                if ( context.dismissOnClick )
                {

                    dialog.dismiss()

                }

            }

        }
    }

}
