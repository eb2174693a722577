/*
 * Builds and reads intents for picking media and opening links. The pick builders return
 * ACTION_PICK intents, and getUris reads the picked uris back. openUri and openAd wrap a raw uri
 * or an ad in an ActionUri, and openDeepLink routes it by its target and action.
 */
package app.action

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.util.TypedValue
import android.webkit.MimeTypeMap
import androidx.annotation.AttrRes
import app.theme.ThemeColors
import ads.Ad
import app.model.ActionUri
import app.model.DeepLinkAction
import app.model.NotificationOrigin
import id.co.velrotro.app.page.web.activity.CustomWebActivity
import id.co.velrotro.domain.model.exception.UnknownParameterException
import java.io.File

/**
 * Builds one ClipData holding every uri in order; e.g. three uris give a raw-uri clip from the
 * first plus two added items. An empty list leaves the existing clipData untouched.
 */
internal fun Intent.setClipDataUris(uris: List<Uri>) {
  if (uris.isNotEmpty()) {
    val clipData = ClipData.newRawUri(null, uris.first())
    for (i in 1 until uris.size) {
      clipData.addItem(ClipData.Item(uris[i]))
    }
    this.clipData = clipData
  }
}

internal fun getMultiPickIntent(): Intent {
  val intent = Intent(Intent.ACTION_PICK)
  val mimetypes = arrayOf("image/*", "video/mp4")
  intent.type = "*/*"
  intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
  intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
  // Pinned to the Google Photos package, so no other app is offered.
  intent.setPackage("com.google.android.apps.photos")
  return intent
}

internal fun getImagePickIntent(isInMultiMode: Boolean): Intent {
  val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
  intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isInMultiMode)
  intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
  return intent
}

internal fun getVideoPickIntent(isInMultiMode: Boolean): Intent {
  val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
  intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isInMultiMode)
  intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4")
  return intent
}

/**
 * Multi-select results arrive in clipData and a single pick in data; clipData wins when both are
 * set, and neither gives an empty list.
 */
internal fun Intent.getUris(): List<Uri> {
  return when {
    clipData != null -> (0 until clipData!!.itemCount).map { clipData!!.getItemAt(it).uri }
    data != null -> listOf(data!!)
    else -> emptyList()
  }
}

internal fun Context.getAppIcon(packageName: String): Drawable? {
  return try {
    packageManager.getApplicationIcon(packageName)
  } catch (e: PackageManager.NameNotFoundException) {
    null
  }
}

internal fun Context.resolveAttrData(@AttrRes attr: Int, typedValue: TypedValue = TypedValue()): Int {
  return ThemeColors.resolve(this, attr).data
}

/**
 * Returns null for other schemes and whatever the ContentResolver reports for content uris. http
 * and https uris fall back to application/octet-stream when their extension is missing or unknown.
 */
internal fun Context.getMimeType(uri: Uri): String? {
  return when (uri.scheme) {
    "file" -> File(uri.path!!).mimeType
    "http", "https" -> MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        .takeIf { it.isNotEmpty() }
        ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
        ?: "application/octet-stream"
    "content" -> contentResolver.getType(uri)
    else -> null
  }
}

internal fun Context.resolveAttrResourceId(@AttrRes attr: Int, typedValue: TypedValue = TypedValue()): Int {
  return ThemeColors.resolve(this, attr).resourceId
}

/**
 * Handles exactly two target/action pairs, InApp with OpenUri and System with OpenUri; the System
 * pair opens the uri in any app accepting ACTION_VIEW. Every other pair throws
 * UnknownParameterException.
 */
internal fun Context.openDeepLink(deepLink: ActionUri) {
  val target = deepLink.target
  val uriString = deepLink.uri
  val action = deepLink.type
  if (target == NotificationOrigin.InApp.content && action == DeepLinkAction.OpenUri.content) {
    val uri = Uri.parse(uriString)
    // https links open in the in-app browser, anything else goes to this app's own handlers
    if (uri.scheme == "https") {
      CustomWebActivity.start(this, uri.toString())
    } else {
      val intent = Intent(Intent.ACTION_VIEW, uri)
      intent.setPackage(packageName)
      startActivity(intent)
    }
  } else {
    if (target != NotificationOrigin.System.content || action != DeepLinkAction.OpenUri.content) {
      throw UnknownParameterException("unknown: $action/$target")
    }
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
  }
}

/**
 * Any exception from openDeepLink, including one for an unknown target/action pair, is swallowed,
 * so such an ad does nothing.
 */
internal fun Context.openAd(ad: Ad) {
  runCatching {
    openDeepLink(ActionUri(ad.actionUri, ad.actionUriTarget, ad.actionType))
  }
}

/**
 * The target depends only on the scheme: an https uri becomes InApp and opens in
 * CustomWebActivity, while e.g. a tel: uri becomes System and goes to any handling app.
 */
internal fun Context.openUri(uriString: String) {
  val target = (if (Uri.parse(uriString).scheme == "https") NotificationOrigin.InApp else NotificationOrigin.System)
      .content
  val action = DeepLinkAction.OpenUri.content
  openDeepLink(ActionUri(uriString, target, action))
}
