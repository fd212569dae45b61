/*
 * Copies article records between a local store, wrapped by myDbAdapterArtikelVAC, and the server
 * table PTWEISHKEN.dbo.ARTIKELVAC over JDBC. After a confirmation, the fetch button calls
 * deleteart("S") on the local adapter and then artikelholen, which reads every server row with art
 * 'S' and inserts each one locally. The send button reads local records through getData and
 * inserts each into the server table; for every row the server accepts, it sets art to "E" and
 * writes the record back locally. A third confirmed button calls deleteart("E") and shows the
 * count it returns. Results are reported through toasts and three TextViews.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen activity whose fields are shared by the anonymous click listeners below and by
 * artikelholen.
 */
public class Datentransfer2 extends AppCompatActivity {
    /**
     * Set in onCreate and used as the context for dialogs, toasts and adapter calls, because
     * inside the anonymous listeners `this` is the listener, not the activity.
     */
    Activity myactivity;
    /**
     * One adapter instance, created in onCreate, serves the fetch, send and delete paths.
     */
    myDbAdapterArtikelVAC sqlitehelperartikelvac;
    /**
     * artikelholen replaces this list at its start, so rows from an earlier fetch are not inserted
     * again.
     */
    ArrayList<myArtikelVAC> ArtikelArray = new ArrayList<>();
    /**
     * Holds the getData result of the last send; Artikel mirrors it by index and mygefunden holds
     * its size, and all three keep those values after the handler returns.
     */
    ArrayList<myArtikelVAC> dataart;
    myArtikelVAC[] Artikel;
    int mygefunden;
    TextView textvieanzahlv;
    TextView tvanzaufdtv,tvanzdeletedtv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener fields are instance initialisers that run at construction, before onCreate,
        // so the setOnClickListener calls below receive non-null listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datentransfer2);
        myactivity = this;
        sqlitehelperartikelvac = new myDbAdapterArtikelVAC(this);
        Button btdaten1 = findViewById(R.id.btdatenholenv);
        btdaten1.setOnClickListener(btdatenholenlistener);
        Button btdaten2 = findViewById(R.id.btdatensendenv);
        btdaten2.setOnClickListener(btdatensendenlistener);
        Button btzurückdt = findViewById(R.id.btzurückdtv);
        btzurückdt.setOnClickListener(btzurückdtlistener);
        Button btbewdeldt = findViewById(R.id.btbewdeletedtv);
        btbewdeldt.setOnClickListener(btbewdeletedtlistener);
        textvieanzahlv = findViewById(R.id.tvanzahlv);
        tvanzaufdtv = findViewById(R.id.tvanzaufdtv);
        tvanzdeletedtv=findViewById(R.id.tvanzdeletedtv);
    }

    /**
     * The back button closes this screen without touching either database.
     */
    private View.OnClickListener btzurückdtlistener = new View.OnClickListener() {
        public void onClick(View v) {
            myactivity.finish();
        }
    };
    /**
     * The fetch runs only when "Ja" is chosen; "Nein" shows a toast and changes nothing.
     */
    private View.OnClickListener btdatenholenlistener = new View.OnClickListener() {
        public void onClick(View src) {
            AlertDialog.Builder builder = new AlertDialog.Builder(myactivity);
            builder.setTitle("Abfrage");
            builder.setMessage("Artikel neu holen?");
            builder.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        // Called with "S", the same art value the server query selects, before new
                        // rows are inserted; if it throws, the exception text is shown and the
                        // fetch still runs.
                        sqlitehelperartikelvac.deleteart("S");
                        Toast.makeText(getBaseContext(), "Löschung erfolgreich!",
                               Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getBaseContext(), e.toString(),
                                Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                    // Runs after the dialog closes, whether or not the local delete succeeded.
                    artikelholen(0);
                }
            });
            builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Toast.makeText(getBaseContext(), "Abbruch!",
                            Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    };
    private View.OnClickListener btbewdeletedtlistener = new View.OnClickListener() {
        public void onClick(View src) {
            AlertDialog.Builder builder = new AlertDialog.Builder(myactivity);
            builder.setTitle("Abfrage");
            builder.setMessage("alte Bewegungen löschen?");
            builder.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    int anzahllöschen;
                    try {
                        // deleteart returns a count, which is shown in the label; if it throws,
                        // the label keeps its previous text.
                        anzahllöschen = sqlitehelperartikelvac.deleteart("E");
                        tvanzdeletedtv.setText("Gelöscht: "+ String.valueOf(anzahllöschen));
                        Toast.makeText(getBaseContext(), "Löschung erfolgreich!",
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getBaseContext(), e.toString(),
                                Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Toast.makeText(getBaseContext(), "Abbruch!",
                            Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    };
    /**
     * Sends local records to the server one row at a time and counts successes and failures.
     */
    private View.OnClickListener btdatensendenlistener = new View.OnClickListener() {
        public void onClick(View src) {
            try {
                Toast.makeText(myactivity, "Produkte werden übergeben ... ", Toast.LENGTH_SHORT).show();
                Integer z=10;
                // The adapter decides which records it returns for the argument 10 and the
                // application context.
                dataart = sqlitehelperartikelvac.getData(z,getApplicationContext());
                int gefunden = dataart.size();
                mygefunden = gefunden;
                // With zero records, no connection is opened and only the "nothing to send" toast
                // appears.
                if (!(gefunden == 0)) {
                    Artikel = new myArtikelVAC[gefunden];
                    Connection con = new mySqlConnection().CONN(getBaseContext());
                    // A null connection is reported by toast, and no record is sent or changed.
                    if (!(con == null)) {
                        myArtikelVAC MyArtikel;
                        // integeranzok counts rows whose insert reported an update count above
                        // zero, and integeranzfehler counts rows that reported none or threw.
                        Integer integeranzok = 0;
                        Integer integeranzfehler = 0;
                        int ix = 0;

                        // This format turns each record's Bdatum into the string bound to the
                        // bdatum column.
                        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                        // Each row has its own try block, so a failing row is counted and the loop
                        // continues with the next one.
                        while (ix < gefunden) {
                            try {
                                MyArtikel = dataart.get(ix);
                                Artikel[ix] = MyArtikel;
                                Date dtibdat = MyArtikel.getBdatum();
                                String dtsdat1 = sdfDate.format(dtibdat);
                                String sand1 = MyArtikel.getAndat1();
                                // A null andat1 is sent as an empty string.
                                if (sand1 == null) {
                                    sand1 = "";
                                }
                                String query = "INSERT INTO PTWEISHKEN.dbo.ARTIKELVAC " +
                                        "(suchbegr2,bezeich,menge,stand,art,bdatum,andat1) " +
                                        "VALUES (?,?,?,?,?,?,?)";
                                // Values are bound as parameters, not concatenated into the SQL
                                // text; the statement is prepared again for each row.
                                PreparedStatement stmt = con.prepareStatement(query);
                                stmt.setString(1, MyArtikel.getSuchbegr2());
                                stmt.setString(2, MyArtikel.getBezeich());
                                stmt.setFloat(3, MyArtikel.getMenge());
                                stmt.setFloat(4, MyArtikel.getStand());
                                stmt.setString(5, MyArtikel.getArt());
                                stmt.setString(6, dtsdat1);
                                stmt.setString(7, sand1);
                                stmt.execute();
                                // Only after the server reports an inserted row is the local
                                // record set to "E", the same value the delete button passes to
                                // deleteart.
                                if (stmt.getUpdateCount() > 0) {
                                    integeranzok = integeranzok + 1;
                                    MyArtikel.setArt("E");
                                    sqlitehelperartikelvac.updateArt(MyArtikel,myactivity);
                                } else {
                                    integeranzfehler=integeranzfehler+1;
                                }
                                stmt.close();
                            } catch (Exception e) {
                                Toast.makeText(myactivity, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                                // An exception thrown after integeranzok was incremented, for example
                                // from updateArt, also increments integeranzfehler.
                                integeranzfehler=integeranzfehler+1;
                            }
                            ix = ix + 1;
                        }
                        con.close();
                        // Example: three records, two inserted and one failed, give "Lager-Update
                        // fehlgeschlagen! 2 -OK / 1 -Fehler".
                        if (integeranzfehler==0) {
                            Toast.makeText(myactivity, "Lager-Update erfolgreich! " + integeranzok.toString() + " -OK", Toast.LENGTH_SHORT ).show();
                        } else{
                            Toast.makeText(myactivity, "Lager-Update fehlgeschlagen! " + integeranzok.toString() + " -OK" + " / " + integeranzfehler.toString() + " -Fehler", Toast.LENGTH_SHORT).show();
                        }
                        // The label shows both counters even when every row succeeded.
                        tvanzaufdtv.setText("Auftrag: "+ integeranzok.toString() + " -OK" + " / " + integeranzfehler.toString() + " -Fehler");
                    } else {
                        Toast.makeText(myactivity, "Verbindung Update Produkte nicht möglich!", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(myactivity, "Keine Produkte zum Senden vorhanden!", Toast.LENGTH_SHORT).show();
                }
            }catch(Exception err){
                String myerrr=err.getMessage().toString();
                Toast.makeText(getApplicationContext(),myerrr, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reads the server's 'S' rows into ArtikelArray, closes the connection, then inserts each row
     * through the local adapter.
     */
    private void artikelholen(int mode) {

        ArtikelArray = new ArrayList<>();
        int anzahlholen = 0;
        String finalok = "Nein";
        myArtikelVAC myartikel;
        mySqlConnection connectionClass = new mySqlConnection();
        Toast.makeText(getBaseContext(), "Verbindung wird aufgebaut ...", Toast.LENGTH_SHORT).show();
        Connection con = connectionClass.CONN(getBaseContext());
        if (!(con == null)) {
            // Selects all columns; the loop reads them by name, so a renamed column raises
            // SQLException.
            String query = "SELECT * FROM PTWEISHKEN.dbo.ARTIKELVAC where art='S'";
            try {
                Toast.makeText(getBaseContext(), "Abfrage läuft ...", Toast.LENGTH_SHORT).show();
                Statement stmt = con.createStatement();
                ResultSet rs = stmt.executeQuery(query);
                // anzahlholen counts every row read, including rows whose local insert later
                // fails.
                while (rs.next()) {
                    anzahlholen = anzahlholen + 1;
                    String artsuchbegr2 = rs.getString("SUCHBEGR2");
                    String artbezeich = rs.getString("BEZEICH");
                    Float artmenge = rs.getFloat("MENGE");
                    Float artstand = rs.getFloat("STAND");
                    String artart = rs.getString("ART");
                    // Bdatum is set to the time of reading; it is not taken from the result set.
                    Date artdatum = new Date();
                    String artandat1=rs.getString("ANDAT1");
                    String artandat2=rs.getString("ANDAT2");
                    String artandat3=rs.getString("ANDAT3");

                    myArtikelVAC artikel = new myArtikelVAC();

                    artikel.setSuchbegr2(artsuchbegr2);
                    artikel.setBezeich(artbezeich);
                    artikel.setMenge(artmenge);
                    artikel.setStand(artstand);
                    artikel.setArt(artart);
                    artikel.setBdatum(artdatum);
                    artikel.setAndat1(artandat1);
                    artikel.setAndat2(artandat2);
                    artikel.setAndat3(artandat3);

                    ArtikelArray.add(artikel);

                }
            } catch (SQLException e) {
                // Rows read before the error stay in ArtikelArray and are still inserted below.
                String err = e.toString();
                Toast.makeText(getBaseContext(), err, Toast.LENGTH_SHORT).show();
            }
            try {
                // The connection is closed before the local inserts, including after a query
                // error.
                con.close();
            } catch (SQLException e) {
                String err = e.toString();
                Toast.makeText(getBaseContext(), err, Toast.LENGTH_SHORT).show();
            }
            textvieanzahlv.setText("Geholt: " + String.valueOf(anzahlholen));
            // lokale Datenbank auffüllen
            if (ArtikelArray.isEmpty()) {
                Toast.makeText(getBaseContext(), "keine Daten vorhanden", Toast.LENGTH_SHORT).show();
            } else {
                finalok = "Ja";
                // Every article is attempted; a result of zero or less marks the whole run as
                // failed, but the loop still goes on to the remaining rows.
                for (int ix = 0; ix < ArtikelArray.size(); ix++) {
                    myartikel = ArtikelArray.get(ix);
                    if (sqlitehelperartikelvac.insertGesamt(myartikel,myactivity) <= 0) {
                        finalok = "Nein";
                    }
                }
                if (finalok == "Ja") {
                    Toast.makeText(getBaseContext(), "Speichern Artikel erfolgreich", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getBaseContext(), "Speichern Artikel fehlgeschlagen", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // A null connection skips both the query and the local inserts, and the label keeps
            // its previous count.
            Toast.makeText(getBaseContext(), "Verbindung nicht möglich!", Toast.LENGTH_SHORT).show();
        }
    }
}
