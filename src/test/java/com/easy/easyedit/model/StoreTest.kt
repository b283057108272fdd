/*
 * Stores a book, volume, chapter, book extension, recycle entry and analytics record with their
 * links, then reads each back through fresh box queries and checks fields and relations. The rule
 * gives the test its own store and closes it afterwards.
 */
package com.easy.easyedit.model

import com.easy.easyedit.StoreRule
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.boxStore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @get:Rule
    val store = StoreRule()

    @Test
    fun everyEntityStoresAndReadsBackWithItsRelations() {
        val context = RuntimeEnvironment.getApplication()
        // Each constructor's Date comes back below as the created, modified or sequence value, so
        // every asserted date traces to these arguments.
        val book = EBook(Date(1000)).apply { name = "书"; author = "作者"; cover = "c.png"; locked = true }
        // The book is put first so that it has an id for the volume's and chapter's links to point
        // at.
        context.boxFor<EBook>().put(book)
        val volume = EVolume(Date(2000)).apply { name = "卷一"; description = "简介"; this.book.target = book }
        val chapter = EChapter(Date(3000)).apply { title = "第1章"; content = "正文"; this.book.target = book }
        // the chapter is stored through its volume's list, which sets its volume link
        volume.chapters.add(chapter)
        // Putting the volume also stores the chapter added to its list, which gives chapter.id the
        // value the reads below use.
        context.boxFor<EVolume>().put(volume)
        val ext = EBookExt(Date(4000)).apply { title = "人物"; description = "主角"; content = "内容" }
        book.bookExtensions.add(ext)
        // modify() runs before the second put, so the stored modified time is checked against the
        // in-memory book rather than a fixed date.
        book.modify()
        // The second put stores the extension added to the book's list and sets its book link.
        context.boxFor<EBook>().put(book)
        context.boxFor<ERecycle>().put(ERecycle(time = Date(5000), type = 3L, data = chapter.id))
        // The addTime and addCount calls are read back below as totalTime 60000 and totalCount 12.
        context.boxFor<EAnalytics>().put(EAnalytics(created = "2020-01-02").apply { addTime(60_000); addCount(12) })

        // fresh reads from the store, as another page would make them
        val box = context.boxStore()
        val c = box.boxFor(EChapter::class.java).get(chapter.id)
        // For the chapter, sequence equals the creation date Date(3000) and recycled starts false.
        assertEquals(listOf("第1章", "正文", Date(3000), Date(3000), false), listOf(c.title, c.content, c.created, c.sequence, c.recycled))
        assertEquals("卷一", c.volume.target.name)
        assertEquals("书", c.book.target.name)

        val v = box.boxFor(EVolume::class.java).query().equal(EVolume_.bookId, book.id).build().findFirst()!!
        assertEquals(listOf("卷一", "简介", Date(2000)), listOf(v.name, v.description, v.modified))
        assertEquals(listOf(chapter.id), v.chapters.map { it.id })
        assertEquals(book.id, v.book.targetId)

        // single() fails unless exactly one unrecycled book comes back.
        val b = box.boxFor(EBook::class.java).query().equal(EBook_.recycled, false).build().find().single()
        assertEquals(listOf("书", "作者", "c.png", true, Date(1000)), listOf(b.name, b.author, b.cover, b.locked, b.sequence))
        assertEquals(book.modified, b.modified)
        assertEquals(listOf(volume.id), b.volumes.map { it.id })
        val e = b.bookExtensions.single()
        assertEquals(listOf("人物", "主角", "内容", Date(4000), book.id), listOf(e.title, e.description, e.content, e.created, e.book.targetId))

        val r = box.boxFor(ERecycle::class.java).all.single()
        // The recycle entry's time, type and data come back as created, type and itemID.
        assertEquals(listOf(Date(5000), 3L, chapter.id), listOf(r.created, r.type, r.itemID))
        val a = box.boxFor(EAnalytics::class.java).query().equal(EAnalytics_.created, "2020-01-02").build().findFirst()!!
        assertEquals(listOf(60_000L, 12L), listOf(a.totalTime, a.totalCount))
    }
}
