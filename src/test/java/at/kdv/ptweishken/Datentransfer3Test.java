package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Datentransfer3Test {
    @Test
    public void fetchGetsChecksAndAreas() throws Exception {
        Server.connect(true);
        Server.db("DELETE FROM dbo.KONTROLLEN",
                "INSERT INTO dbo.KONTROLLEN (ART, TYPE, PUNKT, TEXT1, TEXT2, REIHUNG, JAOK) VALUES"
                        + " ('B', 'Kühlraum', 0, '', '', '1', ''), ('V', 'Kühlraum', 1, 'Temperatur', '', '1', 'J')").close();
        Datentransfer3 d = Server.confirm(Datentransfer3.class, R.id.btdatenholenvdt3);
        myDbAdapterKontrollen local = new myDbAdapterKontrollen(d);
        assertEquals(1, local.getData(99, "", d).size());
        assertEquals(1, local.getData(91, "", d).size());
    }
}
