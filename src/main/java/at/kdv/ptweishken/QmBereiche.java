/*
 * Shows a list of myKontrollen records from the local database in a RecyclerView and opens a
 * tapped record in Kontrollenedit. onCreate loads the list with query 92, builds the adapter and
 * wires the back button and item clicks. onStart then marks entries with "K" from a per-entry
 * count and rebuilds the adapter. bereichsstufe holds the current list level, and the back button
 * and onStart branch on it. The tapped record goes to the edit screen through the shared
 * myAktuelledaten holder.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class QmBereiche extends AppCompatActivity {

    RecyclerView rvQmBereiche;
    ArrayList<myKontrollen> kontrollens;
    /**
     * Current list level: onCreate sets it to 1, and both onStart and the back button act
     * differently when it is 1.
     */
    int bereichsstufe;
    myDbAdapterKontrollen sqlitehelperkontrollen;


    myKontrollenAdapter adapter;
    /**
     * Lets the anonymous listeners pass or finish the activity, since this inside them refers to
     * the listener object.
     */
    Activity myactivity;


    private View.OnClickListener btzuruckdtlistener = new View.OnClickListener() {
        public void onClick(View v) {

            // At level 1, back leaves the screen. At any other level it returns to level 1 and
            // reloads the top list with query 92.
            if (bereichsstufe == 1) {
                myactivity.finish();  // zurück hinter die Maske wechseln
            } else {

                bereichsstufe = 1;


                try {
                    // If the query throws, a toast shows the message and kontrollens keeps the
                    // list that was showing, so the adapter below is rebuilt from that list.
                    kontrollens = sqlitehelperkontrollen.getData(92, "", myactivity);
                } catch (Exception ex) {
                    Toast.makeText(getBaseContext(), ex.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }

                int zeilenheight = myAktuelledaten.getZeilenheight();

                // A fresh adapter is set on the list just loaded, using the shared row height from
                // myAktuelledaten.
                adapter = new myKontrollenAdapter(kontrollens, zeilenheight);
                rvQmBereiche.setAdapter(adapter);

            }


        }

    };

    int aktuelleposition = 0;
    int positionaktualisieren = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qm_bereiche);


        myactivity = this;
        bereichsstufe = 1;

        Button btzuruechdt = findViewById(R.id.qmberzurueck);
        btzuruechdt.setOnClickListener(btzuruckdtlistener);

        sqlitehelperkontrollen = new myDbAdapterKontrollen(this);

        // Starts as an empty list so the adapter and onStart still get a non-null list when
        // getData below throws.
        kontrollens = new ArrayList<>();


        try {
            kontrollens = sqlitehelperkontrollen.getData(92, "", myactivity);

        } catch (Exception ex) {
            Toast.makeText(getBaseContext(), ex.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

        rvQmBereiche = findViewById(R.id.rvQmBereiche);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvQmBereiche.addItemDecoration(divider);

        rvQmBereiche.addItemDecoration(new SpacesItemDecoration(5));
        rvQmBereiche.setLayoutManager(new LinearLayoutManager(this));

        int zeilenheight = myAktuelledaten.getZeilenheight();


        adapter = new myKontrollenAdapter(kontrollens, zeilenheight);
        rvQmBereiche.setAdapter(adapter);

        ItemClickSupport.addTo(rvQmBereiche).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                        if (bereichsstufe == 3) {
                            myKontrollen kontbereich;

                            bereichsstufe = 2;


                            kontbereich = kontrollens.get(position);

                            try {
                                kontrollens = sqlitehelperkontrollen.getData(93, kontbereich.getType(), myactivity);

                                int anzkontrollen = kontrollens.size();

                                for (int i = 0; i < anzkontrollen ; i++){
                                    myKontrollen kontfrage;
                                    kontfrage = kontrollens.get(i);
                                    int anzan = sqlitehelperkontrollen.getanzahlk(21,kontfrage.getReihung().substring(0,3), myactivity);
                                    if( anzan > 0){
                                        kontfrage.setJanein("K");
                                    }

                                }

                            } catch (Exception ex) {
                                Toast.makeText(getBaseContext(), ex.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }


                            int zeilenheight = myAktuelledaten.getZeilenheight();

                            adapter = new myKontrollenAdapter(kontrollens, zeilenheight);
                            rvQmBereiche.setAdapter(adapter);


                        } else {

                            // Opens the tapped entry. The Intent carries no extras, so the record
                            // reaches Kontrollenedit only through myAktuelledaten.
                            myKontrollen kontrollen;
                            kontrollen = kontrollens.get(position);
                            aktuelleposition = position;
                            positionaktualisieren = 1;
                            myAktuelledaten.setAktuelleKontrolle(kontrollen);

                            Intent intent = new Intent(getBaseContext(), Kontrollenedit.class);
                            startActivity(intent);
                        }

                    }
                });


    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and again whenever the activity becomes visible, for example
        // on returning from Kontrollenedit. So at level 1 the marks are recomputed on the current
        // list each time.
        if (bereichsstufe == 1) {
            try {
                    int anzkontrollen = kontrollens.size();
                    for (int i = 0; i < anzkontrollen ; i++){
                        myKontrollen kontrolle;
                        kontrolle = kontrollens.get(i);
                        // Query 21 counts on the first three characters of Reihung. For example,
                        // Reihung "0102" gives key "010", and a count of 2 sets Janein to "K".
                        // Entries with a count of 0 keep their existing Janein. A Reihung shorter
                        // than three characters makes substring throw, which stops the loop and
                        // shows a toast.
                        int anzan = sqlitehelperkontrollen.getanzahlk(21,kontrolle.getReihung().substring(0,3), myactivity);
                        if( anzan > 0){
                            kontrolle.setJanein("K");
                        }
                    }
            } catch (Exception ex) {
                Toast.makeText(getBaseContext(), ex.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
            int zeilenheight = myAktuelledaten.getZeilenheight();
            // Rebuilt so the list shows the marks set above.
            adapter = new myKontrollenAdapter(kontrollens, zeilenheight);
            rvQmBereiche.setAdapter(adapter);
        }




    }


}
