/*
 * Lists the driver names returned by the local header adapter in a RecyclerView. Tapping one
 * stores that name as the current driver in myAktuelledaten and opens the Lieferscheine screen,
 * which can read it from there.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Fahrer extends AppCompatActivity {

    myFahrerAdapter adapter;
    myDbAdapterVorgkopf sqlitehelpervorgkopf;
    ArrayList<String> fahrers;
    Activity myactivity;
    RecyclerView rvFahrer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.enableEdgeToEdge(getWindow());
        setContentView(R.layout.activity_fahrer);
        // Once edge-to-edge is enabled, the root view is padded by the system-bar insets so the
        // list and button do not sit under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        myactivity = this;

        Button btnzurückfahrer = (Button) findViewById(R.id.btzurückfahrer);
        btnzurückfahrer.setOnClickListener(btzuruckfahrerlistener);

        sqlitehelpervorgkopf = new myDbAdapterVorgkopf(this);
        fahrers=new ArrayList<String>();
        // This replaces the empty list created just above with the adapter's result.
        fahrers = sqlitehelpervorgkopf.getFahrer(myactivity);

        rvFahrer=(RecyclerView)findViewById(R.id.rvfahrer);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        int height = myAktuelledaten.getZeilenheight();

        // The adapter and the click handler share the same list, so a clicked position indexes the
        // same name that is shown.
        adapter = new myFahrerAdapter(fahrers,myactivity);
        rvFahrer.setAdapter(adapter);


        ItemClickSupport.addTo(rvFahrer).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                //Fahrer
                myAktuelledaten.setAktuellerFahrer(fahrers.get(position));

                //Hier Weiter zu Lieferscheine

                Intent myintent = new Intent(getBaseContext(),Lieferscheine.class);
                startActivity(myintent);
            }
        });

    }


    private View.OnClickListener btzuruckfahrerlistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Closes this screen and returns to the previous activity on the back stack.
            myactivity.finish();
        }
    };


}
