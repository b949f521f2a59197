/*
 * On API levels 26 and 27, passes an exception to the thread pre-handler that
 * Thread.getUncaughtExceptionPreHandler returns, found by reflection. getPreHandler looks the
 * method up and caches the result in _preHandler, and B calls it with no receiver and hands the
 * current thread and exception to the handler it gets back.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import k8.y_2;

import u7.g_2;

/**
 * Passes exceptions to the thread's uncaught exception pre-handler on API levels 26 and 27.
 */
public final class PreHandlerCrashReporter extends u7.a_2 implements y_2 {
    // Holds "this" until the lookup has run, afterwards the found method or null.
    private volatile Object _preHandler = this;

    /**
     * Because a null result is stored as well, a lookup that failed is not tried again. Two
     * threads making the first call together may both run the lookup, but they store the same
     * result.
     */
    private Method getPreHandler() {
        Object consensus = _preHandler;
        if (consensus != this) {
            return (Method) consensus;
        } else {
            Method newVal = null;
            try {
                Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static method is kept, since B calls it with a null receiver.
                if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                    newVal = declaredMethod;
                }
            } catch (Throwable ignored) {
            }

            _preHandler = newVal;
            return newVal;
        }
    }

    public PreHandlerCrashReporter() {
        super(y_2.j);
    }

    @Override
    public void B(g_2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // The check passes only for levels 26 and 27; on every other level B does nothing.
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Method preHandlerMethod = this.getPreHandler();
            Thread.UncaughtExceptionHandler handler = null;
            Object result = null;
            if (preHandlerMethod != null) {
                // Exceptions thrown by invoke are not caught here and leave B, as its throws
                // clause declares.
                Object invoked = preHandlerMethod.invoke(null);
                result = invoked;
            }

            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }

    }
}
