/*
 * Shows the books whose recycled flag is false in a list or grid, with a draggable left menu that
 * links to the other screens. onInitView registers with EventBus first and then builds the views;
 * setAdapter pairs a layout manager with a fresh adapter and fills it through onLoadBook. Bus
 * events then reload, append or redraw single items. The handlers use the lateinit adapter, so
 * setAdapter must run before any of them.
 */
package com.easy.easyedit.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easy.easyedit.R
import com.easy.easyedit.adapter.BookGridRecyclerAdapter
import com.easy.easyedit.adapter.BookRecyclerAdapter
import com.easy.easyedit.model.AddBookEvent
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.EBook_
import com.easy.easyedit.model.LoadBookEvent
import com.easy.easyedit.model.RefreshBookItem
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.widget.DragLayout
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.i

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MainActivity : BaseActivity(true) {

    /**
     * Replaced as a whole each time the layout is switched, so nothing should keep a reference to
     * an older adapter.
     */
    private lateinit var adapter: BaseQuickAdapter<EBook, BaseViewHolder>

    override fun onInitView() {
        super.onInitView()
        EventBus.getDefault().register(this)
        initToolBar()
        initDragLayout()
        initRecyclerView()
        initLeftMenu()
    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_main)
    }

    private fun initDragLayout() {
        dl.setDragListener(object : DragLayout.DragListener {
            override fun onOpen() {
            }

            override fun onClose() {
            }

            override fun onDrag(percent: Float) {
                // Fades the navigation icon as the drawer opens: percent 0 gives alpha 255, 0.5
                // gives 127 (127.5 truncated) and 1 gives 0.
                toolBar.navigationIcon?.alpha = (255 - 255 * percent).toInt()
            }
        })
        fabAddBook.setOnClickListener {
            startActivity<NewBookActivity>()
        }
    }

    private fun initToolBar() {
        // Both the menu and the toolbar are pushed down by statusBarHeight so that their content
        // starts below it.
        rlLeft.setPadding(0, statusBarHeight, 0, 0)
        toolBar.setPadding(0, statusBarHeight, 0, 0)
        setSupportActionBar(toolBar)
        supportActionBar?.title = null
        toolBar.setNavigationOnClickListener {
            dl.open()
        }
    }

    /**
     * Starts from an empty list on every call and fills it by calling onLoadBook directly, so this
     * first load runs on the caller's thread rather than the bus's background thread.
     */
    private fun setAdapter(isGrid: Boolean) {
        adapter = when (isGrid) {
            true -> {
                worksRecyclerView.layoutManager = GridLayoutManager(this, Settings.gridItemCount);
                BookGridRecyclerAdapter(arrayListOf())
            }
            false -> {
                worksRecyclerView.layoutManager = LinearLayoutManager(this);
                BookRecyclerAdapter(arrayListOf())
            }
        }
        // The empty view is inflated with the recycler's parent as the container.
        adapter.setEmptyView(R.layout.view_empty, worksRecyclerView.parent as ViewGroup)
        worksRecyclerView.adapter = adapter
        onLoadBook(LoadBookEvent())
    }

    private fun initRecyclerView() {
        setAdapter(Settings.isGrid)

    }

    private fun initLeftMenu() {
        ll_setting.setOnClickListener {
            startActivity<SettingActivity>()
        }
        ll_recycle.setOnClickListener {
            startActivity<RecycleActivity>()
        }
        ll_analytics.setOnClickListener {
            startActivity<AnalyticsActivity>()
        }
    }

    /**
     * When delivered by the bus, this runs off the main thread. It queries the books with recycled
     * equal to false, ordered by sequence, and posts setNewData to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLoadBook(e: LoadBookEvent) {
        i(e)
        val list = boxFor(EBook::class.java).query().let {
            it.order(EBook_.sequence)
            it.equal(EBook_.recycled, false)
            it.build().find()
        }
        runOnUiThread {
            adapter.setNewData(list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBook(e: AddBookEvent) {
        // Appends at the end of the list whatever the book's sequence is; the order only follows
        // sequence again after the next reload.
        adapter.addData(e.book)
        worksRecyclerView.adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBookItem(e: RefreshBookItem) {
        // Yields -1 when no loaded book has that id, and that value is passed on unchanged.
        val index = adapter.data.indexOfFirst {
            e.bookId == it.id
        }
        adapter.notifyItemChanged(index)
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val item = menu?.findItem(R.id.item_add)
        // Uses the same title that onOptionsItemSelected sets for the same Settings.isGrid value,
        // so the label agrees after the activity is recreated.
        item?.title = when (Settings.isGrid) {
            true -> {
                "列表"
            }
            false -> {
                "九宫"
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onInitView, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_add -> {
                // Flips Settings.isGrid and rebuilds the adapter, which reloads every book from
                // the box.
                when (Settings.isGrid) {
                    true -> {
                        item.title = "九宫"
                        Settings.isGrid = false
                    }
                    false -> {
                        item.title = "列表"
                        Settings.isGrid = true
                    }
                }
                setAdapter(Settings.isGrid)
            }
        }
        // The super call is also made for the handled item, and its result is what gets returned.
        return super.onOptionsItemSelected(item)
    }

}
