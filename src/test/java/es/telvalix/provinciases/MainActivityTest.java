/*
 * Drives MainActivity through its fields and the main looper. preguntas holds the round's
 * questions, i the current index, answer the 1-based number of the right button, and
 * correctAnswers, wrongAnswers, Img, Ko and OkPre the per-round record later passed to Resultados.
 * Clicks are judged by button colours and counters, and idleFor advances the clock so ticks, the
 * pause after a pick and timeouts fire without real waiting. The last two tests tell the layouts
 * apart by the capital's text size.
 */
package es.telvalix.provinciases;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

// Job 2, Quiz: ten distinct questions from Espanya, four answer buttons, a 16 s countdown each,
// then Resultados.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Ordered so that index answer - 1 is the right button.
     */
    private static Button[] buttons(MainActivity quiz) {
        return new Button[] {quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4};
    }

    private static int color(Button button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    private static String text(MainActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /**
     * Runs every main-looper task due within the given time, which fires countdown ticks and
     * delayed steps.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tenDistinctQuestionsFromTheDatabase() {
        MainActivity quiz = start();
        Set<String> seen = new HashSet<>();
        // Each question is keyed by its text plus all four answers, so ten keys means no question
        // repeats.
        for (Preguntas p : quiz.preguntas) {
            assertTrue(p.getBuena() >= 1 && p.getBuena() <= 4);
            seen.add(p.getCapital() + p.getResUno() + p.getResDos() + p.getResTres() + p.getResCuatro());
        }
        assertEquals(10, seen.size());
        assertEquals("Pregunta 1 de 10", text(quiz, R.id.info));
        assertEquals(quiz.preguntas[0].getCapital() + " tiene entre sus provincias a:", text(quiz, R.id.capital));
        // One button checked against its answer, confirming the buttons follow the answer order.
        assertEquals(quiz.preguntas[0].getResTres(), quiz.answer3.getText().toString());
    }

    @Test
    public void rightAndWrongPicksAreCountedAndColoured() {
        MainActivity quiz = start();
        Button[] b = buttons(quiz);
        // answer is 1-based: answer 3 picks b[2].
        Button right = b[quiz.answer - 1];
        right.performClick();
        assertEquals(Color.GREEN, color(right));
        // All four buttons are disabled after a pick, so a second click cannot be counted.
        assertFalse(b[0].isEnabled() || b[1].isEnabled() || b[2].isEnabled() || b[3].isEnabled());
        assertEquals(1, quiz.correctAnswers);
        assertEquals("check", quiz.Img[0]);

        // One second after the pick the quiz moves to question 2.
        wait(1000);
        assertEquals(1, quiz.i);
        assertEquals("Pregunta 2 de 10", text(quiz, R.id.info));
        right = b[quiz.answer - 1];
        // answer % 4 is never answer - 1: answer 4 gives b[0], answer 1 gives b[1], so this is
        // always a wrong button.
        Button wrong = b[quiz.answer % 4];
        // Light grey on an unpicked button shows question 1's colours were reset.
        assertEquals(Color.LTGRAY, color(wrong));
        wrong.performClick();
        assertEquals(Color.RED, color(wrong));
        assertEquals(Color.GREEN, color(right));
        assertEquals(1, quiz.wrongAnswers);
        // Ko and Img are indexed by question, so this wrong pick lands in slot 1.
        assertEquals(wrong.getText().toString(), quiz.Ko[1]);
        assertEquals("aspa", quiz.Img[1]);
    }

    @Test
    public void unansweredQuestionTicksFromSecondTenThenTimesOutAsWrong() {
        MainActivity quiz = start();
        // Reads the private sound helper "sonido" and its SoundPool so the shadow can report which
        // sounds played.
        SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(quiz, "sonido"), "sndPool");
        // After 9 s the label reads 10'' and the bar 10, with no tick yet; one more second must
        // start the tick.
        wait(9000);
        assertEquals("10''", text(quiz, R.id.tiempo));
        assertEquals(10, quiz.bar.getProgress());
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.tic));
        wait(1000);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.tic));

        // At 16 s the question times out: it counts as wrong, i advances, and Img[0] stays null
        // since nothing was picked.
        wait(6000);
        assertEquals(1, quiz.i);
        assertEquals(1, quiz.wrongAnswers);
        assertEquals(0, quiz.correctAnswers);
        assertNull(quiz.Img[0]);
    }

    @Test
    public void clickInTheLastSecondAdvancesOneQuestionOnly() {
        MainActivity quiz = start();
        // Half a second left, so the click and the timeout compete; after another second exactly
        // one advance must have happened and the click must not also count as wrong.
        wait(15500);
        buttons(quiz)[quiz.answer - 1].performClick();
        wait(1000);
        assertEquals(1, quiz.i);
        assertEquals("Pregunta 2 de 10", text(quiz, R.id.info));
        assertEquals(0, quiz.wrongAnswers);
    }

    @Test
    public void leavingDuringThePauseEndsTheQuiz() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity quiz = controller.get();
        buttons(quiz)[quiz.answer - 1].performClick();
        // The activity is destroyed during the pause after a pick; the test expects i at 10 and no
        // Resultados started.
        controller.pause().stop().destroy();
        wait(1000);
        assertEquals(10, quiz.i);
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void afterTheTenthResultadosGetsTheCountsAndArrays() {
        MainActivity quiz = start();
        // Ten right picks, each followed by the one-second pause.
        for (int k = 0; k < 10; k++) {
            buttons(quiz)[quiz.answer - 1].performClick();
            wait(1000);
        }
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Resultados.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("correctAnswers", -1));
        assertEquals(0, next.getIntExtra("wrongAnswers", -1));
        // Every pick was right, so Oks equals OkPre and Kos stays all null.
        assertArrayEquals(quiz.OkPre, next.getStringArrayExtra("Oks"));
        assertArrayEquals(new String[10], next.getStringArrayExtra("Kos"));
        assertEquals("check", next.getStringArrayExtra("Imgs")[9]);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void smallScreenGetsActivityMainsingif() {
        MainActivity quiz = start();
        // scaledDensity turns sp into pixels: 18 sp on the default configuration, 24 sp on a
        // 411×891 dp screen, within 0.5 px.
        float sp = quiz.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(18 * sp, ((TextView) quiz.findViewById(R.id.capital)).getTextSize(), 0.5);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void fiveInchScreenGetsActivityMain() {
        MainActivity quiz = start();
        float sp = quiz.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(24 * sp, ((TextView) quiz.findViewById(R.id.capital)).getTextSize(), 0.5);
    }
}
