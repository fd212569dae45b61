/*
 * Stand-in for the firm's Microsoft SQL Server, for tries and tests on this machine. It speaks the
 * part of TDS 7.1 that jTDS uses (pre-login, login, SQL batches, and the RPCs sp_prepare,
 * sp_execute, sp_executesql, sp_prepexec and sp_unprepare that PreparedStatements send) and hands
 * each statement to an embedded H2 database PTWEISHKEN with schema dbo (stubs/schema.sql).
 * Start: TdsStandIn PORT [sql file with sample rows ...]; it is no SQL Server, only enough of one.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TdsStandIn implements Runnable {
    /**
     * The database exists only in this JVM's memory, kept until exit by DB_CLOSE_DELAY=-1, and is
     * H2 in its SQL Server mode, so statements SQL Server accepts can still fail here.
     */
    public static final String H2URL = "jdbc:h2:mem:PTWEISHKEN;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
    private static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34};
    private final ServerSocket server;

    public TdsStandIn(int port, String... sqlFiles) throws Exception {
        try (Connection c = DriverManager.getConnection(H2URL); Statement st = c.createStatement()) {
            runFile(st, "stubs/schema.sql");
            for (String f : sqlFiles) runFile(st, f);
        }
        // Bound to the loopback address only, so clients on other machines cannot connect.
        server = new ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress());
        Thread t = new Thread(this, "tds-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private static void runFile(Statement st, String file) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
        for (String sql : text.split(";")) if (!sql.trim().isEmpty()) st.execute(sql);
    }

    public int getPort() { return server.getLocalPort(); }

    public static void main(String[] args) throws Exception {
        String[] files = new String[args.length - 1];
        System.arraycopy(args, 1, files, 0, files.length);
        TdsStandIn s = new TdsStandIn(Integer.parseInt(args[0]), files);
        System.out.println("SQL Server stand-in on 127.0.0.1:" + s.getPort() + " (H2 database PTWEISHKEN, schema dbo)");
        Thread.currentThread().join();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                new Thread(() -> serve(s), "tds-session").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client session: its own H2 connection and prepared handles. */
    private void serve(Socket s) {
        try (Socket sock = s; Connection db = DriverManager.getConnection(H2URL)) {
            DataInputStream in = new DataInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            Map<Integer, String> prepared = new HashMap<>();
            while (true) {
                int[] type = new int[1];
                ByteBuffer p = readMessage(in, type);
                if (p == null) return;
                Reply r = new Reply();
                switch (type[0]) {
                    case 0x12: preLogin(r); break;
                    // The login packet is never read, so any user name and password are accepted,
                    // unlike SQL Server, which authenticates the login.
                    case 0x10: login(r); break;
                    case 0x01: batch(db, r, ucs2(p, p.remaining() / 2)); break;
                    case 0x03: rpc(db, r, p, prepared); break;
                    case 0x06: r.done(0xFD, 0x20, 0); break;
                    // Message types not listed above are not processed; each just gets an empty
                    // DONE.
                    default: r.done(0xFD, 0, 0);
                }
                r.send(out);
            }
        } catch (Exception e) {
            // the session ends with its socket
        }
    }

    private static ByteBuffer readMessage(DataInputStream in, int[] type) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] h = new byte[8];
        int status;
        do {
            try {
                in.readFully(h);
            } catch (IOException e) {
                return null;
            }
            type[0] = h[0] & 0xFF;
            status = h[1] & 0xFF;
            byte[] b = new byte[((h[2] & 0xFF) << 8 | (h[3] & 0xFF)) - 8];
            in.readFully(b);
            body.write(b, 0, b.length);
        } while ((status & 1) == 0);
        return ByteBuffer.wrap(body.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void preLogin(Reply r) {
        // VERSION, ENCRYPTION (2 = not supported), INSTOPT; offsets big-endian
        r.b(0x00).b(0).b(16).b(0).b(6);
        r.b(0x01).b(0).b(22).b(0).b(1);
        r.b(0x02).b(0).b(23).b(0).b(1);
        r.b(0xFF);
        r.b(11).b(0).b(0).b(0).b(0).b(0);
        r.b(2);
        r.b(0);
    }

    private static void login(Reply r) {
        Reply e = new Reply();
        e.b(1).bvarchar("PTWEISHKEN").bvarchar("master");
        r.b(0xE3).s(e.size()).add(e);
        e = new Reply();
        e.b(7).b(5).bytes(COLLATION).b(0);
        r.b(0xE3).s(e.size()).add(e);
        e = new Reply();
        e.b(4).bvarchar("4096").bvarchar("4096");
        r.b(0xE3).s(e.size()).add(e);
        e = new Reply();
        e.b(1).b(0x71).b(0).b(0).b(1).bvarchar("Microsoft SQL Server").b(8).b(0).b(0).b(1);
        r.b(0xAD).s(e.size()).add(e);
        r.done(0xFD, 0, 0);
    }

    /** A batch may hold several statements, one a line, as jTDS sends after login. */
    private static void batch(Connection db, Reply r, String sql) {
        List<String> stmts = new ArrayList<>();
        // Each non-empty line is run as a separate statement, so a statement spread over several
        // lines of one batch is split apart, where SQL Server would parse the batch as a whole.
        for (String line : sql.split("[\r\n]+")) if (!line.trim().isEmpty()) stmts.add(line.trim());
        if (stmts.isEmpty()) stmts.add("");
        for (int i = 0; i < stmts.size(); i++) {
            int more = i < stmts.size() - 1 ? 1 : 0;
            execute(db, r, stmts.get(i), new ArrayList<>(), 0xFD, more);
        }
    }

    private static void execute(Connection db, Reply r, String sql, List<Object> params, int doneToken, int more) {
        String upper = sql.toUpperCase();
        // SET and USE statements are acknowledged without being run, so session options and
        // database switches have no effect here, unlike SQL Server.
        if (sql.isEmpty() || upper.startsWith("SET ") || upper.startsWith("USE ")) {
            r.done(doneToken, more, 0);
            return;
        }
        // Only @@MAX_PRECISION is replaced, textually, with 38; any other @@ variable reaches H2
        // unchanged.
        sql = sql.replace("@@MAX_PRECISION", "38");
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) ps.setObject(i + 1, params.get(i));
            if (ps.execute()) {
                try (ResultSet rs = ps.getResultSet()) {
                    r.done(doneToken, more | 0x10, 0xC1, r.resultSet(rs));
                }
            } else {
                r.done(doneToken, more | 0x10, 0xC5, ps.getUpdateCount());
            }
        } catch (SQLException e) {
            r.error(e.getMessage());
            r.done(doneToken, more | 0x02, 0);
        }
    }

    private static final Pattern PARAM = Pattern.compile("'(?:[^']|'')*'|@P(\\d+)");

    /** Turns jTDS's @P0, @P1 ... into JDBC markers, with the values in their order. */
    private static String bind(String sql, Map<String, Object> values, List<Object> out) {
        Matcher m = PARAM.matcher(sql);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            if (m.group(1) == null) {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            } else {
                out.add(values.get("@P" + m.group(1)));
                m.appendReplacement(sb, "?");
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static void rpc(Connection db, Reply r, ByteBuffer p, Map<Integer, String> prepared) {
        int nameLen = p.getShort() & 0xFFFF;
        String proc = nameLen == 0xFFFF ? procName(p.getShort()) : ucs2(p, nameLen).toLowerCase();
        p.getShort(); // option flags
        List<Object> positional = new ArrayList<>();
        Map<String, Object> named = new HashMap<>();
        while (p.hasRemaining()) {
            String name = ucs2(p, p.get() & 0xFF);
            p.get(); // status
            Object v = value(p);
            if (name.isEmpty()) name = "#" + positional.size();
            positional.add(v);
            named.put(name, v);
        }
        List<Object> params = new ArrayList<>();
        switch (proc) {
            case "sp_prepare":
            case "sp_prepexec": {
                int handle = prepared.keySet().stream().max(Integer::compare).orElse(0) + 1; // never one still in use after sp_unprepare
                prepared.put(handle, String.valueOf(positional.get(2)));
                r.returnInt(handle);
                if (proc.equals("sp_prepexec")) {
                    Map<String, Object> vals = rest(positional, 3);
                    execute(db, r, bind(prepared.get(handle), vals, params), params, 0xFF, 1);
                }
                break;
            }
            case "sp_execute": {
                String sql = prepared.get(((Number) positional.get(0)).intValue());
                Map<String, Object> vals = rest(positional, 1);
                if (sql == null) {
                    r.error("Could not find prepared statement with handle " + positional.get(0));
                } else {
                    execute(db, r, bind(sql, vals, params), params, 0xFF, 1);
                }
                break;
            }
            case "sp_executesql":
                execute(db, r, bind(String.valueOf(positional.get(0)), rest(positional, 2), params), params, 0xFF, 1);
                break;
            case "sp_unprepare":
                prepared.remove(((Number) positional.get(0)).intValue());
                break;
            default:
                r.error("Could not find stored procedure '" + proc + "'.");
        }
        // The return status is always 0, even after an error or an unknown procedure.
        r.b(0x79).i(0);
        r.done(0xFE, 0, 0);
    }

    /** Parameter values after the fixed ones, under the names @P0, @P1 ... that the statement uses. */
    private static Map<String, Object> rest(List<Object> positional, int from) {
        Map<String, Object> m = new HashMap<>();
        for (int i = from; i < positional.size(); i++) m.put("@P" + (i - from), positional.get(i));
        return m;
    }

    private static String procName(short id) {
        switch (id) {
            case 10: return "sp_executesql";
            case 11: return "sp_prepare";
            case 12: return "sp_execute";
            case 13: return "sp_prepexec";
            case 15: return "sp_unprepare";
            default: return "proc " + id;
        }
    }

    private static String ucs2(ByteBuffer p, int chars) {
        byte[] b = new byte[chars * 2];
        p.get(b);
        return new String(b, StandardCharsets.UTF_16LE);
    }

    /** Reads one RPC parameter: TYPE_INFO then its value. */
    private static Object value(ByteBuffer p) {
        int t = p.get() & 0xFF;
        switch (t) {
            case 0x30: return (int) p.get() & 0xFF;
            case 0x34: return (int) p.getShort();
            case 0x38: return p.getInt();
            case 0x7F: return p.getLong();
            case 0x3B: return p.getFloat();
            case 0x3E: return p.getDouble();
            case 0x32: return p.get() != 0;
            case 0x26: case 0x68: case 0x6D: {
                p.get();
                int len = p.get() & 0xFF;
                if (len == 0) return null;
                if (t == 0x68) return p.get() != 0;
                if (t == 0x6D) return len == 4 ? (Object) p.getFloat() : (Object) p.getDouble();
                return len == 1 ? (int) p.get() & 0xFF : len == 2 ? (int) p.getShort() : len == 4 ? (Object) p.getInt() : (Object) p.getLong();
            }
            case 0x6A: case 0x6C: {
                p.get();
                p.get();
                int scale = p.get();
                int len = p.get() & 0xFF;
                if (len == 0) return null;
                boolean positive = p.get() == 1;
                byte[] mag = new byte[len - 1];
                p.get(mag);
                for (int i = 0; i < mag.length / 2; i++) { byte x = mag[i]; mag[i] = mag[mag.length - 1 - i]; mag[mag.length - 1 - i] = x; }
                java.math.BigDecimal d = new java.math.BigDecimal(new java.math.BigInteger(1, mag), scale);
                return positive ? d : d.negate();
            }
            case 0xE7: case 0xEF: case 0xA7: case 0xAF: {
                p.getShort();
                p.position(p.position() + 5);
                int len = p.getShort() & 0xFFFF;
                if (len == 0xFFFF) return null;
                byte[] b = new byte[len];
                p.get(b);
                return new String(b, t == 0xE7 || t == 0xEF ? StandardCharsets.UTF_16LE : StandardCharsets.ISO_8859_1);
            }
            case 0x63: case 0x23: {
                p.getInt();
                p.position(p.position() + 5);
                int len = p.getInt();
                if (len == -1) return null;
                byte[] b = new byte[len];
                p.get(b);
                return new String(b, t == 0x63 ? StandardCharsets.UTF_16LE : StandardCharsets.ISO_8859_1);
            }
            default:
                throw new IllegalArgumentException("TDS type " + t + " is not handled by the stand-in");
        }
    }

    /** Builds a reply message of tokens. */
    private static class Reply {
        final ByteArrayOutputStream buf = new ByteArrayOutputStream();

        Reply b(int v) { buf.write(v); return this; }
        Reply s(int v) { buf.write(v); buf.write(v >> 8); return this; }
        Reply i(int v) { s(v); s(v >> 16); return this; }
        Reply l(long v) { i((int) v); i((int) (v >> 32)); return this; }
        Reply bytes(byte[] b) { buf.write(b, 0, b.length); return this; }
        Reply add(Reply r) { return bytes(r.buf.toByteArray()); }
        int size() { return buf.size(); }
        Reply chars(String v) { return bytes(v.getBytes(StandardCharsets.UTF_16LE)); }
        Reply bvarchar(String v) { return b(v.length()).chars(v); }

        void done(int token, int status, int count) { done(token, status, 0, count); }

        /** cmd 0xC1 marks a SELECT, whose count jTDS reads as no update count. */
        void done(int token, int status, int cmd, int count) { b(token).s(status).s(cmd).i(count); }

        void error(String msg) {
            Reply e = new Reply();
            e.i(50000).b(1).b(16).s(msg.length()).chars(msg).bvarchar("STANDIN").bvarchar("").s(1);
            b(0xAA).s(e.size()).add(e);
        }

        void returnInt(int v) {
            b(0xAC).s(0).bvarchar("@handle").b(1).s(0).s(0).b(0x26).b(4).b(4).i(v);
        }

        /** COLMETADATA and ROW tokens for a result; returns the row count. */
        int resultSet(ResultSet rs) throws SQLException {
            ResultSetMetaData md = rs.getMetaData();
            int n = md.getColumnCount();
            int[] kind = new int[n];
            b(0x81).s(n);
            for (int c = 0; c < n; c++) {
                int t = md.getColumnType(c + 1);
                s(0).s(0x09); // user type; nullable, updatable unknown
                if (t == Types.INTEGER || t == Types.SMALLINT || t == Types.TINYINT) { kind[c] = 1; b(0x26).b(4); }
                else if (t == Types.BIGINT) { kind[c] = 2; b(0x26).b(8); }
                else if (t == Types.REAL || t == Types.FLOAT || t == Types.DOUBLE || t == Types.DECIMAL || t == Types.NUMERIC) { kind[c] = 3; b(0x6D).b(8); }
                else { kind[c] = 0; b(0xE7).s(8000).bytes(COLLATION); }
                bvarchar(md.getColumnLabel(c + 1));
            }
            int rows = 0;
            while (rs.next()) {
                rows++;
                b(0xD1);
                for (int c = 0; c < n; c++) {
                    Object v = rs.getObject(c + 1);
                    if (kind[c] == 0) {
                        if (v == null) { s(0xFFFF); continue; }
                        byte[] b = rs.getString(c + 1).getBytes(StandardCharsets.UTF_16LE);
                        s(b.length).bytes(b);
                    } else if (v == null) {
                        b(0);
                    } else if (kind[c] == 1) {
                        b(4).i(((Number) v).intValue());
                    } else if (kind[c] == 2) {
                        b(8).l(((Number) v).longValue());
                    } else {
                        b(8).l(Double.doubleToLongBits(((Number) v).doubleValue()));
                    }
                }
            }
            return rows;
        }

        void send(OutputStream out) throws IOException {
            byte[] data = buf.toByteArray();
            // Packets are cut at a fixed 4096 bytes including the 8-byte header, whatever packet
            // size the client requested, since the login packet is not read.
            int max = 4096 - 8;
            int off = 0;
            do {
                int len = Math.min(max, data.length - off);
                boolean last = off + len >= data.length;
                out.write(new byte[] {4, (byte) (last ? 1 : 0), (byte) ((len + 8) >> 8), (byte) (len + 8), 0, 0, 1, 0});
                out.write(data, off, len);
                off += len;
            } while (off < data.length);
            out.flush();
        }
    }
}
