package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 *
 * Archivos tipo A: información detallada sujetos a retención en la fuente.
 *
 * En todos los casos la columna 0 es la vigencia, y el año se toma del nombre
 * del archivo (nombreArchivo[2]).
 *
 *-----------------------------------------------------------------------------
 *
 * ANTES DEL AÑO 2015
 *
 * 1. Nit o cedula del reportado
 * 2. Digito de verificacion
 * 3. Nombre o razon social del reportado
 * 4. Dirección
 * 5. Municipio
 * 6. Email
 * 7. Nit o cedula del reportante (debe concordar con el nombre del archivo)
 * 8. Nombre o razon social del reportante
 * 9. Valor
 * 10. Código de actividad
 * 11. Tarifa
 *
 *-----------------------------------------------------------------------------
 *
 * AÑO 2015
 *
 * 1. Nit o cedula del reportado
 * 2. Digito de verificacion
 * 3. Nombre o razon social del reportado
 * 4. Dirección
 * 5. Municipio
 * 6. Email
 * 7. Valor
 * 8. Código de actividad
 * 9. Tarifa
 *
 *-----------------------------------------------------------------------------
 *
 * AÑOS 2016 Y 2017
 *
 * 1. Tipo de id
 * 2. Numero de identificacion
 * 3. Digito de verificacion
 * 4. Nombre o razon social del reportado
 * 5. Dirección
 * 6. Municipio
 * 7. Email
 * 8. Valor
 * 9. Código de actividad
 * 10. Tarifa
 *
 *-----------------------------------------------------------------------------
 *
 * AÑOS 2018 A 2020
 *
 * 1. Tipo de id
 * 2. Numero de identificacion
 * 3. Digito de verificacion
 * 4. Nombre o razon social del reportado
 * 5. Dirección
 * 6. Municipio
 * 7. Email
 * 8. Concepto de retencion en la fuente
 * 9. Valor
 * 10. Código de actividad
 * 11. Tarifa
 *
 *-----------------------------------------------------------------------------
 *
 * A PARTIR DEL AÑO 2021
 *
 * 1. Tipo de id
 * 2. Numero de identificacion
 * 3. Digito de verificacion
 * 4. Nombre o razon social del reportado
 * 5. Dirección
 * 6. Municipio
 * 7. Email
 * 8. Telefono
 * 9. Concepto de retencion en la fuente
 * 10. Valor
 * 11. Código de actividad
 * 12. Tarifa
 *
 */
public class TipoA implements Procesar {

