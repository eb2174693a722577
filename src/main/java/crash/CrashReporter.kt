/*
 * Gives Firebase Crashlytics the name CrashReporter inside the app.
 */
package crash

typealias CrashReporter = com.google.firebase.crashlytics.FirebaseCrashlytics
