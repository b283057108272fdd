/*
 * Builds the confirmation alert that a RestoreBookExtClick opens: a message quoting the book ext's
 * title, a cancel button that does nothing, and a confirm button. Confirming passes the click
 * listener's stored item, book and book ext to the adapter's restoreBookExt, so those fields are
 * read when the dialog is built and again when confirm is pressed.
 */
package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import com.easy.easyedit.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.anko.AlertBuilder;

final class RestoreBookExtDialog extends Lambda implements Function1 {
    final RestoreBookExtClick listener;

    RestoreBookExtDialog(RestoreBookExtClick listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object o) {
        // A non-AlertBuilder argument fails here with ClassCastException before any text is set.
        invoke((AlertBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(AlertBuilder<? extends androidx.appcompat.app.AlertDialog> builder) {
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        // The title is read when the dialog is built, so the message shows the name the book ext
        // had at the moment of the tap.
        builder.setMessage("确定要还原\"" + listener.bookExt.getTitle() + "\"吗?");
        builder.negativeButton(R.string.cancel, CancelBookExtRestore.INSTANCE);
        builder.positiveButton(R.string.confirm, new ConfirmListener());
    }

    /**
     * As an inner class it reaches the outer dialog's listener field, so no state is copied into
     * it.
     */
    final class ConfirmListener extends Lambda implements Function1 {
        ConfirmListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((DialogInterface) o);
            return Unit.INSTANCE;
        }

        public final void invoke(DialogInterface it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Restoring happens only here, after confirm; the arguments go in the order item,
            // book, book ext.
            listener.adapter.restoreBookExt(
                    listener.item,
                    listener.book,
                    listener.bookExt
            );
        }
    }

}
