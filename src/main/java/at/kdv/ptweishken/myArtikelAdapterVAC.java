/*
 * Feeds a RecyclerView with one row per myArtikelVAC from the list passed in, kept by reference.
 * onCreateViewHolder inflates item_artikelvac and forces the given row height. The ViewHolder
 * constructor finds the two text views and, for the first holder only, stores the layout's base
 * text size in the adapter. onBindViewHolder shades rows alternately and writes suchbegr2 and
 * bezeich with sizes offset from that base.
 */
package at.kdv.ptweishken;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class myArtikelAdapterVAC extends RecyclerView.Adapter<myArtikelAdapterVAC.ViewHolder> {

    // Store a member variable for the artikels
    private List<myArtikelVAC> mArtikel;
    /**
     * Row height in pixels applied to every inflated row.
     */
    private int AVheight;
    /**
     * Base text size in pixels taken from the first holder; stays 0 until then.
     */
    private float AVtextsize=0;

    // Pass in the artikel list and the row height into the constructor
    public myArtikelAdapterVAC(List<myArtikelVAC> artikel, int AVh) {
        mArtikel = artikel;
        AVheight=AVh;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View artikelgruppeView = inflater.inflate(R.layout.item_artikelvac, parent, false);

        // hoehe setzen
        ViewGroup.LayoutParams params = artikelgruppeView.getLayoutParams();
        // The params exist because inflate received the parent; mutating them before attachment
        // replaces the layout's own height.
        params.height = AVheight;

        // Return a new holder instance
        return new ViewHolder(artikelgruppeView);
    }


    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Get the data model based on position
        myArtikelVAC aktuellerartikel = mArtikel.get(position);

        // hintergrundfarbe des artikels abwechselnd setzen
        if (position % 2 == 0) {
            // Same two packed ARGB colours as the myArtikel list, even positions getting the
            // first.
            viewHolder.itemView.setBackgroundColor(-3153165);
        } else {
            viewHolder.itemView.setBackgroundColor(-6306328);
        }


        // Set item views based on your views and data model
        TextView textView1 = viewHolder.suchbegr2TextView;
        TextView textView2 = viewHolder.bezeichTextView;


        textView1.setText(aktuellerartikel.getSuchbegr2());
        textView2.setText(aktuellerartikel.getBezeich());
        // Absolute pixel sizes from the fixed base, so a recycled row is not enlarged again; a 30
        // px base yields 38 and 37 px.
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,AVtextsize+8);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,AVtextsize+7);

    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        return mArtikel.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView suchbegr2TextView;
        public TextView bezeichTextView;


        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            suchbegr2TextView = (TextView) itemView.findViewById(R.id.tvitsuchbegr2v);

            bezeichTextView = (TextView) itemView.findViewById(R.id.tvitbezeichv);
            // Basis-Textgroesse einmalig aus dem Layout uebernehmen
            if (AVtextsize==0) {
                // Read before any bind has changed the size, so the base is the layout's own
                // value; holders created later leave it as it is.
                AVtextsize=bezeichTextView.getTextSize();
            }

        }
    }

}
