package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Datentransfer2Test {
    @Test
    public void fetchesVacArticles() throws Exception {
        Server.connect(true);
        Server.db("DELETE FROM dbo.ARTIKELVAC",
                "INSERT INTO dbo.ARTIKELVAC (SUCHBEGR2, BEZEICH, MENGE, STAND, ART, ANDAT1, ANDAT2, ANDAT3) VALUES ('2001', 'Schweinsbraten', 0, 12, 'S', '', '', '')").close();
        Datentransfer2 d = Server.confirm(Datentransfer2.class, R.id.btdatenholenv);
        assertEquals("Geholt: 1", ((TextView) d.findViewById(R.id.tvanzahlv)).getText().toString());
    }
}
