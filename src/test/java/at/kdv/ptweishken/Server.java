package at.kdv.ptweishken;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/** Starts the SQL Server stand-in once and points the app's settings at it (or at a closed port). */
class Server {
    private static stubs.TdsStandIn server;

    static void connect(boolean running) throws Exception {
        if (server == null) server = new stubs.TdsStandIn(0);
        String address = "127.0.0.1:" + (running ? server.getPort() : 1);
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).edit()
                .putString("KEY_SQLSERVER", address).putString("KEY_DATABASENAME", "PTWEISHKEN")
                .putString("KEY_USER", "app").putString("KEY_PASSWORD", "pw").commit();
        myAktuelledaten.setsqlserver(address);
        myAktuelledaten.setdatabaseName("PTWEISHKEN");
        myAktuelledaten.setinstanceName("");
        myAktuelledaten.setuser("app");
        myAktuelledaten.setpassword("pw");
    }

    /** Opens a transfer screen, taps its button and answers its question with "Ja". */
    static <T extends android.app.Activity> T confirm(Class<T> screen, int button) {
        T a = org.robolectric.Robolectric.buildActivity(screen).setup().get();
        a.findViewById(button).performClick();
        yes();
        return a;
    }

    /** Answers the open question with "Ja". */
    static void yes() {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs SQL on the stand-in's own H2 database, to seed rows. */
    static void db(String... sql) throws Exception {
        try (Connection c = DriverManager.getConnection(stubs.TdsStandIn.H2URL); Statement st = c.createStatement()) {
            for (String s : sql) st.execute(s);
        }
    }

    /** The first row of a query on the stand-in's H2 database, to read what the app sent. */
    static Object[] row(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(stubs.TdsStandIn.H2URL); ResultSet r = c.createStatement().executeQuery(sql)) {
            r.next();
            Object[] row = new Object[r.getMetaData().getColumnCount()];
            for (int i = 0; i < row.length; i++) row[i] = r.getObject(i + 1);
            return row;
        }
    }

    /** Sessions open on the stand-in, counting the one that asks. */
    static int sessions() throws Exception {
        return ((Number) row("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")[0]).intValue();
    }

    /** Waits until the app has closed the connections it opened since {@code before} sessions were counted. */
    static void closed(int before) throws Exception {
        for (int i = 0; i < 100 && sessions() > before; i++) Thread.sleep(20);
        org.junit.Assert.assertTrue(sessions() <= before);
    }

    /** Types text that is no number into a field, saves, and checks that the screen refuses it and stays. */
    static void refusesNumber(android.app.Activity screen, int field, String text, int save) {
        ((android.widget.EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(save).performClick();
        org.junit.Assert.assertEquals("Ungültige Zahl!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertFalse(screen.isFinishing());
    }

    /** Builds the screen that an activity started last, after checking which one it is. */
    static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> screen) {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(screen, next).setup().get();
    }
}
