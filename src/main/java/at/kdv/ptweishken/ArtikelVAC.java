/*
 * Lists items from myDbAdapterArtikelVAC in a RecyclerView, filtered only by three level buttons
 * and with no letter filter. Each level button reloads the list through getData(level, context)
 * and installs a new myArtikelAdapterVAC. Tapping a row stores the item with
 * setAktuellerArtikelVAC and opens Artikeledit2. On return, onStart rebinds that row using the
 * saved position and flag.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ArtikelVAC extends AppCompatActivity {

    myDbAdapterArtikelVAC sqlitehelperartikel;
    RecyclerView rvArtikelv;
    myArtikelAdapterVAC adapter;
    ArrayList<myArtikelVAC> artikels;
    int aktuelleposition = 0;
    /**
     * Set to 1 by a row tap and cleared in onStart, so the row refresh happens only after
     * returning from Artikeledit2.
     */
    int positionaktualisieren = 0;
    private int AVheight=50;
    int aktuellewgstufe = 1;
    Activity myactivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artikel_vac);

        myactivity = this;

        // Fetched before the adapter is built, because the adapter takes the row height in its
        // constructor.
        AVheight = myAktuelledaten.getZeilenheight();

        ((Button)findViewById(R.id.btzurückartv)).setOnClickListener(btzurückartvlistener);
        ((Button)findViewById(R.id.btwg01artv)).setOnClickListener(btwg01arvtlistener);

        ((Button)findViewById(R.id.btwg02artv)).setOnClickListener(btwg02artvlistener);
        ((Button)findViewById(R.id.btwg03artv)).setOnClickListener(btwg03artvlistener);

        sqlitehelperartikel = new myDbAdapterArtikelVAC(this);

        rvArtikelv=(RecyclerView) findViewById(R.id.rvArtikelv);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL );
        rvArtikelv.addItemDecoration(dividerItemDecoration);
        rvArtikelv.addItemDecoration(new SpacesItemDecoration(5));
        rvArtikelv.setLayoutManager(new LinearLayoutManager(this));
        // The screen opens on level 1, the same data the first level button loads.
        artikels = sqlitehelperartikel.getData(1,this.getApplicationContext());
        adapter =  new myArtikelAdapterVAC(artikels,AVheight );
        rvArtikelv.setAdapter(adapter);
        ItemClickSupport.addTo(rvArtikelv). setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Reads the current artikels field, so the position matches whichever level list
                // was loaded last.
                myArtikelVAC aktuellerartikel = artikels.get(position);
                aktuelleposition = position;
                positionaktualisieren = 1;
                myAktuelledaten.setAktuellerArtikelVAC(aktuellerartikel);
                Intent intentPartner = new Intent(getBaseContext(), Artikeledit2.class);
                startActivity(intentPartner);
            }
        });

    }
    @Override
    protected void onStart() {
        super.onStart();

        // Refresh the row that was opened for editing
        if (positionaktualisieren==1) {
            // Only the tapped row is rebound; the list is not queried again, so the current level
            // and scroll position stay.
            adapter.notifyItemChanged(aktuelleposition);
            // Reset so that a later onStart without a new tap, for example after returning from
            // another app, leaves the list alone.
            positionaktualisieren = 0;
        }

    }

    private View.OnClickListener btzurückartvlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            myactivity.finish();
        }
    };

    private View.OnClickListener btwg01arvtlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            aktuellewgstufe = 1;
            // Each level button fetches a fresh list and swaps in a new adapter instead of
            // changing the existing one, so the divider and spacing decorations from onCreate
            // remain.
            artikels = sqlitehelperartikel.getData(1,getApplicationContext());
            adapter =  new myArtikelAdapterVAC(artikels,AVheight );
            rvArtikelv.setAdapter(adapter);
        }
    };

    private View.OnClickListener btwg02artvlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            aktuellewgstufe = 2;
            artikels = sqlitehelperartikel.getData(2,getApplicationContext());
            adapter =  new myArtikelAdapterVAC(artikels,AVheight );
            rvArtikelv.setAdapter(adapter);
        }
    };
    private View.OnClickListener btwg03artvlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            aktuellewgstufe = 3;
            artikels = sqlitehelperartikel.getData(3,getApplicationContext());
            adapter =  new myArtikelAdapterVAC(artikels,AVheight );
            rvArtikelv.setAdapter(adapter);
        }
    };
}
