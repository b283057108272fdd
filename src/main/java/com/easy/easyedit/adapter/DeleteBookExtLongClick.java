package com.easy.easyedit.adapter;

import android.view.View;

import com.easy.easyedit.model.EBookExt;
import com.easy.easyedit.model.ERecycle;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.appcompat.v7.AppcompatAlertBuilderKt;

/**
 * Long-press handler; item and bookExt are fixed at construction and read again only if the delete
 * is confirmed.
 */
final class DeleteBookExtLongClick implements View.OnLongClickListener {
    final RecycleRecyclerAdapter adapter;
    final EBookExt bookExt;
    final ERecycle item;

    DeleteBookExtLongClick(RecycleRecyclerAdapter adapter, EBookExt bookExt, ERecycle item) {
        this.adapter = adapter;
        this.bookExt = bookExt;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View it) {
        // Each long press passes a new DeleteBookExtDialog to alert, so presses share no dialog
        // state.
        AndroidDialogsKt.alert(adapter.mContext, AppcompatAlertBuilderKt.getAppcompat(), new DeleteBookExtDialog(this)).show();
        // consume the event so the restore click does not fire as well
        return true;
    }
}
