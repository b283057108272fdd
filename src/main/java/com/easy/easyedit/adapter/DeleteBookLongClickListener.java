package com.easy.easyedit.adapter;

import android.view.View;

import com.easy.easyedit.model.EBook;
import com.easy.easyedit.model.ERecycle;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.appcompat.v7.AppcompatAlertBuilderKt;

final class DeleteBookLongClickListener implements View.OnLongClickListener {

    final RecycleRecyclerAdapter adapter;

    final EBook book;

    final ERecycle item;

    DeleteBookLongClickListener(RecycleRecyclerAdapter recycleRecyclerAdapter, EBook eBook, ERecycle eRecycle) {
        this.adapter = recycleRecyclerAdapter;
        this.book = eBook;
        this.item = eRecycle;
    }

    @Override
    public final boolean onLongClick(View view) {
        AndroidDialogsKt.alert(adapter.mContext, AppcompatAlertBuilderKt.getAppcompat(), new DeleteBookDialog(this)).show();
        return true;
    }
}
