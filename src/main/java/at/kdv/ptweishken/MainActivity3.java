/*
 * Main menu screen. In onCreate it binds four buttons: three open the data-transfer, quality-area
 * and settings screens, and the fourth ends the task. It then asks for storage-write and camera
 * permissions if they are missing and shows the tablet name taken from myAktuelledaten. It also
 * clears the current inspector in myAktuelledaten whenever this screen is created, so the menu
 * starts with no inspector chosen.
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

public class MainActivity3 extends AppCompatActivity {
    /**
     * Set to this in onCreate; the end listener calls finishAndRemoveTask on it, so it must be
     * assigned before any click can arrive.
     */
    Activity myactivity;

    private View.OnClickListener btdatentransfer = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intdatenholen = new Intent(getBaseContext(), Datentransfer3.class);
            startActivity(intdatenholen);

        }
    };

    private View.OnClickListener btauftrag = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intstart = new Intent(getBaseContext(), QmBereiche.class);
            startActivity(intstart);

        }
    };

    private View.OnClickListener bteinstlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intstart = new Intent(getBaseContext(), Einstellungen.class);
            startActivity(intstart);

        }
    };

    private View.OnClickListener btende = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Finishes this activity and removes its whole task, so the app also leaves the
            // recent-tasks list.
            myactivity.finishAndRemoveTask();

        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        myactivity = this;

        Button bteinst = (Button) findViewById(R.id.ma3bteinstellungen);
        bteinst.setOnClickListener(bteinstlistener);
        Button btprogende = (Button) findViewById(R.id.ma3btprogende);
        btprogende.setOnClickListener(btende);
        Button btdaten = (Button) findViewById(R.id.ma3btdatentransfer);
        btdaten.setOnClickListener(btdatentransfer);
        Button btauf = (Button) findViewById(R.id.ma3btqm);
        btauf.setOnClickListener(btauftrag);

        // Each permission that is not granted yet is requested in its own call, and both requests
        // share request code 1.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        }

        TextView txt = (TextView) findViewById(R.id.ma3tvtabletstart);
        // The label text is built once at creation, so a tablet name changed later on another
        // screen shows only after this screen is created anew.
        txt.setText("Tablet: " + myAktuelledaten.gettablet());

        // Reset to an empty string here, so an inspector has to be chosen again after this screen
        // is created anew.
        myAktuelledaten.setAktuellerKontrollor("");
    }
}
