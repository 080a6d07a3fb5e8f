// Stand-in for the back-office server of the waiter app at.solsavio (the real server is not available).
// Serves the master data of a small text file (data.txt) and keeps each table's journal in memory,
// in the app's line protocol: UTF-8, one message a line, fields split by '§', sub-fields by '|'.
// Run: java -cp <classes> backoffice.BackOffice [port=55151] [data file=stubs/backoffice/data.txt]
// Lines typed on standard input are pushed to every connected client (e.g. 1§SHOW_INFO§Titel§Text).
package backoffice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackOffice {
    static final String S = "§";
    static final Pattern PREFIX = Pattern.compile("^(\\d{1,2})<>(.*)$");
    // x_Journal column indexes (JOURNAL_WIRE.md)
    static final int J_MANDANT = 0, J_CRTDAT = 1, J_KASSA = 2, J_CRTUSR = 5, J_LOCAL = 9, J_PRCLST = 12, J_MATID = 16,
            J_QTY = 29, J_BRUTTO = 30, J_NETTO = 31, J_TAX1 = 32, J_ISNEW = 38, J_BA_ID = 41, J_BA_TYP = 42, J_SPLITQTY = 43,
            J_COLS = 45;

    final Map<String, List<String[]>> master = new LinkedHashMap<>();   // reply tag -> row columns
    final Map<String, String> customers = new LinkedHashMap<>();
    final Map<String, String[]> priceLists = new LinkedHashMap<>();     // PrcLstID -> X_PRICELIST row
    final Map<String, Double> taxRates = new LinkedHashMap<>();         // PrcLstID|MaterialID -> Tax1
    final Map<String, Integer> options = new LinkedHashMap<>();         // CI_OPTION UseID -> numValue
    String printHeader = "";
    int nextBeleg = 1;

    final Map<String, List<String[]>> journals = new LinkedHashMap<>(); // L|P|Pers -> journal lines
    final Map<String, Long> lastOrder = new LinkedHashMap<>();
    long lastCrtDat;
    final Map<String, String[]> locks = new LinkedHashMap<>();          // L|P|Pers -> {UserID, name, conn}
    final Map<String, Double> baBooked = new LinkedHashMap<>();         // BA PrcLstID|UserID -> gross
    final Set<Conn> conns = new CopyOnWriteArraySet<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 55151;
        BackOffice bo = start(port, args.length > 1 ? args[1] : "stubs/backoffice/data.txt");
        System.out.println("BackOffice stand-in listening on 127.0.0.1:" + port);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) for (Conn c : bo.conns) c.send(line);
        }
        Thread.currentThread().join();
    }

    /** Loads the data file and serves it on 127.0.0.1:port from a daemon thread. */
    public static BackOffice start(int port, String data) throws IOException {
        BackOffice bo = new BackOffice();
        bo.load(data);
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) new Conn(bo, server.accept()).start();
            } catch (IOException ignored) { }
        });
        accept.setDaemon(true);
        accept.start();
        return bo;
    }

    //--- master data -------------------------------------------------------------------------------
    void load(String path) throws IOException {
        int seq = 0;
        for (String raw : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(S, -1);
            for (int i = 1; i < f.length; i++) f[i] = color(f[i]);
            String[] c = Arrays.copyOfRange(f, 1, f.length);
            String s = String.valueOf(++seq);
            switch (f[0]) {
                case "LOCAL":    // LocalID§Text§BackColor§ForeColor
                    add("X_LOCAL", c[0], "0", c[1], s, "0", c[2], c[3], "0", "0", "1", "1");
                    break;
                case "PLACE":    // LocalID§PlaceID§Text§BackColor§ForeColor
                    add("X_LOCALPLACE", c[0], c[1], "0", c[2], s, "0", c[3], c[4], "0", "0", "1", "1");
                    break;
                case "SEAT":     // LocalID§PlaceID§PersID§Text§BackColor§ForeColor
                    add("X_LOCALPLACEPERS", c[0], c[1], c[2], "0", c[3], s, "0", c[4], c[5], "0", "0", "1", "1");
                    break;
                case "PRICELIST": // PrcLstID§Type§Name§FixPrice(limit)§HotKey§Color§ForeColor§Password
                    priceLists.put(c[0], add("X_PRICELIST", "001", c[0], c[1], c[2], "0",
                            "2020-01-01 00:00:00", "2020-01-01 00:00:00", "2099-12-31 00:00:00", "2020-01-01 23:59:59",
                            s, "", "1", "1", "1", "1", "1", "1", "1", "EUR", "0", c[3], "", "", c[4], "", "",
                            c[5], c[6], "", c[7], ""));
                    break;
                case "GRP":      // PrcLstID§PrcLstGrp§Name§Color§ForeColor
                    add("X_PRICELIST_GRP", "001", c[0], c[1], c[2], s, "1", "0", "", "", "", c[3], c[4]);
                    break;
                case "MAT":      // PrcLstID§PrcLstGrp§MaterialID§Name§PriceVK§Tax1§AddPrcLst§IsLocked§MatGrp1§Color§ForeColor
                    add("X_PRICELIST_MAT", "001", c[0], priceLists.get(c[0])[2], c[1], s, s, c[2], "0", "STK", c[3],
                            "Stk", "1", "0", c[5], "0", c[4], "", "0", "1", "", "", c[6], c[9], c[10],
                            "0", "0", "0", "1", "1", "", c[8], "", "", "", "", "", c[7]);
                    taxRates.put(c[0] + "|" + c[2], Double.parseDouble(c[5]));
                    break;
                case "JOURNAL":  // LocalID§PlaceID§PersID§PrcLstID§MaterialID§Qty§CrtUsr: a line already sent
                    journals.computeIfAbsent(c[0] + "|" + c[1] + "|" + c[2], k -> new ArrayList<>()).add(journalLine(c, seq));
                    break;
                case "CUSTOMER": customers.put(c[0], c[1]); break;
                case "OPTIONS":  printHeader = c[0]; break;
                case "BELEG":    nextBeleg = Integer.parseInt(c[0]); break;
                default:         // rows given in the table's own column order
                    add(f[0], c);
                    if (f[0].equals("CI_OPTION")) options.put(c[2], (int) Double.parseDouble(c[5]));
            }
        }
    }

    /** A sent x_Journal line (45 columns) for a JOURNAL record, from the price-list row of the material. */
    String[] journalLine(String[] c, int seq) {
        String[] m = null;
        for (String[] r : master.get("X_PRICELIST_MAT")) if (r[1].equals(c[3]) && r[6].equals(c[4])) m = r;
        double qty = Double.parseDouble(c[5]), vk = Double.parseDouble(m[15]);
        String crt = String.format(Locale.ROOT, "2024-01-01 12:00:00.%03d", seq);
        return new String[] {m[0], crt, "KA0000001", "", "", c[6], "0", "", "", c[0], c[1], c[2], m[1], m[3], m[4], m[2],
                m[6], m[9], m[30], m[31], m[32], m[33], m[34], m[7], m[8], m[10], m[11], m[12], m[15], c[5], money(qty * vk),
                money(qty * Double.parseDouble(m[12])), m[13], m[14], "", "0", "0", "1900-01-01 00:00:00.000", "0", "0", "0",
                "", "", "0", "0"};
    }

    String[] add(String tag, String... cols) {
        master.computeIfAbsent(tag, k -> new ArrayList<>()).add(cols);
        return cols;
    }

    /** #RRGGBB or #AARRGGBB becomes the signed ARGB int the app stores. */
    static String color(String v) {
        if (!v.matches("#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?")) return v;
        long argb = Long.parseLong(v.substring(1), 16);
        if (v.length() == 7) argb |= 0xFF000000L;
        return String.valueOf((int) argb);
    }

    void sendTable(Conn c, String tag, String prcLstID) {
        List<String[]> rows = new ArrayList<>();
        for (String[] r : master.getOrDefault(tag, List.of())) if (prcLstID == null || r[1].equals(prcLstID)) rows.add(r);
        String head = tag + S + "DATA" + S + rows.size();
        if (tag.equals("X_PRICELIST")) head += S + String.join("|", priceLists.keySet());
        c.send(head);
        for (String[] r : rows) c.send(tag + S + "ROW" + S + String.join(S, r));
    }

    //--- requests ----------------------------------------------------------------------------------
    synchronized void handle(Conn c, String msg) {
        String trans = null;
        Matcher m = PREFIX.matcher(msg);
        if (m.matches()) { trans = m.group(1); msg = m.group(2); }
        String[] f = msg.split(S, -1);
        String arg = f.length > 1 ? f[1] : "";
        switch (f[0]) {
            case "VERSION": case "LOADDATA": c.send("LOADDATA"); break;
            case "S_USER": case "X_LOCAL": case "X_LOCALPLACE": case "X_LOCALPLACEPERS": case "X_PRICELIST":
            case "CI_KASSAPAY": case "CI_JOURNAL": case "CI_MATGRP1": case "CI_OPTION":
            case "S_SZ_ADD": case "S_SZ_PRTMSG": case "S_SZ_SUPPLEMENT":
                sendTable(c, f[0], null); break;
            case "X_PRICELIST_OPTION": case "X_PRICELIST_GRP": case "X_PRICELIST_MAT":
                sendTable(c, f[0], arg); break;
            case "OPTIONS": c.send("OPTIONS" + S + printHeader); break;
            case "LOAD_READY": break;
            case "AD-TEST-AD": c.send(arg); break;
            case "KEEPALIVE": c.send("KEEPALIVE" + S + "OK"); break;
            case "KILLTCP": c.close(); break;
            case "X_JOURNAL": case "F_JOURNAL": openJournal(c, "X_JOURNAL", arg); break;
            case "X_JOURNALTOSPLIT": case "X_JOURNALTOSTORNO": openJournal(c, f[0], arg); break;
            case "IS_TABLE_SPLIT": {
                String sub = splitTables(key(arg));
                c.send("IS_TABLE_SPLIT" + S + "DATA" + S + (sub.isEmpty() ? "0" : "99999" + S + sub));
                break;
            }
            case "SHOW_FULL_TABLES": showFullTables(c, arg); break;
            case "X_CUSTOMER": case "X_CUSTOMER_SEARCH": customer(c, f[0], arg); break;
            case "BA_CHECK_LIMIT": {
                String[] a = arg.split("\\|", -1);
                String[] pl = priceLists.get(a[0]);
                double limit = pl == null ? 0 : Double.parseDouble(pl[20]);
                boolean ok = limit == 0 || baBooked.getOrDefault(a[0] + "|" + a[1], 0.0) < limit;
                c.send("BA_CHECK_LIMIT" + S + (ok ? "1" : "0"));
                break;
            }
            case "ADD_JOURNAL": case "SPLIT_JOURNAL": {
                if (trans != null && msg.equals(c.lastMsg) && trans.equals(c.lastTrans)) { c.send(c.lastReply); break; }
                c.lastTrans = trans;
                c.lastMsg = msg;
                String body = msg.substring(msg.indexOf(S) + 1);
                c.lastReply = f[0].equals("ADD_JOURNAL") ? addJournal(c, body) : splitJournal(body);
                c.send(c.lastReply);
                break;
            }
            default: System.err.println("unknown request: " + msg);
        }
    }

    /** "L|P|Pers|User|" -> "L|P|Pers". */
    static String key(String arg) {
        String[] a = arg.split("\\|", -1);
        return a[0] + "|" + (a.length > 1 ? a[1] : "") + "|" + (a.length > 2 ? a[2] : "");
    }

    static String user(String arg) {
        String[] a = arg.split("\\|", -1);
        return a.length > 3 ? a[3] : "";
    }

    String userName(String id) {
        for (String[] u : master.getOrDefault("S_USER", List.of())) if (u[0].equals(id)) return u[2];
        return id;
    }

    /** Next-level ids that hold a journal below a table that has none itself. */
    String splitTables(String key) {
        List<String> sub = new ArrayList<>();
        String[] k = key.split("\\|", -1);
        int depth = k[1].isEmpty() ? 1 : k[2].isEmpty() ? 2 : 3;
        if (depth == 3 || !journals.getOrDefault(key, List.of()).isEmpty()) return "";
        for (String other : journals.keySet()) {
            String[] o = other.split("\\|", -1);
            if (journals.get(other).isEmpty() || !o[0].equals(k[0]) || (depth == 2 && !o[1].equals(k[1]))) continue;
            String id = o[depth];
            if (!id.isEmpty() && !sub.contains(id)) sub.add(id);
        }
        return String.join("|", sub);
    }

    void openJournal(Conn c, String tag, String arg) {
        String key = key(arg), user = user(arg);
        String[] lock = locks.get(key);
        if (lock != null && !lock[0].equals(user) && !user.isEmpty()) {
            c.send(tag + S + "DATA" + S + "99900" + S + lock[1]);
            return;
        }
        List<String[]> lines = journals.getOrDefault(key, List.of());
        if (tag.equals("X_JOURNAL")) {
            String sub = splitTables(key);
            if (!sub.isEmpty()) { c.send(tag + S + "DATA" + S + "99999" + S + sub); return; }
        }
        boolean noStorno = master.getOrDefault("NOSTORNO", List.of()).stream().anyMatch(r -> String.join("|", r).equals(key));
        if (tag.equals("X_JOURNALTOSTORNO") && noStorno) { c.send(tag + S + "DATA" + S + "99910" + S + key); return; }
        if (!user.isEmpty()) locks.put(key, new String[] {user, userName(user), c.id});
        c.send(tag + S + "DATA" + S + lines.size() + S + "0" + S + key);
        for (String[] l : lines) c.send(tag + S + "ROW" + S + String.join(S, l));
    }

    void showFullTables(Conn c, String arg) {
        String user = user(arg);
        locks.values().removeIf(l -> l[0].equals(user));
        List<String> full = new ArrayList<>();
        List<List<String>> late = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        long now = System.currentTimeMillis();
        for (Map.Entry<String, List<String[]>> e : journals.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            String name = e.getKey().replaceAll("\\|+$", "").replace('|', '#');
            full.add(name);
            long idle = (now - lastOrder.getOrDefault(e.getKey(), now)) / 60000;
            for (int t = 0; t < 3; t++) {
                int limit = options.getOrDefault("TBL_T_" + (t + 1), 0);
                if (limit > 0 && idle >= limit) late.get(t).add(name);
            }
        }
        c.send("SHOW_FULL_TABLES" + S + "DATA" + S + full.size() + S + String.join("|", full) + S
                + String.join("|", late.get(0)) + S + String.join("|", late.get(1)) + S + String.join("|", late.get(2)));
    }

    void customer(Conn c, String tag, String arg) {
        String[] a = arg.split("\\|", -1);
        String text = tag.equals("X_CUSTOMER_SEARCH") && a.length > 4 ? a[4].toLowerCase(Locale.ROOT) : "";
        List<String> found = new ArrayList<>();
        customers.forEach((id, name) -> {
            if (name.toLowerCase(Locale.ROOT).contains(text) || id.toLowerCase(Locale.ROOT).contains(text)) { found.add(id); found.add(name); }
        });
        c.send(tag + S + "DATA" + S + found.size() / 2 + S + String.join("|", found));
    }

    //--- orders ------------------------------------------------------------------------------------
    /** SUB*header*[PAYTERMINAL...*]lines* -> the ADD_JOURNAL reply. */
    String addJournal(Conn c, String body) {
        String[] parts = body.split("\\*", -1);
        String sub = parts[0];
        String[] h = parts[1].split("\\|", -1);
        String key = h[0] + "|" + h[1] + "|" + h[2], user = h[6], payID = h.length > 8 ? h[8] : "BAR";
        String[] lock = locks.get(key);
        if (lock != null && !lock[0].equals(user)) return "ADD_JOURNAL" + S + "97" + S + lock[1];

        List<String[]> journal = journals.computeIfAbsent(key, k -> new ArrayList<>());
        List<String[]> news = new ArrayList<>();
        for (int i = 2; i < parts.length; i++) {
            if (parts[i].isEmpty()) continue;
            if (parts[i].startsWith("PAYTERMINAL")) { System.out.println("terminal receipt " + key + ": " + parts[i]); continue; }
            String[] l = parts[i].split("\\|", -1);
            if (l.length != J_COLS) { System.err.println("journal line with " + l.length + " fields skipped"); continue; }
            l[J_ISNEW] = "0";
            news.add(l);
        }
        if (sub.equals("BACHANGE") && !news.isEmpty()) {
            for (String[] l : journal) { l[J_BA_ID] = news.get(0)[J_BA_ID]; l[J_BA_TYP] = news.get(0)[J_BA_TYP]; }
        }
        for (String[] l : news) {
            journal.removeIf(o -> o[J_MANDANT].equals(l[J_MANDANT]) && o[J_CRTDAT].equals(l[J_CRTDAT]) && o[J_KASSA].equals(l[J_KASSA]));
            journal.add(l);
            if (!l[J_BA_ID].isEmpty()) baBooked.merge(l[J_BA_ID] + "|" + l[J_CRTUSR], num(l[J_BRUTTO]), Double::sum);
        }
        if (!news.isEmpty()) lastOrder.put(key, System.currentTimeMillis());

        switch (sub) {
            case "EXIT":
                locks.remove(key);
                return "ADD_JOURNAL" + S + "99";
            case "PRINT":
                System.out.println("order printed for " + key + ": " + news.size() + " line(s)");
                return "ADD_JOURNAL" + S + "40\nADD_JOURNAL" + S + "41";   // printed, then the app shows its journal again
            case "BACHANGE":
                return "ADD_JOURNAL" + S + "96";
            case "SPLIT":   // 60: the app already holds the table's current journal
                return "ADD_JOURNAL" + S + (news.isEmpty() && !journal.isEmpty() ? "60" : "20");
            case "STORNO":
                return "ADD_JOURNAL" + S + "30";
            case "CLOSE": case "CLOSE_NP": case "RECH": case "RECH_NP":
                if (journal.isEmpty()) return "ADD_JOURNAL" + S + "98";
                String reply = receipt(key, journal, payID, !sub.endsWith("_NP"));
                journals.remove(key);
                lastOrder.remove(key);
                locks.remove(key);
                return reply;
            default:
                System.err.println("unknown ADD_JOURNAL form: " + sub);
                return "ADD_JOURNAL" + S + "41";
        }
    }

    /** SUB*L|P|Pers|User|*TL|TP|TPers|*lines* (SPLIT_PROTOCOL.md): moves or cancels the lines' Qty -> the SPLIT_JOURNAL reply. */
    String splitJournal(String body) {
        String[] parts = body.split("\\*", -1);
        boolean split = parts[0].equals("SPLIT"), newTable = split && key(parts[2]).equals("||");
        String key = key(parts[1]), target = newTable ? newTable(key) : key(parts[2]);
        List<String[]> source = journals.getOrDefault(key, new ArrayList<>());
        for (int i = 3; i < parts.length; i++) {
            String[] l = parts[i].split("\\|", -1);
            if (l.length != J_COLS) continue;
            String[] src = source.stream().filter(o -> o[J_MANDANT].equals(l[J_MANDANT]) && o[J_CRTDAT].equals(l[J_CRTDAT])
                    && o[J_KASSA].equals(l[J_KASSA])).findFirst().orElse(null);
            if (src == null) continue;
            double qty = num(src[J_QTY]), moved = Math.min(num(l[J_QTY]), qty), share = moved / qty;
            String[] m = src.clone();
            if (moved < qty) {
                m[J_CRTDAT] = newCrtDat();
                m[J_QTY] = String.valueOf(moved);
                m[J_BRUTTO] = money(num(src[J_BRUTTO]) * share);
                m[J_NETTO] = money(num(src[J_NETTO]) * share);
                src[J_QTY] = String.valueOf(qty - moved);
                src[J_BRUTTO] = money(num(src[J_BRUTTO]) - num(m[J_BRUTTO]));
                src[J_NETTO] = money(num(src[J_NETTO]) - num(m[J_NETTO]));
            } else {
                source.remove(src);
            }
            if (!split) continue;
            System.arraycopy(target.split("\\|", -1), 0, m, J_LOCAL, 3);
            m[J_SPLITQTY] = "0";
            journals.computeIfAbsent(target, k -> new ArrayList<>()).add(m);
            lastOrder.putIfAbsent(target, System.currentTimeMillis());
        }
        System.out.println(split ? "split " + key + " -> " + target : "storno " + key);
        if (newTable) return "SPLIT_JOURNAL" + S + "95" + S + target;
        return "SPLIT_JOURNAL" + S + (split && !source.isEmpty() ? "20" : "60");
    }

    /** The first table number free one level below the table: L|P|n, or L|n| below a room; no seat or table of the data. */
    String newTable(String key) {
        String[] k = key.split("\\|", -1);
        for (int n = 1; ; n++) {
            String t = k[1].isEmpty() ? k[0] + "|" + n + "|" : k[0] + "|" + k[1] + "|" + n;
            boolean known = master.getOrDefault("X_LOCALPLACEPERS", List.of()).stream().anyMatch(r -> t.equals(r[0] + "|" + r[1] + "|" + r[2]))
                    || master.getOrDefault("X_LOCALPLACE", List.of()).stream().anyMatch(r -> t.equals(r[0] + "|" + r[1] + "|"));
            if (!t.equals(key) && !known && journals.getOrDefault(t, List.of()).isEmpty()) return t;
        }
    }

    /** A CrtDat no other line of this server has. */
    String newCrtDat() {
        lastCrtDat = Math.max(System.currentTimeMillis(), lastCrtDat + 1);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(lastCrtDat));
    }

    /** Code 10: §BelegNum§Amount§Date§(rate§tax§net§gross)*§-<>-§State§QR. */
    String receipt(String key, List<String[]> journal, String payID, boolean serverPrints) {
        Map<Double, Double> gross = new TreeMap<>();
        double total = 0;
        for (String[] l : journal) {
            Double rate = taxRates.get(l[J_PRCLST] + "|" + l[J_MATID]);
            double g = num(l[J_BRUTTO]);
            gross.merge(rate != null ? rate : num(l[J_TAX1]), g, Double::sum);
            total += g;
        }
        String belegNum = String.valueOf(nextBeleg++);
        Date now = new Date();
        String kassa = journal.get(0)[J_KASSA];
        StringBuilder sb = new StringBuilder("ADD_JOURNAL" + S + "10" + S + belegNum + S + money(total) + S
                + new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(now));
        for (Map.Entry<Double, Double> e : gross.entrySet()) {
            double net = round(e.getValue() / (1 + e.getKey() / 100));
            String rate = e.getKey() % 1 == 0 ? String.valueOf(e.getKey().intValue()) : String.valueOf(e.getKey());
            sb.append(S).append(rate).append(S).append(money(e.getValue() - net)).append(S).append(money(net)).append(S).append(money(e.getValue()));
        }
        sb.append(S).append("-<>-").append(S).append("Stand-in ohne Signatur").append(S)
          .append("_R1-AT0_").append(kassa).append('_').append(belegNum).append('_')
          .append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(now)).append('_').append(money(total).replace('.', ','));
        System.out.println("receipt " + belegNum + " for " + key + " (" + payID + "): " + money(total)
                + (serverPrints ? ", printed by the server" : ""));
        return sb.toString();
    }

    static double num(String v) {
        try { return Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", round(v)); }

    //--- connection --------------------------------------------------------------------------------
    static class Conn extends Thread {
        final BackOffice bo;
        final Socket socket;
        final String id;
        final Writer out;
        String lastTrans, lastMsg, lastReply;

        Conn(BackOffice bo, Socket socket) throws IOException {
            this.bo = bo;
            this.socket = socket;
            this.id = socket.getRemoteSocketAddress().toString();
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            setDaemon(true);
        }

        @Override
        public void run() {
            bo.conns.add(this);
            System.out.println("connect " + id);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    System.out.println("<< " + line);
                    bo.handle(this, line);
                }
            } catch (IOException e) {
                System.out.println("connection " + id + ": " + e.getMessage());
            } finally {
                bo.conns.remove(this);
                synchronized (bo) { bo.locks.values().removeIf(l -> l[2].equals(id)); }
                close();
                System.out.println("disconnect " + id);
            }
        }

        synchronized void send(String line) {
            try {
                out.write(line + "\n");
                out.flush();
            } catch (IOException e) {
                System.out.println("send to " + id + " failed: " + e.getMessage());
            }
        }

        void close() {
            try { socket.close(); } catch (IOException ignored) { }
        }
    }
}
