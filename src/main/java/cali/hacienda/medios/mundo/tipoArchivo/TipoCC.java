/*
 * Checks one data row of a CC-type report file against column rules that change with the reporting
 * year, and appends any errors to a result file. The year and the reporter identifier come from
 * the already-split file name, and the row arrives already split into columns. Each column goes to
 * a Validar check that returns null when the value passes, or an error text when it fails.
 * Failures are gathered into one string that is rebuilt on each call, so nothing is shared between
 * rows. Only rows with at least one error produce output, written through LecturaDeArchivo as a
 * block headed by the row number.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Implements Procesar for the CC layout and holds no fields, so one instance can validate any
 * number of rows and files in sequence.
 */
public class TipoCC implements Procesar {

    /**
     * nombreArchivo must carry the reporter identifier at index 0 and the year text at index 2.
     * linea is only echoed in the error header, lineaValidar holds the row's columns in the order
     * of the chosen year layout, and archivoConResultado receives the report.
     */
    @Override
    public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultado) {
        // A fresh Validar is created for each row, and every check below goes through it.
        Validar validar = new Validar();
        // Collects every error for the row. Each one is prefixed with Util.saltoDeLinea(), so a
        // non-empty result starts with a break and an empty string means the row passed.
        String textovalidacion = "";

        // Stays 0 when the year text is not an integer. That sends the row to the year < 2015
        // layout and passes 0 to the column count check.
        int year = 0;
        try {
            // For example, a file name whose third piece is "2018" gives year 2018 and selects the
            // 2016-2020 layout.
            year = Integer.parseInt(nombreArchivo[2]);
        } catch (Exception e) {
            // A parse failure is only printed to standard output. It is not added to the row's
            // errors, and validation goes on with year 0.
            System.out.println("Error al convertir la vigencia a entero: " + e.getMessage());
        }

        // Compared with the reporter NIT column in the pre-2015 layout only; the later layouts
        // have no such column and never read this value.
        String nitArchivo = nombreArchivo[0];
        // The expected column count depends on both the year and the "CC" type. When the count
        // check fails, only this one message is recorded and no field is examined, so every index
        // used below is reached only after the count is accepted.
        if(!validar.cantidadColumnas(lineaValidar.length, year, "CC")) {
            textovalidacion += "Error en la cantidad de columnas para el archivo. ";
        } else {
            // Column 0 is the year in every layout.
            String valor = lineaValidar[0].trim();
            // Filled only in the 2016 and later layouts, where column 3 holds the check digit.
            String digito = "";
            // The year column is checked against the year text from the file name, not against the
            // parsed integer.
            String vigencia = validar.vigencia(valor, nombreArchivo[2]);
            if (vigencia != null) textovalidacion += Util.saltoDeLinea() + vigencia;


            //Hasta 2015 sin tipo identificacion
            if (year < 2015) {
                // Pre-2015 layout uses indices 0 to 20 with no identification type. The reported
                // NIT is at 1, its check digit at 2, and the reporter's NIT and name follow at 6
                // and 7.
                valor = lineaValidar[1].trim();
                // Reported party's NIT. The same check with true instead of false is applied to
                // the reporter's NIT at column 6.
                String nit = validar.nit(valor, false, "CC");
                if (nit != null) textovalidacion += Util.saltoDeLinea() + nit;

                valor = lineaValidar[2].trim();
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) textovalidacion += Util.saltoDeLinea() + dV;

                valor = lineaValidar[3].trim();
                // nombre gets a label naming the field it checks, so its message identifies the
                // column. The same check serves the reporter, legal representative and fiscal
                // reviewer names.
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) textovalidacion += Util.saltoDeLinea() + nombre;

                valor = lineaValidar[4].trim();
                String dir = validar.direccion(valor);
                if (dir != null) textovalidacion += Util.saltoDeLinea() + dir;

                valor = lineaValidar[5].trim();
                String correo = validar.correo(valor);
                if (correo != null) textovalidacion += Util.saltoDeLinea() + correo;

                valor = lineaValidar[6].trim();
                String nitR = validar.nit(valor, true, "CC");
                // Two errors share this branch. A reporter NIT that differs from the file-name NIT
                // wins over Validar's own message, so when both apply only the mismatch is
                // reported. For example, file-name NIT 800123 with column value 800124 yields only
                // the mismatch text, while equal values with a bad format yield nitR.
                if (nitR != null || !nitArchivo.equals(valor)) {
                    //validar nitReportadoArchivo con nombre archivo
                    if (!nitArchivo.equals(valor)) {
                        // Uses a literal \n rather than Util.saltoDeLinea(), unlike the other
                        // messages in this method.
                        textovalidacion += "\nError en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
                    } else {
                        textovalidacion += Util.saltoDeLinea() + nitR;
                    }
                }

                valor = lineaValidar[7].trim();
                String nombreR = validar.nombre(valor, "nombre o razón social del reportante");
                if (nombreR != null) textovalidacion += Util.saltoDeLinea() + nombreR;

                valor = lineaValidar[8].trim();
                String nombreRepreLegal = validar.nombre(valor, "nombre del representante legal");
                if (nombreRepreLegal != null) textovalidacion += Util.saltoDeLinea() + nombreRepreLegal;

                valor = lineaValidar[9].trim();
                String nombreReviFiscal = validar.nombre(valor, "nombre del revisor fiscal");
                if (nombreReviFiscal != null) textovalidacion += Util.saltoDeLinea() + nombreReviFiscal;

                valor = lineaValidar[10].trim();
                String ciudadInicial = validar.municipio(valor);
                // municipio can return the same message for both city columns, so the suffix tells
                // the initial city from the final one.
                if (ciudadInicial != null) textovalidacion += Util.saltoDeLinea() + ciudadInicial + " (ciudad inicial)";

                valor = lineaValidar[11].trim();
                String ciudadFinal = validar.municipio(valor);
                if (ciudadFinal != null) textovalidacion += Util.saltoDeLinea() + ciudadFinal + " (ciudad final)";

                valor = lineaValidar[12].trim();
                String fachaMatricula = validar.fechaAAAAMMDD(valor);
                // The text from fechaAAAAMMDD serves only as a pass/fail signal. The message
                // written is this fixed one, with the raw value in brackets. The same pattern
                // holds for matricula, ingresos and activities 2 and 3.
                if (fachaMatricula != null) textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la matricula, debe ser formato AAAAMMDD --> [" + valor + "]";

                valor = lineaValidar[13].trim();
                String matricula = validar.matricula(valor);
                if (matricula != null) textovalidacion += Util.saltoDeLinea() + "Error en la matricula mercantil del reportado, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + valor + "]";

                valor = lineaValidar[14].trim();
                // Estado and comuna keep Validar's messages exactly as returned.
                String estado = validar.estado(valor);
                if (estado != null) textovalidacion += Util.saltoDeLinea() + estado;

                valor = lineaValidar[15].trim();
                String comuna = validar.comuna(valor);
                if (comuna != null) textovalidacion += Util.saltoDeLinea() + comuna;

                valor = lineaValidar[16].trim();
                // Income is checked with numero500, and the fixed message replaces whatever it
                // returned.
                String ingresos = validar.numero500(valor, true);
                if (ingresos != null) textovalidacion += Util.saltoDeLinea() + "Error en la columna ingresos, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + valor + "]";

                valor = lineaValidar[17].trim();
                String telefono = validar.telefono(valor, false);
                if (telefono != null) textovalidacion += Util.saltoDeLinea() + telefono;

                valor = lineaValidar[18].trim();
                // Each activity check receives its position, 1 to 3. Only activity 1 keeps
                // Validar's own message; activities 2 and 3 use fixed texts.
                String actividad1 = validar.codActividad(valor, 1);
                if (actividad1 != null) textovalidacion += Util.saltoDeLinea() + actividad1;

                valor = lineaValidar[19].trim();
                String actividad2 = validar.codActividad(valor, 2);
                if (actividad2 != null) textovalidacion += Util.saltoDeLinea() + "Error en la Actividad 2, este campo no puede ser vacio, debe de tener almenos el valor 0. --> [" + valor + "]";

                valor = lineaValidar[20].trim();
                String actividad3 = validar.codActividad(valor, 3);
                if (actividad3 != null) textovalidacion += Util.saltoDeLinea() + "Error en la Actividad 3, este campo no puede ser vacio, debe de tener almenos el valor 0. --> [" + valor + "]";

            } else if (year == 2015) {
                // The 2015 layout uses indices 0 to 18. It matches the earlier one with the
                // reporter NIT and reporter name columns removed, so every later field sits two
                // positions lower: telephone moves from 17 to 15 and the activities from 18-20 to
                // 16-18.
                valor = lineaValidar[1].trim();
                String nit = validar.nit(valor, false, "CC");
                if (nit != null) textovalidacion += Util.saltoDeLinea() + nit;

                valor = lineaValidar[2].trim();
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) textovalidacion += Util.saltoDeLinea() + dV;

                valor = lineaValidar[3].trim();
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) textovalidacion += Util.saltoDeLinea() + nombre;

                valor = lineaValidar[4].trim();
                String dir = validar.direccion(valor);
                if (dir != null) textovalidacion += Util.saltoDeLinea() + dir;

                valor = lineaValidar[5].trim();
                String correo = validar.correo(valor);
                if (correo != null) textovalidacion += Util.saltoDeLinea() + correo;

                valor = lineaValidar[6].trim();
                String nombreRepreLegal = validar.nombre(valor, "nombre del representante legal");
                if (nombreRepreLegal != null) textovalidacion += Util.saltoDeLinea() + nombreRepreLegal;

                valor = lineaValidar[7].trim();
                String nombreReviFiscal = validar.nombre(valor, "nombre del revisor fiscal");
                if (nombreReviFiscal != null) textovalidacion += Util.saltoDeLinea() + nombreReviFiscal;

                valor = lineaValidar[8].trim();
                String ciudadInicial = validar.municipio(valor);
                if (ciudadInicial != null) textovalidacion += Util.saltoDeLinea() + ciudadInicial + " (ciudad inicial)";

                valor = lineaValidar[9].trim();
                String ciudadFinal = validar.municipio(valor);
                if (ciudadFinal != null) textovalidacion += Util.saltoDeLinea() + ciudadFinal + " (ciudad final)";

                valor = lineaValidar[10].trim();
                String fachaMatricula = validar.fechaAAAAMMDD(valor);
                if (fachaMatricula != null) textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la matricula, debe ser formato AAAAMMDD --> [" + valor + "]";

                valor = lineaValidar[11].trim();
                String matricula = validar.matricula(valor);
                if (matricula != null) textovalidacion += Util.saltoDeLinea() + "Error en la matricula mercantil del reportado, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + valor + "]";

                valor = lineaValidar[12].trim();
                String estado = validar.estado(valor);
                if (estado != null) textovalidacion += Util.saltoDeLinea() + estado;

                valor = lineaValidar[13].trim();
                String comuna = validar.comuna(valor);
                if (comuna != null) textovalidacion += Util.saltoDeLinea() + comuna;

                valor = lineaValidar[14].trim();
                String ingresos = validar.numero500(valor, true);
                if (ingresos != null) textovalidacion += Util.saltoDeLinea() + "Error en la columna ingresos, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + valor + "]";

                valor = lineaValidar[15].trim();
                String telefono = validar.telefono(valor, false);
                if (telefono != null) textovalidacion += Util.saltoDeLinea() + telefono;

                valor = lineaValidar[16].trim();
                String actividad1 = validar.codActividad(valor, 1);
                if (actividad1 != null) textovalidacion += Util.saltoDeLinea() + actividad1;

                valor = lineaValidar[17].trim();
                String actividad2 = validar.codActividad(valor, 2);
                if (actividad2 != null) textovalidacion += Util.saltoDeLinea() + "Error en la Actividad 2, este campo no puede ser vacio, debe de tener almenos el valor 0. --> [" + valor + "]";

                valor = lineaValidar[18].trim();
                String actividad3 = validar.codActividad(valor, 3);
                if (actividad3 != null) textovalidacion += Util.saltoDeLinea() + "Error en la Actividad 3, este campo no puede ser vacio, debe de tener almenos el valor 0. --> [" + valor + "]";

            } else if (year >= 2016 && year <= 2020) {
                //Desde 2016 con tipo identificacion
                valor = lineaValidar[1].trim();//tipo id
                // The 2016-2020 layout has the identification type at 1, the NIT at 2 and the
                // check digit at 3. The check digit is read before the NIT because tipoId judges
                // the type together with it. Column 3 gets no separate digitoVerificacion check in
                // this layout.
                digito = lineaValidar[3].trim();//digito verificacion
                // The raw type is kept so that nit2 can apply the rule for that identification
                // type, instead of the single "CC" rule that nit uses in the older layouts.
                String tid = valor;
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }

                valor = lineaValidar[2].trim();//nit
                // Unlike the older layouts, the NIT check here depends on the declared
                // identification type.
                String nit = validar.nit2(valor, false, "CC", tid);
                if (nit != null) textovalidacion += Util.saltoDeLinea() + nit;

                valor = lineaValidar[4].trim();//nombre o razon
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) textovalidacion += Util.saltoDeLinea() + nombre;

                valor = lineaValidar[5].trim();//direccion
                String dir = validar.direccion(valor);
                if (dir != null) textovalidacion += Util.saltoDeLinea() + dir;

                valor = lineaValidar[6].trim();//correo
                String correo = validar.correo(valor);
                if (correo != null) textovalidacion += Util.saltoDeLinea() + correo;

                // In this layout, telephone sits right after e-mail at column 7; from 2021 it
                // moves to column 16.
                valor = lineaValidar[7].trim();//telefono
                String telefono = validar.telefono(valor, false);
                if (telefono != null) textovalidacion += Util.saltoDeLinea() + telefono;

                valor = lineaValidar[8].trim();//nombre representante Legal
                String nombreRepreLegal = validar.nombre(valor, "nombre del representante legal");
                if (nombreRepreLegal != null) textovalidacion += Util.saltoDeLinea() + nombreRepreLegal;

                valor = lineaValidar[9].trim();//nombre Revisor Fiscal
                String nombreReviFiscal = validar.nombre(valor, "nombre del revisor fiscal");
                if (nombreReviFiscal != null) textovalidacion += Util.saltoDeLinea() + nombreReviFiscal;

                valor = lineaValidar[10].trim();//codigo municipio inicial
                String ciudadInicial = validar.municipio(valor);
                if (ciudadInicial != null) textovalidacion += Util.saltoDeLinea() + ciudadInicial + " (ciudad inicial)";

                valor = lineaValidar[11].trim();// codigo municipio final
                String ciudadFinal = validar.municipio(valor);
                if (ciudadFinal != null) textovalidacion += Util.saltoDeLinea() + ciudadFinal + " (ciudad final)";

                valor = lineaValidar[12].trim();//fecha Matricula
                String fachaMatricula = validar.fechaAAAAMMDD(valor);
                if (fachaMatricula != null) textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la matricula, debe ser formato AAAAMMDD --> [" + valor + "]";

                valor = lineaValidar[13].trim();//Matricula
                String matricula = validar.matricula(valor);
                if (matricula != null) textovalidacion += Util.saltoDeLinea() + "Error en la matricula mercantil del reportado, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + valor + "]";

                valor = lineaValidar[14].trim();//estado
                String estado = validar.estado(valor);
                if (estado != null) textovalidacion += Util.saltoDeLinea() + estado;

                valor = lineaValidar[15].trim();//comuna
                String comuna = validar.comuna(valor);
                if (comuna != null) textovalidacion += Util.saltoDeLinea() + comuna;

                valor = lineaValidar[16].trim();//ingresos
                String ingresos = validar.numero500(valor, true);
                if (ingresos != null) textovalidacion += Util.saltoDeLinea() + "Error en la columna ingresos, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + valor + "]";

                valor = lineaValidar[17].trim();//Actividad1
                String actividad1 = validar.codActividad(valor, 1);
                if (actividad1 != null) textovalidacion += Util.saltoDeLinea() + actividad1;

                valor = lineaValidar[18].trim();//actividad2
                String actividad2 = validar.codActividad(valor, 2);
                if (actividad2 != null) textovalidacion += Util.saltoDeLinea() + "Error en la Actividad 2, este campo no puede ser vacio, debe de tener almenos el valor 0. --> [" + valor + "]";

                valor = lineaValidar[19].trim();//actividad3
                String actividad3 = validar.codActividad(valor, 3);
                if (actividad3 != null) textovalidacion += Util.saltoDeLinea() + "Error en la Actividad 3, este campo no puede ser vacio, debe de tener almenos el valor 0. --> [" + valor + "]";

            } else {
                //desde 2021
                valor = lineaValidar[1].trim();//tipo id
                // Any year above 2020 lands here. The first seven columns match the 2016-2020
                // layout. Telephone moves from 7 to 16, so the representative, fiscal reviewer,
                // cities, registration date, registration, status, comuna and income each sit one
                // position lower than in 2016-2020.
                digito = lineaValidar[3].trim();//digito verificacion
                // Kept for nit2, as in the 2016-2020 layout.
                String tid = valor;
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }

                valor = lineaValidar[2].trim();//nit
                String nit = validar.nit2(valor, false, "CC", tid);
                if (nit != null) textovalidacion += Util.saltoDeLinea() + nit;

                valor = lineaValidar[4].trim();//nombre o razon
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) textovalidacion += Util.saltoDeLinea() + nombre;

                valor = lineaValidar[5].trim();//direccion
                String dir = validar.direccion(valor);
                if (dir != null) textovalidacion += Util.saltoDeLinea() + dir;

                valor = lineaValidar[6].trim();//correo
                String correo = validar.correo(valor);
                if (correo != null) textovalidacion += Util.saltoDeLinea() + correo;

                valor = lineaValidar[7].trim();//nombre representante Legal
                String nombreRepreLegal = validar.nombre(valor, "nombre del representante legal");
                if (nombreRepreLegal != null) textovalidacion += Util.saltoDeLinea() + nombreRepreLegal;

                valor = lineaValidar[8].trim();//nombre Revisor Fiscal
                String nombreReviFiscal = validar.nombre(valor, "nombre del revisor fiscal");
                if (nombreReviFiscal != null) textovalidacion += Util.saltoDeLinea() + nombreReviFiscal;

                valor = lineaValidar[9].trim();//codigo municipio inicial
                String ciudadInicial = validar.municipio(valor);
                if (ciudadInicial != null) textovalidacion += Util.saltoDeLinea() + ciudadInicial + " (ciudad inicial)";

                valor = lineaValidar[10].trim();// codigo municipio final
                String ciudadFinal = validar.municipio(valor);
                if (ciudadFinal != null) textovalidacion += Util.saltoDeLinea() + ciudadFinal + " (ciudad final)";

                valor = lineaValidar[11].trim();//fecha Matricula
                String fachaMatricula = validar.fechaAAAAMMDD(valor);
                if (fachaMatricula != null) textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la matricula, debe ser formato AAAAMMDD --> [" + valor + "]";

                valor = lineaValidar[12].trim();//Matricula
                String matricula = validar.matricula(valor);
                if (matricula != null) textovalidacion += Util.saltoDeLinea() + "Error en la matricula mercantil del reportado, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + valor + "]";

                valor = lineaValidar[13].trim();//estado
                String estado = validar.estado(valor);
                if (estado != null) textovalidacion += Util.saltoDeLinea() + estado;

                valor = lineaValidar[14].trim();//comuna
                String comuna = validar.comuna(valor);
                if (comuna != null) textovalidacion += Util.saltoDeLinea() + comuna;

                valor = lineaValidar[15].trim();//ingresos
                String ingresos = validar.numero500(valor, true);
                if (ingresos != null) textovalidacion += Util.saltoDeLinea() + "Error en la columna ingresos, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + valor + "]";

                // Telephone now comes after income. The activity columns 17 to 19 keep the same
                // positions as in 2016-2020.
                valor = lineaValidar[16].trim();//telefono
                String telefono = validar.telefono(valor, false);
                if (telefono != null) textovalidacion += Util.saltoDeLinea() + telefono;

                valor = lineaValidar[17].trim();//Actividad1
                String actividad1 = validar.codActividad(valor, 1);
                if (actividad1 != null) textovalidacion += Util.saltoDeLinea() + actividad1;

                valor = lineaValidar[18].trim();//actividad2
                String actividad2 = validar.codActividad(valor, 2);
                if (actividad2 != null) textovalidacion += Util.saltoDeLinea() + "Error en la Actividad 2, este campo no puede ser vacio, debe de tener almenos el valor 0. --> [" + valor + "]";

                valor = lineaValidar[19].trim();//actividad3
                String actividad3 = validar.codActividad(valor, 3);
                if (actividad3 != null) textovalidacion += Util.saltoDeLinea() + "Error en la Actividad 3, este campo no puede ser vacio, debe de tener almenos el valor 0. --> [" + valor + "]";

            }
        }

            // Runs after the layout branches and also after a failed column count, so a row with
            // the wrong number of columns still gets a block containing only the count message.
            if (!textovalidacion.equals("")) {
                // Example: row 5 with a bad e-mail produces a break, then "Error en la linea 5
                // (Sin contar el encabezado): ", then a newline, then the collected text. That
                // text itself starts with a break before the e-mail message.
                String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n" + textovalidacion;
                //Se escribe solo cuando hay errores
                LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
            }
        }
    }
