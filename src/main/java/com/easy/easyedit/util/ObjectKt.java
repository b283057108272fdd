package com.easy.easyedit.util;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ObjectKt {
    public static final String REGEX_CN = "[一-龥]";

    public static int countBy(String text, String[] regex) {
        Intrinsics.checkNotNullParameter(text, "$this$countBy");
        Intrinsics.checkNotNullParameter(regex, "regex");
        int count = 0;
        int n = text.length();
        for (int i = 0; i < n; ++i) {
            String item = String.valueOf(text.charAt(i));
            for (String r : regex) {
                if (!new Regex(r).matches(item)) continue;
                ++count;
                break;
            }
        }
        return count;
    }

    public static void d(Object owner, Object text) {
        Intrinsics.checkNotNullParameter(owner, "$this$d");
        Log.d(owner.getClass().getSimpleName(), String.valueOf(text));
    }

    public static void e(Object owner, Object text) {
        Intrinsics.checkNotNullParameter(owner, "$this$e");
        Log.e(owner.getClass().getSimpleName(), String.valueOf(text));
    }

    public static void i(Object owner, Object text) {
        Intrinsics.checkNotNullParameter(owner, "$this$i");
        Log.i(owner.getClass().getSimpleName(), String.valueOf(text));
    }

    public static String stackString(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "$this$stackString");
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        // print the throwable and every cause in its chain
        do {
            throwable.printStackTrace(printer);
        } while ((throwable = throwable.getCause()) != null);
        printer.close();
        return writer.toString();
    }

    public static void w(Object owner, Object text) {
        Intrinsics.checkNotNullParameter(owner, "$this$w");
        Log.w(owner.getClass().getSimpleName(), String.valueOf(text));
    }
}
