/*
 * Shows the outcome of a ten-question round. It reads the hit and miss counts and four ten-slot
 * string arrays from the launching Intent's extras, adds the counts to the stored statistics once,
 * then fills the summary labels, a grading dialog and ten per-question rows. Each row pairs an
 * OkPre text with either an Ok or a Ko answer and a check or cross image. The OK button returns to
 * Inicio, while the back key asks for confirmation before closing. The database is opened and
 * closed inside onCreate, so no connection outlives it.
 */
package es.telvalix.provinciases;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Resultados extends AppCompatActivity {
    /**
     * These are placeholders only: onCreate replaces all four arrays with the ones in the extras.
     * Each array must therefore arrive with at least ten entries before the row filling below
     * runs.
     */
    String[] Ok = new String[10];
    String[] Ko = new String[10];
    String[] Img = new String[10];
    String[] OkPre = new String[10];
    private DB dbCapitales;
    private SQLiteDatabase db;
    private Button ok;
    /**
     * They are boxed so that toString can produce the label text; they hold this round's hit and
     * miss counts.
     */
    Integer correctas, incorrectas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.resultados);
        // EdgeToEdge lets content draw under the system bars, so the root view is padded by their
        // insets to keep text and buttons visible. Returning the insets passes them on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Bundle bundle = this.getIntent().getExtras();
        // Bundle.getInt yields 0 when a key is absent, so a missing count reads as zero rather
        // than failing.
        correctas = bundle.getInt("correctAnswers");
        incorrectas = bundle.getInt("wrongAnswers");
        Ok = bundle.getStringArray("Oks");
        Ko = bundle.getStringArray("Kos");
        Img = bundle.getStringArray("Imgs");
        OkPre = bundle.getStringArray("OkPre");

        // OPEN DATABASE, UPDATE STATISTICS (POINTS) AND CLOSE DATABASE
        dbCapitales = new DB(this, "DBCapitales", null, 2);
        // Only the first onCreate adds the round plus its hits and misses to the row with id 1, not
        // a recreation. That row must already exist, or the UPDATE changes nothing.
        db = dbCapitales.getWritableDatabase();

        if (db != null && savedInstanceState == null) {

            db.execSQL("UPDATE Estadisticas SET Veces = Veces + 1, Aciertos = Aciertos + " + correctas + ",Fallos = Fallos + " + incorrectas + " WHERE id = 1;");

        }
        // The connection is closed straight after the update; the rest of the screen uses only the
        // extras.
        db.close();


        // This treats the round as ten questions, and the integer product is divided before
        // boxing. For example, 7 hits give 700 / 10 = 70, so the label shows 70.0%.
        Double tanto = Double.valueOf( (correctas*100)/10 );

        ((TextView) findViewById(R.id.ncorrectas)).setText(correctas.toString());
        ((TextView) findViewById(R.id.nincorrectas)).setText(incorrectas.toString());
        ((TextView) findViewById(R.id.tanto)).setText(tanto.toString()+"%");


        // Starting Inicio and then finishing here removes this results screen from the back stack,
        // so pressing back from Inicio does not return to it.
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Resultados.this,	Inicio.class);
                startActivity(intent);
                finish();
            }
        });

        // One grading layout is picked by hit count: 9 or more uses dialogsobre, 7 or 8 uses
        // dialognota, 6 uses dialogbien, 5 uses dialogsufi and under 5 uses dialoginsu. For
        // example, 8 hits show dialognota. The branches cover every integer, so exactly one dialog
        // appears, each with the same title and an OK button that only dismisses it. Unlike the
        // statistics update, this runs on every onCreate, recreations included.
        if (correctas >= 9){
            LayoutInflater vista = getLayoutInflater();
            // The view is inflated with a null parent because the AlertDialog attaches it itself.
            View vistaDialog = vista.inflate(R.layout.dialogsobre, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.resul));
            builder.setView(vistaDialog);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }
            });
            builder.show();
        } else if (correctas == 8 || correctas == 7){
            LayoutInflater vista = getLayoutInflater();
            View vistaDialog = vista.inflate(R.layout.dialognota, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.resul));
            builder.setView(vistaDialog);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }
            });
            builder.show();

        } else if (correctas == 6) {

            LayoutInflater vista = getLayoutInflater();
            View vistaDialog = vista.inflate(R.layout.dialogbien, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.resul));
            builder.setView(vistaDialog);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }
            });
            builder.show();
        } else if (correctas == 5) {

            LayoutInflater vista = getLayoutInflater();
            View vistaDialog = vista.inflate(R.layout.dialogsufi, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.resul));
            builder.setView(vistaDialog);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }
            });
            builder.show();


        } else if(correctas < 5) {

            LayoutInflater vista = getLayoutInflater();

            View vistaDialog = vista.inflate(R.layout.dialoginsu,null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.resul));
            builder.setView(vistaDialog);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }
            });
            builder.show();
        }



            ((TextView) findViewById(R.id.textView11)).setText(OkPre[0]);
            // For each row i, OkPre[i] fills the first text view and the answer goes in the
            // second. A non-null Ok entry brings the check image, and a non-null Ko entry brings
            // the cross. Ko is applied second, so if both are set it wins. If neither is set, the
            // answer text and image keep their layout defaults. The same pattern repeats for all
            // ten rows.
            if(Ok[0]!=null) {
                ((TextView) findViewById(R.id.textView12)).setText(Ok[0]);
                ((ImageView) findViewById(R.id.imageView01)).setImageResource(R.drawable.check);

            }
            if(Ko[0]!=null) {
                ((TextView) findViewById(R.id.textView12)).setText(Ko[0]);
                ((ImageView) findViewById(R.id.imageView01)).setImageResource(R.drawable.aspa);

            }

            ((TextView) findViewById(R.id.textView21)).setText(OkPre[1]);
            if(Ok[1]!=null) {
                ((TextView) findViewById(R.id.textView22)).setText(Ok[1]);
                ((ImageView) findViewById(R.id.imageView02)).setImageResource(R.drawable.check);
            }
            if(Ko[1]!=null){
                ((TextView) findViewById(R.id.textView22)).setText(Ko[1]);
                ((ImageView) findViewById(R.id.imageView02)).setImageResource(R.drawable.aspa);

            }

            ((TextView) findViewById(R.id.textView31)).setText(OkPre[2]);
            if(Ok[2]!=null) {
                ((TextView) findViewById(R.id.textView32)).setText(Ok[2]);
                ((ImageView) findViewById(R.id.imageView03)).setImageResource(R.drawable.check);

            }

            if(Ko[2]!=null) {
                ((TextView) findViewById(R.id.textView32)).setText(Ko[2]);
                ((ImageView) findViewById(R.id.imageView03)).setImageResource(R.drawable.aspa);

            }

            ((TextView) findViewById(R.id.textView41)).setText(OkPre[3]);
            if(Ok[3]!=null) {
                ((TextView) findViewById(R.id.textView42)).setText(Ok[3]);
                ((ImageView) findViewById(R.id.imageView04)).setImageResource(R.drawable.check);

            }

            if(Ko[3]!=null) {
                ((TextView) findViewById(R.id.textView42)).setText(Ko[3]);
                ((ImageView) findViewById(R.id.imageView04)).setImageResource(R.drawable.aspa);

            }

            ((TextView) findViewById(R.id.textView51)).setText(OkPre[4]);
            if(Ok[4]!=null) {
                ((TextView) findViewById(R.id.textView52)).setText(Ok[4]);
                ((ImageView) findViewById(R.id.imageView05)).setImageResource(R.drawable.check);

            }

            if(Ko[4]!=null) {
                ((TextView) findViewById(R.id.textView52)).setText(Ko[4]);
                ((ImageView) findViewById(R.id.imageView05)).setImageResource(R.drawable.aspa);

            }

            ((TextView) findViewById(R.id.textView61)).setText(OkPre[5]);
            if(Ok[5]!=null){
                ((TextView) findViewById(R.id.textView62)).setText(Ok[5]);
                ((ImageView) findViewById(R.id.imageView06)).setImageResource(R.drawable.check);

            }
            if(Ko[5]!=null){

                ((TextView) findViewById(R.id.textView62)).setText(Ko[5]);
                ((ImageView) findViewById(R.id.imageView06)).setImageResource(R.drawable.aspa);

            }

            ((TextView) findViewById(R.id.textView71)).setText(OkPre[6]);
            if(Ok[6]!=null){
                ((TextView) findViewById(R.id.textView72)).setText(Ok[6]);
                ((ImageView) findViewById(R.id.imageView07)).setImageResource(R.drawable.check);

            }
            if(Ko[6]!=null){
                ((TextView) findViewById(R.id.textView72)).setText(Ko[6]);
                ((ImageView) findViewById(R.id.imageView07)).setImageResource(R.drawable.aspa);

            }

            ((TextView) findViewById(R.id.textView81)).setText(OkPre[7]);
            if(Ok[7]!=null){
                ((TextView) findViewById(R.id.textView82)).setText(Ok[7]);
                ((ImageView) findViewById(R.id.imageView08)).setImageResource(R.drawable.check);

            }
            if(Ko[7]!=null){
                ((TextView) findViewById(R.id.textView82)).setText(Ko[7]);
                ((ImageView) findViewById(R.id.imageView08)).setImageResource(R.drawable.aspa);

            }

            ((TextView) findViewById(R.id.textView91)).setText(OkPre[8]);
            if(Ok[8]!=null){
                ((TextView) findViewById(R.id.textView92)).setText(Ok[8]);
                ((ImageView) findViewById(R.id.imageView09)).setImageResource(R.drawable.check);

            }
            if(Ko[8]!=null){
                ((TextView) findViewById(R.id.textView92)).setText(Ko[8]);
                ((ImageView) findViewById(R.id.imageView09)).setImageResource(R.drawable.aspa);
            }


            ((TextView) findViewById(R.id.textView101)).setText(OkPre[9]);
            // The last row uses index 9, the final slot of each ten-entry array.
            if(Ok[9]!=null){
                ((TextView) findViewById(R.id.textView102)).setText(Ok[9]);
                ((ImageView) findViewById(R.id.imageView10)).setImageResource(R.drawable.check);

            }
            if(Ko[9]!=null){
                ((TextView) findViewById(R.id.textView102)).setText(Ko[9]);
                ((ImageView) findViewById(R.id.imageView10)).setImageResource(R.drawable.aspa);
            }


        // A banner ad is loaded into the layout's AdView with a default request.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The back key is intercepted to ask for confirmation. Returning true consumes the event, so
     * the default back action does not run on its own. Choosing OK finishes this activity without
     * opening Inicio, while Cancel has no listener and only closes the dialog. All other keys go
     * to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(getResources().getString(R.string.salir))
                    .setMessage(getResources().getString(R.string.seguro))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
