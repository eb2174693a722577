package start

import id.co.velrotro.app.data.database.VelroTroDatabase

/**
 * The app keeps its database in a static (VelroTroDatabase.INSTANCE), one per process. Robolectric gives
 * each test a new app with new files but keeps the statics: a test that used the database lets go of it,
 * so the next test's app opens its own, not the rows (such as messages waiting to be sent) left here.
 * It is left open: the screens of the test, which Robolectric does not destroy, may still read it on
 * their threads, and a read of a closed database there would be an uncaught error.
 */
fun releaseAppDatabase() {
    VelroTroDatabase.INSTANCE = null
}
