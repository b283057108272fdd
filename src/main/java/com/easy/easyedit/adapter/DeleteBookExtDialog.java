package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import com.easy.easyedit.R;

import d.i0.c.l;
import d.i0.d.j;
import d.i0.d.k;
import d.z;

import f.b.a.d_2;

final class DeleteBookExtDialog extends k implements l {
    final DeleteBookExtLongClick outer;

    DeleteBookExtDialog(DeleteBookExtLongClick outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public Object invoke(Object o) {
        // A non-d_2 argument fails here with ClassCastException before any text is set.
        invoke((d_2) o);
        return z.a;
    }

    public final void invoke(d_2<? extends androidx.appcompat.app.d_2> $receiver) {
        j.b($receiver, "$receiver");
        // The message reads the bookExt title, so bookExt must be non-null before the dialog is
        // built.
        $receiver.a("确定要删除\"" + outer.bookExt.getTitle() + "\"吗?");
        $receiver.b(R.string.cancel, CancelBookExtDelete.INSTANCE);
        $receiver.a(R.string.confirm, new ConfirmListener());
    }

    final class ConfirmListener extends k implements l {
        ConfirmListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((DialogInterface) o);
            return z.a;
        }

        /**
         * Deletion runs only after confirm; item and bookExt are passed to deleteBookExt in that
         * order.
         */
        public final void invoke(DialogInterface it) {
            j.b(it, "it");
            DeleteBookExtLongClick outer2 = outer;
            outer2.adapter.deleteBookExt(
                    outer2.item,
                    outer.bookExt
            );
        }
    }
}
