/*
 * Runs a ten-question quiz. onCreate picks a layout by screen size, draws ten distinct random ids,
 * loads one row per id from the Espanya table into Preguntas objects, and closes the database
 * before the first question shows. loadQuestion displays question i, starts the shared countdown
 * and wires the four buttons. A click or a timeout leads to nextQuestion, which advances i and
 * calls loadQuestion again. The index i, the flag pulsado and the result arrays are fields shared
 * by the click listeners, the Timer and nextQuestion. Once i reaches 10, endQuiz hands the
 * counters and arrays to Resultados.
 */
package es.telvalix.provinciases;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends ComponentActivity {
	
	/**
	 * i is the current question index, from 0 to 10, and every listener and the Timer read it at
	 * the moment they run. paso is the seconds counter shown on screen and fed to the progress
	 * bar. answer holds the 1-based number of the correct button.
	 */
	int correctAnswers = 0, wrongAnswers = 0, answer = 0, i = 0, paso = 0, tic;
	long score = 0;
	/**
	 * A startTime of 16000 ms with a 1000 ms interval gives each question a sixteen-second
	 * countdown.
	 */
	long points,startTime = 16000, interval = 1000;
	/**
	 * pulsado is reset to false when a question loads and set to true after a button press, so the
	 * Timer can tell a timeout from an answered question.
	 */
	boolean timerHasStarted = false, pulsado, noHaPulsado;
	TextView pointCounter, timeCounter, question, capital, questionNumber;
	Button answer1, answer2, answer3, answer4;
	Timer cdTimer;
	Preguntas preguntas[] = new Preguntas[10];
	ProgressBar bar;
	private DB dbCapitales;
    private SQLiteDatabase db;
	/**
	 * Per-question results indexed by i: Ok holds the text of a correct pick, Ko the text of a
	 * wrong pick, Img holds "check" or "aspa", and OkPre holds the correct answer text of each
	 * shown question. Entries stay null where nothing was written, for example after a timeout.
	 */
	String[] Ok = new String[10];
	String[] Ko = new String[10];
	String[] Img = new String[10];
	String[] OkPre = new String[10];
	ImageView foto;
	private SoundManager sonido;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);

DisplayMetrics displayMetrics = new DisplayMetrics();
getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
int widthInPixels = displayMetrics.widthPixels;
int heightInPixels = displayMetrics.heightPixels;
float xdpi = displayMetrics.xdpi; //number of pixels per inch along the x axis
float ydpi = displayMetrics.ydpi; //number of pixels per inch along the y axis

float widthInches = widthInPixels / xdpi;
float heightInches = heightInPixels / ydpi;

// diagonal de la pantalla en pulgadas para elegir el layout
double diagonalInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);

