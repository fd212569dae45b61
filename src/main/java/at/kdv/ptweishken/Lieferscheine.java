/*
 * Shows a list of myVorgkopf headers loaded from local SQLite through myDbAdapterVorgkopf. Each
 * header gets a count from myDbAdapterVorgpos.getlfdnr. The list is rebuilt in onStart, so it is
 * read again whenever the activity comes back to the foreground. Tapping a row stores that header
 * in myAktuelledaten and opens Vorgpos. The back button closes the screen.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Lieferscheine extends AppCompatActivity {

    /**
     * Replaced on every onStart and handed to the adapter. The click handler indexes into this
     * same list, so adapter positions and list indices line up.
     */
    ArrayList<myVorgkopf> vorgkopfs;
    RecyclerView rvLieferscheine;
    myLieferscheineAdapter adapter;

    myDbAdapterVorgkopf sqlitehelpervorgkopf;
    myDbAdapterVorgpos sqlitehelpervorgpos;

    Activity myactivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.enableEdgeToEdge(getWindow());
        setContentView(R.layout.activity_lieferscheine);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Kept so the anonymous listeners and the database helper calls can reach the activity.
        myactivity=this;
        TextView tvtitel=(TextView)  findViewById(R.id.lfstextView);
        tvtitel.setText(  "Lieferscheine "+myAktuelledaten.getAktuellerFahrer());
        sqlitehelpervorgkopf = new myDbAdapterVorgkopf(this);
        sqlitehelpervorgpos = new myDbAdapterVorgpos(this);
        vorgkopfs= new ArrayList<>();
        Button btzurueck=(Button)  findViewById(R.id.lfsbtzurueck);
        btzurueck.setOnClickListener(btzurucklfslistener);
        rvLieferscheine =  (RecyclerView) findViewById(R.id.rvLieferscheine);


            // The position is an index into vorgkopfs. The chosen header is handed to Vorgpos
            // through myAktuelledaten, not through Intent extras.
            ItemClickSupport.addTo(rvLieferscheine).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            myVorgkopf dbvorgkopf= vorgkopfs.get(position);
                            myAktuelledaten.setAktuellerVorgkopf(dbvorgkopf);
                            Intent intent=new Intent(getBaseContext(), Vorgpos.class);
                            startActivity(intent);
                        }
                    }
            );

    }

    private View.OnClickListener btzurucklfslistener= new View.OnClickListener() {
        public void onClick(View v) {

            // finish() pops this activity, so control returns to whichever activity started it.
            myactivity.finish();
         }
    };

    @Override
    protected void onStart() {
        super.onStart();
        try {
            final String sig ="" ;
            vorgkopfs = sqlitehelpervorgkopf.getDataVorgang( sig,myactivity);
            } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
         }

         // For each header, the int from getlfdnr for its vorgang is stored as a string on the
         // header, so 3 becomes "3", for the adapter to display.
         for (int i=0;i<vorgkopfs.size();i++) {
             myVorgkopf vork=vorgkopfs.get(i);
             int pieces =sqlitehelpervorgpos.getlfdnr(vork.getVorgang(),myactivity);
             vorgkopfs.get(i).setLfdnr( String.valueOf(pieces));
         }




        // The decorations are added on the first start only; onStart runs again on each return.
        if (rvLieferscheine.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            rvLieferscheine.addItemDecoration(dividerItemDecoration);
            SpacesItemDecoration decoration = new SpacesItemDecoration(5);
            rvLieferscheine.addItemDecoration(decoration);
        }
        // A new adapter is built on each start over the freshly loaded list, together with the
        // value from myAktuelledaten.getZeilenheight().
        rvLieferscheine.setLayoutManager(new LinearLayoutManager(this));
        int zhh=myAktuelledaten.getZeilenheight();
        adapter = new myLieferscheineAdapter(vorgkopfs,zhh);
        rvLieferscheine.setAdapter(adapter);


    }



}
