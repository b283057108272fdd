package com.easy.easyedit.util;

import android.util.Log;

import d.i0.d.j;
import d.m;

import java.io.PrintWriter;
import java.io.StringWriter;

@m(d1 = {"\u0000*\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u0011\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\u0010\u0000\n\u0002\b\u0004\n\u0002\u0010\u0003\n\u0002\b\u0002\u001a\u001d\u0010\u0002\u001a\u00020\u0003*\u00020\u00012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00010\u0005¢\u0006\u0002\u0010\u0006\u001a\u0014\u0010\u0007\u001a\u00020\b*\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\t\u001a\u0014\u0010\u000b\u001a\u00020\b*\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\t\u001a\u0014\u0010\f\u001a\u00020\b*\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\t\u001a\n\u0010\r\u001a\u00020\u0001*\u00020\u000e\u001a\u0014\u0010\u000f\u001a\u00020\b*\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\t\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000¨\u0006\u0010"}, d2 = {"REGEX_CN", "", "countBy", "", "regex", "", "(Ljava/lang/String;[Ljava/lang/String;)I", "d", "", "", "text", "e", "i", "stackString", "", "w", "app_release"}, mv = {1, 1, 16})
public final class ObjectKt {
    public static final String REGEX_CN = "[一-龥]";

    public static final int countBy(String $this$countBy, String[] regex) {
        j.b($this$countBy, "$this$countBy");
        j.b(regex, "regex");
        int count = 0;
        int n = $this$countBy.length();
        for (int i = 0; i < n; ++i) {
            String item = String.valueOf($this$countBy.charAt(i));
            for (String r : regex) {
                if (!new d.n0.j(r).b(item)) continue;
                ++count;
                break;
            }
        }
        return count;
    }

    public static final void d(Object $this$d, Object text) {
        j.b($this$d, "$this$d");
        Log.d($this$d.getClass().getSimpleName(), String.valueOf(text));
    }

    public static final void e(Object $this$e, Object text) {
        j.b($this$e, "$this$e");
        Log.e($this$e.getClass().getSimpleName(), String.valueOf(text));
    }

    public static final void i(Object $this$i, Object text) {
        j.b($this$i, "$this$i");
        Log.i($this$i.getClass().getSimpleName(), String.valueOf(text));
    }

    public static final String stackString(Throwable $this$stackString) {
        j.b($this$stackString, "$this$stackString");
        Throwable throwable = $this$stackString;
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        // print the throwable and every cause in its chain
        do {
            throwable.printStackTrace(printer);
        } while ((throwable = throwable.getCause()) != null);
        printer.close();
        String result = writer.toString();
        j.a(result, "writer.toString()");
        return result;
    }

    public static final void w(Object $this$w, Object text) {
        j.b($this$w, "$this$w");
        Log.w($this$w.getClass().getSimpleName(), String.valueOf(text));
    }
}
