package com.easy.easyedit.model

import java.util.Date

/**
 * An entity kept in a user-chosen order: lists sort by sequence, and moving a row swaps it.
 */
interface Sequenced {
    var sequence: Date?
}
