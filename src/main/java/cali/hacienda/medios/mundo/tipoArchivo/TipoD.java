/*
 * Checks one already-split row of a D-type report against the rules of its filing year and adds
 * any errors to the result file. The year comes from the third part of the file name. The row must
 * pass the column-count check for that year before any column is sent to Validar, whose methods
 * return null for a good value and an error text otherwise. All errors for the row are joined and
 * written once, so a clean row leaves the result file untouched.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

public class TipoD implements Procesar{


    @Override
    public void validarArchivo(String []nombreArchivo,int linea, String []lineaValidar, File archivoConResultado) {
        Validar validar = new Validar();
        String textovalidacion = "";
        int year = 0;
        // If the third name part is not an integer, year stays 0 and only a console note is left.
        // The count check then runs for year 0, and the 2021-onward checks are skipped.
        try{
            year = Integer.parseInt(nombreArchivo[2]);
        }catch (Exception e){
            System.out.println("Error al convertir la vigencia a entero: " + e.getMessage());
        }
        String nitArchivo = nombreArchivo[0];
            // When the count fails, no column is read at all. The fixed indexes below, up to 10,
            // rely on this check having accepted the row's length.
            if (!validar.cantidadColumnas(lineaValidar.length, year, "D")) {

                textovalidacion += "Error en la cantidad de columnas para el archivo. ";
            } else {


                String valor = lineaValidar[0].trim();
                String digito = "";
                String vigencia = validar.vigencia(valor, nombreArchivo[2]);
                if (vigencia != null) {
                    textovalidacion += Util.saltoDeLinea() + vigencia;
                }


                // Rows before 2021 get only the year check. From 2021, the identification type in
                // column 1 is judged together with column 3, and that type is handed to nit2 so
                // the number in column 2 is checked according to it.
                if (year >= 2021) {
                    valor = lineaValidar[1].trim();
                    digito = lineaValidar[3].trim();
                    String tid = valor;
                    String tipoId = validar.tipoId(valor,digito);
                    if (tipoId != null) {
                        textovalidacion += Util.saltoDeLinea() + tipoId;
                    }

                    valor = lineaValidar[2].trim();
                    String nit = validar.nit2(valor, false, "T",tid);
                    if (nit != null) {
                        textovalidacion += Util.saltoDeLinea() + nit;
                    }

                    valor = lineaValidar[4].trim();
                    String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                    if (nombre != null) {
                        textovalidacion += Util.saltoDeLinea() + nombre;
                    }

                    valor = lineaValidar[5].trim();
                    String dir = validar.direccion(valor);
                    if (dir != null) {
                        textovalidacion += Util.saltoDeLinea() + dir;
                    }

                    valor = lineaValidar[6].trim();
                    String municipio = validar.municipio(valor);
                    if (municipio != null) {
                        textovalidacion += Util.saltoDeLinea() + municipio;
                    }

                    valor = lineaValidar[7].trim();
                    String correo = validar.correo(valor);
                    if (correo != null) {
                        textovalidacion += Util.saltoDeLinea() + correo;
                    }

                    valor = lineaValidar[8].trim();
                    String telefono = validar.telefono(valor, true);
                    if (telefono != null) {
                        textovalidacion += Util.saltoDeLinea() + telefono;
                    }

                    valor = lineaValidar[9].trim();
                    // Only whether numero500 returns null matters here. Its text is replaced by a
                    // fixed message that quotes the raw value, and the withheld amount below is
                    // handled the same way.
                    String valorBase = validar.numero500(valor, true);
                    if (valorBase != null) {
                        textovalidacion += Util.saltoDeLinea() + "Error en la columna del valor base de retención " +
                                "(no puede llevar cero como valor, en blanco o caracteres)." +
                                " --> [" + valor + "]";
                    }

                    valor = lineaValidar[10].trim();
                    String valorRetenido = validar.numero500(valor, true);
                    if (valorRetenido != null) {
                        textovalidacion += Util.saltoDeLinea() + "Error en la columna del valor del montu anual retenido " +
                                "(no puede llevar cero como valor, en blanco o caracteres)." +
                                " --> [" + valor + "]";
                    }


            }
        }

        // The line number is printed as received; the message states that it excludes the header.
        if (!textovalidacion.equals("")) {
            String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n" + textovalidacion;
            LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
        }
    }
}
