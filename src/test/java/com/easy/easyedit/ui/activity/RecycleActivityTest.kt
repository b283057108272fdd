/*
 * Tests for the recycle bin screen, opened the way a user reaches it from the works list's drawer.
 * Fixtures are put into the store, and when binned they also get an ERecycle record whose type
 * code (1 book, 2 volume, 3 chapter, 4 extra) says which box the id belongs to. Each test taps a
 * row to restore it or long-presses to delete it, answers the dialog through act, and then checks
 * the boxes, the bin's rows and, in one case, the works list. The MainActivity controller is kept
 * in main so that closeMain can destroy it after each test.
 */
package com.easy.easyedit.ui.activity

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.easyedit.R
import com.easy.easyedit.StoreRule
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.EBookExt
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.ERecycle
import com.easy.easyedit.model.EVolume
import com.easy.easyedit.util.boxFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RecycleActivityTest {
    @get:Rule
    val store = StoreRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Null when a test never opened the bin, so closeMain's safe call skips the destroy.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun closeMain() {
        main?.destroy()
    }

    /**
     * The recycled flag is set by the caller on the entity itself. This helper only adds the bin
     * record, taking the id back from the box after the put.
     */
    private inline fun <reified T : Any> save(e: T, type: Long, bin: Boolean): T {
        app.boxFor<T>().put(e)
        if (bin) app.boxFor<ERecycle>().put(ERecycle(Date(), type, app.boxFor<T>().getId(e)))
        return e
    }

    private fun book(name: String, bin: Boolean = false) = save(EBook(Date()).apply { this.name = name; recycled = bin }, 1, bin)
    private fun volume(name: String, book: EBook, bin: Boolean = false) =
        save(EVolume(Date()).apply { this.name = name; this.book.target = book; recycled = bin }, 2, bin)
    /**
     * The chapter is linked both to its volume and to that volume's book.
     */
    private fun chapter(title: String, volume: EVolume, bin: Boolean = false) =
        save(EChapter(Date()).apply { this.title = title; this.volume.target = volume; book.target = volume.book.target; recycled = bin }, 3, bin)
    private fun ext(title: String, book: EBook, bin: Boolean = false) =
        save(EBookExt(Date()).apply { this.title = title; this.book.target = book; recycled = bin }, 4, bin)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The works list's drawer item opens the bin. */
    private fun openBin(): RecycleActivity {
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        m.findViewById<View>(R.id.ll_recycle).performClick()
        // The bin is launched from the intent the drawer click started, so this also checks that
        // the drawer item points at RecycleActivity.
        return Robolectric.buildActivity(RecycleActivity::class.java, shadowOf(m).nextStartedActivity).setup().get()
    }

    private fun RecycleActivity.rows(): List<View> {
        // Idles first so that list updates posted by the last action are laid out. Only rows
        // attached to the RecyclerView are returned.
        idle()
        return findViewById<RecyclerView>(R.id.recyclerView).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    }

    private fun RecycleActivity.row(name: String) = rows().first { it.findViewById<TextView>(R.id.tvName).text == name }

    /** Taps (or long-presses) the row and answers the dialog; returns the dialog's question. */
    private fun RecycleActivity.act(name: String, longPress: Boolean = false, button: Int = DialogInterface.BUTTON_POSITIVE): String {
        row(name).let { if (longPress) it.performLongClick() else it.performClick() }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val question = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Defaults to the positive button. The idle afterwards lets the bin refresh its list
        // before the next lookup.
        dialog.getButton(button).performClick()
        idle()
        return question
    }

    private fun <T : Any> ids(cls: Class<T>) = app.boxFor(cls).all.map { app.boxFor(cls).getId(it) }

    @Test
    fun tapRestoresABookToTheWorksListAndLongPressDeletesOneForGood() {
        val kept = book("旧作", true)
        val gone = book("废稿", true)
        val bin = openBin()
        assertEquals("作品", bin.row("旧作").findViewById<TextView>(R.id.tvType).text)

        // Pressing the negative button leaves the book in the bin.
        bin.act("旧作", button = DialogInterface.BUTTON_NEGATIVE)
        assertEquals(true, app.boxFor<EBook>().get(kept.id).recycled)
        bin.act("旧作")
        assertEquals(false, app.boxFor<EBook>().get(kept.id).recycled)
        bin.act("废稿", longPress = true)

        assertEquals(listOf(kept.id), ids(EBook::class.java))
        assertEquals(0L, app.boxFor<ERecycle>().count())
        assertEquals(0, bin.rows().size)
        // the works list reloads in the background and shows the restored book
        val works = main!!.get().findViewById<RecyclerView>(R.id.worksRecyclerView).adapter as BaseQuickAdapter<*, *>
        // Polls up to 100 times, about 2 s, while the works list is empty, idling each time so
        // that the background reload can deliver its data.
        repeat(100) { if (works.data.isEmpty()) { Thread.sleep(20); idle() } }
        assertEquals(listOf("旧作"), works.data.map { (it as EBook).name })
    }

    @Test
    fun restoringVolumeExtraAndChapterClearsTheirRecordsAndBringsBackTheChaptersParents() {
        // Only "书" stays out of the bin. "书二", "卷二" and "第1章" are all binned, so restoring the
        // chapter must also restore and unbin its volume and book.
        val b = book("书")
        val v1 = volume("卷一", b, true)
        val e = ext("人物", b, true)
        val b2 = book("书二", true)
        val v2 = volume("卷二", b2, true)
        val c = chapter("第1章", v2, true)
        val bin = openBin()
        assertEquals(listOf("卷", "作品相关", "章节"), listOf("卷一", "人物", "第1章").map {
            bin.row(it).findViewById<TextView>(R.id.tvType).text
        })

        bin.act("卷一")
        bin.act("人物")
        assertEquals("确定要还原\"第1章\"吗?", bin.act("第1章"))

        assertEquals(listOf(false, false), listOf(app.boxFor<EVolume>().get(v1.id).recycled, app.boxFor<EBookExt>().get(e.id).recycled))
        assertEquals(listOf(false, false, false), listOf(
            app.boxFor<EChapter>().get(c.id).recycled, app.boxFor<EVolume>().get(v2.id).recycled, app.boxFor<EBook>().get(b2.id).recycled))
        // No bin records and no rows remain after three restores, so the parents' own records were
        // cleared along with the chapter's.
        assertEquals(0L, app.boxFor<ERecycle>().count())
        assertEquals(0, bin.rows().size)
    }

    @Test
    fun deletingForGoodRemovesEachKindWithWhatItHolds() {
        // 甲 is binned together with its chapter, but its volume and extra are not. 乙 stays, with a
        // binned volume holding an unbinned chapter, a kept volume holding a binned chapter, and a
        // binned extra.
        val a = book("甲", true)
        chapter("甲章", volume("甲卷", a), true)
        ext("甲注", a)
        val b = book("乙")
        chapter("乙章", volume("乙卷", b, true))
        val kept = volume("乙卷二", b)
        chapter("乙章二", kept, true)
        ext("乙注", b, true)
        val bin = openBin()

        // each question names the item itself, a chapter too
        listOf("乙章二", "乙注", "乙卷", "甲").forEach { assertEquals("确定要删除\"$it\"吗?", bin.act(it, longPress = true)) }

        // Deleting the volume took its chapter, and deleting the book took its volume, chapter and
        // extra, including the binned chapter's record. Only 乙 and 乙卷二 remain.
        assertEquals(listOf(b.id), ids(EBook::class.java))
        assertEquals(listOf(kept.id), ids(EVolume::class.java))
        assertEquals(emptyList<Long>(), ids(EChapter::class.java) + ids(EBookExt::class.java))
        assertEquals(0L, app.boxFor<ERecycle>().count())
        assertEquals(0, bin.rows().size)
    }
}
