/*
 * Shows one book on two tabbed pages, volumes with chapters and the book's extras, and gives each
 * page the book ID from the launching intent. The options menu adds a volume through an inline
 * name dialog, or an extra through ExtensionDialogBuilder, whose layout saveExtension reads. Each
 * new entity is stored through boxFor with this book as its target, and then posted on the default
 * EventBus as AddVolumeEvent or AddExtensionEvent.
 */
package com.easy.easyedit.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.easy.easyedit.R
import com.easy.easyedit.model.AddExtensionEvent
import com.easy.easyedit.model.AddVolumeEvent
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.EBookExt
import com.easy.easyedit.model.EVolume
import com.easy.easyedit.ui.fragment.BookExtFragment
import com.easy.easyedit.ui.fragment.VolumeAndChapterFragment
import com.easy.easyedit.util.boxFor
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.dialog_edit_book.view.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.customView
import java.util.Date

/**
 * Describe: 作品页面，卷与章节、作品相关两页
 */
class BookActivity : SwipeBackActivity() {

    /**
     * Loaded once in onInitView; saveVolume and saveExtension copy whatever it holds into the new
     * entity's book target, null included.
     */
    var book: EBook? = null

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_book)
    }

    override fun onInitView() {
        // With no "bookID" extra the ID is 0, and that is what gets looked up and passed to both
        // pages.
        val bookID = intent.getLongExtra("bookID", 0)
        book = boxFor(EBook::class.java).get(bookID)

        val toolBar = findViewById<Toolbar>(R.id.toolBar)
        setSupportActionBar(toolBar)
        supportActionBar?.title = book?.name
        toolBar.setNavigationOnClickListener {
            finish()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 防止与状态栏重叠
            toolBar.setPadding(0, getStatusBarHeight(), 0, 0)
        }

        // Both pages read the book from their arguments.
        val fragments = listOf<Fragment>(VolumeAndChapterFragment(), BookExtFragment())
        fragments.forEach { it.arguments = Bundle().apply { putLong("bookID", bookID) } }
        val titles = arrayOf(R.string.volume_and_chapter, R.string.book_extension)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // The two fragments are built once above and returned by position, so getItem never
        // creates new ones; only the visible page is resumed.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size

            override fun getItem(position: Int) = fragments[position]

            // titles is indexed by the same position as fragments, so the two must stay the same
            // length and order.
            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
        }
        // The tabs take their labels from getPageTitle.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_book, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.addVolume -> {
                // The inflated view and its EditText are kept in vars outside customView so the
                // confirm lambda can read the typed name.
                val dialog = alert(Appcompat) {
                    var contentView: View? = null
                    var nameEdit: EditText? = null
                    customView {
                        contentView = View.inflate(this@BookActivity, R.layout.dialog_edit_book, null)
                        nameEdit = contentView!!.editText
                        // Focus is requested in a post so it runs after the dialog's view is
                        // attached.
                        nameEdit!!.post {
                            nameEdit!!.requestFocus()
                        }
                        addView(contentView, null)
                    }
                    titleResource = R.string.new_volume
                    positiveButton(R.string.confirm) {
                        // Empty names are rejected.
                        if (contentView == null || nameEdit!!.text.length < 1) {
                            Toast.makeText(this@BookActivity, "请输入卷名", Toast.LENGTH_SHORT).show()
                        } else {
                            saveVolume(nameEdit!!.text.toString())
                        }
                    }
                    negativeButton(R.string.cancel) {
                        it.dismiss()
                    }
                }.build()
                // Tapping outside the dialog does not close it, so a typed name is not lost.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            // The extra's title and description are read later by saveExtension from the layout
            // this builder shows.
            R.id.addExtension -> alert(Appcompat, ExtensionDialogBuilder(this)).show()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun saveVolume(name: String) {
        val volume = EVolume(Date())
        volume.name = name
        volume.book.target = book
        // The volume is stored before the event is posted, so a subscriber that reads the box
        // finds it.
        boxFor(EVolume::class.java).put(volume)
        EventBus.getDefault().post(AddVolumeEvent(volume))
    }

    /**
     * Stores the extra typed in the layout of ExtensionDialogBuilder under this book.
     */
    fun saveExtension(view: View?) {
        // A missing view or field reads as an empty title and is rejected the same way as a blank
        // one.
        val title = view?.findViewById<EditText>(R.id.extTitle)?.text?.toString().orEmpty()
        if (title.isEmpty()) {
            Toast.makeText(this, R.string.title_is_empty, Toast.LENGTH_SHORT).show()
            return
        }
        val bookExt = EBookExt(Date())
        bookExt.title = title
        // Unlike the title, the description may end up null or empty.
        bookExt.description = view?.findViewById<EditText>(R.id.extDesc)?.text?.toString()
        bookExt.book.target = book
        boxFor(EBookExt::class.java).put(bookExt)
        EventBus.getDefault().post(AddExtensionEvent(bookExt))
    }
}
