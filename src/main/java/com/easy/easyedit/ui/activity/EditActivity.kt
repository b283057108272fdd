/*
 * Hosts the chapter editor: it loads a chapter and today's analytics record off the UI thread,
 * then builds the editor, toolbar and search bar on the UI thread in initUI. A global layout
 * listener infers whether the soft keyboard is up and invalidates the options menu, so
 * onPrepareOptionsMenu can swap undo/redo for format/count and toggle the input toolbar. Search
 * and replace share selectIndexes and currentSelectIndex, and selectSearchWords redraws highlights
 * from them by resetting the whole editor text. A handler reruns autoSave every five seconds until
 * finish or onDestroy, and saveScreen runs behind a CAMERA permission check.
 */
package com.easy.easyedit.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.easy.easyedit.R
import com.easy.easyedit.model.EAnalytics
import com.easy.easyedit.model.EAnalytics_
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activityext.analytics
import com.easy.easyedit.ui.activityext.autoSave
import com.easy.easyedit.ui.activityext.formatText
import com.easy.easyedit.ui.activityext.loadSetting
import com.easy.easyedit.ui.activityext.showSettingDialog
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.selectToEnd
import com.easy.easyedit.util.string

import kotlinx.android.synthetic.main.activity_edit.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.uiThread

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

import java.util.ArrayList
import java.util.Date

@RuntimePermissions
class EditActivity : SwipeBackActivity() {

    /**
     * Read from the "index" extra in setContentView; null when that extra is absent.
     */
    var index: Int? = null
    /**
     * Today's analytics row, loaded or newly made in onInitView; null until that background load
     * finishes.
     */
    var analytics: EAnalytics? = null
    /**
     * Reset to the current time on every onResume.
     */
    var lastSaveTime: Long = System.currentTimeMillis()
    var isSaved: Boolean = true

    /**
     * Set on the background thread in onInitView and read by initUI; while null, initUI falls back
     * to an indented blank text and a count of 0.
     */
    internal var chapter: EChapter? = null
    /**
     * Position in selectIndexes of the match drawn in red; the previous and next buttons wrap it
     * modulo the match count.
     */
    private var currentSelectIndex = 0
    private var keyboardVisible: Boolean = false
    /**
     * Last measured root-minus-scroll-view height, kept so the menu is invalidated only when the
     * layout really changes.
     */
    private var heightDifference: Int = 0
    /**
     * True while half-width punctuation is active; the language switch reads it before flipping
     * it, so initUI's first click leaves it false with full-width marks.
     */
    private var isEn: Boolean = true
    /**
     * Milliseconds, so 5 * 1000 is five seconds between auto-saves.
     */
    private val autoSaveInterval: Long = 5 * 1000

    private val autoSaveHandler = Handler()
    /**
     * Reschedules itself every 5 seconds for as long as the activity lives, but saves only when
     * the editor has text. finish() or onDestroy() stops it.
     */
    private val autoSaveRunnable = object : Runnable {
        override fun run() {
            val text = undoEditText.text
            if (!text.isNullOrEmpty()) {
                autoSave()
            }
            autoSaveHandler.postDelayed(this, autoSaveInterval)
        }
    }

    /**
     * Start offsets of every match of the search word in the editor text, in ascending order;
     * matches may overlap, since scanning resumes one character after each start.
     */
    private val selectIndexes: MutableList<Int> = ArrayList()

    /**
     * Every handler gets each activity result, in the order added; nothing here removes one.
     */
    var activityResultHandler: MutableList<(requestCode: Int, resultCode: Int, data: Intent?) -> Unit> = ArrayList()


