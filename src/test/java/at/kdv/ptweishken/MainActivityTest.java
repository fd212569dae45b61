/*
 * Before each test, four articles in groups '01', '01-1' and '04' are fetched through
 * Datentransfer and a fresh MainActivity is built. The tests then tap through its screens: opening
 * each one, saving an inventory count, activating, filtering and editing articles, and using the
 * calculator reached from article editing. open takes the next started intent of a screen, and
 * list forces a layout so rows exist as children.
 */
package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The article jobs of MainActivity's menu, on articles fetched from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity menu;

    @Before
    public void fetchArticles() throws Exception {
        Server.connect(true);
        // Tail of each VALUES tuple: it closes AKTIV's 'I', then adds three empty LMHD texts and
        // twelve zero quantities.
        String row = "', '', '', '', 0,0,0,0,0,0,0,0,0,0,0,0)";
        Server.db("DELETE FROM dbo.ARTIKEL",
                "INSERT INTO dbo.ARTIKEL (SUCHBEGR2, WGSUCHBEGR, BEZEICH, EINHEIT, AKTIV, LMHD1, LMHD2, LMHD3, KGKH1, KGKH2, KGKH3, KGAB1, KGAB2, KGAB3, STKKH1, STKKH2, STKKH3, STKAB1, STKAB2, STKAB3) VALUES"
                        + " ('1001', '01', 'Apfelstrudel', 'kg', 'I" + row + ", ('1002', '01-1', 'Birnenstrudel', 'Stk', 'I" + row
                        + ", ('2001', '04', 'Apfelsaft', 'l', 'I" + row + ", ('2002', '04', 'Birnensaft', 'l', 'I" + row);
        Server.confirm(Datentransfer.class, R.id.btdatenholen);
        menu = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A button of 0 skips the tap, for rows the caller has already clicked.
     */
    private <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        if (button != 0) from.findViewById(button).performClick();
        return Server.open(from, screen);
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Measuring and laying out at 1000 by 2000 makes the list bind its rows as child views, so
        // getChildAt(0) finds one after a filter change.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static String firstName(RecyclerView rv) {
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tvitbezeich)).getText().toString();
    }

    @Test
    public void menuOpensEveryScreen() {
        // These are parallel arrays: each tap must start the matching screen, and
        // getNextStartedActivity takes one intent off the queue per tap.
        int[] ids = {R.id.btauftag, R.id.btinventur, R.id.btaktivieren, R.id.btdatentransfer, R.id.bteinstellungen};
        Class<?>[] screens = {Artikel.class, Inventur.class, Aktivieren.class, Datentransfer.class, Einstellungen.class};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.btprogende).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void inventoryCountIsSaved() {
        Inventur inventur = open(menu, R.id.btinventur, Inventur.class);
        RecyclerView rv = list(inventur, R.id.rvArtikelinventur);
        // The inventory lists all four fetched articles.
        assertEquals(4, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        Inventuredit edit = open(inventur, 0, Inventuredit.class);
        // A bare comma must be refused; '7,5' is then saved as 7.5 and sets Fertig to 1.
        Server.refusesNumber(edit, R.id.edkgkh2ied, ",", R.id.btspeichernied);
        ((EditText) edit.findViewById(R.id.edkgkh2ied)).setText("7,5");
        edit.findViewById(R.id.btspeichernied).performClick();
        myArtikel saved = new myDbAdapterArtikel(edit).getData(99, "Apfelstrudel", edit).get(0);
        assertEquals(7.5f, saved.getKgkh2(), 0f);
        assertEquals(1, saved.getFertig());
    }

    @Test
    public void activatedArticlesAreFilteredByLevelAndLetterAndEdited() {
        Aktivieren aktivieren = open(menu, R.id.btaktivieren, Aktivieren.class);
        EditText text = aktivieren.findViewById(R.id.etaktivieren);
        // Activates all four articles by their SUCHBEGR2, and the field is expected to be empty
        // after each one.
        for (String s : new String[]{"1001", "1002", "2001", "2002"}) {
            text.setText(s);
            aktivieren.findViewById(R.id.btaktivieren).performClick();
            assertEquals("Artikel wurde aktiviert", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("", text.getText().toString());
        // An unknown number gives the not-found toast.
        text.setText("9999");
        aktivieren.findViewById(R.id.btaktivieren).performClick();
        assertEquals("Artikel nicht gefunden", ShadowToast.getTextOfLatestToast());

        Artikel artikel = open(menu, R.id.btauftag, Artikel.class);
        RecyclerView rv = list(artikel, R.id.rvArtikel);
        // The article list opens showing only Apfelstrudel of group '01'. The '01-1' button then
        // shows Birnenstrudel, the '04' button both juices, and the B letter filter leaves
        // Birnensaft.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Apfelstrudel", firstName(rv));
        artikel.findViewById(R.id.btwg011art).performClick();
        assertEquals("Birnenstrudel", firstName(list(artikel, R.id.rvArtikel)));
        artikel.findViewById(R.id.btwg04art).performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
        artikel.findViewById(R.id.btb).performClick();
        // The list is laid out again so its first child shows the filtered row.
        rv = list(artikel, R.id.rvArtikel);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Birnensaft", firstName(rv));

        rv.getChildAt(0).performClick();
        // Edits five fields; the decimal comma in '2,5' should come back as 2.5.
        Artikeledit edit = open(artikel, 0, Artikeledit.class);
        ((EditText) edit.findViewById(R.id.edkgkh1aed)).setText("2,5");
        ((EditText) edit.findViewById(R.id.edstkab1aed)).setText("3");
        ((Switch) edit.findViewById(R.id.swinabhaed)).setChecked(true);
        ((EditText) edit.findViewById(R.id.mhd1aed)).setText("31.12.2026");
        ((EditText) edit.findViewById(R.id.edinfo1aed)).setText("Kühlhaus 2");
        edit.findViewById(R.id.btspeichernaed).performClick();
        assertTrue(edit.isFinishing());
        // The article is read back through the local adapter with code 4 and part of its name.
        myArtikel saved = new myDbAdapterArtikel(edit).getData(4, "Birnen", edit).get(0);
        assertEquals(2.5f, saved.getKgkh1(), 0f);
        assertEquals(3f, saved.getStkab1(), 0f);
        assertEquals(1, saved.getInabh());
        assertEquals("31.12.2026", saved.getLmhd1());
        assertEquals("Kühlhaus 2", saved.getInfo1());
        assertEquals(1, saved.getFertig());
    }

    @Test
    public void calculatorFromArticleEditComputesLeftToRightWithProductsFirst() {
        // Artikeledit is built only after a current article is set, taken from the fetched
        // Apfelstrudel.
        myAktuelledaten.setAktuellerArtikel(new myDbAdapterArtikel(menu).getData(99, "Apfelstrudel", menu).get(0));
        Artikeledit edit = Robolectric.buildActivity(Artikeledit.class).setup().get();
        // Clears the shared calculation text, which the calculator hands back on leaving.
        myAktuelledaten.setRechnung("");
        Taschenrechner rechner = open(edit, R.id.bttarestart, Taschenrechner.class);
        // The keys are 1 2 + 3 × 4 , 5 =. The comma key writes a point, and 12+3*4.5 gives 12+13.5
        // = 25.50 because products are worked out first.
        int[] keys = {R.id.bttare1, R.id.bttare2, R.id.bttareplus, R.id.bttare3, R.id.bttaremal, R.id.bttare4, R.id.bttarekomma, R.id.bttare5, R.id.bttareG};
        for (int k : keys) rechner.findViewById(k).performClick();
        assertEquals("12+3*4.5", ((TextView) rechner.findViewById(R.id.tvrechnung)).getText().toString());
        assertEquals("25.50", ((TextView) rechner.findViewById(R.id.tvsumme)).getText().toString());
        TextView rechnung = rechner.findViewById(R.id.tvrechnung);
        // L removes the last character, and C clears the whole text.
        rechner.findViewById(R.id.bttareL).performClick();
        assertEquals("12+3*4.", rechnung.getText().toString());
        rechner.findViewById(R.id.bttareC).performClick();
        assertEquals("", rechnung.getText().toString());
        // 12-3*4*5 is 12-60, shown as -48.00.
        rechnung.setText("12-3*4*5");
        rechner.findViewById(R.id.bttareG).performClick();
        assertEquals("-48.00", ((TextView) rechner.findViewById(R.id.tvsumme)).getText().toString());
        // Two operators in a row are refused with a toast.
        rechnung.setText("12+-3");
        rechner.findViewById(R.id.bttareG).performClick();
        assertEquals("ungültige Rechnung! ... ", ShadowToast.getTextOfLatestToast());
        rechner.findViewById(R.id.bttareC).performClick();
        for (int k : new int[]{R.id.bttare1, R.id.bttareminus, R.id.bttareG}) rechner.findViewById(k).performClick();
        assertEquals("ungültige Rechnung! ... ", ShadowToast.getTextOfLatestToast());
        // A trailing operator is refused too, and the sum then shows 0.
        assertEquals("0", ((TextView) rechner.findViewById(R.id.tvsumme)).getText().toString());
        rechner.findViewById(R.id.btzurücktare).performClick();
        // Leaving hands the current text back through myAktuelledaten.
        assertEquals("1-", myAktuelledaten.getRechnung());
    }
}
