package com.easy.easyedit.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

/**
 * One deletion to the recycle bin: type 1 book, 2 volume, 3 chapter, 4 book extension; itemID is
 * the deleted entity's id.
 */
@Entity
class ERecycle(time: Date? = null, var type: Long? = null, data: Long? = null) {
    @Id
    var id: Long = 0
    var created: Date? = time
    var itemID: Long? = data
}
