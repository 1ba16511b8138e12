/*
 * Builds and seeds the app's local SQLite database through Android's SQLiteOpenHelper, which calls
 * onCreate when no database file exists yet and onUpgrade when the stored version is lower than
 * the one passed to the constructor. Two tables are involved: Espanya gets 61 fixed rows, each
 * pairing a Comunidad with four text options and a Buena value from 1 to 4, and Estadisticas gets
 * one row of three zero counters. onUpgrade rebuilds only Espanya by dropping it and reusing
 * onCreate, then trims Estadisticas back to its first row so the existing counters survive.
 */
package es.telvalix.provinciases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQL text lives in instance fields and is only run from onCreate and onUpgrade, so a new seed
 * row needs both a field here and a matching execSQL call in onCreate.
 */
public class DB extends SQLiteOpenHelper {
    // Definiciones de los campos de la base de datos

    // Tabla 1:
    String sqlDrop = "DROP TABLE IF EXISTS Espanya";
    /**
     * This CREATE has no IF NOT EXISTS, so running it while Espanya exists throws; onUpgrade
     * therefore has to run sqlDrop before it calls onCreate.
     */
    String sqlCreate1 = "CREATE TABLE Espanya (id INTEGER PRIMARY KEY AUTOINCREMENT, Buena Integer, Comunidad Text, ResUno Text, ResDos Text, ResTre Text, ResCua Text);";
    // Tabla 2:
    String sqlCreate2 = "CREATE TABLE IF NOT EXISTS Estadisticas (id INTEGER PRIMARY KEY AUTOINCREMENT, Veces Integer, Aciertos Integer, Fallos Integer);";
    // Llenado de datos
    String sqlLlenado01 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Andalucía','Sevilla', 'Ibiza', 'Huesca', 'Guipuzcoa');";
    /**
     * No insert gives an id, so AUTOINCREMENT numbers rows in execution order: in a fresh table
     * sqlLlenado01 gets id 1 and this row gets id 2. Buena cycles 1, 2, 3, 4 through the rows,
     * with one break at sqlLlenado23, where 4 follows 2.
     */
    String sqlLlenado02 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Andalucía','Lanzarote', 'Huelva', 'Huesca', 'Ceuta');";
    String sqlLlenado03 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Andalucía','Albacete', 'Ibiza', 'Cádiz', 'Cuenca');";
    String sqlLlenado04 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Andalucía','Salamanca', 'Teruel', 'Pontevedra', 'Málaga');";
    String sqlLlenado05 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Andalucía','Granada', 'Zaragoza', 'Burgos', 'Badajoz');";
    String sqlLlenado06 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Andalucía','Teruel', 'Almería', 'Tarragona', 'León');";
    String sqlLlenado07 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Andalucía','Pontevedra', 'Cáceres', 'Jaén', 'La Gomera');";
    String sqlLlenado08 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Andalucía','Guipuzcoa', 'Valladolid', 'Teruel', 'Córdoba');";

    /**
     * Rows are grouped by Comunidad, and group sizes differ, from 9 rows for Castilla y León and 8
     * for Andalucía down to single rows such as Asturias.
     */
    String sqlLlenado09 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Aragón','Zaragoza', 'Gran Canaria', 'Formentera', 'Lleida');";
    String sqlLlenado10 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Aragón','Jaén', 'Huesca', 'Palencia', 'Lleida');";
    String sqlLlenado11 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Aragón','Ourense', 'Soria', 'Teruel', 'Murcia');";

