/*
 * Robolectric tests that drive the entry, works list and new-book pages through their views, menus
 * and dialogs, then check both the screen and the stored books. Each test seeds books straight
 * into the store with book() and opens pages through open(), which records every controller so
 * destroy() can tear them down afterwards. Robolectric does not launch started activities, so a
 * test takes the intent with nextStarted() and opens the target page itself with it. Dialogs are
 * reached as the latest one shown, and list rows are fetched after row() forces a measure and
 * layout.
 */
package com.easy.easyedit.ui.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easy.easyedit.R
import com.easy.easyedit.StoreRule
import com.easy.easyedit.adapter.BookGridRecyclerAdapter
import com.easy.easyedit.adapter.BookRecyclerAdapter
import com.easy.easyedit.confirm
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.ERecycle
import com.easy.easyedit.model.EVolume
import com.easy.easyedit.model.LoadBookEvent
import com.easy.easyedit.model.Settings
import com.easy.easyedit.toast
import com.easy.easyedit.ui.widget.DragLayout
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.waitUntil
import com.jungly.gridpasswordview.GridPasswordView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.util.Date

/** Start, works list, new and edited books and book rows, driven through the pages as a user would. */
@RunWith(RobolectricTestRunner::class)
class WorksTest {

    /**
     * The get: target puts the annotation on the getter, because JUnit needs a rule to be a public
     * field or method and a Kotlin property's backing field is private.
     */
    @get:Rule
    val store = StoreRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller made by open() goes here, so destroy() can pause, stop and destroy each one
     * after the test, including pages that finished themselves.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun destroy() = started.forEach { it.pause().stop().destroy() }

    /**
     * A null intent lets Robolectric build a default one for the class; setup() runs create,
     * start, postCreate, resume and visible, so the page is fully shown on return.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()

    private fun main(intent: Intent? = null) = open(MainActivity::class.java, intent)

    /**
     * The date comes from epoch milliseconds at; the tests rely on the list ordering by it,
     * earliest first, so 前 at 1 is listed before 后 at 2.
     */
    private fun book(name: String, at: Long, locked: Boolean = false) = EBook(Date(at)).also {
        it.name = name
        it.author = "作者"
        it.locked = locked
        app.boxFor<EBook>().put(it)
    }

    private fun list(main: Activity) = main.findViewById<RecyclerView>(R.id.worksRecyclerView)

    /**
     * The adapter is cast to a generic type whose argument cannot be checked at run time; names()
     * works for both the list and the grid adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private fun names(main: Activity) = (list(main).adapter as BaseQuickAdapter<EBook, *>).data.map { it.name }

    private fun row(main: Activity, position: Int): View {
        val rv = list(main)
        // Without a measure and layout the RecyclerView has made no view holders, so
        // findViewHolderForAdapterPosition gives null and the !! throws; rows that do not fit in
        // 480 by 2000 pixels are also null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 2000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Long-presses a row and picks an entry of its menu. */
    private fun rowMenu(main: Activity, position: Int, entry: Int) {
        // In these tests entry 0 opens the rename page, 1 and 2 move the row up and down, and 3
        // deletes it.
        row(main, position).performLongClick()
        val listView = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // A null view is enough, since the dialog's item listener only needs the index.
        listView.performItemClick(null, entry, entry.toLong())
    }

    /**
     * The navigation button is the toolbar's only ImageButton child here; first() throws if there
     * is none.
     */
    private fun navigate(activity: Activity) = activity.findViewById<Toolbar>(R.id.toolBar).let { bar ->
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()
    }

    /**
     * Searches depth first and returns the first TextView whose text equals text, or null when
     * nothing matches.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * With six digits the password view reports a finished input, which is what makes the dialog
     * check the password.
     */
    private fun typePassword(pwd: String) =
        ShadowDialog.getLatestDialog().findViewById<GridPasswordView>(R.id.password).setText(pwd)

