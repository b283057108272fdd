package com.easy.easyedit.util;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ObjectKt {
    public static final String REGEX_CN = "[一-龥]";

    public static final int countBy(String $this$countBy, String[] regex) {
        Intrinsics.checkNotNullParameter($this$countBy, "$this$countBy");
        Intrinsics.checkNotNullParameter(regex, "regex");
        int count = 0;
        int n = $this$countBy.length();
        for (int i = 0; i < n; ++i) {
            String item = String.valueOf($this$countBy.charAt(i));
            for (String r : regex) {
                if (!new Regex(r).matches(item)) continue;
                ++count;
                break;
            }
        }
        return count;
    }

    public static final void d(Object $this$d, Object text) {
        Intrinsics.checkNotNullParameter($this$d, "$this$d");
        Log.d($this$d.getClass().getSimpleName(), String.valueOf(text));
    }

    public static final void e(Object $this$e, Object text) {
        Intrinsics.checkNotNullParameter($this$e, "$this$e");
        Log.e($this$e.getClass().getSimpleName(), String.valueOf(text));
    }

    public static final void i(Object $this$i, Object text) {
        Intrinsics.checkNotNullParameter($this$i, "$this$i");
        Log.i($this$i.getClass().getSimpleName(), String.valueOf(text));
    }

    public static final String stackString(Throwable $this$stackString) {
        Intrinsics.checkNotNullParameter($this$stackString, "$this$stackString");
        Throwable throwable = $this$stackString;
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        // print the throwable and every cause in its chain
        do {
            throwable.printStackTrace(printer);
        } while ((throwable = throwable.getCause()) != null);
        printer.close();
        String result = writer.toString();
        Intrinsics.checkNotNullExpressionValue(result, "writer.toString()");
        return result;
    }

    public static final void w(Object $this$w, Object text) {
        Intrinsics.checkNotNullParameter($this$w, "$this$w");
        Log.w($this$w.getClass().getSimpleName(), String.valueOf(text));
    }
}
