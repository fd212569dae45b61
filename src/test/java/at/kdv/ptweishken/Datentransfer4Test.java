/*
 * Checks that Datentransfer4 fetches only today's delivery notes. Of the two Vorgkopf rows seeded,
 * one has today's DRUCKDAT in dd.MM.yyyy form, built by H2's FORMATDATETIME on the test database,
 * and the other has an old date. So one note with its single Vorgpos position is expected locally.
 */
package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Datentransfer4Test {
    @Test
    public void fetchesTodaysDeliveryNotesAndPositions() throws Exception {
        Server.connect(true);
        Server.db("DELETE FROM dbo.Vorgkopf", "DELETE FROM dbo.Vorgpos",
                "INSERT INTO dbo.Vorgkopf (VORGANG, LNAME1, DRUCKDAT, FAHRER, ZNETTO, ZMWST, ZINCL, USOK) VALUES"
                        + " ('L1', 'Gasthaus Post', FORMATDATETIME(CURRENT_DATE, 'dd.MM.yyyy'), 'Franz', 100, 10, 110, 0),"
                        + " ('L0', 'Gestern', '01.01.2000', 'Franz', 0, 0, 0, 0)",
                "INSERT INTO dbo.Vorgpos (VORGANG, LFDNR, SUCHBEGR2, BEZEICH, EINHEIT, MENGE, FILMENGE, EVK, NETTO) VALUES ('L1', 1, '1001', 'Apfelstrudel', 'kg', 10, 10, 10, 100)");
        Datentransfer4 d = Server.confirm(Datentransfer4.class, R.id.btdatenholendt4);
        assertEquals("Geholt: 1", ((TextView) d.findViewById(R.id.tvanzahldt4)).getText().toString());
        assertEquals(1, new myDbAdapterVorgpos(d).getData("L1", d).size());
    }
}
