/*
 * Static logging entry points taking a method signature and a message; every body is empty, so
 * calls have no effect.
 */
package com.calvoro.fantasycricket.classes;

public class Logger {
    public static void logInfo(String methodSignature, String message) {
    }

    public static void logWarning(String methodSignature, String message) {
    }

    public static void logError(String methodSignature, String message) {
    }
}
