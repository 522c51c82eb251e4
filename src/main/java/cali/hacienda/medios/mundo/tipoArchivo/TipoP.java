/*
 * Checks one already-split line of a type P reporting file against the column layout for its
 * filing year, and reports any errors to a results file. The year comes from the third element of
 * the file-name array and the reporting party's identifier from the first. After a column-count
 * gate, each column goes to one Validar check. Any non-null result is treated as an error message
 * and collected in column order, and the whole block is written out once, headed by the line
 * number, only if something was collected.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * clase que valida las lineas de un archivo de tipo P
 */
public class TipoP implements Procesar {

    /**
     * metodo que valida cada campo de la línea del archivo
     *
     * @param nombreArchivo        vector con nombre archivo
     * @param linea                numero de linea leida del archivo para validar
     * @param lineaValidar         linea del archivo que contiene cada campo para validar
     * @param archivoConResultado  archivo que contiene el error de las lineas leidas del archivo
     */
    @Override
    public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultado) {
        // A new Validar is built on every call, so nothing in this method carries over from one
        // line to the next.
        Validar validar = new Validar();
        // Accumulates every error message for this line; it stays empty exactly when every check
        // passed, which is what the final write test relies on.
        String textovalidacion = "";
        int year = 0;
        try {
            // A non-numeric year, or a name array with fewer than three elements, is only printed
            // here. The year then stays 0, so the column count is checked for year 0 and the line
            // is read with the pre-2015 layout.
            year = Integer.parseInt(nombreArchivo[2]);
        } catch (Exception e) {
            System.out.println("Error al convertir la vigencia a entero: " + e.getMessage());
        }
        // Kept only for the pre-2015 layout, where column 7 must equal this identifier taken from
        // the file name.
        String nitArchivo = nombreArchivo[0];
        // All field checks sit in the else branch, so a line with the wrong column count produces
        // only this single message and no field is read.
        if (!validar.cantidadColumnas(lineaValidar.length, year, "P")) {
            textovalidacion += "\nError en la cantidad de columnas para el archivo. ";
        }
        else {
            // Column 0 holds the period in every layout and is compared against the year text from
            // the file name, not against the parsed integer.
            String valor = lineaValidar[0].trim();
            // Only the 2016-and-later layouts fill this, from column 3, to validate it together
            // with the identification type.
            String digito = "";
            String vigencia = validar.vigencia(valor, nombreArchivo[2]);
            if (vigencia != null) {
                textovalidacion += "\n" + vigencia;
            }
            // Four layouts are chosen by year: below 2015 uses columns 0 to 11, 2015 uses 0 to 9,
            // 2016 to 2020 uses 0 to 10, and above 2020 uses 0 to 15. For example, year 2014 lands
            // here and year 2021 in the last branch.
            if(year < 2015 ) {
                valor = lineaValidar[1].trim();
                // The reported party's identifier is checked with the flag false; the reporter's
                // identifier in column 7 is checked with true.
                String nit = validar.nit(valor, false, "P");
                if (nit != null) {
                    textovalidacion += "\n" + nit;
                }
                valor = lineaValidar[2].trim();
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) {
                    textovalidacion += "\n" + dV;
                }
                valor = lineaValidar[3].trim();
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += "\n" + nombre;
                }
                valor = lineaValidar[4].trim();
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += "\n" + dir;
                }
                valor = lineaValidar[5].trim();
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += "\n" + municipio;
                }
                valor = lineaValidar[6].trim();
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += "\n" + correo;
                }
                valor = lineaValidar[7].trim();
                String nitR = validar.nit(valor, true, "P");
                // A mismatch with the file-name identifier takes priority. If the file name gives
                // 900 and column 7 holds 901, only the mismatch message is added, even if the nit
                // check also failed. The nit message is added only when both values are equal and
                // the check failed.
                if (nitR != null || (!nitArchivo.equals(valor))) {
                    if (!nitArchivo.equals(valor))
                        textovalidacion += "\nError en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
                    else
                        textovalidacion += "\n" + nitR;
                }
                valor = lineaValidar[8].trim();
                String nombreR = validar.nombre(valor, "nombre o razón social del reportante");
                if (nombreR != null) {
                    textovalidacion += "\n" + nombreR;
                }
                valor = lineaValidar[9].trim();
                // The suffix naming the field is appended straight after the returned message, so
                // the message tells which amount column failed.
                String valorAportantes = validar.numero500(valor, false);
                if (valorAportantes != null) {
                    textovalidacion += "\n" + valorAportantes + "de valor aportantes ";
                }
                valor = lineaValidar[10].trim();
                String n_empleados = validar.numEmpleados(valor);
                if (n_empleados != null) {
                    textovalidacion += "\n" + n_empleados;
                }
                valor = lineaValidar[11].trim();
                String tipoCotizacion = validar.tipoCotizacion(valor);
                if (tipoCotizacion != null) {
                    // The contribution-type message is preceded by an extra blank line, the same
                    // in all three layouts that have this column.
                    textovalidacion += "\n\n" + tipoCotizacion;
                }
            } else if (year == 2015) { // dos campos menos que los anteriores (sin NIT ni nombre del reportante)
                valor = lineaValidar[1].trim();
                String nit = validar.nit(valor, false, "P");
                if (nit != null) {
                    textovalidacion += "\n" + nit;
                }
                valor = lineaValidar[2].trim();
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) {
                    textovalidacion += "\n" + dV;
                }
                valor = lineaValidar[3].trim();
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += "\n" + nombre;
                }
                valor = lineaValidar[4].trim();
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += "\n" + dir;
                }
                valor = lineaValidar[5].trim();
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += "\n" + municipio;
                }
                valor = lineaValidar[6].trim();
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += "\n" + correo;
                }
                valor = lineaValidar[7].trim();
                String valorAportantes = validar.numero500(valor, false);
                if (valorAportantes != null) {
                    textovalidacion += "\n" + valorAportantes + "de valor aportantes ";
                }
                valor = lineaValidar[8].trim();
                String n_empleados = validar.numEmpleados(valor);
                if (n_empleados != null) {
                    textovalidacion += "\n" + n_empleados;
                }
                valor = lineaValidar[9].trim();
                String tipoCotizacion = validar.tipoCotizacion(valor);
                if (tipoCotizacion != null) {
                    textovalidacion += "\n\n" + tipoCotizacion;
                }
            } else if (year >= 2016 && year <= 2020) {
                valor = lineaValidar[1].trim();
                digito = lineaValidar[3].trim();
                // Keeps the identification type because valor is overwritten with column 2 before
                // nit2 needs the type.
                String tid = valor;
                String tipoId = validar.tipoId(valor, digito);
                if(tipoId != null){
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }
                valor = lineaValidar[2].trim();
                String nit = validar.nit2(valor, false, "P", tid);
                if (nit != null) {
                    textovalidacion += "\n" + nit;
                }
                valor = lineaValidar[4].trim();
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += "\n" + nombre;
                }
                valor = lineaValidar[5].trim();
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += "\n" + dir;
                }
                valor = lineaValidar[6].trim();
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += "\n" + municipio;
                }
                valor = lineaValidar[7].trim();
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += "\n" + correo;
                }
                valor = lineaValidar[8].trim();
                String valorAportantes = validar.numero500(valor, false);
                if (valorAportantes != null) {
                    textovalidacion += "\n" + valorAportantes + "de valor aportantes ";
                }
                valor = lineaValidar[9].trim();
                String n_empleados = validar.numEmpleados(valor);
                if (n_empleados != null) {
                    textovalidacion += "\n" + n_empleados;
                }
                valor = lineaValidar[10].trim();
                String tipoCotizacion = validar.tipoCotizacion(valor);
                if (tipoCotizacion != null) {
                    textovalidacion += "\n\n" + tipoCotizacion;
                }
            } else { // vigencia superior al año 2020
                valor = lineaValidar[1].trim();
                digito = lineaValidar[3].trim();
                String tid = valor;
                String tipoId = validar.tipoId(valor, digito);
                if(tipoId != null){
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }
                valor = lineaValidar[2].trim();
                String nit = validar.nit2(valor, false, "P", tid);
                if (nit != null) {
                    textovalidacion += "\n" + nit;
                }
                valor = lineaValidar[4].trim();
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += "\n" + nombre;
                }
                valor = lineaValidar[5].trim();
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += "\n" + dir;
                }
                valor = lineaValidar[6].trim();
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += "\n" + municipio;
                }
                valor = lineaValidar[7].trim();
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += "\n" + correo;
                }
                valor = lineaValidar[8].trim();
                String telefono = validar.telefono(valor, true);
                if (telefono != null) {
                    textovalidacion += Util.saltoDeLinea() + telefono;
                }
                valor = lineaValidar[9].trim();
                // The month column is checked alone; nothing here compares it with the period in
                // column 0.
                String mesVenta = validar.mesVenta(valor);
                if (mesVenta != null) {
                    textovalidacion += Util.saltoDeLinea() + mesVenta;
                }
                valor = lineaValidar[10].trim();
                // Each of the five money columns (10, 11, 12, 14, 15) goes through the same
                // numero500 check. Only the appended suffix tells them apart in the output.
                String montoFacturado = validar.numero500(valor, false);
                if (montoFacturado != null) {
                    textovalidacion += "\n" + montoFacturado + "de monto facturado ";
                }
                valor = lineaValidar[11].trim();
                String montoRecaudado = validar.numero500(valor, false);
                if (montoRecaudado != null) {
                    textovalidacion += "\n" + montoRecaudado + "de monto recaudado ";
                }
                valor = lineaValidar[12].trim();
                String valorBase = validar.numero500(valor, false);
                if (valorBase != null) {
                    textovalidacion += "\n" + valorBase + "de valor base ";
                }
                valor = lineaValidar[13].trim();
                // Column 13 has its own consumption check, while its amount in column 14 uses the
                // generic numeric check.
                String consumo = validar.consumo(valor);
                if (consumo != null) {
                    textovalidacion += "\n" + consumo;
                }
                valor = lineaValidar[14].trim();
                String valorConsumo = validar.numero500(valor, false);
                if (valorConsumo != null) {
					textovalidacion += "\n" + valorConsumo + "de valor consumo ";
                }
                valor = lineaValidar[15].trim();
                String montoAdeudado = validar.numero500(valor, false);
                if (montoAdeudado != null) {
                    textovalidacion += "\n" + montoAdeudado + "de monto adeudado ";
                }
            }
        }


        // A line that passes every check writes nothing, so the results file lists only faulty
        // lines.
        if (!textovalidacion.equals("")) {
            // The line number is printed as received from the caller. For example, linea 5 gives
            // "Error en la linea 5 (Sin contar el encabezado):" followed by the collected
            // messages, each of which already begins with its own line break.
            String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n" + textovalidacion;
            // Called at most once per input line, so all errors for a line appear together in one
            // block.
            LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
        }
    }
}
