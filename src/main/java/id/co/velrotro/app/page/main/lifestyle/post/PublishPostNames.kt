package id.co.velrotro.app.page.main.lifestyle.post

import app.binding.ActivityAddLifeStylePostBinding
import app.lifestyle.Poi
import app.lifestyle.post.LifestylePostPhotoAdapter
import app.lifestyle.post.MentionAdapter
import app.model.Contact
import app.model.ValidVideoResult
import app.repository.ExploreService
import java.io.File

// The names that the composer's publish step (PublishPostHandler) calls its members by.

/** The post's text box. */
internal val ActivityAddLifeStylePostBinding.contentEditText get() = editPostContent

/** The photos picked for the post. */
internal fun LifestylePostPhotoAdapter.getItems() = photos

/** The contacts mentioned in the post. */
internal fun MentionAdapter.getItems() = getContacts()

/** Keeps the composed post (its photos by path) until it is sent: [ExploreService.createPost]. */
internal fun ExploreService.postLifeStyle(
    video: ValidVideoResult?,
    location: Poi?,
    content: String,
    photos: List<String>,
    mentioned: ArrayList<Contact>
) = createPost(video, location, content, photos.map(::File), ArrayList<Contact?>(mentioned))
