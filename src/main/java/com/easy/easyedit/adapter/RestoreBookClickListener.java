package com.easy.easyedit.adapter;

import android.content.Context;
import android.view.View;

import com.easy.easyedit.model.EBook;
import com.easy.easyedit.model.ERecycle;

import d.i0.d.j;
import d.m;

import f.b.a.r;
import f.b.a.r0.a.b_2;

@m(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;", "kotlin.jvm.PlatformType", "onClick"}, mv = {1, 1, 16})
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
        Context context = this.adapter.mContext;
        j.a(context, "mContext");
        r.a(context, b_2.a(), new RestoreBookDialog(this)).b();
    }
}
