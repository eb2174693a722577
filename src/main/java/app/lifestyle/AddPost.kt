package app.lifestyle

import app.model.ValidVideoResult
import gh.c_2
import java.io.File

data class AddPost(
    @c_2("poi") val poi: Poi?,
    @c_2("content") val content: String,
    @c_2("images") val images: List<File>,
    @c_2("video") val video: ValidVideoResult?,
    @c_2("mentionUserIds") val mentionUserIds: List<Int>,
    @c_2("clientMessageId") val clientMessageId: String,
    @c_2("hashtagCache") val hashtagCache: Map<String, List<LifestyleHashtag>>
) {
    /**
     * copyWithMedia replaces only images and video. The caller's images list is stored as given,
     * not copied. clientMessageId and the other fields carry over unchanged, so the result keeps
     * the same client id as the source.
     */
    companion object {
        /**
         * Kembalikan AddPost baru dengan images & video telah ter-update; field lain di-copy dari post asal.
         */
        fun copyWithMedia(post: AddPost, images: ArrayList<File>, video: ValidVideoResult?): AddPost = AddPost(
            poi = post.poi,
            content = post.content,
            images = images,
            video = video,
            mentionUserIds = post.mentionUserIds,
            clientMessageId = post.clientMessageId,
            hashtagCache = post.hashtagCache
        )
    }
}

/** A post as the composer builds it: its text, photos, mentioned users, client id and the hashtags it has looked up. */
fun AddPost(
    poi: Poi?,
    description: String,
    photos: List<File>,
    video: ValidVideoResult?,
    mentionedUsers: List<Int>,
    tempId: String,
    compressedVideos: LinkedHashMap<String, List<LifestyleHashtag>>
) = AddPost(
    poi = poi, content = description, images = photos, video = video,
    mentionUserIds = mentionedUsers, clientMessageId = tempId, hashtagCache = compressedVideos
)
