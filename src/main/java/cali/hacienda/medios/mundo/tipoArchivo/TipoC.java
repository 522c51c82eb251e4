/*
 * Checks one already-split line of a type C report and appends any errors it finds to a results
 * file. validarArchivo takes the year from the third part of the split file name. It first asks
 * Validar whether the column count fits that year and the type "C", and only then picks one of
 * five column layouts: before 2015, 2015, 2016, 2017 to 2020, and after 2020. In every layout each
 * trimmed column goes to one Validar check, and each non-null answer is added, after
 * Util.saltoDeLinea(), to a single error text. Nothing is written for a line that passes all
 * checks; otherwise one block headed by the line number goes to the file through LecturaDeArchivo.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Clase que procesa todo lo relacionado con textos referentes al tipo C del formato
 */
public class TipoC implements Procesar {

    /**
     * Metodo que valida si alguna columna en una línea contiene algún dato erroneo
     *
     * @param nombreArchivo        El nombre del archivo.
     * @param linea                Linea que se va a validar.
     * @param lineaValidar         Linea a validar en forma de vector.
     * @param archivoConResultados Archivo en donde se va a escribir el resultado.
     */
    @Override
    public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultados) {
        // A fresh Validar is built on each call and TipoC has no fields, so nothing carries over
        // from one line to the next and every line is judged on its own.
        Validar validar = new Validar();
        // Collects every error message for this line. It stays empty while all checks pass, and
        // that emptiness alone decides at the end whether anything is written.
        String textovalidacion = "";
        String valor;
        // Set only in the layouts from 2016 on, where column 3 goes to tipoId together with the
        // document type; the earlier layouts never assign it.
        String digito = "";
        // Stays 0 when the year part cannot be parsed, and 0 then falls into the pre-2015 layout
        // below, because 0 < 2015.
        int year = 0;
        try {
            // nombreArchivo must hold at least three parts: index 0 is compared with the reporter
            // column and index 2 is parsed here and passed again to vigencia outside this try. A
            // non-numeric part such as "20x5" is caught here and leaves year at 0.
            year = Integer.parseInt(nombreArchivo[2]);
        } catch (Exception e) {
            // A parse failure is only printed to standard output; it adds nothing to the error
            // text of the line.
            System.out.println("Error al convertir la vigencia a entero: " + e.getMessage());
        }
        // Used only in the pre-2015 layout, where the reporter's NIT column must equal this part
        // of the file name.
        final String nitArchivo = nombreArchivo[0];

        // Every branch below reads columns by fixed index with no length check, so the branches
        // rely on this check rejecting lines whose count does not fit the year. A rejected line
        // gets only this message and none of the column checks.
        if (!validar.cantidadColumnas(lineaValidar.length, year, "C")) {
            // This message has no leading Util.saltoDeLinea() because the text is still empty
            // here, so it is always the first and only message for the line.
            textovalidacion += "Error en la cantidad de columnas para el archivo. ";
        } else {
            // Column 0 is checked against the year part of the file name in every layout, before
            // any layout is chosen.
            valor = lineaValidar[0].trim(); //Vigencia fiscal
            String vigencia = validar.vigencia(valor, nombreArchivo[2]);
            // A null answer is treated as a pass and any other answer is added as the message; the
            // same pattern repeats for every column below.
            if (vigencia != null) {
                textovalidacion += Util.saltoDeLinea() + vigencia;
            }
            // Layout for years before 2015, and for an unparseable year, which stays 0. It has 13
            // columns, indexes 0 to 12, with NIT and check digit in separate columns and the
            // reporter's own data in columns 7 and 8.
            if (year < 2015) {
                valor = lineaValidar[1].trim(); //NIT
                // The reported party's NIT is passed false, while the reporter's NIT at index 7 is
                // passed true; both calls use the type "C".
                String nit = validar.nit(valor, false, "C");
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }
                valor = lineaValidar[2].trim(); //DV
                // In this layout the check digit is validated alone and not compared with the NIT
                // in column 1.
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) {
                    textovalidacion += Util.saltoDeLinea() + dV;
                }
                valor = lineaValidar[3].trim(); //NOMBRE REPORTADO
                // nombre is reused for every free-text column; only the label given as the second
                // argument differs between these calls.
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[4].trim(); //DIRECCION
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[5].trim(); //MUNICIPIO
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[6].trim(); //CORREO
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                valor = lineaValidar[7].trim(); //NIT O CEDULA REPORTANTE
                String nitR = validar.nit(valor, true, "C");
                // The file name takes priority: if the column differs from nombreArchivo[0], only
                // the mismatch message is added, even when nit also reported a problem. The
                // validator's own message appears only when the two match. For example, file part
                // "123" and column "124" give only the mismatch text. The comparison is exact and
                // case-sensitive, and only the column side is trimmed.
                if (nitR != null || !nitArchivo.equals(valor)) {
                    if (!nitArchivo.equals(valor)) {
                        textovalidacion += Util.saltoDeLinea() + "Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
                    } else {
                        textovalidacion += Util.saltoDeLinea() + nitR;
                    }
                }
                valor = lineaValidar[8].trim(); //NOMBRE REPORTANTE
                String nombreR = validar.nombre(valor, "nombre o razón social del reportante");
                if (nombreR != null) {
                    textovalidacion += Util.saltoDeLinea() + nombreR;
                }
                valor = lineaValidar[9].trim(); //VALOR TOTAL DE LA BOLETERIA
                String valorBoleteria = validar.valor(valor);
                if (valorBoleteria != null) {
                    // For the money, date and count columns the validator's answer is wrapped as
                    // "--> [answer]" after a fixed Spanish message, rather than added as it is
                    // like the name and address answers.
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor de la boleteria vendida. --> [" + valorBoleteria + "]";
                }
                valor = lineaValidar[10].trim(); //FECHA REALIZACION DEL EVENTO
                String fechaRealEvento = validar.fechaAAAAMMDD(valor);
                if (fechaRealEvento != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la realizacion del evento. --> [" + fechaRealEvento + "]";
                }
                // In this layout the event name and place come last, after the value and the date;
                // from 2015 on they move ahead of the date.
                valor = lineaValidar[11].trim(); //NOMBRE DEL EVENTO O ESPECTACULO
                String nombreEspectaculo = validar.nombre(valor, "nombre del evento o espectáculo público");
                if (nombreEspectaculo != null) {
                    textovalidacion += Util.saltoDeLinea() + nombreEspectaculo;
                }
                valor = lineaValidar[12].trim(); //NOMBRE DEL SITIO EN QUE SE REALIZO EL EVENTO O ESPECTACULO
                String sitioEspectaculo = validar.nombre(valor, "nombre del sitio en que se realizo el evento o espectáculo público");
                if (sitioEspectaculo != null) {
                    textovalidacion += Util.saltoDeLinea() + sitioEspectaculo;
                }
            } else if (year == 2015) {
                valor = lineaValidar[1].trim(); //NIT
                String nit = validar.nit(valor, false, "C");
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }
                valor = lineaValidar[2].trim(); //DV
                String dV = validar.digitoVerificacion(valor);
                if (dV != null) {
                    textovalidacion += Util.saltoDeLinea() + dV;
                }
                valor = lineaValidar[3].trim(); //NOMBRE REPORTADO
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[4].trim(); //DIRECCION
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[5].trim(); //MUNICIPIO
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[6].trim(); //CORREO
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                // The event name sits at column 7 here, where the earlier layout had the
                // reporter's NIT, so the file-name comparison is not made in this layout.
                valor = lineaValidar[7].trim(); //NOMBRE EVNTO O ESPECTACULO
                String nombreEspectaculo = validar.nombre(valor, "nombre del evento o espectáculo público");
                if (nombreEspectaculo != null) {
                    textovalidacion += Util.saltoDeLinea() + nombreEspectaculo;
                }
                valor = lineaValidar[8].trim(); //NOMBRE DEL SITIO EN QUE SE REALIZO EL EVENTO O ESPECTACULO
                String sitioEspectaculo = validar.nombre(valor, "nombre del sitio en que se realizo el evento o espectáculo público");
                if (sitioEspectaculo != null) {
                    textovalidacion += Util.saltoDeLinea() + sitioEspectaculo;
                }
                valor = lineaValidar[9].trim(); //FECHA REALIZACION DEL EVENTO
                String fechaRealEvento = validar.fechaAAAAMMDD(valor);
                if (fechaRealEvento != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la realizacion del evento. --> [" + fechaRealEvento + "]";
                }
                valor = lineaValidar[10].trim(); //LOCALIDAD
                String localidad = validar.localidad(valor);
                if (localidad != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la localidad ingresada. --> [" + localidad + "]";
                }
                valor = lineaValidar[11].trim(); //INGRESOS
                // From here to column 16 each column has its own validator and its own wrapped
                // message, so a line can collect one message per failing column.
                String ingresos = validar.ingresos(valor);
                if (ingresos != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en los ingresos. --> [" + ingresos + "]";
                }
                valor = lineaValidar[12].trim(); //BOLETERIA
                String boleteria = validar.boleteria(valor);
                if (boleteria != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el campo boletería. --> [" + boleteria + "]";
                }
                valor = lineaValidar[13].trim(); //CORTESIAS
                String cortesias = validar.cortesias(valor);
                if (cortesias != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el campo cortesías. --> [" + cortesias + "]";
                }
                // The total ticket value moves from column 9 to column 14 but keeps the same check
                // and message text as before 2015.
                valor = lineaValidar[14].trim(); //VALOR TOTAL DE LA BOLETERIA
                String valorBoleteria = validar.valor(valor);
                if (valorBoleteria != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor de la boleteria vendida. --> [" + valorBoleteria + "]";
                }
                valor = lineaValidar[15].trim(); //VALOR DEL PRODUCTO VENDIDO O BIEN
                // Each of the three money columns at the end has its own validator: valor,
                // valorProducto and valorDonacion.
                String vProducto = validar.valorProducto(valor);
                if (vProducto != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor del producto o bien. --> [" + vProducto + "]";
                }
                valor = lineaValidar[16].trim(); //VALOR DE LA DONACION O BONO
                String vDonacion = validar.valorDonacion(valor);
                if (vDonacion != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor de la donación o bono. --> [" + vDonacion + "]";
                }
            } else if (year < 2017) {
                valor = lineaValidar[1].trim(); //TIPO DOCUMENTO
                // Column 3 is read before column 2 because tipoId needs the document type and this
                // digit together; column 3 gets no check of its own.
                digito = lineaValidar[3].trim();
                // The document type is copied before valor is reused for column 2, because nit2
                // needs that type to judge the number.
                String tid = valor;
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }
                valor = lineaValidar[2].trim(); //NUMERO DE DOCUMENTO
                // Unlike nit, nit2 also receives the document type from column 1, so the number is
                // checked for that type.
                String nit = validar.nit2(valor, false, "C", tid);
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }
                valor = lineaValidar[4].trim(); //NOMBRE REPORTADO
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[5].trim(); //DIRECCION
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[6].trim(); //MUNICIPIO
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[7].trim(); //CORREO
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                valor = lineaValidar[8].trim(); //NOMBRE EVNTO O ESPECTACULO
                String nombreEspectaculo = validar.nombre(valor, "nombre del evento o espectáculo público");
                if (nombreEspectaculo != null) {
                    textovalidacion += Util.saltoDeLinea() + nombreEspectaculo;
                }
                valor = lineaValidar[9].trim(); //NOMBRE DEL SITIO EN QUE SE REALIZO EL EVENTO O ESPECTACULO
                String sitioEspectaculo = validar.nombre(valor, "nombre del sitio en que se realizo el evento o espectáculo público");
                if (sitioEspectaculo != null) {
                    textovalidacion += Util.saltoDeLinea() + sitioEspectaculo;
                }
                valor = lineaValidar[10].trim(); //FECHA REALIZACION DEL EVENTO
                String fechaRealEvento = validar.fechaAAAAMMDD(valor);
                if (fechaRealEvento != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la realizacion del evento. --> [" + fechaRealEvento + "]";
                }
                // From localidad onward the checks and messages match the 2015 layout, each one
                // column further right.
                valor = lineaValidar[11].trim(); //LOCALIDAD
                String localidad = validar.localidad(valor);
                if (localidad != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la localidad ingresada. --> [" + localidad + "]";
                }
                valor = lineaValidar[12].trim(); //INGRESOS
                String ingresos = validar.ingresos(valor);
                if (ingresos != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en los ingresos. --> [" + ingresos + "]";
                }
                valor = lineaValidar[13].trim(); //BOLETERIA
                String boleteria = validar.boleteria(valor);
                if (boleteria != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el campo boletería. --> [" + boleteria + "]";
                }
                valor = lineaValidar[14].trim(); //CORTESIAS
                String cortesias = validar.cortesias(valor);
                if (cortesias != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el campo cortesías. --> [" + cortesias + "]";
                }
                valor = lineaValidar[15].trim(); //VALOR TOTAL DE LA BOLETERIA
                String valorBoleteria = validar.valor(valor);
                if (valorBoleteria != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor de la boleteria vendida. --> [" + valorBoleteria + "]";
                }
                valor = lineaValidar[16].trim(); //VALOR DEL PRODUCTO VENDIDO O BIEN
                String vProducto = validar.valorProducto(valor);
                if (vProducto != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor del producto o bien. --> [" + vProducto + "]";
                }
                valor = lineaValidar[17].trim(); //VALOR DE LA DONACION O BONO
                String vDonacion = validar.valorDonacion(valor);
                if (vDonacion != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor de la donación o bono. --> [" + vDonacion + "]";
                }
            } else if (year >= 2017 && year <= 2020) {
                valor = lineaValidar[1].trim(); //TIPO DOCUMENTO
                digito = lineaValidar[3].trim();
                String tid = valor;
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }
                valor = lineaValidar[2].trim(); //NUMERO DE DOCUMENTO
                String nit = validar.nit2(valor, false, "C", tid);
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }
                valor = lineaValidar[4].trim(); //NOMBRE REPORTADO
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[5].trim(); //DIRECCION
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[6].trim(); //MUNICIPIO
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[7].trim(); //CORREO
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                valor = lineaValidar[8].trim(); //NOMBRE EVNTO O ESPECTACULO
                String nombreEspectaculo = validar.nombre(valor, "nombre del evento o espectáculo público");
                if (nombreEspectaculo != null) {
                    textovalidacion += Util.saltoDeLinea() + nombreEspectaculo;
                }
                valor = lineaValidar[9].trim(); //NOMBRE DEL SITIO EN QUE SE REALIZO EL EVENTO O ESPECTACULO
                String sitioEspectaculo = validar.nombre(valor, "nombre del sitio en que se realizo el evento o espectáculo público");
                if (sitioEspectaculo != null) {
                    textovalidacion += Util.saltoDeLinea() + sitioEspectaculo;
                }
                valor = lineaValidar[10].trim(); //FECHA REALIZACION DEL EVENTO
                String fechaRealEvento = validar.fechaAAAAMMDD(valor);
                if (fechaRealEvento != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la realizacion del evento. --> [" + fechaRealEvento + "]";
                }
                valor = lineaValidar[11].trim(); //FECHA FIN EL EVENTO
                // The end date is validated alone with fechaAAAAMMDD; no check compares it with
                // the start date in column 10.
                String fechaFinEvento = validar.fechaAAAAMMDD(valor);
                if (fechaFinEvento != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la realizacion del evento. --> [" + fechaFinEvento + "]";
                }
                valor = lineaValidar[12].trim(); //NOMBRE EMPRESA DE BOLETERIA
                // The seller's name uses the same nombre check as the other free-text columns,
                // with its own label.
                String empresaBoleteria = validar.nombre(valor, "nombre de la empresa autorizada para la venta de boletería");
                if (empresaBoleteria != null) {
                    textovalidacion += Util.saltoDeLinea() + empresaBoleteria;
                }
                valor = lineaValidar[13].trim(); //NIT DE LA EMPRESA DE BOLETERIA
                // The ticket seller's NIT goes to nit3, which receives only the value, with
                // neither the type "C" nor a document type.
                String nitEmpBoletas = validar.nit3(valor);
                if (nitEmpBoletas != null) {
                    textovalidacion += Util.saltoDeLinea() + nitEmpBoletas;
                }
                valor = lineaValidar[14].trim(); //LOCALIDAD
                String localidad = validar.localidad(valor);
                if (localidad != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la localidad ingresada. --> [" + localidad + "]";
                }
                valor = lineaValidar[15].trim(); //INGRESOS
                String ingresos = validar.ingresos(valor);
                if (ingresos != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en los ingresos. --> [" + ingresos + "]";
                }
                valor = lineaValidar[16].trim(); //BOLETERIA
                String boleteria = validar.boleteria(valor);
                if (boleteria != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el campo boletería. --> [" + boleteria + "]";
                }
                valor = lineaValidar[17].trim(); //CORTESIAS
                String cortesias = validar.cortesias(valor);
                if (cortesias != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el campo cortesías. --> [" + cortesias + "]";
                }
                // The three money columns end this layout at indexes 18 to 20, with the same
                // checks as in 2016.
                valor = lineaValidar[18].trim(); //VALOR TOTAL DE LA BOLETERIA
                String valorBoleteria = validar.valor(valor);
                if (valorBoleteria != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor de la boleteria vendida. --> [" + valorBoleteria + "]";
                }
                valor = lineaValidar[19].trim(); //VALOR DEL PRODUCTO VENDIDO O BIEN
                String vProducto = validar.valorProducto(valor);
                if (vProducto != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor del producto o bien. --> [" + vProducto + "]";
                }
                valor = lineaValidar[20].trim(); //VALOR DE LA DONACION O BONO
                String vDonacion = validar.valorDonacion(valor);
                if (vDonacion != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor de la donación o bono. --> [" + vDonacion + "]";
                }
            } else if (year > 2020) {
                valor = lineaValidar[1].trim(); //TIPO DOCUMENTO
                digito = lineaValidar[3].trim();
                String tid = valor;
                String tipoId = validar.tipoId(valor, digito);
                if (tipoId != null) {
                    textovalidacion += Util.saltoDeLinea() + tipoId;
                }
                valor = lineaValidar[2].trim(); //NUMERO DE DOCUMENTO
                String nit = validar.nit2(valor, false, "C", tid);
                if (nit != null) {
                    textovalidacion += Util.saltoDeLinea() + nit;
                }
                valor = lineaValidar[4].trim(); //NOMBRE REPORTADO
                String nombre = validar.nombre(valor, "nombre o razón social del reportado");
                if (nombre != null) {
                    textovalidacion += Util.saltoDeLinea() + nombre;
                }
                valor = lineaValidar[5].trim(); //DIRECCION
                String dir = validar.direccion(valor);
                if (dir != null) {
                    textovalidacion += Util.saltoDeLinea() + dir;
                }
                valor = lineaValidar[6].trim(); //MUNICIPIO
                String municipio = validar.municipio(valor);
                if (municipio != null) {
                    textovalidacion += Util.saltoDeLinea() + municipio;
                }
                valor = lineaValidar[7].trim(); //CORREO
                String correo = validar.correo(valor);
                if (correo != null) {
                    textovalidacion += Util.saltoDeLinea() + correo;
                }
                valor = lineaValidar[8].trim(); //TELEFONO
                // The phone column at index 8 is what separates this layout from 2017 to 2020;
                // every column after it sits one place further right.
                String telefono = validar.telefono(valor, true);
                if (telefono != null) {
                    textovalidacion += Util.saltoDeLinea() + telefono;
                }
                valor = lineaValidar[9].trim(); //NOMBRE EVNTO O ESPECTACULO
                String nombreEspectaculo = validar.nombre(valor, "nombre del evento o espectáculo público");
                if (nombreEspectaculo != null) {
                    textovalidacion += Util.saltoDeLinea() + nombreEspectaculo;
                }
                valor = lineaValidar[10].trim(); //NOMBRE DEL SITIO EN QUE SE REALIZO EL EVENTO O ESPECTACULO
                String sitioEspectaculo = validar.nombre(valor, "nombre del sitio en que se realizo el evento o espectáculo público");
                if (sitioEspectaculo != null) {
                    textovalidacion += Util.saltoDeLinea() + sitioEspectaculo;
                }
                valor = lineaValidar[11].trim(); //FECHA REALIZACION DEL EVENTO
                String fechaRealEvento = validar.fechaAAAAMMDD(valor);
                if (fechaRealEvento != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la realizacion del evento. --> [" + fechaRealEvento + "]";
                }
                valor = lineaValidar[12].trim(); //FECHA FIN EL EVENTO
                String fechaFinEvento = validar.fechaAAAAMMDD(valor);
                if (fechaFinEvento != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la fecha de la realizacion del evento. --> [" + fechaFinEvento + "]";
                }
                valor = lineaValidar[13].trim(); //NOMBRE EMPRESA DE BOLETERIA
                String empresaBoleteria = validar.nombre(valor, "nombre de la empresa autorizada para la venta de boletería");
                if (empresaBoleteria != null) {
                    textovalidacion += Util.saltoDeLinea() + empresaBoleteria;
                }
                valor = lineaValidar[14].trim(); //NIT DE LA EMPRESA DE BOLETERIA
                // The seller NIT check is the same as in the 2017 to 2020 layout, one column
                // further right.
                String nitEmpBoletas = validar.nit3(valor);
                if (nitEmpBoletas != null) {
                    textovalidacion += Util.saltoDeLinea() + nitEmpBoletas;
                }
                valor = lineaValidar[15].trim(); //LOCALIDAD
                String localidad = validar.localidad(valor);
                if (localidad != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en la localidad ingresada. --> [" + localidad + "]";
                }
                valor = lineaValidar[16].trim(); //INGRESOS
                String ingresos = validar.ingresos(valor);
                if (ingresos != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en los ingresos. --> [" + ingresos + "]";
                }
                valor = lineaValidar[17].trim(); //BOLETERIA
                String boleteria = validar.boleteria(valor);
                if (boleteria != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el campo boletería. --> [" + boleteria + "]";
                }
                valor = lineaValidar[18].trim(); //CORTESIAS
                String cortesias = validar.cortesias(valor);
                if (cortesias != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el campo cortesías. --> [" + cortesias + "]";
                }
                valor = lineaValidar[19].trim(); //VALOR TOTAL DE LA BOLETERIA
                String valorBoleteria = validar.valor(valor);
                if (valorBoleteria != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor de la boleteria vendida. --> [" + valorBoleteria + "]";
                }
                valor = lineaValidar[20].trim(); //VALOR DEL PRODUCTO VENDIDO O BIEN
                String vProducto = validar.valorProducto(valor);
                if (vProducto != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor del producto o bien. --> [" + vProducto + "]";
                }
                // Index 21 is the highest column read anywhere in the method, so this layout needs
                // the longest lines.
                valor = lineaValidar[21].trim(); //VALOR DE LA DONACION O BONO
                String vDonacion = validar.valorDonacion(valor);
                if (vDonacion != null) {
                    textovalidacion += Util.saltoDeLinea() + "Error en el valor de la donación o bono. --> [" + vDonacion + "]";
                }
            }
        }
        // Only lines with at least one error produce output, so the results file gets nothing for
        // valid lines.
        if (!textovalidacion.equals("")) {
            // The header carries the line number as given by the caller; the message text says
            // that number does not count the header row. The header ends with a literal \n, while
            // each error inside begins with Util.saltoDeLinea().
            String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n" + textovalidacion;
            // The whole block for the line is written in a single call to
            // LecturaDeArchivo.escribirLineaArchivo.
            LecturaDeArchivo.escribirLineaArchivo(archivoConResultados, msj);
        }
    }
}
