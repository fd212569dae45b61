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

    @Test
    public void fetchesTodaysNotesAndMailsOneAsPdf() throws Exception {
        Server.connect(true);
        Server.db("DELETE FROM dbo.Vorgkopf", "DELETE FROM dbo.Vorgpos",
                "INSERT INTO dbo.Vorgkopf (VORGANG, LNAME1, DRUCKDAT, FAHRER, ZNETTO, ZMWST, ZINCL, USOK, EMAIL) VALUES"
                        + " ('L1', 'Gasthaus Post', FORMATDATETIME(CURRENT_DATE, 'dd.MM.yyyy'), 'Franz', 100, 10, 110, 0, 'post@example.com')",
                "INSERT INTO dbo.Vorgpos (VORGANG, LFDNR, SUCHBEGR2, BEZEICH, EINHEIT, MENGE, FILMENGE, EVK, NETTO) VALUES ('L1', 1, '1001', 'Apfelstrudel', 'kg', 10, 10, 10, 100)");
        MainActivity4 menu = Server.confirm(MainActivity4.class, R.id.ma4btdatentransfer);
        TextView info = menu.findViewById(R.id.ma4tvinfo);
        for (int i = 0; i < 200 && !info.getText().toString().equals("Fertig !"); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Fertig !", info.getText().toString());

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
        notes.onStart();
        assertEquals(2, rv.getItemDecorationCount());
        positions.paintview.deltedrawing();

        assertTrue(positions.paintview.getHeight() > 0);
        assertTrue(positions.paintview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        positions.paintview.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 30, 0));
        positions.findViewById(R.id.vposbtpdfmail).performClick();
        assertTrue(ShadowToast.showedToast("PDF wurde erstellt!"));
        assertTrue(new File(positions.getFilesDir(), "lfspdf/Lieferschein.pdf").length() > 0);
        Intent mail = Shadows.shadowOf(positions).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(mail.getAction())) mail = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("at.kdv.ptweishken.provider", ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertFalse(new myDbAdapterVorgkopf(positions).getFahrer(positions).contains("Franz"));
    }
}
