/*
 * Start menu of the app. Each button opens one screen through an explicit intent without extras:
 * the Artikel screen, Inventur, Aktivieren, Datentransfer or Einstellungen. The end button closes
 * the whole task. onCreate also requests storage and camera permissions when they are not yet
 * granted, and shows the tablet value from myAktuelledaten.
 */
package at.kdv.ptweishken;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MainActivity extends AppCompatActivity {
    Activity myactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        myactivity = this;

        Button bteinstellungen = (Button) findViewById(R.id.bteinstellungen);
        bteinstellungen.setOnClickListener(bteinstlistener);

        Button btaktivieren = (Button) findViewById(R.id.btaktivieren);
        btaktivieren.setOnClickListener(btaktivierenlistener);

        Button btprogende = (Button) findViewById(R.id.btprogende);
        btprogende.setOnClickListener(btende);

        Button btauftag = (Button) findViewById(R.id.btauftag);
        btauftag.setOnClickListener(btauftrag);

        Button btinventur = (Button) findViewById(R.id.btinventur);
        btinventur.setOnClickListener(btinventurlistener);

        Button btdatentransfer1 = (Button) findViewById(R.id.btdatentransfer);
        btdatentransfer1.setOnClickListener(btdatentransfer);

        // Berechtigungen abfragen
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        TextView tvtabletstart = (TextView) findViewById(R.id.tvtabletstart);
        // The label is set only in onCreate, so a changed tablet value appears once the activity
        // is created again.
        tvtabletstart.setText("Tablet: " + myAktuelledaten.gettablet());
    }

    /**
     * Wired to the btauftag button; despite the listener name it opens the Artikel screen.
     */
    private View.OnClickListener btauftrag = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity.this.getBaseContext(), Artikel.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btinventurlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // No article list is passed along; Inventur loads its own data in its onCreate.
            Intent intent = new Intent(MainActivity.this.getBaseContext(), Inventur.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btaktivierenlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity.this.getBaseContext(), Aktivieren.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btdatentransfer = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity.this.getBaseContext(), Datentransfer.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener bteinstlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity.this.getBaseContext(), Einstellungen.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btende = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Finishes every activity in this task and removes the task from the recent apps list,
            // not only this screen.
            myactivity.finishAndRemoveTask();
        }
    };
}
