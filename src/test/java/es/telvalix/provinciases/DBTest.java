/*
 * Opens the question database through DB at a chosen schema version and checks it with raw SQL. A
 * first open at version 2 must hold 61 questions and one zeroed statistics row. Reopening a
 * version-1 file at version 2 must refill a trimmed question table while leaving edited counters
 * as they were. Each test closes its handle before the next open reads the file.
 */
package es.telvalix.provinciases;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 7, Question database: seeded on first open; an upgrade from version 1 rebuilds the questions
// and keeps the statistics.
@RunWith(RobolectricTestRunner.class)
public class DBTest {

    private static SQLiteDatabase open(int version) {
        return new DB(RuntimeEnvironment.getApplication(), "DBCapitales", null, version).getWritableDatabase();
    }

    /**
     * Joins the first two columns of the first row with a space, e.g. COUNT 61 and MAX 61 give "61
     * 61"; every query here returns at least one row.
     */
    private static String query(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        String row = c.getString(0) + " " + c.getString(1);
        c.close();
        return row;
    }

    @Test
    public void firstOpenSeeds61QuestionsAndOneStatisticsRow() {
        SQLiteDatabase db = open(2);
        assertEquals("61 61", query(db, "SELECT COUNT(*), MAX(id) FROM Espanya"));
        assertEquals("1 0", query(db, "SELECT COUNT(*), Veces + Aciertos + Fallos FROM Estadisticas"));
        db.close();
    }

    @Test
    public void upgradeFromVersionOneRebuildsQuestionsAndKeepsStatistics() {
        SQLiteDatabase v1 = open(1);
        // Counters set away from zero, so a rebuilt statistics table would read "0 0" instead of
        // "2 15".
        v1.execSQL("UPDATE Estadisticas SET Veces = ?, Aciertos = ? WHERE id = 1", new Object[] {2, 15});
        // Keeps ids 1 to 10, so only a rebuild can bring the count back to 61.
        v1.execSQL("DELETE FROM Espanya WHERE id > ?", new Object[] {10});
        v1.close();

        // The same file opened at a higher version takes the upgrade path.
        SQLiteDatabase v2 = open(2);
        assertEquals("61 61", query(v2, "SELECT COUNT(*), MAX(id) FROM Espanya"));
        assertEquals("2 15", query(v2, "SELECT Veces, Aciertos FROM Estadisticas WHERE id = 1"));
        v2.close();
    }
}
