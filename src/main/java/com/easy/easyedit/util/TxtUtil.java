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
            final Ref.ObjectRef<String> text = new Ref.ObjectRef<>();
            text.element = "";
            EBook book = ContextKt.boxStore(context).boxFor(EBook.class).get(bookId);
            String name = book.getName();
            text.element = new StringBuilder().append(text.element).append("\t\u4e66\u540d:\u300a")
                    .append(name != null ? name.replace("\n", "\r\n") : null)
                    .append("\u300b\r\n").toString();
            String author = book.getAuthor();
            text.element = new StringBuilder().append(text.element).append("\t\u4f5c\u8005:")
                    .append(author != null ? author.replace("\n", "\r\n") : null)
                    .append("\r\n\r\n").toString();
            // volumes and their chapters are appended inside one read transaction
            ContextKt.boxStore(context).callInReadTx(new Callable() {
                @Override
                public Object call() {
                    QueryBuilder<EVolume> builder = ContextKt.boxStore(context).boxFor(EVolume.class).query();
                    builder.equal(EVolume_.bookId, bookId);
                    builder.order(EVolume_.sequence);
                    for (EVolume volume : builder.build().find()) {
                        String volumeName = volume.getName();
                        text.element = new StringBuilder().append(text.element).append("<\u5377:")
                                .append(volumeName != null ? volumeName.replace("\n", "\r\n") : null)
                                .append(">\r\n").toString();
                        String description = volume.getDescription();
                        if (description != null && description.length() != 0) {
                            text.element = new StringBuilder().append(text.element).append('*')
                                    .append(description.replace("\n", "\r\n"))
                                    .append("*\r\n").toString();
                        }
                        QueryBuilder<EChapter> chapterBuilder = ContextKt.boxStore(context).boxFor(EChapter.class).query();
                        chapterBuilder.equal(EChapter_.volumeId, volume.getId());
                        chapterBuilder.order(EChapter_.sequence);
                        for (EChapter chapter : chapterBuilder.build().find()) {
                            String title = chapter.getTitle();
                            text.element = new StringBuilder().append(text.element).append("<\u7ae0:")
                                    .append(title != null ? title.replace("\n", "\r\n") : null)
                                    .append(">\r\n").toString();
                            String content = chapter.getContent();
                            text.element = new StringBuilder().append(text.element)
                                    .append(content != null ? content.replace("\n", "\r\n") : null)
                                    .append("\r\n").toString();
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
            if (text.element.length() != 0) {
                FileUtil.INSTANCE.savedToText(context, text.element,
                        new StringBuilder().append('\u300a').append(name != null ? name.replace("\n", "\r\n") : null)
                        .append("\u300b- ").append(DateUtilKt.string(new Date(), "yyyyMMddHHmmss")).toString());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FileUtilKt.writeError(context, ObjectKt.stackString(e));
            Toast.makeText(context, "\u4fdd\u5b58\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
        }
    }

    public static void saveBookExt(final Context context, final long bookId) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            final Ref.ObjectRef<String> text = new Ref.ObjectRef<>();
            text.element = "";
            EBook book = ContextKt.boxStore(context).boxFor(EBook.class).get(bookId);
            String name = book.getName();
            text.element = new StringBuilder().append(text.element).append("\t\u4e66\u540d:\u300a")
                    .append(name != null ? name.replace("\n", "\r\n") : null)
                    .append("\u300b\r\n").toString();
            String author = book.getAuthor();
            text.element = new StringBuilder().append(text.element).append("\t\u4f5c\u8005:")
                    .append(author != null ? author.replace("\n", "\r\n") : null)
                    .append("\r\n\r\n").toString();
            // the extra sections of the book are appended inside one read transaction
            ContextKt.boxStore(context).callInReadTx(new Callable() {
                @Override
                public Object call() {
                    QueryBuilder<EBookExt> builder = ContextKt.boxStore(context).boxFor(EBookExt.class).query();
                    builder.equal(EBookExt_.bookId, bookId);
                    builder.order(EBookExt_.sequence);
                    for (EBookExt element : builder.build().find()) {
                        String title = element.getTitle();
                        text.element = new StringBuilder().append(text.element).append('<')
                                .append(title != null ? title.replace("\n", "\r\n") : null)
                                .append(">\r\n").toString();
                        String description = element.getDescription();
                        if (description != null && description.length() != 0) {
                            text.element = new StringBuilder().append(text.element).append('*')
                                    .append(description.replace("\n", "\r\n"))
                                    .append("*\r\n").toString();
                        }
                        String content = element.getContent();
                        text.element = new StringBuilder().append(text.element)
                                .append(content != null ? content.replace("\n", "\r\n") : null)
                                .append("\r\n").toString();
                    }
                    return Unit.INSTANCE;
                }
            });
            if (text.element.length() != 0) {
                FileUtil.INSTANCE.savedToText(context, text.element,
                        new StringBuilder().append('\u300a').append(name != null ? name.replace("\n", "\r\n") : null)
                        .append("\u300b\u4f5c\u54c1\u76f8\u5173 - ")
                        .append(DateUtilKt.string(new Date(), "yyyyMMddHHmmss")).toString());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FileUtilKt.writeError(context, ObjectKt.stackString(e));
            Toast.makeText(context, "\u4fdd\u5b58\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
        }
    }
}
