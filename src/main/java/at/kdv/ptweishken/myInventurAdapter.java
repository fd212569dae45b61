/*
 * Binds a list of myArtikel items to RecyclerView rows inflated from item_inventur. Each row shows
 * two text fields and a checkbox that is ticked when the item's fertig value is 1. Every row gets
 * the fixed height passed to the constructor and an alternating background. The base text size is
 * read once from the first holder's layout and stored in the adapter. Each bind then sets the two
 * text fields to that base plus a fixed pixel offset.
 */
package at.kdv.ptweishken;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

//muss mit einem ViewHolder arbeiten
class myInventurAdapter extends RecyclerView.Adapter<myInventurAdapter.ViewHolder> {
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView suchbegr2TextView;  //Zugriffe über diese View-Variablen
        public TextView bezeichTextView;
        public CheckBox fertigCheckbox;
        private Context context;
        
        //ViewHolder erzeugen
        public ViewHolder(View itemView) {
            super(itemView);
            suchbegr2TextView = (TextView) itemView.findViewById(R.id.tvitisuchbegr2);
            bezeichTextView = (TextView) itemView.findViewById(R.id.tvitibezeich);
            fertigCheckbox = (CheckBox) itemView.findViewById(R.id.tvitiemfertig);
            // Only the first holder captures the size, and it does so before any bind enlarges it.
            // Later binds therefore add the offset to the layout's default, and the text does not
            // grow row after row.
            if(AVtextsize == 0) {
                AVtextsize = bezeichTextView.getTextSize();
            }
        }
    }
    //ab hier brauchen wir dauerhaft zugreifbare interne Variablen
    private List<myArtikel> mArtikel;  //interne Liste unserer Adds
    private float AVtextsize = 0;
    private int AVheight ; // Vorgabe für Item_Höhe
    
    
    //Konstruktor
    public myInventurAdapter(List<myArtikel> part, int height) {
        mArtikel = part;
        AVheight = height;
    }
    
    
    @NonNull
    @Override
    public myInventurAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //erzeugt ENDLICH unsere View
        View CreateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventur, parent, false);
        // The height is set for every row without a check, so the constructor value always
        // replaces the layout's own height, unlike the check-list adapter, which skips values of
        // zero or less.
        CreateView.getLayoutParams().height = AVheight;
        return new ViewHolder(CreateView);  //erzeugt View und macht ViewHolder-Objekt draus
    }
    
    
    @Override
    public void onBindViewHolder(@NonNull myInventurAdapter.ViewHolder viewholder, int position) {
        
        //wird für jedes Listenelement nochmal gemacht, um die View aufzubauen
        //Ansprache der Attributte des Dokuments
        myArtikel Artikel = mArtikel.get(position);  //nimm das jeweilige Artikel
        int EvenColor = 0xff77e2d0;
        int OddColor =  0xffc3ece5;
        // Even positions get the first colour and odd ones the second; for example, position 3
        // gives 3 % 2 = 1, the second colour.
        viewholder.itemView.setBackgroundColor(position % 2 == 0 ? EvenColor : OddColor);

        //setze die textviews mit den Werten
        TextView suchbegr2 = viewholder.suchbegr2TextView;
        suchbegr2.setText(Artikel.getSuchbegr2());
        
        TextView bezeichTextView = viewholder.bezeichTextView;
        bezeichTextView.setText(Artikel.getBezeich());
        // Both sizes are in pixels: with a base of 40 px the search term becomes 48 px and the
        // description 47 px.
        suchbegr2.setTextSize(TypedValue.COMPLEX_UNIT_PX ,AVtextsize + 8);
        bezeichTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,AVtextsize + 7);
        
        //Fertig-Checkbox
        CheckBox fertigCheckbox = viewholder.fertigCheckbox;
        // Both branches are needed because holders are reused; without the else, a recycled row
        // would keep the previous item's tick.
        if (Artikel.getFertig() == 1) {
            fertigCheckbox.setChecked(true);
        } else {
            fertigCheckbox.setChecked(false);
        }
        
    }
    
    
    
    @Override
    public int getItemCount() {
        
        return mArtikel.size();
    }
    
    
}
