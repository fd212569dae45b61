/*
 * Keeps a local SQLite store of control records in step with a remote database reached over JDBC.
 * When no server name is held in the static myAktuelledaten holder, onCreate first restores the
 * connection settings from shared preferences. It then wires four buttons. Fetching deletes the
 * local 'V' and 'B' rows and copies the remote 'V' and 'B' rows in. Sending inserts every record returned
 * by getData into the remote KONTROLLEN table and relabels each inserted one locally as 'E'. A
 * third button deletes those local 'E' rows. All database work runs inside the click handlers, and
 * results are reported through toasts and three text views.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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

public class Datentransfer3 extends AppCompatActivity {


    /**
     * Row buffer for a remote fetch; kontrollenholen and bereicheholen each replace it with a
     * fresh list, so rows from an earlier fetch are never inserted twice.
     */
    ArrayList<myKontrollen> KontrollenArray = new ArrayList<myKontrollen>();
    /**
     * Local store adapter; created in onCreate, and every button handler depends on it.
     */
    myDbAdapterKontrollen sqlitehelperkontrollen;
    TextView textvieanzahlv, tvanzaufdtv, tvanzdeletedtv;
    Activity myactivity;
    /**
     * Sized to the number of records found in the current send and filled slot by slot as the loop
     * reaches each record.
     */
    myKontrollen[] Kontrollen;
    /**
     * The list returned by getData on the most recent send; the send loop indexes into it by
     * position.
     */
    ArrayList<myKontrollen> datakont;
    /**
     * Record count of the most recent send; it is both the array size and the loop bound.
     */
    int mygefunden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datentransfer3);
        myactivity = this;
        // Settings are reloaded only when no server is set in memory, so values already held by
        // myAktuelledaten are left untouched; missing keys give empty strings, a line height of 50
        // and a start activity of 1.
        if (myAktuelledaten.getsqlserver() == null) {
            SharedPreferences prefs = this.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            if (prefs != null) {
                myAktuelledaten.setdatabaseName(prefs.getString("KEY_DATABASENAME", ""));//getString retrieving the stored data
                myAktuelledaten.setsqlserver(prefs.getString("KEY_SQLSERVER", ""));//getString retrieving the stored data
                myAktuelledaten.setinstanceName(prefs.getString("KEY_INSTANCENAME", ""));//getString retrieving the stored data
                myAktuelledaten.setuser(prefs.getString("KEY_USER", ""));//getString retrieving the stored data
                myAktuelledaten.setpassword(prefs.getString("KEY_PASSWORD", ""));//getString retrieving the stored data
                myAktuelledaten.settablet(prefs.getString("KEY_TABLETT", ""));//getString retrieving the stored data
                myAktuelledaten.setZeilenheight(prefs.getInt("KEY_ZEILENHEIGHT", 50));
                myAktuelledaten.setStartactivity(prefs.getInt("KEY_STARTACTIVITY", 1));
            }
        }

        // Must exist before any button is pressed, since every listener below calls into it.
        sqlitehelperkontrollen = new myDbAdapterKontrollen(this);

        Button btvorlagenholen = (Button) findViewById(R.id.btdatenholenvdt3);
        btvorlagenholen.setOnClickListener(btdatenholenlistener);

        Button btdatensenden = (Button) findViewById(R.id.btdatensendenvdt3);
        btdatensenden.setOnClickListener(btdatensendenlistener);

        Button btzurück = (Button) findViewById(R.id.btzurückdtvdt3);
        btzurück.setOnClickListener(btzurückdtlistener);

        Button btbewdeletedt = (Button) findViewById(R.id.btbewdeletedtvdt3);
        btbewdeletedt.setOnClickListener(btbewdeletedtlistener);


        // The three labels show the fetch count, the send summary and the delete count, in that
        // order.
        textvieanzahlv = (TextView) findViewById(R.id.tvanzahlvdt3);
        tvanzaufdtv = (TextView) findViewById(R.id.tvanzaufdtvdt3);
        tvanzdeletedtv = (TextView) findViewById(R.id.tvanzdeletedtvdt3);
    }

    /**
     * Closes this screen and returns to whichever activity started it.
     */
    private View.OnClickListener btzurückdtlistener = new View.OnClickListener() {
        public void onClick(View v) {
            myactivity.finish();
        }
    };

    /**
     * Asks for confirmation and then replaces the local templates; answering "Nein" changes
     * nothing and only shows a toast.
     */
    private View.OnClickListener btdatenholenlistener = new View.OnClickListener() {
        public void onClick(View v) {
            // myactivity is assigned in onCreate, so the dialog is built on this activity.
            AlertDialog.Builder finalDialog = new AlertDialog.Builder(Datentransfer3.this.myactivity);
            finalDialog.setTitle("Abfrage");
            finalDialog.setMessage("Vorlagen neu holen?");
            finalDialog.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Both local deletions come first so that the fetch does not stack new
                    // templates on top of old ones. If a deletion throws, the error is shown and
                    // the fetch below still runs.
                    try {
                        //Vorlagen löschen
                        sqlitehelperkontrollen.deleteArt("V");
                        //Bereiche löschen
                        sqlitehelperkontrollen.deleteArt("B");
                        Toast errormsg = Toast.makeText(getBaseContext(),
                                "Löschung erfolgreich!",
                                Toast.LENGTH_SHORT);
                        errormsg.show();
                    } catch (Exception ex) {
                        Toast errormsg = Toast.makeText(getBaseContext(),
                                ex.toString(), Toast.LENGTH_SHORT);
                        errormsg.show();
                    }
                    // Called outside the try, so they run whatever the outcome of the deletion.
                    kontrollenholen(0);
                    bereicheholen(0);
                    dialog.dismiss();
                }
            });
            finalDialog.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast bbb = Toast.makeText(getBaseContext(),
                            "Abbruch!",
                            Toast.LENGTH_SHORT);
                    bbb.show();
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = finalDialog.create();
            dialog.show();

        }

    };


    /**
     * Asks for confirmation and then removes local records whose art is 'E', which are the ones
     * the send handler has marked as delivered.
     */
    private View.OnClickListener btbewdeletedtlistener = new View.OnClickListener() {
        public void onClick(View v) {
            AlertDialog.Builder finalDialog = new AlertDialog.Builder(Datentransfer3.this.myactivity);
            finalDialog.setTitle("Abfrage");
            finalDialog.setMessage("alte Kontrollen löschen?");
            finalDialog.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The int returned by deleteArt is shown as the count; for example, 3
                        // gives "Gelöscht: 3".
                        int deleteart = sqlitehelperkontrollen.deleteArt("E");
                        tvanzdeletedtv.setText("Gelöscht: " + String.valueOf(deleteart));

                        Toast errormsg = Toast.makeText(getBaseContext(),
                                "Löschung erfolgreich!",
                                Toast.LENGTH_SHORT);
                        errormsg.show();
                    } catch (Exception ex) {
                        Toast errormsg = Toast.makeText(getBaseContext(),
                                ex.toString(), Toast.LENGTH_SHORT);
                        errormsg.show();
                    }
                    dialog.dismiss();
                }
            });
            finalDialog.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast bbb = Toast.makeText(getBaseContext(),
                            "Abbruch!",
                            Toast.LENGTH_SHORT);
                    bbb.show();
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = finalDialog.create();
            dialog.show();
        }


    };


    /**
     * Sends each local record from getData to the remote table as a parameterised insert. Each
     * record is counted as sent or failed, and only sent records are relabelled 'E' in the local
     * store.
     */
    private View.OnClickListener btdatensendenlistener = new View.OnClickListener() {
        public void onClick(View v) {
            try {

                //Anzahl Datensätze zum Speichern ermitteln
                Integer mygessendet = 0;
                // Integer counters; every record in the loop adds exactly one to one of them.
                Integer mygesnichtgesendet = 0;

                Toast errormsg = Toast.makeText(myactivity,
                        "Kontrollen werden übergeben ... ",
                        Toast.LENGTH_SHORT);
                errormsg.show();
                Integer i = 10;
                // The arguments 10 and "" decide the selection inside the adapter; whatever list
                // comes back is sent in full.
                datakont = sqlitehelperkontrollen.getData(i, "",getApplicationContext());
                int index = 0;

                mygefunden = datakont.size();
                // With nothing to send, the method returns before any connection is opened and the
                // labels stay unchanged.
                if (mygefunden == 0) {
                    Toast aaa = Toast.makeText(myactivity,
                            "Keine Kontrollen zum Senden vorhanden!",
                            Toast.LENGTH_SHORT);
                    aaa.show();
                    return;
                }
                Kontrollen = new myKontrollen[mygefunden];


                //Verbindung herstellen
                mySqlConnection gesVerbindung = new mySqlConnection();
                // A null connection ends the send at once, with no record counted as sent or
                // failed.
                Connection connupdate = gesVerbindung.CONN(getBaseContext());
                if (connupdate == null) {
                    Toast.makeText(myactivity,
                            "Verbindung Update Kontrollen nicht möglich!",
                            Toast.LENGTH_SHORT).show();
                    return; //End this method
                }

                // This session option is set once on the shared connection before the loop, so it
                // applies to every insert that follows.
                connupdate.createStatement().execute("SET ANSI_WARNINGS OFF");

                //Jetzt durchlaufen!!
                for (index = 0; index < mygefunden; index++) {
                    // Errors of a single record are reported and counted, the loop continues
                    try {
                        // Stored in Kontrollen at the same index as in datakont.
                        myKontrollen kontrollen = datakont.get(index);
                        Kontrollen[index] = kontrollen;

                        SimpleDateFormat sdfdat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                        // datum becomes the record's own date in this pattern and is bound as a
                        // string into the last placeholder.
                        String datum = sdfdat.format(kontrollen.getDatum());
                        String art2 = kontrollen.getArt();
                        String type2 = kontrollen.getType();
                        Integer punkt2 = kontrollen.getPunkt();
                        String text12 = kontrollen.getText1();
                        // Single quotes are stripped from the free-text fields before binding; for
                        // example, "O'Neil" becomes "ONeil". A null text here throws, and that
                        // record is counted as failed.
                        text12 = text12.replace("'", "");
                        String text22 = kontrollen.getText2();
                        text22 = text22.replace("'", "");
                        String janein2 = kontrollen.getJanein();
                        String info2 = kontrollen.getInfo();
                        info2 = info2.replace("'", "");
                        String mitarb2 = kontrollen.getMitarb();
                        String reihung2 = kontrollen.getReihung();
                        String twert12 = kontrollen.getTwert1();
                        twert12 = twert12.replace("'", "");
                        String wert12 = kontrollen.getWert1();
                        wert12 = wert12.replace("'", "");
                        String twert22 = kontrollen.getTwert2();
                        twert22 = twert22.replace("'", "");
                        String wert22 = kontrollen.getWert2();
                        wert22 = wert22.replace("'", "");
                        String jaok2 = kontrollen.getJaok();


                        // The fifteen placeholders follow the column list and are bound 1 to 15
                        // below in the same order. Changing a column means changing both the list
                        // and its index.
                        String mysql = "INSERT INTO PTWEISHKEN.dbo.KONTROLLEN (art,type,punkt,text1,text2,janein,info,mitarb,reihung,twert1,wert1,twert2,wert2,jaok,datum) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                        PreparedStatement stmt = connupdate.prepareStatement(mysql);
                        stmt.setString(1, art2);
                        stmt.setString(2, type2);
                        // punkt is sent as its decimal string, so 7 becomes "7"; a null Integer
                        // becomes the string "null".
                        stmt.setString(3, String.valueOf(punkt2));
                        stmt.setString(4, text12);
                        stmt.setString(5, text22);
                        stmt.setString(6, janein2);
                        stmt.setString(7, info2);
                        stmt.setString(8, mitarb2);
                        stmt.setString(9, reihung2);
                        stmt.setString(10, twert12);
                        stmt.setString(11, wert12);
                        stmt.setString(12, twert22);
                        stmt.setString(13, wert22);
                        stmt.setString(14, jaok2);
                        stmt.setString(15, datum);

                        stmt.execute();

                        // After an INSERT this is the number of rows affected, and a value of zero
                        // or below counts the record as not sent.
                        int myzeilen = stmt.getUpdateCount();
                        stmt.close();

                        if (myzeilen <= 0) {
                            mygesnichtgesendet = mygesnichtgesendet + 1;
                        } else {
                            mygessendet = mygessendet + 1;
                            //Auf „E“ setzen
                            kontrollen.setArt("E");
                            sqlitehelperkontrollen.updateGesamt(kontrollen, myactivity);
                        }
                    } catch (Exception ex) {
                        Toast.makeText(myactivity,
                                ex.getMessage().toString(), Toast.LENGTH_LONG).show();
                        mygesnichtgesendet = mygesnichtgesendet + 1;
                    }
                }
                // Closing the connection also closes the SET statement above.
                connupdate.close();
                // Example: with 5 records, 4 inserted and 1 failing, this shows
                // "Kontrollenübergabe fehlgeschlagen! 4 -OK / 1 -Fehler".
                if (mygesnichtgesendet == 0) {
                    Toast.makeText(myactivity,
                            "Kontrollenübergabe erfolgreich! " + mygessendet.toString() + " -OK",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(myactivity,
                            "Kontrollenübergabe fehlgeschlagen! " + mygessendet.toString() + " -OK / " + mygesnichtgesendet.toString() + " -Fehler",
                            Toast.LENGTH_SHORT).show();
                }
                // The label takes the same counts as the toast, whether the run succeeded or not.
                tvanzaufdtv.setText("Auftrag: " + mygessendet.toString() + " -OK / " + mygesnichtgesendet.toString() + " -Fehler");
            } catch (Exception ex) {
                Toast errormsg = Toast.makeText(getApplicationContext(),
                        ex.getMessage().toString(), Toast.LENGTH_SHORT);
                errormsg.show();
            }
        }

    };

    /**
     * Reads every remote row with art 'V' into KontrollenArray, closes the connection, then
     * inserts each row locally through insertGesamt and reports success or failure.
     */
    private void kontrollenholen(int position) {
        KontrollenArray = new ArrayList<myKontrollen>();
        mySqlConnection vconnclass = new mySqlConnection();
        Toast errormsg = Toast.makeText(getBaseContext(),
                "Verbindung wird aufgebaut ...",
                Toast.LENGTH_SHORT);
        errormsg.show();
        // A null connection skips both the query and the local insert and goes to the "Verbindung
        // nicht möglich!" toast.
        Connection vconn = vconnclass.CONN(getBaseContext());

        if (vconn != null) {
            int anz = 0;
            try {
                Toast bbb = Toast.makeText(getBaseContext(),
                        "Abfrage läuft ...",
                        Toast.LENGTH_SHORT);
                bbb.show();

                // Only rows with art 'V' are read; because art is copied from the column, each
                // local copy keeps 'V' and is removed again by the next fetch.
                String querysearch = "SELECT * FROM PTWEISHKEN.dbo.KONTROLLEN where art='V'";
                Statement stmt = vconn.createStatement();
                ResultSet rs = stmt.executeQuery(querysearch);

                while (rs.next() == true) {
                    // anz counts rows read. If an SQLException stops reading midway, the rows
                    // read so far stay in the list and are still inserted.
                    anz += 1;
                    String art = rs.getString("ART");
                    String type = rs.getString("TYPE");
                    Integer punkt = rs.getInt("PUNKT");
                    String text1 = rs.getString("TEXT1");
                    String text2 = rs.getString("TEXT2");
                    // janein and info always start empty on the local copy, not taken from the
                    // server.
                    String janein = "";
                    String info = "";
                    String reihung = rs.getString("REIHUNG");
                    String twert1 = rs.getString("TWERT1");
                    String wert1 = rs.getString("WERT1");
                    String twert2 = rs.getString("TWERT2");
                    String wert2 = rs.getString("WERT2");
                    String jaok = rs.getString("JAOK");

                    // The local copy gets the current time as its date, not a value read from the
                    // row.
                    java.util.Date mydatum = new Date();
                    myKontrollen kontrollen = new myKontrollen();

                    kontrollen.setArt(art);
                    kontrollen.setType(type);
                    kontrollen.setText1(text1);
                    kontrollen.setText2(text2);
                    kontrollen.setPunkt(punkt);
                    kontrollen.setDatum(mydatum);
                    kontrollen.setJanein(janein);
                    kontrollen.setInfo(info);
                    kontrollen.setReihung(reihung);
                    kontrollen.setTwert1(twert1);
                    kontrollen.setWert1(wert1);
                    kontrollen.setTwert2(twert2);
                    kontrollen.setWert2(wert2);
                    kontrollen.setJaok(jaok);

                    KontrollenArray.add(kontrollen);
                }


            } catch (SQLException e) {
                String x = e.toString();
                Toast bbb = Toast.makeText(getBaseContext(),
                        x, Toast.LENGTH_SHORT);
                bbb.show();
            }
            // The close is attempted after the query whether it succeeded or not, and its own
            // failure only shows a toast.
            try {
                // disconnect
                vconn.close();
            } catch (SQLException e) {
                String x = e.toString();
                Toast bbb = Toast.makeText(getBaseContext(),
                        x, Toast.LENGTH_SHORT);
                bbb.show();
            }
            // Shows the number of rows read, which can be larger than the number stored if some
            // local inserts fail.
            textvieanzahlv.setText("Geholt: " + String.valueOf(anz));


            // Any id of zero or below marks the whole batch as failed, but the loop still tries
            // every remaining row.
            if (!KontrollenArray.isEmpty()) {
                boolean boInsert = true;
                for (int i = 0; i < (KontrollenArray.size()); i++) {
                    myKontrollen kontrollen = KontrollenArray.get(i);

                    long myid = sqlitehelperkontrollen.insertGesamt(kontrollen, myactivity);
                    if (myid <= 0) {
                        boInsert = false;
                    }
                }

                if (boInsert == true) {
                    Toast bbb = Toast.makeText(getBaseContext(),
                            "Speichern Vorlagen erfolgreich",
                            Toast.LENGTH_SHORT);
                    bbb.show();
                } else {
                    Toast bbb = Toast.makeText(getBaseContext(),
                            "Speichern Vorlagen fehlgeschlagen",
                            Toast.LENGTH_SHORT);
                    bbb.show();
                }
            } else {
                Toast bbb = Toast.makeText(getBaseContext(),
                        "keine Daten vorhanden",
                        Toast.LENGTH_SHORT);
                bbb.show();
            }

        } else {
            Toast bbb = Toast.makeText(getBaseContext(),
                    "Verbindung nicht möglich!",
                    Toast.LENGTH_SHORT);
            bbb.show();
        }


    }

    /**
     * Works like kontrollenholen, but for remote rows with art 'B'. It copies only ART, TYPE and
     * REIHUNG and stamps the current time as the date, so the other setters are never called on
     * these records. It shows no toast while connecting, and its success and failure messages name
     * "Bereiche".
     */
    private void bereicheholen(int position) {
        KontrollenArray = new ArrayList<myKontrollen>();
        mySqlConnection vconnclass = new mySqlConnection();
        Connection vconn = vconnclass.CONN(getBaseContext());

        if (vconn != null) {
            int anz = 0;
            try {
                Toast bbb = Toast.makeText(getBaseContext(),
                        "Abfrage läuft ...",
                        Toast.LENGTH_SHORT);
                bbb.show();

                // Only rows with art 'B' are read, and the local copies keep that art.
                String querysearch = "SELECT * FROM PTWEISHKEN.dbo.KONTROLLEN where art='B'";
                Statement stmt = vconn.createStatement();
                ResultSet rs = stmt.executeQuery(querysearch);

                while (rs.next() == true) {
                    anz += 1;
                    String art = rs.getString("ART");
                    String type = rs.getString("TYPE");
                    String reihung = rs.getString("REIHUNG");

                    java.util.Date mydatum = new Date();
                    myKontrollen kontrollen = new myKontrollen();

                    kontrollen.setArt(art);
                    kontrollen.setType(type);
                    kontrollen.setDatum(mydatum);
                    kontrollen.setReihung(reihung);

                    KontrollenArray.add(kontrollen);
                }


            } catch (SQLException e) {
                String x = e.toString();
                Toast bbb = Toast.makeText(getBaseContext(),
                        x, Toast.LENGTH_SHORT);
                bbb.show();
            }
            try {
                // disconnect
                vconn.close();
            } catch (SQLException e) {
                String x = e.toString();
                Toast bbb = Toast.makeText(getBaseContext(),
                        x, Toast.LENGTH_SHORT);
                bbb.show();
            }
            // Shows the rows read, in the same label the template fetch uses.
            textvieanzahlv.setText("Geholt: " + String.valueOf(anz));


            // As with the templates, a single failed insert marks the result as failed while the
            // remaining rows are still inserted.
            if (!KontrollenArray.isEmpty()) {
                boolean boInsert = true;
                for (int i = 0; i < (KontrollenArray.size()); i++) {
                    myKontrollen kontrollen = KontrollenArray.get(i);

                    long myid = sqlitehelperkontrollen.insertGesamt(kontrollen, myactivity);
                    if (myid <= 0) {
                        boInsert = false;
                    }
                }

                if (boInsert == true) {
                    Toast bbb = Toast.makeText(getBaseContext(),
                            "Speichern Bereiche erfolgreich",
                            Toast.LENGTH_SHORT);
                    bbb.show();
                } else {
                    Toast bbb = Toast.makeText(getBaseContext(),
                            "Speichern Bereiche fehlgeschlagen",
                            Toast.LENGTH_SHORT);
                    bbb.show();
                }
            } else {
                Toast bbb = Toast.makeText(getBaseContext(),
                        "keine Daten vorhanden",
                        Toast.LENGTH_SHORT);
                bbb.show();
            }

        } else {
            Toast bbb = Toast.makeText(getBaseContext(),
                    "Verbindung nicht möglich!",
                    Toast.LENGTH_SHORT);
            bbb.show();
        }


    }

}
