/*
 * Shows a list of articles loaded from the local database and lets the user pick one to count. A
 * tap stores the chosen myArtikel in the shared myAktuelledaten holder, remembers the row position
 * and opens Inventuredit. When this screen becomes visible again, onStart redraws only that one
 * row. The new count therefore appears only if Inventuredit changed the same object that this list
 * holds.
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

public class Inventur extends AppCompatActivity {

    RecyclerView rvInventur;
    myInventurAdapter adapter;
    ArrayList<myArtikel> artikels;
    myDbAdapterArtikel sqlitehelperartikel;
    Activity myactivity;

    /**
     * aktuelleposition is the index of the last tapped row. positionaktualisieren is 1 while that
     * row still needs a redraw and 0 otherwise.
     */
    int aktuelleposition = 0;
    int positionaktualisieren = 0;

    /**
     * The default of 50 is replaced in onCreate by the stored row height, which is then handed to
     * the adapter.
     */
    private int AVheight = 50;
    int aktuellewgstufe = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventur);

        myactivity = this;

        AVheight = myAktuelledaten.getZeilenheight();

        Button btzurück = (Button) findViewById(R.id.btzurückinv);
        btzurück.setOnClickListener(btzurückinvlistener);

        sqlitehelperartikel = new myDbAdapterArtikel(this);
        rvInventur = (RecyclerView) findViewById(R.id.rvArtikelinventur);

        DividerItemDecoration verticalDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvInventur.addItemDecoration(verticalDecoration);
        rvInventur.addItemDecoration(new SpacesItemDecoration(5));

        rvInventur.setLayoutManager(new LinearLayoutManager(this));
        // The list is loaded only here, once per activity instance; later edits reach the screen
        // only through the single-row refresh in onStart.
        artikels = sqlitehelperartikel.getData(99,"",getApplicationContext());
        adapter = new myInventurAdapter(artikels,AVheight);
        rvInventur.setAdapter(adapter);

        ItemClickSupport.addTo(rvInventur).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                myArtikel artikel = artikels.get(position);
                // Both values are set before startActivity so that onStart, which runs when the
                // user returns, knows which row to redraw.
                aktuelleposition = position;
                positionaktualisieren = 1;
                myAktuelledaten.setAktuellerArtikel(artikel);

                Intent intent = new Intent(Inventur.this.getBaseContext(), Inventuredit.class);
                startActivity(intent);
            }
        });
    }

    private View.OnClickListener btzurückinvlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            myactivity.finish();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs on the first show, when the flag is still 0. Resetting the flag means
        // a later restart without a new tap does not redraw anything.
        if (positionaktualisieren == 1) {
            adapter.notifyItemChanged(aktuelleposition);
            positionaktualisieren = 0;
        }
    }
}
