/*
 * Shows the positions of the current delivery document in a list, takes the customer's signature
 * on a drawing view, and on request renders an A4 PDF delivery note and hands it to a mail app.
 * onCreate reads the current header record from myAktuelledaten, loads its positions through
 * myDbAdapterVorgpos into vorgposs, and places the PaintView below the remark field. The PDF click
 * handler reads those same fields. It draws header, rows, totals, remark and signature page by
 * page, with the vertical cursor kept in seitenhoehe. It then writes the file to app storage and
 * starts a send intent with the file attached. Once that intent is handed over, the header is
 * flagged through setUsok and saved.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Objects;

public class Vorgpos extends AppCompatActivity {

    Activity myactivity;
    PaintView paintview;
    ConstraintLayout constraintLayout;
    myDbAdapterVorgkopf sqlitehelpervorgkopf;
    myDbAdapterVorgpos sqlitehelpervorgpos;
    ArrayList<myVorgpos> vorgposs;
    myVorgkopf aktuellervorgkopf;

    EditText etanmerkung;

    /**
     * pageno and seitenhoehe are the PDF state: the zero-based page counter and the current
     * baseline y in points from the top. The handler resets both to 0 at the start of each run.
     */
    int pageno = 0;
    int seitenhoehe = 0;
    /**
     * Horizontal margins in PDF points; the handler sets them to 50 and 575 before drawing, so the
     * PDF never uses these initial values.
     */
    int linkerrand = 56;
    int rechterrand = 539;
    /**
     * Step used to move seitenhoehe down one line; the handler sets it to 15.
     */
    int einezeile = 12;
    int einezeileplus = 15;
    /**
     * Y where the footer image begins. With these defaults it is 842 - (12 + 150) = 680, but the
     * handler recomputes it as 842 - (15 + 111) = 716, so the 111-point footer ends at 827.
     */
    int seitenende = 842 - (einezeile + 150);
    int l1 = 56;
    int l2 = 140;
    int l3 = 220;
    int l4 = 270;
    int l5 = 320;
    myVorgposAdapter adapter;
    RecyclerView rvVorgpos;


    /**
     * Closes the screen without creating a PDF or changing the header record.
     */
    private View.OnClickListener btzuruckvposlistener = new View.OnClickListener () {
        @Override
        public void onClick(View v) {
            myactivity.finish();
        }
    };

    /**
     * Builds the whole PDF in one pass on the UI thread, then starts the mail intent. Each click
     * starts a fresh document and resets the layout fields, so repeated clicks give the same
     * layout.
     */
    private View.OnClickListener btpdfmailvposlistener = new View.OnClickListener () {
        @Override
        public void onClick(View v) {
            PdfDocument document = new PdfDocument ();

            int seitennumerierung = 0;
            // Clears cursor state left over from a previous click.
            pageno = 0;
            seitenhoehe = 0;

            //Seitendefinitionen anpassen
            linkerrand = 50;
            rechterrand = 575;
            einezeile = 15;
            // Gives 716 here: the bottom 126 points are kept for the footer bitmap drawn at
            // seitenende.
            seitenende = 842 - (einezeile + 111);
            l1 = 56;
            l2 = 140;
            l3 = 220;
            l4 = 270;
            l5 = 320;

            // Two decimals with grouping in the default locale's symbols, so 1234.5 prints as
            // 1,234.50 in an English locale and 1.234,50 in a German one.
            DecimalFormat decfor = new DecimalFormat ("#,##0.00");

            //die Paints definieren

            Paint txtofsBig = new Paint ();
            // Six paints follow: 10-point normal and bold for header text, and 8-point ones for
            // rows. The paints with Align.RIGHT treat the x passed to drawText as the right edge,
            // which keeps number columns aligned.
            txtofsBig.setAntiAlias (true);
            txtofsBig.setFilterBitmap (true);
            txtofsBig.setDither (true);
            txtofsBig.setTypeface (Typeface.create ("Arial", Typeface.NORMAL));
            txtofsBig.setTextSize (10);
            txtofsBig.setColor (Color.BLACK);

            Paint txtofsActZahl = new Paint ();
            txtofsActZahl.setAntiAlias (true);
            txtofsActZahl.setFilterBitmap (true);
            txtofsActZahl.setDither (true);
            txtofsActZahl.setTypeface (Typeface.create ("Arial", Typeface.NORMAL));
            txtofsActZahl.setTextSize (8);
            txtofsActZahl.setColor (Color.BLACK);
            txtofsActZahl.setTextAlign (Paint.Align.RIGHT);

            Paint txtofsBigFett = new Paint ();
            txtofsBigFett.setAntiAlias (true);
            txtofsBigFett.setFilterBitmap (true);
            txtofsBigFett.setDither (true);
            txtofsBigFett.setTypeface (Typeface.create ("Arial", Typeface.BOLD));
            txtofsBigFett.setTextSize (10);
            txtofsBigFett.setColor (Color.BLACK);

            Paint txtofsMiniFett = new Paint ();
            txtofsMiniFett.setAntiAlias (true);
            txtofsMiniFett.setFilterBitmap (true);
            txtofsMiniFett.setDither (true);
            txtofsMiniFett.setTypeface (Typeface.create ("Arial", Typeface.BOLD));
            txtofsMiniFett.setTextSize (8);
            txtofsMiniFett.setColor (Color.BLACK);

            Paint txtofsMiniZahl = new Paint ();
            txtofsMiniZahl.setAntiAlias (true);
            txtofsMiniZahl.setFilterBitmap (true);
            txtofsMiniZahl.setDither (true);
            txtofsMiniZahl.setTypeface (Typeface.create ("Arial", Typeface.BOLD));
            txtofsMiniZahl.setTextSize (8);
            txtofsMiniZahl.setColor (Color.BLACK);
            txtofsMiniZahl.setTextAlign (Paint.Align.RIGHT);

            Paint txtofsAnmerk = new Paint ();
            txtofsAnmerk.setAntiAlias (true);
            txtofsAnmerk.setFilterBitmap (true);
            txtofsAnmerk.setDither (true);
            txtofsAnmerk.setTypeface (Typeface.create ("Arial", Typeface.NORMAL));
            txtofsAnmerk.setTextSize (8);
            txtofsAnmerk.setColor (Color.BLACK);

            //starte erste Seite
            seitennumerierung = pageno + 1;
            // 595 x 842 points is A4 at 72 points per inch; the first page is numbered 1.
            PdfDocument.PageInfo.Builder pageInfoBuilder = new PdfDocument.PageInfo.Builder (595, 842, seitennumerierung);
            PdfDocument.PageInfo pageInfo = pageInfoBuilder.create ();
            PdfDocument.Page page = document.startPage (pageInfo);
            Canvas canvas = page.getCanvas ();

            try {
                // The logo is scaled into a 123 x 58 box whose centre x is (236 + 359) / 2 =
                // 297.5, about half of the 595-point width. seitenhoehe becomes 120 only if
                // decoding and drawing succeed; on an exception it stays 0, and the first text
                // lines land on the top edge.
                Bitmap eishkenheader = BitmapFactory.decodeResource (myactivity.getResources (), R.drawable.eishkenkopf);
                Rect dest = new Rect (236, 20, 359, 78);
                canvas.drawBitmap (eishkenheader, null, dest, null);
                seitenhoehe = 120; }
            catch (Exception ex) {
                Toast.makeText(myactivity, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            //Lieferschein-Nummer, Lieferdatum
            canvas.drawText (aktuellervorgkopf.getLname1(), linkerrand ,seitenhoehe,txtofsBig);
            // The first header row sits at y = 120, with the name, the date label, the date and
            // the number at offsets 0, 180, 250 and 360 from the left margin.
            canvas.drawText ("Lieferdatum: ", linkerrand + 180, seitenhoehe, txtofsBig);
            canvas.drawText (aktuellervorgkopf.getDruckdat (), linkerrand + 250, seitenhoehe, txtofsBig);
            canvas.drawText ("Lieferschein-Nr.: " + aktuellervorgkopf.getVorgang(), linkerrand + 360, seitenhoehe, txtofsBigFett);

            // This is the time the PDF is created, not a stored value. It is printed on the street
            // line as HH:mm, e.g. 09:05.
            LocalTime jetzt = LocalTime.now();
            //Uhrzeit als HH:mm
            DateTimeFormatter zeitformat = DateTimeFormatter.ofPattern ("HH:mm");
            String uhrzeit = jetzt.format (zeitformat);

            // Each header row moves down 15 points: 120, 135, 150, then 165 for postcode and town.
            seitenhoehe += einezeile;


            //Kunde-Adresse
            canvas.drawText (aktuellervorgkopf.getLname2(), linkerrand ,seitenhoehe,txtofsBig);
            seitenhoehe += einezeile;
            canvas.drawText (aktuellervorgkopf.getLstrasse(), linkerrand,seitenhoehe,txtofsBig);
            canvas.drawText ("Zeit: ", linkerrand + 360, seitenhoehe, txtofsBig);
            canvas.drawText (uhrzeit, linkerrand + 415, seitenhoehe, txtofsBig);
            seitenhoehe += einezeile;

            canvas.drawText (aktuellervorgkopf.getLplz() + " " + aktuellervorgkopf.getLort(), linkerrand,seitenhoehe,txtofsBig);
            canvas.drawText ("Besteller: ", linkerrand + 180, seitenhoehe, txtofsBig);
            canvas.drawText (aktuellervorgkopf.getZusatz3(), linkerrand + 250, seitenhoehe, txtofsBig);
            canvas.drawText ("Fahrer: ", linkerrand+360, seitenhoehe, txtofsBig);
            canvas.drawText (aktuellervorgkopf.getFahrer(), linkerrand +415, seitenhoehe, txtofsBig);
            // After this step the cursor is at 180.
            seitenhoehe += einezeile;




            // These two steps leave a gap and put the column header at 210; after the step below
            // it, the first row sits at 225.
            seitenhoehe += einezeile;
            seitenhoehe += einezeile;
            //Positionskopf
            canvas.drawText ("Menge",linkerrand+ 30,seitenhoehe,txtofsMiniZahl);
            // Each header uses its column's x. Number columns are right-aligned and unit and
            // description are left-aligned, so the unit starts 5 points right of where the fillet
            // weight ends.
            canvas.drawText ("Filetgew.",linkerrand + 95,seitenhoehe,txtofsMiniZahl);
            canvas.drawText ("Einh.",linkerrand + 100,seitenhoehe,txtofsMiniFett);
            canvas.drawText ("Bezeichnung",linkerrand + 135,seitenhoehe,txtofsMiniFett);
            canvas.drawText ("Einzelpreis",linkerrand + 440,seitenhoehe,txtofsMiniZahl);
            canvas.drawText ("Gesamtpreis",rechterrand,seitenhoehe,txtofsMiniZahl);
            // Underline 5 points below the header baseline, across the full width.
            canvas.drawLine (linkerrand,seitenhoehe+5,rechterrand,seitenhoehe+5,txtofsBig);
            seitenhoehe += einezeile;

            int zn;
            // Draws one row per position in list order. If loading failed in onCreate, vorgposs is
            // empty and the note has only headers and totals.
            for (zn = 0; zn < vorgposs.size (); zn++) {
                myVorgpos aktuelleBestellPosition = vorgposs.get (zn);
                //per Position: Menge.Einheit.Bezeichnung.Einzelpreis.Gesamtpreis
                canvas.drawText (decfor.format (aktuelleBestellPosition.getMenge ()), linkerrand + 30,seitenhoehe,txtofsActZahl);
                // The fillet weight is left blank when it is zero, compared as a float.
                if (aktuelleBestellPosition.getFilmenge ().floatValue () != 0.0F) {
                    canvas.drawText (decfor.format (aktuelleBestellPosition.getFilmenge ()), linkerrand + 95,seitenhoehe,txtofsActZahl); }
                canvas.drawText (aktuelleBestellPosition.getEinheit (), linkerrand + 100,seitenhoehe,txtofsAnmerk);
                canvas.drawText (aktuelleBestellPosition.getBezeich (), linkerrand + 135,seitenhoehe,txtofsAnmerk);
                canvas.drawText (decfor.format (aktuelleBestellPosition.getEvk ()), linkerrand + 440,seitenhoehe,txtofsActZahl);
                canvas.drawText (decfor.format (aktuelleBestellPosition.getNetto ()), rechterrand,seitenhoehe,txtofsActZahl);
                if (aktuelleBestellPosition.getBestellnr ().isEmpty ()) {
                    if (! aktuelleBestellPosition.getSuchbegr2 ().isEmpty ()) {
                        canvas.drawText ("Artikel-Nr. " + aktuelleBestellPosition.getSuchbegr2 (), linkerrand + 135,seitenhoehe + 10,txtofsAnmerk);
                        seitenhoehe += 10; } }
                else {
                    canvas.drawText ("Artikel-Nr. " + aktuelleBestellPosition.getSuchbegr2 () + " / ihre Artikel-Nr. "+ aktuelleBestellPosition.getBestellnr (), linkerrand + 135,seitenhoehe+10,txtofsAnmerk);
                    seitenhoehe += 10; }
                //Leerzeile
                seitenhoehe += einezeile;
                //Seitenumbruch: Fuss auf die alte Seite, Kopf auf die neue
                if (seitenhoehe > seitenende-190) {
                    try {
                        // The footer bitmap fills x 20 to 575 and y 716 to 827, the 111 points
                        // reserved in seitenende.
                        Bitmap eishkenfuss = BitmapFactory.decodeResource (myactivity.getResources (), R.drawable.eishkenfuss);
                        Rect dest = new Rect (20, seitenende, 575, seitenende + 111);
                        canvas.drawBitmap (eishkenfuss, null, dest, null);
                        seitenhoehe = 120; }
                    catch (Exception ex) {
                        Toast.makeText(myactivity, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // The page must be finished before the next startPage, because PdfDocument
                    // allows only one open page.
                    document.finishPage (page);
                    pageno++;
                    seitennumerierung = pageno;
                    PdfDocument.PageInfo.Builder pageInfoBuilder2 = new PdfDocument.PageInfo.Builder (595, 842, seitennumerierung);
                    PdfDocument.PageInfo pageInfo2 = pageInfoBuilder2.create ();
                    page = document.startPage (pageInfo2);
                    canvas = page.getCanvas ();
                    // Same logo as on the first page, and the cursor restarts at 120.
                    try {
                        Bitmap eishkenheader = BitmapFactory.decodeResource (myactivity.getResources (), R.drawable.eishkenkopf);
                        Rect dest2 = new Rect (236, 20, 359, 78);
                        canvas.drawBitmap (eishkenheader, null, dest2, null);
                        seitenhoehe = 120; }
                    catch (Exception ex) {
                        Toast.makeText(myactivity, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    //Lieferschein-Nummer, Lieferdatum
                    canvas.drawText (aktuellervorgkopf.getLname1(), linkerrand ,seitenhoehe,txtofsBig);
                    // The continuation header repeats name, date and number; the next line shows
                    // pageno + 1, e.g. Seite: 2 after the first break.
                    canvas.drawText ("Lieferdatum: ", linkerrand + 180, seitenhoehe, txtofsBig);
                    canvas.drawText (aktuellervorgkopf.getDruckdat (), linkerrand + 250, seitenhoehe, txtofsBig);
                    canvas.drawText ("Lieferschein-Nr.: " +aktuellervorgkopf.getVorgang(),
                            linkerrand +360, seitenhoehe, txtofsBigFett);
                    seitenhoehe += einezeile;
                    canvas.drawText ("Seite: " + Integer.toString (pageno + 1), linkerrand +360, seitenhoehe, txtofsBigFett);
                    seitenhoehe += einezeile;

                    //Positionskopf
                    canvas.drawText ("Menge",linkerrand+ 30,seitenhoehe,txtofsMiniZahl);
                    canvas.drawText ("Filetgew.",linkerrand + 95,seitenhoehe,txtofsMiniZahl);
                    canvas.drawText ("Einh.",linkerrand + 100,seitenhoehe,txtofsMiniFett);
                    canvas.drawText ("Bezeichnung",linkerrand + 135,seitenhoehe,txtofsMiniFett);
                    canvas.drawText ("Einzelpreis",linkerrand + 440,seitenhoehe,txtofsMiniZahl);
                    canvas.drawText ("Gesamtpreis",rechterrand,seitenhoehe,txtofsMiniZahl);
                    canvas.drawLine (linkerrand,seitenhoehe+5,rechterrand,seitenhoehe+5,txtofsBig);
                    // Rows on continuation pages start at 165: 120 for the name line, then steps
                    // for the page label, the column header and this line.
                    seitenhoehe += einezeile; } }

            // Totals block after a two-line gap, right-aligned at rechterrand. The amounts come
            // from the header record and are not summed from the rows drawn above.
            seitenhoehe += einezeile;
            seitenhoehe += einezeile;
            // Rule 10 points above the Netto baseline, spanning x 440 to 575.
            canvas.drawLine (linkerrand+390,seitenhoehe-10,rechterrand,seitenhoehe-10,txtofsBig);
            canvas.drawText ("Netto",linkerrand + 400,seitenhoehe,txtofsMiniFett);
            canvas.drawText (decfor.format (aktuellervorgkopf.getZnetto ()),rechterrand,seitenhoehe,txtofsMiniZahl);
            seitenhoehe += einezeile;
            canvas.drawText ("MWSt.",linkerrand + 400,seitenhoehe,txtofsMiniFett);
            canvas.drawText (decfor.format (aktuellervorgkopf.getZmwst ()),rechterrand,seitenhoehe,txtofsMiniZahl);
            seitenhoehe += einezeile;
            canvas.drawText ("LFS-Betrag",linkerrand + 400,seitenhoehe,txtofsMiniFett);
            canvas.drawText (decfor.format (aktuellervorgkopf.getZincl ()),rechterrand,seitenhoehe,txtofsMiniZahl);
            // Double rule 5 and 7 points below the final amount.
            canvas.drawLine (linkerrand+390,seitenhoehe+5,rechterrand,seitenhoehe+5,txtofsBig);
            canvas.drawLine (linkerrand+390,seitenhoehe+7,rechterrand,seitenhoehe+7,txtofsBig);
            seitenhoehe += einezeile;
            //Anmerkung
            String anmerkung = etanmerkung.getText ().toString ();
            if (! anmerkung.isEmpty ()) {
                seitenhoehe += einezeile;
                canvas.drawText ("Anmerkung: " + anmerkung,linkerrand, seitenhoehe,txtofsBigFett); }

            //unten die Unterschrift aus dem Paintview
            try {
                // Captures the PaintView at its on-screen pixel size. createBitmap throws if the
                // view has zero width or height; the toast below then shows and no signature is
                // drawn.
                Bitmap bmp2Save = viewToBitmap (paintview);
                // Scales to 95 points high: a 1000 x 400 view gives scale 0.2375 and iscale 238.
                // The box spans y 606 to 701 and is iscale points wide from linkerrand.
                float scale = 95.0F / bmp2Save.getHeight ();
                int iscale = Math.round (bmp2Save.getWidth () * scale);
                Rect destunter = new Rect (linkerrand, seitenende - 110, linkerrand + iscale, seitenende - 15);
                canvas.drawBitmap (bmp2Save, null, destunter, null);
                // Signature line at y 703 and caption at 711, just above the footer that starts at
                // 716.
                canvas.drawLine (linkerrand + 20,seitenende-13,linkerrand + 150,seitenende-13,txtofsBig);
                canvas.drawText ("Unterschrift Kunde",linkerrand + 50,seitenende - 5,txtofsMiniFett); }
            catch (Exception ex) {
                Toast.makeText(myactivity, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            try {
                // Footer of the last page, in the same place as on earlier pages.
                Bitmap eishkenfuss = BitmapFactory.decodeResource (myactivity.getResources (), R.drawable.eishkenfuss);
                Rect dest = new Rect (20, seitenende, 575, seitenende + 111);
                canvas.drawBitmap (eishkenfuss, null, dest, null);
                seitenhoehe = 120; }
            catch (Exception ex) {
                Toast.makeText(myactivity, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }


            // The last page must be finished before writeTo; writing with a page still open
            // throws.
            document.finishPage (page);
            // The file goes to lfspdf under the app's private files directory, created on first
            // use. The name never changes, so each new PDF replaces the previous one.
            String directory_path = myactivity.getFilesDir () + "/lfspdf/";
            File file2 = new File (directory_path);
            if (! file2.exists ()) {
                file2.mkdirs (); }
            String targetPdf = directory_path + "Lieferschein.pdf";
            File filePath = new File (targetPdf);
            try (FileOutputStream pdfout = new FileOutputStream (filePath)) {
                // A write error only shows a toast; the mail step still runs with whatever file
                // exists at that path.
                document.writeTo (pdfout);
                Toast.makeText(myactivity, "PDF wurde erstellt!", Toast.LENGTH_LONG).show(); }
            catch (Exception ex) {
                Toast.makeText(myactivity, "Fehler: " + ex.toString (), Toast.LENGTH_LONG).show();
            }
            document.close ();



            //schicke jetzt den pdf in eine Mail
            try {
                // Rebuilds the path of targetPdf so the file can be shared as a content URI.
                File imagePath = new File (myactivity.getFilesDir (),"lfspdf/");
                File newMessageFile = new File (imagePath, "Lieferschein.pdf");
                // The authority must equal the one the FileProvider is registered under, and the
                // file must lie in one of its configured paths. Otherwise getUriForFile throws
                // IllegalArgumentException, which is caught below.
                Uri contentUri = FileProvider.getUriForFile (Objects.requireNonNull (getApplicationContext ()), "at.kdv.ptweishken.provider", newMessageFile);

                Intent emailIntent = new Intent (Intent.ACTION_SEND);
                // message/rfc822 asks for apps that handle mail.
                emailIntent.setType ("message/rfc822");
                // The subject gets an (A) prefix when a remark was entered.
                if (anmerkung.isEmpty ()) {
                    emailIntent.putExtra (Intent.EXTRA_SUBJECT, "Lieferschein von Beispiel Fischhandel AG"); }
                else { emailIntent.putExtra (Intent.EXTRA_SUBJECT, "(A) Lieferschein von Beispiel Fischhandel AG"); }
                // EXTRA_EMAIL gets a single string: the customer address and a fixed second
                // address joined by a semicolon, not two array entries.
                emailIntent.putExtra (Intent.EXTRA_EMAIL, new String[]{aktuellervorgkopf.getEmail () + ";lieferscheine@fischhandel.example"});
                emailIntent.putExtra (Intent.EXTRA_STREAM, contentUri);
                String mailstr = "Sehr geehrter Kunde!\n\n" +
                        "anbei unser Lieferschein für die heutige Lieferung.\n";
                mailstr = mailstr + "mit freundlichen Grüßen,\nIhr Team von Beispiel Fischhandel\n\n";
                mailstr = mailstr + "Beispiel Fischhandel AG\n";
                mailstr = mailstr + "Musterweg 1\n";
                mailstr = mailstr + "A-0000 Musterstadt\n\n";
                mailstr = mailstr + "Tel. 01/000 00 00\n";
                mailstr = mailstr + "Email: office@fischhandel.example\n";
                emailIntent.putExtra (Intent.EXTRA_TEXT, mailstr);
                // Lets the receiving mail app read the attachment's content URI.
                emailIntent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The usok flag is set to 1 and saved once startActivity returns, whether or not a
                // mail is actually sent. If no app handles the intent, ActivityNotFoundException
                // skips both and shows the toast.
                myactivity.startActivity (emailIntent);
                aktuellervorgkopf.setUsok (1);
                sqlitehelpervorgkopf.updateUsok (aktuellervorgkopf, myactivity);
            }
            catch (Exception ex) {
                Toast.makeText(myactivity, "Fehler: " + ex.toString (), Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing; the listener below pads the root view by the system bar insets.
        WindowCompat.enableEdgeToEdge(getWindow());
        setContentView(R.layout.activity_vorgpos);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        myactivity = this;
        // All header fields printed later are read from this object.
        aktuellervorgkopf = myAktuelledaten.getAktuellerVorgkopf ();

        // The signature view is created in code. Height 0 plus top and bottom constraints stretch
        // it between the remark field and the back button, with 10-pixel margins.
        paintview = new PaintView (this);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams (ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        params.topToBottom = R.id.vposedanmerk;
        params.bottomToTop = R.id.vposbtzurueck;
        params.topMargin = 10;
        params.bottomMargin = 10;
        constraintLayout = findViewById (R.id.main);
        constraintLayout.addView (paintview, params);
        // Black ink on a light grey layout background.
        paintview.setcolor (Color.BLACK);
        constraintLayout.setBackgroundColor (Color.LTGRAY);
        paintview.invalidate ();

        etanmerkung = findViewById (R.id.vposedanmerk);

        sqlitehelpervorgkopf = new myDbAdapterVorgkopf (this);
        sqlitehelpervorgpos = new myDbAdapterVorgpos (this);
        //die aktuelle Bestellung
        myVorgkopf Vorgkopf = myAktuelledaten.getAktuellerVorgkopf ();
        // Starts empty, so the adapter still gets a list if the query below throws.
        vorgposs = new ArrayList <myVorgpos> ();

        Button btzuruckvpos = findViewById (R.id.vposbtzurueck);
        btzuruckvpos.setOnClickListener (btzuruckvposlistener);

        Button btpdfmailvpos = findViewById (R.id.vposbtpdfmail);
        btpdfmailvpos.setOnClickListener (btpdfmailvposlistener);

        TextView tvemailadr = (TextView) findViewById (R.id.vpostvemail);
        tvemailadr.setText (aktuellervorgkopf.getEmail ());


        try {
            // Loads the positions for this document number; on failure the toast shows and
            // vorgposs stays empty.
            vorgposs = sqlitehelpervorgpos.getData (Vorgkopf.getVorgang(), myactivity); }

        catch (Exception ex){
            Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        rvVorgpos = findViewById(R.id.rvVorgpos);

        // A divider and a SpacesItemDecoration with 5 go between rows.
        DividerItemDecoration verticalDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvVorgpos.addItemDecoration(verticalDecoration);
        SpacesItemDecoration decoration = new SpacesItemDecoration(5);
        rvVorgpos.addItemDecoration(decoration);

        rvVorgpos.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the same list object that the PDF handler later iterates.
        adapter = new myVorgposAdapter (vorgposs, 120);
        rvVorgpos.setAdapter (adapter);

    }

    /**
     * White is painted first so transparent parts of the view come out white; the bitmap has the
     * view's current size in pixels.
     */
    public Bitmap viewToBitmap (View view) {
        Bitmap bmp2return = Bitmap.createBitmap (view.getWidth (), view.getHeight (), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas (bmp2return);
        canvas.drawColor (Color.WHITE);
        view.draw (canvas);
        return bmp2return;
    }

    /**
     * Encodes the bitmap as JPEG at quality 95 into an in-memory buffer and returns the same
     * bitmap it was given.
     */
    public Bitmap savebitmap (Bitmap bmp2Save) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream ();

        bmp2Save.compress (Bitmap.CompressFormat.JPEG, 95, bytes);
        return bmp2Save;
    }

}
