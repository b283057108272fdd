/*
 * Stores a volume with its name and description, linked to its book by a ToOne and to its chapters
 * by a ToMany. sequence and modified start equal to created, recycled marks it as in the recycle
 * bin and modify stamps modified with the current time.
 */
package com.easy.easyedit.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
class EVolume(var created: Date? = null) : Sequenced {
    @Id
    var id: Long = 0
    override var sequence: Date? = created
    var modified: Date? = created
    var recycled: Boolean? = false
    var name: String? = null
    var description: String? = null
    var book = ToOne<EBook>(this, EVolume_.book)
    var chapters = ToMany<EChapter>(this, EVolume_.chapters)

    /**
     * The store the chapters list needs to load its targets.
     */
    @JvmField
    var __boxStore: BoxStore? = null

    fun modify() {
        modified = Date()
    }
}
