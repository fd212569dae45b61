/*
 * Refreshes today's delivery-note data on the device by mirroring rows from a remote database
 * reached over JDBC. After the user confirms, local position rows belonging to today's headers are
 * removed, then the headers dated today are removed. Next vorgkopfholen reads today's headers from
 * the server and stores each one not already present locally. For each header it stores, it calls
 * vorgposholen to fetch and store that header's positions. Every fetch opens and closes its own
 * connection, and both lists are rebuilt on each call.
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

public class Datentransfer4 extends AppCompatActivity {

    /**
     * Set to this in onCreate and used as the Context for dialogs and the local adapters; the
     * listeners only run after onCreate, so it is set by then.
     */
    Activity myactivity;
    /**
     * Local store for header rows, used to look up, delete and insert headers by date and by
     * Vorgang.
     */
    myDbAdapterVorgkopf sqlitehelpervorgkopf;
    /**
     * Local store for position rows, keyed by Vorgang when deleting.
     */
    myDbAdapterVorgpos sqlitehelpervorgpos;
    /**
     * Holds the rows read by the most recent vorgkopfholen call; it is replaced at the start of
     * each call, so repeated fetches do not accumulate rows.
     */
    ArrayList<myVorgkopf> VorgkopfArray = new ArrayList<myVorgkopf>();
    /**
     * Holds the positions of the header last passed to vorgposholen; it is replaced on each call.
     */
    ArrayList<myVorgpos> VorgposArray = new ArrayList<myVorgpos>();
    /**
     * Shows "Geholt: n" after a fetch, where n counts server rows read, including headers that
     * were already stored locally.
     */
    TextView textvieanzahl;
    TextView tvanzaufdt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datentransfer4);
        myactivity = this;
        //DB Vorgkopf / Vorgpos
        sqlitehelpervorgkopf = new myDbAdapterVorgkopf(myactivity);
        // Both adapters must exist before any button can trigger a delete or insert.
        sqlitehelpervorgpos = new myDbAdapterVorgpos(myactivity);
        //-------------------------------------------------

        Button btdatenholen = (Button) findViewById(R.id.btdatenholendt4);
        btdatenholen.setOnClickListener(btdatenholenlistener);
        Button btdatenholenextra = (Button) findViewById(R.id.btdatenholenextradt4);
        btdatenholenextra.setOnClickListener(btdatenholenextralistener);
        Button btdatensenden = (Button) findViewById(R.id.btdatensendendt4);
        btdatensenden.setOnClickListener(btdatensendenlistener);
        Button btzurückdt = (Button) findViewById(R.id.btzurückdtdt4);
        btzurückdt.setOnClickListener(btzurückdtlistener);

        textvieanzahl = (TextView) findViewById(R.id.tvanzahldt4);
        tvanzaufdt = (TextView) findViewById(R.id.tvanzaufdtdt4);

    }



    //--------------------------------------------------------------------------------------------listener
    private View.OnClickListener btzurückdtlistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            myactivity.finish();
        }
    };
    private View.OnClickListener btdatenholenlistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //die vorhandenen Datensätze betreffend Lieferscheine des heutigen Datumes löschen bzw. neu holen
            AlertDialog.Builder builder = new AlertDialog.Builder(myactivity);
            builder.setTitle("Abfrage");
            builder.setMessage("Lieferscheine holen?");
            builder.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // Produces today's date as day, month and four-digit year separated by
                        // dots; the same pattern is used for the server query in vorgkopfholen, so
                        // the delete and the fetch target the same day.
                        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                        //Datum
                        Date date = new Date();
                        String datumchar = df.format(date);

                        //Alle Vorgänge des Tages aus Vorgkopf holen -> um sie dann im Vorgpos löschen zu können
                        ArrayList<myVorgkopf> vorgkopfl = sqlitehelpervorgkopf.getDataDatum(datumchar,myactivity);
                        for (int index = 0; index < vorgkopfl.size(); index++) {
                            myVorgkopf vorg = vorgkopfl.get(index);
                            sqlitehelpervorgpos.deletevorgang(vorg.getVorgang());
                        }


                        // Formats the same Date again, giving the same string as datumchar; anz is
                        // the count returned by the delete and is shown in the toast.
                        int anz =  sqlitehelpervorgkopf.deletedatum(df.format(date));
                        Toast.makeText(getBaseContext(), "L\u00f6schung erfolgreich! "+anz, Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e) {
                        Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                    dialogInterface.dismiss();

                    //Dann neu holen
                    vorgkopfholen(0);
                }

            });
            builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Toast.makeText(getBaseContext(), "Abbruch!", Toast.LENGTH_SHORT).show();
                    dialogInterface.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

        }
    };
    private View.OnClickListener btdatenholenextralistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Like the back button, this only closes the activity.
            myactivity.finish();
        }
    };

    private View.OnClickListener btdatensendenlistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only closes the activity.
            myactivity.finish();
        }
    };
    //----------------------------------------------------------------------------------------------------Procedures Tag
    private void vorgkopfholen(int uebertag){
        //Vorgkopf
        VorgkopfArray = new ArrayList<myVorgkopf>();

        String ConnectionResult = "";
        mySqlConnection connectionClass = new mySqlConnection();
        Toast.makeText(getBaseContext(), "Verbindung wird aufgebaut ...", Toast.LENGTH_SHORT).show();

        // A null result means no connection could be made; the method then only shows a toast and
        // leaves VorgkopfArray empty.
        Connection con = connectionClass.CONN(this.getBaseContext());

        if (con == null)
        {
            Toast.makeText(getBaseContext(), "Verbindung nicht m\u00f6glich!", Toast.LENGTH_SHORT).show();
        }
        else
        {
            //Anzahl der geholten
            int anzgeholt = 0;
            try {
                String valu="";
                SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                //Datum
                Date date = new Date();
                String datumchar = df.format(date);
                // The date is wrapped in single quotes so it forms a string literal, and the query
                // selects rows whose druckdat equals today's formatted date.
                valu="'"+datumchar+"'";

                String query = "SELECT * FROM PTWEISHKEN.dbo.Vorgkopf where druckdat="+valu;

                Statement stmt = con.createStatement();
                ResultSet rs = stmt.executeQuery(query);
                //Import
                while (rs.next()) {
                    // Counts every row read from the server, whether or not it is later inserted
                    // locally.
                    anzgeholt = anzgeholt+1;
                    String Vorgang = rs.getString("VORGANG");
                    String Lname1 = rs.getString("LNAME1");
                    String Lname2 = rs.getString("LNAME2");
                    String Lstrasse = rs.getString("LSTRASSE");
                    String Lort = rs.getString("LORT");
                    String Lplz = rs.getString("LPLZ");
                    String Druckdat = rs.getString("DRUCKDAT");
                    String Liefhin = rs.getString("LIEFHIN");
                    String Liefzeit = rs.getString("LIEFZEIT");
                    String Lieftel = rs.getString("LIEFTEL");
                    String Fahrer = rs.getString("FAHRER");
                    String Tour = rs.getString("TOUR");
                    String Zusatz3 = rs.getString("ZUSATZ3");
                    String Zusatz4 = rs.getString("ZUSATZ4");
                    // JDBC getFloat and getInt return 0 for SQL NULL, so missing amounts and USOK
                    // arrive as 0, not null.
                    Float Znetto = rs.getFloat("ZNETTO");
                    Float Zmwst = rs.getFloat("ZMWST");
                    Float Zincl = rs.getFloat("ZINCL");
                    int USOK = rs.getInt("USOK");
                    String Sonstiges = rs.getString("SONSTIGES");
                    String Email = rs.getString("EMAIL");
                    myVorgkopf vkp=new myVorgkopf();
                    vkp.setVorgang(Vorgang);
                    vkp.setLname1(Lname1);
                    vkp.setLname2(Lname2);
                    vkp.setLstrasse(Lstrasse);
                    vkp.setLplz(Lplz);
                    vkp.setLort(Lort);
                    vkp.setDruckdat(Druckdat);
                    vkp.setLieftel(Lieftel);
                    vkp.setLiefhin(Liefhin);
                    vkp.setLiefzeit(Liefzeit);
                    vkp.setFahrer(Fahrer);
                    vkp.setTour(Tour);
                    vkp.setZusatz3(Zusatz3);
                    vkp.setZusatz4(Zusatz4);
                    vkp.setZnetto(Znetto);
                    vkp.setZmwst(Zmwst);
                    vkp.setZincl(Zincl);
                    vkp.setUsok(USOK);
                    vkp.setSonstiges(Sonstiges);
                    vkp.setEmail(Email);
                    VorgkopfArray.add(vkp);
                }

            }
            catch (SQLException ex)
            {
                ConnectionResult = ex.toString();
                Toast.makeText(getBaseContext(), ConnectionResult, Toast.LENGTH_SHORT).show();
            }

            // Closing uses its own try so that a close failure is reported without skipping the
            // count display and local save.
            try {
                con.close();
            }
            catch (SQLException ex)
            {
                ConnectionResult = ex.toString();
                Toast.makeText(getBaseContext(), ConnectionResult, Toast.LENGTH_SHORT).show();
            }

            textvieanzahl.setText("Geholt: "+String.valueOf(anzgeholt));

            if (VorgkopfArray.isEmpty()) {
                Toast.makeText(getBaseContext(), "keine Daten vorhanden", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Array anfüllen
                String gesok = "Ja";
                //Alles neu durchlaufen Kopf
                for (int index = 0; index < VorgkopfArray.size(); index++) {
                    myVorgkopf vorg = VorgkopfArray.get(index);
                    // nur wenn Vorgang noch nicht da ist
                    String vorgangda = sqlitehelpervorgkopf.istvorgangda(vorg.getVorgang(), myactivity);
                    if (vorgangda.equals("N")) {
                        // Einfügen
                        long gesspeichert = sqlitehelpervorgkopf.insertGesamt(vorg, myactivity);
                        // A result of zero or less counts as a failed insert. The header's
                        // positions are then not fetched, and gesok stays "Nein" for the rest of
                        // the loop.
                        if (gesspeichert <= 0)
                        {
                            gesok = "Nein";
                        }
                        else
                        {
                            // Each newly stored header opens another connection. With three new
                            // headers, one run makes one header query plus three position queries.
                            vorgposholen(vorg.getVorgang());
                        }
                    }

                }
                // The success toast appears only if no attempted header insert returned zero or
                // less; headers skipped as already present do not count.
                if (gesok == "Ja")
                {
                    Toast.makeText(getBaseContext(), "Speichern LFS erfolgreich", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getBaseContext(), "Speichern LFS fehlgeschlagen", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Fetches all positions of one Vorgang and inserts each of them locally without a duplicate
     * check; vorgkopfholen calls it only right after inserting that header.
     */
    private void vorgposholen(String sVorgang){
        VorgposArray = new ArrayList<myVorgpos>();

        String ConnectionResult = "";
        mySqlConnection connectionClass = new mySqlConnection();

        Connection con = connectionClass.CONN(this.getBaseContext());

        if (con == null)
        {
            Toast.makeText(getBaseContext(), "Verbindung nicht m\u00f6glich!", Toast.LENGTH_SHORT).show();
        }
        else
        {
            try {
                // The Vorgang is bound as a parameter with setString rather than concatenated into
                // the query.
                String query = "SELECT * FROM PTWEISHKEN.dbo.Vorgpos where vorgang=?";


                PreparedStatement stmt = con.prepareStatement(query);
                stmt.setString(1, sVorgang);
                ResultSet rs = stmt.executeQuery();
                //Import

                while (rs.next()) {

                    String vorgang = rs.getString("VORGANG");
                    String suchbegr2 = rs.getString("SUCHBEGR2");
                    String bezeich = rs.getString("BEZEICH");
                    String einheit = rs.getString("EINHEIT");
                    Float menge = rs.getFloat("MENGE");
                    // The FILMENGE column is stored through setFilmenge.
                    Float filimenge = rs.getFloat("FILMENGE");
                    Float evk = rs.getFloat("EVK");
                    Float netto = rs.getFloat("NETTO");
                    int lfdnr = rs.getInt("LFDNR");

                    myVorgpos vor=new myVorgpos();

                    vor.setVorgang(vorgang);
                    vor.setSuchbegr2(suchbegr2);
                    vor.setBezeich(bezeich);
                    vor.setEinheit(einheit);
                    vor.setMenge(menge);
                    vor.setFilmenge(filimenge);
                    vor.setEvk(evk);
                    vor.setNetto(netto);
                    vor.setLfdnr(lfdnr);
                    VorgposArray.add(vor);
                }

            }
            catch (SQLException ex)
            {
                ConnectionResult = ex.toString();
                Toast.makeText(getBaseContext(), ConnectionResult, Toast.LENGTH_SHORT).show();
            }

            try {
                con.close();
            }
            catch (SQLException ex)
            {
                ConnectionResult = ex.toString();
                Toast.makeText(getBaseContext(), ConnectionResult, Toast.LENGTH_SHORT).show();
            }

            // A header with no positions on the server produces this toast once for that header.
            if (VorgposArray.isEmpty()) {
                Toast.makeText(getBaseContext(), "keine Daten vorhanden", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Array anfüllen
                String gesok = "Ja";
                //Alles neu durchlaufen
                for (int index = 0; index < VorgposArray.size(); index++) {
                    myVorgpos vor = VorgposArray.get(index);
                    // Every fetched position is inserted; a result of zero or less on any of them
                    // marks the batch as failed.
                    long gesspeichert= sqlitehelpervorgpos.insertGesamt(vor,myactivity);
                    if (gesspeichert <= 0)
                    {
                        gesok = "Nein";
                    }

                }
                // Only failure is reported; a successful position save shows nothing.
                if (gesok != "Ja")
                {
                    Toast.makeText(getBaseContext(), "Speichern Positionen fehlgeschlagen", Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

}