// Example: a 2.7 by 5.4 inch screen has a diagonal of about 6.04, so it gets activity_main;
// anything under 5 inches gets activity_mainsingif.
if (diagonalInches >= 5){
		setContentView(R.layout.activity_main);
	    Log.w("MiApp", "Pulgadas: " + diagonalInches);

}else{
		setContentView(R.layout.activity_mainsingif);
     	Log.w("MiApp", "Pulgadas: " + diagonalInches);

}
	
	// Edge-to-edge drawing puts content behind the system bars, so the root view is padded by
	// their insets.
	ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
				Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
				return insets;
			});


			// Abrir la base de datos 'DBCapitales' en modo lectura
			dbCapitales = new DB(this, "DBCapitales", null, 2);
			// The database is only read, and it is closed once the ten questions are loaded, so
			// all later code works from the preguntas array.
			db = dbCapitales.getReadableDatabase();

           sonido = new SoundManager(this);//funcion sonido extra
           tic=sonido.load(R.raw.tic);//tic

	    int[] id = new int[10];
		// Math.random() * 61 + 1 lies in [1, 62), so the cast yields an id from 1 to 61.
		id[0] = (int) (Math.random() * 61 + 1);
		//guarda el Id con un random.

		for (int i = 1; i<10; i++){
			id[i] = (int) (Math.random() * 61 + 1);
			for (int j = 0; j < i; j++){
				if(id[i] == id[j]){
					// On a duplicate the index steps back, and the loop's i++ redraws the same
					// slot, so the ten ids end up distinct; the range of 61 values leaves enough
					// room.
					i = i - 1;
					break;
				}
			}
		}
		
		
		for(int i=0;i<10;i++){
            preguntas[i]= new Preguntas();}
       //este bloque rellena el array con datos de la basedatos dependiendo del id generado anteriormente.
     
		for (int i = 0 ; i<10; i++){
			String consulta = "SELECT * FROM Espanya Where id = " + id[i];
			Cursor fila = db.rawQuery(consulta, null);
			// If no row matches, the Preguntas keeps its defaults: null texts and buena 0, which
			// matches no button.
			if (fila.getCount()>0) {
				fila.moveToFirst();
				// Column 1 is the correct button number, column 2 the capital, and columns 3 to 6
				// the four options; if several rows share the id, the last row read wins.
				for (int j = 0; j < fila.getCount(); j++) {
					preguntas[i].setBuena(fila.getInt(1));
					preguntas[i].setResUno(fila.getString(3));
					preguntas[i].setResDos(fila.getString(4));
					preguntas[i].setResTres(fila.getString(5));
					preguntas[i].setResCuatro(fila.getString(6));
					preguntas[i].setCapital(fila.getString(2));
					fila.moveToNext();
				}
			}
			fila.close();
		}
		
		
   
		// cerrar la base de datos
		db.close();
		
				
		bar = findViewById(R.id.progressbar);
		bar.setIndeterminate(false);
		 // One Timer is created here and restarted for every question.
		 cdTimer = new Timer(startTime, interval);

		
		//BLOQUE QUE CREA LOS OBJETOS BUTTON Y COGE SUS VALORES DEL XML ACTIVITY_MAIN

			answer1 = findViewById(R.id.answer1);
			answer2 = findViewById(R.id.answer2);
			answer3 = findViewById(R.id.answer3);
			answer4 = findViewById(R.id.answer4);
			capital = findViewById(R.id.capital);

			//LLAMA A LA FUNCION QUE CREA LA PRIMERA PREGUNTA
			loadQuestion();
			AdView mAdView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

	}

	
	//FUNCION QUE CREA CADA PREGUNTA Y RESPUESTA. CONTIENE BASICAMENTE LOS 4 ONCLICKLISTENER DE LOS BOTONES O OBJETOS TIPO BUTTON.

	public void loadQuestion() {
		// Resets the seconds counter to 1 before the countdown restarts.
		paso=1;
		bar.setProgress(paso);
		// Condicionante para que solo pregunte 10 veces
		if (i == 10) {
			//ejecuta la función endquiz que crea un bundle para mandar las variables necesarias a Resultados.
		    endQuiz();
			
			
		} else {
			
			pulsado = false;
			// start() restarts the same Timer object, and nextQuestion cancels it first so the
			// previous countdown stops.
			cdTimer.start();


			TextView textView = findViewById(R.id.info);
			textView.setText(getResources().getString(R.string.pregunta) + " " +  (i + 1) + " " + getResources().getString(R.string.de) + " 10");

			// The listeners and highlighting code compare answer against 1 to 4; any other value
			// leaves every button grey and OkPre[i] unset.
			answer = preguntas[i].getBuena();
			answer1.setText(preguntas[i].getResUno());
			answer2.setText(preguntas[i].getResDos());
			answer3.setText(preguntas[i].getResTres());
			answer4.setText(preguntas[i].getResCuatro());
			capital.setText(preguntas[i].getCapital() + " " + getResources().getString(R.string.escapital));
				answer1.setBackgroundColor(Color.LTGRAY);
				answer2.setBackgroundColor(Color.LTGRAY);
				answer3.setBackgroundColor(Color.LTGRAY);
				answer4.setBackgroundColor(Color.LTGRAY);
				// Buttons are re-enabled here because each listener disables all four on a press,
				// which blocks a second answer to the same question.
				answer1.setEnabled(true);
				answer2.setEnabled(true);
				answer3.setEnabled(true);
				answer4.setEnabled(true);

				//SOPORTE PARA LOS RESULTADOS
				if(answer==1){OkPre[i]=preguntas[i].getResUno();}
				if(answer==2){OkPre[i]=preguntas[i].getResDos();}
				if(answer==3){OkPre[i]=preguntas[i].getResTres();}
				if(answer==4){OkPre[i]=preguntas[i].getResCuatro();}

			// Listeners are reassigned for each question, but they read answer and i from fields,
			// so they act on whichever question is current.
			answer1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					answer1.setEnabled(false);
					answer2.setEnabled(false);
					answer3.setEnabled(false);
					answer4.setEnabled(false);

					if (answer==1) {
						correctAnswers++;
						Ok[i]=preguntas[i].getResUno();
						Img[i]="check";
						answer1.setBackgroundColor(Color.GREEN);

						// The one-second pause keeps the colours visible before nextQuestion moves
						// on; the question countdown keeps running meanwhile and is cancelled in
						// nextQuestion.
						new CountDownTimer(1000, 1000) {
							public void onTick(long millisUntilFinished) {
							}
							public void onFinish() {
								nextQuestion();
							}

						}.start();


					} else {
						// A wrong pick turns red and its text goes to Ko, while the checks below
						// turn the correct button green.
						wrongAnswers++;
						Img[i]="aspa";
						answer1.setBackgroundColor(Color.RED);
						Ko[i]=preguntas[i].getResUno();
						if(answer==1){
							answer1.setBackgroundColor(Color.GREEN);}
						if(answer==2){
							answer2.setBackgroundColor(Color.GREEN);}
						if(answer==3){
							answer3.setBackgroundColor(Color.GREEN);}
						if(answer==4){
							answer4.setBackgroundColor(Color.GREEN);}

						new CountDownTimer(1000, 1000) {
							public void onTick(long millisUntilFinished) {
							}
							public void onFinish() {
								nextQuestion();
							}

						}.start();

					}
					// Marks the question as answered, so a later Timer.onFinish does not count a
					// second, timeout-based wrong answer.
					pulsado = true;

				}

			});

			// Same handling as the first button, with 2 as the winning number.
			answer2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					answer1.setEnabled(false);
					answer2.setEnabled(false);
					answer3.setEnabled(false);
					answer4.setEnabled(false);
					if (answer==2) {
						correctAnswers++;
						Ok[i]=preguntas[i].getResDos();
						Img[i]="check";
						answer2.setBackgroundColor(Color.GREEN);
						new CountDownTimer(1000, 1000) {
							public void onTick(long millisUntilFinished) {
							}
							public void onFinish() {
								nextQuestion();
							}

						}.start();


					} else {
						wrongAnswers++;
						Img[i]="aspa";
						answer2.setBackgroundColor(Color.RED);
						Ko[i]=preguntas[i].getResDos();
						if(answer==1){
							answer1.setBackgroundColor(Color.GREEN);}
						if(answer==2){
							answer2.setBackgroundColor(Color.GREEN);}
						if(answer==3){
							answer3.setBackgroundColor(Color.GREEN);}
						if(answer==4){
							answer4.setBackgroundColor(Color.GREEN);}
						new CountDownTimer(1000, 1000) {
							public void onTick(long millisUntilFinished) {
							}
							public void onFinish() {
								nextQuestion();
							}

						}.start();
					}

					pulsado = true;
				}

			});

			// Same handling as the first button, with 3 as the winning number.
			answer3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					answer1.setEnabled(false);
					answer2.setEnabled(false);
					answer3.setEnabled(false);
					answer4.setEnabled(false);
					if (answer==3) {
						correctAnswers++;
						Ok[i]=preguntas[i].getResTres();
						Img[i]="check";
						answer3.setBackgroundColor(Color.GREEN);
						new CountDownTimer(1000, 1000) {
							public void onTick(long millisUntilFinished) {
							}
							public void onFinish() {
								nextQuestion();
							}

						}.start();


					} else {
						wrongAnswers++;
							Img[i]="aspa";
						answer3.setBackgroundColor(Color.RED);
						Ko[i]=preguntas[i].getResTres();
						if(answer==1){
							answer1.setBackgroundColor(Color.GREEN);}
						if(answer==2){
							answer2.setBackgroundColor(Color.GREEN);}
						if(answer==3){
							answer3.setBackgroundColor(Color.GREEN);}
						if(answer==4){
							answer4.setBackgroundColor(Color.GREEN);}
						new CountDownTimer(1000, 1000) {
							public void onTick(long millisUntilFinished) {
							}
							public void onFinish() {
								nextQuestion();
							}

						}.start();


					}

					pulsado = true;
				}

			});

			// Same handling as the first button, with 4 as the winning number.
			answer4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					answer1.setEnabled(false);
					answer2.setEnabled(false);
					answer3.setEnabled(false);
					answer4.setEnabled(false);
					if (answer==4) {
						correctAnswers++;
						Ok[i]=preguntas[i].getResCuatro();
						Img[i]="check";
						answer4.setBackgroundColor(Color.GREEN);
						new CountDownTimer(1000, 1000) {
							public void onTick(long millisUntilFinished) {
							}
							public void onFinish() {
								nextQuestion();
							}

						}.start();


					} else {
						wrongAnswers++;
						Img[i]="aspa";
						answer4.setBackgroundColor(Color.RED);
						Ko[i]=preguntas[i].getResCuatro();
						if(answer==1){
							answer1.setBackgroundColor(Color.GREEN);}
						if(answer==2){
							answer2.setBackgroundColor(Color.GREEN);}
						if(answer==3){
							answer3.setBackgroundColor(Color.GREEN);}
						if(answer==4){
							answer4.setBackgroundColor(Color.GREEN);}
						new CountDownTimer(1000, 1000) {
							public void onTick(long millisUntilFinished) {
							}
							public void onFinish() {
								nextQuestion();
							}

						}.start();


					}

					pulsado = true;
				}

			});

		}
	}
	
	//FUNCIÓN SIMPLE PARA CAMBIAR O INICIAR LA SIGUIENTE PREGUNTA.
	
	public void nextQuestion(){
		// A pause that ends after the quiz is over (i set to 10) has no question to move to.
		if (i >= 10) return;
		score += points;
		i++;
		// The timer is cancelled before loadQuestion restarts it. Because i is already advanced,
		// reaching 10 sends control to endQuiz instead of a new question.
		cdTimer.cancel();
		loadQuestion();
	}
	
	/**
	 * Highlights the correct button in green, the same check the wrong-answer branches do inline.
	 */
	public void marcarOk(){
		if(answer==1){
			answer1.setBackgroundColor(Color.GREEN);
			answer1.refreshDrawableState();}
		if(answer==2){
			answer2.setBackgroundColor(Color.GREEN);
			answer2.refreshDrawableState();}
		if(answer==3){
			answer3.setBackgroundColor(Color.GREEN);
			answer3.refreshDrawableState();}
		if(answer==4){
			answer4.setBackgroundColor(Color.GREEN);
			answer4.refreshDrawableState();}
	}

	//DIALOGO QUE SE MUESTRA CUANDO SE VA DEL JUEGO
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  { 
		// Back opens a confirmation, and returning true consumes the key, so the activity closes
		// only when OK is chosen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(getResources().getString(R.string.salir))
			.setMessage(getResources().getString(R.string.seguro))
			.setNegativeButton(android.R.string.cancel, null)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).show();


			return true;
		} else {         
			return super.onKeyDown(keyCode, event);     
		} 
	}


	//FUNCION QUE ENVIA LOS DATOS OBTENIDOS DE LA PARTIDA A RESULTADOS SI ESTA TERMINA CORRECTAMENTE.
	public void endQuiz() {

		// Resultados receives the counters, the score and the four arrays under these keys;
		// finish() removes the quiz, so Back from the results screen does not return to it.
		Intent intent = new Intent(MainActivity.this, Resultados.class);
		intent.putExtra("correctAnswers", correctAnswers);
		intent.putExtra("wrongAnswers", wrongAnswers);
		intent.putExtra("score", score);
		intent.putExtra("Oks", Ok);
		intent.putExtra("OkPre", OkPre);
		intent.putExtra("Kos", Ko);
		intent.putExtra("Imgs", Img);
		startActivity(intent);
		finish();

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	/**
	 * Per-question countdown that drives the seconds label, the progress bar and the tick sound.
	 */
	public class Timer extends CountDownTimer{
		
		public Timer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * A timeout writes nothing to Ok, Ko or Img for that question, so those entries stay null.
		 */
		@Override
		public void onFinish() {
			// A timeout counts as wrong only if no button was pressed for this question. After a
			// press, the one-second pause moves on instead.
			if (!pulsado) { wrongAnswers++; nextQuestion(); }
		}

		@Override
		public void onTick(long millisUntilFinished) {
			TextView tiempo = findViewById(R.id.tiempo);
		    tiempo.setText(paso + "''");
			
			// From second 10 to 15, a tic is scheduled 800 ms after each tick to mark the last
			// seconds.
			if(paso>=10&&paso<=15){
				 playSound_Delayed(tic,800);
			}
			
            // The bar shows paso and then increments it, so the next tick displays one second
            // more.
            bar.setProgress(paso++);
            // Ends the quiz from inside the countdown if the index has already reached 10.
            if(i >= 10){
        	   cdTimer.cancel();
            	endQuiz();
            }
		}	

		 
	}

	// reproduce el sonido indicado tras el retardo dado en milisegundos
	private void  playSound_Delayed(int id, long delay)
	{
		// Handler() binds to the calling thread's looper, which is the main thread when called
		// from onTick.
		final Handler mHandler = new Handler();

		final Runnable mRunnable = new Runnable()
		{
			int hCounter=0;
			@Override
			public void run()
			{
				hCounter++;
				// The first run reschedules the same Runnable after delay ms, and the second run
				// plays the sound, so one sound plays delay ms after the call.
				switch (hCounter)
				{
					case 1:
					{    if (!mHandler.postDelayed(this,delay)){
							// postDelayed returns false when the looper is quitting, in which case
							// no sound plays.
							System.err.println("playSound_Delayed::mHandler.postAtTime FAILED!");
						}
						break;
					}
					default:
					{
						sonido.play(id);
					}
				}
			}
		}; //end Runnable()....
		// This first run is synchronous and only schedules; it plays nothing.
		mRunnable.run();
	} //end playSound_Delayed()....

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		cdTimer.cancel();
		// Setting i to 10 makes any one-second pause still pending return early in nextQuestion.
		i=10;
		finish();
	}
	
}
