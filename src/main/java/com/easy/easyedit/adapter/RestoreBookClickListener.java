package com.easy.easyedit.adapter;

import android.view.View;

import com.easy.easyedit.model.EBook;
import com.easy.easyedit.model.ERecycle;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.appcompat.v7.AppcompatAlertBuilderKt;

final class RestoreBookClickListener implements View.OnClickListener {

    final RecycleRecyclerAdapter adapter;

    final EBook book;

    final ERecycle item;

    RestoreBookClickListener(RecycleRecyclerAdapter recycleRecyclerAdapter, EBook eBook, ERecycle eRecycle) {
        this.adapter = recycleRecyclerAdapter;
        this.book = eBook;
        this.item = eRecycle;
    }

    @Override
    public final void onClick(View view) {
        AndroidDialogsKt.alert(adapter.mContext, AppcompatAlertBuilderKt.getAppcompat(), new RestoreBookDialog(this)).show();
    }
}
