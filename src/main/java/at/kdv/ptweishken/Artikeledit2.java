/*
 * Books an entry for the myArtikelVAC article held by myAktuelledaten. onCreate shows the
 * article's three Andat texts on chips and preselects the first chip when all three are empty.
 * Saving requires a checked chip. It stores the typed quantity, type "B", the current time and the
 * chosen Andat as the only date, then inserts the object through insertGesamt and closes. The back
 * button closes without saving.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Date;

public class Artikeledit2 extends AppCompatActivity {


    myArtikelVAC aktuellerartikel;

    EditText edstkaed2;



    myDbAdapterArtikelVAC sqlitehelperartikel;

    Chip cgcandatum1;
    Chip cgcandatum2;
    Chip cgcandatum3;
    ChipGroup cgandatum;

    Activity myactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artikeledit2);

        myactivity=this;

        // Must already be set in myAktuelledaten; its getters are called directly below.
        aktuellerartikel= myAktuelledaten.getAktuellerArtikelVAC();
        edstkaed2 = (EditText) findViewById((R.id.edstkaed2));

        sqlitehelperartikel= new myDbAdapterArtikelVAC(this);

        cgandatum     = (ChipGroup) findViewById(R.id.cgandatum);
        cgcandatum1   = (Chip) findViewById(R.id.cgcandatum1);
        cgcandatum2   = (Chip) findViewById(R.id.cgcandatum2);
        cgcandatum3   = (Chip) findViewById(R.id.cgcandatum3);

        TextView suchbegriffTV = (TextView) findViewById(R.id.tvsuchbegr2aed2);
        TextView bezeichTV = (TextView) findViewById(R.id.tvbezeichaed2);

        suchbegriffTV.setText(aktuellerartikel.getSuchbegr2());
        bezeichTV.setText(aktuellerartikel.getBezeich());

        cgcandatum1.setText(aktuellerartikel.getAndat1());
        cgcandatum2.setText(aktuellerartikel.getAndat2());
        cgcandatum3.setText(aktuellerartikel.getAndat3());

        // With no Andat texts at all, chip 1 is checked so saving can go ahead, and the saved
        // Andat1 is then an empty string.
        if(aktuellerartikel.getAndat1().isEmpty() && aktuellerartikel.getAndat2().isEmpty()
                && aktuellerartikel.getAndat3().isEmpty()) {cgcandatum1.setChecked(true);}

        ((Button) this.findViewById(R.id.btspeichernaed2)).setOnClickListener(btspeichernaedlistener);
        ((Button) this.findViewById(R.id.btzurückarted2)).setOnClickListener(btzurückartedlistener);

        // Puts the cursor in the quantity field so the user can type at once.
        edstkaed2.requestFocus();

    }

    private View.OnClickListener btspeichernaedlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // No chip checked means nothing is saved: a toast asks for a date and the method
            // returns before changing aktuellerartikel.
            if (!cgcandatum1.isChecked() && !cgcandatum2.isChecked() && !cgcandatum3.isChecked())
            {Toast.makeText(myactivity,"Anlieferungsdatum auswählen!",Toast.LENGTH_LONG).show(); return;}

            if (edstkaed2.getText().toString().isEmpty()) {
                aktuellerartikel.setMenge(0.0f);
            }
            else {
                // Same parsing as the edit screen: a comma becomes a dot, so "3,5" is stored as
                // 3.5f; an empty field stores 0.0f. Text that is still no number saves nothing.
                try {
                    aktuellerartikel.setMenge(Float.parseFloat(edstkaed2.getText().toString().replace(",", ".")));
                } catch (NumberFormatException e)
                {Toast.makeText(myactivity,"Ungültige Zahl!",Toast.LENGTH_LONG).show(); return;}
            }
            aktuellerartikel.setArt("B");
            // The booking time is taken at the moment of the click.
            Date buchungsdatum = new Date();
            aktuellerartikel.setBdatum(buchungsdatum);
            String neuesdatum1 = "";

            // Checked in order 1, 2, 3 without else, so if more than one chip were checked the
            // highest-numbered one would win.
            if (cgcandatum1.isChecked()) {
                neuesdatum1 = aktuellerartikel.getAndat1();
            }
            if (cgcandatum2.isChecked()) {
                neuesdatum1 = aktuellerartikel.getAndat2();
            }
            if (cgcandatum3.isChecked()) {
                neuesdatum1 = aktuellerartikel.getAndat3();
            }

            // The chosen date moves into Andat1 and the other two are cleared, so the inserted
            // record carries exactly one Andat value.
            aktuellerartikel.setAndat1(neuesdatum1);
            aktuellerartikel.setAndat2("");
            aktuellerartikel.setAndat3("");

            // Inserts rather than updates, so each save adds a new record.
            sqlitehelperartikel.insertGesamt(aktuellerartikel,myactivity);

            Toast.makeText(myactivity,"Buchung gespeichert!",Toast.LENGTH_SHORT).show();

            myactivity.finish();
        }

    };


    private View.OnClickListener btzurückartedlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            myactivity.finish();
        }

    };
    /**
     * Same keyboard-hiding method as the one in Artikeledit, using the focused view's window
     * token, or a new View's when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
