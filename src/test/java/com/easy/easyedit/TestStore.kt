package com.easy.easyedit

import com.easy.easyedit.application.App
import io.objectbox.BoxStore
import org.junit.Assume.assumeTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/** Skips the calling test where ObjectBox has no native library (Linux Arm): the one skip allowed. */
fun assumeStore() {
    val loaded = try {
        BoxStore.getVersionNative(); true
    } catch (e: LinkageError) {
        false
    }
    assumeTrue("ObjectBox native library not available", loaded)
}

/** For Robolectric tests that use the store: `@get:Rule val store = StoreRule()`. Each test's App
 * opens its own store in that test's files dir; this assumes the library loads and closes the store after. */
class StoreRule : ExternalResource() {
    override fun before() = assumeStore()

    override fun after() = (RuntimeEnvironment.getApplication() as App).onTerminate()
}
