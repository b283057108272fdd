/*
 * Handles a tap by showing an appcompat-styled alert configured by RestoreVolumeDialog, which is
 * given this listener so it can reach the adapter, volume, item, book and chapter held here.
 */
package com.easy.easyedit.adapter;

import android.view.View;

import com.easy.easyedit.model.EBook;
import com.easy.easyedit.model.EChapter;
import com.easy.easyedit.model.ERecycle;
import com.easy.easyedit.model.EVolume;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.appcompat.v7.AppcompatAlertBuilderKt;

final class RestoreVolumeClick implements View.OnClickListener {
    final RecycleRecyclerAdapter adapter;
    final EVolume volume;
    final ERecycle item;
    final EBook book;
    final EChapter chapter;

    /**
     * The fields are final, so a later tap uses the same object references that were given when
     * this listener was built.
     */
    RestoreVolumeClick(RecycleRecyclerAdapter adapter, EVolume volume, ERecycle item, EBook book, EChapter chapter) {
        this.adapter = adapter;
        this.volume = volume;
        this.item = item;
        this.book = book;
        this.chapter = chapter;
    }

    @Override
    public final void onClick(View it) {
        // Each tap passes a new RestoreVolumeDialog to alert, so taps never share dialog state.
        AndroidDialogsKt.alert(adapter.mContext, AppcompatAlertBuilderKt.getAppcompat(), new RestoreVolumeDialog(this)).show();
    }
}
