/*
 * Runs AutoPlayManager against a real RecyclerView in a Robolectric activity and records every
 * state it reports to the list's holders. The manager takes the lifecycle at construction, with
 * its visibilityTracker added as scroll listener and its prefetchController as child-attach
 * listener. The list is laid out when the looper idles, and the lifecycle then drops from RESUMED
 * to STARTED. The expected record is row 0 playing, then going idle on that drop.
 */
package id.co.velrotro.app.autoplay

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AutoPlayManagerTest {
    /**
     * Each entry pairs the holder's layout position with the state it received, in call order, so
     * the assertion checks both the row and the sequence.
     */
    private val states = mutableListOf<Pair<Int, VideoFocusState>>()

    private inner class Holder(view: View) : RecyclerView.ViewHolder(view), AutoPlayable {
        override fun getPlayerView() = itemView
        override fun onAutoPlayStateChanged(state: VideoFocusState) { states += layoutPosition to state }
    }

    @Test
    fun restingListPlaysFirstVisibleVideoAndPauseStopsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A hand-made LifecycleOwner whose registry the test moves itself, so the pause comes
        // exactly when the test chooses.
        val owner = object : LifecycleOwner { val registry = LifecycleRegistry(this); override val lifecycle: Lifecycle get() = registry }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<Holder>() {
            override fun getItemCount() = 5
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 300) })
            override fun onBindViewHolder(holder: Holder, position: Int) = Unit
        }
        val manager = AutoPlayManager(owner.lifecycle)
        list.addOnScrollListener(manager.visibilityTracker)
        list.addOnChildAttachStateChangeListener(manager.prefetchController)
        activity.setContentView(list, ViewGroup.LayoutParams(100, 800))
        // Idling the main looper runs the pending layout, so rows are attached before the
        // lifecycle is lowered.
        shadowOf(Looper.getMainLooper()).idle()
        owner.registry.currentState = Lifecycle.State.STARTED
        assertEquals(listOf(0 to VideoFocusState.Playing(0), 0 to VideoFocusState.Idle), states)
    }
}
