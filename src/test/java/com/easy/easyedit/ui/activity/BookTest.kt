/*
 * Drives BookActivity through Robolectric as a user would, on a fixed book that open() builds:
 * three volumes, three chapters and two extras. The helpers measure and lay out a RecyclerView so
 * its rows exist, type into the latest dialog, pick menu entries by index, and read what the
 * activity started or stored. Each test checks both the rows shown and the ObjectBox records,
 * since the page writes edits to the store and the list must follow them. destroy() ends the
 * activity after each test.
 */
package com.easy.easyedit.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.easyedit.R
import com.easy.easyedit.StoreRule
import com.easy.easyedit.confirm
import com.easy.easyedit.extension.sticky.StickyHeadContainer
import com.easy.easyedit.model.ChapterItem
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.EBookExt
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.ERecycle
import com.easy.easyedit.model.EVolume
import com.easy.easyedit.model.VolumeItem
import com.easy.easyedit.toast
import com.easy.easyedit.ui.fragment.BookExtFragment
import com.easy.easyedit.ui.fragment.VolumeAndChapterFragment
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.waitUntil
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

/** The book page (volumes, chapters, extras), driven through BookActivity as a user would. */
@RunWith(RobolectricTestRunner::class)
class BookTest {

    @get:Rule
    val store = StoreRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so that destroy() can end the activity and bothPagesComeBackWithTheirBook can recreate
     * it.
     */
    private var controller: ActivityController<BookActivity>? = null
    private lateinit var book: EBook
    /**
     * Chapters by title, so their ids can still be found after rows move.
     */
    private val chapters = mutableMapOf<String, EChapter>()

    @After
    fun destroy() {
        // Pause, stop and destroy are called in the lifecycle order the controller expects.
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Times grow in the order given, volumes by at and each chapter by at + i, matching the order
     * the page lists them in.
     */
    private fun volume(name: String, at: Long, vararg titles: String) = EVolume(Date(at)).also { v ->
        v.name = name
        v.book.target = book
        // The volume is put before its chapters so their volume links have an id.
        app.boxFor<EVolume>().put(v)
        titles.forEachIndexed { i, title ->
            chapters[title] = EChapter(Date(at + i)).also {
                it.title = title
                // Its row shows 3字, so the spaces and the newline are not counted.
                it.content = "ab c\n"
                it.volume.target = v
                it.book.target = book
                app.boxFor<EChapter>().put(it)
            }
        }
    }

    /** A book with 卷一 (一章, 二章), 卷二 (三章), an empty 卷三 and the extras 人物 and 大纲. */
    private fun open(): BookActivity {
        book = EBook(Date(1)).also { it.name = "书"; app.boxFor<EBook>().put(it) }
        volume("卷一", 1000, "一章", "二章")
        volume("卷二", 2000, "三章")
        volume("卷三", 3000)
        for ((i, title) in listOf("人物", "大纲").withIndex()) {
            // Dates 1 and 2 list 人物 before 大纲.
            app.boxFor<EBookExt>().put(EBookExt(Date(i + 1L)).also { it.title = title; it.book.target = book })
        }
        val intent = Intent(app, BookActivity::class.java).putExtra("bookID", book.id)
        val activity = Robolectric.buildActivity(BookActivity::class.java, intent).also { controller = it }.setup().get()
        // The list loads off the main thread; waiting for the three volume rows means the tests
        // act on a filled list.
        waitUntil { rows(activity).size == 3 }
        return activity
    }

    /**
     * The first fragment of type T among the activity's pages.
     */
    private inline fun <reified T> fragment(a: BookActivity) = a.supportFragmentManager.fragments.first { it is T } as T

    private fun volumeList(a: BookActivity) = fragment<VolumeAndChapterFragment>(a).requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun extList(a: BookActivity) = fragment<BookExtFragment>(a).requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * The adapter holds volume and chapter items mixed together; a collapsed volume contributes
     * only its own row.
     */
    private fun rows(a: BookActivity) = fragment<VolumeAndChapterFragment>(a).adapter!!.data.map {
        if (it is VolumeItem) it.volume.name else (it as ChapterItem).chapter.title
    }

    /**
     * View holders exist only after layout, so the list is measured and laid out at 480 by height;
     * the default 2000 fits every row, while a small height binds only the first ones.
     */
    private fun row(rv: RecyclerView, position: Int, height: Int = 2000): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, height)
        // The !! fails the test when that position was not laid out.
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun dialog() = ShadowDialog.getLatestDialog()

