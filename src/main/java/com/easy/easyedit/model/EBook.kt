/*
 * Stores a book together with its volumes and book extensions as ObjectBox relations. sequence and
 * modified start equal to created, recycled marks a book moved to the recycle bin and modify
 * stamps modified with the current time.
 */
package com.easy.easyedit.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import java.util.Date

@Entity
class EBook(var created: Date? = null) : Sequenced {
    @Id
    var id: Long = 0
    override var sequence: Date? = created
    var modified: Date? = created
    var recycled: Boolean? = false
    var name: String? = null
    var author: String? = null
    var cover: String? = null
    var locked: Boolean = false
    /**
     * A list relation described by EBook_.volumes; EBookCursor writes its pending changes when the
     * book is put.
     */
    var volumes = ToMany<EVolume>(this, EBook_.volumes)
    var bookExtensions = ToMany<EBookExt>(this, EBook_.bookExtensions)

    /**
     * Set by EBookCursor on put, so the relation lists can later load their targets from the
     * store.
     */
    @JvmField
    var __boxStore: BoxStore? = null

    fun modify() {
        modified = Date()
    }
}
