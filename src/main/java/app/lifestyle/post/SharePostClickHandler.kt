/*
 * Handles the share tap of the post composer. After logging the click it rejects text with more
 * than 35 hashtags, then packs the location, trimmed text, photo files, video, mentioned user ids
 * and a fresh random temp id into an AddPost. The AddPost goes to AddLifestylePostService as JSON
 * in the start intent, after which the main screen is opened and the composer finishes.
 */
package app.lifestyle.post

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.x0_2
import androidx.core.view.isVisible
import app.chat.search.HashtagSearchStore
import app.lifestyle.AddPost
import app.lifestyle.action.PostAction
import com.google.android.gms.internal.measurement.c2_2
import com.google.gson.GsonBuilder
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.feed.typeadapter.FileTypeAdapter
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService

import java.io.File
import java.util.UUID

class SharePostClickHandler(private val activity: AddLifeStylePostActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.analytics.eventTrackingManager.trackEvent("Lifestyle_AddPost_clickShare")

        // Limitation to 35 hashtags
        activity.viewModel.run {
            // More than 35 hashtags shows a toast and stops, while exactly 35 passes.
            if (HashtagSearchStore.HashtagSearchHelper.extractHashtags(activity.mainViewModel, activity.binding.editPostContent.text.toString()).size > 35) {
                Toast.makeText(activity, R.string.Toast_PostHashtagLimit, Toast.LENGTH_LONG).show()
                return
            }
        }

        c2_2.z(activity, activity.binding.editPostContent)

        // The run block makes viewModel the receiver, so compressedVideos is read from it.
        val addPost = activity.viewModel.run {
            AddPost(
                poi = activity.selectedLocation,
                description = activity.binding.editPostContent.text.toString().trim(),
                photos = activity.photoAdapter.photos.map { it.file },
                video = if (activity.binding.layoutVideoPreview.isVisible) {
                    activity.selectedVideo
                } else {
                    null
                },
                mentionedUsers = activity.hashtagAdapter.contacts.map { it.userId },
                tempId = UUID.randomUUID().toString(),
                compressedVideos = compressedVideos
            )
        }

        activity.viewModel.lifeStyleUseCase.repository.reset()
        val serviceIntent = Intent(activity, AddLifestylePostService::class.java).apply {
            putExtra("key_command", PostAction.ADD_POST)
            // File needs FileTypeAdapter because AddPost carries File values for its photos.
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(File::class.java, FileTypeAdapter())
            putExtra("key_lifestyle_add_post_data", gsonBuilder.create().toJson(addPost, AddPost::class.java))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            x0_2.d(activity, serviceIntent)
        } else {
            activity.startService(serviceIntent)
        }
        // The main screen is started before finish, so the composer is replaced by tab 1 of the
        // main screen.
        activity.startActivity(MainActivity.IntentFactory.newTabIntent(activity, 1, true))
        activity.finish()
    }
}
