/*
 * Starts Resultados with the extras ronda builds and checks what it stores and shows. The round
 * must be added to row 1 of Estadisticas once even after the activity is recreated, the screen
 * must show counts, percent and one row and mark per question, and the grade dialog must match the
 * score band.
 */
package es.telvalix.provinciases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// Job 3, Results: the round goes to Estadisticas, the screen shows counts, percent, one row per
// question, and the grade dialog of its band.
@RunWith(RobolectricTestRunner.class)
public class ResultadosTest {

    /** A finished round as MainActivity hands it on: the first `correctas` questions right. */
    static Intent ronda(int correctas) {
        // OkPre holds every right answer, Oks the right picks, Kos the wrong picks and Imgs each
        // question's mark name, with null in the slots that don't apply.
        String[] okPre = new String[10], ok = new String[10], ko = new String[10], img = new String[10];
        for (int k = 0; k < 10; k++) {
            okPre[k] = "Provincia" + k;
            // With correctas 7, questions 0 to 6 are right and 7 to 9 wrong, whose wrong picks are
            // "Otra7" to "Otra9".
            if (k < correctas) {
                ok[k] = okPre[k];
                img[k] = "check";
            } else {
                ko[k] = "Otra" + k;
                img[k] = "aspa";
            }
        }
        return new Intent(RuntimeEnvironment.getApplication(), Resultados.class)
                .putExtra("correctAnswers", correctas).putExtra("wrongAnswers", 10 - correctas)
                .putExtra("Oks", ok).putExtra("Kos", ko).putExtra("Imgs", img).putExtra("OkPre", okPre);
    }

    private static String text(Resultados r, int id) {
        return ((TextView) r.findViewById(id)).getText().toString();
    }

    private static int mark(Resultados r, int id) {
        // Reads the resource id the ImageView's drawable was made from, so check and aspa can be
        // told apart.
        return shadowOf(((ImageView) r.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void roundIsStoredOnceAndShown() {
        // recreate() runs onCreate a second time; Veces 1 and Aciertos 7 show the round was stored
        // once only.
        Resultados r = Robolectric.buildActivity(Resultados.class, ronda(7)).setup().recreate().get();

        SQLiteDatabase db = new DB(r, "DBCapitales", null, 2).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT Veces, Aciertos, Fallos FROM Estadisticas WHERE id = ?", new String[] {"1"});
        c.moveToFirst();
        assertEquals("1 7 3", c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2));
        c.close();
        db.close();

        assertEquals("7", text(r, R.id.ncorrectas));
        assertEquals("3", text(r, R.id.nincorrectas));
        // 7 of 10 gives 70.0%.
        assertEquals("70.0%", text(r, R.id.tanto));
        // Row 1 shows the right answer and the pick, both Provincia0; row 10 shows Provincia9
        // against the wrong pick Otra9.
        assertEquals("Provincia0", text(r, R.id.textView11));
        assertEquals("Provincia0", text(r, R.id.textView12));
        assertEquals(R.drawable.check, mark(r, R.id.imageView01));
        assertEquals("Provincia9", text(r, R.id.textView101));
        assertEquals("Otra9", text(r, R.id.textView102));
        assertEquals(R.drawable.aspa, mark(r, R.id.imageView10));
    }

    @Test
    public void eachGradeBandShowsItsDialog() {
        // One score per band: 9 sobresaliente, 7 notable, 6 bien, 5 suficiente, 4 insuficiente.
        int[] scores = {9, 7, 6, 5, 4};
        int[] grades = {R.string.sobresaliente, R.string.notable, R.string.bien, R.string.suficiente,
                R.string.insuficiente};
        for (int k = 0; k < scores.length; k++) {
            Resultados r = Robolectric.buildActivity(Resultados.class, ronda(scores[k])).setup().get();
            // Each setup shows a new dialog, so the latest one belongs to the activity just built.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Resultado", shadowOf(dialog).getTitle().toString());
            assertEquals(r.getString(grades[k]), ((TextView) shadowOf(dialog).getView()).getText().toString());
        }
    }
}
