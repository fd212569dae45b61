/*
 * Copies article records between a remote SQL Server table, reached through the JDBC connection
 * from mySqlConnection.CONN, and the local store behind myDbAdapterArtikel. Fetching runs
 * artikelholen: it reads remote rows into myArtikel objects in ArtikelArray, closes the
 * connection, then inserts each object locally. A full fetch is preceded by a confirmed wipe of
 * the local store, while an extra fetch replaces local rows one key at a time. Sending reads the
 * local articles and issues one parameterized UPDATE per article, keyed by suchbegr2, counting
 * successes and failures. All of this runs synchronously inside the button click handlers, and
 * results are reported through Toasts and two TextViews.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Datentransfer extends AppCompatActivity {
    /**
     * Local article store created in onCreate; every fetch and send path reads or writes through
     * this one instance.
     */
    myDbAdapterArtikel sqlitehelperartikel;
    /**
     * Replaced by an empty list at the start of each artikelholen call, so rows from an earlier
     * fetch are never inserted a second time.
     */
    ArrayList<myArtikel> ArtikelArray = new ArrayList<myArtikel>();

    /**
     * Filled by the send handler with the local articles to upload; Artikel below is sized to it
     * and mirrors it index by index.
     */
    ArrayList<myArtikel> dataart;
    myArtikel[] Artikel;
    Activity myactivity;
    TextView textvieanzahl;
    TextView tvanzaufdt;

    /**
     * Number of local articles found by the most recent send; zero stops the send before any
     * connection is opened.
     */
    int mygefunden;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datentransfer);
        // Kept so the anonymous listeners below can use the activity as a Context and can finish
        // it.
        myactivity = this;
        sqlitehelperartikel = new myDbAdapterArtikel(this);

        Button btdatenholen = (Button) findViewById(R.id.btdatenholen);
        btdatenholen.setOnClickListener(btdatenholenlistener);
        Button btdatenholenextra = (Button) findViewById(R.id.btdatenholenextra);
        btdatenholenextra.setOnClickListener(btdatenholenextralistener);
        Button btdatensenden = (Button) findViewById(R.id.btdatensenden);
        btdatensenden.setOnClickListener(btdatensendenlistener);
        Button btzurückdt = (Button) findViewById(R.id.btzurückdt);
        btzurückdt.setOnClickListener(btzurückdtlistener);
        textvieanzahl = (TextView) findViewById(R.id.tvanzahl);
        tvanzaufdt = (TextView) findViewById(R.id.tvanzaufdt);
    }
    /**
     * Back button: closes this screen without touching either database.
     */
    private View.OnClickListener btzurückdtlistener=new View.OnClickListener(){
        public void onClick(View v){
            myactivity.finish();
        }

    };

    private View.OnClickListener testholenlistener=new View.OnClickListener(){
        public void onClick(View v){
            artikelholen(0);
        }

    };

    /**
     * Full refresh: asks for confirmation, then empties the local store and fetches every remote
     * article with mode 0.
     */
    private View.OnClickListener btdatenholenlistener=new View.OnClickListener(){
        public void onClick(View v){
            AlertDialog.Builder builder1 = new AlertDialog.Builder(myactivity);
            builder1.setTitle("Abfrage");
            builder1.setMessage("Wirklich alle alten Produkte löschen und neu holen?");
            builder1.setPositiveButton(
                    "Ja",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                sqlitehelperartikel.deleteall();
                                Toast.makeText(getBaseContext(),"Löschung erfolgreich!",Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                            // Runs even when deleteall threw, because it follows the catch; new
                            // rows are then inserted alongside whatever local rows were left.
                            artikelholen(0);
                        }
                    });
            builder1.setNegativeButton(
                    "Nein",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Toast.makeText(getBaseContext(),"Abbruch!",Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert11 = builder1.create();
            alert11.show();
      }
    };
    /**
     * Extra fetch runs without confirmation and does not wipe the local store; artikelholen in
     * mode 1 deletes each fetched key locally before inserting it.
     */
    private View.OnClickListener btdatenholenextralistener=new View.OnClickListener(){
        public void onClick(View v){
            Toast.makeText(myactivity,"Extra BEL werden geholt ... ",Toast.LENGTH_SHORT).show();
            artikelholen(1);
        }
    };
    private View.OnClickListener btdatensendenlistener=new View.OnClickListener(){
        public void onClick(View v){
            try {
                int intergef;
                Toast.makeText(myactivity,"Produkte werden übergeben ... ",Toast.LENGTH_SHORT).show();
                String mysql = new String();
                // The returned list decides what is uploaded; its size alone decides whether a
                // server connection is attempted.
                dataart = sqlitehelperartikel.getData(98, "", getApplicationContext());
                intergef = dataart.size();
                mygefunden = intergef;
                if (mygefunden == 0) {
                    Toast.makeText(myactivity,"Keine Produkte zum Senden vorhanden!",Toast.LENGTH_SHORT).show();
                } else {
                    Artikel = new myArtikel[intergef];
                    mySqlConnection conServ = new mySqlConnection();
                    Connection connect0;
                    connect0 = conServ.CONN(getBaseContext());
                    if (connect0 != null) {
                        // Per-article tallies: a statement counts as OK only when it changed at
                        // least one row, and anything else or any exception counts as a failure.
                        Integer integeranzok = 0;
                        Integer integeranzfehler = 0;
                        for (int i = 0; i < intergef; i++) {
                            try {
                                myArtikel tmpArtikel;
                                tmpArtikel = dataart.get(i);
                                Artikel[i] = tmpArtikel;
                                String myinfo1k = tmpArtikel.getInfo1();
                                String myinfo2k = tmpArtikel.getInfo2();
                                String myinfo3k = tmpArtikel.getInfo3();
                                // Texts longer than 23 characters are cut to their first 22. A
                                // 30-character text becomes 22 characters, while one of exactly 23
                                // is sent unchanged. A null text throws here and is counted as a
                                // failure by the catch below.
                                if (tmpArtikel.getInfo1().length() > 23) {
                                    myinfo1k = tmpArtikel.getInfo1().substring(0, 22);
                                }
                                if (tmpArtikel.getInfo2().length() > 23) {
                                    myinfo2k = tmpArtikel.getInfo2().substring(0, 22);
                                }
                                if (tmpArtikel.getInfo3().length() > 23) {
                                    myinfo3k = tmpArtikel.getInfo3().substring(0, 22);
                                }
                                // Applied after the truncation, so an inactive ("I") article
                                // marked finished (fertig == 1) always sends INFO3 as "X",
                                // whatever its own text is.
                                if (tmpArtikel.getAktiv().equals("I") && tmpArtikel.getFertig() == 1) {
                                    myinfo3k = "X";
                                }
                                // Numeric quantities are concatenated through toString, so a null
                                // getter result throws before the statement is built. The seven ?
                                // placeholders are bound below in order: three texts, three LMHD
                                // values, then the key.
                                mysql = "UPDATE PTWEISHKEN.dbo.ARTIKEL SET KGKH1 = " + tmpArtikel.getKgkh1().toString() + " , KGKH2 = " + tmpArtikel.getKgkh2().toString() + " , KGKH3 = " + tmpArtikel.getKgkh3().toString() +
                                        " , KGAB1 = " + tmpArtikel.getKgab1().toString() + " , KGAB2 = " + tmpArtikel.getKgab2().toString() + " , KGAB3 = " + tmpArtikel.getKgab3().toString() +
                                        " , STKKH1 = " + tmpArtikel.getStkkh1().toString() + " , STKKH2 = " + tmpArtikel.getStkkh2().toString() + " , STKKH3 = " + tmpArtikel.getStkkh3().toString() +
                                        " , STKAB1 = " + tmpArtikel.getStkab1().toString() + " , STKAB2 = " + tmpArtikel.getStkab2().toString() + " , STKAB3 = " + tmpArtikel.getStkab3().toString() +
                                        " , INFO1 = ? , INFO2 = ? , INFO3 = ? " +
                                        " , LMHD1 = ? , LMHD2 = ? , LMHD3 = ? " +
                                        " WHERE suchbegr2=?";
                                // text values are bound as parameters so quotes in the input cannot alter the statement
                                PreparedStatement tmpstatupd = connect0.prepareStatement(mysql);
                                tmpstatupd.setString(1, myinfo1k);
                                tmpstatupd.setString(2, myinfo2k);
                                tmpstatupd.setString(3, myinfo3k);
                                tmpstatupd.setString(4, String.valueOf(tmpArtikel.getLmhd1()));
                                tmpstatupd.setString(5, String.valueOf(tmpArtikel.getLmhd2()));
                                tmpstatupd.setString(6, String.valueOf(tmpArtikel.getLmhd3()));
                                // Trimmed so surrounding whitespace in the local key does not
                                // prevent the WHERE clause from matching the server row.
                                tmpstatupd.setString(7, tmpArtikel.getSuchbegr2().trim());
                                tmpstatupd.execute();
                                // Rows changed by the UPDATE. Zero means no server row has this
                                // key and counts as a failure. Several matching rows still add
                                // only one to the OK tally.
                                int rett = tmpstatupd.getUpdateCount();
                                tmpstatupd.close();
                                if (rett > 0)
                                    integeranzok += 1;
                                else {
                                    integeranzfehler += 1;
                                }
                            } catch (Exception exc) {
                                // An exception for one article is shown and counted, and the loop
                                // continues with the next article.
                                Toast.makeText(myactivity,exc.getMessage().toString(),Toast.LENGTH_LONG).show();
                                integeranzfehler += 1;
                            }
                        }
                        connect0.close();

                        // Success is reported only when no article failed. Otherwise both tallies
                        // are shown, e.g. "5 -OK / 2 -Fehler" for 7 local articles.
                        if (integeranzfehler == 0) {
                            Toast.makeText(myactivity,"Produkte-Update erfolgreich! " + integeranzok.toString() + " -OK",Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(myactivity,"Produkte-Update fehlgeschlagen! " + integeranzok.toString() + " -OK / " + integeranzfehler.toString() + " -Fehler",Toast.LENGTH_SHORT).show();

                        // Keeps the last send result visible on screen after the Toast disappears.
                        tvanzaufdt.setText("Auftrag: " + integeranzok.toString() + " -OK / " + integeranzfehler.toString() + " -Fehler");
                    } else {
                        Toast.makeText(myactivity,"Verbindung Update Produkte nicht möglich!",Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception exc) {
                Toast.makeText(getApplicationContext(),exc.getMessage().toString(),Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Mode 0 reads every ARTIKEL row and mode 1 only rows with extra='x'. Rows are mapped into
     * ArtikelArray, the connection is closed, and each mapped article is then inserted locally. In
     * mode 1 the local row with the same key is deleted first.
     */
    private void artikelholen(int mode) {//1=nur die mit dem extra-merker
        ArtikelArray = new ArrayList<myArtikel>();
        mySqlConnection conServ = new mySqlConnection();
        Connection connec0;
        Toast.makeText(getBaseContext(), "Verbindung wird aufgebaut ...", Toast.LENGTH_SHORT).show();
        // A null connection skips both reading and local saving, and only a Toast is shown.
        connec0 = conServ.CONN(getBaseContext());
        if (connec0 != null) {
            String mysql;
            //lmenge1lmenge2lmenge3 float
            String  suchbegr2,wgsuchbegr,bezeich,einheit,ldatum1,lmhd1,ldatum2,lmhd2,ldatum3,lmhd3,lieferant1,lieferant2,lieferant3,aktiv;
            Float lmenge1,lmenge2,lmenge3;
            myArtikel tmpArtikel;
            // Counts rows read before any SQLException. Rows already added stay in ArtikelArray
            // and are still saved below, so a failure partway through can leave only part of the
            // table stored locally.
            int anz = 0;
            try {
                ResultSet result0;
                Toast.makeText(getBaseContext(), "Abfrage läuft ...", Toast.LENGTH_SHORT).show();
                if (mode == 0)
                    mysql = "SELECT * FROM PTWEISHKEN.dbo.ARTIKEL";
                else
                    mysql = "SELECT * FROM PTWEISHKEN.dbo.ARTIKEL where extra='x'";

                Statement statement = connec0.createStatement();
                result0 = statement.executeQuery(mysql);
                // Only the leading year-month-day part of a date string is used; parse(String)
                // ignores any trailing time text after a valid date.
                SimpleDateFormat mydatumsform = new SimpleDateFormat("yyyy-MM-dd");
                while (result0.next()) {
                    anz += 1;
                    suchbegr2 = result0.getString("SUCHBEGR2");
                    wgsuchbegr = result0.getString("WGSUCHBEGR");
                    bezeich = result0.getString("BEZEICH");
                    einheit = result0.getString("EINHEIT");
                    ldatum1 = result0.getString("LDATUM1");
                    lmhd1 = result0.getString("LMHD1");
                    // JDBC getFloat returns 0 for SQL NULL, so a missing quantity arrives as 0.0
                    // rather than null.
                    lmenge1 = result0.getFloat("LMENGE1");
                    ldatum2 = result0.getString("LDATUM2");
                    lmhd2 = result0.getString("LMHD2");
                    lmenge2 = result0.getFloat("LMENGE2");
                    ldatum3 = result0.getString("LDATUM3");
                    lmhd3 = result0.getString("LMHD3");
                    lmenge3 = result0.getFloat("LMENGE3");

                    lieferant1 = result0.getString("LIEFERANT1");
                    lieferant2 = result0.getString("LIEFERANT2");
                    lieferant3 = result0.getString("LIEFERANT3");
                    aktiv = result0.getString("AKTIV");

                    Float kgkh1 = result0.getFloat("KGKH1");
                    // unparseable dates fall back to the current date
                    Date dategegkonser1 = new Date();
                    if(ldatum1!=null && !ldatum1.isEmpty()) {
                        try {
                            dategegkonser1 = mydatumsform.parse(ldatum1);
                        } catch (ParseException e) {
                        }
                    }
                    Date dategegkonser2 = new Date();
                    if(ldatum2!=null && !ldatum2.isEmpty()) {
                        try {
                            dategegkonser2 = mydatumsform.parse(ldatum2);
                        } catch (ParseException e) {
                        }
                    }
                    Date dategegkonser3 = new Date();
                    if(ldatum3!=null && !ldatum3.isEmpty()) {
                        try {
                            dategegkonser3 = mydatumsform.parse(ldatum3);
                        } catch (ParseException e) {
                        }
                    }
                    tmpArtikel = new myArtikel();
                    tmpArtikel.setSuchbegr2(suchbegr2);
                    tmpArtikel.setBezeich(bezeich);
                    tmpArtikel.setEinheit(einheit);
                    tmpArtikel.setWgsuchbegr(wgsuchbegr);

                    tmpArtikel.setLdatum1(dategegkonser1);
                    tmpArtikel.setLmhd1(lmhd1);
                    tmpArtikel.setLmenge1(lmenge1);
                    tmpArtikel.setLdatum2(dategegkonser2);
                    tmpArtikel.setLmhd2(lmhd2);
                    tmpArtikel.setLmenge2(lmenge2);
                    tmpArtikel.setLdatum3(dategegkonser3);
                    tmpArtikel.setLmhd3(lmhd3);
                    tmpArtikel.setLmenge3(lmenge3);
                    tmpArtikel.setLieferant1(lieferant1);
                    tmpArtikel.setLieferant2(lieferant2);
                    tmpArtikel.setLieferant3(lieferant3);
                    tmpArtikel.setAktiv(aktiv);
                    // For inactive ("I") articles, KGKH1 is preset to the first delivered quantity
                    // LMENGE1. Other rows, also those with a NULL AKTIV, keep the value myArtikel
                    // starts with.
                    if ("I".equals(aktiv))
                        tmpArtikel.setKgkh1(lmenge1);

                    ArtikelArray.add(tmpArtikel);
                }
            } catch (SQLException selex) {
                String ret = selex.toString();
                Toast.makeText(getBaseContext(), ret, Toast.LENGTH_SHORT).show();
            }
            // Closed before the local writes, so saving into the local store does not depend on
            // the remote connection staying open.
            try {connec0.close();}
            catch (SQLException selex)
            {   String ret = selex.toString();
                Toast.makeText(getBaseContext(), ret, Toast.LENGTH_SHORT).show();
            }
            // Shows rows read from the server, which can exceed the number successfully stored
            // locally.
            textvieanzahl.setText("Geholt: " + String.valueOf(anz));
            if (ArtikelArray.isEmpty()) {
                Toast.makeText(getBaseContext(), "keine Daten vorhanden", Toast.LENGTH_SHORT).show();
            } else {
                int iarr, ianz;
                ianz = ArtikelArray.size();
                boolean boolok = true;
                for (iarr = 0; iarr < ianz; iarr++) {
                    myArtikel myartsql = ArtikelArray.get(iarr);
                    // Extra mode removes the existing local record for this key so the insert
                    // below replaces it. Mode 0 relies on the wipe done in the confirmation dialog
                    // instead.
                    if (mode == 1){
                        sqlitehelperartikel.delete(myartsql.getSuchbegr2());
                    }
                    // An id of zero or less marks this insert as failed. The loop still stores the
                    // remaining articles, and a single flag gives the overall result.
                    long tmpid = sqlitehelperartikel.insertGesamt(myartsql,myactivity);
                    if (tmpid <= 0) {
                        boolok = false;
                    }
                }
                if (boolok == true)
                    Toast.makeText(getBaseContext(), "Speichern Artikel erfolgreich", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getBaseContext(), "Speichern Artikel fehlgeschlagen", Toast.LENGTH_SHORT).show();
            }
        }
        else
            Toast.makeText(getBaseContext(), "Verbindung nicht möglich!", Toast.LENGTH_SHORT).show();
    }
}
