package com.easy.easyedit

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.easy.easyedit.application.App
import io.objectbox.BoxStore
import org.junit.Assert.fail
import org.junit.Assume.assumeTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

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

/** Runs the main looper until [condition] holds, giving background trips (doAsync) time to end. */
fun waitUntil(condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met")
}

/** Taps the positive button of the latest dialog; the dialog hands the tap on through the main looper. */
fun confirm() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun toast(): String = ShadowToast.getTextOfLatestToast()
