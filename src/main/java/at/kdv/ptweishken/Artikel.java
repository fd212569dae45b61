/*
 * Lists articles from myDbAdapterArtikel in a RecyclerView and lets the user narrow the list with
 * a level button and a letter button. Each filter button reloads the whole list through getData
 * and installs a fresh myArtikelAdapter. aktuellewgstufe remembers the last level, so the letter
 * buttons filter within it. Tapping a row stores that article in myAktuelledaten and opens
 * Artikeledit; on return, onStart rebinds just that row using the position and flag saved at the
 * tap.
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

public class Artikel extends AppCompatActivity {

    myDbAdapterArtikel sqlitehelperartikel;
    RecyclerView rvArtikel;
    myArtikelAdapter adapter;
    ArrayList<myArtikel> artikels;
    /**
     * Position of the last tapped row, valid for the list that was shown at the time of the tap.
     */
    int aktuelleposition = 0;
    /**
     * Set to 1 by a row tap and cleared in onStart, so only a return from the edit screen triggers
     * a row refresh.
     */
    int positionaktualisieren = 0;
    /**
     * Row height handed to each adapter; 50 is replaced in onCreate by the value from
     * myAktuelledaten before any adapter is built.
     */
    private int AVheight=50;
    /**
     * Level used by the letter buttons; it starts at 1 to match the initial load in onCreate.
     */
    int aktuellewgstufe = 1;
    Activity myactivity;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artikel);
        myactivity = this;

        // This is read before the adapter is created below, because the height is passed into the
        // adapter's constructor.
        AVheight = myAktuelledaten.getZeilenheight();

        ((Button)findViewById(R.id.btzurückart)).setOnClickListener(btzurückartlistener);
        ((Button)findViewById(R.id.btwg01art)).setOnClickListener(btwg01artlistener);

        ((Button)findViewById(R.id.btwg011art)).setOnClickListener(btwg011artlistener);
        ((Button)findViewById(R.id.btwg012art)).setOnClickListener(btwg012artlistener);

        ((Button)findViewById(R.id.btwg04art)).setOnClickListener(btwg04artlistener);

        ((Button)findViewById(R.id.bta)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btb)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btc)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btd)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.bte)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btf)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btg)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.bth)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.bti)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btj)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btk)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btl)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btm)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btn)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.bto)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btp)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btq)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btr)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.bts)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btt)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btu)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btv)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btw)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btx)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.bty)).setOnClickListener(btabclistener);
        ((Button)findViewById(R.id.btz)).setOnClickListener(btabclistener);

        ((Button)findViewById(R.id.btpflichtart)).setOnClickListener(btpflichtlistener);

        sqlitehelperartikel = new myDbAdapterArtikel(this);

        rvArtikel=(RecyclerView) findViewById(R.id.rvArtikel);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL );
        rvArtikel.addItemDecoration(dividerItemDecoration);
        // Spacing of 5 is added on top of the divider; both decorations stay on the view when
        // adapters are swapped later.
        rvArtikel.addItemDecoration(new SpacesItemDecoration(5));
        rvArtikel.setLayoutManager(new LinearLayoutManager(this));
        // The initial load uses level 1 and an empty letter, the same call the first level button
        // makes.
        artikels = sqlitehelperartikel.getData(1,"",this.getApplicationContext());
        adapter =  new myArtikelAdapter(artikels,AVheight );
        rvArtikel.setAdapter(adapter);
        ItemClickSupport.addTo(rvArtikel). setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The list field is read at tap time, so after a filter reload the position maps
                // into the newly loaded list.
                myArtikel aktuellerartikel = artikels.get(position);
                aktuelleposition = position;
                positionaktualisieren = 1;
                myAktuelledaten.setAktuellerArtikel(aktuellerartikel);
                Intent intentPartner = new Intent(getBaseContext(), Artikeledit.class);
                startActivity(intentPartner);
            }
        });

    }
    @Override
    protected void onStart() {
        super.onStart();

        // Refresh the row that was opened for editing
        if (positionaktualisieren==1) {
            // Rebinds only the edited row rather than reloading the whole query, which keeps the
            // current filter and scroll position.
            adapter.notifyItemChanged(aktuelleposition);
            // Clearing the flag stops later returns to this screen, such as from another app, from
            // repeating the refresh.
            positionaktualisieren = 0;
        }

    }

    private View.OnClickListener btzurückartlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            myactivity.finish();
        }
    };

    private View.OnClickListener btwg01artlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each level button first sets aktuellewgstufe so that later letter presses filter
            // within this level, then reloads with an empty letter.
            aktuellewgstufe = 1;
            artikels = sqlitehelperartikel.getData(1,"",getApplicationContext());
            adapter =  new myArtikelAdapter(artikels,AVheight );
            rvArtikel.setAdapter(adapter);
        }
    };

    private View.OnClickListener btwg011artlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            aktuellewgstufe = 2;
            artikels = sqlitehelperartikel.getData(2,"",getApplicationContext());
            adapter =  new myArtikelAdapter(artikels,AVheight );
            rvArtikel.setAdapter(adapter);
        }
    };

    private View.OnClickListener btwg012artlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            aktuellewgstufe = 3;
            artikels = sqlitehelperartikel.getData(3,"",getApplicationContext());
            adapter =  new myArtikelAdapter(artikels,AVheight );
            rvArtikel.setAdapter(adapter);
        }
    };

    private View.OnClickListener btwg04artlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            aktuellewgstufe = 4;
            artikels = sqlitehelperartikel.getData(4,"",getApplicationContext());
            adapter =  new myArtikelAdapter(artikels,AVheight );
            rvArtikel.setAdapter(adapter);
        }
    };

    private View.OnClickListener btpflichtlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike the level buttons, this one leaves aktuellewgstufe unchanged, so a letter
            // pressed afterwards filters within the level chosen before, not within this list.
            artikels = sqlitehelperartikel.getData(90,"",getApplicationContext());
            adapter =  new myArtikelAdapter(artikels,AVheight );
            rvArtikel.setAdapter(adapter);
        }
    };

    private View.OnClickListener btabclistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button clickedButton = (Button) v;
            String buchstabe = clickedButton.getText().toString();
            // Example: after the third level button sets aktuellewgstufe to 3, a letter button
            // whose caption reads K leads to getData(3, "K", context).
            artikels = sqlitehelperartikel.getData(aktuellewgstufe,buchstabe,getApplicationContext());
            adapter =  new myArtikelAdapter(artikels,AVheight );
            rvArtikel.setAdapter(adapter);
        }
    };

}
