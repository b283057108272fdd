package com.easy.easyedit.model;

import d.m;

@m(d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\t\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003¢\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006¨\u0006\u0007"}, d2 = {"Lcom/easy/easyedit/model/RefreshBookItem;", "Lcom/easy/easyedit/model/Event;", "bookId", "", "(J)V", "getBookId", "()J", "app_release"}, mv = {1, 1, 16})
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
