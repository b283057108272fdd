/*
 * Shows one book's non-recycled volumes, each with its chapters, in a list with sticky volume
 * headers, loaded from ObjectBox. initView loads the book, registers with EventBus and builds an
 * empty adapter, then posts RefreshVolumeAndChapter, which this same fragment receives on a
 * background thread to query the data and hand it to the adapter on the UI thread. AddVolumeEvent
 * appends one volume, and RefreshChapter reloads a single chapter and redraws its row.
 * Registration in initView is undone in onDestroyView.
 */
package com.easy.easyedit.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.easy.easyedit.R
import com.easy.easyedit.adapter.VolumeRecyclerAdapter
import com.easy.easyedit.extension.sticky.StickyHeadContainer
import com.easy.easyedit.extension.sticky.StickyItemDecoration
import com.easy.easyedit.model.AddVolumeEvent
import com.easy.easyedit.model.ChapterItem
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.EChapter_
import com.easy.easyedit.model.EVolume
import com.easy.easyedit.model.EVolume_
import com.easy.easyedit.model.RefreshChapter
import com.easy.easyedit.model.RefreshVolumeAndChapter
import com.easy.easyedit.model.VolumeItem
import com.easy.easyedit.ui.activity.BookActivity
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.stackString
import com.easy.easyedit.util.writeError
import io.objectbox.kotlin.query
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VolumeAndChapterFragment : BaseFragment<BookActivity>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_volume_and_chapter
    }

    var adapter: VolumeRecyclerAdapter? = null

    var book: EBook? = null

    override fun initView(v: View?, savedInstanceState: Bundle?) {
        // The fragment needs a "bookID" argument; without arguments this throws, and an unknown id
        // gives null, which fails at the post below.
        this.book = context!!.boxFor(EBook::class.java).get(this.arguments!!.getLong("bookID"))

        // Registration must happen before the post at the end, or this fragment would miss its own
        // refresh event.
        EventBus.getDefault().register(this)
        v?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(this@VolumeAndChapterFragment.context)
        }
        // The list starts empty and is filled later by onRefreshRecyclerView.
        this.adapter = VolumeRecyclerAdapter(emptyList())
        this.adapter?.setEmptyView(R.layout.view_empty, v?.findViewById<RecyclerView>(R.id.recyclerView)?.parent as ViewGroup)
        val stickyContainer = v?.findViewById<StickyHeadContainer>(R.id.stickyContainer)
        // When a header is shown, the container asks the adapter to bind the data for that adapter
        // position.
        stickyContainer?.let { container->
            container.setDataCallback { position -> this.adapter?.stickDataCallback(container, position) }
        }
        // the sticky header decoration requires the container to be present
        v?.findViewById<RecyclerView>(R.id.recyclerView)?.addItemDecoration(StickyItemDecoration(stickyContainer!!, VolumeRecyclerAdapter.TYPE_VOLUME))
        v?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = this.adapter
        // This throws NullPointerException when no book was found for the id.
        EventBus.getDefault().post(RefreshVolumeAndChapter(this.book?.id ?: throw NullPointerException()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddVolume(e: AddVolumeEvent) {
        this.adapter?.addNewData(e.volume)
    }

    override fun onDestroyView() {
        // Unregistering here stops events from reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRefreshRecyclerView(e: RefreshVolumeAndChapter) {
        // This runs off the main thread and issues one chapter query per volume, so 3 volumes cost
        // 4 queries.
        val volumes = context!!.boxFor(EVolume::class.java).query {
            equal(EVolume_.bookId,e.bookId)
            equal(EVolume_.recycled,false)
            order(EVolume_.sequence)
        }.find().map {
            val item = VolumeItem(it)
            val chapters = context!!.boxFor(EChapter::class.java).query {
                equal(EChapter_.volumeId,it.id)
                equal(EChapter_.recycled,false)
                order(EChapter_.sequence)
            }.find()
            item.subItems = chapters.map { c->ChapterItem(c) }
            item
        }
        // The adapter may only be changed on the UI thread; requireActivity throws if the fragment
        // has been detached by then.
        requireActivity().runOnUiThread {
            this.adapter?.setNewData(volumes.toMutableList<MultiItemEntity>())
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun refreshChapter(e: RefreshChapter) {
        try {
            // The chapter is found by id among the volumes' chapters, so a new chapter of a collapsed
            // volume (index -1, no row) is refreshed too; the index is the row to redraw.
            val item = this.adapter!!.volumeItems.flatMap { it.subItems }.first { (it as ChapterItem).chapter.id == e.chapterID } as ChapterItem
            // Only the item's chapter field is replaced with a fresh copy from the store, so the
            // item keeps its place in the list.
            item.chapter = context!!.boxFor(EChapter::class.java).get(e.chapterID)
            requireActivity().runOnUiThread {
                this.adapter?.notifyItemChanged(e.index)
            }
        } catch (e: Exception) {
            // If no chapter matches, first throws NoSuchElementException; that error and any other
            // is printed and written out, not rethrown.
            e.printStackTrace()
            writeError(this.context!!, e.stackString())
        }
    }
}
