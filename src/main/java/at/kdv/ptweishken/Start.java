/*
 * Acts as the launch screen. On creation it copies the saved connection and display settings from
 * the private preferences file into the static fields of myAktuelledaten, empties aktuellerFahrer,
 * and then reads the stored start number to decide what to show. Every value except 4 forwards to
 * one of the MainActivity screens and finishes Start. Value 4 keeps Start open as a menu whose
 * buttons launch a screen, open Einstellungen or end the task.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Start extends AppCompatActivity {

    /**
     * Set only in the menu branch of onCreate, which is also the only place btende is attached, so
     * the field is assigned before that listener can run.
     */
    Activity myactivity;

    /**
     * Menu targets are started on top of Start without finishing it, so pressing back in them
     * returns to this menu.
     */
    private View.OnClickListener btvaclager = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getBaseContext(), MainActivity2.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btstqmliste = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getBaseContext(), MainActivity3.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btstlfsliste = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getBaseContext(), MainActivity4.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btstandliste = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btende = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ends this activity and also removes its whole task from the recent-tasks list.
            myactivity.finishAndRemoveTask();
        }
    };

    private View.OnClickListener bteinstlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getBaseContext(), Einstellungen.class);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A key that was never saved yields the given default, so a fresh install gets empty
        // connection strings, row height 50 and start screen 1.
        SharedPreferences prefs =  getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        if (prefs != null)
        {
            myAktuelledaten.setdatabaseName(prefs.getString("KEY_DATABASENAME", ""));
            myAktuelledaten.setsqlserver(prefs.getString("KEY_SQLSERVER", ""));
            myAktuelledaten.setinstanceName(prefs.getString("KEY_INSTANCENAME", ""));
            myAktuelledaten.setuser(prefs.getString("KEY_USER", ""));
            myAktuelledaten.setpassword(prefs.getString("KEY_PASSWORD", ""));
            myAktuelledaten.settablet(prefs.getString("KEY_TABLETT", ""));
            myAktuelledaten.setZeilenheight(prefs.getInt("KEY_ZEILENHEIGHT", 50));
            myAktuelledaten.setStartactivity(prefs.getInt("KEY_STARTACTIVITY", 1));
        }

        // Reset on each creation so the shared value starts as an empty string, not null or a
        // leftover.
        myAktuelledaten.setAktuellerFahrer("");

        // Mapping: 1 opens MainActivity, 2 MainActivity2, 3 MainActivity3 and 5 MainActivity4. 4
        // shows the menu here. Any other value, including 0, opens MainActivity.
        switch (myAktuelledaten.getStartactivity()) {
            case 1:
                startActivity(new Intent(this, MainActivity.class));
                // finish removes Start from the back stack, so back from the forwarded screen does
                // not return to this activity, which has no layout in these branches.
                finish();
                break;
            case 2:
                startActivity(new Intent(this, MainActivity2.class));
                finish();
                break;
            case 3:
                startActivity(new Intent(this, MainActivity3.class));
                finish();
                break;
            case 4:
                // Only this branch inflates a layout, so the findViewById calls below are valid
                // only here.
                setContentView(R.layout.activity_start);
                myactivity = this;
                Button btvaclager = (Button) findViewById(R.id.stbtvaclager);
                btvaclager.setOnClickListener(this.btvaclager);
                Button btstandliste = (Button) findViewById(R.id.stbtstandliste);
                btstandliste.setOnClickListener(this.btstandliste);
                Button btstqmliste = (Button) findViewById(R.id.stbtqm);
                btstqmliste.setOnClickListener(this.btstqmliste);
                Button btstlfsliste = (Button) findViewById(R.id.stbtlfs);
                btstlfsliste.setOnClickListener(this.btstlfsliste);
                Button btprogende = (Button) findViewById(R.id.stbtprogende);
                btprogende.setOnClickListener(this.btende);
                Button bteinstellungen = (Button) findViewById(R.id.stbteinstellungen);
                bteinstellungen.setOnClickListener(this.bteinstlistener);
                break;
            case 5:
                startActivity(new Intent(this, MainActivity4.class));
                finish();
                break;
            default:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }

    }
}
