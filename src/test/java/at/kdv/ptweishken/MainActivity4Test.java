/*
 * Robolectric tests of MainActivity4, whose transfer finishes on a worker. fetch taps the transfer
 * button, confirms, checks that the button is disabled, then waits for it to be enabled again and
 * returns the status text. One test follows today's note through drivers, notes and positions to a
 * signed PDF sent by mail. The other checks error texts and that a note whose positions fail is
 * not kept.
 */
package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivity4Test {

    /** Confirms the fetch, checks that it cannot be started twice, and returns its final status. */
    private static String fetch(MainActivity4 menu) throws Exception {
        android.view.View transfer = menu.findViewById(R.id.ma4btdatentransfer);
        transfer.performClick();
        // Only the dialog's click message runs before the check, not a quick worker's re-enable.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(transfer.isEnabled());
        // Polls up to 200 times at 50 ms, about 10 s in all. Each round idles the looper so the
        // worker's posted result can reach the views, and the loop stops as soon as the button is
        // enabled.
        for (int i = 0; i < 200 && !transfer.isEnabled(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) menu.findViewById(R.id.ma4tvinfo)).getText().toString();
    }

    /**
     * Replaces all notes with one note printed today and one position, under the given VORGANG, so
     * each test can use its own number.
     */
    private static void seed(String vorgang) throws Exception {
        Server.db("DELETE FROM dbo.Vorgkopf", "DELETE FROM dbo.Vorgpos",
                "INSERT INTO dbo.Vorgkopf (VORGANG, LNAME1, DRUCKDAT, FAHRER, ZNETTO, ZMWST, ZINCL, USOK, EMAIL) VALUES"
                        + " ('" + vorgang + "', 'Gasthaus Post', FORMATDATETIME(CURRENT_DATE, 'dd.MM.yyyy'), 'Franz', 100, 10, 110, 0, 'post@example.com')",
                "INSERT INTO dbo.Vorgpos (VORGANG, LFDNR, SUCHBEGR2, BEZEICH, EINHEIT, MENGE, FILMENGE, EVK, NETTO) VALUES ('" + vorgang + "', 1, '1001', 'Apfelstrudel', 'kg', 10, 10, 10, 100)");
    }

    @Test
    public void fetchesTodaysNotesAndMailsOneAsPdf() throws Exception {
        Server.connect(true);
        seed("L1");
        MainActivity4 menu = org.robolectric.Robolectric.buildActivity(MainActivity4.class).setup().get();
        assertEquals("Fertig !", fetch(menu));

        menu.findViewById(R.id.ma4btlfs).performClick();
        Fahrer drivers = Server.open(menu, Fahrer.class);
        ((RecyclerView) drivers.findViewById(R.id.rvfahrer)).getChildAt(0).performClick();
        Lieferscheine notes = Server.open(drivers, Lieferscheine.class);
        assertEquals("Lieferscheine Franz", ((TextView) notes.findViewById(R.id.lfstextView)).getText().toString());
        assertEquals(1, new myDbAdapterVorgkopf(notes).getDataDatum("01.01.2000", notes).size());
        RecyclerView rv = notes.findViewById(R.id.rvLieferscheine);
        rv.getChildAt(0).performClick();
        Vorgpos positions = Server.open(notes, Vorgpos.class);
        assertEquals(1, ((RecyclerView) positions.findViewById(R.id.rvVorgpos)).getAdapter().getItemCount());
        // onStart is run again by hand, and the test then expects two item decorations on the
        // list.
        notes.onStart();
        assertEquals(2, rv.getItemDecorationCount());
        positions.paintview.deltedrawing();

        assertTrue(positions.paintview.getHeight() > 0);
        assertTrue(positions.paintview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // A press at (10,10) and a move to (80,30) draw one stroke as the signature.
        positions.paintview.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 30, 0));
        positions.findViewById(R.id.vposbtpdfmail).performClick();
        assertTrue(ShadowToast.showedToast("PDF wurde erstellt!"));
        assertTrue(new File(positions.getFilesDir(), "lfspdf/Lieferschein.pdf").length() > 0);
        Intent mail = Shadows.shadowOf(positions).getNextStartedActivity();
        // The mail intent may come wrapped in a chooser, whose EXTRA_INTENT holds the ACTION_SEND.
        if (Intent.ACTION_CHOOSER.equals(mail.getAction())) mail = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The attachment is a content URI of the app's own provider authority.
        assertEquals("at.kdv.ptweishken.provider", ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // After mailing, the driver is expected to be gone from the local driver list.
        assertFalse(new myDbAdapterVorgkopf(positions).getFahrer(positions).contains("Franz"));
    }

    @Test
    public void failedFetchShowsItsErrorAndKeepsNoNoteWithoutPositions() throws Exception {
        MainActivity4 menu = org.robolectric.Robolectric.buildActivity(MainActivity4.class).setup().get();
        Server.connect(false);
        assertEquals("Verbindung nicht möglich!", fetch(menu));
        Server.connect(true);
        seed("L2");
        // With Vorgpos renamed, the head query still works but the position query fails, so the
        // status starts with the SQLException's class name.
        Server.db("ALTER TABLE dbo.Vorgpos RENAME TO VORGPOS_WEG");
        try {
            assertTrue(fetch(menu).startsWith("java.sql.SQLException"));
        } finally {
            // The finally block restores the table even when the assertion fails, so later fetches
            // find it.
            Server.db("ALTER TABLE dbo.VORGPOS_WEG RENAME TO Vorgpos");
        }
        // The note whose positions failed must not be stored locally.
        assertEquals("N", new myDbAdapterVorgkopf(menu).istvorgangda("L2", menu));
        Server.db("ALTER TABLE dbo.Vorgkopf RENAME TO VORGKOPF_WEG");
        try {
            assertTrue(fetch(menu).startsWith("java.sql.SQLException"));
        } finally {
            Server.db("ALTER TABLE dbo.VORGKOPF_WEG RENAME TO Vorgkopf");
        }
        // With both tables back, the fetch completes and L2 gets its one position.
        assertEquals("Fertig !", fetch(menu));
        assertEquals(1, new myDbAdapterVorgpos(menu).getData("L2", menu).size());
    }
}
