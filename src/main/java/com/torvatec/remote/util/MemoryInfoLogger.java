/*
 * Logs heap figures from Runtime at info level, together with the caller's text and a short chain
 * of calling class names.
 */
package com.torvatec.remote.util;

import de.torvatec.android.common.util.Logger;

public class MemoryInfoLogger {

    public static void logMemoryInfo(String text) {
        StringBuilder sb = new StringBuilder();
        final long mb = 1024 * 1024;
        // The long division runs before the float conversion, so each figure is whole megabytes
        // rounded down, e.g. 5.9 MB logs as 5.0M.
        float totalMemory = Runtime.getRuntime().totalMemory() / mb;
        float freeMemory = Runtime.getRuntime().freeMemory() / mb;
        float maxMemory = Runtime.getRuntime().maxMemory() / mb;
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        String caller = "";
        int sourceLine = -1;
        // collect the calling classes of the stack frames 4 down to 2
        if (traces.length > 5) {
            for (int i = 4; i > 1; i--) {
                String fullNameOfCallee = traces[i].getClassName();
                caller += " ->" + fullNameOfCallee.substring(fullNameOfCallee.lastIndexOf(".") + 1);
            }
            sourceLine = traces[4].getLineNumber();
        }

        sb.append("\n");
        sb.append(" Memory Info --- ( ").append(text).append(caller).append(", line ")
                .append(sourceLine)
                .append(" ) :").append("  totalMemory = ")
                .append(totalMemory).append("M,  freeMemory = ")
                .append(freeMemory).append("M, maxMemory = ").append(maxMemory).append("M");
        Logger.info("MemoryInfo", "Memory Info %s", sb);
    }
}
