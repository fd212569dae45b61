/*
 * Records who carried out a control for one area. onCreate reads the current control from
 * myAktuelledaten, shows its text shortened, and loads the matching control rows using the first
 * three characters of its Reihung. It pre-fills the controller name from the first row, or, if
 * that is empty, from the name saved last time. speichern writes the name into every loaded row,
 * sets each row's art to "K", inserts rows whose previous art was "V" and updates all others. It
 * then reports overall success in a toast and closes. The back button asks for confirmation before
 * closing without saving.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Kontrollenedit extends AppCompatActivity {

    Activity myactivity;

    EditText edkontrolleur;
    RecyclerView rvKontrollenedit;
    myKontrollenAdapter adapter;
    ArrayList<myKontrollen> kontrollens;
    myDbAdapterKontrollen sqlitehelperkontrollen;

    int aktuelleposition = 0;
    int positionaktualisieren = 0;

    /**
     * On "Ja" the screen is closed and nothing is written. On "Nein" only a toast appears, and the
     * entered name and the screen stay as they were.
     */
    private View.OnClickListener btzuruckdtlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(myactivity);

            builder.setTitle("Abfrage");
            builder.setMessage("Erfassung der Kontrolle abbrechen?");

            builder.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    myactivity.finish();
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getBaseContext(),"Abbruch!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });

            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    };

    private View.OnClickListener btspeicherndtlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
           speichern();
        }
    };

    private View.OnClickListener bttastatustlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideKeyboard(myactivity);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kontrollenedit);

        myactivity = this;
        edkontrolleur = (EditText) findViewById(R.id.koneditedkont);

        Button btverlassen = (Button) findViewById(R.id.koneditbtzurück);
        btverlassen.setOnClickListener(btzuruckdtlistener);

        Button btspeichern = (Button) findViewById(R.id.koneditbtspeichern);
        btspeichern.setOnClickListener(btspeicherndtlistener);

//Tastatur ausblenden
        Button bttastatur = (Button) findViewById(R.id.koneditbttastatur);
        bttastatur.setOnClickListener(bttastatustlistener);

        sqlitehelperkontrollen = new myDbAdapterKontrollen(this);

        new myKontrollen();
        myKontrollen aktuellekontrolle = myAktuelledaten.getAktuelleKontrolle();

        TextView tvbezeich = (TextView) findViewById(R.id.konedittvbereich);
        // Texts longer than 19 characters are cut to their first 19 plus "...". A 25-character
        // text therefore shows as 22 characters, while a text of exactly 19 is shown unchanged.
        if (aktuellekontrolle.getText1().length() > 19) {
            tvbezeich.setText(aktuellekontrolle.getText1().substring(0, 19) + "...");
        } else {
            tvbezeich.setText(aktuellekontrolle.getText1());
        }

        // kontrollens is first set to an empty list so the adapter still receives a list if
        // getData throws before assigning one.
        kontrollens = new ArrayList<>();
        try {
            // A Reihung shorter than three characters throws in substring, and an empty result
            // throws in get(0). Both cases land in the catch below, which only shows a toast. The
            // screen still opens, and a name can still be typed.
            kontrollens = sqlitehelperkontrollen.getData(20,aktuellekontrolle.getReihung().substring(0,3),getApplicationContext());
            myKontrollen mykontrolle = kontrollens.get(0);
            edkontrolleur.setText(mykontrolle.getMitarb());
            // The remembered name is used only when the first row has no controller and a name was
            // stored by an earlier save.
            if (mykontrolle.getMitarb().isEmpty() && !myAktuelledaten.getAktuellerKontrollor().isEmpty()) {
                edkontrolleur.setText(myAktuelledaten.getAktuellerKontrollor());
            }
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        rvKontrollenedit = (RecyclerView) findViewById(R.id.rvKontrollenedit);

        DividerItemDecoration verticalDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvKontrollenedit.addItemDecoration(verticalDecoration);
        rvKontrollenedit.addItemDecoration(new SpacesItemDecoration(5));

        rvKontrollenedit.setLayoutManager(new LinearLayoutManager(this));

        myAktuelledaten.getZeilenheight();

        adapter = new myKontrollenAdapter(kontrollens,0);
        rvKontrollenedit.setAdapter(adapter);
    }

    /**
     * Saves all loaded rows with the typed controller name, then closes the screen.
     */
    private void speichern() {
        String mitarb = edkontrolleur.getText().toString();

        // An empty name blocks saving entirely; the screen stays open so the name can be entered.
        if (mitarb.isEmpty()) {
            Toast.makeText(getBaseContext(), "Mitarbeiter/Kontrolleur eintragen!", Toast.LENGTH_SHORT).show();
            return;
        }

        // back stays true only if every insert or update returns more than 0. With an empty list
        // the loop never runs, and success is reported.
        Boolean back = true;
        for (int i = 0; i < kontrollens.size(); i++) {
            myKontrollen kontrollen = kontrollens.get(i);
            kontrollen.setMitarb(mitarb);
            // Stores the name in the shared holder, which onCreate reads at the next control to
            // pre-fill the field.
            myAktuelledaten.setAktuellerKontrollor(mitarb);
            // The old art is read before it is overwritten with "K", so the branch uses the row's
            // previous state. After saving, every row carries "K".
            String art = kontrollen.getArt();
            kontrollen.setArt("K");

            long backvalue = 0;
            if (art.equals("V")) {
                backvalue = sqlitehelperkontrollen.insertGesamt(kontrollen,myactivity);
            } else {
                backvalue = sqlitehelperkontrollen.updateGesamt(kontrollen,myactivity);
            }
            // A single failing row marks the whole save as failed, but the loop still writes the
            // remaining rows.
            if (backvalue <= 0) {
                back = false;
            }
        }
        String textout;
        if (back == true) {
            textout = "Speichern Kontrollen erfolgreich";
        } else {
            textout = "Speichern Kontrollen fehlgeschlagen";
        }
        Toast.makeText(getBaseContext(), textout, Toast.LENGTH_SHORT).show();

        // The screen closes after a failed save as well as after a successful one.
        myactivity.finish();
    }

    /**
     * Hides the soft keyboard. When no view has focus, a new View stands in so that a window token
     * can be requested.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View v = activity.getCurrentFocus();
        if (v == null)
            v = new View(activity);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
