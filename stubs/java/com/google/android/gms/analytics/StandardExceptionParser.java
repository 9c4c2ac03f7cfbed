// Stand-in for Google Analytics v4 com.google.android.gms.analytics.StandardExceptionParser (play-services-analytics):
// describes an exception by its root cause's class and the first stack frame in the app's own packages,
// as "Class (@File:method:line) {thread}".
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandardExceptionParser implements ExceptionParser {
    private final List<String> packages = new ArrayList<>();

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
        if (context != null) {
            packages.add(context.getApplicationContext().getPackageName());
        }
        if (additionalPackages != null) {
            packages.addAll(additionalPackages);
        }
    }

    @Override
    public String getDescription(String threadName, Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        StringBuilder description = new StringBuilder(cause.getClass().getSimpleName());
        StackTraceElement[] trace = cause.getStackTrace();
        StackTraceElement frame = trace.length > 0 ? trace[0] : null;
        for (StackTraceElement element : trace) {
            if (isInPackages(element.getClassName())) {
                frame = element;
                break;
            }
        }
        if (frame != null) {
            String className = frame.getClassName();
            description.append(" (@").append(className.substring(className.lastIndexOf('.') + 1))
                    .append(':').append(frame.getMethodName()).append(':').append(frame.getLineNumber()).append(')');
        }
        if (threadName != null) {
            description.append(" {").append(threadName).append('}');
        }
        return description.toString();
    }

    private boolean isInPackages(String className) {
        for (String name : packages) {
            if (className.startsWith(name)) {
                return true;
            }
        }
        return false;
    }
}
