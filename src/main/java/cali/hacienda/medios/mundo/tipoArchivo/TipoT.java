/*
 * Checks one data row of a "T" type report file against a column layout chosen by year, and writes
 * any errors for that row to a results file. validarArchivo reads the year and the reporter NIT
 * from the parts of the file name, then asks Validar whether the column count fits that year. If
 * it does, one year branch checks each column in turn. Every failed check adds a line to an error
 * text that is written only if it ends up non-empty. The class keeps no fields, so each call
 * handles its row on its own with a new Validar.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Procesar implementation for the "T" type; the whole job is done in one call per row, so callers
 * invoke it once for every data line after the header.
 */
public class TipoT implements Procesar {

    /**
     * nombreArchivo needs at least three parts: index 0 is compared with the reporter NIT and
     * index 2 is the year text. Index 2 is also read outside the try at the vigencia check, so a
     * shorter array throws there once the column count passes. lineaValidar holds the row's
     * columns, linea appears only in the written message, and archivoConResultado receives the
     * errors.
     */
    @Override
    public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultado) {
        Validar validar = new Validar();
        // valor is reused for the trimmed text of the column being checked. tid keeps the
        // identification type so the later NIT check can use it, and digito holds the reported
        // party's verification digit.
        String valor, tid, digito;
        // Holds every error for the row; each field error is added after Util.saltoDeLinea(), so
        // the final text shows one error per line. An empty string means the row passed.
        String textovalidacion = "";
        // Stays 0 when parsing fails; if the column count then passes, 0 falls into the year <
        // 2013 layout.
        int year = 0;
        // A year that cannot be parsed is only printed to the console, and the row is still
        // checked instead of being skipped.
        try {
            year = Integer.parseInt(nombreArchivo[2]);
        } catch (Exception e) {
            System.out.println("Error al convertir la vigencia a entero: " + e.getMessage());
        }
        // Read outside the try, so an empty name array throws here even though the earlier parse
        // error was caught.
        String nitArchivo = nombreArchivo[0];

        //cantidad,vigencia
        if (!validar.cantidadColumnas(lineaValidar.length, year, "T")) {
            // This error is added without a leading line break, unlike the field errors, and it is
            // the only error recorded for the row.
            textovalidacion += "Error en la cantidad de columnas para el archivo. ";
        } else {

            // Column 0 is the year column in every layout.
            valor = lineaValidar[0].trim();
            digito = "";
            // valor2 starts as column 0 and is reassigned only in the 2020 branch, where it
            // carries the rate column.
            String valor2 = lineaValidar[0].trim();

            // Vigencia 
            String vigencia = validar.vigencia(valor,nombreArchivo[2]);
            if (vigencia != null) {
                textovalidacion += Util.saltoDeLinea() + vigencia;
            }

            // The tests run in this order: below 2013, 2013–2014, 2015, 2018–2019, 2020, 2021 and
            // later; the final else takes what is left. Example: 2017 fails every test and ends in
            // the else branch. In this oldest layout, columns 1–6 describe the reported party, 7–8
            // the reporter, 9 the retained value and 10 the rate.
            if (year < 2013) {
                valor = lineaValidar[1].trim();
                //Nit reportado
                String nit = validar.nit(valor, false, "T");
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }
                valor = lineaValidar[2].trim();
                //Digito verificacion reportado
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) {
                    textovalidacion += Util.saltoDeLinea() + dV;
                }
                valor = lineaValidar[3].trim();
                //Nombre reportado
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[4].trim();
                //Direccion reportado
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[5].trim();
                //municipio reportado
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[6].trim();
                //correo reportado
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                valor = lineaValidar[7].trim();
                //Nit reportante
                String nitR = validar.nit(valor, true, "T");
                // The reporter NIT must match the file name's NIT exactly. If it does not match,
                // only the mismatch message is added, even when nitR also holds an error. Example:
                // file "800123" and column "800124" give the mismatch message.
                if (nitR != null || !nitArchivo.equals(valor)) {
                    if (!nitArchivo.equals(valor)) {
                        textovalidacion += Util.saltoDeLinea() + "Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
                    } else {
                        textovalidacion += Util.saltoDeLinea() + nitR;
                    }

                }
                valor = lineaValidar[8].trim();
                //nombre reportante
                String nombreR = validar.nombre(valor, "nombre o razón social del reportante");
                if (nombreR != null) {
                    textovalidacion += Util.saltoDeLinea() + nombreR;
                }
                valor = lineaValidar[9].trim();
                //Valor retenido
                String valorRetenido = validar.numero500(valor, true);
                if (valorRetenido != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la columna de valor retenido (no puede llevar cero como valor, en blanco o caracteres). --> [" + valor + "]";
                }
                // If column 10 is missing or tarifa throws, a general rate error is added and the
                // row goes on to be reported rather than aborting.
                try {
                    valor = lineaValidar[10].trim();
                    //Tarifa retenido
                    String tarifa = validar.tarifa(valor);
                    if (tarifa != null) {
                        textovalidacion += Util.saltoDeLinea() + tarifa;
                    }
                } catch (Exception e) {
                    textovalidacion += Util.saltoDeLinea() + "Error al intentar validar la tarifa del archivo tipo T";
                }
            } else if (year < 2015) {
                valor = lineaValidar[1].trim();
                //Nit reportado
                String nit = validar.nit(valor, false, "T");
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }
                valor = lineaValidar[2].trim();
                //Digito verificacion reportado
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) {
                    textovalidacion += Util.saltoDeLinea() + dV;
                }
                valor = lineaValidar[3].trim();
                //Nombre reportado
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[4].trim();
                //Direccion reportado
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[5].trim();
                //municipio reportado
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[6].trim();
                //correo reportado
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                valor = lineaValidar[7].trim();
                //Nit reportante
                String nitR = validar.nit(valor, true, "T");
                // Same reporter NIT rule as the oldest layout: a mismatch with the file name takes
                // precedence over the nit message.
                if (nitR != null || !nitArchivo.equals(valor)) {
                    if (!nitArchivo.equals(valor)) {
                        textovalidacion += Util.saltoDeLinea() + "Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
                    } else {
                        textovalidacion += Util.saltoDeLinea() + nitR;
                    }

                }
                valor = lineaValidar[8].trim();
                //nombre reportante
                String nombreR = validar.nombre(valor, "nombre o razón social del reportante");
                if (nombreR != null) {
                    textovalidacion += Util.saltoDeLinea() + nombreR;
                }
                valor = lineaValidar[9].trim();
                //Valor retenido
                String valorRetenido = validar.numero500(valor, true);
                // The message text is fixed, as in the other layouts; the returned text is used
                // only as a pass/fail signal.
                if (valorRetenido != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la columna de valor retenido (no puede llevar cero como valor, en blanco o caracteres). --> [" + valor + "]";
                }
            } else if (year == 2015) {
                valor = lineaValidar[1].trim();
                //Nit reportado
                String nit = validar.nit(valor, false, "T");
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }
                valor = lineaValidar[2].trim();
                //Digito verificacion reportado
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) {
                    textovalidacion += Util.saltoDeLinea() + dV;
                }
                valor = lineaValidar[3].trim();
                //Nombre reportado
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[4].trim();
                //Direccion reportado
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[5].trim();
                //municipio reportado
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[6].trim();
                //correo reportado
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                valor = lineaValidar[7].trim();
                //Valor retenido
                String valorRetenido = validar.numero500(valor, true);
                if (valorRetenido != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la columna de valor retenido (no puede llevar cero como valor, en blanco o caracteres). --> [" + valor + "]";
                }
                // The rate sits in column 8 for this year; a missing column is turned into the
                // general rate error by the catch.
                try {
                    valor = lineaValidar[8].trim();
                    //tarifa
                    String tarifa = validar.tarifa(valor);
                    if (tarifa != null) {
                        textovalidacion += Util.saltoDeLinea() + tarifa;
                    }
                } catch (Exception e) {
                    textovalidacion += Util.saltoDeLinea() + "Error al intentar validar la tarifa del archivo tipo T";
                }
            } else if (year >= 2018 && year < 2020) {
                valor = lineaValidar[1].trim();// tipoIdentificacion
                // Column 3 is read before column 2 because tipoId needs both the type and the
                // digit.
                digito = lineaValidar[3].trim();// digito de verificacion del reportado
                // tid keeps the type after valor is reused, so nit2 can check the number in column
                // 2 against it.
                tid = valor;
                //Tipo de Identificación del reportado
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }

                valor = lineaValidar[2].trim();
                //Nit reportado
                String nit = validar.nit2(valor, false, "T", tid);
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }

                valor = lineaValidar[4].trim();
                //Nombre reportado
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[5].trim();
                //Direccion reportado
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[6].trim();
                //municipio reportado
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[7].trim();
                //correo reportado
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                valor = lineaValidar[8].trim();
                //Valor retenido
                String valorRetenido = validar.numero500(valor, true);
                if (valorRetenido != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la columna de valor retenido (no puede llevar cero como valor, en blanco o caracteres). --> [" + valor + "]";
                }
                try {
                    valor = lineaValidar[9].trim();
                    //Tarifa retenido
                    String tarifa = validar.tarifas(valor, "T");
                    if (tarifa != null) {
                        textovalidacion += Util.saltoDeLinea() + tarifa;
                    }
                } catch (Exception e) {
                    textovalidacion += Util.saltoDeLinea() + "Error al intentar validar la tarifa del archivo tipo T";
                }

            } else if (year == 2020) {
                valor = lineaValidar[1].trim();// tipoIdentificacion
                digito = lineaValidar[3].trim();// digito de verificacion del reportado
                tid = valor;
                //Tipo de Identificación del reportado
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }

                valor = lineaValidar[2].trim();
                //Nit reportado
                String nit = validar.nit2(valor, false, "T", tid);
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }
                valor = lineaValidar[4].trim();
                //Nombre reportado
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[5].trim();
                //Direccion reportado
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[6].trim();
                //municipio reportado
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[7].trim();
                //correo reportado
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                valor = lineaValidar[8].trim();
                //bimestre retenido
                String bimestreRetenido = validar.bimestreRetenido(valor);
                if (bimestreRetenido != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la columna del periodo para el valor retenido (no puede llevar cero como valor, en blanco o caracteres). --> [" + valor + "]";
                }
                valor = lineaValidar[9].trim();
                //Valor retenido
                String valorRetenido = validar.numero500(valor, true);
                if (valorRetenido != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la columna de valor retenido (no puede llevar cero como valor, en blanco o caracteres). --> [" + valor + "]";
                }
                try {
                    // The rate goes through valor2 while valor still holds column 9. Only this
                    // branch changes valor2.
                    valor2 = lineaValidar[10].trim();
                    //Tarifa retenido
                    String tarifa = validar.tarifas(valor2, "T");
                    if (tarifa != null) {
                        textovalidacion += Util.saltoDeLinea() + tarifa;
                    }
                } catch (Exception e) {
                    textovalidacion += Util.saltoDeLinea() + "Error al intentar validar la tarifa del archivo tipo T";
                }
            } else if (year >= 2021) {
                valor = lineaValidar[1].trim();// tipoIdentificacion
                digito = lineaValidar[3].trim();// digito de verificacion del reportado
                tid = valor;
                //Tipo de Identificación del reportado
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }

                valor = lineaValidar[2].trim();
                //Nit reportado
                String nit = validar.nit2(valor, false, "T", tid);
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }
                valor = lineaValidar[4].trim();
                //Nombre reportado
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[5].trim();
                //Direccion reportado
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[6].trim();
                //municipio reportado
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[7].trim();
                //correo reportado
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                valor = lineaValidar[8].trim();
                //telefono reportado
                String telefono = validar.telefono(valor,true);
                if (telefono != null) {
                    textovalidacion += Util.saltoDeLinea() + telefono;
                }
                valor = lineaValidar[9].trim();
                //Valor retenido
                String valorRetenido = validar.numero500(valor, true);
                if (valorRetenido != null) {
                    // Same fixed retained-value message as the other layouts, with the trimmed
                    // column 9 value echoed.
                    textovalidacion += Util.saltoDeLinea() + "Error en la columna de valor retenido (no puede llevar cero como valor, en blanco o caracteres). --> [" + valor + "]";
                }
                try {
                    valor = lineaValidar[10].trim();
                    //Tarifa retenido
                    String tarifa = validar.tarifas(valor, "T");
                    if (tarifa != null) {
                        textovalidacion += Util.saltoDeLinea() + tarifa;
                    }
                } catch (Exception e) {
                    textovalidacion += Util.saltoDeLinea() + "Error al intentar validar la tarifa del archivo tipo T";
                }
            } else {// 2016 y 2017
                valor = lineaValidar[1].trim();// tipoIdentificacion
                digito = lineaValidar[3].trim();// digito de verificacion del reportado
                tid = valor;
                //Tipo de Identificación del reportado
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }

                valor = lineaValidar[2].trim();
                //Nit reportado
                String nit = validar.nit2(valor, false, "T", tid);
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }

                valor = lineaValidar[4].trim();
                //Nombre reportado
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[5].trim();
                //Direccion reportado
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[6].trim();
                //municipio reportado
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[7].trim();
                //correo reportado
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                // The retained value sits in column 8 here, right after the email, with no period
                // or phone column before it.
                valor = lineaValidar[8].trim();
                //Valor retenido
                String valorRetenido = validar.numero500(valor, true);
                if (valorRetenido != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la columna de valor retenido (no puede llevar cero como valor, en blanco o caracteres). --> [" + valor + "]";
                }
                try {
                    valor = lineaValidar[9].trim();
                    //Tarifa retenido
                    String tarifa = validar.tarifa(valor);
                    if (tarifa != null) {
                        textovalidacion += Util.saltoDeLinea() + tarifa;
                    }
                } catch (Exception e) {
                    textovalidacion += Util.saltoDeLinea() + "Error al intentar validar la tarifa del archivo tipo T";
                }

            }

        }

        // Nothing is written for a row that passes, so the results file lists only rows with
        // errors.
        if (!textovalidacion.equals("")) {
            // Example: row 5 with only an address error gives a line break, "Error en la linea 5
            // (Sin contar el encabezado): ", then "\n", then the line break stored before the
            // address error, then its text. A column count error instead follows the "\n"
            // directly.
            String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n" + textovalidacion;
            // Writes one message per invalid row, holding all of that row's errors together.
            LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
        }

    }

}
