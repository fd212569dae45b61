/*
 * Feeds a RecyclerView with one row per string in a list. Each row is inflated from item_fahrer
 * and shows the string in a single TextView. The constructor fixes the list. The RecyclerView then
 * calls getItemCount, onCreateViewHolder and onBindViewHolder, and onBindViewHolder reads the
 * string at the row's position.
 */
package at.kdv.ptweishken;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

//muss mit einem ViewHolder arbeiten
class myFahrerAdapter extends RecyclerView.Adapter<myFahrerAdapter.ViewHolder> {
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvname;  //Zugriffe über diese View-Variablen
        private Context context;
        //ViewHolder erzeugen
        public ViewHolder(View itemView) {
            super(itemView);
            tvname = (TextView) itemView.findViewById(R.id.tvitfahrername);
        }
    }
    //ab hier brauchen wir dauerhaft zugreifbare interne Variablen
    private List<String> mMitarbeiter;  //interne Liste unserer Adds
    public Context mycontext;
    
    
    //Konstruktor
    public myFahrerAdapter(List<String> part, Context erstcon) {
        // A null list is replaced by a one-element list holding an empty string, so the view shows
        // one blank row instead of failing when size() is called.
        if (part == null) {
            part = new ArrayList<>();
            part.add("");
        }
        // The list is kept by reference, not copied, so later changes the caller makes to it
        // appear once the adapter is notified.
        mMitarbeiter = part;
        mycontext = erstcon;
    }
    
    
    @NonNull
    @Override
    public myFahrerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //erzeugt ENDLICH unsere View
        View CreateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fahrer, parent, false);
        // The holder looks up the name TextView once, so binding a recycled row needs no
        // findViewById call.
        return new ViewHolder(CreateView);  //erzeugt View und macht ViewHolder-Objekt draus
    }
    
    
    @Override
    public void onBindViewHolder(@NonNull myFahrerAdapter.ViewHolder viewholder, int position) {
        //wird für jedes Listenelement nochmal gemacht, um die View aufzubauen
        String Mitarbeiter = mMitarbeiter.get(position);  //nimm den jeweiligen Mitarbeiter
        TextView tvname = viewholder.tvname;  //setze den Inhalt des Feldes
        tvname.setText(Mitarbeiter);
        
    }
    
    
    
    @Override
    public int getItemCount() {
        
        return mMitarbeiter.size();
    }
    
    
}
