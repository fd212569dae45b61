package at.kdv.ptweishken;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Datentransfer3Test {
    @Test
    public void fetchGetsChecksAndAreas() throws Exception {
        Server.connect(true);
        Server.db("DELETE FROM dbo.KONTROLLEN",
                "INSERT INTO dbo.KONTROLLEN (ART, TYPE, PUNKT, TEXT1, TEXT2, REIHUNG, JAOK) VALUES"
                        + " ('B', 'Kühlraum', 0, '', '', '1', ''), ('V', 'Kühlraum', 1, 'Temperatur', '', '1', 'J')").close();
        Datentransfer3 d = Robolectric.buildActivity(Datentransfer3.class).setup().get();
        ((Button) d.findViewById(R.id.btdatenholenvdt3)).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        myDbAdapterKontrollen local = new myDbAdapterKontrollen(d);
        assertEquals(1, local.getData(99, "", d).size());
        assertEquals(1, local.getData(91, "", d).size());
    }
}
