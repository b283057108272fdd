package com.easy.easyedit.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The writing statistics of one day: created is the day as yyyy-MM-dd, totalTime is in
 * milliseconds and totalCount in characters.
 */
@Entity
class EAnalytics(var created: String? = null) {
    @Id
    var id: Long = 0
    var totalTime: Long? = 0
    var totalCount: Long? = 0

    fun addTime(time: Long) {
        totalTime = (totalTime ?: 0) + time
    }

    fun addCount(count: Int) {
        totalCount = (totalCount ?: 0) + count
    }
}
