/*
 * Maps error codes to message text through a static table filled once when the class loads.
 */
package cali.hacienda.medios.mundo.excepciones;

import java.util.Hashtable;

public class Error {

    private static final Hashtable error_;

    static {
        error_ = new Hashtable();
        error_.put(new Integer(1), "Error: 1\nLa extención del archivo no es correcta.\nDebe ser .csv");
    }

    public static String obtenerMensaje(int cod_error) {
        Object mensaje = error_.get(new Integer(cod_error));

        if (mensaje != null) {
            return (String) mensaje;
        } else {
            // Unregistered codes, e.g. 5, yield "Error: 5" followed by a generic
            // undetermined-error line.
            return "Error: " + cod_error + "\nError no determinado";
        }
    }
}
