package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Datentransfer2Test {
    @Test
    public void fetchesVacArticles() throws Exception {
        Server.connect(true);
        Server.db("DELETE FROM dbo.ARTIKELVAC",
                "INSERT INTO dbo.ARTIKELVAC (SUCHBEGR2, BEZEICH, MENGE, STAND, ART, ANDAT1, ANDAT2, ANDAT3) VALUES ('2001', 'Schweinsbraten', 0, 12, 'S', '', '', '')").close();
        Datentransfer2 d = Robolectric.buildActivity(Datentransfer2.class).setup().get();
        ((Button) d.findViewById(R.id.btdatenholenv)).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Geholt: 1", ((TextView) d.findViewById(R.id.tvanzahlv)).getText().toString());
    }
}
