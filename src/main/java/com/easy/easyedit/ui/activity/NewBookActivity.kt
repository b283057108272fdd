/*
 * Lets the user create a book, or edit one whose id arrives as the "bookID" extra, stores it in
 * the box store and posts an EventBus event about the change. onInitView loads an existing book
 * into the two fields and marks it saved. Picking a menu item checks name and author, writes the
 * book, posts LoadBookEvent for an edit or AddBookEvent for a new book, then closes. finish() asks
 * before closing when either field has text and nothing has been saved.
 */
package com.easy.easyedit.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import com.easy.easyedit.R
import com.easy.easyedit.model.AddBookEvent
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.Event
import com.easy.easyedit.model.LoadBookEvent
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.boxStore
import com.easy.easyedit.util.selectToEnd

import kotlinx.android.synthetic.main.activity_new_book.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat

import java.util.Date

/**
 * Describe: 新建、编辑小说页面
 */
class NewBookActivity : SwipeBackActivity() {

    var book: EBook? = null

    /**
     * True once a book has been loaded or stored; finish() reads it to decide whether to show the
     * discard prompt.
     */
    private var saved: Boolean = false

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_new_book)
    }

    override fun finish() {

        // 用户有内容尚未保存提示
        if (etBookName.text.isNotEmpty() || etAuthor.text.isNotEmpty()) {

            if (!saved) {

                alert(Appcompat, R.string.exit_will_lose_unsaved_data, R.string.tips) {

                    positiveButton(getString(R.string.exit_anyway)) {
                        // Calls the base finish() directly; calling this class's finish() here
                        // would only show the same prompt again.
                        super@NewBookActivity.finish()
                    }

                    negativeButton(getString(R.string.cancel)) {
                        it.dismiss()
                    }
                }.show()

                return
            }
        }
        super.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_new_work, menu)
        return true
    }

    override fun onInitView() {

        // 编辑已有作品-初始化作品信息
        (intent.getSerializableExtra("bookID") as Long?)?.let {
            book = this.boxFor(EBook::class.java).get(it)
            // When no EBook has that id, book stays null and the fields stay empty, so saving
            // later creates a new book instead.
            if (book === null) {
                return@let
            }
            etBookName.setText(book!!.name)
            etBookName.selectToEnd() // 将光标移动到末尾
            etAuthor.setText(book!!.author)
            saved = true
        }

        setSupportActionBar(toolBar)
        toolBar.setNavigationOnClickListener {
            finish()
        }

        supportActionBar?.setTitle(R.string.new_book)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 防止与状态栏重叠
            toolBar.setPadding(0, getStatusBarHeight(), 0, 0)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val name = etBookName.text.toString().trim()
        val author = etAuthor.text.toString().trim()
        // The item id is not checked, so any menu item runs this validation and save.
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.book_name_can_not_be_empty, Toast.LENGTH_SHORT).show()
        }else if (author.isEmpty()) {
            Toast.makeText(this, R.string.author_can_not_be_empty, Toast.LENGTH_SHORT).show()
        } else {
            val e: Event
            if (book !== null) {
                // 编辑作品
                book!!.name = name
                book!!.author = author
                book!!.modify()
                boxStore().boxFor(EBook::class.java).put(book!!)
                e = LoadBookEvent()
            } else {
                //新建作品
                book = EBook(Date())
                book!!.name = name
                book!!.author = author
                book!!.locked = false
                // put returns the id given to the new entity; storing it on book means
                // AddBookEvent carries a book that already has its id.
                book!!.id = this.boxFor(EBook::class.java).put(book!!)
                e = AddBookEvent(book!!)
            }
            EventBus.getDefault().post(e)
            // Set before finish() so the overridden finish() closes at once without the prompt.
            saved = true
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

}
