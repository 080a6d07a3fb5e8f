package at.solsavio.db;

public class StringFormat {

    // links mit Leerzeichen auffuellen (rechtsbuendig)
    public static String getFillStringPre(String s, int len) {
        if (s == null) s = "";
        StringBuilder sb = new StringBuilder();
        while (sb.length() + s.length() < len) sb.append(' ');
        return sb.append(s).toString();
    }

    // rechts mit Leerzeichen auffuellen oder abschneiden
    public static String getFillStringPast(String s, int len) {
        if (s == null) s = "";
        if (s.length() > len) return s.substring(0, len);
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < len) sb.append(' ');
        return sb.toString();
    }
}
