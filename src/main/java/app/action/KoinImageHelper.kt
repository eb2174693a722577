/*
 * Offers helpers that Java can call as plain statics. One shows a single character of a phone
 * number, and two load a url into an image view with Glide, with or without a circle crop.
 */
package app.action

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.chat2.PhoneNumberMasker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object KoinImageHelper : KoinComponent {
  private val phoneNumberMasker: PhoneNumberMasker by inject()

  internal const val DEFAULT_INDEX = 0

  @JvmStatic
  @JvmName("setCharAt")
  internal fun setCharAt(textView: TextView, phoneNumber: String?, index: Int) {
    // Shows the character at index, or empty text when the number is null or too short; e.g.
    // "0812" with index 2 shows "1", and with index 4 it shows nothing.
    textView.text = if (phoneNumber != null && phoneNumber.length > index) {
      "${phoneNumber[index]}"
    } else {
      ""
    }
  }

  @JvmStatic
  @JvmName("loadImage")
  internal fun loadImage(
    imageView: AppCompatImageView,
    url: String?,
    imagePlaceholder: Drawable
  ) {
    // A null url is passed to Glide as an empty string; the placeholder shows until the
    // circle-cropped image is ready.
    Glide.with(imageView.context)
        .load(url ?: "")
        .apply(RequestOptions.placeholderOf(imagePlaceholder))
        .apply(RequestOptions.circleCropTransform())
        .into(imageView)
  }

  @JvmStatic
  @JvmName("loadImageSimple")
  internal fun loadImageSimple(
    imageView: ImageView,
    url: String?,
    imagePlaceholder: Drawable
  ) {
    Glide.with(imageView.context)
        .asDrawable()
        .load(url ?: "")
        .apply(RequestOptions.placeholderOf(imagePlaceholder))
        .into(imageView)
  }
}