    /**
     * Text values are delimited by single quotes inside the SQL, so a new value containing an
     * apostrophe must write it doubled ('') or the statement fails and onCreate stops there.
     */
    String sqlLlenado12 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Asturias','Soria', 'Burgos', 'Salamanca', 'Asturias');";
    String sqlLlenado13 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Baleares','Mallorca', 'A Coruña', 'Melilla', 'Murcia');";
    String sqlLlenado14 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Baleares','Ciudad Real', 'Menorca', 'Cáceres', 'Córdoba');";
    String sqlLlenado15 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Baleares',' Madrid', 'Valladolid', 'Ibiza', 'Cáceres');";
    String sqlLlenado16 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Baleares','La Gomera', 'Palencia', 'Teruel', 'Formentera');";
    String sqlLlenado17 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Baleares','Cabrera', 'El Hierro', 'Lanzarote', 'Toledo');";
    String sqlLlenado18 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Canarias','Zaragoza', 'Tenerife', 'Sevilla', 'Valencia');";
    String sqlLlenado19 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Canarias','Vizcaya', 'Ceuta', 'Gran Canaria', 'Cabrera');";
    String sqlLlenado20 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Canarias','Ibiza', 'Teruel', 'Soria', 'El Hierro');";
    String sqlLlenado21 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Canarias','Lanzarote', 'Valencia', 'Sevilla', 'La Rioja');";
    String sqlLlenado22 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Canarias','León', 'La Gomera', 'Mallorca', 'Formentera');";
    String sqlLlenado23 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Canarias','Huesca', 'León', 'Castellón', 'La Palma');";
    String sqlLlenado24 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Canarias','Fuerteventura', 'Cantabria', 'Teruel', 'Navarra');";
    String sqlLlenado25 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Cantabria','Toledo', 'Cantabria', 'La Rioja', 'Ourense');";
    String sqlLlenado26 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Castilla la Mancha','Huelva', 'La Palma', 'Toledo', 'El Hierro');";
    String sqlLlenado27 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Castilla la Mancha','Barcelona', 'Almería', 'Teruel', 'Albacete');";
    String sqlLlenado28 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Castilla la Mancha','Ciudad Real', 'Teruel', 'La Palma', 'Cabrera');";
    String sqlLlenado29 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Castilla la Mancha','Madrid', 'Cuenca', 'León', 'Melilla');";
    String sqlLlenado30 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Castilla la Mancha','Murcia', 'Cantabria', 'Guadalajara', 'Alicante');";
    String sqlLlenado31 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Castilla y León','Menorca', 'Girona', ' Murcia', 'Valladolid');";
    String sqlLlenado32 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Castilla y León','Ávila', 'Teruel', ' Navarra', 'Girona');";
    String sqlLlenado33 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Castilla y León','La Rioja', 'Burgos', 'El Hierro', 'Menorca');";
    String sqlLlenado34 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Castilla y León','Lugo', 'Badajoz', 'León', 'Albacete');";
    String sqlLlenado35 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Castilla y León','Almería', 'Ourense', 'Álava', 'Palencia');";
    String sqlLlenado36 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Castilla y León','Salamanca', 'Madrid', 'Guadalajara', 'Girona');";
    String sqlLlenado37 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Castilla y León','Lleida', 'Segovia', 'Barcelona', 'Castellón');";
    String sqlLlenado38 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Castilla y León','El Hierro', 'Asturias', 'Soria', 'Ciudad Real');";
    String sqlLlenado39 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Castilla y León','Tenerife', 'Cádiz', 'Gran Canaria', 'Zamora');";
    String sqlLlenado40 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Cataluña','Barcelona', 'Salamanca', 'Soria', 'Valencia');";
    String sqlLlenado41 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Cataluña','León', 'Girona', 'Huelva', 'Lanzarote');";
    String sqlLlenado42 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Cataluña','Madrid', 'Asturias', 'Lleida', 'Ávila');";
    String sqlLlenado43 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Cataluña','Valladolid', 'Palencia', 'Vizcaya', 'Tarragona');";
    String sqlLlenado44 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Comunidad Valenciana','Valencia', 'Segovia', 'La Rioja', 'A Coruña');";
    String sqlLlenado45 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Comunidad Valenciana','Cuenca', 'Alicante', 'Teruel', 'Menorca');";
    String sqlLlenado46 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Comunidad Valenciana','Soria', 'Menorca', 'Castellón', 'Navarra');";
    String sqlLlenado47 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Extremadura','Granada', 'Huesca', 'Lleida', 'Cáceres');";
    String sqlLlenado48 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Extremadura','Badajoz', 'Girona', 'Zaragoza', 'Cuenca');";

