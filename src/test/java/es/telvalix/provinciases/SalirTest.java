/*
 * Sends a back key to the quiz, statistics and results screens and checks that each opens a
 * "Salir" confirmation. The negative button must leave the screen running; the positive one must
 * finish it. back presses the key, checks the dialog's title and message, then clicks the chosen
 * button.
 */
package es.telvalix.provinciases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Job 6, Leave with confirmation: back on the quiz, the statistics and the results asks first.
@RunWith(RobolectricTestRunner.class)
public class SalirTest {

    private static void back(Activity screen, int button) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Salir", shadowOf(dialog).getTitle().toString());
        assertEquals("¿Seguro que quieres salir?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Idles the main looper so work queued by the click has run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksAndOnlyOkCloses() {
        Activity[] screens = {
                Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(Estado.class).setup().get(),
                Robolectric.buildActivity(Resultados.class, ResultadosTest.ronda(5)).setup().get()};
        for (Activity screen : screens) {
            // Negative first on the same screen, so the later positive press also shows the dialog
            // comes back on a second back press.
            back(screen, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(screen.isFinishing());
            back(screen, DialogInterface.BUTTON_POSITIVE);
            assertTrue(screen.isFinishing());
        }
    }
}
