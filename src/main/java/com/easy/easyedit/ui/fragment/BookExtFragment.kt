/*
 * The fragment lists one book's extension records and appends new ones that arrive as events.
 * initView loads the book from the "bookID" argument, queries its EBookExt rows that are not
 * recycled, sorted by sequence, and gives them to the adapter. AddExtensionEvent handlers then add
 * records to that adapter on the main thread. EventBus registration in initView is paired with
 * unregistration in onDestroyView.
 */
package com.easy.easyedit.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.easyedit.R
import com.easy.easyedit.adapter.BookExtRecyclerAdapter
import com.easy.easyedit.model.AddExtensionEvent
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.EBookExt
import com.easy.easyedit.model.EBookExt_
import com.easy.easyedit.ui.activity.BookActivity
import com.easy.easyedit.util.boxFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookExtFragment : BaseFragment<BookActivity>(){


    var book: EBook? = null

    var adapter: BookExtRecyclerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_book_extension
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // The book id comes from the arguments. If no book has that id, book!!.id below throws.
        book = context!!.boxFor(EBook::class.java).get(arguments!!.getLong("bookID"))
        // onAddExt uses adapter?., so an event that arrives before the adapter is created is
        // ignored.
        EventBus.getDefault().register(this)
        val query = context!!.boxFor(EBookExt::class.java).query()
            .equal(EBookExt_.bookId, book!!.id)
            .equal(EBookExt_.recycled, false)
            .order(EBookExt_.sequence)
            .build()
        val list = query.find()
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = BookExtRecyclerAdapter(list)
        // The empty view goes into the RecyclerView's parent and shows while the list has no
        // items.
        adapter?.setEmptyView(R.layout.view_empty, recyclerView?.parent as ViewGroup)
        recyclerView?.adapter = adapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddExt(e: AddExtensionEvent) {
        // The record is appended at the end; its bookId and sequence are not checked.
        adapter?.addData(e.bookExt)
    }

    override fun onDestroyView() {
        // Unregistering before super stops events from reaching the adapter once the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
