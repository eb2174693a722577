package app.lifestyle2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.binding.LifeStyleCommentBinding
import app.binding.WindowDeleteCopyReportBinding

// The comment row's views by the ids the binding looked them up with.
internal val LifeStyleCommentBinding.textComment get() = commentText as AppCompatTextView

/** The view the comment's menu opens at: the row's bottom strip. */
internal val LifeStyleCommentBinding.menuAnchor get() = blockView

/** The root of a nested binding that the comment row holds as a plain object (its link preview parts). */
internal val Any.root: View get() = (this as ViewBinding).root

// The copy/delete/report popup as inflate builds it (variant 1).
internal val WindowDeleteCopyReportBinding.textCopy get() = imageOnlineIndicator as AppCompatTextView
internal val WindowDeleteCopyReportBinding.textDelete get() = textNickname
internal val WindowDeleteCopyReportBinding.textReport get() = imageOaMarker as AppCompatTextView
