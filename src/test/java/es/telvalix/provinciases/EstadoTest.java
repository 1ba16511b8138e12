/*
 * Checks that the statistics screen reads row 1 of Estadisticas and shows hits, misses, the hit
 * percent and rounds played. shown reads the four TextViews in that order and joins them with
 * spaces.
 */
package es.telvalix.provinciases;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 4, Statistics: hits, misses, percent and rounds from Estadisticas.
@RunWith(RobolectricTestRunner.class)
public class EstadoTest {

    private static String shown(Estado e) {
        int[] ids = {R.id.nacertadas, R.id.nfalladas, R.id.nporcentaje, R.id.nveces};
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(((TextView) e.findViewById(id)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void showsTheStoredCountersAndPercent() {
        SQLiteDatabase db = new DB(RuntimeEnvironment.getApplication(), "DBCapitales", null, 2).getWritableDatabase();
        // 13 hits out of 13 + 17 = 30 answers is 43.33…, yet the expected text is "43.0%", so only
        // the whole percent is kept.
        db.execSQL("UPDATE Estadisticas SET Veces = ?, Aciertos = ?, Fallos = ? WHERE id = 1", new Object[] {3, 13, 17});
        db.close();
        assertEquals("13 17 43.0% 3", shown(Robolectric.buildActivity(Estado.class).setup().get()));
    }

    @Test
    public void noRoundPlayedYetShowsZeroPercent() {
        // No row is changed here, so all counters are 0 and the 0-of-0 case must read "0.0%".
        assertEquals("0 0 0.0% 0", shown(Robolectric.buildActivity(Estado.class).setup().get()));
    }
}
