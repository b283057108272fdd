package com.easy.easyedit.util;

import android.content.Context;
import android.widget.Toast;

import com.easy.easyedit.model.EBook;
import com.easy.easyedit.model.EBookExt;
import com.easy.easyedit.model.EBookExt_;
import com.easy.easyedit.model.EChapter;
import com.easy.easyedit.model.EChapter_;
import com.easy.easyedit.model.EVolume;
import com.easy.easyedit.model.EVolume_;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import io.objectbox.query.QueryBuilder;

import java.util.Date;
import java.util.concurrent.Callable;

public final class TxtUtil {
    public static final TxtUtil INSTANCE = new TxtUtil();

    private TxtUtil() {
    }

    public static void saveBook(final Context context, final long bookId) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            final Ref.ObjectRef text = new Ref.ObjectRef();
            text.element = "";
            EBook book = (EBook) ContextKt.boxStore(context).boxFor(EBook.class).get(bookId);
            String string2 = (String) text.element;
            StringBuilder stringBuilder = new StringBuilder().append(string2).append("\t\u4e66\u540d:\u300a");
            String string3 = book.getName();
            text.element = stringBuilder.append(string3 != null ? StringsKt.replace(string3, "\n", "\r\n", false) : null)
                    .append("\u300b\r\n").toString();
            String string10 = (String) text.element;
            StringBuilder stringBuilder2 = new StringBuilder().append(string10).append("\t\u4f5c\u8005:");
            String string11 = book.getAuthor();
            text.element = stringBuilder2.append(string11 != null ? StringsKt.replace(string11, "\n", "\r\n", false) : null)
                    .append("\r\n\r\n").toString();
            // volumes and their chapters are appended inside one read transaction
            ContextKt.boxStore(context).callInReadTx(new Callable() {
                @Override
                public Object call() {
                    QueryBuilder builder = ContextKt.boxStore(context).boxFor(EVolume.class).query();
                    builder.equal(EVolume_.bookId, bookId);
                    builder.order(EVolume_.sequence);
                    Iterable volumes = builder.build().find();
                    for (EVolume volume : (Iterable<EVolume>) volumes) {
                        String name = volume.getName();
                        text.element = new StringBuilder().append((String) text.element).append("<\u5377:")
                                .append(name != null ? StringsKt.replace(name, "\n", "\r\n", false) : null)
                                .append(">\r\n").toString();
                        String description = volume.getDescription();
                        if (description != null && description.length() != 0) {
                            text.element = new StringBuilder().append((String) text.element).append('*')
                                    .append(StringsKt.replace(description, "\n", "\r\n", false))
                                    .append("*\r\n").toString();
                        }
                        QueryBuilder builder2 = ContextKt.boxStore(context).boxFor(EChapter.class).query();
                        builder2.equal(EChapter_.volumeId, volume.getId());
                        builder2.order(EChapter_.sequence);
                        Iterable chapters = builder2.build().find();
                        for (EChapter chapter : (Iterable<EChapter>) chapters) {
                            String title = chapter.getTitle();
                            text.element = new StringBuilder().append((String) text.element).append("<\u7ae0:")
                                    .append(title != null ? StringsKt.replace(title, "\n", "\r\n", false) : null)
                                    .append(">\r\n").toString();
                            String content = chapter.getContent();
                            text.element = new StringBuilder().append((String) text.element)
                                    .append(content != null ? StringsKt.replace(content, "\n", "\r\n", false) : null)
                                    .append("\r\n").toString();
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
            if (((String) text.element).length() != 0) {
                FileUtil fileUtil = FileUtil.INSTANCE;
                String string7 = (String) text.element;
                StringBuilder stringBuilder3 = new StringBuilder().append('\u300a');
                String string8 = book.getName();
                fileUtil.savedToText(context, string7,
                        stringBuilder3.append(string8 != null ? StringsKt.replace(string8, "\n", "\r\n", false) : null)
                        .append("\u300b- ").append(DateUtilKt.string(new Date(), "yyyyMMddHHmmss")).toString());
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
            FileUtilKt.writeError(context, ObjectKt.stackString(e2));
            Toast toast = Toast.makeText(context, (CharSequence) "\u4fdd\u5b58\u5931\u8d25\uff01", (int) 0);
            toast.show();
            Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }

    public static void saveBookExt(final Context context, final long bookId) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            final Ref.ObjectRef text = new Ref.ObjectRef();
            text.element = "";
            EBook book = (EBook) ContextKt.boxStore(context).boxFor(EBook.class).get(bookId);
            String string2 = (String) text.element;
            StringBuilder stringBuilder = new StringBuilder().append(string2).append("\t\u4e66\u540d:\u300a");
            String string3 = book.getName();
            text.element = stringBuilder.append(string3 != null ? StringsKt.replace(string3, "\n", "\r\n", false) : null)
                    .append("\u300b\r\n").toString();
            String string10 = (String) text.element;
            StringBuilder stringBuilder2 = new StringBuilder().append(string10).append("\t\u4f5c\u8005:");
            String string11 = book.getAuthor();
            text.element = stringBuilder2.append(string11 != null ? StringsKt.replace(string11, "\n", "\r\n", false) : null)
                    .append("\r\n\r\n").toString();
            // the extra sections of the book are appended inside one read transaction
            ContextKt.boxStore(context).callInReadTx(new Callable() {
                @Override
                public Object call() {
                    QueryBuilder builder = ContextKt.boxStore(context).boxFor(EBookExt.class).query();
                    builder.equal(EBookExt_.bookId, bookId);
                    builder.order(EBookExt_.sequence);
                    Iterable data = builder.build().find();
                    for (EBookExt element : (Iterable<EBookExt>) data) {
                        String title = element.getTitle();
                        text.element = new StringBuilder().append((String) text.element).append('<')
                                .append(title != null ? StringsKt.replace(title, "\n", "\r\n", false) : null)
                                .append(">\r\n").toString();
                        String description = element.getDescription();
                        if (description != null && description.length() != 0) {
                            text.element = new StringBuilder().append((String) text.element).append('*')
                                    .append(StringsKt.replace(description, "\n", "\r\n", false))
                                    .append("*\r\n").toString();
                        }
                        String content = element.getContent();
                        text.element = new StringBuilder().append((String) text.element)
                                .append(content != null ? StringsKt.replace(content, "\n", "\r\n", false) : null)
                                .append("\r\n").toString();
                    }
                    return Unit.INSTANCE;
                }
            });
            if (((String) text.element).length() != 0) {
                FileUtil fileUtil = FileUtil.INSTANCE;
                String string5 = (String) text.element;
                StringBuilder stringBuilder3 = new StringBuilder().append('\u300a');
                String string6 = book.getName();
                fileUtil.savedToText(context, string5,
                        stringBuilder3.append(string6 != null ? StringsKt.replace(string6, "\n", "\r\n", false) : null)
                        .append("\u300b\u4f5c\u54c1\u76f8\u5173 - ")
                        .append(DateUtilKt.string(new Date(), "yyyyMMddHHmmss")).toString());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FileUtilKt.writeError(context, ObjectKt.stackString(e));
            Toast toast = Toast.makeText(context, (CharSequence) "\u4fdd\u5b58\u5931\u8d25\uff01", (int) 0);
            toast.show();
            Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }
}