    /**
     * Checks one data row of a type A file and appends its errors to archivoConResultado. The
     * layout is chosen by the year in nombreArchivo[2]. The column numbers in the class comment
     * equal the array indexes, with index 0 the vigencia. All errors are collected before anything
     * is written, so one row yields at most one block.
     */
    @Override
    public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultado) {

        Validar validar = new Validar();

        String textovalidacion = "";
        // If nombreArchivo[2] is not an integer, year stays 0. The row is then still checked with
        // the pre-2015 layout, and the year error is reported alongside.
        int year = 0;
        try {
            year = Integer.parseInt(nombreArchivo[2]);
        } catch (Exception e) {
            textovalidacion += Util.saltoDeLinea() + "error en el año: " + nombreArchivo[2];
        }
       
        //variables para utilizar en validacion
        String x, valor;
  
        // Leemos el nit del reportante que se encuentra en el nombre del archivo(nombreArchivo[0])
        x = nombreArchivo[0];
        // Quitar los espacios en blanco
        valor = lineaValidar[0].trim();      

        // The reportante NIT from the file name is compared, untrimmed, with the trimmed
        // reportante cell, and only in the pre-2015 layout.
        String nitArchivo = x;
        //Validamos la vigencia
        String vigencia = validar.vigencia(valor, nombreArchivo[2]);
        if (vigencia != null) {
            textovalidacion += Util.saltoDeLinea() + vigencia;
        }

        String digito = "";

        // Branch order sets the ranges: below 2015 (including a failed parse), 2015, 2018 to 2020,
        // and 2021 on; the final else takes only 2016 and 2017. This layout needs at least 12
        // cells. A shorter row throws ArrayIndexOutOfBoundsException, which is not caught here.
        if (year < 2015) {

            //Validamos el nit del reportado
            valor = lineaValidar[1].trim();
            String nit = validar.nit(valor, false, "A");
            if (nit != null) {
                textovalidacion += Util.saltoDeLinea() + nit;
            }

            //Validamos el Digito de verificacion del nit del reportado
            valor = lineaValidar[2].trim();      
            String dV = validar.digitoVerificacion(valor);
            if (dV != null) {
                textovalidacion += Util.saltoDeLinea() + dV;
            }

            //Validamos el nombre del reportado
            valor = lineaValidar[3].trim();      
            String nombre = validar.nombre(valor, "nombre o razon social del reportado");
            if (nombre != null) {
                textovalidacion += Util.saltoDeLinea() + nombre;
            }

            //Validamos la direccion del reportado
            valor = lineaValidar[4].trim();
            String dir = validar.direccion(valor);
            if (dir != null) {
                textovalidacion += Util.saltoDeLinea() + dir;
            }

            //Validamos el municipio del reportado
            valor = lineaValidar[5].trim();      
            String municipio = validar.municipio(valor);
            if (municipio != null) {
                textovalidacion += Util.saltoDeLinea() + municipio;
            }

            //Validamos el email del reportado
            valor = lineaValidar[6].trim();
            String correo = validar.correo(valor);
            if (correo != null) {
                textovalidacion += Util.saltoDeLinea() + correo;
            }

            //Validamos el nit del reportante
            valor = lineaValidar[7].trim();
            String nitR = validar.nit(valor, true, "A");
            // A mismatch with the file name takes priority over the validator's own message, which
            // appears only when the cell equals the file name NIT. For file NIT 800123 and cell
            // 800124, only the mismatch error is written.
            if (nitR != null || !nitArchivo.equals(valor)) {
                if (!nitArchivo.equals(valor)) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
                } else {
                    textovalidacion += Util.saltoDeLinea() + nitR;
                }
            }

            //Validamos el nombre del reportante
            valor = lineaValidar[8].trim();      
            String nombreR = validar.nombre(valor, "nombre o razon social del reportante");
            if (nombreR != null) {
                textovalidacion += Util.saltoDeLinea() + nombreR;
            }

            //Validamos el valor de compra
            valor = lineaValidar[9].trim();      
            String valorCompra = validar.valor(valor);
            if (valorCompra != null) {
                // The validator's message is replaced by a fixed one that echoes the raw cell.
                textovalidacion += Util.saltoDeLinea() + "Error en el valor de compra, debe tener datos y diferente de cero. --> [" + lineaValidar[9].trim() + "]";
            }

            //Validamos el codigo de actividad
            valor = lineaValidar[10].trim();      
            String codActividad = validar.codActividad(valor, 1);
            if (codActividad != null) {
                textovalidacion += Util.saltoDeLinea() + codActividad;
            }

            //Validamos la tarifa
            valor = lineaValidar[11].trim();      
            String tarifa = validar.tarifa(valor);

            if (tarifa != null) {
                textovalidacion += Util.saltoDeLinea() + tarifa;
            } else {
                // A tarifa the validator accepts is still rejected when it parses to zero, as with
                // "0" or "000".
                if (valor == null || Integer.parseInt(valor) == 0) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la tarifa, debe de tener datos y diferentes de cero. --> [" + lineaValidar[11].trim() + "]";
                }
            }
        } else if (year == 2015) {

            //Validamos el nit del reportado
            valor = lineaValidar[1].trim();
            // The 2015 layout has no reportante columns. Value, activity and tarifa move to
            // indexes 7 to 9, so the row needs at least 10 cells.
            String nit = validar.nit(valor, false, "A");
            if (nit != null) {
                textovalidacion += Util.saltoDeLinea() + nit;
            }

            //Validamos el Digito de verificacion del nit del reportado
            valor = lineaValidar[2].trim();      
            String dV = validar.digitoVerificacion(valor);
            if (dV != null) {
                textovalidacion += Util.saltoDeLinea() + dV;
            }

            //Validamos el nombre del reportado
            valor = lineaValidar[3].trim();      
            String nombre = validar.nombre(valor, "nombre o razon social del reportado");
            if (nombre != null) {
                textovalidacion += Util.saltoDeLinea() + nombre;
            }

            //Validamos la direccion del reportado
            valor = lineaValidar[4].trim();      
            String dir = validar.direccion(valor);
            if (dir != null) {
                textovalidacion += Util.saltoDeLinea() + dir;
            }

            //Validamos el municipio del reportado
            valor = lineaValidar[5].trim();      
            String municipio = validar.municipio(valor);
            if (municipio != null) {
                textovalidacion += Util.saltoDeLinea() + municipio;
            }

            //Validamos el email del reportado
            valor = lineaValidar[6].trim();      
            String correo = validar.correo(valor);
            if (correo != null) {
                textovalidacion += Util.saltoDeLinea() + correo;
            }

            //Validamos el valor de compra
            valor = lineaValidar[7].trim();      
            String valorCompra = validar.valor(valor);
            if (valorCompra != null) {
                textovalidacion += Util.saltoDeLinea() + "Error en el valor de compra, debe tener datos y ser numérico diferente de cero. --> [" + lineaValidar[7].trim() + "]";
            }

            //Validamos el codigo de actividad
            valor = lineaValidar[8].trim();      
            String codActividad = validar.codActividad(valor, 1);
            if (codActividad != null) {
                textovalidacion += Util.saltoDeLinea() + codActividad;
            }

            //Validamos la tarifa
            valor = lineaValidar[9].trim();     
            String tarifa = validar.tarifa(valor);

            if (tarifa != null) {
                textovalidacion += Util.saltoDeLinea() + tarifa;
            } else {
                if (valor == null || Integer.parseInt(valor) == 0) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la tarifa, debe de tener datos y diferentes de cero. --> [" + lineaValidar[9].trim() + "]";
                }
            }
        } else if (year > 2017 && year < 2021) {

            //Validamos el tipo de identificación
            valor = lineaValidar[1].trim();      
            // Index 3 is the check digit. In this layout it is passed with the id type to tipoId
            // and is not validated on its own.
            digito = lineaValidar[3].trim();
            // The id type is kept because valor is reused, and nit2 receives it along with the
            // number.
            String tid = valor;
            String tipoId = validar.tipoId(valor, digito);
            if (tipoId != null) {
                textovalidacion += Util.saltoDeLinea() + tipoId;
            }

            //Validamos el nit del reportado
            valor = lineaValidar[2].trim();      
            String nit = validar.nit2(valor, false, "A", tid);
            if (nit != null) {
                textovalidacion += Util.saltoDeLinea() + nit;
            }

            //Validamos el nombre del reportado
            valor = lineaValidar[4].trim();      
            String nombre = validar.nombre(valor, "nombre o razon social del reportado");
            if (nombre != null) {
                textovalidacion += Util.saltoDeLinea() + nombre;
            }

            //Validamos la direccion del reportado
            valor = lineaValidar[5].trim();      
            String dir = validar.direccion(valor);
            if (dir != null) {
                textovalidacion += Util.saltoDeLinea() + dir;
            }

            //Validamos el municipio del reportado
            valor = lineaValidar[6].trim();      
            String municipio = validar.municipio(valor);
            if (municipio != null) {
                textovalidacion += Util.saltoDeLinea() + municipio;
            }

            //Validamos el email del reportado
            valor = lineaValidar[7].trim();      
            String correo = validar.correo(valor);
            if (correo != null) {
                textovalidacion += Util.saltoDeLinea() + correo;
            }

            //Validamos el concepto de retencion
            valor = lineaValidar[8].trim();      
            // The retention concept is checked only from 2018 on: index 8 here, index 9 from 2021.
            String concepto = validar.concepto(valor);
            if (concepto != null) {
                textovalidacion += Util.saltoDeLinea() + concepto;
            }

            //Validamos el valor de compra
            valor = lineaValidar[9].trim();      
            String valorCompra = validar.valor(valor);
            if (valorCompra != null) {
                textovalidacion += Util.saltoDeLinea() + "Error en el valor de compra, debe tener datos y diferente de cero. --> [" + lineaValidar[9].trim() + "]";
            }

            //Validamos el codigo de actividad
            valor = lineaValidar[10].trim();      
            String codActividad = validar.codActividad(valor, 1);
            if (codActividad != null) {
                textovalidacion += Util.saltoDeLinea() + codActividad;
            }

            //Validamos la tarifa
            valor = lineaValidar[11].trim();     
            // From 2018 the tarifa goes through tarifas with file type "A" instead of tarifa.
            String tarifa = validar.tarifas(valor, "A");
            if (tarifa != null) {
                textovalidacion += Util.saltoDeLinea() + tarifa;
            } else {
                if (valor == null || Integer.parseInt(valor) == 0) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la tarifa, debe de tener datos y diferentes de cero. --> [" + lineaValidar[11].trim() + "]";
                }
            }
        } else if (year > 2020) {

            //Validamos el tipo de identificación
            valor = lineaValidar[1].trim();      
            digito = lineaValidar[3].trim();
            String tid = valor;
            String tipoId = validar.tipoId(valor, digito);
            if (tipoId != null) {
                textovalidacion += Util.saltoDeLinea() + tipoId;
            }

            //Validamos el nit del reportado
            valor = lineaValidar[2].trim();      
            String nit = validar.nit2(valor, false, "A", tid);
            if (nit != null) {
                textovalidacion += Util.saltoDeLinea() + nit;
            }

            //Validamos el nombre del reportado
            valor = lineaValidar[4].trim();      
            String nombre = validar.nombre(valor, "nombre o razon social del reportado");
            if (nombre != null) {
                textovalidacion += Util.saltoDeLinea() + nombre;
            }

            //Validamos la direccion del reportado
            valor = lineaValidar[5].trim();      
            String dir = validar.direccion(valor);
            if (dir != null) {
                textovalidacion += Util.saltoDeLinea() + dir;
            }

            //Validamos el municipio del reportado
            valor = lineaValidar[6].trim();      
            String municipio = validar.municipio(valor);
            if (municipio != null) {
                textovalidacion += Util.saltoDeLinea() + municipio;
            }

            //Validamos el email del reportado
            valor = lineaValidar[7].trim();      
            String correo = validar.correo(valor);
            if (correo != null) {
                textovalidacion += Util.saltoDeLinea() + correo;
            }

            //Validamos el telefono del reportado
            valor = lineaValidar[8].trim();      
            // The telephone column exists only from 2021. It shifts concept, value, activity and
            // tarifa one index to the right.
            String telefono = validar.telefono(valor, true);
            if (telefono != null) {
                textovalidacion += Util.saltoDeLinea() + telefono;
            }

            //Validamos el concepto de retencion
            valor = lineaValidar[9].trim();      
            String concepto = validar.concepto(valor);
            if (concepto != null) {
                textovalidacion += Util.saltoDeLinea() + concepto;
            }

            //Validamos el valor de compra
            valor = lineaValidar[10].trim();      
            String valorCompra = validar.valor(valor);
            if (valorCompra != null) {
                textovalidacion += Util.saltoDeLinea() + "Error en el valor de compra, debe tener datos y diferente de cero. --> [" + lineaValidar[10].trim() + "]";
            }

            //Validamos el codigo de actividad; si falta la columna se conserva el valor anterior
            try {
                // When the row has only 11 cells, valor still holds the value cell from index 10,
                // so the activity code check runs on that value. The missing column is reported
                // only on the console, not in the result file.
                valor = lineaValidar[11].trim();      
            } catch (Exception e) {
                System.out.println("error en los datos del código de actividad: " + valor);
            }
            String codActividad = validar.codActividad(valor, 1);
            if (codActividad != null) {
                textovalidacion += Util.saltoDeLinea() + codActividad;
            }

            //Validamos la tarifa; si falta la columna se conserva el valor anterior
            try {
                // Likewise, a row without index 12 checks as tarifa whatever valor last held. That
                // is the activity code, or the value cell when both trailing cells are missing.
                valor = lineaValidar[12].trim();     
            } catch (Exception e) {
                System.out.println("error en la tarifa: " + valor);
            }
            String tarifa = validar.tarifas(valor, "A");
            if (tarifa != null) {
                textovalidacion += Util.saltoDeLinea() + tarifa;
            } else {
                if (valor == null || Integer.parseInt(valor) == 0) {
                    // The message echoes valor rather than lineaValidar[12], since that cell may
                    // not exist.
                    textovalidacion += Util.saltoDeLinea() + "Error en la tarifa, debe de tener datos y diferentes de cero. --> [" + valor + "]";
                }
            }
        } else {

            //Validamos el tipo de identificación
            valor = lineaValidar[1].trim();      
            // 2016 and 2017 layout: like 2018 to 2020 but without the retention concept. Value,
            // activity and tarifa sit at indexes 8 to 10, and tarifa uses the older tarifa check.
            digito = lineaValidar[3].trim();
            String tid = valor;
            String tipoId = validar.tipoId(valor, digito);
            if (tipoId != null) {
                textovalidacion += Util.saltoDeLinea() + tipoId;
            }

            //Validamos el nit del reportado
            valor = lineaValidar[2].trim();      
            String nit = validar.nit2(valor, false, "A", tid);
            if (nit != null) {
                textovalidacion += Util.saltoDeLinea() + nit;
            }

            //Validamos el nombre del reportado
            valor = lineaValidar[4].trim();      
            String nombre = validar.nombre(valor, "nombre o razon social del reportado");
            if (nombre != null) {
                textovalidacion += Util.saltoDeLinea() + nombre;
            }

            //Validamos la direccion del reportado
            valor = lineaValidar[5].trim();      
            String dir = validar.direccion(valor);
            if (dir != null) {
                textovalidacion += Util.saltoDeLinea() + dir;
            }

            //Validamos el municipio del reportado
            valor = lineaValidar[6].trim();      
            String municipio = validar.municipio(valor);
            if (municipio != null) {
                textovalidacion += Util.saltoDeLinea() + municipio;
            }

            //Validamos el email del reportado
            valor = lineaValidar[7].trim();      
            String correo = validar.correo(valor);
            if (correo != null) {
                textovalidacion += Util.saltoDeLinea() + correo;
            }

            //Validamos el valor de compra
            valor = lineaValidar[8].trim();      
            String valorCompra = validar.valor(valor);
            if (valorCompra != null) {
                textovalidacion += Util.saltoDeLinea() + "Error en el valor de compra, debe tener datos y diferente de cero. --> [" + lineaValidar[8].trim() + "]";
            }

            //Validamos el codigo de actividad
            valor = lineaValidar[9].trim();      
            String codActividad = validar.codActividad(valor, 1);
            if (codActividad != null) {
                textovalidacion += Util.saltoDeLinea() + codActividad;
            }

            //Validamos la tarifa
            valor = lineaValidar[10].trim();     
            String tarifa = validar.tarifa(valor);
            if (tarifa != null) {
                textovalidacion += Util.saltoDeLinea() + tarifa;
            } else {
                if (valor == null || Integer.parseInt(valor) == 0) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la tarifa, debe de tener datos y diferentes de cero. --> [" + lineaValidar[10].trim() + "]";
                }
            }
        }

        // A row with no errors writes nothing to the result file.
        if (!textovalidacion.equals("")) {
            // For linea 5 the block starts with "Error en la linea 5 (Sin contar el encabezado):"
            // and is followed by the collected errors, each preceded by Util.saltoDeLinea().
            String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n" + textovalidacion;

            LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);

        }

    }

}