    private fun type(id: Int, text: String) = dialog().findViewById<EditText>(id).setText(text)

    /** Picks an entry of the menu dialog that is showing. */
    private fun pick(entry: Int) = (dialog() as AlertDialog).listView.performItemClick(null, entry, entry.toLong())

    /**
     * Volume menu entries as the tests use them: 0 edits, 1 moves up, 2 moves down, 3 deletes. The
     * chapter and extra menus follow the same order.
     */
    private fun volumeMenu(rv: RecyclerView, position: Int, entry: Int) {
        row(rv, position).findViewById<View>(R.id.editVolume).performClick()
        pick(entry)
    }

    private fun longMenu(view: View, entry: Int) {
        view.performLongClick()
        pick(entry)
    }

    /**
     * Takes the next started activity off the queue; null when nothing was started.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /**
     * Ids of recycle entries of one type; the tests use 2 for volumes, 3 for chapters and 4 for
     * extras.
     */
    private fun recycled(type: Long) = app.boxFor<ERecycle>().all.filter { it.type == type }.map { it.itemID }

    @Test
    fun bookPageShowsBothTabsAndAddsVolumesAndExtras() {
        val a = open()
        assertEquals("书", a.supportActionBar!!.title)
        val tabs = a.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("卷与章节", "作品相关"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        shadowOf(a).clickMenuItem(R.id.addVolume)
        // Confirming without typing a name gives the empty-name toast.
        confirm()
        assertEquals("请输入卷名", toast())
        shadowOf(a).clickMenuItem(R.id.addVolume)
        type(R.id.editText, "卷四")
        confirm()
        // The new volume goes in last, linked to this book.
        assertEquals(listOf("卷一", "卷二", "卷三", "卷四"), rows(a))
        assertEquals(book.id, app.boxFor<EVolume>().all.single { it.name == "卷四" }.book.targetId)

        shadowOf(a).clickMenuItem(R.id.addExtension)
        type(R.id.extTitle, "设定")
        type(R.id.extDesc, "世界观")
        confirm()
        // The new extra follows the two seeded ones.
        assertEquals(listOf("人物", "大纲", "设定"), fragment<BookExtFragment>(a).adapter!!.data.map { it.title })
        val ext = app.boxFor<EBookExt>().all.single { it.title == "设定" }
        assertEquals("世界观", ext.description)
        assertEquals(book.id, ext.book.targetId)
    }

    @Test
    fun volumesExpandToChaptersThatAreAddedEditedMovedAndDeleted() {
        val a = open()
        val rv = volumeList(a)
        // Tapping a volume row expands it, putting its chapters right after it.
        row(rv, 0).performClick()
        assertEquals(listOf("卷一", "一章", "二章", "卷二", "卷三"), rows(a))
        // 卷一 holds two chapters.
        assertEquals("2章", text(row(rv, 0), R.id.chapterCount))
        assertEquals("3字", text(row(rv, 1), R.id.chapterContentSize))

        // the sticky header shows the volume of the first visible row
        row(rv, 3).performClick()
        val header = fragment<VolumeAndChapterFragment>(a).requireView().findViewById<StickyHeadContainer>(R.id.stickyContainer)
        // After row 3 (卷二) expands, rows are 卷一, 一章, 二章, 卷二, 三章, 卷三; with only 60px laid out, a
        // first row of 2 (二章) belongs to 卷一 and rows 3 and 4 to 卷二.
        for ((first, volume) in listOf(2 to "卷一", 3 to "卷二", 4 to "卷二")) {
            (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(first, 0)
            row(rv, first, 60)
            // Drawing the list updates the header that the asserts then read.
            rv.draw(Canvas(Bitmap.createBitmap(480, 60, Bitmap.Config.ARGB_8888)))
            assertEquals(View.VISIBLE, header.visibility)
            assertEquals(volume, text(header, R.id.volumeTitle))
        }
        rv.scrollToPosition(0)
        // Collapses 卷二 again, back to five rows.
        row(rv, 3).performClick()

        // add a chapter: a title is proposed, the chapter is stored under the volume and opens in the editor
        row(rv, 0).findViewById<View>(R.id.addChapter).performClick()
        // With two chapters already in 卷一, the proposed title is 第3章.
        assertEquals("第3章", dialog().findViewById<EditText>(R.id.chapterTitle).text.toString())
        confirm()
        val added = app.boxFor<EChapter>().all.single { it.title == "第3章" }
        assertEquals(chapters["一章"]!!.volume.targetId, added.volume.targetId)
        assertEquals(book.id, added.book.targetId)
        assertEquals(listOf("卷一", "一章", "二章", "第3章", "卷二", "卷三"), rows(a))
        // writing in the editor that it opens refreshes the new chapter's row
        val editor = Robolectric.buildActivity(EditActivity::class.java, started().also { assertEquals(added.id, it.getLongExtra("chapterID", 0)) }).setup()
        waitUntil { editor.get().supportActionBar?.title == "第3章" }
        // Appending 新字 to the empty new chapter should show 2字 on its row once the editor closes.
        editor.get().findViewById<EditText>(R.id.undoEditText).text!!.append("新字")
        editor.get().finish()
        editor.pause().stop().destroy()
        // The row refreshes asynchronously, hence the wait.
        waitUntil { text(row(rv, 3), R.id.chapterContentSize) == "2字" }

        // a chapter opens in the editor at its row
        row(rv, 1).performClick()
        val edit = started()
        assertEquals(EditActivity::class.java.name, edit.component!!.className)
        assertEquals(chapters["一章"]!!.id, edit.getLongExtra("chapterID", 0))
        // index is the chapter's row position in the list.
        assertEquals(1, edit.getIntExtra("index", -1))

        // the chapter menu renames, moves and deletes to the bin
        longMenu(row(rv, 1), 0)
        type(R.id.chapterTitle, "序章")
        confirm()
        assertEquals("序章", app.boxFor<EChapter>().get(chapters["一章"]!!.id).title)
        assertEquals("序章", text(row(rv, 1), R.id.chapterTitle))
        // Entry 2 moves 序章 below 二章, which the stored sequences confirm.
        longMenu(row(rv, 1), 2)
        assertEquals(listOf("卷一", "二章", "序章", "第3章", "卷二", "卷三"), rows(a))
        val a1 = app.boxFor<EChapter>().get(chapters["一章"]!!.id)
        assertTrue(app.boxFor<EChapter>().get(chapters["二章"]!!.id).sequence!! < a1.sequence)
        // Entry 3 deletes after confirming; the chapter is flagged recycled and gets a type 3 bin
        // entry instead of being removed.
        longMenu(row(rv, 2), 3)
        confirm()
        assertTrue(app.boxFor<EChapter>().get(a1.id).recycled!!)
        assertEquals(listOf(a1.id), recycled(3))
        assertEquals(listOf("卷一", "二章", "第3章", "卷二", "卷三"), rows(a))

        // the volume menu edits name and description, moves, and deletes an empty volume to the bin
        volumeMenu(rv, 0, 0)
        type(R.id.volumeTitle, "第一卷")
        type(R.id.volumeDesc, "开端")
        confirm()
        assertEquals("开端", app.boxFor<EVolume>().get(a1.volume.targetId).description)
        assertEquals("第一卷", text(row(rv, 0), R.id.volumeTitle))
        assertEquals("开端", text(row(rv, 0), R.id.volumeDesc))
        // Moving 第一卷 down puts it after 卷二; the reorder ends off the main thread, so the test
        // waits.
        volumeMenu(rv, 0, 2)
        waitUntil { rows(a) == listOf("卷二", "第一卷", "卷三") }
        // 卷三 is now row 2 and has no chapters, so deleting it is allowed.
        volumeMenu(rv, 2, 3)
        confirm()
        val empty = app.boxFor<EVolume>().all.single { it.name == "卷三" }
        assertTrue(empty.recycled!!)
        assertEquals(listOf(empty.id), recycled(2))
        assertEquals(listOf("卷二", "第一卷"), rows(a))
    }

    @Test
    fun extrasExpandAndAreEditedRenamedMovedAndDeleted() {
        val a = open()
        val rv = extList(a)
        // Each extra row is a group whose first child is the header that takes taps and long
        // presses.
        val header = { position: Int -> (row(rv, position) as ViewGroup).getChildAt(0) }
        header(0).performClick()
        val content = row(rv, 0).findViewById<TextView>(R.id.extContent)
        assertEquals(View.VISIBLE, content.visibility)
        // Tapping the content opens an edit dialog whose extTitle field holds the content; the
        // result shows in extContent and is stored as content.
        content.performClick()
        type(R.id.extTitle, "主角")
        confirm()
        assertEquals("主角", text(row(rv, 0), R.id.extContent))
        header(0).performClick()
        assertEquals(View.GONE, content.visibility)

        // the second rename is drawn by a recycled row view that last showed no description
        repeat(2) {
            // Entry 0 edits title and description; the second round checks that a recycled row
            // view shows the description with a non-zero height.
            longMenu(header(0), 0)
            type(R.id.extTitle, "角色")
            type(R.id.extDesc, "人物表")
            confirm()
            row(rv, 0)
            // Runs the main looper's delayed work before the next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val ext = app.boxFor<EBookExt>().all.single { it.title == "角色" }
        assertEquals("人物表", ext.description)
        // Renaming leaves the content set earlier unchanged.
        assertEquals("主角", ext.content)
        val desc = row(rv, 0).findViewById<TextView>(R.id.extDesc)
        assertEquals("人物表", desc.text.toString())
        assertNotEquals(0, desc.height)

        // Entry 2 moves 角色 below 大纲.
        longMenu(header(0), 2)
        assertEquals(listOf("大纲", "角色"), fragment<BookExtFragment>(a).adapter!!.data.map { it.title })
        assertTrue(app.boxFor<EBookExt>().all.single { it.title == "大纲" }.sequence!! < app.boxFor<EBookExt>().get(ext.id).sequence)
        // 角色 is now row 1; entry 3 moves it to the bin as type 4.
        longMenu(header(1), 3)
        confirm()
        assertTrue(app.boxFor<EBookExt>().get(ext.id).recycled!!)
        assertEquals(listOf(ext.id), recycled(4))
        assertEquals(listOf("大纲"), fragment<BookExtFragment>(a).adapter!!.data.map { it.title })
    }

    @Test
    fun movingAtEitherEndIsRefused() {
        val a = open()
        val rv = volumeList(a)
        // Stored chapter titles then volume names in sequence order, compared before and after to
        // show that no refused move changed anything.
        val order = { app.boxFor<EChapter>().all.sortedBy { it.sequence }.map { it.title } + app.boxFor<EVolume>().all.sortedBy { it.sequence }.map { it.name } }
        val before = order()
        // Moving up the first volume, or down the last, is refused with a toast.
        volumeMenu(rv, 0, 1)
        assertEquals("已经是第一项了", toast())
        volumeMenu(rv, 2, 2)
        assertEquals("已经是最后一项了", toast())
        // Once 卷一 is open, rows 1 and 2 are its first and last chapters, so moving past either end
        // is refused although 卷二 follows.
        row(rv, 0).performClick()
        longMenu(row(rv, 1), 1)
        assertEquals("已经是第一项了", toast())
        longMenu(row(rv, 2), 2)
        assertEquals("已经是最后一项了", toast())
        assertEquals(before, order())
        assertEquals(listOf("卷一", "一章", "二章", "卷二", "卷三"), rows(a))

        val ext = extList(a)
        longMenu((row(ext, 0) as ViewGroup).getChildAt(0), 1)
        assertEquals("已经是第一项了", toast())
        longMenu((row(ext, 1) as ViewGroup).getChildAt(0), 2)
        assertEquals("已经是最后一项了", toast())
        assertEquals(listOf("人物", "大纲"), fragment<BookExtFragment>(a).adapter!!.data.map { it.title })
    }

    @Test
    fun deletingAVolumeThatHasChaptersIsRefused() {
        val a = open()
        val rv = volumeList(a)
        // 卷三 is empty when first asked; a chapter added from its row then makes it refuse
        volumeMenu(rv, 2, 3)
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Adding from 卷三's row puts a chapter under it; started() drains the editor start the add
        // triggers.
        row(rv, 2).findViewById<View>(R.id.addChapter).performClick()
        confirm()
        started()
        volumeMenu(rv, 2, 3)
        val message = dialog().findViewById<TextView>(android.R.id.message)
        // The refusal is a message dialog; the volume stays unrecycled and no type 2 entry is
        // written.
        assertEquals("该卷下已有章节，不可删除", message.text.toString())
        assertFalse(app.boxFor<EVolume>().all.single { it.name == "卷三" }.recycled!!)
        assertTrue(recycled(2).isEmpty())
        assertEquals(listOf("卷一", "卷二", "卷三"), rows(a))
    }

    /** Presses [view] as a finger would, long enough for a long press, then lifts. */
    private fun press(view: View) {
        // Down, then a one-second idle to pass the long-press timeout, then up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLongPressOpensTheMenuAlone() {
        val a = open()
        val rv = volumeList(a)
        row(rv, 0).performClick()
        press(row(rv, 1))
        assertTrue(dialog().isShowing)
        // The long press must not also count as a tap, which would start the editor.
        assertNull(started())
        dialog().dismiss()

        val ext = extList(a)
        press((row(ext, 0) as ViewGroup).getChildAt(0))
        assertTrue(dialog().isShowing)
        // Nor may it expand the extra.
        assertEquals(View.GONE, row(ext, 0).findViewById<View>(R.id.extContent).visibility)
    }

    @Test
    fun theStickyHeaderIsBoundBeforeItIsPlaced() {
        val a = open()
        val rv = volumeList(a)
        val first = row(rv, 0)
        // Drawing places the sticky header; it must be bound to the first row before layout, so
        // its height and count width match that row.
        rv.draw(Canvas(Bitmap.createBitmap(480, 2000, Bitmap.Config.ARGB_8888)))
        val header = fragment<VolumeAndChapterFragment>(a).requireView().findViewById<StickyHeadContainer>(R.id.stickyContainer)
        // With nothing pushing it, the header sits at the top.
        assertEquals(0f, header.translationY)
        assertEquals(first.height, header.height)
        assertEquals(first.findViewById<View>(R.id.chapterCount).width, header.findViewById<View>(R.id.chapterCount).width)
    }

    @Test
    fun bothPagesComeBackWithTheirBook() {
        val a = open()
        // each page's view is made again while the page lives (as a pager does with far pages)
        val fm = a.supportFragmentManager
        for (f in fm.fragments.toList()) {
            // Detach and attach rebuild each page's view while the fragment stays, and the page
            // must still find its book.
            fm.beginTransaction().detach(f).commitNow()
            fm.beginTransaction().attach(f).commitNow()
        }
        waitUntil { rows(a) == listOf("卷一", "卷二", "卷三") }
        shadowOf(a).clickMenuItem(R.id.addVolume)
        type(R.id.editText, "卷四")
        confirm()
        assertEquals(listOf("卷一", "卷二", "卷三", "卷四"), rows(a))
        // the whole page made again, as on rotation
        val b = controller!!.recreate().get()
        waitUntil { rows(b).size == 4 }
        assertEquals(listOf("人物", "大纲"), fragment<BookExtFragment>(b).adapter!!.data.map { it.title })
    }

    @Test
    fun anEmptyChapterTitleIsRefused() {
        val a = open()
        row(volumeList(a), 1).findViewById<View>(R.id.addChapter).performClick()
        type(R.id.chapterTitle, "")
        confirm()
        assertEquals(app.getString(R.string.title_is_empty), toast())
        // Still only the three seeded chapters, and no editor was started.
        assertEquals(3, app.boxFor<EChapter>().count())
        assertNull(started())
    }

    @Test
    fun expandAndCollapseKeepRowsAndPositionsRight() {
        val a = open()
        val rv = volumeList(a)
        // Row 1 is 卷二 while every volume is collapsed.
        row(rv, 1).performClick()
        assertEquals(listOf("卷一", "卷二", "三章", "卷三"), rows(a))
        row(rv, 0).performClick()
        assertEquals(listOf("卷一", "一章", "二章", "卷二", "三章", "卷三"), rows(a))
        // 卷二 moved down to row 3: tapping it there collapses it
        row(rv, 3).performClick()
        assertEquals(listOf("卷一", "一章", "二章", "卷二", "卷三"), rows(a))
        // The collapsed row still shows that 卷二 has one chapter.
        assertEquals("1章", text(row(rv, 3), R.id.chapterCount))
        // a chapter added to an open volume goes in after its last chapter
        row(rv, 0).findViewById<View>(R.id.addChapter).performClick()
        confirm()
        started()
        assertEquals(listOf("卷一", "一章", "二章", "第3章", "卷二", "卷三"), rows(a))
        // a moved chapter opens in the editor at its new row
        longMenu(row(rv, 1), 2)
        row(rv, 2).performClick()
        val edit = started()
        assertEquals(chapters["一章"]!!.id, edit.getLongExtra("chapterID", 0))
        assertEquals(2, edit.getIntExtra("index", -1))
        row(rv, 0).performClick()
        // Collapsing, then reopening 卷一 reloads its chapters in stored order, showing the move was
        // saved.
        assertEquals(listOf("卷一", "卷二", "卷三"), rows(a))
        row(rv, 0).performClick()
        assertEquals(listOf("卷一", "二章", "一章", "第3章", "卷二", "卷三"), rows(a))
    }
}
