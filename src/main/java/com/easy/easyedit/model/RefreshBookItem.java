/*
 * An immutable event carrying one book id, set once by the constructor and read through
 * getBookId().
 */
package com.easy.easyedit.model;

public final class RefreshBookItem extends Event {
    private final long bookId;

    /**
     * 图书id
     */
    public final long getBookId() {
        return bookId;
    }

    public RefreshBookItem(long bookId) {
        super();
        this.bookId = bookId;
    }
}
