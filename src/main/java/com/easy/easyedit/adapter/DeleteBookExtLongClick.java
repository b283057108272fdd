package com.easy.easyedit.adapter;

import android.view.View;

import com.easy.easyedit.model.EBookExt;
import com.easy.easyedit.model.ERecycle;

import f.b.a.r;
import f.b.a.r0.a.b_2;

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
        // Each long press passes a new DeleteBookExtDialog to r.a, so presses share no dialog
        // state.
        r.a(adapter.mContext, b_2.a(), new DeleteBookExtDialog(this)).b();
        // consume the event so the restore click does not fire as well
        return true;
    }
}
