package com.easy.easyedit.model

/**
 * Base of the EventBus events between the pages.
 */
open class Event

/**
 * Reload the works list.
 */
class LoadBookEvent : Event()

class AddBookEvent(val book: EBook) : Event()

class AddVolumeEvent(val volume: EVolume) : Event()

class AddExtensionEvent(val bookExt: EBookExt) : Event()

/**
 * The chapter at adapter position index was saved.
 */
class RefreshChapter(val index: Int, val chapterID: Long) : Event()
