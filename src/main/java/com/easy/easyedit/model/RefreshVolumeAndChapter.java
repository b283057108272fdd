/*
 * An immutable event holding a single book id, fixed by the constructor and exposed only through
 * getBookId().
 */
package com.easy.easyedit.model;

public final class RefreshVolumeAndChapter extends Event {
    private final long bookId;

    /**
     * 图书id
     */
    public final long getBookId() {
        return bookId;
    }

    public RefreshVolumeAndChapter(long bookId) {
        super();
        this.bookId = bookId;
    }
}
