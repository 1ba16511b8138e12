package es.telvalix.provinciases;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// Activity
public class Lista extends AppCompatActivity {
    // Lista
    private ListView lv;
    // Representación de una base de datos
    private SQLiteDatabase db;
    // Base de datos
    private DB dbCosas;
    // Elementos de la lista
    private Listado[] lv_arr;

    @Override
    // Se crea al abrir la pantalla
    protected void onCreate(Bundle icicle) {
        // Base
        super.onCreate(icicle);
        EdgeToEdge.enable(this);
        // The layout must contain the ids main, ListView and adView, which are all looked up
        // below.
        setContentView(R.layout.listado);
        // Edge-to-edge draws under the system bars, so the root is padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Any failure opening or reading the database is only logged. The list then stays empty,
        // and the ad below still loads.
        try {
            // Acceso a la base de datos
            dbCosas = new DB(Lista.this, "DBCapitales", null, 2);
            // Representación de una base de datos
            db = dbCosas.getWritableDatabase();
            // Ahora es una lista
            lv = findViewById(R.id.ListView);
            // Añadimos España
            lv_arr = ListaCosas("Espanya");
            // El adaptador
            ListadoAdapter adapter = null;
            // Si hay elementos
            if (lv_arr != null) {
                // Se crea el adaptador con el array
                adapter = new ListadoAdapter(this, R.layout.item_row, lv_arr);
                // Se obtiene el inflador
                LayoutInflater inflater = getLayoutInflater();
                // Y se infla la fila de encabezado
                View header = inflater.inflate(R.layout.header_row, null);
                // Se añade el encabezado a la lista
                lv.addHeaderView(header);
                // Y se le añade el adaptador a la lista
                lv.setAdapter(adapter);
            }
            // Se cierra la base de datos
            db.close();
        } catch (Exception ex) {
            // Manda el fallo por el logcat
            ex.printStackTrace();
        }

        // Carga el anuncio
        AdView adView = this.findViewById(R.id.adView);
        // A new default ad request on every creation.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    // Método que lee de la base de datos
    public Listado[] ListaCosas(String ambito) {
        // Representación de una base de datos
        db = dbCosas.getReadableDatabase();
        // El array vacío
        Listado[] items = null;
        // Registro actual
        int regActual;
        // Todo de España
        String selectQuery = "SELECT * FROM Espanya;";
        // Un cursor
        Cursor c = db.rawQuery(selectQuery, null);
        // Si hay algo
        if (c.getCount() > 0) {
            // Nos vamos al primero
            c.moveToFirst();
            // Declaramos ese array con tamaño por lo que haya
            items = new Listado[c.getCount()];
            // Recorremos todos los registros
            for (regActual = 0; regActual < c.getCount(); regActual++) {
                // El tipo del registro indica qué columna se muestra
                if (c.getInt(1) == 1) {
                    // Column 1 is the row type and picks which of columns 3 to 6 follows the name
                    // in column 2, joined by "-". A type outside 1 to 4 leaves that slot null.
                    items[regActual] = new Listado(c.getString(2) + "-" + c.getString(3));
                }
                if (c.getInt(1) == 2) {
                    items[regActual] = new Listado(c.getString(2) + "-" + c.getString(4));
                }
                if (c.getInt(1) == 3) {
                    items[regActual] = new Listado(c.getString(2) + "-" + c.getString(5));
                }
                if (c.getInt(1) == 4) {
                    items[regActual] = new Listado(c.getString(2) + "-" + c.getString(6));
                }
                // Al siguiente
                c.moveToNext();
            }

        }
        // Se cierra el cursor
        c.close();
        // Null when the table has no rows. The caller then adds neither header nor adapter.
        return items;
    }
}
