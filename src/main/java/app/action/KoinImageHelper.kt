package app.action

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.chat2.PhoneNumberMasker
import com.bumptech.glide.Glide

internal object KoinImageHelper : t40.a_2 {
  /**
   * Resolved on first use, at most once even across threads.
   */
  private val phoneNumberMasker: PhoneNumberMasker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    val component: t40.a_2 = this
    (if (component is t40.b_2) component.k() else component.getKoin().a.b)
        .a<PhoneNumberMasker>(null, PhoneNumberMasker::class, null)
  }

  internal const val DEFAULT_INDEX = 0

  @JvmStatic
  internal fun setCharAt(textView: TextView, phoneNumber: String?, index: Int) {
    // index must not be negative. A null or too short number gives empty text; for example, "0812"
    // with index 4 shows "".
    textView.text = if (phoneNumber != null && phoneNumber.length > index) {
      "${phoneNumber[index]}"
    } else {
      ""
    }
  }

  @JvmStatic
  internal fun loadImage(
    imageView: AppCompatImageView,
    url: String?,
    imagePlaceholder: Drawable
  ) {
    Glide.with(imageView.context)
        .load(url ?: "")
        .apply(u6.h_2.L(imagePlaceholder))
        .apply(u6.h_2.J())
        .into(imageView)
  }

  @JvmStatic
  internal fun loadImageSimple(
    imageView: ImageView,
    url: String?,
    imagePlaceholder: Drawable
  ) {
    Glide.with(imageView.context)
        .b()
        .load(url ?: "")
        .apply(u6.h_2.L(imagePlaceholder))
        .into(imageView)
  }
}
