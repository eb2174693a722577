/*
 * Seeds three posts by user 2, each with one image file on the server and two of them tagged
 * #holiday, then follows that hashtag from post 7's detail screen. The hashtag screen must list
 * only the two tagged posts. Tapping one must open a LifestyleHashtagListDialogFragment showing
 * both texts, wherever in the fragment tree it is hosted.
 */
package id.co.velrotro.app.page.main.lifestyle.hashtag

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.LifestylePostViewHolder
import app.lifestyle.hashtag.LifestyleHashtagListDialogFragment
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.LifestyleRoutes
import server.chat
import server.lifestyle
import start.settle
import start.startSignedIn
import start.texts

/** A hashtag in a post opens the hashtag's posts as a photo grid; a photo opens them as a full list. */
@RunWith(RobolectricTestRunner::class)
class HashtagPostsTest {

    private val server = ApiServer()

    @Before
    fun signIn() {
        startSignedIn(server, MqttService::class.java)
        listOf(7 to "Sunset at the beach #holiday", 8 to "Packing #holiday #travel", 9 to "Office day").forEach { (id, text) ->
            server.chat.files["post/$id.png"] = byteArrayOf(1)
            server.lifestyle.addPost(id, 2, "Anna", text, media = listOf(LifestyleRoutes.Media(0, "post/$id.png")))
        }
    }

    @After
    fun stop() = server.stop()

    /**
     * Flattens the fragment tree depth-first, each fragment followed by the fragments of its own
     * child manager, so a dialog hosted inside a child fragment is still found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun aHashtagOpensItsPosts() {
        val detail = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 7)).setup().get()
        settle()
        val article = (detail.binding.recyclerPostDetail.findViewHolderForAdapterPosition(0) as LifestylePostViewHolder).textArticle
        val text = article.text as Spanned
        // single requires exactly one clickable span covering #holiday in post 7's text. Calling
        // its onClick with the article view acts as a tap on that word.
        text.getSpans(0, text.length, ClickableSpan::class.java).single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "#holiday" }
            .onClick(article)
        settle()

        val hashtag = Robolectric.buildActivity(LifestyleHashtagActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        settle(30)
        assertEquals("#holiday", hashtag.findViewById<android.widget.TextView>(R.id.textHashtagName).text.toString())
        val grid = hashtag.findViewById<RecyclerView>(R.id.recyclerViewLifeStylePost)
        // Two items: posts 7 and 8 carry #holiday, and post 9 does not.
        assertEquals(2, grid.adapter!!.itemCount)

        grid.getChildAt(0).performClick()
        settle(30)
        val overlay = fragments(hashtag.supportFragmentManager).filterIsInstance<LifestyleHashtagListDialogFragment>().single()
        val shown = texts(overlay.requireView())
        // The overlay's texts are put into the failure message; containsAll ignores their order
        // and any other text shown.
        assertTrue(shown.toString(), shown.containsAll(listOf("Packing #holiday #travel", "Sunset at the beach #holiday")))
    }
}
