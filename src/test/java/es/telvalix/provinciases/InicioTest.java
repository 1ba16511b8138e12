/*
 * Checks navigation around Inicio. The package's launch intent must target Inicio, each of its
 * three buttons must start its own screen and finish Inicio, and OK on Estado or Resultados must
 * start Inicio and finish that screen. Robolectric records started intents rather than running
 * them, so each check reads the next started activity from the shadow.
 */
package es.telvalix.provinciases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 1, Start: the launcher that the manifest names opens Inicio, whose buttons lead to each screen;
// OK on Estado and Resultados returns to Inicio.
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void launcherOpensInicioAndItsButtonsOpenEachScreen() throws Exception {
        // Resolved from the manifest's launcher entry, so this fails if another activity becomes
        // the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("es.telvalix.provinciases");
        assertEquals(Inicio.class.getName(), launch.getComponent().getClassName());

        int[] buttons = {R.id.jugar, R.id.estadisticas, R.id.listado};
        Class<?>[] screens = {MainActivity.class, Estado.class, Lista.class};
        // A fresh Inicio per button, because each click finishes the activity clicked on.
        for (int k = 0; k < buttons.length; k++) {
            Inicio inicio = Robolectric.buildActivity(Inicio.class, launch).setup().get();
            inicio.findViewById(buttons[k]).performClick();
            assertEquals(screens[k].getName(),
                    shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
            assertTrue(inicio.isFinishing());
        }
    }

    @Test
    public void okOnEstadoAndResultadosReturnsToInicio() {
        // Resultados needs a round's extras to start; ronda(10) supplies a full one.
        Activity[] screens = {
                Robolectric.buildActivity(Estado.class).setup().get(),
                Robolectric.buildActivity(Resultados.class, ResultadosTest.ronda(10)).setup().get()};
        for (Activity screen : screens) {
            screen.findViewById(R.id.ok).performClick();
            assertEquals(Inicio.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
