/*
 * A value object for one choice row, compared by id, title and content so that ChooseAdapter's
 * diff can tell when a row's text changed. It is Serializable because DescriptionArgs writes each
 * item with writeSerializable, so id must be serializable too.
 */
package app.choose

import java.io.Serializable

class ChooseBsdItemVo(
    val id: Any,
    val title: String,
    val content: String) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChooseBsdItemVo) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChooseBsdItemVo(id=$id, title=$title, content=$content)"
    }
}
