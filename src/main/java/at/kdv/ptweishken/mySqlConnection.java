package at.kdv.ptweishken;

import android.content.Context;
import android.os.StrictMode;

import java.sql.Connection;
import java.sql.DriverManager;

/* Opens the JDBC connection (jTDS) to the firm's SQL Server named in the settings; null when it cannot connect. */
public class mySqlConnection {
    public Connection CONN(Context context) {
        // The transfer screens connect on the UI thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        String url = "jdbc:jtds:sqlserver://" + myAktuelledaten.getsqlserver() + "/" + myAktuelledaten.getdatabaseName();
        String instance = myAktuelledaten.getinstanceName();
        if (instance != null && !instance.isEmpty()) {
            url += ";instance=" + instance;
        }
        try {
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
            DriverManager.setLoginTimeout(5);
            return DriverManager.getConnection(url, myAktuelledaten.getuser(), myAktuelledaten.getpassword());
        } catch (Exception e) {
            return null;
        }
    }
}
