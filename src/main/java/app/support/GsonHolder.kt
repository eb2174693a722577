package app.support

import com.google.gson.Gson

/** One shared Gson for the JSON kept in preferences; callers reach it as gson(), getGson() or get(). */
object GsonHolder {
    private val instance: Gson by lazy { Gson() }

    @JvmStatic
    fun gson(): Gson = instance

    @JvmStatic
    fun getGson(): Gson = instance

    @JvmStatic
    fun get(): Gson = instance
}
