// Stand-in for android.util.Log on a plain JVM (the real one needs the Android runtime): prints "LEVEL/tag: message" to
// standard output. Only for running at.elteria's Gateway and StartPOS outside Android; put it before the library classes.
package android.util;

public final class Log {
    private Log() {
    }

    private static int println(String level, String tag, String msg, Throwable tr) {
        System.out.println(level + "/" + tag + ": " + msg);
        if (tr != null) {
            tr.printStackTrace(System.out);
        }
        return 0;
    }

    public static int v(String tag, String msg) { return println("V", tag, msg, null); }

    public static int d(String tag, String msg) { return println("D", tag, msg, null); }

    public static int i(String tag, String msg) { return println("I", tag, msg, null); }

    public static int w(String tag, String msg) { return println("W", tag, msg, null); }

    public static int w(String tag, Throwable tr) { return println("W", tag, "", tr); }

    public static int e(String tag, String msg) { return println("E", tag, msg, null); }

    public static int e(String tag, String msg, Throwable tr) { return println("E", tag, msg, tr); }
}
