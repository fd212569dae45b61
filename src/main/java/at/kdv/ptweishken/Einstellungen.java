/*
 * Shows the connection and display settings held in myAktuelledaten and saves edits both back into
 * myAktuelledaten and into private SharedPreferences before closing. It also offers two actions on
 * the local database adapters. One, after confirmation, deletes all article, position and header
 * data. The other calls Dbaktualisieren on all five adapters in a fixed order.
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
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Einstellungen extends AppCompatActivity {

    Activity myactivity;

    /**
     * The delete action uses three of these adapters (articles, positions, headers); the update
     * action uses all five.
     */
    myDbAdapterArtikel sqlitehelperartikel;
    myDbAdapterArtikelVAC sqlitehelperartikelvac;
    myDbAdapterVorgkopf sqlitehelpervorgkopf;
    myDbAdapterVorgpos sqlitehelpervorgpos;
    myDbAdapterKontrollen sqlitehelperkontrollen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_einstellungen);

        //Datenbank
        sqlitehelperartikel = new myDbAdapterArtikel(this);
        sqlitehelperkontrollen = new myDbAdapterKontrollen(this);
        sqlitehelperartikelvac = new myDbAdapterArtikelVAC(this);
        sqlitehelpervorgpos = new myDbAdapterVorgpos(this);
        sqlitehelpervorgkopf = new myDbAdapterVorgkopf(this);


        EditText etsqlserver = (EditText) findViewById(R.id.etsqlserver);
        EditText etinstancename = (EditText) findViewById(R.id.etinstancename);
        EditText etdatabasename = (EditText) findViewById(R.id.etdatabasename);
        EditText etuser = (EditText) findViewById(R.id.etuser);
        EditText etpassword = (EditText) findViewById(R.id.etpassword);
        EditText ettablet = (EditText) findViewById(R.id.ettablet);
        EditText etzeilheight = (EditText) findViewById(R.id.etzeilheigt);
        EditText etstartactivity = (EditText) findViewById(R.id.etstartactivity);


        // Fields are prefilled from the current values; row height and start activity are ints and
        // are shown as text.
        etsqlserver.setText(myAktuelledaten.getsqlserver());
        etinstancename.setText(myAktuelledaten.getinstanceName());
        etdatabasename.setText(myAktuelledaten.getdatabaseName());
        etuser.setText(myAktuelledaten.getuser());
        etpassword.setText(myAktuelledaten.getpassword());
        ettablet.setText(myAktuelledaten.gettablet());
        etzeilheight.setText(String.valueOf(myAktuelledaten.getZeilenheight()));
        etstartactivity.setText(String.valueOf(myAktuelledaten.getStartactivity()));

        Button btnspeichern = (Button) findViewById(R.id.bteinsspeichern);
        btnspeichern.setOnClickListener(bteinstspeichlist);

        Button btndbloeschen = (Button) findViewById(R.id.btdbloeschen);
        btndbloeschen.setOnClickListener(btloeschenlistenerges);

        Button btndbaktualisieren = (Button) findViewById(R.id.btdbaktualisieren);
        btndbaktualisieren.setOnClickListener(btbaktualisierenlistener);


        // Assigned at the end of onCreate; it is only read by the listeners, which run after
        // onCreate returns.
        myactivity = this;
    }

    private View.OnClickListener bteinstspeichlist=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The views are looked up again here rather than kept in fields from onCreate.
            EditText etsqlserver = (EditText) findViewById(R.id.etsqlserver);
            EditText etinstancename = (EditText) findViewById(R.id.etinstancename);
            EditText etdatabasename = (EditText) findViewById(R.id.etdatabasename);
            EditText etuser = (EditText) findViewById(R.id.etuser);
            EditText etpassword = (EditText) findViewById(R.id.etpassword);
            EditText ettablet = (EditText) findViewById(R.id.ettablet);
            EditText etzeilheight = (EditText) findViewById(R.id.etzeilheigt);
            EditText etstartactivity = (EditText) findViewById(R.id.etstartactivity);


            // Whatever code reads these settings back must use the same file name and key strings.
            SharedPreferences sharedPref = getBaseContext().getSharedPreferences(
                    "PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            myAktuelledaten.setdatabaseName(etdatabasename.getText().toString());
            myAktuelledaten.setsqlserver(etsqlserver.getText().toString());
            myAktuelledaten.setinstanceName(etinstancename.getText().toString());
            myAktuelledaten.setuser(etuser.getText().toString());
            myAktuelledaten.setpassword(etpassword.getText().toString());
            myAktuelledaten.settablet(ettablet.getText().toString());
            // Integer.valueOf throws NumberFormatException for empty or non-numeric text; then a
            // message is shown and nothing is written to the preferences, although the six text
            // values above are already set in myAktuelledaten.
            try {
                myAktuelledaten.setZeilenheight(Integer.valueOf(etzeilheight.getText().toString()));
                myAktuelledaten.setStartactivity(Integer.valueOf(etstartactivity.getText().toString()));
            } catch (NumberFormatException e) {
                Toast.makeText(getBaseContext(), "Ungültige Zahl!", Toast.LENGTH_SHORT).show();
                return;
            }


            // Values are read back from myAktuelledaten, so the stored preferences match the
            // in-memory settings exactly.
            editor.putString("KEY_SQLSERVER",myAktuelledaten.getsqlserver());
            editor.putString("KEY_INSTANCENAME",myAktuelledaten.getinstanceName());
            editor.putString("KEY_DATABASENAME",myAktuelledaten.getdatabaseName());
            editor.putString("KEY_USER",myAktuelledaten.getuser());
            editor.putString("KEY_PASSWORD",myAktuelledaten.getpassword());
            editor.putString("KEY_TABLETT",myAktuelledaten.gettablet());
            editor.putInt("KEY_ZEILENHEIGHT",myAktuelledaten.getZeilenheight());
            editor.putInt("KEY_STARTACTIVITY",myAktuelledaten.getStartactivity());
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();

            Toast.makeText(getBaseContext(), "Einstellungen wurden gespeichert", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    private View.OnClickListener btloeschenlistenerges=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Nach Ja alles löschen
            AlertDialog.Builder builder = new AlertDialog.Builder(myactivity);
            builder.setTitle("Abfrage");
            builder.setMessage("Wirklich alle Daten l\u00f6schen?");
            builder.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // Tables are cleared in the order articles, positions, headers. If one
                        // throws, the later ones are skipped, the earlier deletions stay, and the
                        // exception text is shown.
                        sqlitehelperartikel.deleteall();
                        sqlitehelpervorgpos.deleteall();
                        sqlitehelpervorgkopf.deleteall();
                        Toast.makeText(getBaseContext(), "L\u00f6schung erfolgreich!", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e) {
                        Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                    dialogInterface.dismiss();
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

    private View.OnClickListener btbaktualisierenlistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Wenn sich an der struktur was ändert
            try {
                // The adapters run in this fixed order; the first exception stops the remaining
                // ones and is shown as a toast.
                sqlitehelperartikel.Dbaktualisieren(myactivity);
                sqlitehelperkontrollen.Dbaktualisieren(myactivity);
                sqlitehelperartikelvac.Dbaktualisieren(myactivity);
                sqlitehelpervorgpos.Dbaktualisieren(myactivity);
                sqlitehelpervorgkopf.Dbaktualisieren(myactivity);
                Toast.makeText(getBaseContext(), "Aktualisierung erfolgreich!", Toast.LENGTH_SHORT).show();
            }
            catch (Exception e) {
                Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    };


}
