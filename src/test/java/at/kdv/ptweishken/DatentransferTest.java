/*
 * Robolectric tests of the article transfer. One test fetches articles through Datentransfer,
 * changes a counted article locally, sends it back and then fetches extra articles. The other runs
 * all four transfer screens against a closed port and expects the no-connection toast on each.
 */
package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;



@RunWith(RobolectricTestRunner.class)
public class DatentransferTest {

    private static Datentransfer fetch() {
        return Server.confirm(Datentransfer.class, R.id.btdatenholen);
    }

    @Test
    public void fetchesArticlesAndSendsChangesBack() throws Exception {
        Server.connect(true);
        Server.db("DELETE FROM dbo.ARTIKEL",
                "INSERT INTO dbo.ARTIKEL (SUCHBEGR2, WGSUCHBEGR, BEZEICH, EINHEIT, AKTIV, EXTRA, LMHD1, LMHD2, LMHD3, KGKH1, KGKH2, KGKH3, KGAB1, KGAB2, KGAB3, STKKH1, STKKH2, STKKH3, STKAB1, STKAB2, STKAB3)"
                        + " VALUES ('1001', '01', 'Apfelstrudel', 'kg', 'I', '', '', '', '', 0,0,0,0,0,0,0,0,0,0,0,0), ('1002', '01', 'Topfenstrudel', 'kg', 'I', 'x', '', '', '', 0,0,0,0,0,0,0,0,0,0,0,0),"
                        + " ('1003', '01', 'Mohnstrudel', 'kg', NULL, '', '', '', '', 0,0,0,0,0,0,0,0,0,0,0,0)");
        Datentransfer d = fetch();
        assertEquals("Geholt: 3", ((TextView) d.findViewById(R.id.tvanzahl)).getText().toString());
        myDbAdapterArtikel local = new myDbAdapterArtikel(d);
        assertEquals(2, local.getData(99, "", d).size());
        myArtikel counted = local.getData(99, "Apfel", d).get(0);
        counted.setKgkh2(7.5f);
        counted.setFertig(1);
        // Kgkh2 7.5 and Fertig 1 are stored locally so the next send carries them.
        local.updateGesamt(counted, d);

        int sessions = Server.sessions();
        ((Button) d.findViewById(R.id.btdatensenden)).performClick();
        assertEquals("Auftrag: 2 -OK / 0 -Fehler", ((TextView) d.findViewById(R.id.tvanzaufdt)).getText().toString());
        Server.closed(sessions);
        Object[] row = Server.row("SELECT KGKH2, INFO3 FROM dbo.ARTIKEL WHERE SUCHBEGR2 = '1001'");
        assertEquals(7.5f, (Float) row[0], 0f);
        // Besides the count, the sent article is expected to come back with INFO3 'X'.
        assertEquals("X", row[1]);

        ((Button) d.findViewById(R.id.btdatenholenextra)).performClick();
        // The extra fetch reports the single EXTRA row and leaves the local count under code 99 at
        // two.
        assertEquals("Geholt: 1", ((TextView) d.findViewById(R.id.tvanzahl)).getText().toString());
        assertEquals(2, local.getData(99, "", d).size());
    }

    @Test
    public void everyFetchShowsNoConnectionWhenServerIsDown() throws Exception {
        // The settings point at port 1 instead of the server's port, so connecting fails and
        // mySqlConnection returns null.
        Server.connect(false);
        Class<?>[] screens = {Datentransfer.class, Datentransfer2.class, Datentransfer3.class, Datentransfer4.class};
        int[] buttons = {R.id.btdatenholen, R.id.btdatenholenv, R.id.btdatenholenvdt3, R.id.btdatenholendt4};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass turns the wildcard class into the Activity type that confirm needs.
            Server.confirm(screens[i].asSubclass(android.app.Activity.class), buttons[i]);
            // The screen's simple name labels whichever assertion fails.
            assertEquals(screens[i].getSimpleName(), "Verbindung nicht möglich!", ShadowToast.getTextOfLatestToast());
        }
    }
}
