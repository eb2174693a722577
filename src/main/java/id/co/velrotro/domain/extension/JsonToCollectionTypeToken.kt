/*
 * Subclasses Gson's TypeToken so that the captured type argument is Any.
 */
package id.co.velrotro.domain.extension

import com.google.gson.reflect.TypeToken

class JsonToCollectionTypeToken : TypeToken<Any>()
