/*
 * Turns the lifestyle feed adapter's callbacks into navigation, network requests, adapter updates
 * and analytics on behalf of one LifestyleFragment. Most handlers first send an analytics event
 * chosen by the fragment's current lifestylePage, then start an activity. Each page type has its
 * own tracker and event name: LoadingItem, ExploreCategory, Hashtag, ErrorItem or Profile, and
 * PoiMap. Handlers that change a post store a copy in the adapter's posts list at the given
 * position and notify that row. Some also store the copy in the view model or publish it to the
 * overlay controller. Network work runs through view model repositories, is observed on the main
 * thread and is registered with addToViewModelComposite. The listener keeps no state but the
 * fragment, and it must only be called while the fragment is attached, because requireActivity and
 * requireContext throw otherwise.
 */
package app.lifestyle2

import androidx.recyclerview.widget.RecyclerView
import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import android.app.Activity
import android.content.Intent
import dialog.PostOptionsDialog
import explore.ExploreItem
import id.co.velrotro.app.R
import id.co.velrotro.app.autoplay.VideoFocusState
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostViewLikesActivity
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.app.page.main.lifestyle.hashtag.LifestyleHashtagActivity
import id.co.velrotro.app.page.main.lifestyle.mention.MentionListActivity
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewPhoto
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import id.co.velrotro.app.page.player.VideoPlayerActivity
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import id.co.velrotro.app.page.report.ReportActivity
import id.co.velrotro.app.page.report.ReportType
import app.video.VideoPlayerHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import app.media.isImage
import overlay.OverlayEvent
import app.lifestyle.Mention
import postview.PostTextState
import app.view.ViewLifeStylePost
import share.SharedData
import app.shared.LinkTag
import tracking.toTrackingParams
import app.action.addToViewModelComposite
import app.action.getThemeColor
import app.feed.ui.LifestylePostViewHolder

/**
 * Holds only the fragment reference; every handler reads the adapter, view model, trackers, player
 * and page from it at call time, so each event sees the fragment's values as they are at that
 * moment.
 */
