package com.easy.easyedit.adapter;

import android.view.View;

import com.easy.easyedit.model.ERecycle;
import com.easy.easyedit.model.EVolume;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.appcompat.v7.AppcompatAlertBuilderKt;

final class DeleteVolumeLongClickListener implements View.OnLongClickListener {

    final RecycleRecyclerAdapter adapter;

    final EVolume volume;

    final ERecycle item;

    DeleteVolumeLongClickListener(RecycleRecyclerAdapter recycleRecyclerAdapter, EVolume eVolume, ERecycle eRecycle) {
        this.adapter = recycleRecyclerAdapter;
        this.volume = eVolume;
        this.item = eRecycle;
    }

    @Override
    public final boolean onLongClick(View view) {
        AndroidDialogsKt.alert(adapter.mContext, AppcompatAlertBuilderKt.getAppcompat(), new DeleteVolumeDialog(this)).show();
        return true;
    }
}
