package com.easy.easyedit.adapter;

import android.view.View;

import com.easy.easyedit.model.EBook;
import com.easy.easyedit.model.ERecycle;
import com.easy.easyedit.model.EVolume;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.appcompat.v7.AppcompatAlertBuilderKt;

final class RestoreVolumeClickListener implements View.OnClickListener {

    final RecycleRecyclerAdapter adapter;

    final EVolume volume;

    final ERecycle item;

    final EBook book;

    RestoreVolumeClickListener(RecycleRecyclerAdapter recycleRecyclerAdapter, EVolume eVolume, ERecycle eRecycle, EBook eBook) {
        this.adapter = recycleRecyclerAdapter;
        this.volume = eVolume;
        this.item = eRecycle;
        this.book = eBook;
    }

    @Override
    public final void onClick(View view) {
        AndroidDialogsKt.alert(adapter.mContext, AppcompatAlertBuilderKt.getAppcompat(), new RestoreVolumeDialog(this)).show();
    }
}
