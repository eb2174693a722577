package classutils

import kotlin.reflect.KClass

/**
 * The Java class of this Kotlin class. Reading it loads the class, so an editor module that is
 * missing from the app shows as a NoClassDefFoundError, which the tool lists catch.
 */
val <T : Any> KClass<T>.jvmClass: Class<T>
    get() = this.java
