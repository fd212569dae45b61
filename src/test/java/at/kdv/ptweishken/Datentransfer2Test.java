/*
 * Robolectric test of the goods-in booking round trip. One ARTIKELVAC row is seeded on the test
 * server, fetched through Datentransfer2, opened from MainActivity2's list and booked in
 * Artikeledit2. The booking is then sent back and deleted from the same Datentransfer2 screen,
 * which stays open for the whole test.
 */
package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class Datentransfer2Test {
    @Test
    public void fetchesBooksGoodsInAndSendsBookings() throws Exception {
        Server.connect(true);
        // The seeded row has ART 'S' and only its first delivery date filled; the booking is later
        // read back by ART 'B', which keeps it apart from this row.
        Server.db("DELETE FROM dbo.ARTIKELVAC",
                "INSERT INTO dbo.ARTIKELVAC (SUCHBEGR2, BEZEICH, MENGE, STAND, ART, ANDAT1, ANDAT2, ANDAT3) VALUES ('2001', 'Schweinsbraten VAC', 0, 12, 'S', '01.12.2026', '', '')");
        Datentransfer2 d = Server.confirm(Datentransfer2.class, R.id.btdatenholenv);
        assertEquals("Geholt: 1", ((TextView) d.findViewById(R.id.tvanzahlv)).getText().toString());

        MainActivity2 menu = Robolectric.buildActivity(MainActivity2.class).setup().get();
        menu.findViewById(R.id.btvaclager).performClick();
        ArtikelVAC list = Server.open(menu, ArtikelVAC.class);
        RecyclerView rv = list.findViewById(R.id.rvArtikelv);
        rv.getChildAt(0).performClick();
        Artikeledit2 edit = Server.open(list, Artikeledit2.class);
        assertEquals("01.12.2026", ((Chip) edit.findViewById(R.id.cgcandatum1)).getText().toString());
        edit.findViewById(R.id.btspeichernaed2).performClick();
        // Saving before a delivery date chip is checked must be refused with this toast.
        assertEquals("Anlieferungsdatum auswählen!", ShadowToast.getTextOfLatestToast());
        ((Chip) edit.findViewById(R.id.cgcandatum1)).setChecked(true);
        // '3,5,' holds two commas and must be refused; '3,5' uses the decimal comma and should
        // arrive on the server as 3.5.
        Server.refusesNumber(edit, R.id.edstkaed2, "3,5,", R.id.btspeichernaed2);
        ((EditText) edit.findViewById(R.id.edstkaed2)).setText("3,5");
        edit.findViewById(R.id.btspeichernaed2).performClick();
        assertEquals("Buchung gespeichert!", ShadowToast.getTextOfLatestToast());

        ((Button) d.findViewById(R.id.btdatensendenv)).performClick();
        assertEquals("Auftrag: 1 -OK / 0 -Fehler", ((TextView) d.findViewById(R.id.tvanzaufdtv)).getText().toString());
        Object[] row = Server.row("SELECT MENGE, ANDAT1 FROM dbo.ARTIKELVAC WHERE ART = 'B'");
        // A delta of 0 asks for exact equality, which works because 3.5 is exact as a float.
        assertEquals(3.5f, (Float) row[0], 0f);
        assertEquals("01.12.2026", row[1]);
        d.findViewById(R.id.btbewdeletedtv).performClick();
        // Deleting asks first, and yes answers the question.
        Server.yes();
        assertEquals("Gelöscht: 1", ((TextView) d.findViewById(R.id.tvanzdeletedtv)).getText().toString());
    }
}
