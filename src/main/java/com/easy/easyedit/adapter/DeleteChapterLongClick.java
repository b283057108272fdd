/*
 * Handles a long press by showing an appcompat-styled alert configured by
 * DeleteChapterForeverDialog, which is given this listener so it can reach the adapter, volume,
 * item and chapter held here.
 */
package com.easy.easyedit.adapter;

import android.view.View;

import com.easy.easyedit.model.EChapter;
import com.easy.easyedit.model.ERecycle;
import com.easy.easyedit.model.EVolume;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.appcompat.v7.AppcompatAlertBuilderKt;

final class DeleteChapterLongClick implements View.OnLongClickListener {
    final RecycleRecyclerAdapter adapter;
    final EVolume volume;
    final ERecycle item;
    final EChapter chapter;

    DeleteChapterLongClick(RecycleRecyclerAdapter adapter, EVolume volume, ERecycle item, EChapter chapter) {
        this.adapter = adapter;
        this.volume = volume;
        this.item = item;
        this.chapter = chapter;
    }

    @Override
    public final boolean onLongClick(View it) {
        AndroidDialogsKt.alert(adapter.mContext, AppcompatAlertBuilderKt.getAppcompat(), new DeleteChapterForeverDialog(this)).show();
        // Returning true consumes the long press, so a click handler on the same view does not
        // also run.
        return true;
    }
}
