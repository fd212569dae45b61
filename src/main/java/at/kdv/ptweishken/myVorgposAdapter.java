/*
 * Shows a list of position rows in a RecyclerView, one fixed-height row per element.
 * onCreateViewHolder inflates the row layout and forces the constructor's height, ViewHolder looks
 * up the eight text views once, and onBindViewHolder fills them from the element at that position
 * with alternating background colours and two-decimal numbers. The list is kept by reference, so
 * the item count and bound values follow its current contents.
 */
package at.kdv.ptweishken;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

public class myVorgposAdapter extends RecyclerView.Adapter<myVorgposAdapter.ViewHolder> {

    /**
     * Zero means not yet set; the first ViewHolder constructed stores its row-number text size
     * here and later ones leave it unchanged.
     */
    private float AVtextsize = 0F;
    private List<myVorgpos> mVorgpos;
    private int AVheight;

    public myVorgposAdapter(List<myVorgpos> vorgpos, int height) {
        this.mVorgpos = vorgpos;
        this.AVheight = height;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vorgpos,
                                parent,
                                false);
        // Inflating with the parent but without attaching gives the view layout params from that
        // parent, so the height can be overwritten here; every row gets the same height.
        itemView.getLayoutParams().height = this.AVheight;

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final myVorgpos mvor = mVorgpos.get(position);

        // Even and odd positions get different colours so neighbouring rows alternate.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(0xFFCFE2F3);
        } else {
            holder.itemView.setBackgroundColor(0xFF9FC5E8);
        }

        // Exactly two fraction digits: 3.5 shows as 3.50 and 3 as 3.00, with grouping and
        // separators from the default locale.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        holder.lfdnrTextView.setText((String.valueOf(mvor.getLfdnr())));
        holder.suchbegr2TextView.setText(mvor.getSuchbegr2());
        holder.bezeichTextView.setText(mvor.getBezeich());
        holder.mengeTextView.setText(df.format(mvor.getMenge()));
        TextView sFilmenge  = holder.filmengeTextView;
        // The Float unboxes for the comparison, so a zero quantity leaves the cell blank instead
        // of showing 0.00.
        if (mvor.getFilmenge() == 0.0F) {
            sFilmenge.setText("");
        } else {
            sFilmenge.setText(df.format(mvor.getFilmenge()));
        }
        holder.einheitTextView.setText(mvor.getEinheit());
        holder.evkTextView.setText(df.format(mvor.getEvk()) + " €");
        holder.nettoTextView.setText(df.format(mvor.getNetto()) + " €");

    }

    @Override
    public int getItemCount() {
        return mVorgpos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView lfdnrTextView;
        public TextView suchbegr2TextView;
        public TextView bezeichTextView;
        public TextView mengeTextView;
        public TextView filmengeTextView;
        public TextView einheitTextView;
        public TextView evkTextView;
        public TextView nettoTextView;

        public ViewHolder(View vgposView) {
            super(vgposView);
            lfdnrTextView = (TextView) vgposView.findViewById(R.id.vgplfdnr);
            suchbegr2TextView = (TextView) vgposView.findViewById(R.id.vgpsuchbegr2);
            bezeichTextView = (TextView) vgposView.findViewById(R.id.vgpbezeich);
            mengeTextView = (TextView) vgposView.findViewById(R.id.vgpmenge);
            filmengeTextView = (TextView) vgposView.findViewById(R.id.vgpfilmenge);
            einheitTextView = (TextView) vgposView.findViewById(R.id.vgpeinheit);
            evkTextView = (TextView) vgposView.findViewById(R.id.vgpevk);
            nettoTextView = (TextView) vgposView.findViewById(R.id.vgpnetto);
            if (AVtextsize == 0F) {
                AVtextsize = lfdnrTextView.getTextSize();
            }
        }
    }

}
