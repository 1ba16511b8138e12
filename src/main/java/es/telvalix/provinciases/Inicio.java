package es.telvalix.provinciases;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

// Activity -> Pantalla de inicio: lleva al juego, a las estadísticas y al listado
public class Inicio extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);
		setContentView(R.layout.inicio);
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
			Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
			return insets;
		});

		abrir(R.id.jugar, MainActivity.class);
		abrir(R.id.estadisticas, Estado.class);
		abrir(R.id.listado, Lista.class);
	}

	// El botón indicado abre la pantalla dada y cierra el inicio: las pantallas vuelven a él con ok,
	// y el atrás de cada una sale de la app
	private void abrir(int boton, final Class<?> pantalla) {
		((Button) findViewById(boton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Inicio.this, pantalla));
				finish();
			}
		});
	}
}
