/*
 * Edits the counted quantity of the article held in myAktuelledaten. onCreate fills the labels
 * from that article and pre-fills the input only when a positive count exists. The save button
 * writes the parsed value back into the same article object, marks it with setFertig(1), persists
 * it through updateGesamt and closes the screen. Leaving with the back button keeps nothing of the
 * input. Both paths end in finish, so Inventur's onStart runs next.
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

public class Inventuredit extends AppCompatActivity {

    Activity myactivity;
    myArtikel aktuellerartikel;
    myDbAdapterArtikel sqlitehelperartikel;

    /**
     * Input field for the counted quantity; its text is read only when saving.
     */
    EditText edkgkh2ied;
    TextView tvinveinheit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventuredit);

        myactivity = this;

        aktuellerartikel = myAktuelledaten.getaktuellerartikel();

        sqlitehelperartikel = new myDbAdapterArtikel(this);

        TextView tvsuchbegr2 = (TextView) findViewById(R.id.tvsuchbegr2ied);
        TextView tvbezeich = (TextView) findViewById(R.id.tvbezeichied);
        TextView tvlagerbest = (TextView) findViewById(R.id.tvlagerbestied);

        tvsuchbegr2.setText(aktuellerartikel.getSuchbegr2());
        tvbezeich.setText(aktuellerartikel.getBezeich());
        // The Kgkh1 value is shown wrapped in parentheses beside the input, for example "(12.5)".
        tvlagerbest.setText("(" + aktuellerartikel.getKgkh1().toString() + ")");

        edkgkh2ied = (EditText) findViewById(R.id.edkgkh2ied);

        ((TextView) findViewById(R.id.tvinveinheit)).setText(aktuellerartikel.getEinheit());

        Button btzurück = (Button) findViewById(R.id.btzurückied);
        btzurück.setOnClickListener(btzurückiedlistener);

        Button bttastweg = (Button) findViewById(R.id.bttastwegied);
        bttastweg.setOnClickListener(bttastwegiedlistener);

        Button btspeichern = (Button) findViewById(R.id.btspeichernied);
        btspeichern.setOnClickListener(btspeicherniedlistener);

        // A count of 0 or below leaves the field empty rather than showing "0.0". Saving an empty
        // field stores 0 again, so the round trip is stable.
        if (aktuellerartikel.getKgkh2() > 0) {
            edkgkh2ied.setText(aktuellerartikel.getKgkh2().toString());
        }
    }

    private View.OnClickListener bttastwegiedlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideKeyboard(myactivity);
        }
    };

    private View.OnClickListener btzurückiedlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            myactivity.finish();
        }
    };

    private View.OnClickListener btspeicherniedlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            aktuellerartikel.setFertig(1);
            // An empty field resets the count to 0 instead of failing to parse.
            if (edkgkh2ied.getText().toString().isEmpty()) {
                aktuellerartikel.setKgkh2(0f);
            } else {
                // Commas become dots so that "2,5" parses as 2.5. Text that parseFloat still
                // rejects shows a message and returns before updateGesamt and finish run.
                try {
                    aktuellerartikel.setKgkh2(Float.parseFloat(edkgkh2ied.getText().toString().replace(",",".")));
                } catch (NumberFormatException e) {
                    Toast.makeText(myactivity, "Ungültige Zahl!", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            sqlitehelperartikel.updateGesamt(aktuellerartikel,myactivity);

            myactivity.finish();
        }
    };

    /**
     * Hides the soft keyboard for the activity's window. When no view has focus, a new View is
     * created only so that getWindowToken has an object to be called on.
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
