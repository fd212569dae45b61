/*
 * Robolectric tests of Einstellungen. One test edits and saves settings, then checks that they
 * reach the PREFERENCE_FILE_KEY preferences and that the stored start screen decides which
 * activity the next Start launches. The other fetches a delivery note, deletes all local data
 * after confirming and then updates the tables.
 */
package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EinstellungenTest {

    @Test
    public void savedSettingsDecideTheNextStart() {
        Start start = StartTest.start(4).get();
        start.findViewById(R.id.stbteinstellungen).performClick();
        Einstellungen e = Server.open(start, Einstellungen.class);
        // The start-screen field shows the 4 passed to StartTest.start.
        assertEquals("4", ((EditText) e.findViewById(R.id.etstartactivity)).getText().toString());
        ((EditText) e.findViewById(R.id.etsqlserver)).setText("127.0.0.1:14330");
        ((EditText) e.findViewById(R.id.ettablet)).setText("Tablet 3");
        // An empty row height must be refused before 60 is entered.
        Server.refusesNumber(e, R.id.etzeilheigt, "", R.id.bteinsspeichern);
        ((EditText) e.findViewById(R.id.etzeilheigt)).setText("60");
        ((EditText) e.findViewById(R.id.etstartactivity)).setText("3");
        e.findViewById(R.id.bteinsspeichern).performClick();
        assertEquals("Einstellungen wurden gespeichert", ShadowToast.getTextOfLatestToast());
        // Saving closes the settings screen.
        assertTrue(e.isFinishing());

        // This is the same file that Server.connect writes the connection settings into.
        SharedPreferences prefs = e.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        assertEquals("127.0.0.1:14330", prefs.getString("KEY_SQLSERVER", ""));
        assertEquals("Tablet 3", prefs.getString("KEY_TABLETT", ""));
        assertEquals(60, prefs.getInt("KEY_ZEILENHEIGHT", 0));
        Start next = Robolectric.buildActivity(Start.class).setup().get();
        // With 3 saved as the start screen, a fresh Start is expected to launch MainActivity3.
        assertEquals(MainActivity3.class.getName(), StartTest.next(next));
    }

    @Test
    public void deleteAllAfterConfirmAndUpdateTables() throws Exception {
        Server.connect(true);
        Server.db("DELETE FROM dbo.Vorgkopf", "DELETE FROM dbo.Vorgpos",
                "INSERT INTO dbo.Vorgkopf (VORGANG, LNAME1, DRUCKDAT, FAHRER, ZNETTO, ZMWST, ZINCL, USOK) VALUES ('L1', 'Gasthaus Post', FORMATDATETIME(CURRENT_DATE, 'dd.MM.yyyy'), 'Franz', 0, 0, 0, 0)",
                "INSERT INTO dbo.Vorgpos (VORGANG, LFDNR, SUCHBEGR2, BEZEICH, EINHEIT, MENGE, FILMENGE, EVK, NETTO) VALUES ('L1', 1, '1001', 'Apfelstrudel', 'kg', 1, 1, 1, 1)");
        // Fetching first leaves a note and its position to delete.
        Server.confirm(Datentransfer4.class, R.id.btdatenholendt4);
        Einstellungen e = Robolectric.buildActivity(Einstellungen.class).setup().get();
        assertEquals(1, new myDbAdapterVorgpos(e).getData("L1", e).size());

        e.findViewById(R.id.btdbloeschen).performClick();
        // Deleting asks first; only after yes are the positions and drivers expected to be gone.
        Server.yes();
        assertEquals("Löschung erfolgreich!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new myDbAdapterVorgpos(e).getData("L1", e).size());
        assertEquals(0, new myDbAdapterVorgkopf(e).getFahrer(e).size());

        // Updating the tables shows its toast without asking a question.
        e.findViewById(R.id.btdbaktualisieren).performClick();
        assertEquals("Aktualisierung erfolgreich!", ShadowToast.getTextOfLatestToast());
    }
}
