package es.telvalix.provinciases;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// Extendemos a la clase adapter
public class ListadoAdapter extends ArrayAdapter<Listado> {
    // ID del layout de cada fila
    int layoutResourceId;
    // array del tipo lista
    Listado data[] = null;
    // CONTEXTO!
    Context context;

    // El constructor pide el context
    public ListadoAdapter(Context context, int layoutResourceId, Listado[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    // Lo que se muestra en la vista
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Vista reciclada, puede ser nula
        View row = view;
        // Contenedor de las vistas de la fila
        ListadoHolder holder = null;

        if (row == null) {
            // Obtenemos el inflador e inflamos la fila
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // attachToRoot is false because the ListView attaches the row itself.
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ListadoHolder();
            holder.txtProducto = row.findViewById(R.id.txtProductoItem);

            // The holder stored as the tag lets recycled rows skip findViewById.
            row.setTag(holder);
        } else {
            holder = (ListadoHolder) row.getTag();
        }

        // Indexes the same array given to super, so position stays in range only while that array
        // is left unchanged.
        Listado listado = data[position];
        holder.txtProducto.setText(listado.producto);

        return row;
    }

    // Y apuntamos al textview
    static class ListadoHolder {
        TextView txtProducto;
    }
}
