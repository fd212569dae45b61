/*
 * Edits the article held by myAktuelledaten: onCreate copies its kg and Stk values, switch states,
 * mhd text and info text into three numbered sets of input fields, and shows the three Lieferant
 * entries (name, date, quantity) read-only. When the quantity of entry 2 or 3 is 0, onCreate hides
 * that set. The save listener reads every field back into the same object, marks it finished,
 * hands it to updateGesamt and closes the screen. The back button closes without writing anything.
 * The listeners use widget fields that onCreate assigns, so they only work once onCreate has run.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;

public class Artikeledit extends AppCompatActivity {


    /**
     * Input fields for the kg and Stk values. The digit suffix ties each field to Lieferant entry
     * 1, 2 or 3, as the hiding blocks in onCreate show (set 2 hides with Lmenge2 == 0). The kh and
     * ab parts map to the setKgkh/setKgab and setStkkh/setStkab pairs.
     */
    EditText edkgab1aed;

    EditText edkgab2aed;

    EditText edkgab3aed;

    EditText edkgkh1aed;

    EditText edkgkh2aed;

    EditText edkgkh3aed;

    EditText edstkkh1aed ;

    EditText edstkkh2aed ;

    EditText edstkkh3aed ;


    EditText edstkab1aed ;

    EditText edstkab2aed ;

    EditText edstkab3aed ;

    EditText edmhd1aed ;

    EditText edmhd2aed ;

    EditText edmhd3aed ;


    EditText edinfo1aed ;

    EditText edinfo2aed ;

    EditText edinfo3aed ;

    /**
     * One switch per Lieferant entry, saved as 1 when checked and 0 otherwise through setInabh,
     * setInabh2 and setInabh3.
     */
    Switch swinabhaed;

    Switch swinabhaed2;

    Switch swinabhaed3;

    /**
     * Same object that myAktuelledaten returned in onCreate; the save listener writes straight
     * into it before calling updateGesamt.
     */
    myArtikel aktuellerartikel;

    /**
     * Set to this in onCreate so the anonymous listeners can pass the activity to updateGesamt and
     * hideKeyboard and call finish on it.
     */
    Activity myactivity;





    /**
     * Save: copies every input back into aktuellerartikel, persists it and closes. All numeric
     * fields follow one rule: an empty field becomes 0.0f, otherwise a comma is swapped for a dot
     * before Float.parseFloat, so "2,5" is stored as 2.5f.
     */
    private View.OnClickListener btspeichernaedlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            // Set before any field is read, so each save marks the article finished whatever was
            // entered.
            aktuellerartikel.setFertig(1);

            // Text that is still no number after the comma is replaced shows a message and
            // returns before anything is saved.
            try {
            // Paired with the > 0 checks in onCreate: a stored 0 shows as an empty field, and an
            // empty field is saved as 0.0f again, so zero survives an unchanged save.
            if (edkgkh1aed.getText().toString().isEmpty()) {aktuellerartikel.setKgkh1(0.0f);}
            else{aktuellerartikel.setKgkh1(Float.parseFloat(edkgkh1aed.getText().toString().replace(",",".") ));}
            if (edkgkh2aed.getText().toString().isEmpty()) {aktuellerartikel.setKgkh2(0.0f);}
            else{aktuellerartikel.setKgkh2(Float.parseFloat(edkgkh2aed.getText().toString().replace(",",".") ));}
            if (edkgkh3aed.getText().toString().isEmpty()) {aktuellerartikel.setKgkh3(0.0f);}
            else{aktuellerartikel.setKgkh3(Float.parseFloat(edkgkh3aed.getText().toString().replace(",",".") ));}

            if (edkgab1aed.getText().toString().isEmpty()) {aktuellerartikel.setKgab1(0.0f);}
            else{aktuellerartikel.setKgab1(Float.parseFloat(edkgab1aed.getText().toString().replace(",",".") ));}
            if (edkgab2aed.getText().toString().isEmpty()) {aktuellerartikel.setKgab2(0.0f);}
            else{aktuellerartikel.setKgab2(Float.parseFloat(edkgab2aed.getText().toString().replace(",",".") ));}
            if (edkgab3aed.getText().toString().isEmpty()) {aktuellerartikel.setKgab3(0.0f);}
            else{aktuellerartikel.setKgab3(Float.parseFloat(edkgab3aed.getText().toString().replace(",",".") ));}

            if (edstkkh1aed.getText().toString().isEmpty()) {aktuellerartikel.setStkkh1(0.0f);}
            else{aktuellerartikel.setStkkh1(Float.parseFloat(edstkkh1aed.getText().toString().replace(",",".")));}
            if (edstkkh2aed.getText().toString().isEmpty()) {aktuellerartikel.setStkkh2(0.0f);}
            else{aktuellerartikel.setStkkh2(Float.parseFloat(edstkkh2aed.getText().toString().replace(",",".")));}
            if (edstkkh3aed.getText().toString().isEmpty()) {aktuellerartikel.setStkkh3(0.0f);}
            else{aktuellerartikel.setStkkh3(Float.parseFloat(edstkkh3aed.getText().toString().replace(",",".")));}

            // Fields hidden because their Lieferant quantity is 0 are still read here, so they are
            // saved too, usually as 0.0f since they stay empty.
            if (edstkab1aed.getText().toString().isEmpty()) {aktuellerartikel.setStkab1(0.0f);}
            else{aktuellerartikel.setStkab1(Float.parseFloat(edstkab1aed.getText().toString().replace(",",".")));}
            if (edstkab2aed.getText().toString().isEmpty()) {aktuellerartikel.setStkab2(0.0f);}
            else{aktuellerartikel.setStkab2(Float.parseFloat(edstkab2aed.getText().toString().replace(",",".")));}
            if (edstkab3aed.getText().toString().isEmpty()) {aktuellerartikel.setStkab3(0.0f);}
            else{aktuellerartikel.setStkab3(Float.parseFloat(edstkab3aed.getText().toString().replace(",",".")));}
            } catch (NumberFormatException e) {
                Toast.makeText(myactivity, "Ungültige Zahl!", Toast.LENGTH_LONG).show();
                return;
            }

            if (swinabhaed.isChecked()) {aktuellerartikel.setInabh(1);}else{aktuellerartikel.setInabh(0);}
            if (swinabhaed2.isChecked()) {aktuellerartikel.setInabh2(1);}else{aktuellerartikel.setInabh2(0);}
            if (swinabhaed3.isChecked()) {aktuellerartikel.setInabh3(1);}else{aktuellerartikel.setInabh3(0);}

            // Info and mhd text are stored exactly as typed, with no empty check; an empty field
            // stores an empty string.
            aktuellerartikel.setInfo1(edinfo1aed.getText().toString());
            aktuellerartikel.setInfo2(edinfo2aed.getText().toString());
            aktuellerartikel.setInfo3(edinfo3aed.getText().toString());

            aktuellerartikel.setLmhd1(edmhd1aed.getText().toString());
            aktuellerartikel.setLmhd2(edmhd2aed.getText().toString());
            aktuellerartikel.setLmhd3(edmhd3aed.getText().toString());

            // Runs before finish, so the screen only closes after the update call returns.
            sqlitehelperartikel.updateGesamt(aktuellerartikel,myactivity);

            myactivity.finish();
        }

    };

    /**
     * Only hides the soft keyboard; no data is read or written.
     */
    private View.OnClickListener bttastwegartedlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideKeyboard(myactivity);
        }

    };

    /**
     * Leaves without saving; aktuellerartikel is only changed by the save listener, so unsaved
     * edits are dropped.
     */
    private View.OnClickListener btzurückartedlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            myactivity.finish();
        }

    };


    /**
     * Opens Taschenrechner on top of this screen; this activity stays on the back stack, so
     * returning shows the form with its typed values.
     */
    private View.OnClickListener btbtrechnerstartlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent newintent;
            newintent = new Intent(getBaseContext(), Taschenrechner.class);
            startActivity(newintent);
        }

    };



    /**
     * Created in onCreate and used only by the save listener at click time.
     */
    myDbAdapterArtikel sqlitehelperartikel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artikeledit);
        myactivity = this;

        // The article must already be set in myAktuelledaten before this screen starts: it is
        // dereferenced right away for the title texts and every field.
        aktuellerartikel = myAktuelledaten.getaktuellerartikel();

        ((Button) this.findViewById(R.id.btspeichernaed)).setOnClickListener(btspeichernaedlistener);
        ((Button) this.findViewById(R.id.btzurückarted)).setOnClickListener(btzurückartedlistener);
        ((Button) this.findViewById(R.id.bttastwegarted)).setOnClickListener(bttastwegartedlistener);


        sqlitehelperartikel = new myDbAdapterArtikel(this);

        TextView suchbegriffTV = (TextView) findViewById(R.id.tvsuchbegr2aed);
        TextView bezeichTV = (TextView) findViewById(R.id.tvbezeichaed);

        suchbegriffTV.setText(aktuellerartikel.getSuchbegr2());
        bezeichTV.setText(aktuellerartikel.getBezeich());

        edkgkh1aed = (EditText) findViewById((R.id.edkgkh1aed));
        edkgkh2aed = (EditText) findViewById((R.id.edkgkh2aed));
        edkgkh3aed = (EditText) findViewById((R.id.edkgkh3aed));
        edkgab1aed = (EditText) findViewById((R.id.edkgab1aed));
        edkgab2aed = (EditText) findViewById((R.id.edkgab2aed));
        edkgab3aed = (EditText) findViewById((R.id.edkgab3aed));
        edstkkh1aed = (EditText) findViewById((R.id.edstkkh1aed));
        edstkkh2aed = (EditText) findViewById((R.id.edstkkh2aed));
        edstkkh3aed = (EditText) findViewById((R.id.edstkkh3aed));
        edstkab1aed = (EditText) findViewById((R.id.edstkab1aed));
        edstkab2aed = (EditText) findViewById((R.id.edstkab2aed));
        edstkab3aed = (EditText) findViewById((R.id.edstkab3aed));
        edmhd1aed = (EditText) findViewById((R.id.mhd1aed));
        edmhd2aed = (EditText) findViewById((R.id.mhd2aed));
        edmhd3aed = (EditText) findViewById((R.id.mhd3aed));

        edinfo1aed = (EditText) findViewById((R.id.edinfo1aed));
        edinfo2aed = (EditText) findViewById((R.id.edinfo2aed));
        edinfo3aed = (EditText) findViewById((R.id.edinfo3aed));



        // A value is shown only when it is above 0, so a stored 0 gives an empty field instead of
        // "0.0".
        if (aktuellerartikel.getKgkh1()>0) {edkgkh1aed.setText(aktuellerartikel.getKgkh1().toString());}
        if (aktuellerartikel.getKgkh2()>0) {edkgkh2aed.setText(aktuellerartikel.getKgkh2().toString());}
        if (aktuellerartikel.getKgkh3()>0) {edkgkh3aed.setText(aktuellerartikel.getKgkh3().toString());}
        if (aktuellerartikel.getKgab1()>0) {edkgab1aed.setText(aktuellerartikel.getKgab1().toString());}
        if (aktuellerartikel.getKgab2()>0) {edkgab2aed.setText(aktuellerartikel.getKgab2().toString());}
        if (aktuellerartikel.getKgab3()>0) {edkgab3aed.setText(aktuellerartikel.getKgab3().toString());}
        if (aktuellerartikel.getStkkh1()>0) {edstkkh1aed.setText(aktuellerartikel.getStkkh1().toString());}
        if (aktuellerartikel.getStkkh2()>0) {edstkkh2aed.setText(aktuellerartikel.getStkkh2().toString());}
        if (aktuellerartikel.getStkkh3()>0) {edstkkh3aed.setText(aktuellerartikel.getStkkh3().toString());}
        if (aktuellerartikel.getStkab1()>0) {edstkab1aed.setText(aktuellerartikel.getStkab1().toString());}
        if (aktuellerartikel.getStkab2()>0) {edstkab2aed.setText(aktuellerartikel.getStkab2().toString());}
        if (aktuellerartikel.getStkab3()>0) {edstkab3aed.setText(aktuellerartikel.getStkab3().toString());}



        // Formats the three Lieferant dates as two-digit day, two-digit month and four-digit year,
        // separated by dots.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

        TextView tvLieferant1AED = (TextView) findViewById(R.id.tvlieferant1aed);
        TextView tvLieferant1DatumAED = (TextView) findViewById(R.id.tvdatum1aed);
        TextView tvLieferant1MengeAED = (TextView) findViewById(R.id.tvkg1aed);

        tvLieferant1AED.setText(aktuellerartikel.getLieferant1());
        tvLieferant1DatumAED.setText(sdf.format(aktuellerartikel.getLdatum1()));
        // The quantity text is the value's own toString plus a unit, so 12.5 shows as "12.5 kg".
        tvLieferant1MengeAED.setText(aktuellerartikel.getLmenge1().toString()+" kg");

        TextView tvLieferant2AED = (TextView) findViewById(R.id.tvlieferant2aed);
        TextView tvLieferant2DatumAED = (TextView) findViewById(R.id.tvdatum2aed);
        TextView tvLieferant2MengeAED = (TextView) findViewById(R.id.tvkg2aed);

        tvLieferant2AED.setText(aktuellerartikel.getLieferant2());
        tvLieferant2DatumAED.setText(sdf.format(aktuellerartikel.getLdatum2()));
        tvLieferant2MengeAED.setText(aktuellerartikel.getLmenge2().toString()+" kg");

        TextView tvLieferant3AED = (TextView) findViewById(R.id.tvlieferant3aed);
        TextView tvLieferant3DatumAED = (TextView) findViewById(R.id.tvdatum3aed);
        TextView tvLieferant3MengeAED = (TextView) findViewById(R.id.tvkg3aed);

        tvLieferant3AED.setText(aktuellerartikel.getLieferant3());
        tvLieferant3DatumAED.setText(sdf.format(aktuellerartikel.getLdatum3()));
        tvLieferant3MengeAED.setText(aktuellerartikel.getLmenge3().toString()+" kg");

        swinabhaed = (Switch) this.findViewById(R.id.swinabhaed);
            // Switches are only turned on here: any stored value other than 1 leaves the layout's
            // initial state.
            if (aktuellerartikel.getInabh()==1) {swinabhaed.setChecked(true);}

        swinabhaed2 = (Switch) this.findViewById(R.id.swinabhaed2);
        if (aktuellerartikel.getInabh2()==1) {swinabhaed2.setChecked(true);}

        swinabhaed3 = (Switch) this.findViewById(R.id.swinabhaed3);
        if (aktuellerartikel.getInabh3()==1) {swinabhaed3.setChecked(true);}

        // Mhd and info text are copied as they are, without the > 0 filtering used for the
        // numbers.
        edmhd1aed.setText(aktuellerartikel.getLmhd1());
        edmhd2aed.setText(aktuellerartikel.getLmhd2());
        edmhd3aed.setText(aktuellerartikel.getLmhd3());

        edinfo1aed.setText(aktuellerartikel.getInfo1());
        edinfo2aed.setText(aktuellerartikel.getInfo2());
        edinfo3aed.setText(aktuellerartikel.getInfo3());


        // Hide the second delivery's row when it has no quantity
        if (aktuellerartikel.getLmenge2()==0) {
            // INVISIBLE keeps the widgets' space in the layout, so the third set stays where it is
            // when the second set is hidden. Entry 1 is never hidden.
            tvLieferant2AED.setVisibility(View.INVISIBLE);
            tvLieferant2DatumAED.setVisibility(View.INVISIBLE);
            tvLieferant2MengeAED.setVisibility(View.INVISIBLE);

            edkgkh2aed.setVisibility(View.INVISIBLE);
            edkgab2aed.setVisibility(View.INVISIBLE);

            edstkkh2aed.setVisibility(View.INVISIBLE);
            edstkab2aed.setVisibility(View.INVISIBLE);

            TextView antextview;

            antextview = findViewById(R.id.textView13);
            antextview.setVisibility(View.INVISIBLE);

            antextview = findViewById(R.id.textView14);
            antextview.setVisibility(View.INVISIBLE);

            antextview = findViewById(R.id.textView15);
            antextview.setVisibility(View.INVISIBLE);

            antextview = findViewById(R.id.textView16);
            antextview.setVisibility(View.INVISIBLE);

            swinabhaed2.setVisibility(View.INVISIBLE);

            antextview = findViewById(R.id.textViewmhd2);
            antextview.setVisibility(View.INVISIBLE);

            antextview = findViewById(R.id.textViewinfo2);
            antextview.setVisibility(View.INVISIBLE);

            edinfo2aed.setVisibility(View.INVISIBLE);
            edmhd2aed.setVisibility(View.INVISIBLE);

        }

        // Checked separately from entry 2, so either set can be hidden on its own or both
        // together.
        if (aktuellerartikel.getLmenge3()==0) {
            tvLieferant3AED.setVisibility(View.INVISIBLE);
            tvLieferant3DatumAED.setVisibility(View.INVISIBLE);
            tvLieferant3MengeAED.setVisibility(View.INVISIBLE);

            edkgkh3aed.setVisibility(View.INVISIBLE);
            edkgab3aed.setVisibility(View.INVISIBLE);

            edstkkh3aed.setVisibility(View.INVISIBLE);
            edstkab3aed.setVisibility(View.INVISIBLE);

            TextView antextview;

            antextview = findViewById(R.id.textView17);
            antextview.setVisibility(View.INVISIBLE);

            antextview = findViewById(R.id.textView18);
            antextview.setVisibility(View.INVISIBLE);

            antextview = findViewById(R.id.textView19);
            antextview.setVisibility(View.INVISIBLE);

            antextview = findViewById(R.id.textView20);
            antextview.setVisibility(View.INVISIBLE);

            swinabhaed3.setVisibility(View.INVISIBLE);

            antextview = findViewById(R.id.textViewmhd3);
            antextview.setVisibility(View.INVISIBLE);

            antextview = findViewById(R.id.textViewinfo3);
            antextview.setVisibility(View.INVISIBLE);

            edinfo3aed.setVisibility(View.INVISIBLE);
            edmhd3aed.setVisibility(View.INVISIBLE);

        }

        ((Button) this.findViewById(R.id.bttarestart)).setOnClickListener(btbtrechnerstartlistener);



    }

    /**
     * Called by the keyboard button with myactivity. It asks the input method manager to hide the
     * keyboard for the window of the focused view.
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
