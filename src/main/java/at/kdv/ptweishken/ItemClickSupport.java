/*
 * Reports taps on a RecyclerView's rows together with their adapter positions. The constructor
 * adds an attach listener that gives each row view a click handler when the row is attached. That
 * handler looks up the row's ViewHolder and passes its position to the current listener. addTo
 * builds the helper, and the listener field is read at click time, so setOnItemClickListener may
 * be called before or after rows attach.
 */
package at.kdv.ptweishken;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/* Reports a tap on a row of a RecyclerView with the row's position. */
public class ItemClickSupport {
    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    // Taps made before a listener is set do nothing.
                    if (listener != null) {
                        RecyclerView.ViewHolder holder = ItemClickSupport.this.recyclerView.getChildViewHolder(v);
                        listener.onItemClicked(ItemClickSupport.this.recyclerView, holder.getAdapterPosition(), v);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