    /**
     * Each call takes the intent out of the queue, so a second call gives the next one or null.
     */
    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun startAsksPermissionThenOpensWorksList() {
        book("书一", 1)
        val entry = open(EntryActivity::class.java)
        val request = shadowOf(entry).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(entry).action)
        // Only the permission request was started so far; the works list comes after the user's
        // answer.
        assertNull(nextStarted(entry))
        // the user allows it
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // IntArray(n) is all zeros, which equals PackageManager.PERMISSION_GRANTED for every
        // requested permission.
        entry.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        val intent = nextStarted(entry)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(entry.isFinishing)
        assertEquals(listOf("书一"), names(main(intent)))
    }

    @Test
    fun startWithAppLockRefusesWrongPasswordAndPassesRightOne() {
        Settings.pwdEnable = true
        Settings.pwd = "123456"
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val entry = open(EntryActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        val password = dialog.findViewById<GridPasswordView>(R.id.password)
        // Six wrong digits count as a finished input: the title changes, the field is emptied and
        // the dialog stays.
        password.setText("111111")
        assertEquals(app.getString(R.string.pwd_incorrect_pls_input_again), (password.parent as View).findViewById<TextView>(R.id.title).text)
        assertEquals("", password.text.toString())
        assertNull(nextStarted(entry))
        assertTrue(dialog.isShowing)
        typePassword("123456")
        assertEquals(MainActivity::class.java.name, nextStarted(entry).component!!.className)
        assertFalse(dialog.isShowing)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun worksListSwitchesLayoutAndDrawerLeadsToPages() {
        book("后", 2)
        book("前", 1)
        // The flag is set after the first put, so the copy is stored again to mark it as recycled;
        // it must not appear in the list.
        book("删", 0).also { it.recycled = true; app.boxFor<EBook>().put(it) }
        val main = main()
        assertEquals(listOf("前", "后"), names(main))
        assertTrue(list(main).adapter is BookRecyclerAdapter)
        // the menu switches to the grid, and a new works list keeps it
        shadowOf(main).clickMenuItem(R.id.item_add)
        assertTrue(list(main).adapter is BookGridRecyclerAdapter)
        assertEquals(listOf("前", "后"), names(main))
        // A fresh works list opens as a grid, so the choice outlives the activity that made it.
        assertTrue(list(main()).adapter is BookGridRecyclerAdapter)
        shadowOf(main).clickMenuItem(R.id.item_add)
        assertTrue(list(main()).adapter is BookRecyclerAdapter)

        // the drawer opens from the toolbar, fades its icon and leads to the other pages
        val drawer = main.findViewById<DragLayout>(R.id.dl)
        navigate(main)
        assertEquals(DragLayout.Status.OPEN, drawer.getStatus())
        // The navigation icon's alpha is 0 once the drawer is fully open.
        assertEquals(0, main.findViewById<Toolbar>(R.id.toolBar).navigationIcon!!.alpha)
        for ((id, page) in listOf(R.id.ll_setting to SettingActivity::class.java, R.id.ll_recycle to RecycleActivity::class.java, R.id.ll_analytics to AnalyticsActivity::class.java)) {
            // Each click starts one page and nextStarted removes it, so every pass checks only its
            // own page.
            main.findViewById<View>(id).performClick()
            assertEquals(page.name, nextStarted(main).component!!.className)
        }
        // back closes the drawer, then twice back leaves
        main.onBackPressed()
        assertEquals(DragLayout.Status.CLOSE, drawer.getStatus())
        // With the drawer closed, the first back only shows the toast and the page stays; the next
        // back finishes it.
        main.onBackPressed()
        assertEquals(app.getString(R.string.toast_msg_back_click), toast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun newBookFromTheButtonAppearsInTheList() {
        val main = main()
        // With no books the list holds a single row, the empty view, which shows the empty text.
        assertEquals(1, list(main).adapter!!.itemCount)
        assertTrue(findText(row(main, 0), app.getString(R.string.empty)) != null)
        main.findViewById<View>(R.id.fabAddBook).performClick()
        val page = open(NewBookActivity::class.java, nextStarted(main))
        page.findViewById<EditText>(R.id.etBookName).setText("长夜")
        page.findViewById<EditText>(R.id.etAuthor).setText("某人")
        shadowOf(page).clickMenuItem(R.id.item_save)
        assertTrue(page.isFinishing)
        // The open works list already shows the new book, with no reload by the test.
        assertEquals(listOf("长夜"), names(main))
        assertEquals(listOf("长夜" to "某人"), app.boxFor<EBook>().all.map { it.name to it.author })
    }

    @Test
    fun newBookRequiresNameAndAuthorAndAsksBeforeLosingText() {
        val page = open(NewBookActivity::class.java)
        val name = page.findViewById<EditText>(R.id.etBookName)
        val author = page.findViewById<EditText>(R.id.etAuthor)
        author.setText("某人")
        shadowOf(page).clickMenuItem(R.id.item_save)
        assertEquals(app.getString(R.string.book_name_can_not_be_empty), toast())
        name.setText("长夜")
        // A blank author counts as empty, just as the missing name did.
        author.setText(" ")
        shadowOf(page).clickMenuItem(R.id.item_save)
        assertEquals(app.getString(R.string.author_can_not_be_empty), toast())
        // Neither refused save stored a book.
        assertEquals(0, app.boxFor<EBook>().count())
        // leaving with typed text asks first
        navigate(page)
        // With typed text the toolbar button does not leave; the page finishes only after
        // confirm().
        assertFalse(page.isFinishing)
        confirm()
        assertTrue(page.isFinishing)
    }

    @Test
    fun renameFromRowMenuUpdatesTheList() {
        val book = book("旧名", 1)
        val main = main()
        rowMenu(main, 0, 0)
        val intent = nextStarted(main)
        // Rename starts the same page as a new book, with the book's id under "bookID", and the
        // page is filled from that book.
        assertEquals(book.id, intent.getSerializableExtra("bookID"))
        val page = open(NewBookActivity::class.java, intent)
        val name = page.findViewById<EditText>(R.id.etBookName)
        assertEquals("旧名", name.text.toString())
        name.setText("新名")
        shadowOf(page).clickMenuItem(R.id.item_save)
        assertTrue(page.isFinishing)
        assertEquals("新名", app.boxFor<EBook>().get(book.id).name)
        // The test polls instead of asserting at once, so the list may update after the save
        // returns.
        waitUntil { names(main) == listOf("新名") }
    }

    @Test
    fun bookRowShowsCountsAndExportsText() {
        val book = book("书", 1)
        val volume = EVolume(Date(1)).also { it.name = "卷一"; it.book.target = book }
        // Counts skip spaces, the full-width space and line breaks: 一二三四 gives 4, 最新章 gives 3, 7
        // in all.
        for ((at, text) in listOf(1L to "一二 三\n四", 2L to "最新　章")) {
            volume.chapters.add(EChapter(Date(at)).also { it.content = text; it.book.target = book })
        }
        app.boxFor<EVolume>().put(volume)
        val main = main()
        val row = row(main, 0)
        waitUntil { row.findViewById<TextView>(R.id.tvLast).text == "字数：7" }
        // The row shows the text of the chapter with the latest date, here the one at 2.
        assertEquals("最新　章", row.findViewById<TextView>(R.id.content).text)

        // export through the row's sheet
        row.findViewById<View>(R.id.bookMore).performClick()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "导出TXT")!!.performClick()
        assertTrue(toast().startsWith("已导出至"))
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Easy写作").listFiles()!!.single()
        assertTrue(file.name.startsWith("《书》"))
        // Line breaks in chapter text are written as CRLF in the exported file.
        assertTrue(file.readText().contains("一二 三\r\n四"))

        // the grid shows the count on its badge
        Settings.isGrid = true
        val grid = main()
        val cell = row(grid, 0)
        waitUntil { cell.findViewById<TextView>(R.id.count).text == "7 字" }
    }

    @Test
    fun aRowRefilledWithAnotherBookShowsThatBooksCount() {
        val big = book("长", 2)
        val volume = EVolume(Date(1)).also { it.book.target = big }
        // 1000 chapters of 10000 characters, 10000000 in all, so counting 长 lasts long enough for
        // the second reload to happen while it runs.
        repeat(1000) { volume.chapters.add(EChapter(Date(it.toLong())).also { c -> c.content = "字".repeat(10000); c.book.target = big }) }
        app.boxFor<EVolume>().put(volume)
        for ((grid, count) in listOf(false to R.id.tvLast, true to R.id.count)) {
            Settings.isGrid = grid
            val main = main()
            // the list reloads, as when a book comes back from the bin, and 长 is counted anew; while
            // it is, 回 comes back, sorts first and takes over 长's row
            main.onLoadBook(LoadBookEvent())
            // Forces 长's row to be bound so its count starts before 回 is added.
            row(main, 0)
            val back = book("回", 1)
            main.onLoadBook(LoadBookEvent())
            val first = row(main, 0)
            // 长 now sorts second, so its full count must show in row 1.
            waitUntil { row(main, 1).findViewById<TextView>(count).text.contains("10000000") }
            Thread.sleep(200)
            // The sleep and idle let any late count result reach the main thread, so the assertion
            // sees whether it landed on the reused row 0.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(if (grid) "0 字" else "字数：0", first.findViewById<TextView>(count).text.toString())
            // Recycling 回 leaves only 长 for the next pass, which checks the other layout.
            app.boxFor<EBook>().put(back.also { it.recycled = true })
        }
    }

    @Test
    fun rowMovesAreStoredAndRefusedAtEitherEnd() {
        book("甲", 1)
        book("乙", 2)
        book("丙", 3)
        val main = main()
        rowMenu(main, 1, 1)
        // Moving 乙 up swaps it with 甲; then moving 甲 down swaps it with 丙.
        assertEquals(listOf("乙", "甲", "丙"), names(main))
        rowMenu(main, 1, 2)
        assertEquals(listOf("乙", "丙", "甲"), names(main))
        // A fresh works list shows the same order, so moves are stored, not only shown.
        assertEquals(listOf("乙", "丙", "甲"), names(main()))
        rowMenu(main, 0, 1)
        assertEquals("已经是第一项了", toast())
        rowMenu(main, 2, 2)
        assertEquals("已经是最后一项了", toast())
        // The refused moves at either end leave the stored order unchanged.
        assertEquals(listOf("乙", "丙", "甲"), names(main()))
    }

    @Test
    fun deleteMovesBookToRecycleBinUnlessLocked() {
        book("锁", 1, locked = true)
        val book = book("删", 2)
        val main = main()
        // Row 0 is the locked book, which sorts first by its date 1.
        rowMenu(main, 0, 3)
        assertEquals("操作失败,请先解锁!", toast())
        rowMenu(main, 1, 3)
        confirm()
        assertEquals(listOf("锁"), names(main))
        assertEquals(true, app.boxFor<EBook>().get(book.id).recycled)
        val recycle = app.boxFor<ERecycle>().all.single()
        // Deleting stores one recycle record of type 1 that points to the book's id.
        assertEquals(1L to book.id, recycle.type to recycle.itemID)
        assertEquals(listOf("锁"), names(main()))
    }

    @Test
    fun lockAndUnlockWithAppLockPassword() {
        val book = book("书", 1)
        val main = main()
        val lock = row(main, 0).findViewById<View>(R.id.bookLock)
        // Before the app lock is enabled, a click locks the book at once with no password.
        lock.performClick()
        assertTrue(app.boxFor<EBook>().get(book.id).locked)
        Settings.pwdEnable = true
        Settings.pwd = "123456"
        // With the app lock on, unlocking asks for the password; a wrong one is refused with a
        // toast and the book stays locked.
        lock.performClick()
        typePassword("000000")
        assertEquals(app.getString(R.string.pwd_incorrect_pls_input_again), toast())
        assertTrue(app.boxFor<EBook>().get(book.id).locked)
        lock.performClick()
        typePassword("123456")
        assertFalse(app.boxFor<EBook>().get(book.id).locked)
    }
}
