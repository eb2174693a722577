/*
 * Inflates app layouts under Robolectric to check a data binding, a view binding, and the error a
 * view binding gives when a required view is absent.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.lifestyle.LifestyleHashtag
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.DialogCancelBinding
import id.co.velrotro.app.databinding.ItemGroupMemberTitleBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun aHashtagRowShowsItsNameAndPostCount() {
        val root = inflater.inflate(R.layout.item_hashtag, null, false)
        val binding = HashtagBinding(null, root)
        // setVariable returns true only when the binding accepts the variable id; the views stay
        // unchanged until the pending bindings execute.
        assertTrue(binding.setVariable(5, LifestyleHashtag(1, "food", 12)))
        binding.executePendingBindings()
        assertEquals("#food", binding.titleText.text.toString())
        assertEquals("12 posts", (binding.rootView as TextView).text.toString())
        // The root view carries its binding under R.id.dataBinding, so the binding can be found
        // from the view.
        assertSame(binding, root.getTag(R.id.dataBinding))
    }

    @Test
    fun aViewBindingFindsTheViewsOfItsLayout() {
        val binding = DialogCancelBinding.inflate(inflater)
        binding.doingText.text = "Processing"
        // layoutDialog is the layout's root view itself.
        assertSame(binding.root, binding.layoutDialog)
        assertEquals(R.id.textCancel, binding.cancelText.id)
    }

    @Test
    fun bindingAViewWithoutTheIdsNamesTheMissingOne() {
        // The bare FrameLayout has no children, so the lookup of a required view fails and the
        // error reports its full resource name.
        val error = runCatching { ItemGroupMemberTitleBinding.bind(FrameLayout(inflater.context)) }.exceptionOrNull()
        assertEquals("Missing required view with ID: id.co.velrotro.app:id/textTitle", error?.message)
    }
}
