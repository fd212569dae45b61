/*
 * Shows a list of myVorgkopf records in a RecyclerView, one item_vorgkopf row per record. The
 * constructor takes the list and a fixed row height. onCreateViewHolder inflates a row and forces
 * that height, and ViewHolder caches the row's TextViews. onBindViewHolder fills them from the
 * record at the given position and sets alternating background colours. The list is kept by
 * reference, so changes to it appear only after the caller notifies the adapter.
 */
package at.kdv.ptweishken;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class myLieferscheineAdapter extends RecyclerView.Adapter<myLieferscheineAdapter.ViewHolder> {

    /**
     * Set once from the first holder's lname1 view. A value of 0 means no holder has been created
     * yet.
     */
    private float AVtextsize = 0;
    private int AVheight;
    private List<myVorgkopf> mVorgkopf;

    /**
     * height is in pixels, as LayoutParams.height expects, and applies to every row.
     */
    public myLieferscheineAdapter(List<myVorgkopf> contacts, int height) {
        mVorgkopf = contacts;
        AVheight = height;
    }

    @Override
    public myLieferscheineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_vorgkopf, parent, false);

        // change the height of the view element
        ViewGroup.LayoutParams prozlayout = contactView.getLayoutParams();
        // Setting the height on the inflated layout params before the holder is returned gives
        // every row the same size, whatever height the layout declares.
        prozlayout.height = AVheight;

        // Return a new holder instance
        myLieferscheineAdapter.ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(myLieferscheineAdapter.ViewHolder viewHolder, int position) {

        // Get the data model based on position
        myVorgkopf actVorgkopf = mVorgkopf.get(position);

        // highlight rows
        if ((position % 2) == 0) {
            // Even positions 0, 2 and 4 get the lighter blue and odd positions the darker one, so
            // neighbouring rows differ. The colour is set on every bind because a recycled view
            // would otherwise keep the colour of its previous position.
            viewHolder.itemView.setBackgroundColor(Color.rgb(207, 226, 243));
        } else {
            viewHolder.itemView.setBackgroundColor(Color.rgb(159, 197, 232));
        }


        // Set item views based on your views and data model
        viewHolder.lname1TextView.setText(actVorgkopf.getLname1());
        viewHolder.lstrasseTextView.setText(actVorgkopf.getLstrasse());
        viewHolder.lplzTextView.setText(actVorgkopf.getLplz());
        viewHolder.lortTextView.setText(actVorgkopf.getLort());
        viewHolder.zusatz3TextView.setText(actVorgkopf.getZusatz3());
        viewHolder.zusatz4TextView.setText(actVorgkopf.getZusatz4());
        viewHolder.liefhinTextView.setText(actVorgkopf.getLiefhin());
        viewHolder.lieftelTextView.setText(actVorgkopf.getLieftel());
        viewHolder.liefzeitTextView.setText(actVorgkopf.getLiefzeit());
        // Joins Vorgang and Lfdnr with a slash, so "A17" and "3" show as "A17 / 3".
        viewHolder.vorgangTextView.setText(actVorgkopf.getVorgang() + " / " + actVorgkopf.getLfdnr());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size at the moment RecyclerView asks, so the list must not
        // change size without a notify call.
        return mVorgkopf.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access

    public class ViewHolder extends RecyclerView.ViewHolder {

        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView lname1TextView;
        public TextView lstrasseTextView;
        public TextView lplzTextView;
        public TextView lortTextView;
        public TextView zusatz3TextView;
        public TextView zusatz4TextView;
        public TextView liefhinTextView;
        public TextView lieftelTextView;
        public TextView liefzeitTextView;
        public TextView vorgangTextView;


        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            lname1TextView = itemView.findViewById(R.id.lfslname1);
            lstrasseTextView = itemView.findViewById(R.id.lfslstrasse);
            lplzTextView = itemView.findViewById(R.id.lfslplz);
            lortTextView = itemView.findViewById(R.id.lfslort);
            zusatz3TextView = itemView.findViewById(R.id.lfszusatz3);
            zusatz4TextView = itemView.findViewById(R.id.lfszusatz4);
            liefhinTextView = itemView.findViewById(R.id.lfsliefhin);
            lieftelTextView = itemView.findViewById(R.id.lfslieftel);
            liefzeitTextView = itemView.findViewById(R.id.lfsliefzeit);
            vorgangTextView = itemView.findViewById(R.id.lfsvorgang);
            // ViewHolder is an inner class, so it can write the adapter's AVtextsize. Only the
            // first holder built sets the value; later holders skip this step.
            if (AVtextsize == 0) {
                AVtextsize = lname1TextView.getTextSize();
            }
        }
    }

}
