/*
 * Validates one data row of a type B file against the column layout for its year, and appends any
 * errors for that row to a result file. The single method, validarArchivo, reads the reporter NIT
 * and the year from the split file name and checks the column count. It then validates each field
 * with the layout chosen by year: before 2015, 2015, 2016 to 2020, or after 2020. Each Validar
 * check returns null when the field passes, or a message otherwise, and the messages are joined
 * into one text that is written only if it is not empty.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Implements Procesar for type B files and keeps no fields, so each row is validated independently
 * of the rows before it.
 */
public class TipoB implements Procesar {

    /**
     * nombreArchivo holds the file name already split into parts: index 0 is the reporter NIT and
     * index 2 is the year. linea is the row number used in the message, and lineaValidar holds the
     * row's columns. Nothing is returned: errors go straight to archivoConResultado, and a row
     * that passes every check writes nothing.
     */
    @Override
    public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultado) {
        Validar validar = new Validar();
        // Every failed check appends to this text. Each message is prefixed with
        // Util.saltoDeLinea() so that it starts on its own line, and an empty text at the end
        // means the row is valid.
        String textovalidacion = "";
        // If the year cannot be parsed, the error is only printed and year stays 0. That 0 goes to
        // the column check and, if the check accepts it, selects the pre-2015 branch because 0 <
        // 2015.
        int year = 0;
        try {
            year = Integer.parseInt(nombreArchivo[2]);
        } catch (Exception e) {
            System.out.println("Error al convertir la vigencia a entero: " + e.getMessage());
        }

        String nitArchivo = nombreArchivo[0];

        // The fixed column indexes below, up to 12, rely on this check accepting the row length
        // for this year's layout. When the count is rejected, only this one message is reported
        // and no field is read.
        if (!validar.cantidadColumnas(lineaValidar.length, year, "B")) {
            textovalidacion += "Error en la cantidad de columnas para el archivo. ";
        } else {
            String valor = lineaValidar[0].trim();
            // Set only in the branches for years after 2015, where column 3 is passed together
            // with the identification type in column 1.
            String digito = "";
            // Column 0 is checked against the year text from the file name in every layout, before
            // the layout branches.
            String vigencia = validar.vigencia(valor, nombreArchivo[2]);
            if (vigencia != null) {
                textovalidacion += Util.saltoDeLinea() + vigencia;
            }
            // Pre-2015 layout, 13 columns (0 to 12): reported party in 1 to 6, reporter NIT and
            // name in 7 and 8, then amount, disbursement date, destination address and built area
            // in 9 to 12.
            if(year < 2015) {
                valor = lineaValidar[1].trim();
                String nit = validar.nit(valor, false, "B");
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }

                valor = lineaValidar[2].trim();
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) {
                    textovalidacion += Util.saltoDeLinea() + dV;
                }

                valor = lineaValidar[3].trim();
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }

                valor = lineaValidar[4].trim();
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }

                valor = lineaValidar[5].trim();
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }

                valor = lineaValidar[6].trim();
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }

                valor = lineaValidar[7].trim();
                // The true flag here differs from the false used for the reported party's NIT in
                // column 1.
                String nitR = validar.nit(valor, true, "B");
                // A mismatch with the file-name NIT wins over the nit result, so at most one
                // reporter NIT message is added. For example, file NIT 900 with column value 800
                // gives the mismatch message, whether or not nit returned one. With 900 in both,
                // the nit message is added only if it is not null.
                if ((nitR != null || !nitArchivo.equals(valor))) {
                    if (!nitArchivo.equals(valor)) {
                        textovalidacion += Util.saltoDeLinea()
                                + "Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
                    } else {
                        textovalidacion += Util.saltoDeLinea() + nitR;
                    }
                }

                valor = lineaValidar[8].trim();
                String nombreR = validar.nombre(valor, "nombre o razón social del reportante");
                if (nombreR != null) {
                    textovalidacion += Util.saltoDeLinea() + nombreR;
                }

                valor = lineaValidar[9].trim();
                String valorCompra1 = validar.valor(valor);
                if (valorCompra1 != null) {
                    textovalidacion += Util.saltoDeLinea() + valorCompra1;
                }

                valor = lineaValidar[10].trim();
                String fechaAsignacionDesembolso = validar.fechaAAAAMMDD(valor);
                if (fechaAsignacionDesembolso != null) {
                    // The date message is followed by the suffix "de desembolso " to say which
                    // date failed; the same suffix is used in every layout.
                    textovalidacion += Util.saltoDeLinea() + fechaAsignacionDesembolso + "de desembolso ";
                }

                valor = lineaValidar[11].trim();
                String dirDestino = validar.direccion(valor);
                if (dirDestino != null) {
                    // The destination address reuses the same direccion check as the reported
                    // party's address, so the suffix "del destino " is what tells the two apart in
                    // the output.
                    textovalidacion += Util.saltoDeLinea() + dirDestino + "del destino ";
                }

                valor = lineaValidar[12].trim();
                String areaConstruida = validar.areaConstruida(valor);
                if (areaConstruida != null) {
                    textovalidacion += Util.saltoDeLinea() + areaConstruida;
                }
            } else if (year == 2015) {
                valor = lineaValidar[1].trim();
                String nit = validar.nit(valor, false, "B");
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }

                valor = lineaValidar[2].trim();
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) {
                    textovalidacion += Util.saltoDeLinea() + dV;
                }

                valor = lineaValidar[3].trim();
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }

                valor = lineaValidar[4].trim();
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }

                valor = lineaValidar[5].trim();
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }

                valor = lineaValidar[6].trim();
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }

                valor = lineaValidar[7].trim();
                String valorCompra1 = validar.valor(valor);
                if (valorCompra1 != null) {
                    textovalidacion += Util.saltoDeLinea() + valorCompra1;
                }

                valor = lineaValidar[8].trim();
                String fechaAsignacionDesembolso = validar.fechaAAAAMMDD(valor);
                if (fechaAsignacionDesembolso != null) {
                    textovalidacion += Util.saltoDeLinea() + fechaAsignacionDesembolso + "de desembolso ";
                }

                valor = lineaValidar[9].trim();
                String dirDestino = validar.direccion(valor);
                if (dirDestino != null) {
                    textovalidacion += Util.saltoDeLinea() + dirDestino + "del destino ";
                }

                valor = lineaValidar[10].trim();
                String areaConstruida = validar.areaConstruida(valor);
                if (areaConstruida != null) {
                    textovalidacion += Util.saltoDeLinea() + areaConstruida;
                }
            } else if (year > 2020) {
                valor = lineaValidar[1].trim();
                // Column 3 is read before the type check because tipoId receives it together with
                // the type in column 1.
                digito = lineaValidar[3].trim();
                // The raw type value is kept so that nit2 can check the number in column 2 against
                // the identification type.
                String tid = valor;
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }

                valor = lineaValidar[2].trim();
                String nit = validar.nit2(valor, false, "B", tid);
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
                // The phone check exists only in this layout. That extra column is why this layout
                // has one more column than the 2016 to 2020 layout.
                String telefono = validar.telefono(valor, true);
                if (telefono != null) {
                    textovalidacion += Util.saltoDeLinea() + telefono;
                }

                valor = lineaValidar[9].trim();
                String valorCompra1 = validar.valor(valor);
                if (valorCompra1 != null) {
                    textovalidacion += Util.saltoDeLinea() + valorCompra1;
                }

                valor = lineaValidar[10].trim();
                String fechaAsignacionDesembolso = validar.fechaAAAAMMDD(valor);
                if (fechaAsignacionDesembolso != null) {
                    textovalidacion += Util.saltoDeLinea() + fechaAsignacionDesembolso + "de desembolso ";
                }

                valor = lineaValidar[11].trim();
                String dirDestino = validar.direccion(valor);
                if (dirDestino != null) {
                    textovalidacion += Util.saltoDeLinea() + dirDestino + "del destino ";
                }

                valor = lineaValidar[12].trim();
                String areaConstruida = validar.areaConstruida(valor);
                if (areaConstruida != null) {
                    textovalidacion += Util.saltoDeLinea() + areaConstruida;
                }
            } else {
                valor = lineaValidar[1].trim();
                digito = lineaValidar[3].trim();
                String tid = valor;
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }

                valor = lineaValidar[2].trim();
                String nit = validar.nit2(valor, false, "B", tid);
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
                String valorCompra1 = validar.valor(valor);
                if (valorCompra1 != null) {
                    textovalidacion += Util.saltoDeLinea() + valorCompra1;
                }

                valor = lineaValidar[9].trim();
                String fechaAsignacionDesembolso = validar.fechaAAAAMMDD(valor);
                if (fechaAsignacionDesembolso != null) {
                    textovalidacion += Util.saltoDeLinea() + fechaAsignacionDesembolso + "de desembolso ";
                }

                valor = lineaValidar[10].trim();
                String dirDestino = validar.direccion(valor);
                if (dirDestino != null) {
                    textovalidacion += Util.saltoDeLinea() + dirDestino + "del destino ";
                }

                valor = lineaValidar[11].trim();
                String areaConstruida = validar.areaConstruida(valor);
                if (areaConstruida != null) {
                    textovalidacion += Util.saltoDeLinea() + areaConstruida;
                }
            }

        }
        // An empty text means every check returned null, so valid rows leave the result file
        // untouched.
        if (!textovalidacion.equals("")) {
            // The header names the row as counted by the caller, excluding the file header, and
            // the collected messages follow on a new line.
            String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): "
                    + "\n" + textovalidacion;
            LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
        }
    }

}
