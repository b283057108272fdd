package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import com.easy.easyedit.R;

import d.i0.c.l;
import d.i0.d.j;
import d.i0.d.k;
import d.m;
import d.z;

import f.b.a.d_2;

// Asks for confirmation before a book is restored from the recycle bin.
@m(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\b\u0012\u0004\u0012\u00020\u00030\u0002H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
        "", "Lorg/jetbrains/anko/AlertBuilder;", "Landroidx/appcompat/app/AlertDialog;", "invoke"}, mv = {1, 1, 16})
final class RestoreBookDialog extends k implements l {

    final RestoreBookClickListener listener;

    @m(d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
            "", "it", "Landroid/content/DialogInterface;", "invoke"}, mv = {1, 1, 16})
    final class ConfirmListener extends k implements l {
        ConfirmListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((DialogInterface) o);
            return z.a;
        }

        public final void invoke(DialogInterface dialogInterface) {
            j.b(dialogInterface, "it");
            RestoreBookClickListener clickListener = RestoreBookDialog.this.listener;
            clickListener.adapter.restoreBook(clickListener.item, clickListener.book);
        }
    }

    RestoreBookDialog(RestoreBookClickListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object o) {
        invoke((d_2) o);
        return z.a;
    }

    public final void invoke(d_2<? extends androidx.appcompat.app.d_2> builder) {
        j.b(builder, "$receiver");
        builder.a("确定要还原\"" + this.listener.book.getName() + "\"吗?");
        builder.b(R.string.cancel, RestoreBookCancelListener.INSTANCE);
        builder.a(R.string.confirm, new ConfirmListener());
    }
}
