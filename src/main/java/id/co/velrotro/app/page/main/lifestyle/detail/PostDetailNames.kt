/*
 * Maps the post detail screen's names onto members of the post, comment and mention models, and
 * onto the profile and hashtag launchers. Each property or function forwards to one existing
 * member.
 */
package id.co.velrotro.app.page.main.lifestyle.detail

import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import app.lifestyle.Mention
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.lifestyle.hashtag.LifestyleHashtagActivity

// The names under which the post detail screen reads the models and launchers.

val ViewLifeStylePost.userNickname get() = nickname
/**
 * The author's private id is the post's phone field. Comments and mentions read their private id
 * from phone in the same way.
 */
val ViewLifeStylePost.userPrivateId get() = phone
/**
 * The title is the post's abstract field, backquoted because abstract is a Kotlin keyword.
 */
val ViewLifeStylePost.title get() = `abstract`
val ViewLifeStylePost.isLiked get() = isLike
val ViewLifeStylePostComment.userPrivateId get() = phone
val Mention.userPrivateId get() = phone

/**
 * Opens the profile of userId from activity through the launcher's startFromActivity, passing
 * phone along.
 */
fun ContactInfoV2Activity.Companion.start(userId: Int, activity: BaseActivity, phone: String) =
    ContactInfoV2Activity.IntentLauncher.startFromActivity(userId, activity, phone)

fun LifestyleHashtagActivity.Companion.start(activity: FragmentActivity, hashtagId: String, hashtagName: String) =
    LifestyleHashtagActivity.HashtagNavigator.start(activity, hashtagId, hashtagName)