class PostActionListener(
    private val fragment: LifestyleFragment
) : LifeStyleAdapter.AdapterCallback {

    override fun onPostHolderAttached(viewHolder: LifestylePostViewHolder) {
        // Binds the attached holder to a player from the view model's playerProvider; get() is
        // called again on every attach.
        VideoPlayerHelper.attachPlayer(
            fragment,
            viewHolder,
            fragment.viewModel.playerProvider.get()
        )
    }

    override fun onPostLiked(post: ViewLifeStylePost) {
        // Opens the post's detail screen by post id, with fromComment set to true.
        LifeStylePostDetailActivity.Launcher.start(
            fragment.requireActivity(),
            post.postId,
            fromComment = true
        )
    }

    override fun onPostCommented(post: ViewLifeStylePost, position: Int) {
        fragment.adapter.items[position]
        // Marks the post's text as Edited and writes the same copy to the view model and to
        // adapter.posts, so both hold the same post; position must be a valid index into posts.
        val updatedPost = post.copy(textState = PostTextState.Edited)
        fragment.viewModel.updatePost(updatedPost)
        val adapter = fragment.adapter
        adapter.posts[position] = updatedPost
        // A null payload makes RecyclerView do a full rebind of the row instead of a partial one.
        adapter.notifyItemChanged(position, null)
    }

    override fun onPostShared(post: ViewLifeStylePost) {
        // Analytics are sent before the share screen opens and are chosen from the current page.
        handleSharePostEvents(post)

        // Packs seven of the post's fields into SharedData, in constructor order, for the share
        // screen.
        val sharedData = SharedData(
            post.postId,
            post.userId,
            post.avatar,
            post.nickname,
            post.phone,
            post.caption,
            post.media
        )
        val intent = Intent(fragment.requireActivity(), ShareDataActivity::class.java)
        intent.putExtra("key_shared_data", sharedData)
        // Started from the fragment, so the result is delivered to the fragment's onActivityResult
        // under request code 10001.
        fragment.startActivityForResult(intent, 10001)
    }

    private fun handleSharePostEvents(post: ViewLifeStylePost) {
        // ErrorItem and Profile share the profile tracker and its buildParams; ExploreCategory
        // adds the category name and Hashtag adds the hashtag name to the params; any other page
        // sends nothing.
        when (val page = fragment.lifestylePage) {
            is ExploreItem.LoadingItem -> {
                fragment.lifestyleTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Main_clickShareImageButton",
                    post.toTrackingParams()
                )
            }

            is ExploreItem.ErrorItem, is ExploreItem.Profile -> {
                val tracker = fragment.profileOverlayTracker
                tracker.eventTrackingManager.trackEventWithProperties("Profile_Lifestyle_clickShareImageButton", tracker.buildParams(post))
            }

            is ExploreItem.ExploreCategory -> {
                fragment.exploreGridTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Explore_clickShareImageButton",
                    ExploreGridTracker.buildExploreParams(post, page.category.name)
                )
            }

            is ExploreItem.Hashtag -> {
                fragment.hashtagPostTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_HashtagPost_clickShareImageButton",
                    HashtagParamsBuilder.buildHashtagParams(post, page.hashtagName)
                )
            }

            else -> {
                Unit
            }
        }
    }

    override fun onPostMediaClicked(
        post: ViewLifeStylePost,
        position: Int
    ) {
        handlePostMediaClickEvents(post)

        // With text, the post's text state is reset to Idle in the view model and the adapter and
        // the row is fully rebound; with empty content the post detail is fetched from the
        // repository.
        when (post.content.isNotEmpty()) {
            true -> {
                fragment.adapter.items[position]
                val updatedPost = post.copy(textState = PostTextState.Idle)
                fragment.viewModel.updatePost(updatedPost)
                val adapter = fragment.adapter
                adapter.posts[position] = updatedPost
                adapter.notifyItemChanged(position, null)
            }

            else -> {
                // No text to expand, so the full post is loaded instead
                val viewModel = fragment.viewModel
                // The theme colour is resolved here from the fragment's context and passed to
                // PostDetailMapper as a plain value, so the mapping step does not need the
                // fragment.
                val color = fragment.requireContext().getThemeColor(R.attr.grey02)
                // PostDetailSubscribeHandler runs when the request starts, and
                // LifestyleViewModelAction(viewModel, 0) runs in doFinally, which RxJava calls
                // after success, error or disposal; the success handler also receives the row
                // position.
                viewModel.postRepository.getPostDetail(post.postId)
                    .map(PostDetailMapper(color))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(PostDetailSubscribeHandler(viewModel))
                    .doFinally(LifestyleViewModelAction(viewModel, 0))
                    .subscribe(
                        PostDetailSuccessHandler(viewModel, position),
                        PostDetailErrorHandler(viewModel)
                    )
                    .addToViewModelComposite(viewModel)
            }
        }
    }

    private fun handlePostMediaClickEvents(post: ViewLifeStylePost) {
        // Only the main feed and explore category pages send a show-more event keyed by post_id;
        // explore also sends the category name, and all other pages send nothing.
        when (val page = fragment.lifestylePage) {
            is ExploreItem.LoadingItem -> {
                fragment.lifestyleTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Main_clickShowMore",
                    mapOf("post_id" to post.postId)
                )
            }

            is ExploreItem.ExploreCategory -> {
                fragment.exploreGridTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Explore_clickShowMore",
                    mapOf("post_id" to post.postId, "category" to page.category.name)
                )
            }

            else -> {
                Unit
            }
        }
    }

    override fun onPostSaved(post: ViewLifeStylePost) {
        // Opens the mention list for the post with its first mention; mentions must not be empty,
        // because first() throws NoSuchElementException on an empty list.
        MentionListActivity.start(
            fragment.requireActivity(),
            post.postId,
            post.mentions.first()
        )
    }

    override fun onProfileClicked(mention: Mention) {
        // Opens contact info for the mentioned user, passing the mention's nickname as the phone
        // argument.
        ContactInfoV2Activity.IntentLauncher.startFromFragment(
            userId = mention.userId,
            fragment = fragment,
            phone = mention.nickname
        )
    }

    override fun onPostAvatarClicked(post: ViewLifeStylePost) {
        // Only the main feed and explore category pages send a report event, and it has no
        // properties; the report screen opens for every page type.
        when (fragment.lifestylePage) {
            is ExploreItem.LoadingItem -> {
                fragment.lifestyleTracker.eventTrackingManager.trackEvent("Lifestyle_Main_clickReportPost")
            }

            is ExploreItem.ExploreCategory -> {
                fragment.exploreGridTracker.eventTrackingManager.trackEvent("Lifestyle_Explore_clickReportPost")
            }

            else -> {
                Unit
            }
        }

        // ReportType.Post carries the author's id and nickname, the post id and the page the post
        // was shown on.
        ReportActivity.Launcher.start(
            fragment.requireActivity(),
            ReportType.Post(
                post.userId,
                post.nickname,
                post.postId,
                fragment.lifestylePage
            )
        )
    }

    override fun onPostCaptionClicked(post: ViewLifeStylePost, position: Int) {
        handleCaptionClickEvents(post)

        // Only image media are kept, each wrapped as PreviewPhoto.ImageUrl; for example, media
        // [image A, video, image B] gives photos [A, B]. The position is passed on unchanged.
        PreviewLifeStylePhotoActivity.Launcher.start(
            activity = fragment.requireActivity(),
            position = position,
            photos = ArrayList(post.media.filter { it.isImage() }.map { PreviewPhoto.ImageUrl(it.url) })
        )
    }

    private fun handleCaptionClickEvents(post: ViewLifeStylePost) {
        // Covers five page types; the main feed and profile/error pages send only post_id, explore
        // adds the category name, and hashtag pages use HashtagParamsBuilder.
        when (val page = fragment.lifestylePage) {
            is ExploreItem.LoadingItem -> {
                fragment.lifestyleTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Main_clickImage",
                    mapOf("post_id" to post.postId)
                )
            }

            is ExploreItem.ExploreCategory -> {
                fragment.exploreGridTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Explore_clickImage",
                    mapOf("post_id" to post.postId, "category" to page.category.name)
                )
            }

            is ExploreItem.Hashtag -> {
                fragment.hashtagPostTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_HashtagPost_clickImage",
                    HashtagParamsBuilder.buildHashtagParams(post, page.hashtagName)
                )
            }

            is ExploreItem.ErrorItem, is ExploreItem.Profile -> {
                fragment.profileOverlayTracker.eventTrackingManager.trackEventWithProperties(
                    "Profile_Lifestyle_clickImage",
                    mapOf("post_id" to post.postId)
                )
            }

            else -> {
                Unit
            }
        }
    }

    override fun onVideoAutoplay(viewHolder: LifestylePostViewHolder, state: VideoFocusState) {
        // The last argument is true only when the recycler view's scroll state is
        // SCROLL_STATE_IDLE, so the fragment can tell a settled list from a moving one.
        fragment.handleFocusChange(
            viewHolder,
            state,
            fragment.binding.recyclerViewLifeStylePost.scrollState == RecyclerView.SCROLL_STATE_IDLE
        )
    }

    override fun onPostOpened(post: ViewLifeStylePost) {
        val intent = Intent(fragment.requireActivity(), EditLifeStylePostActivity::class.java)
        // The edit screen receives a copy of the post with an empty media list; its result returns
        // to the fragment under request code 12202.
        intent.putExtra("key_post", post.copy(media = emptyList()))
        fragment.startActivityForResult(intent, 12202)
    }

    override fun onPostReported(post: ViewLifeStylePost) {
        // The full-screen player is only opened while the inline player reports true
        val player = fragment.player
        // Without a player, or with isPlaying false, the call does nothing at all, not even
        // tracking.
        if (player != null && player.isPlaying) {
            handlePostReportEvents(post)

            // The first media item's url is used as the video source, so media must not be empty
            // or first() throws.
            val videoSource = post.media.first().url
            // Passes the inline player's current playback position, read again through a safe
            // call, so the full-screen player can start from the same point.
            fragment.playerScreenActivityLauncher.launch(
                VideoPlayerActivity.Launcher.createIntent(
                    fragment.requireContext(),
                    videoSource,
                    fragment.player?.getCurrentPosition(),
                    true
                )
            )
        }
    }

    private fun handlePostReportEvents(post: ViewLifeStylePost) {
        // Uses the same page mapping as caption clicks, but with the video event names.
        when (val page = fragment.lifestylePage) {
            is ExploreItem.LoadingItem -> {
                fragment.lifestyleTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Main_clickVideo",
                    mapOf("post_id" to post.postId)
                )
            }

            is ExploreItem.ExploreCategory -> {
                fragment.exploreGridTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Explore_clickVideo",
                    mapOf("post_id" to post.postId, "category" to page.category.name)
                )
            }

            is ExploreItem.Hashtag -> {
                fragment.hashtagPostTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_HashtagPost_clickVideo",
                    HashtagParamsBuilder.buildHashtagParams(post, page.hashtagName)
                )
            }

            is ExploreItem.ErrorItem, is ExploreItem.Profile -> {
                fragment.profileOverlayTracker.eventTrackingManager.trackEventWithProperties(
                    "Profile_Lifestyle_clickVideo",
                    mapOf("post_id" to post.postId)
                )
            }

            else -> {
                Unit
            }
        }
    }

    override fun onHashtagClicked(text: String) {
        val viewModel = fragment.viewModel
        // Reports the tapped hashtag text to the hashtag service and starts no navigation; success
        // goes to LifestyleViewModelAction(viewModel, 1) and errors go to
        // HashtagClickErrorHandler.
        viewModel.hashtagRepository.service.clickHashtag(text)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LifestyleViewModelAction(viewModel, 1), HashtagClickErrorHandler(viewModel))
            .addToViewModelComposite(viewModel)
    }

    override fun onPostDeleted(post: ViewLifeStylePost) {
        handlePostDeleteEvents(post)

        // Tracks first, then opens the likes list by post id; it is started from the activity with
        // startActivity, so no result comes back to the fragment.
        val activity: Activity = fragment.requireActivity()
        val intent = Intent(activity, LifeStylePostViewLikesActivity::class.java)
        intent.putExtra("key_post_id", post.postId)
        activity.startActivity(intent)
    }

    private fun handlePostDeleteEvents(post: ViewLifeStylePost) {
        // Mirrors the share mapping: profile/error pages use the profile tracker's buildParams,
        // explore adds the category, hashtag adds its name, and other pages send nothing.
        when (val page = fragment.lifestylePage) {
            is ExploreItem.LoadingItem -> {
                fragment.lifestyleTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Main_clickLikeTextButton",
                    post.toTrackingParams()
                )
            }

            is ExploreItem.ErrorItem, is ExploreItem.Profile -> {
                val tracker = fragment.profileOverlayTracker
                tracker.eventTrackingManager.trackEventWithProperties("Profile_Lifestyle_clickLikeTextButton", tracker.buildParams(post))
            }

            is ExploreItem.ExploreCategory -> {
                fragment.exploreGridTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Explore_clickLikeTextButton",
                    ExploreGridTracker.buildExploreParams(post, page.category.name)
                )
            }

            is ExploreItem.Hashtag -> {
                fragment.hashtagPostTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_HashtagPost_clickLikeTextButton",
                    HashtagParamsBuilder.buildHashtagParams(post, page.hashtagName)
                )
            }

            else -> {
                Unit
            }
        }
    }

    override fun onPostPinned(post: ViewLifeStylePost, position: Int) {
        // Like state and post id come from the adapter's current item rather than from post, so
        // each tap toggles against what the row now shows; isMyPost still comes from the passed
        // post.
        val currentPost = fragment.adapter.items[position]
        val isLike = currentPost.isLike
        val isMyPost = post.isMyPost
        val postId = currentPost.postId

        // Optimistic toggle: the request is started and tracked, and the row changes right away
        // without waiting for the server; error handlers receive the position and post id, while
        // the completion callbacks take no arguments.
        if (isLike) {
            val viewModel = fragment.viewModel
            viewModel.startLikeRequest(postId)
            viewModel.postRepository.unlikePost(postId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = UnlikeErrorHandler(viewModel, position, postId),
                    onComplete = UnlikeCompleteCallback
                )
                .addToViewModelComposite(viewModel)
            handlePostPinnedUnlikeClickEvents(post, isMyPost)
        } else {
            val viewModel = fragment.viewModel
            viewModel.startLikeRequest(postId)
            viewModel.postRepository.likePost(postId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = LikeErrorHandler(viewModel, position, postId),
                    onComplete = LikeCompleteCallback
                )
                .addToViewModelComposite(viewModel)
            handlePostPinnedLikeClickEvents(post, isMyPost)
        }

        // For example, likeCount 10 with isLike true gives isLike false and 9, while isLike false
        // gives true and 11.
        val updatedPost = currentPost.copy(
            isLike = !isLike,
            likeCount = if (isLike) currentPost.likeCount - 1 else currentPost.likeCount + 1
        )
        val adapter = fragment.adapter
        adapter.posts[position] = updatedPost
        // The LikeChanged payload lets the holder do a partial bind; the view model's updatePost
        // is not called here, and the new post is published to the overlay controller as
        // PostChanged instead.
        adapter.notifyItemChanged(position, LifeStyleAdapter.Payload.LikeChanged)
        fragment.overlayController.value.publish(OverlayEvent.PostChanged(updatedPost))
    }

    private fun handlePostPinnedUnlikeClickEvents(
        post: ViewLifeStylePost,
        isMyPost: Boolean
    ) {
        when (val page = fragment.lifestylePage) {
            is ExploreItem.LoadingItem -> {
                fragment.lifestyleTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Main_clickUnlikeImageButton",
                    post.toTrackingParams()
                )
            }

            is ExploreItem.ErrorItem, is ExploreItem.Profile -> {
                val tracker = fragment.profileOverlayTracker
                tracker.eventTrackingManager.trackEventWithProperties("Profile_Lifestyle_clickUnlikeImageButton", tracker.buildParams(post))
            }

            is ExploreItem.ExploreCategory -> {
                // On explore category pages the event name depends on uiMode: StandardMode sends
                // the ExploreGrid name, RestrictedMode sends the Explore name, and other modes
                // send nothing.
                when (fragment.uiMode) {
                    UiMode.StandardMode -> {
                        fragment.exploreGridTracker.eventTrackingManager.trackEventWithProperties(
                            "Lifestyle_ExploreGrid_clickUnlike",
                            ExploreGridTracker.buildExploreParams(post, page.category.name)
                        )
                    }

                    UiMode.RestrictedMode -> {
                        fragment.exploreGridTracker.eventTrackingManager.trackEventWithProperties(
                            "Lifestyle_Explore_clickUnlikeImageButton",
                            ExploreGridTracker.buildExploreParams(post, page.category.name)
                        )
                    }

                    else -> {
                        Unit
                    }
                }
            }

            is ExploreItem.Hashtag -> {
                fragment.hashtagPostTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_HashtagPost_clickUnlikeImageButton",
                    HashtagParamsBuilder.buildHashtagParams(post, page.hashtagName)
                )
            }

            is ExploreItem.PoiMap -> {
                val tracker = fragment.exploreMapTracker
                val params = post.toTrackingParams()
                // is_friend is only added when the post is not the user's own.
                if (!isMyPost) {
                    params["is_friend"] = post.isFriend
                }
                // With one or zero category ids the single category name is sent; for example, ids
                // [3] send poiCategoryName, while ids [3, 5] send "All".
                params["category"] = if (page.poiCategoryIds.size <= 1) page.poiCategoryName else "All"
                tracker.eventTrackingManager.trackEventWithProperties("Lifestyle_ExploreMap_clickUnlike", params)
            }

            else -> {
                Unit
            }
        }
    }

    private fun handlePostPinnedLikeClickEvents(
        post: ViewLifeStylePost,
        isMyPost: Boolean
    ) {
        // Mirrors handlePostPinnedUnlikeClickEvents with the like event names, and keeps the same
        // page, uiMode and PoiMap rules.
        when (val page = fragment.lifestylePage) {
            is ExploreItem.LoadingItem -> {
                fragment.lifestyleTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_Main_clickLikeImageButton",
                    post.toTrackingParams()
                )
            }

            is ExploreItem.ErrorItem, is ExploreItem.Profile -> {
                val tracker = fragment.profileOverlayTracker
                tracker.eventTrackingManager.trackEventWithProperties("Profile_Lifestyle_clickLikeImageButton", tracker.buildParams(post))
            }

            is ExploreItem.ExploreCategory -> {
                when (fragment.uiMode) {
                    UiMode.StandardMode -> {
                        fragment.exploreGridTracker.eventTrackingManager.trackEventWithProperties(
                            "Lifestyle_ExploreGrid_clickLike",
                            ExploreGridTracker.buildExploreParams(post, page.category.name)
                        )
                    }

                    UiMode.RestrictedMode -> {
                        fragment.exploreGridTracker.eventTrackingManager.trackEventWithProperties(
                            "Lifestyle_Explore_clickLikeImageButton",
                            ExploreGridTracker.buildExploreParams(post, page.category.name)
                        )
                    }

                    else -> {
                        Unit
                    }
                }
            }

            is ExploreItem.Hashtag -> {
                fragment.hashtagPostTracker.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_HashtagPost_clickLikeImageButton",
                    HashtagParamsBuilder.buildHashtagParams(post, page.hashtagName)
                )
            }

            is ExploreItem.PoiMap -> {
                val tracker = fragment.exploreMapTracker
                val params = post.toTrackingParams()
                if (!isMyPost) {
                    params["is_friend"] = post.isFriend
                }
                params["category"] = if (page.poiCategoryIds.size <= 1) page.poiCategoryName else "All"
                tracker.eventTrackingManager.trackEventWithProperties("Lifestyle_ExploreMap_clickLike", params)
            }

            else -> {
                Unit
            }
        }
    }

    override fun onPostHidden(post: ViewLifeStylePost) {
        // Opens contact info for the post's author using its user id and phone.
        ContactInfoV2Activity.IntentLauncher.startFromFragment(
            userId = post.userId,
            fragment = fragment,
            phone = post.phone
        )
    }

    override fun onMediaSelected(hashtag: LinkTag) {
        // Opens the hashtag screen with the tag's id and name.
        LifestyleHashtagActivity.HashtagNavigator.start(
            fragment.requireActivity(),
            hashtag.id,
            hashtag.name
        )
    }

    override fun onPostEdited(post: ViewLifeStylePost) {
        val context = fragment.requireContext()
        // Shows PostOptionsDialog built with a DeletePostDialogBuilder for this fragment and post.
        PostOptionsDialog(context, DeletePostDialogBuilder(fragment, post)).show()
    }

    override fun onLocationClick(page: ExploreItem, post: ViewLifeStylePost) {
        // Posts without a poi return here without doing anything.
        val poiId = post.poi?.id ?: return
        fragment.startActivity(Intent(fragment.requireActivity(), PoiInfoActivity::class.java).putExtra("poi_id", poiId))
    }

    override fun onPostHolderDetached(viewHolder: LifestylePostViewHolder) {
        // Finds the holder's layout position in the recycler view and smooth-scrolls to it.
        val holderPosition = fragment.binding.recyclerView.getChildLayoutPosition(viewHolder.itemView)
        fragment.binding.recyclerView.smoothScrollToPosition(holderPosition)
    }

    /** Copies a post's text; the feed says when it is copied. */
    override fun onCopy(text: String) {
        val viewModel = fragment.viewModel
        // On success, CopiedToastAction(fragment) is invoked with true on the main thread; any
        // failure goes to the view model's onFetchError.
        viewModel.postUseCase.systemRepository.copyToClipboardData(text)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CopiedToastAction(fragment)(true) }, { viewModel.onFetchError(it) })
            .addToViewModelComposite(viewModel)
    }
}
