/*
 * Second start menu with its own layout and fewer entries: settings, data transfer through
 * Datentransfer2, the ArtikelVAC screen, and an end button. onCreate requests storage and camera
 * permissions when they are missing, just as MainActivity does. It also shows the tablet value
 * from myAktuelledaten. The intents carry no extras.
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

public class MainActivity2 extends AppCompatActivity {
    Activity myactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        
        myactivity = this;
        
        Button bteinstellungen = (Button) findViewById(R.id.ma2bteinstellungen);
        bteinstellungen.setOnClickListener(bteinstlistener);

        Button btprogende = (Button) findViewById(R.id.ma2btprogende);
        btprogende.setOnClickListener(btende);

        Button btdatentransfer1 = (Button) findViewById(R.id.ma2btdatentransfer);
        btdatentransfer1.setOnClickListener(btdatentransfer);

        // The btvaclager button uses the listener named btauftrag, which in this class opens
        // ArtikelVAC rather than Artikel.
        Button btvaclager = (Button) findViewById(R.id.btvaclager);
        btvaclager.setOnClickListener(btauftrag);


        // Berechtigungen abfragen
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Each check runs on every onCreate, so a denied permission is requested again when
            // the screen is next created. Both requests use request code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }


        TextView tvtabletstart = (TextView) findViewById(R.id.ma2tvtabletstart);
        tvtabletstart.setText("Tablet: " + myAktuelledaten.gettablet());
    }

    private View.OnClickListener btdatentransfer = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens Datentransfer2, not the Datentransfer screen that MainActivity starts.
            Intent intent = new Intent(MainActivity2.this.getBaseContext(), Datentransfer2.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btauftrag = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity2.this.getBaseContext(), ArtikelVAC.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener bteinstlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity2.this.getBaseContext(), Einstellungen.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btende = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Finishes every activity in this task and removes the task from the recent apps list.
            myactivity.finishAndRemoveTask();
        }
    };
}
