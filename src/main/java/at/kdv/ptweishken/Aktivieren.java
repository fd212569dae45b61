/*
 * Activates an article by the text typed into a single field: the activate button passes that text
 * to myDbAdapterArtikel.updateAktiv and reports the result by toast, and the back button closes
 * the screen.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Aktivieren extends AppCompatActivity {

    myDbAdapterArtikel sqlitehelperartikel;
    Activity myactivity;
    EditText edaktivieren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aktivieren);

        myactivity = this;
        sqlitehelperartikel = new myDbAdapterArtikel(this);
        edaktivieren = (EditText)findViewById(R.id.etaktivieren);

        ((Button)findViewById(R.id.btaktivieren)).setOnClickListener(btaktivierenlistener);
        ((Button)findViewById(R.id.btzurückaktivieren)).setOnClickListener(btzurucklistener);

    }

    private View.OnClickListener btaktivierenlistener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String aktivieren = edaktivieren.getText().toString();
            // Only a count above zero means success; zero or a negative value shows the not-found
            // toast and keeps the typed text so it can be corrected.
            int anzahl = sqlitehelperartikel.updateAktiv(aktivieren,myactivity);
            if (anzahl>0) {
                Toast.makeText(getBaseContext(), "Artikel wurde aktiviert", Toast.LENGTH_SHORT).show();
                // The field is cleared only after success, which readies it for the next entry.
                edaktivieren.setText("");
            }
            else Toast.makeText(getBaseContext(), "Artikel nicht gefunden", Toast.LENGTH_SHORT).show();

        }

    };


    private View.OnClickListener btzurucklistener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            myactivity.finish();
        }
    };

}
