/*
 * Robolectric test of the checks round trip through Datentransfer3. KONTROLLEN rows are seeded and
 * fetched, and one check point is answered and signed in Kontrollenedit. The result is then sent,
 * read back on the server and deleted locally.
 */
package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class Datentransfer3Test {
    @Test
    public void fetchesChecksRecordsOneAndSendsIt() throws Exception {
        Server.connect(true);
        // Two 'V' rows form an area header (PUNKT 0, REIHUNG '010') and its point (PUNKT 1,
        // REIHUNG '0101'), and one 'B' row names the area that QmBereiche lists.
        Server.db("DELETE FROM dbo.KONTROLLEN",
                "INSERT INTO dbo.KONTROLLEN (ART, TYPE, PUNKT, TEXT1, TEXT2, REIHUNG, TWERT1, WERT1, TWERT2, WERT2, JAOK) VALUES"
                        + " ('V', 'B', 0, 'Kühlraum', '', '010', '', '', '', '', ''), ('V', 'F', 1, 'Temperatur unter 4 °C', '', '0101', '', '', '', '', 'J'),"
                        + " ('B', 'Kühlraum', 0, 'Kühlraum', '', '010', '', '', '', '', '')");
        Datentransfer3 d = Server.confirm(Datentransfer3.class, R.id.btdatenholenvdt3);
        myDbAdapterKontrollen local = new myDbAdapterKontrollen(d);
        // The test expects the two 'V' rows under code 99 and the single 'B' row under code 91.
        assertEquals(2, local.getData(99, "", d).size());
        assertEquals(1, local.getData(91, "", d).size());

        MainActivity3 menu = Robolectric.buildActivity(MainActivity3.class).setup().get();
        menu.findViewById(R.id.ma3btqm).performClick();
        QmBereiche areas = Server.open(menu, QmBereiche.class);
        ((RecyclerView) areas.findViewById(R.id.rvQmBereiche)).getChildAt(0).performClick();
        Kontrollenedit edit = Server.open(areas, Kontrollenedit.class);
        assertEquals("Kühlraum", ((TextView) edit.findViewById(R.id.konedittvbereich)).getText().toString());
        // Child 1 is the point row and child 0 the header, matching the seeded order.
        android.view.View ok = ((RecyclerView) edit.findViewById(R.id.rvKontrollenedit)).getChildAt(1).findViewById(R.id.kocbitok);
        ok.performClick();
        // The OK box toggles: after two taps the answer is empty again, and the third tap sets it,
        // which is why the server later holds 'J'.
        ok.performClick();
        assertEquals("", edit.kontrollens.get(1).getJanein());
        ok.performClick();
        edit.findViewById(R.id.koneditbtspeichern).performClick();
        assertEquals("Mitarbeiter/Kontrolleur eintragen!", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.koneditedkont)).setText("Huber");
        edit.findViewById(R.id.koneditbtspeichern).performClick();
        assertEquals("Speichern Kontrollen erfolgreich", ShadowToast.getTextOfLatestToast());

        // Counting sessions before sending lets Server.closed check that the send closes the
        // connections it opened.
        int sessions = Server.sessions();
        d.findViewById(R.id.btdatensendenvdt3).performClick();
        assertEquals("Auftrag: 2 -OK / 0 -Fehler", ((TextView) d.findViewById(R.id.tvanzaufdtvdt3)).getText().toString());
        Server.closed(sessions);
        // The sent point is read back by ART 'K' and its REIHUNG.
        Object[] row = Server.row("SELECT JANEIN, MITARB FROM dbo.KONTROLLEN WHERE ART = 'K' AND REIHUNG = '0101'");
        assertEquals("J", row[0]);
        assertEquals("Huber", row[1]);
        d.findViewById(R.id.btbewdeletedtvdt3).performClick();
        Server.yes();
        assertEquals("Gelöscht: 2", ((TextView) d.findViewById(R.id.tvanzdeletedtvdt3)).getText().toString());
    }
}
