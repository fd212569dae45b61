/*
 * Shows a list of myKontrollen entries as a check list in a RecyclerView and writes the user's
 * input straight back into those entries. Each row's type decides its look: "B" rows show only the
 * heading and at most a ticked OK box, "U" rows are an underlined heading without checkboxes, and
 * other rows show the second text, an info field, optional value fields and an OK/not-OK pair.
 * onBindViewHolder stores the row position as a tag on the input views. The listeners, created
 * once per holder, read that tag to find the entry to update.
 */
package at.kdv.ptweishken;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

//muss mit einem ViewHolder arbeiten
public class myKontrollenAdapter extends RecyclerView.Adapter<myKontrollenAdapter.ViewHolder> {

    /**
     * Finds all views once and attaches the listeners when the holder is created. Because holders
     * are recycled, the listeners never capture a position; they read it from the view tags on
     * each event.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text1TextView;  //Zugriffe über diese View-Variablen
        public TextView text2TextView;
        public EditText infoTextView;
        public CheckBox cboxkocbitnok;
        public CheckBox cboxkocbitok;
        public TextView Twert1TextView;
        public TextView Twert2TextView;
        public EditText wert1TextView;
        public EditText wert2TextView;

        //ViewHolder erzeugen
        public ViewHolder(View itemView) {
            super(itemView);
            text1TextView = (TextView) itemView.findViewById(R.id.kotvittext1);
            text2TextView = (TextView) itemView.findViewById(R.id.kotvittext2);
            infoTextView = (EditText) itemView.findViewById(R.id.kotvitinfo);
            cboxkocbitnok = (CheckBox) itemView.findViewById((R.id.kocbitnok));
            cboxkocbitok = (CheckBox) itemView.findViewById((R.id.kocbitok));
            Twert1TextView = (TextView) itemView.findViewById((R.id.kotvittwert1));
            Twert2TextView = (TextView) itemView.findViewById((R.id.kotvittwert2));
            wert1TextView = (EditText) itemView.findViewById((R.id.kotvitwert1));
            wert2TextView = (EditText) itemView.findViewById((R.id.kotvitwert2));
            if (AVtextsize == 0) {AVtextsize = text1TextView.getTextSize();
            }

            // The OK box clears the other box, then records "J" if it is now ticked. Unticking it
            // leaves janein empty, because neither check then matches.
            cboxkocbitok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //die andere Box wieder aus
                    cboxkocbitnok.setChecked(false);
                    // The tag is the Integer set in onBindViewHolder; toString and parseInt turn
                    // it back into the list index.
                    int iclickposition = Integer.parseInt(cboxkocbitok.getTag().toString());
                    mArtikel.get(iclickposition).setJanein("");
                    if (cboxkocbitnok.isChecked()) {
                        mArtikel.get(iclickposition).setJanein("N");
                    }
                    if (cboxkocbitok.isChecked()) {
                        mArtikel.get(iclickposition).setJanein("J");

                    }
                }
            });
            // Mirrors the OK listener: it clears the OK box and records "N" when this box ends up
            // ticked. It takes the position from the OK box's tag, which bind always sets to the
            // same value as this box's tag.
            cboxkocbitnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //die andere Box wieder aus
                    cboxkocbitok.setChecked(false);
                    int iclickposition = Integer.parseInt(cboxkocbitok.getTag().toString());
                    mArtikel.get(iclickposition).setJanein("");
                    if (cboxkocbitnok.isChecked()) {
                        mArtikel.get(iclickposition).setJanein("N");
                    }
                    if (cboxkocbitok.isChecked()) {
                        mArtikel.get(iclickposition).setJanein("J");

                    }
                }
            });
            // Copies every edit of the info field into the entry at the tagged position.
            infoTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //keine Hilfe
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //keine Hilfe
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // "X" marks a missing tag: before the first bind the tag is null, so toString
                    // throws, the catch keeps "X" and the edit is not stored. In bind the tag is
                    // set before setText, so the watcher fired by setText writes the entry's own
                    // value back to the right entry and not to the holder's previous one.
                    String istag = "X";
                    try {
                        istag = infoTextView.getTag().toString();
                    } catch (Exception E) {
                    }

                    if (!istag.equals("X")) {
                        int zahl = Integer.parseInt(istag);
                        String SKNR = infoTextView.getText().toString();
                        mArtikel.get(zahl).setInfo(SKNR);
                    }
                }

            });
            //  TODO UMSCHREIBEN
            wert1TextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //keine Hilfe
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //keine Hilfe
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The value fields carry no tag of their own, so the position comes from the
                    // info field's tag, which bind sets on this holder before it sets the value
                    // texts.
                    String istag = "X";
                    try {
                        istag = infoTextView.getTag().toString();
                    } catch (Exception E) {
                    }

                    if (!istag.equals("X")) {
                        int zahl = Integer.parseInt(istag);
                        String SKNR = wert1TextView.getText().toString();
                        mArtikel.get(zahl).setWert1(SKNR);
                    }
                }

            });
            //  TODO UMSCHREIBEN
            wert2TextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //keine Hilfe
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //keine Hilfe
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Uses the same position lookup as the first value field but writes into
                    // wert2.
                    String istag = "X";
                    try {
                        istag = infoTextView.getTag().toString();
                    } catch (Exception E) {
                    }

                    if (!istag.equals("X")) {
                        int zahl = Integer.parseInt(istag);
                        String SKNR = wert2TextView.getText().toString();
                        mArtikel.get(zahl).setWert2(SKNR);
                    }
                }

            });
        }
    }
    //ab hier brauchen wir dauerhaft zugreifbare interne Variablen
    private List<myKontrollen> mArtikel;  //interne Liste unserer Adds
    private float AVtextsize = 0;
    private int AVheight ; // Vorgabe für Item_Höhe


    //Konstruktor  // Höhe wird nur bei Werten > 0 gesetzt
    public myKontrollenAdapter (List<myKontrollen> part, int height) {
        mArtikel = part;
        AVheight = height;
    }


    @NonNull
    @Override
    public myKontrollenAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //erzeugt ENDLICH unsere View
        View CreateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kontrollen, parent, false);
        // A height of zero or less leaves the height from the layout file in place.
        if (AVheight > 0){
            CreateView.getLayoutParams().height = AVheight;}
        return new ViewHolder(CreateView);  //erzeugt View und macht ViewHolder-Objekt draus
    }


    @Override
    public void onBindViewHolder(@NonNull myKontrollenAdapter.ViewHolder viewholder, int position) {

        //wird für jedes Listenelement nochmal gemacht, um die View aufzubauen
        //Ansprache der Attributte des Dokuments
        myKontrollen Artikel = mArtikel.get(position);  //nimm das jeweilige Artikel
        //Zeilenfarbe
        int EvenColor = 0xffcfe2f3;
        int OddColor =  0xff9fc5e8;
        // Alternates two opaque ARGB colours by parity: position 4 gets the first and position 5
        // the second.
        viewholder.itemView.setBackgroundColor(position % 2 == 0 ? EvenColor : OddColor);

        TextView text1TextView = viewholder.text1TextView;
        TextView text2TextView = viewholder.text2TextView;
        CheckBox cboxkocbitnok = viewholder.cboxkocbitnok;
        CheckBox cboxkocbitok = viewholder.cboxkocbitok;

        //füllen
        if (Artikel.getType().equals("B")) {
            text1TextView.setText(Artikel.getText1());
            viewholder.text2TextView.setVisibility(View.GONE);
            viewholder.infoTextView.setVisibility(View.GONE);

            viewholder.cboxkocbitnok.setVisibility(View.GONE);
            viewholder.cboxkocbitok.setVisibility(View.GONE);

            viewholder.wert1TextView.setVisibility(View.GONE);
            viewholder.wert2TextView.setVisibility(View.GONE);
            viewholder.Twert1TextView.setVisibility(View.GONE);
            viewholder.Twert2TextView.setVisibility(View.GONE);

            // In a B row, only janein "K" shows the OK box, already ticked; any other value hides
            // the box and clears the tick.
            if (Artikel.getJanein().equals("K")) {
                viewholder.cboxkocbitok.setVisibility(View.VISIBLE);
                viewholder.cboxkocbitok.setChecked(true);
            }
            else {
                viewholder.cboxkocbitok.setChecked(false);
                viewholder.cboxkocbitok.setVisibility(View.GONE);
            }
            // setTextSize with one argument uses sp units, so the 20 here and the 16 below are sp,
            // unlike the pixel sizes in the inventory adapter.
            text1TextView.setTextSize(20); //etwas größer
            // The tags are set even though the inputs are hidden, so listeners fired on these
            // views still find a valid position.
            viewholder.infoTextView.setTag(position);  //Position als Tag setzen
            viewholder.cboxkocbitnok.setTag(position);  //Position als Tag setzen
            viewholder.cboxkocbitok.setTag(position);  //Position als Tag setzen
        }
        else  {
            // Resets the size because a recycled holder may have been a B or U row set to 20.
            text1TextView.setTextSize(16); //normal
            viewholder.text1TextView.setText(Artikel.getText1());
            viewholder.text2TextView.setVisibility(View.VISIBLE);
            viewholder.text2TextView.setText(Artikel.getText2());
            viewholder.infoTextView.setVisibility(View.VISIBLE);

            viewholder.infoTextView.setTag(position);  //Position als Tag setzen
            viewholder.infoTextView.setText(Artikel.getInfo());

            viewholder.wert1TextView.setText(Artikel.getWert1());
            viewholder.Twert1TextView.setText(Artikel.getTwert1());

            // An empty label hides both the label and its field, so a value is only asked for when
            // it has a caption. getTwert1 must not return null here, or isEmpty throws.
            if (Artikel.getTwert1().isEmpty()) {
                viewholder.wert1TextView.setVisibility(View.GONE);
                viewholder.Twert1TextView.setVisibility(View.GONE);
            }
            else {//wert1 nötig
                viewholder.wert1TextView.setVisibility(View.VISIBLE);
                viewholder.Twert1TextView.setVisibility(View.VISIBLE);
            }

            viewholder.wert2TextView.setText(Artikel.getWert2());
            viewholder.Twert2TextView.setText(Artikel.getTwert2());
            if (Artikel.getTwert2().isEmpty()) {
                viewholder.wert2TextView.setVisibility(View.GONE);
                viewholder.Twert2TextView.setVisibility(View.GONE);
            }
            else {//wert2 nötig
                viewholder.wert2TextView.setVisibility(View.VISIBLE);
                viewholder.Twert2TextView.setVisibility(View.VISIBLE);
            }
            //direkt darstellen
            if (Artikel.getJanein().equals("J")) {
                viewholder.cboxkocbitok.setChecked(true);
            } else {
                viewholder.cboxkocbitok.setChecked(false);
            }
            if (Artikel.getJanein().equals("N")) {
                viewholder.cboxkocbitnok.setChecked(true);
            } else {
                viewholder.cboxkocbitnok.setChecked(false);
            }
            viewholder.cboxkocbitnok.setTag(position);  //Position als Tag setzen
            viewholder.cboxkocbitok.setTag(position);  //Position als Tag setzen
            //Text der Checkboxen festlegen
            if (Artikel.getJaok().equals("J")) {
                //JA NEIN
                viewholder.cboxkocbitok.setText("JA");
                viewholder.cboxkocbitnok.setText("NEIN");
            }
            else {  //Typisch OK
                viewholder.cboxkocbitok.setText("OK");
                viewholder.cboxkocbitnok.setText("nicht OK");
            }
        }
        //Unterstrichene Überschrift
        if (Artikel.getType().equals("U")) {
            // OR-ing in the underline flag keeps the other paint flags. U rows then return early
            // so the final lines cannot make the checkboxes visible again.
            text1TextView.setPaintFlags(text1TextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            text1TextView.setTextSize(20);
            viewholder.cboxkocbitok.setVisibility(View.GONE);
            viewholder.cboxkocbitnok.setVisibility(View.GONE);
            return;
        }
        else {
            text1TextView.setPaintFlags(text1TextView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // B rows return here so the OK box keeps the visibility set for them above.
        if (Artikel.getType().equals("B")) {

            return;
        }

        // Only ordinary rows reach this point; both boxes are made visible again because a
        // recycled B or U row may have hidden them.
        viewholder.cboxkocbitok.setVisibility(View.VISIBLE);
        viewholder.cboxkocbitnok.setVisibility(View.VISIBLE);
    }



    @Override
    public int getItemCount() {

        return mArtikel.size();
    }


}
