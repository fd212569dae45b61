/*
 * Feeds a RecyclerView with one row per myArtikel from the list given to the constructor, which is
 * kept by reference, so counting and binding read its current contents. onCreateViewHolder
 * inflates item_artikel and forces every row to the passed height. It builds a ViewHolder whose
 * constructor looks up the row's views and, for the first holder only, records the layout's base
 * text size in the adapter. onBindViewHolder fills the texts and sizes them from that base, shades
 * rows alternately, and sets a check box, a "!" marker and an "ABH" marker from the item's fields.
 */
package at.kdv.ptweishken;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

class myArtikelAdapter extends RecyclerView.Adapter<myArtikelAdapter.ViewHolder> {
    private List<myArtikel> mArtikel;
    /**
     * Row height in pixels, written into each inflated row's layout params.
     */
    private int AVheight;
    /**
     * Base text size in pixels, where 0 means not yet read; the first ViewHolder created fills it
     * in and every bind adds fixed offsets to it.
     */
    private float AVtextsize=0;

    // Pass in the artikel list and the row height into the constructor
    public myArtikelAdapter(List<myArtikel> artikel, int AVh) {
        mArtikel = artikel;
        AVheight=AVh;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View artikelgruppeView = inflater.inflate(R.layout.item_artikel, parent, false);

        // hoehe setzen
        ViewGroup.LayoutParams params = artikelgruppeView.getLayoutParams();
        // Inflating with the parent but attachToRoot false gives params of the parent's type;
        // changing that object in place replaces the layout's own height before the row is
        // attached.
        params.height = AVheight;

        // Return a new holder instance
        return new ViewHolder(artikelgruppeView);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Get the data model based on position
        myArtikel aktuellerartikel = mArtikel.get(position);

        // hintergrundfarbe des artikels abwechselnd setzen
        if (position % 2 == 0) {
            // Even positions get one colour and odd positions the other; both ints are packed ARGB
            // values.
            viewHolder.itemView.setBackgroundColor(-3153165);
        } else {
            viewHolder.itemView.setBackgroundColor(-6306328);
        }


        // Set item views based on your views and data model
        TextView textView1 = viewHolder.suchbegr2TextView;
        TextView textView2 = viewHolder.bezeichTextView;
        textView1.setText(aktuellerartikel.getSuchbegr2());
        textView2.setText(aktuellerartikel.getBezeich());
        // Sizes are absolute pixels from the fixed base, not from the view's current size, so
        // rebinding a recycled row does not grow its text; with a 40 px base the two texts get 48
        // and 47 px.
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,AVtextsize+8);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,AVtextsize+7);

        CheckBox fertigCheckbox = viewHolder.fertigCheckbox;
        TextView inabhTextView = viewHolder.inabhTextView;
        TextView pflichtTextView = viewHolder.pflichtTextView;
        // Every branch sets the text explicitly, since a recycled row still shows whatever it was
        // last bound to.
        if (aktuellerartikel.getAktivinfo().equals("2")) {
            pflichtTextView.setText("!");
        } else {
            pflichtTextView.setText("");
        }
        // Must stay after the aktivinfo check: a finished item clears the "!" even when aktivinfo
        // is "2".
        if (aktuellerartikel.getFertig() == 1) {
            fertigCheckbox.setChecked(true);
            pflichtTextView.setText("");
        } else {
            fertigCheckbox.setChecked(false);
        }
        // Any of the three inabh flags equal to 1 gives the same "ABH" text; the first match wins
        // and the later flags are not read.
        if (aktuellerartikel.getInabh() == 1) {
            inabhTextView.setText("ABH");
        } else if (aktuellerartikel.getInabh2() == 1) {
            inabhTextView.setText("ABH");
        } else if (aktuellerartikel.getInabh3() == 1) {
            inabhTextView.setText("ABH");
        } else {
            inabhTextView.setText("");
        }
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
        public CheckBox fertigCheckbox;
        public TextView pflichtTextView;
        public TextView inabhTextView;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            // findViewById returns null if item_artikel lacks an id, so these ids must stay in
            // that layout.
            suchbegr2TextView = (TextView) itemView.findViewById(R.id.tvitsuchbegr2);

            bezeichTextView = (TextView) itemView.findViewById(R.id.tvitbezeich);
            fertigCheckbox = (CheckBox) itemView.findViewById(R.id.tvitemfertig);
            pflichtTextView = (TextView) itemView.findViewById(R.id.tvitpflicht);
            inabhTextView = (TextView) itemView.findViewById(R.id.tvitinabh);
            // Basis-Textgroesse einmalig aus dem Layout uebernehmen
            if (AVtextsize==0) {
                // getTextSize returns pixels, matching COMPLEX_UNIT_PX used when binding; as an
                // inner class the holder writes the adapter's field, read from a freshly inflated
                // view that no bind has resized yet.
                AVtextsize=bezeichTextView.getTextSize();
            }

        }
    }

}
