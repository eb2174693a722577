/*
 * Casts the input to a list of posts and returns each post passed with offset through e0_2.f.
 */
package app.lifestyle2

import app.view.ViewLifeStylePost

class ComposeItemMapper(
    private val offset: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val list = value as List<ViewLifeStylePost>
        return list.map { androidx.compose.ui.platform.e0_2.f(it, offset) }
    }
}
