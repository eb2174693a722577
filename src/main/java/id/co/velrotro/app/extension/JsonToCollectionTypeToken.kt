/*
 * Gson type token for parsing JSON into an untyped Any value.
 */
package id.co.velrotro.app.extension

import com.google.gson.reflect.TypeToken

class JsonToCollectionTypeToken : TypeToken<Any>()
