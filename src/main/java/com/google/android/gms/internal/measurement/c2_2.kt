package com.google.android.gms.internal.measurement

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The app's small helpers under a shrunk name: subscriptions, the soft keyboard, mime types. */
object c2_2 {

    /** Adds [disposable] to [composite], so it ends with it; returns the disposable. */
    @JvmStatic
    fun g(disposable: Disposable, composite: CompositeDisposable): Disposable =
        disposable.also { composite.add(it) }

    /** The same for an RxJava 3 subscription: it ends when [composite] is cleared or disposed. */
    @JvmStatic
    fun g(disposable: io.reactivex.rxjava3.disposables.Disposable, composite: CompositeDisposable): io.reactivex.rxjava3.disposables.Disposable =
        disposable.also { composite.add(io.reactivex.disposables.Disposables.fromAction(it::dispose)) }

    /** Hides the soft keyboard that [view] (or, for null, the activity's window) may have opened. */
    @JvmStatic
    fun z(activity: Activity, view: View?) {
        val input = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.hideSoftInputFromWindow((view ?: activity.window.decorView).windowToken, 0)
    }

    /** Focuses [view] and opens the soft keyboard for it. */
    @JvmStatic
    fun O(activity: Activity, view: View) {
        view.requestFocus()
        val input = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** True for an image mime type, such as image/jpeg. */
    @JvmStatic
    fun B(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

    /** True for a video mime type, such as video/mp4. */
    @JvmStatic
    fun D(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true

    /**
     * A search keyword for SQL LIKE '%' || ? || '%' ESCAPE '|': trimmed, with |, % and _ escaped by
     * |, so they match themselves.
     */
    @JvmStatic
    fun r(keyword: String): String =
        keyword.trim().replace("|", "||").replace("%", "|%").replace("_", "|_")

    /** [value] as JSON. */
    @JvmStatic
    fun U(value: Any): String = com.google.gson.Gson().toJson(value)

    /** [text] led by the drawable [iconRes], drawn [size] pixels square in line with the text. */
    @JvmStatic
    fun e(iconRes: Int, size: Int, context: Context, text: String): android.text.SpannableString {
        val icon = androidx.core.content.ContextCompat.getDrawable(context, iconRes)!!
        icon.setBounds(0, 0, size, size)
        return android.text.SpannableString("  $text").apply {
            setSpan(android.text.style.ImageSpan(icon, android.text.style.DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, 0)
        }
    }

    /** An RxJava 3 subscription kept in an RxJava 3 composite (the chat holders'). */
    @JvmStatic
    fun g(disposable: io.reactivex.rxjava3.disposables.Disposable, composite: io.reactivex.rxjava3.disposables.CompositeDisposable): io.reactivex.rxjava3.disposables.Disposable =
        disposable.also { composite.add(it) }

    /** An RxJava 2 subscription kept in an RxJava 3 composite: clearing the composite disposes it. */
    @JvmStatic
    fun g(disposable: Disposable, composite: io.reactivex.rxjava3.disposables.CompositeDisposable): Disposable =
        disposable.also { composite.add(io.reactivex.rxjava3.disposables.Disposable.fromAction(it::dispose)) }

    /** True when a post's media is a video (its play icon shows). */
    @JvmStatic
    fun E(media: app.lifestyle.MediaInfo): Boolean = media.type == app.lifestyle.MediaType.VIDEO.type

    /** [value] boxed, as the shrunk build hands an int to a generic parameter. */
    @JvmStatic
    fun n(value: Int): Int = value

    /** A read-only set of the one [element] (Kotlin's setOf). */
    @JvmStatic
    fun <T> M(element: T): Set<T> = setOf(element)

    /** The calling thread's stack trace, one frame a line (for log messages). */
    @JvmStatic
    fun Q(): String = Thread.currentThread().stackTrace.drop(3).joinToString("\n")
}
