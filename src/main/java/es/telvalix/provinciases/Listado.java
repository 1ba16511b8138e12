package es.telvalix.provinciases;

// Elemento de la lista
public class Listado {
    //Se define el campo producto
    public String producto;

    // Constructor, le pasamos el producto
    public Listado(String producto) {
        super();
        this.producto = producto;
    }

    // Constructor vacío
    public Listado() {
        // Leaves producto null.
        super();
    }


}
