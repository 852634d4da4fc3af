/*
 * Prefixes a message with the current thread name, e.g. "[main] started".
 */
package com.game.asdwe.score.util;

/**
 * 日志格式
 */
public class LogUtil {

    public static String format(String msg) {
        return "[" + Thread.currentThread().getName() + "] " + msg;
    }
}
