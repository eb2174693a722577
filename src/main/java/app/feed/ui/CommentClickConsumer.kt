/*
 * Records an analytics event when a comment control on a lifestyle post is tapped, then passes the
 * post to the holder's callback. The constructor fixes the page the post is shown on, the view
 * holder, the post and a kind, and accept uses only these. The kind picks the event-name suffix.
 * The page's subtype picks the prefix, which of the holder's trackers logs the event, and how the
 * property map is built.
 */
package app.feed.ui

import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import analytics.LifestyleTracker
import explore.ExploreItem
import app.view.ViewLifeStylePost
import app.shared.AppUtils

/**
 * lifestylePage decides the tracker and event name, and holder supplies the trackers and the
 * callback. kind 0 selects the comment image-button events; any other value selects the
 * comment-text events.
 */
class CommentClickConsumer(

    val lifestylePage: ExploreItem ,

    val holder: LifestylePostViewHolder ,

    val post: ViewLifeStylePost ,

    val kind: Int

) : hv.e_2<Any?>
{


    /**
     * The parameter t is never read. The tracking call is made before the callback runs, in both
     * branches.
     */
    override fun accept( t: Any? )
    {

        val kind = kind

        val holder = holder

        val post = post

        when( kind )
        {

            // Image-button taps: every event name in this branch ends in clickCommentImageButton.
            0x0 -> {

                val page = lifestylePage

                // A loading page logs to the main tracker with flags from AppUtils.buildPostFlags,
                // and an error or profile page logs to the profile tracker. An explore category
                // page passes its category name into the params, and a hashtag page passes its
                // hashtag name. Only this branch handles IdleItem: it casts the mute tracker's
                // value to LifestyleTracker, and Class.cast throws ClassCastException for any
                // other type. Any other page logs nothing.
                when( page )
                {

                    is ExploreItem.LoadingItem ->

                        holder.mainTracker.eventTrackingManager.trackEventWithProperties(

                            "Lifestyle_Main_clickCommentImageButton" ,

                            AppUtils.buildPostFlags( post )

                        )

                    is ExploreItem.ErrorItem , is ExploreItem.Profile ->

                        holder.profileTracker.let { params ->

                            params.eventTrackingManager.trackEventWithProperties(

                                "Profile_Lifestyle_clickCommentImageButton" , params.buildParams( post )
                            )
                        }

                    is ExploreItem.ExploreCategory ->

                        ExploreGridTracker.buildExploreParams(
                            post , page.category.name
                        )
                            .let { params ->

                                holder.exploreTracker.eventTrackingManager.trackEventWithProperties(

                                    "Lifestyle_Explore_clickCommentImageButton" , params

                                )
                            }

                    is ExploreItem.Hashtag ->

                    HashtagParamsBuilder.buildHashtagParams(
                        post , page.hashtagName
                    )
                        .let { params ->

                            holder.hashtagTracker.eventTrackingManager.trackEventWithProperties(

                                "Lifestyle_HashtagPost_clickCommentImageButton" , params

                            )
                        }

                    is ExploreItem.IdleItem ->

                        holder.muteTrackerLazy.value
                            .let( LifestyleTracker::class.java::cast )
                            .apply { this.eventTrackingManager.trackEventWithProperties( "Lifestyle_Detail_clickCommentImageButton" , buildParams( post ) ) }

                    else -> Unit

                }

                val callback = holder.callback

                val index = holder.absoluteAdapterPosition

                // Reached after the when for every page type, including those that logged nothing.
                callback.onPostLiked( post )

            }

            else -> {

                // Content-text taps: the routing matches the image-button branch, but the event
                // names end in clickCommentContentText.
                val page = lifestylePage

                // IdleItem has no case here, so it falls to else and logs nothing. For example, an
                // IdleItem page with kind 1 only reaches the callback below.
                when( page )
                {

                    is ExploreItem.LoadingItem ->

                        holder.mainTracker.eventTrackingManager.trackEventWithProperties(

                            "Lifestyle_Main_clickCommentContentText" ,

                            AppUtils.buildPostFlags( post )

                        )

                    is ExploreItem.ErrorItem , is ExploreItem.Profile ->

                        holder.profileTracker.let { params ->

                            params.eventTrackingManager.trackEventWithProperties(

                                "Profile_Lifestyle_clickCommentContentText" , params.buildParams( post )
                            )
                        }

                    is ExploreItem.ExploreCategory ->

                        ExploreGridTracker.buildExploreParams(
                            post , page.category.name
                        )
                            .let { params ->

                                holder.exploreTracker.eventTrackingManager.trackEventWithProperties(

                                    "Lifestyle_Explore_clickCommentContentText" , params

                                )
                            }

                    is ExploreItem.Hashtag ->

                    HashtagParamsBuilder.buildHashtagParams(
                        post , page.hashtagName
                    )
                        .let { params ->

                            holder.hashtagTracker.eventTrackingManager.trackEventWithProperties(

                                "Lifestyle_HashtagPost_clickCommentContentText" , params

                            )
                        }

                    else -> Unit
                }

                val callback = holder.callback

                val index = holder.absoluteAdapterPosition

                // As in the image-button branch, the post goes to the callback whatever page type
                // was matched.
                callback.onPostLiked( post )

            }

        }

    }

}
