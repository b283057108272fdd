/*
 * Robolectric tests that drive the editor screen through its views, menu and settings sheet, and
 * check both what the screen shows and what ends up in the store. Each test calls open, which
 * saves a fresh book and chapter and then calls reopen to launch the editor on that chapter. Work
 * posted by clicks runs only when the main looper is idled, so the helpers idle it after menu
 * clicks and dialog actions. autoSaveNow advances that looper's clock, which stands in for waiting
 * out the save timer. The chapter field links open, reopen and the assertions that read the
 * chapter back by id.
 */
package com.easy.easyedit.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.easy.easyedit.R
import com.easy.easyedit.StoreRule
import com.easy.easyedit.model.EAnalytics
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.RefreshBookItem
import com.easy.easyedit.model.RefreshChapter
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.widget.BottomFragmentDialog
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.string
import com.easy.easyedit.waitUntil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xw.repo.BubbleSeekBar
import kotlinx.android.synthetic.main.activity_edit.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class EditActivityTest {
    @get:Rule
    val store = StoreRule()

    /**
     * A getter rather than a stored value, so each use asks RuntimeEnvironment for the application
     * at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by open; reopen and the store assertions read chapter.id, so calling them before
     * open throws.
     */
    private lateinit var chapter: EChapter

    /**
     * Both entities are put before launching because the editor is started with the chapter's id,
     * which is read only after the put.
     */
    private fun open(content: String): ActivityController<EditActivity> {
        val book = EBook(Date()).apply { name = "书" }
        app.boxFor<EBook>().put(book)
        chapter = EChapter(Date()).apply { title = "第1章"; this.content = content; this.book.target = book }
        app.boxFor<EChapter>().put(chapter)
        return reopen()
    }

    private fun reopen(): ActivityController<EditActivity> {
        val intent = Intent(app, EditActivity::class.java).putExtra("chapterID", chapter.id).putExtra("index", 0)
        // setup() takes the activity through create, start and resume, so the views exist when
        // this returns.
        val controller = Robolectric.buildActivity(EditActivity::class.java, intent).setup()
        // The action bar title is the chapter's title, so seeing "第1章" marks the chapter as loaded
        // into the editor.
        waitUntil { controller.get().supportActionBar?.title == "第1章" }
        return controller
    }

    private fun EditActivity.menu(id: Int) {
        shadowOf(this).clickMenuItem(id)
        // Menu handlers may post work, and without this idle the assertions that follow would see
        // the text as it was before the click.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the 5 s autosave clock run out, then waits for the save to be stored. */
    private fun EditActivity.autoSaveNow() {
        // Runs every main-looper task due within the next 5 s, and the save is among them. isSaved
        // is then polled because the write may complete after the looper work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil { isSaved }
    }

    /**
     * single() fails unless exactly one record carries today's date in yyyy-MM-dd form, so each
     * call also checks that a day's saves share one record.
     */
    private fun today() = app.boxFor<EAnalytics>().all.single { it.created == Date().string("yyyy-MM-dd") }

    private fun EditActivity.settings(): View {
        menu(R.id.item_setting)
        // The sheet is found by its fragment tag "settingDialog", and the idle lets its view be
        // created before requireView is called.
        val dialog = supportFragmentManager.findFragmentByTag("settingDialog") as BottomFragmentDialog
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    /**
     * Only children of ll_bg tagged "bg" count as tiles. In these tests that gives 2 before any
     * custom picture is added, 3 after one and 4 after two.
     */
    private fun View.bgTiles() = findViewById<LinearLayout>(R.id.ll_bg).let { ll -> (0 until ll.childCount).map { ll.getChildAt(it) }.filter { it.tag == "bg" } }

    /**
     * Collects the refresh events the editor posts. Access to got is synchronized because the list
     * is read from waitUntil while events may be added from elsewhere.
     */
    class Events {
        val got = mutableListOf<Any>()
        @Subscribe fun on(e: RefreshChapter) = synchronized(got) { got.add(e) }
        @Subscribe fun on(e: RefreshBookItem) = synchronized(got) { got.add(e) }
    }

    @Test
    fun editorShowsTypesUndoesAndAutoSaves() {
        val events = Events().also { EventBus.getDefault().register(it) }
        val a = open("　　开头").get()
        assertEquals("　　开头", a.undoEditText.text.toString())
        assertEquals("2字", a.supportActionBar?.subtitle)

        a.undoEditText.text!!.append("写了")
        assertEquals(false, a.isSaved)
        assertEquals("4字", a.supportActionBar?.subtitle)
        // Enter starts an indented paragraph
        a.undoEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        a.undoEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals("　　开头写了\n　　", a.undoEditText.text.toString())
        a.menu(R.id.item_undo)
        assertEquals("　　开头写了", a.undoEditText.text.toString())
        a.menu(R.id.item_redo)
        assertEquals("　　开头写了\n　　", a.undoEditText.text.toString())

        // punctuation at the cursor: a pair leaves the cursor inside; 中/英 switches the marks
        a.comma.performClick()
        // The double quotes button inserts both marks and leaves the cursor between them, so
        // inserting at selectionStart puts "话" inside the quotes.
        a.doubleQuotes.performClick()
        a.undoEditText.text!!.insert(a.undoEditText.selectionStart, "话")
        assertEquals("　　开头写了\n　　，“话”", a.undoEditText.text.toString())
        a.lan_switch.performClick()
        assertEquals(listOf(",", "\"\""), listOf(a.comma.text.toString(), a.doubleQuotes.text.toString()))

        a.autoSaveNow()
        assertEquals("　　开头写了\n　　，“话”", app.boxFor<EChapter>().get(chapter.id).content)
        assertEquals(13L - 4, today().totalCount)
        assertEquals(a.getColor(R.color.GREEN), (a.status.background as android.graphics.drawable.ColorDrawable).color)
        // Two events are expected after the save, one of each subscribed type, and the
        // RefreshChapter carries the saved chapter's id.
        waitUntil { synchronized(events.got) { events.got.size == 2 } }
        assertEquals(chapter.id, (events.got.filterIsInstance<RefreshChapter>().single()).chapterID)
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun anEditorDestroyedWithoutFinishingStopsItsAutoSave() {
        val controller = open("　　正文")
        controller.pause().stop().destroy()
        // A minute of clock time goes by after destroy, and a zero next-task time means nothing is
        // still scheduled on the main looper, so the save timer was not rearmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun autoSaveCountsOnlyGrowth() {
        val a = open("　　一二三四五").get()
        // Text shrinks from 7 to 4 characters. A drop adds nothing, so the count stays 0, and
        // appending 2 characters afterwards raises it to exactly 2.
        a.undoEditText.setText("　　一二")
        a.autoSaveNow()
        assertEquals(0L, today().totalCount)
        a.undoEditText.text!!.append("六七")
        a.autoSaveNow()
        assertEquals(2L, today().totalCount)
        // Both saves on the same day update the one record instead of adding a second.
        assertEquals(1, app.boxFor<EAnalytics>().count())
    }

    @Test
    fun searchWrapsBothWaysAndReplaces() {
        val a = open("甲乙甲乙甲").get()
        a.showSearchAndSwap()
        a.et_search_words.setText("甲")
        a.et_swap_target.setText("丙")
        // replace is refused until a search has selected the matches
        a.btn_swap_current.performClick()
        assertEquals("请先通过搜索选中替换内容", ShadowToast.getTextOfLatestToast())
        assertEquals("甲乙甲乙甲", a.undoEditText.text.toString())

        a.btn_search.performClick()
        // The matches are at 0, 2 and 4. Search selects the first one, previous wraps from 0 to
        // the last at 4, next wraps back to 0, and the second next moves to 2, which is the one
        // replaced.
        assertEquals(0, a.undoEditText.selectionStart)
        a.btn_previous.performClick()
        assertEquals(4, a.undoEditText.selectionStart)
        a.btn_next.performClick()
        assertEquals(0, a.undoEditText.selectionStart)
        a.btn_next.performClick()
        a.btn_swap_current.performClick()
        assertEquals("甲乙丙乙甲", a.undoEditText.text.toString())
        // new search words drop the old matches: replace is refused again
        a.et_search_words.setText("乙")
        a.btn_swap_current.performClick()
        assertEquals("甲乙丙乙甲", a.undoEditText.text.toString())
        // Replace-all changes every "乙" even though no search was run for the new words.
        a.btn_swap_all.performClick()
        assertEquals("甲丙丙丙甲", a.undoEditText.text.toString())
        a.btn_close_search.performClick()
        assertEquals(View.GONE, a.bottom_search_swap.visibility)
    }

    @Test
    fun formatIndentsEveryParagraph() {
        val a = open("第一段\n 第二段\n　　第三段").get()
        a.menu(R.id.item_format)
        // Each line ends up starting with two full-width spaces: a missing indent is added, a
        // single ASCII space is replaced, and an existing indent is left as it is.
        assertEquals("　　第一段\n　　第二段\n　　第三段", a.undoEditText.text.toString())
    }

    @Test
    fun settingsDialogDrivesTheEditor() {
        val a = open("　　正文").get()
        var page = a.settings()
        page.findViewById<View>(R.id.btn_copy).performClick()
        assertEquals("　　正文", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)

        page.findViewById<SwitchCompat>(R.id.sw_bottom_state).performClick()
        assertEquals(View.GONE, a.bottom_menu.visibility)
        assertEquals(false, Settings.isBottomStateShowAble)

        page.findViewById<View>(R.id.btn_search_swap).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, a.bottom_search_swap.visibility)
        // Choosing search and replace from the sheet also dismisses the sheet, so its fragment is
        // gone after the idle.
        assertTrue(a.supportFragmentManager.findFragmentByTag("settingDialog") == null)

        // export a long image: the camera permission is asked first; refused for good, the
        // alert offers the system settings
        page = a.settings()
        page.findViewById<View>(R.id.btn_export_long_pic).performClick()
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // No rationale flag is set in this test, so the denial is treated as refused for good and
        // the alert shows the camera_never_ask text.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(a.getString(R.string.camera_never_ask), (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(a.getString(R.string.export_long_pic_ok), ShadowToast.getTextOfLatestToast())
        // too little text is refused
        a.undoEditText.setText("　　\n　　")
        // Called directly, without the sheet. Text made only of indents and a newline counts as
        // too little to export.
        a.saveScreenWithPermissionCheck()
        assertEquals("内容太少，写点东西再导出吧", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun chosenBackgroundIsKeptAndReloaded() {
        val controller = open("　　正文")
        // Tile index 1 maps to et_bg_3. The editor is then destroyed and reopened on the same
        // chapter, to show that the choice is kept in Settings and not only in the view.
        controller.get().settings().bgTiles()[1].performClick()
        assertEquals(R.drawable.et_bg_3, Settings.editSelectBackgroundRes)
        controller.pause().stop().destroy()

        val b = reopen().get()
        assertEquals(R.drawable.et_bg_3, shadowOf(b.rootView.background).createdFromResId)
    }

    /** Adds a custom background as a user would: the "+" tile, then a picture picked; returns the settings page. */
    private fun EditActivity.addBackground(page: View, n: Int): View {
        page.findViewById<View>(R.id.iv_customer).performClick()
        val picked = Uri.parse("content://pictures/$n")
        // A 4×4 PNG is registered as the content behind the picked URI, so the editor can read a
        // real image when the picker result is delivered.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStream(picked, png.toByteArray().inputStream())
        // The result is delivered to the intent the "+" tile started for a result, as if a picture
        // had been chosen. The sheet is then looked up by tag again instead of reusing the page it
        // was given.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        shadowOf(Looper.getMainLooper()).idle()
        return (supportFragmentManager.findFragmentByTag("settingDialog") as BottomFragmentDialog).requireView()
    }

    @Test
    fun everyBackgroundTileCanBeReached() {
        val a = open("　　正文").get()
        val page = a.addBackground(a.addBackground(a.settings(), 1), 2)
        // the sheet dragged up to its full height
        ((a.supportFragmentManager.findFragmentByTag("settingDialog") as BottomFragmentDialog).dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tiles = page.bgTiles()
        assertEquals(4, tiles.size)
        for (tile in tiles) {
            val seen = Rect()
            assertTrue(tile.getGlobalVisibleRect(seen))
            // A tile is fully reachable only when its visible rectangle is as tall as the tile
            // itself, and this must hold for all 4 tiles.
            assertEquals(tile.height, seen.height())
        }
    }

    @Test
    fun searchingForAbsentTextKeepsTheEditorWorking() {
        val a = open("　　正文").get()
        a.showSearchAndSwap()
        a.et_search_words.setText("无")
        a.btn_search.performClick()
        a.undoEditText.text!!.append("新")
        // After a search that found nothing, typing still updates the count ("正文新" is 3 characters
        // with the indent excluded) and autosave still stores the text.
        assertEquals("3字", a.supportActionBar?.subtitle)
        a.autoSaveNow()
        assertEquals("　　正文新", app.boxFor<EChapter>().get(chapter.id).content)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun everyNewTextSizeApplies() {
        val a = open("　　正文").get()
        val bar = a.settings().findViewById<BubbleSeekBar>(R.id.seekBar)
        bar.progress = 12
        bar.progress = 24
        assertEquals(24f, Settings.editTextSize)
        // Under xhdpi one sp is 2 px, so 24 sp becomes 48 px. Setting 12 and then 24 checks that a
        // second change is also applied.
        assertEquals(48f, a.undoEditText.textSize)
    }

    @Test
    fun deletedCustomBackgroundLeavesTheSetting() {
        val a = open("　　正文").get()
        val fresh = a.addBackground(a.settings(), 1)
        // With one custom picture, the list string equals that picture's file path, which is also
        // the selected background.
        val path = Settings.customBgList
        assertTrue(File(path).exists())
        assertEquals(path, Settings.editSelectBackgroundPic)

        val tiles = fresh.bgTiles()
        assertEquals(3, tiles.size)
        // The custom picture is the third tile. A long press asks for confirmation, and the
        // positive button removes it, which empties the list and leaves 2 tiles.
        tiles[2].performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", Settings.customBgList)
        assertEquals(2, fresh.bgTiles().size)
    }
}
