/*
 * Contract for per-type validators, called once per data line.
 */
package cali.hacienda.medios.mundo;

import java.io.File;

public interface Procesar {

    void validarArchivo(String [] partesArchivo, int numeroLinea, String []linea, File archivoConResultado);
}
