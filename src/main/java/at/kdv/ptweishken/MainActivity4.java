/*
 * Main menu activity. At startup it runs myDbAdapterVorgpos.Dbaktualisieren, wires the buttons,
 * requests storage and camera permissions, and shows the tablet name. The transfer button asks for
 * confirmation. It then deletes today's local headers and their positions on the UI thread and
 * starts a worker thread. That thread reads today's Vorgkopf rows from the remote database over
 * JDBC and inserts the new ones into SQLite. For each header it inserts, it fetches and stores
 * that header's Vorgpos rows. Because this runs off the UI thread, every view change goes through
 * View.post. VorgkopfArray and VorgposArray are rebuilt on each fetch.
 */
package at.kdv.ptweishken;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity4 extends AppCompatActivity {

    /**
     * Filled by vorgkopfholen from the remote result set; it holds only the headers of the latest
     * fetch.
     */
    ArrayList<myVorgkopf> VorgkopfArray= new ArrayList<>();
    /**
     * Filled by vorgposholen; it holds only the positions of the vorgang fetched most recently.
     */
    ArrayList<myVorgpos> VorgposArray= new ArrayList<>();
    /**
     * Set by the fetch when a query or connection fails; runInBackground then shows it instead of
     * "Fertig !".
     */
    String abruffehler;

    myDbAdapterVorgkopf sqlitehelpervorgkopf;
    myDbAdapterVorgpos sqlitehelpervorgpos;

    Activity myactivity;
    TextView ma4tvinfo;

    Button buttonauftrag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        // Kept so the anonymous listeners and the worker thread can pass the activity to the
        // database helpers.
        myactivity=this;
        sqlitehelpervorgkopf = new myDbAdapterVorgkopf(myactivity);
        sqlitehelpervorgpos = new myDbAdapterVorgpos(myactivity);
        // Runs synchronously on the main thread before any button can be pressed.
        sqlitehelpervorgpos.Dbaktualisieren(myactivity);
        ma4tvinfo = (TextView) findViewById(R.id.ma4tvinfo);
        ma4tvinfo.setText("");

        Button btaddlst = (Button) findViewById(R.id.ma4bteinstellungen);
        btaddlst.setOnClickListener(bteinstlistener);
        Button btprogende = (Button) findViewById(R.id.ma4btprogende);
        btprogende.setOnClickListener(btende);
        Button mabtdatentransfer = (Button) findViewById(R.id.ma4btdatentransfer);
        mabtdatentransfer.setOnClickListener(btdatentransfer);

        buttonauftrag= (Button) findViewById(R.id.ma4btlfs);
        buttonauftrag.setOnClickListener(btauftrag);
        // Each permission is checked and requested on its own with request code 1, so one start
        // can issue several requests.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.MANAGE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"},
                    1);
        }
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    1);
        }    if (ContextCompat.checkSelfPermission(this,
                "android.permission.READ_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    1);
        }
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.CAMERA"},
                    1);
        }
        TextView anztablet=(TextView) findViewById(R.id.ma4tvtabletstart);
        anztablet.setText("Tablet: "+myAktuelledaten.gettablet());
        // Resets the current Kontrollor to an empty string whenever this menu is created.
        myAktuelledaten.setAktuellerKontrollor("");
     }

    /**
     * Confirmation dialog guarding the transfer, since confirming first deletes today's local
     * data.
     */
    private View.OnClickListener btdatentransfer= new View.OnClickListener() {
        public void onClick(View v) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(myactivity);
            alertDialogBuilder.setTitle("Abfrage");
                // set message
            alertDialogBuilder.setMessage("Lieferscheine holen?");

                // set positive button: Yes message
            alertDialogBuilder.setPositiveButton("Ja",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                     try {
                        // Day, month and four-digit year separated by dots. The same string is the
                        // key for getDataDatum, deletedatum and the remote druckdat filter, so all
                        // three must agree on this format.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdformat= new SimpleDateFormat("dd.MM.yyyy");
                        Date date1 = new Date();
                        String heute= sdformat.format(date1);
                        // Positions are deleted per vorgang before the headers. Once deletedatum
                        // has removed the headers, their vorgang numbers could no longer be looked
                        // up.
                        ArrayList<myVorgkopf> dbvorgkopf = sqlitehelpervorgkopf.getDataDatum(heute, myactivity);
                        for (int i=0;i<dbvorgkopf.size();i++) {
                            myVorgkopf vork=dbvorgkopf.get(i);
                            sqlitehelpervorgpos.deletevorgang(vork.getVorgang());
                        }

                        // The int returned by deletedatum is appended to the success toast.
                        int auftragsnr = sqlitehelpervorgkopf.deletedatum(sdformat.format(date1));
                        Toast.makeText(getBaseContext(), "Löschung erfolgreich! "+auftragsnr,Toast.LENGTH_SHORT).show();
                    } catch(Exception e) {
                            // A failed delete only shows the exception text. Dismissing the dialog
                            // and starting the fetch sit outside the try, so the fetch still
                            // begins.
                            Toast.makeText(getBaseContext(), e.toString(),Toast.LENGTH_SHORT).show();
                        }
                    dialog.dismiss();
                    ma4tvinfo.setText("Abruf beginnt");
                    // The JDBC calls run on a separate thread, because Android rejects network
                    // access on the main thread.
                    runInBackground();
                }
            });

                // set negative button: No message
            alertDialogBuilder.setNegativeButton("Nein",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    Toast.makeText(getBaseContext(), "Abbruch!",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });

                // show alert
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }
    };
    private View.OnClickListener btauftrag= new View.OnClickListener() {
        public void onClick(View v) {
                 // Opens the Fahrer screen.
                 Intent intent=new Intent(getBaseContext(), Fahrer.class);
                 startActivity(intent);
        }
    };

    private View.OnClickListener bteinstlistener= new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent=new Intent(getBaseContext(), Einstellungen.class);
            startActivity(intent);
         }
    };

    private View.OnClickListener btende= new View.OnClickListener() {
        public void onClick(View v) {
            // Finishes this activity and removes its task from the recent-tasks list.
            myactivity.finishAndRemoveTask();
        }
    };



    /**
     * Runs on the worker thread. It reads all remote Vorgkopf rows whose druckdat equals today's
     * string and closes the connection. It then processes each header in result order: it checks
     * the header locally, inserts it if needed, and fetches its positions.
     */
    private void vorgkopfholen(int mandantid) {
        VorgkopfArray  = new ArrayList<>();
        Connection con;
        // When CONN returns null, the method only records the message for the status line.
        con = new mySqlConnection().CONN(getBaseContext());
        if (con != null) {
            try {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdformat= new SimpleDateFormat("dd.MM.yyyy");
                Date date1 = new Date();
                String heute= sdformat.format(date1);

                // Today's date string is placed straight into the query text as the druckdat
                // value.
                String selectSql = "SELECT * FROM PTWEISHKEN.dbo.Vorgkopf where druckdat='"+heute+"'";
                Statement stmt = con.createStatement();
                ResultSet rs = stmt.executeQuery(selectSql);
                while (rs.next()) {

                    String vorgang=rs.getString("VORGANG");
                    String lname1= rs.getString("LNAME1");
                    String lname2= rs.getString("LNAME2");
                    String lstrasse=rs.getString("LSTRASSE");
                    String lort=rs.getString("LORT");


                    String lplz= rs.getString("LPLZ");
                    String druckdat= rs.getString("DRUCKDAT");
                    String liefhin=rs.getString("LIEFHIN");
                    String liefzeit=rs.getString("LIEFZEIT");
                    String lieftel=rs.getString("LIEFTEL");
                    String fahrer= rs.getString("FAHRER");
                    String tour=rs.getString("TOUR");
                    String zusatz3=rs.getString("ZUSATZ3");
                    String zusatz4=rs.getString("ZUSATZ4");
                    // JDBC getFloat yields 0 for SQL NULL, so missing amounts become 0.0 here.
                    Float znetto= rs.getFloat ("ZNETTO");
                    Float zmwst= rs.getFloat("ZMWST");
                    Float zincl= rs.getFloat("ZINCL");
                    int usok=rs.getInt("USOK");
                    String sonstiges=rs.getString("SONSTIGES");
                    String email=rs.getString("EMAIL");
 
                    myVorgkopf newVorgkopf=new myVorgkopf();

                    newVorgkopf.setVorgang(vorgang);
                    newVorgkopf.setLname1(lname1);
                    newVorgkopf.setLname2(lname2);
                    newVorgkopf.setLstrasse(lstrasse);
                    newVorgkopf.setLplz(lplz);
                    newVorgkopf.setLort(lort);


                    newVorgkopf.setDruckdat(druckdat);
                    newVorgkopf.setLieftel(lieftel);
                    newVorgkopf.setLiefhin(liefhin);
                    newVorgkopf.setLiefzeit(liefzeit);
                    newVorgkopf.setFahrer( fahrer);
                    newVorgkopf.setTour(tour);
                    newVorgkopf.setZusatz3(zusatz3);
                    newVorgkopf.setZusatz4(zusatz4);
                    newVorgkopf.setZnetto(znetto);
                    newVorgkopf.setZmwst(zmwst);
                    newVorgkopf.setZincl(zincl);
                    newVorgkopf.setUsok(usok);

                    newVorgkopf.setSonstiges(sonstiges);
                    newVorgkopf.setEmail(email);

                    // Every remote row becomes one myVorgkopf in the same order as the result set.
                    VorgkopfArray.add(newVorgkopf);



                }
            } catch (SQLException ex){
                // The error text goes to the status line. Rows read before the failure stay in
                // VorgkopfArray and are still processed below.
                abruffehler= ex.toString();

            }

                try {
                    // The connection is closed before the local inserts. vorgposholen opens its
                    // own connection for each header.
                    con.close();
                }
                catch (SQLException ex) {
                    String bb= ex.toString();
                }
            if (!VorgkopfArray.isEmpty()) {
                for (int i=0; i<VorgkopfArray.size();i++) {
                    myVorgkopf datenvorg= VorgkopfArray.get(i);

                    String vorgangda = sqlitehelpervorgkopf.istvorgangda( datenvorg.getVorgang(),myactivity);

                    // Only headers for which istvorgangda returns "N" are inserted. The others are
                    // skipped together with their positions.
                    if (vorgangda.equals("N")) {
                         long lastid = sqlitehelpervorgkopf.insertGesamt(datenvorg, myactivity);

                        // Positions are fetched only when insertGesamt returned a positive row id.
                        if (lastid>0) {
                            // The lambda needs an effectively final copy of i. The text uses this
                            // zero-based index, so the first of 5 headers reads "0 / 5".
                            int fv=i;

                            ma4tvinfo.post(() -> {
                                ma4tvinfo.setText("Lieferschein "+ fv+ " / "+VorgkopfArray.size()+ " wird geholt");
                            });
                            vorgposholen(datenvorg.getVorgang());
                        }
                    }
                }
            }
        }
        else abruffehler= "Verbindung nicht möglich!";
    }


    /**
     * Starts the fetch on a new thread and returns at once. buttonauftrag and the transfer button
     * are disabled for the duration of the fetch, so no second fetch runs beside it.
     */
    void runInBackground() {
        View transfer = findViewById(R.id.ma4btdatentransfer);
        transfer.setEnabled(false);
        abruffehler = null;
        new Thread(new Runnable() {
            public void run() {
                buttonauftrag.post(() -> {
                    buttonauftrag.setEnabled(false);
                });

                try {
                    // The argument 0 is accepted by vorgkopfholen, which does not read it.
                    vorgkopfholen(0);

                    // "Fertig !" appears only when vorgkopfholen returns normally without an
                    // error; otherwise the error is shown, as is the text of an exception.
                    String status = abruffehler == null ? "Fertig !" : abruffehler;
                    ma4tvinfo.post(() -> {
                        ma4tvinfo.setText(status);
                      });
                } catch (Exception e) {
                  String msg= e.toString();
                  ma4tvinfo.post(() -> ma4tvinfo.setText(msg));
                }

                // Outside the try, so the buttons are re-enabled even after an exception.
                buttonauftrag.post(() -> {
                    buttonauftrag.setEnabled(true);
                    transfer.setEnabled(true);
                });


            }
        }).start();

    }

    /**
     * Runs on the worker thread for a single vorgang. It opens its own connection, reads all
     * Vorgpos rows for that vorgang with a bound parameter, closes the connection, and inserts
     * each row into SQLite in result order.
     */
    private void vorgposholen( String vorgang) {
        VorgposArray  = new ArrayList<>();
        Connection con;

        con = new mySqlConnection().CONN(getBaseContext());
        if (con != null) {
            try {

                Date date1 = new Date();
                String selectSql = "SELECT * FROM PTWEISHKEN.dbo.Vorgpos where vorgang=?";
                PreparedStatement stmt = con.prepareStatement(selectSql);
                // The vorgang value is bound as a parameter instead of being placed into the query
                // text.
                stmt.setString(1, vorgang);
                ResultSet rs = stmt.executeQuery();

                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdformat= new SimpleDateFormat("yyyy-MM-dd");
                while (rs.next()) {

                    String vorgangn= rs.getString("VORGANG");
                    String suchbegr2= rs.getString("SUCHBEGR2");
                    String bestellnr= rs.getString("BESTELLNR");
                    String bezeich=rs.getString("BEZEICH");
                    String einheit=rs.getString("EINHEIT");
                    Float menge = rs.getFloat ("MENGE");
                    Float filmenge = rs.getFloat("FILMENGE");
                    Float evk= rs.getFloat("EVK");
                    Float netto  = rs.getFloat("NETTO");
                    // getInt yields 0 when LFDNR is NULL.
                    int lfdnr= rs.getInt("LFDNR");


                    myVorgpos newVorgpos=new myVorgpos();

                    newVorgpos.setVorgang(vorgangn);
                    newVorgpos.setSuchbegr2(suchbegr2);
                    newVorgpos.setBezeich(bezeich);
                    newVorgpos.setEinheit(einheit);
                    newVorgpos.setMenge(menge);
                    newVorgpos.setFilmenge(filmenge);
                    newVorgpos.setEvk(evk);
                    newVorgpos.setNetto(netto);
                    newVorgpos.setLfdnr(lfdnr);
                    newVorgpos.setBestellnr(bestellnr);

                    VorgposArray.add(newVorgpos);
                }
            } catch (SQLException ex){
                // On an SQL error no position is inserted and the header is removed again, so the
                // next fetch gets the whole note; the error goes to the status line.
                abruffehler= ex.toString();
                VorgposArray.clear();
                sqlitehelpervorgkopf.deletevorgang(vorgang);
            }
            try {
                con.close();
            }
            catch (SQLException ex) {
                String bb= ex.toString();
            }
            if((!VorgposArray.isEmpty()))  {
                for (int i=0; i<VorgposArray.size();i++) {
                    myVorgpos datenvorgpos= VorgposArray.get(i);
                    // The return value of insertGesamt is not read, so a failed position insert
                    // does not stop the remaining ones.
                    sqlitehelpervorgpos.insertGesamt(datenvorgpos,myactivity);
                }
            }
        }
        else {
            abruffehler= "Verbindung nicht möglich!";
            sqlitehelpervorgkopf.deletevorgang(vorgang);
        }
    }

}
