/*
 * Handles a tap by showing an appcompat-styled alert that RestoreBookExtDialog fills in; that
 * dialog reads this listener's adapter, item, book and book ext, and its confirm button passes
 * them to restoreBookExt.
 */
package com.easy.easyedit.adapter;

import android.view.View;

import com.easy.easyedit.model.EBook;
import com.easy.easyedit.model.EBookExt;
import com.easy.easyedit.model.ERecycle;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.appcompat.v7.AppcompatAlertBuilderKt;

final class RestoreBookExtClick implements View.OnClickListener {
    final RecycleRecyclerAdapter adapter;
    final EBookExt bookExt;
    final ERecycle item;
    /**
     * The book goes to restoreBookExt together with the item and book ext.
     */
    final EBook book;

    RestoreBookExtClick(RecycleRecyclerAdapter adapter, EBookExt bookExt, ERecycle item, EBook book) {
        this.adapter = adapter;
        this.bookExt = bookExt;
        this.item = item;
        this.book = book;
    }

    @Override
    public final void onClick(View it) {
        // Each tap passes a new RestoreBookExtDialog to alert, so taps share no dialog state.
        AndroidDialogsKt.alert(adapter.mContext, AppcompatAlertBuilderKt.getAppcompat(), new RestoreBookExtDialog(this)).show();
    }
}
