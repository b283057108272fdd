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

import d.i0.d.j;
import d.i0.d.v;
import d.m;
import d.z;

import io.objectbox.query.QueryBuilder;

import java.util.Date;
import java.util.concurrent.Callable;

@m(d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\t\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\u0016\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\n"}, d2 = {"Lcom/easy/easyedit/util/TxtUtil;", "", "()V", "saveBook", "", "context", "Landroid/content/Context;", "bookId", "", "saveBookExt", "app_release"}, mv = {1, 1, 16})
public final class TxtUtil {
    public static final TxtUtil INSTANCE = new TxtUtil();

    private TxtUtil() {
    }

    public final void saveBook(final Context context, final long bookId) {
        j.b(context, "context");
        try {
            final v text = new v();
            text.a = "";
            EBook book = (EBook) ContextKt.boxStore(context).a(EBook.class).a(bookId);
            String string2 = (String) text.a;
            StringBuilder stringBuilder = new StringBuilder().append(string2).append("\t\u4e66\u540d:\u300a");
            String string3 = book.getName();
            text.a = stringBuilder.append(string3 != null ? d.n0.m.a(string3, "\n", "\r\n", false, 4, null) : null)
                    .append("\u300b\r\n").toString();
            String string10 = (String) text.a;
            StringBuilder stringBuilder2 = new StringBuilder().append(string10).append("\t\u4f5c\u8005:");
            String string11 = book.getAuthor();
            text.a = stringBuilder2.append(string11 != null ? d.n0.m.a(string11, "\n", "\r\n", false, 4, null) : null)
                    .append("\r\n\r\n").toString();
            // volumes and their chapters are appended inside one read transaction
            ContextKt.boxStore(context).b(new Callable() {
                @Override
                public Object call() {
                    QueryBuilder builder = ContextKt.boxStore(context).a(EVolume.class).f();
                    builder.a(EVolume_.bookId, bookId);
                    builder.a(EVolume_.sequence);
                    Iterable volumes = builder.a().d();
                    for (EVolume volume : (Iterable<EVolume>) volumes) {
                        String name = volume.getName();
                        text.a = new StringBuilder().append((String) text.a).append("<\u5377:")
                                .append(name != null ? d.n0.m.a(name, "\n", "\r\n", false, 4, null) : null)
                                .append(">\r\n").toString();
                        String description = volume.getDescription();
                        if (description != null && description.length() != 0) {
                            text.a = new StringBuilder().append((String) text.a).append('*')
                                    .append(d.n0.m.a(description, "\n", "\r\n", false, 4, null))
                                    .append("*\r\n").toString();
                        }
                        QueryBuilder builder2 = ContextKt.boxStore(context).a(EChapter.class).f();
                        builder2.a(EChapter_.volumeId, volume.getId());
                        builder2.a(EChapter_.sequence);
                        Iterable chapters = builder2.a().d();
                        for (EChapter chapter : (Iterable<EChapter>) chapters) {
                            String title = chapter.getTitle();
                            text.a = new StringBuilder().append((String) text.a).append("<\u7ae0:")
                                    .append(title != null ? d.n0.m.a(title, "\n", "\r\n", false, 4, null) : null)
                                    .append(">\r\n").toString();
                            String content = chapter.getContent();
                            text.a = new StringBuilder().append((String) text.a)
                                    .append(content != null ? d.n0.m.a(content, "\n", "\r\n", false, 4, null) : null)
                                    .append("\r\n").toString();
                        }
                    }
                    return z.a;
                }
            });
            if (((String) text.a).length() != 0) {
                FileUtil fileUtil = FileUtil.INSTANCE;
                String string7 = (String) text.a;
                StringBuilder stringBuilder3 = new StringBuilder().append('\u300a');
                String string8 = book.getName();
                fileUtil.savedToText(context, string7,
                        stringBuilder3.append(string8 != null ? d.n0.m.a(string8, "\n", "\r\n", false, 4, null) : null)
                        .append("\u300b- ").append(DateUtilKt.string(new Date(), "yyyyMMddHHmmss")).toString());
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
            FileUtilKt.writeError(context, ObjectKt.stackString(e2));
            Toast toast = Toast.makeText(context, (CharSequence) "\u4fdd\u5b58\u5931\u8d25\uff01", (int) 0);
            toast.show();
            j.a(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }

    public final void saveBookExt(final Context context, final long bookId) {
        j.b(context, "context");
        try {
            final v text = new v();
            text.a = "";
            EBook book = (EBook) ContextKt.boxStore(context).a(EBook.class).a(bookId);
            String string2 = (String) text.a;
            StringBuilder stringBuilder = new StringBuilder().append(string2).append("\t\u4e66\u540d:\u300a");
            String string3 = book.getName();
            text.a = stringBuilder.append(string3 != null ? d.n0.m.a(string3, "\n", "\r\n", false, 4, null) : null)
                    .append("\u300b\r\n").toString();
            String string10 = (String) text.a;
            StringBuilder stringBuilder2 = new StringBuilder().append(string10).append("\t\u4f5c\u8005:");
            String string11 = book.getAuthor();
            text.a = stringBuilder2.append(string11 != null ? d.n0.m.a(string11, "\n", "\r\n", false, 4, null) : null)
                    .append("\r\n\r\n").toString();
            // the extra sections of the book are appended inside one read transaction
            ContextKt.boxStore(context).b(new Callable() {
                @Override
                public Object call() {
                    QueryBuilder builder = ContextKt.boxStore(context).a(EBookExt.class).f();
                    builder.a(EBookExt_.bookId, bookId);
                    builder.a(EBookExt_.sequence);
                    Iterable data = builder.a().d();
                    for (EBookExt element : (Iterable<EBookExt>) data) {
                        String title = element.getTitle();
                        text.a = new StringBuilder().append((String) text.a).append('<')
                                .append(title != null ? d.n0.m.a(title, "\n", "\r\n", false, 4, null) : null)
                                .append(">\r\n").toString();
                        String description = element.getDescription();
                        if (description != null && description.length() != 0) {
                            text.a = new StringBuilder().append((String) text.a).append('*')
                                    .append(d.n0.m.a(description, "\n", "\r\n", false, 4, null))
                                    .append("*\r\n").toString();
                        }
                        String content = element.getContent();
                        text.a = new StringBuilder().append((String) text.a)
                                .append(content != null ? d.n0.m.a(content, "\n", "\r\n", false, 4, null) : null)
                                .append("\r\n").toString();
                    }
                    return z.a;
                }
            });
            if (((String) text.a).length() != 0) {
                FileUtil fileUtil = FileUtil.INSTANCE;
                String string5 = (String) text.a;
                StringBuilder stringBuilder3 = new StringBuilder().append('\u300a');
                String string6 = book.getName();
                fileUtil.savedToText(context, string5,
                        stringBuilder3.append(string6 != null ? d.n0.m.a(string6, "\n", "\r\n", false, 4, null) : null)
                        .append("\u300b\u4f5c\u54c1\u76f8\u5173 - ")
                        .append(DateUtilKt.string(new Date(), "yyyyMMddHHmmss")).toString());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FileUtilKt.writeError(context, ObjectKt.stackString(e));
            Toast toast = Toast.makeText(context, (CharSequence) "\u4fdd\u5b58\u5931\u8d25\uff01", (int) 0);
            toast.show();
            j.a(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }
}
