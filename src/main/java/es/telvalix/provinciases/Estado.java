package es.telvalix.provinciases;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// Activity -> Pantalla de estadísticas
public class Estado extends AppCompatActivity {
	// Base de datos
	private DB dbCapitales;
	// Representación de una base de datos abierta
	private SQLiteDatabase dbLectura;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle) {
		// Base
	    super.onCreate(icicle);
	    // Edge-to-edge draws under the system bars, so the listener pads the root view by their
	    // insets to keep the content visible.
	    EdgeToEdge.enable(this);
	    setContentView(R.layout.estado);
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
			Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
			return insets;
		});

		// Botón de ok
		Button ok = findViewById(R.id.ok);
		// Base de datos
		dbCapitales = new DB(Estado.this, "DBCapitales", null, 2);
		// Se abre primero en escritura
		dbLectura = dbCapitales.getWritableDatabase();
		// Y después en lectura
		dbLectura = dbCapitales.getReadableDatabase();
		// Recuperamos lo que haya en las estadísticas
		Cursor c = dbLectura.rawQuery("SELECT * FROM Estadisticas WHERE id = 1", null);
		// Aciertos
		String acertadas="0";
		// Fallos
		String falladas="0";
		// Porcentaje
		Double porcentaje = 0.0;
		// Número de veces
		String nveces = "0";
		// Registro actual
		int regActual;
        // Aciertos
		int nacertadas = 0;
        // Porcentaje de acierto
		int porcentajeAux;
        // Fallos
		int nfalladas = 0;
        // Número de veces
		int nnveces = 0;
		// Si hay algo en la base de datos
		if (c.getCount() > 0) {
			//Cogemos el primer registro
			c.moveToFirst();
			// Recorremos todos los registros
			for (regActual = 0; regActual < c.getCount(); regActual++) {
				// Leemos los acertadas de la base
                nacertadas = c.getInt(2);
                // Aqui la misma operación con los fallos
				nfalladas = c.getInt(3);
                // Columns are read by position from SELECT *, so 1 is the round count, 2 hits and
                // 3 misses. Changing the table's column order changes what is shown.
                nnveces = c.getInt(1);
				// Aqui hay que calcular el porcentaje
				if (nnveces != 0){
                    // Integer percentage of hits over nnveces*10 answers, truncated before it
                    // becomes a Double, so the screen always shows ".0". Example: 13 hits in 3
                    // rounds gives 1300/30 = 43, not 43.33.
                    porcentajeAux = (nacertadas*100)/(nnveces*10);
					porcentaje = Double.valueOf(porcentajeAux);
				}
					else
					porcentaje = 0.0;
				// Every matching row overwrites the counters, so if several rows had id 1 the last
				// one would be shown.
				c.moveToNext();
			}
		}
		// Cerramos el cursor y la base de datos
		c.close();
		// The values already sit in the int locals, so the texts below are set after the database
		// is closed.
		dbLectura.close();
		// Convertimos lo que hemos contado a String para escribirlo
        acertadas = String.valueOf(nacertadas);
        // Y lo de los fallos
		falladas = String.valueOf(nfalladas);
		// Y lo del número de veces
		nveces = String.valueOf(nnveces);
		// Escribimos las estadísticas
		((TextView)findViewById(R.id.nacertadas)).setText(acertadas);
		((TextView)findViewById(R.id.nfalladas)).setText(falladas);
		((TextView)findViewById(R.id.nporcentaje)).setText(porcentaje.toString() + "%");
		((TextView)findViewById(R.id.nveces)).setText(nveces);

		// Al pulsar ok se vuelve al inicio
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View vw) {
				//Startamos el nuevo activity
				Intent i = new Intent();
				// Finishing after the start keeps this screen off the back stack.
				i.setClass(Estado.this, Inicio.class);
				startActivity(i);
				finish();
			}
		});
		
		// Y cargamos el anuncio
		AdView adView = this.findViewById(R.id.adView);
		// A fresh default request each time the screen is created.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	    	//Muestra un mensaje de advertencia para saber si se quiere salir o no
	    	new AlertDialog.Builder(Estado.this).setIcon(android.R.drawable.ic_dialog_alert)
	            .setTitle(getResources().getString(R.string.salir))
	            .setMessage(getResources().getString(R.string.seguro))
	            .setNegativeButton(android.R.string.cancel, null)
	            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
	            {
	                @Override
	                public void onClick(DialogInterface dialog, int which)
	                {
	                	//Sale de la app
	        	    	finish();
	                }

	            }).show();
	    	
	    	// Consuming the back key stops the default close, so only the dialog's OK button
	    	// finishes this activity.
	    	return true;
	    }
	 
	    // Any other key keeps its default handling.
	    return super.onKeyDown(keyCode, event);
	}
}