    String sqlLlenado49 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Galicia','Ceuta', 'A Coruña', 'Cuenca', 'Tarragona');";
    String sqlLlenado50 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Galicia','Álava', 'Salamanca', 'Lugo', 'Segovia');";
    String sqlLlenado51 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Galicia','Guipuzcoa', 'Málaga', 'Alicante', 'Ourense');";
    String sqlLlenado52 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Galicia','Pontevedra', 'Málaga', 'Ceuta', 'Mallorca');";
    String sqlLlenado53 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'La Rioja','Burgos', 'La Rioja', 'Lugo', 'Vizcaya');";
    String sqlLlenado54 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'Madrid','Teruel', 'Melilla', ' Madrid', 'Soria');";
    String sqlLlenado55 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'Murcia','Zaragoza', 'Ávila', 'Almería', 'Murcia');";
    String sqlLlenado56 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Navarra','Navarra', 'Castellón', 'Madrid', 'Formentera');";
    String sqlLlenado57 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'País Vasco','Cantabria', 'Álava', 'Mallorca', 'Lugo');";
    String sqlLlenado58 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (3,'País Vasco','Alicante', 'Valencia', 'Guipuzcoa', 'Tarragona');";
    String sqlLlenado59 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (4,'País Vasco','Zamora', 'A Coruña', 'Valladolid', 'Vizcaya');";

    /**
     * Ceuta and Melilla come last, so in a fresh table they get ids 60 and 61, the highest in
     * Espanya.
     */
    String sqlLlenado60 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (1,'Ceuta','Ceuta', 'Cáceres', 'Almería', 'Segovia');";
    String sqlLlenado61 = "Insert Into Espanya (Buena, Comunidad, ResUno, ResDos, ResTre, ResCua) Values (2,'Melilla','Salamanca', 'Melilla', 'Murcia', 'Tarragona');";

    /**
     * The single statistics row starts with Veces, Aciertos and Fallos all at zero; in a newly
     * created Estadisticas table it gets id 1, which the delete in onUpgrade depends on.
     */
    String sqlLlenadoEstadisticas = "Insert Into Estadisticas (Veces, Aciertos, Fallos) Values (0,0,0);";

    // Constructor
    public DB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        // Arguments pass through unchanged: name picks the database file, and raising version
        // above the stored one is what makes the helper call onUpgrade on the next open.
        super(context, name, factory, version);
    }

    // Al crear la tabla, llenada de datos
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Both tables must exist before any insert runs, because each insert names its table and
        // fails if that table is absent.
        db.execSQL(sqlCreate1);
        // IF NOT EXISTS lets onUpgrade call onCreate while Estadisticas still holds data; the
        // existing table and its rows are left as they are.
        db.execSQL(sqlCreate2);

        // Statements run one by one in this order, and SQLiteOpenHelper runs onCreate inside a
        // transaction, so an exception in any insert rolls back the tables and rows created before
        // it.
        db.execSQL(sqlLlenado01);
        db.execSQL(sqlLlenado02);
        db.execSQL(sqlLlenado03);
        db.execSQL(sqlLlenado04);
        db.execSQL(sqlLlenado05);
        db.execSQL(sqlLlenado06);
        db.execSQL(sqlLlenado07);
        db.execSQL(sqlLlenado08);
        db.execSQL(sqlLlenado09);
        db.execSQL(sqlLlenado10);
        db.execSQL(sqlLlenado11);
        db.execSQL(sqlLlenado12);
        db.execSQL(sqlLlenado13);
        db.execSQL(sqlLlenado14);
        db.execSQL(sqlLlenado15);
        db.execSQL(sqlLlenado16);
        db.execSQL(sqlLlenado17);
        db.execSQL(sqlLlenado18);
        db.execSQL(sqlLlenado19);
        db.execSQL(sqlLlenado20);
        db.execSQL(sqlLlenado21);
        db.execSQL(sqlLlenado22);
        db.execSQL(sqlLlenado23);
        db.execSQL(sqlLlenado24);
        db.execSQL(sqlLlenado25);
        db.execSQL(sqlLlenado26);
        db.execSQL(sqlLlenado27);
        db.execSQL(sqlLlenado28);
        db.execSQL(sqlLlenado29);
        db.execSQL(sqlLlenado30);
        db.execSQL(sqlLlenado31);
        db.execSQL(sqlLlenado32);
        db.execSQL(sqlLlenado33);
        db.execSQL(sqlLlenado34);
        db.execSQL(sqlLlenado35);
        db.execSQL(sqlLlenado36);
        db.execSQL(sqlLlenado37);
        db.execSQL(sqlLlenado38);
        db.execSQL(sqlLlenado39);
        db.execSQL(sqlLlenado40);
        db.execSQL(sqlLlenado41);
        db.execSQL(sqlLlenado42);
        db.execSQL(sqlLlenado43);
        db.execSQL(sqlLlenado44);
        db.execSQL(sqlLlenado45);
        db.execSQL(sqlLlenado46);
        db.execSQL(sqlLlenado47);
        db.execSQL(sqlLlenado48);
        db.execSQL(sqlLlenado49);
        db.execSQL(sqlLlenado50);
        db.execSQL(sqlLlenado51);
        db.execSQL(sqlLlenado52);
        db.execSQL(sqlLlenado53);
        db.execSQL(sqlLlenado54);
        db.execSQL(sqlLlenado55);
        db.execSQL(sqlLlenado56);
        db.execSQL(sqlLlenado57);
        db.execSQL(sqlLlenado58);
        db.execSQL(sqlLlenado59);
        db.execSQL(sqlLlenado60);
        db.execSQL(sqlLlenado61);

        // This runs on every onCreate call, including the one made from onUpgrade, where it adds a
        // second zero row next to the existing one; onUpgrade deletes that extra row again.
        db.execSQL(sqlLlenadoEstadisticas);
    }

    // En vez de actualizar la Base de datos, se hace DROP y despues CREATE.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only Espanya is dropped, so statistics are kept across upgrades. Dropping an
        // AUTOINCREMENT table also removes its sqlite_sequence entry, so the reseeded rows start
        // again at id 1.
        db.execSQL(sqlDrop);
        // Reuses onCreate so the rebuilt question table gets exactly the same seed rows as a new
        // install. The kept Estadisticas row stays the only one.
        onCreate(db);
        // Removes the zero row that onCreate just added. Example: the old counters sit at id 1,
        // the new insert gets id 2, and this delete removes id 2. If Estadisticas did not exist
        // before, its only row is id 1 and nothing is deleted. The argument "1" is bound as text,
        // but SQLite applies the INTEGER column's numeric affinity, so it compares as the number
        // 1.
        db.delete("Estadisticas", "id > ?", new String[] {"1"});
    }
}