    /**
     * Opens the search and replace bar with both fields empty and asks the window to keep the soft
     * keyboard showing.
     */
    fun showSearchAndSwap() {
        bottom_search_swap.visibility = View.VISIBLE
        et_search_words.text?.clear()
        et_swap_target.text?.clear()
        et_search_words.requestFocus()
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Runs before isEn flips: true sets the full-width marks, false the ASCII ones, so the buttons
     * match the mode being switched to.
     */
    private fun changePunctuation() {
        doubleQuotes.text = if (isEn) "“”" else "\"\""
        colon.text = if (isEn) "：" else ":"
        exclamation.text = if (isEn) "！" else "!"
        questionMark.text = if (isEn) "？" else "?"
        comma.text = if (isEn) "，" else ","
        fullPoint.text = if (isEn) "。" else "."
    }


    @SuppressLint("SetTextI18n")
    private fun initUI() {
        // A missing chapter gives two full-width spaces, an indent for the first paragraph.
        val content = chapter?.content ?: "　　"
        val spannableString = SpannableString(content)

        this.undoEditText.setText(spannableString)
        this.undoEditText.selectToEnd()
        this.undoEditText.clear()
        autoSave()

        supportActionBar?.subtitle = "${chapter?.content?.replace("　", "", true)?.replace(" ", "")?.replace("\n", "")?.length ?: 0}字"
        supportActionBar?.title = chapter?.title

        this.undoEditText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The keyboard counts as visible once the scroll view is more than 300dp shorter than the root view
                val heightDiff = rootView.rootView.height - scrollView.height

                // Only a changed height re-evaluates keyboardVisible and calls
                // invalidateOptionsMenu, which leads to onPrepareOptionsMenu; the listener itself
                // fires on every layout pass.
                if (heightDifference != heightDiff) {
                    heightDifference = heightDiff
                    keyboardVisible = heightDiff > dip(300)
                    invalidateOptionsMenu()
                }
                // The bottom menu hides while typing and comes back only when Settings allows it.
                if (keyboardVisible) {
                    bottom_menu.visibility = View.GONE
                } else {
                    if (Settings.isBottomStateShowAble) {
                        bottom_menu.visibility = View.VISIBLE
                    }
                }
            }
        })
        this.undoEditText.setOnEditorActionListener(EditorActionListener())
        this.undoEditText.addTextChangedListener(TextWatcherListener(this))
        // The label spans mark one side of "中/英" with style0 and the other with style1: while isEn
        // is true, offsets 0..2 get style0 and 2..3 style1, and the reverse otherwise.
        this.lan_switch.setOnClickListener {
            val label = SpannableString("中/英")
            if (isEn) {
                label.setSpan(TextAppearanceSpan(this, R.style.style0), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                label.setSpan(TextAppearanceSpan(this, R.style.style1), 2, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                label.setSpan(TextAppearanceSpan(this, R.style.style1), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                label.setSpan(TextAppearanceSpan(this, R.style.style0), 1, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            changePunctuation()

            lan_switch.setText(label, TextView.BufferType.SPANNABLE)
            isEn = !isEn
        }
        // A synthetic click at start-up switches to full-width punctuation and sets isEn to false.
        this.lan_switch.callOnClick()

        loadSetting()

        // First auto-save tick comes five seconds after the UI is built; the runnable then reposts
        // itself.
        autoSaveHandler.postDelayed(autoSaveRunnable, autoSaveInterval)

        // Closing the search clears the matches and calls selectSearchWords with no word, which
        // resets the text without highlights.
        this.btn_close_search.setOnClickListener {
            bottom_search_swap.visibility = View.GONE
            undoEditText.text?.clearSpans()
            selectIndexes.clear()
            currentSelectIndex = 0
            selectSearchWords()
        }
        this.btn_search.setOnClickListener {
            val search = et_search_words.text.toString()
            if (search.isEmpty()) {
                return@setOnClickListener
            }
            selectIndexes.clear()
            undoEditText.text?.clearSpans()
            val content = undoEditText.text.toString()
            // Scans from one past each start, so searching "aa" in "aaa" records 0 and 1.
            var start = content.indexOf(search)
            if (start == -1) {
                // clearSpans also dropped the editor's own watchers; setting the text puts them back.
                selectSearchWords()
                return@setOnClickListener
            }
            currentSelectIndex = 0
            while (start != -1) {
                selectIndexes.add(start)
                start = content.indexOf(search, start + 1)
            }
            selectSearchWords(search)
        }

        this.btn_previous.setOnClickListener {
            if (selectIndexes.isEmpty()) {
                return@setOnClickListener
            }
            val search = et_search_words.text.toString()
            if (search.isEmpty()) {
                return@setOnClickListener
            }
            undoEditText.requestFocus()
            // Steps back with wrap-around: with 3 matches, index 0 becomes (0+3-1)%3 = 2.
            currentSelectIndex = (currentSelectIndex + selectIndexes.size - 1) % selectIndexes.size
            selectSearchWords(search)
            undoEditText.setSelection(selectIndexes[currentSelectIndex])
        }

        this.btn_next.setOnClickListener {
            if (selectIndexes.isEmpty()) {
                return@setOnClickListener
            }
            val search = et_search_words.text.toString()
            if (search.isEmpty()) {
                return@setOnClickListener
            }
            undoEditText.requestFocus()
            // Steps forward with wrap-around: with 3 matches, index 2 becomes (2+3+1)%3 = 0.
            currentSelectIndex = (currentSelectIndex + selectIndexes.size + 1) % selectIndexes.size
            selectSearchWords(search)
            undoEditText.setSelection(selectIndexes[currentSelectIndex])
        }

        this.btn_swap_current.setOnClickListener {
            val search = et_search_words.text.toString()
            if (search.isEmpty()) {
                return@setOnClickListener
            }
            val swapWords = et_swap_target.text.toString()
            if (selectIndexes.isEmpty()) {
                Toast.makeText(this, "请先通过搜索选中替换内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Replaces only the current match; the old offsets are then stale, so they are cleared
            // and selectSearchWords rescans the edited text for the search word.
            undoEditText.text?.replace(selectIndexes[currentSelectIndex], selectIndexes[currentSelectIndex] + search.length, swapWords)
            selectIndexes.clear()
            this.selectSearchWords(search)
        }

        this.btn_swap_all.setOnClickListener {
            val search = et_search_words.text.toString()
            if (search.isEmpty()) {
                return@setOnClickListener
            }

            val swapWords = et_swap_target.text.toString()
            // Replaces every occurrence in a plain copy of the text, then highlights where the
            // replacement text now appears; an empty replacement leaves no highlights.
            this.undoEditText.setText(undoEditText.text.toString().replace(search, swapWords))
            selectIndexes.clear()
            this.selectSearchWords(et_swap_target.text.toString())
        }

        // Any edit to the search word drops old matches and highlights, so previous and next never
        // walk offsets found for a different word.
        et_search_words.textChangedListener {
            afterTextChanged {
                undoEditText.text?.clearSpans()
                selectIndexes.clear()
                currentSelectIndex = 0
                selectSearchWords()
            }
        }

    }


    /**
     * Redraws match highlights by rebuilding the editor text from its plain content, and fills
     * selectIndexes first when it is empty and a word is given. Every existing span in the editor
     * is lost; the current match gets a red background with white text, the rest yellow, and the
     * cursor moves to the current match. Called with no word, it just strips highlights.
     */
    private fun selectSearchWords(search: String = "") {
        val content = undoEditText.text
        if (selectIndexes.isEmpty() && search.isNotEmpty()) {
            var start = content?.indexOf(search)
            // A null text leaves the loop unrun; a word that isn't found leaves selectIndexes
            // empty and currentSelectIndex unchanged.
            if (start == null || start != -1) {
                currentSelectIndex = 0

                while (start != null && start != -1) {
                    selectIndexes.add(start)
                    start = content?.indexOf(search, start + 1)
                }
            }
        }
        val spannable: Spannable = SpannableString(content.toString())

        selectIndexes.forEachIndexed { index, start ->
            val span = if (index != currentSelectIndex) {
                BackgroundColorSpan(ContextCompat.getColor(this, R.color.yellow))
            } else {
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), start, start + search.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                BackgroundColorSpan(ContextCompat.getColor(this, R.color.red))
            }
            spannable.setSpan(span, start, start + search.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        undoEditText.setText(spannable)
        if (selectIndexes.isNotEmpty()) {
            undoEditText.setSelection(selectIndexes[currentSelectIndex])
        }
    }


    override fun finish() {
        autoSaveHandler.removeCallbacks(autoSaveRunnable)
        super.finish()
    }

    override fun onDestroy() {
        // Destroyed without finish(), as when the system recreates it.
        autoSaveHandler.removeCallbacks(autoSaveRunnable)
        super.onDestroy()
    }

    /**
     * Click handler for punctuation buttons: inserts the tapped label at the cursor; for a
     * two-character pair such as “” the cursor lands after both, so it steps back one to sit
     * between them. Any exception, such as a view that is not a TextView, is only printed.
     */
    fun insertPunctuation(v: View) {
        try {
            val startSelection = this.undoEditText.selectionStart
            this.undoEditText.text?.insert(startSelection, (v as TextView).text)
            if ((v as TextView).text.length > 1) {
                this.undoEditText.setSelection(this.undoEditText.selectionStart - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fans each result out to every registered handler after the base class has seen it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultHandler.forEach { handler ->
            handler(requestCode, resultCode, data)
        }
    }

    /**
     * Back goes straight to finish, which also stops the auto-save loop.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Shown when CAMERA is refused; the dialog can't be dismissed by a touch outside it.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onCameraDenied() {
        val dialog = alert(Appcompat, CameraDeniedListener(this)).build().apply {
            this.setCanceledOnTouchOutside(false)
        }
        dialog.show()
    }

    /**
     * Shown when CAMERA is refused for good; like the denial dialog, a touch outside does not
     * dismiss it.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun onCameraNeverAskAgain() {
        val dialog = alert(Appcompat, CameraNeverAskAgainListener(this)).build()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Loads the chapter by the "chapterID" extra and today's analytics record on a background
     * thread, then runs initUI on the UI thread, so the UI is built only once the data is there. A
     * day with no record gets a new EAnalytics stamped with today's yyyy-MM-dd string, not stored
     * here.
     */
    override fun onInitView() {
        super.onInitView()
        setSupportActionBar(toolBarEdit)
        // On KitKat and later the toolbar is padded down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolBarEdit.setPadding(0, getStatusBarHeight(), 0, 0)
        }
        supportActionBar?.title = ""
        toolBarEdit.setNavigationOnClickListener { finish() }
        doAsync {
            chapter = boxFor(EChapter::class.java).get(intent.getLongExtra("chapterID", 0))
            val today = Date().string("yyyy-MM-dd")
            analytics = boxFor(EAnalytics::class.java).query().equal(EAnalytics_.created, today).build().findFirst()
                ?: EAnalytics(created = today)
            uiThread { initUI() }
        }
    }

    /**
     * Undo and redo act on the editor; format, count and settings go to the activityext helpers.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.item_undo -> undoEditText.undo()
            R.id.item_redo -> undoEditText.redo()
            R.id.item_format -> formatText()
            R.id.item_count -> analytics()
            R.id.item_setting -> showSettingDialog()
        }
        return super.onOptionsItemSelected(item!!)
    }

    /**
     * Saves whenever the activity leaves the foreground.
     */
    override fun onPause() {
        autoSave()
        super.onPause()
    }

    /**
     * Reached after invalidateOptionsMenu from the layout listener: undo, redo and the input
     * toolbar show only with the keyboard up (the toolbar also needs its setting), format and
     * count only with it down.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        this.bottom_sheet.visibility = if (keyboardVisible && Settings.isInputToolBarShowAble) View.VISIBLE else View.GONE
        menu.findItem(R.id.item_undo).isVisible = keyboardVisible
        menu.findItem(R.id.item_redo).isVisible = keyboardVisible
        menu.findItem(R.id.item_format).isVisible = !keyboardVisible
        menu.findItem(R.id.item_count).isVisible = !keyboardVisible
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Hands the result to PermissionsDispatcher's two-argument handler, which calls saveScreen on
     * grant or one of the denial callbacks above.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        lastSaveTime = System.currentTimeMillis()
        super.onResume()
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun saveScreen() {
        val parent = undoEditText.parent.parent as View
        parent.isFocusableInTouchMode = true
        parent.requestFocus()
        val content = undoEditText.text.toString().replace("　", "")
        runOnUiThread(if (content.trim().isEmpty()) Runnable { Toast.makeText(this, "内容太少，写点东西再导出吧", Toast.LENGTH_SHORT).show() } else SaverScreenRunnable(this))
    }

    /**
     * Inflates the layout and reads "index" as a nullable Int.
     */
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_edit)
        index = intent.getSerializableExtra("index") as Int?
    }
}
