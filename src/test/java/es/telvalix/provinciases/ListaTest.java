package es.telvalix.provinciases;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Job 5, List: a header row, then every question as "Community-right answer".
@RunWith(RobolectricTestRunner.class)
public class ListaTest {

    @Test
    public void headerThenEveryQuestionWithItsRightAnswer() {
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        ListView lv = lista.findViewById(R.id.ListView);
        ListAdapter adapter = lv.getAdapter();
        assertEquals(1, lv.getHeaderViewsCount());
        assertEquals(62, adapter.getCount());
        // Rows 1 to 4 have their right answer in each of the four columns.
        String[] expected = {"Andalucía-Sevilla", "Andalucía-Huelva", "Andalucía-Cádiz", "Andalucía-Málaga"};
        for (int k = 0; k < expected.length; k++) {
            TextView row = adapter.getView(k + 1, null, lv).findViewById(R.id.txtProductoItem);
            assertEquals(expected[k], row.getText().toString());
        }
    }
}
