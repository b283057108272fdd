/*
 * Stores a book's extension with its title, description and content, linked to its book through a
 * ToOne whose target id is kept in the bookId column. sequence and modified start equal to
 * created, recycled marks it as in the recycle bin and modify stamps modified with the current
 * time.
 */
package com.easy.easyedit.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Date

/**
 * A titled note of a book (作品相关).
 */
@Entity
class EBookExt(var created: Date? = null) : Sequenced {
    @Id
    var id: Long = 0
    override var sequence: Date? = created
    var modified: Date? = created
    var recycled: Boolean? = false
    var title: String? = null
    var description: String? = null
    var content: String? = null
    /**
     * The target id is stored in bookId, which EBook_.bookExtensions reads.
     */
    var book = ToOne<EBook>(this, EBookExt_.book)

    /**
     * Set by EBookExtCursor on put, so the ToOne can load its book from the store.
     */
    @JvmField
    var __boxStore: BoxStore? = null

    fun modify() {
        modified = Date()
    }
}
