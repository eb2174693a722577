/*
 * Wraps an Intent as an editor result and rejects any intent that lacks the boolean result marker
 * extra. Typed properties read and write intent extras through ResultKey delegates, each keyed by
 * its constant's id. Builder makes a fresh marked intent, stores the status in it and clears
 * ownership, so finalizing that result does not release its settings list.
 */
package ly.img.android.lannovo.backend.model

import android.content.Intent
import android.net.Uri

import extras.getIntentExtra
import extras.putIntentExtra
import app.state.events.SettingsList as FileIndexAction
import kotlin.reflect.KProperty

class EditorSDKResult {

  /**
   * Same as intent.getBooleanExtra("IS_IMGLY_RESULT", false);
   */
  private val isResult: Boolean
    get() = intent.getBooleanExtra("IS_IMGLY_RESULT", false)

  val resultUri: Uri? by ResultKey.RESULT_URI
  val sourceUri: Uri? by ResultKey.SOURCE_URI
  val productKey: ResultKey = ResultKey.PRODUCT

  /**
   * Each constant's id falls back to its name, since none of these constants passes an id.
   */
  enum class ResultKey(id: String? = null) {
    RESULT_STATUS,
    SETTINGS_LIST,
    SOURCE_URI,
    RESULT_URI,
    PRODUCT;

    var id: String = id ?: name

    /**
     * Reified T lets the delegate pass the property's declared class to getIntentExtra, and the
     * returned value is cast to a nullable T.
     */
    operator inline fun <reified T: Any> getValue(result: EditorSDKResult, property: KProperty<*>): T? {
      return getIntentExtra(result.intent, id, T::class) as T?
    }

    operator inline fun <reified T: Any> setValue(result: EditorSDKResult, property: KProperty<*>, t: T?) {
      putIntentExtra(result.intent, id, T::class, t)
    }
  }

  object ResultKeys {
    const val defaultIndex = 0

    init {
      // Reads the key names, which initializes the ResultKey enum
      ResultKey.SETTINGS_LIST.name
      ResultKey.SOURCE_URI.name
      ResultKey.RESULT_URI.name
    }
  }

  @Suppress("unused")
  enum class ResultStatus {
    CANCELED,
    CANCELED_BY_SYSTEM,
    DONE_WITHOUT_EXPORT,
    EXPORT_STARTED,
    EXPORT_DONE
  }

  val intent: Intent
  var ownsResult: Boolean = true
  val resultStatusKey: ResultKey = ResultKey.RESULT_STATUS
  val settingsListKey: ResultKey = ResultKey.SETTINGS_LIST

  /**
   * The read is lazy and cast to a non-null type, so the first access throws if the lookup returns
   * null.
   */
  val settingsList: FileIndexAction by lazy {
    getIntentExtra(intent, settingsListKey.id, FileIndexAction::class) as FileIndexAction
  }


  constructor(intent: Intent) {
    this.intent = intent
    // The check comes after the assignment because isResult reads intent.
    if (!isResult) throw NotAnImglyResultException()
  }

  /**
   * Only a result that owns its extras releases the settings list, and that access triggers the
   * lazy read first.
   */
  protected fun finalize() {
    if (ownsResult) {
      settingsList.release()
    }
  }

  /**
   * True if the result URI differs from the source URI
   */
  private val isEqualEdited by lazy {
    resultUri != sourceUri
  }

  class NotAnImglyResultException : RuntimeException("This intent is not an EditorSDKResult.")

  class Builder constructor(private val resultStatus: ResultStatus) {
    val intent = Intent().apply {
      putExtra("IS_IMGLY_RESULT", true)
    }
    /**
     * This construction succeeds only because the intent initializer above has already put the
     * marker extra; property initializers run in declaration order.
     */
    val result: EditorSDKResult = EditorSDKResult(intent)

    init {
      result.ownsResult = false

      // Default setup
      putIntentExtra(result.intent, result.resultStatusKey.id, ResultStatus::class, resultStatus)
    }

    val status: ResultStatus get() = resultStatus
  }

  val sourceUriKey: ResultKey = ResultKey.SOURCE_URI
  val resultUriKey: ResultKey = ResultKey.RESULT_URI

  /** The result's extras live on its intent. */
  val extras: Intent get() = intent
}
