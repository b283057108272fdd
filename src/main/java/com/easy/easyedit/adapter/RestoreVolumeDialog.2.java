package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import com.easy.easyedit.R;

import d.i0.c.l;
import d.i0.d.j;
import d.i0.d.k;
import d.z;

import f.b.a.d_2;

final class RestoreVolumeDialog extends k implements l {
    final RestoreVolumeClick outer;

    RestoreVolumeDialog(RestoreVolumeClick outer) {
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
        // The volume is dereferenced to build the message, so it must be non-null by the time the
        // dialog is built.
        $receiver.a("确定要还原\"" + outer.volume.getName() + "\"吗?");
        $receiver.b(R.string.cancel, CancelVolumeRestore.INSTANCE);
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
         * Nothing is restored until confirm; item, book, volume and chapter all go to
         * restoreChapter together.
         */
        public final void invoke(DialogInterface it) {
            j.b(it, "it");
            RestoreVolumeClick outer2 = outer;
            outer2.adapter.restoreChapter(
                    outer2.item,
                    outer2.book,
                    outer.volume,
                    outer.chapter
            );
        }
    }

}
