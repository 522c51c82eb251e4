/*
 * Checks one already split data line of a type S file against the column layout for its year and
 * writes any errors to a result file. The year is parsed from element 2 of the file-name parts,
 * and element 0 is the reporter id compared with a column in the older layouts. The column count
 * is checked first. Only if it passes are the columns read, with one branch per year range: before
 * 2013, 2013 to 2014, 2015, 2016, 2017 to 2020, and after 2020. Each Validar call whose result is
 * non-null adds that text to one accumulated message, which is written once at the end.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Holds no fields, so each call to validarArchivo depends only on its arguments and the Validar
 * helper it creates.
 */
public class TipoS implements Procesar {

	public TipoS() {
	}

	/**
	 * Metodo que se encarga de validar el contenido de un tipo de archivo S.
	 */
	public void validarArchivo(String nombreArchivo[], int linea, String[] lineaValidar, File archivoConResultado) {
		// A new Validar is created on every call, so no validation state carries over from one
		// line to the next.
		Validar validar = new Validar();
		// Collects every error for this line; it is still empty at the end only when no check
		// produced a message.
		String textovalidacion = "";

		// Starts at 0 so that, if parsing fails, the column-count check and the year branches
		// below still get a number; 0 falls into the before-2013 branch.
		int year = 0;
		try {
			// Element 2 of the file-name parts is the year; a value such as "2016" selects the
			// 2016 layout below.
			year = Integer.parseInt(nombreArchivo[2]);
		} catch (Exception e) {
			// A bad year is only printed to the console and is not added to the line's errors.
			System.out.println("Error al convertir la vigencia a entero: " + e.getMessage());
		}
		// Reporter id taken from the file name; only the before-2013 and 2013 to 2014 layouts
		// compare it with column 7.
		String nitArchivo = nombreArchivo[0];

		// When the count is rejected, this single message is the only error reported for the line
		// and no column is read.
		if (!validar.cantidadColumnas(lineaValidar.length, year, "S")) {
			textovalidacion += "Error en la cantidad de columnas para el archivo. ";
		} else {

			// Column 0 is checked in every layout, against the year text from the file name rather
			// than against the parsed int.
			String valor = lineaValidar[0].trim();
			String tipo = "";

			String vigencia = validar.vigencia(valor, nombreArchivo[2]);
			if (vigencia != null) {
				textovalidacion += "\n" + vigencia;
			}

			// Each branch reads columns up to a fixed index (12 here, then 15, 14, 15, 16 and 19
			// in the later branches), so it relies on cantidadColumnas having accepted at least
			// that many columns for the year.
			if (year < 2013) {

				valor = lineaValidar[1].trim();
				String nit = validar.nit(valor, false, "S");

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
				String dir= validar.direccion(valor);

				if (dir!= null) {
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
				String nitR = validar.nit(valor, true, "S");

				// The file-name check takes priority. For example, with file name id "800123" and
				// column 7 "900456", only the mismatch message is added, whatever nit returned.
				// The nit message is used only when the ids match and nit still reports an error.
				if (nitR != null || !nitArchivo.equals(valor)) {
					if (!nitArchivo.equals(valor)) {
						textovalidacion += "\nError en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
					} else {
						textovalidacion += "\n" + nitR;
					}
				}

				valor = lineaValidar[8].trim();
				String nombreR = validar.nombre(valor, "nombre o razón social del reportante");

				if (nombreR != null) {
					textovalidacion += "\n" + nombreR;
				}

				valor = lineaValidar[9].trim();
				String numeroServiciosPublicos = validar.numero500(valor, false);

				if (numeroServiciosPublicos!= null) {
					// The text "numero " is appended after this message, so the output differs
					// from the other checks' messages.
					textovalidacion += "\n" + numeroServiciosPublicos + "numero ";
				}

				valor = lineaValidar[10].trim();
				String tipoServicioPublico = validar.tipoServPublico(valor);

				if (tipoServicioPublico!= null) {
					textovalidacion += "\n" + tipoServicioPublico;
				}

				valor = lineaValidar[11].trim();
				String destino = validar.destino(valor);
				if (destino!= null) {
					textovalidacion += "\n" + destino;
				}

				valor = lineaValidar[12].trim();
				String valTelefono = validar.telefono(valor, false);

				if (valTelefono!= null) {
					textovalidacion += "\n" + valTelefono;
				}

			}
			else if (year < 2015) {

				// The 2013 to 2014 layout keeps columns 0 to 9 of the earlier one, inserts niu at
				// column 10 (moving service type and destino to 11 and 12), and adds estrato,
				// sector and telephone at 13 to 15.
				valor = lineaValidar[1].trim();
				String nit = validar.nit(valor, false, "S");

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
				String dir= validar.direccion(valor);

				if (dir!= null) {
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
				String nitR = validar.nit(valor, true, "S");

				if (nitR != null || !nitArchivo.equals(valor)) {
					if (!nitArchivo.equals(valor)) {
						textovalidacion += "\nError en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
					} else {
						textovalidacion += "\n" + nitR;
					}
				}

				valor = lineaValidar[8].trim();
				String nombreR = validar.nombre(valor, "nombre o razón social del reportante");

				if (nombreR != null) {
					textovalidacion += "\n" + nombreR;
				}

				valor = lineaValidar[9].trim();
				String numeroServiciosPublicos = validar.numero500(valor, false);

				if (numeroServiciosPublicos!= null) {
					textovalidacion += "\n" + numeroServiciosPublicos + "numero ";
				}

				valor = lineaValidar[10].trim();
				// Column 10 was the service type before 2013; from this layout on it holds the niu
				// value.
				String valNiu = validar.niu(valor);

				if (valNiu!= null) {
					textovalidacion += "\n" + valNiu;
				}

				valor = lineaValidar[11].trim();
				String tipoServicioPublico = validar.tipoServPublico(valor);

				if (tipoServicioPublico!= null) {
					textovalidacion += "\n" + tipoServicioPublico;
				}

				valor = lineaValidar[12].trim();
				String destino = validar.destino(valor);
				if (destino!= null) {
					textovalidacion += "\n" + destino;
				}

				valor = lineaValidar[13].trim();
				String estrato = validar.estrato(valor);

				if (estrato!= null) {
					textovalidacion += "\n" + estrato;
				}

				valor = lineaValidar[14].trim();
				String sector = validar.sector(valor);

				if (sector!= null) {
					textovalidacion += "\n" + sector;
				}

				valor = lineaValidar[15].trim();
				String valTelefono = validar.telefono(valor, false);

				if (valTelefono!= null) {
					textovalidacion += "\n" + valTelefono;
				}

			}
			else if (year == 2015) {

				// The 2015 layout has no reporter id or reporter name columns, so there is no
				// file-name comparison. Utilities number, niu and ciclo occupy columns 7 to 9, and
				// telephone ends at column 14.
				valor = lineaValidar[1].trim();
				String nit = validar.nit(valor, false, "S");

				if (nit != null) {
					textovalidacion += "\n" + nit;
				}

				valor = lineaValidar[2].trim();
				String dV = validar.digitoVerificacion(valor);

				if (dV!= null) {
					textovalidacion += "\n" + dV;
				}

				valor = lineaValidar[3].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");

				if (nombre!= null) {
					textovalidacion += "\n" + nombre;
				}

				valor = lineaValidar[4].trim();
				String dir= validar.direccion(valor);

				if (dir!= null) {
					textovalidacion += "\n" + dir;
				}

				valor = lineaValidar[5].trim();
				String municipio = validar.municipio(valor);

				if (municipio!= null) {
					textovalidacion += "\n" + municipio;
				}

				valor = lineaValidar[6].trim();
				String correo = validar.correo(valor);

				if (correo != null) {
					textovalidacion += "\n" + correo;
				}


				// Column 7 holds the reporter id in the earlier layouts, but here it is the value
				// checked by numero500.
				valor = lineaValidar[7].trim();
				String numeroServiciosPublicos = validar.numero500(valor, false);

				if (numeroServiciosPublicos!= null) {
					textovalidacion += "\n" + numeroServiciosPublicos + "numero ";
				}

				valor = lineaValidar[8].trim();
				String valNiu = validar.niu(valor);

				if (valNiu!= null) {
					textovalidacion += "\n" + valNiu;
				}

				valor = lineaValidar[9].trim();
				String ciclo = validar.ciclo(valor);

				if (ciclo!= null) {
					textovalidacion += "\n" + ciclo;
				}

				valor = lineaValidar[10].trim();
				String tipoServicioPublico = validar.tipoServPublico(valor);

				if (tipoServicioPublico!= null) {
					textovalidacion += "\n" + tipoServicioPublico;
				}

				valor = lineaValidar[11].trim();
				String destino = validar.destino(valor);
				if (destino!= null) {
					textovalidacion += "\n" + destino;
				}

				valor = lineaValidar[12].trim();
				String estrato = validar.estrato(valor);

				if (estrato!= null) {
					textovalidacion += "\n" + estrato;
				}

				valor = lineaValidar[13].trim();
				String sector = validar.sector(valor);

				if (sector!= null) {
					textovalidacion += "\n" + sector;
				}

				valor = lineaValidar[14].trim();
				String valTelefono = validar.telefono(valor, false);

				if (valTelefono!= null) {
					textovalidacion += "\n" + valTelefono;
				}

			}
			else if (year < 2017) {

				// From 2016 on, columns 1 and 3 are validated together by tipoId, and column 2 is
				// passed on for nit2.
				valor = lineaValidar[1].trim();
				tipo = lineaValidar[3].trim();
				// Column 1's value is kept in tid before valor is reassigned to column 2, because
				// nit2 needs both values.
				String tid = valor;
				String tipoId = validar.tipoId(valor, tipo);
				if (tipoId != null) {
					// These messages are separated with Util.saltoDeLinea() rather than the
					// literal "\n" used by most other checks.
					textovalidacion += Util.saltoDeLinea() + tipoId;
				}

				valor = lineaValidar[2].trim();
				// Unlike the earlier layouts, this one has no separate digitoVerificacion check.
				// The id in column 2 is checked by nit2 together with the value taken from column
				// 1.
				String nit = validar.nit2(valor, false, "S", tid);

				if (nit != null) {
					textovalidacion += "\n" + nit;
				}

				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");

				if (nombre != null) {
					textovalidacion += "\n" + nombre;
				}

				valor = lineaValidar[5].trim();
				String dir= validar.direccion(valor);

				if (dir!= null) {
					textovalidacion += "\n" + dir;
				}

				valor = lineaValidar[6].trim();
				String municipio = validar.municipio(valor);

				if (municipio!= null) {
					textovalidacion += "\n" + municipio;
				}

				valor = lineaValidar[7].trim();
				String correo = validar.correo(valor);

				if (correo != null) {
					textovalidacion += "\n" + correo;
				}

				valor = lineaValidar[8].trim();
				String numeroServiciosPublicos = validar.numero500(valor, false);

				if (numeroServiciosPublicos!= null) {
					textovalidacion += "\n" + numeroServiciosPublicos + "numero ";
				}

				valor = lineaValidar[9].trim();
				String valNiu = validar.niu(valor);

				if (valNiu!= null) {
					textovalidacion += "\n" + valNiu;
				}

				valor = lineaValidar[10].trim();
				String ciclo = validar.ciclo(valor);

				if (ciclo!= null) {
					textovalidacion += "\n" + ciclo;
				}

				valor = lineaValidar[11].trim();
				String tipoServicioPublico = validar.tipoServPublico(valor);

				if (tipoServicioPublico!= null) {
					textovalidacion += "\n" + tipoServicioPublico;
				}

				valor = lineaValidar[12].trim();
				String destino = validar.destino(valor);
				if (destino!= null) {
					textovalidacion += "\n" + destino;
				}

				valor = lineaValidar[13].trim();
				String estrato = validar.estrato(valor);

				if (estrato!= null) {
					textovalidacion += "\n" + estrato;
				}

				valor = lineaValidar[14].trim();
				String sector = validar.sector(valor);

				if (sector!= null) {
					textovalidacion += "\n" + sector;
				}

				valor = lineaValidar[15].trim();
				String valTelefono = validar.telefono(valor, false);

				if (valTelefono!= null) {
					textovalidacion += "\n" + valTelefono;
				}

			}
			else if (year >= 2017 && year <= 2020) {
				// The 2017 to 2020 layout matches 2016 except that a date at column 9 is inserted,
				// which moves niu through telephone one column to the right, ending at column 16.
				valor = lineaValidar[1].trim();
				tipo = lineaValidar[3].trim();
				String tid = valor;
				String tipoId = validar.tipoId(valor, tipo);
				if (tipoId != null) {
					textovalidacion += Util.saltoDeLinea() + tipoId;
				}

				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false, "S", tid);

				if (nit!= null) {
					textovalidacion += "\n" + nit;
				}

				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");

				if (nombre!= null) {
					textovalidacion += "\n" + nombre;
				}

				valor = lineaValidar[5].trim();
				String dir= validar.direccion(valor);

				if (dir!= null) {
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
				String numeroServiciosPublicos = validar.numero500(valor, false);

				if (numeroServiciosPublicos!= null) {
					textovalidacion += "\n" + numeroServiciosPublicos + "numero ";
				}

				// fechaAAAAMMDD returns a non-null text when the date is rejected, and that text
				// is wrapped in brackets after a fixed prefix.
				valor = lineaValidar[9].trim();
				String fechaRealEvento = validar.fechaAAAAMMDD(valor);

		        // For example, a returned text "x" becomes a line break, then "Error en la fecha
		        // de venta. --> [x]".
		        if (fechaRealEvento!= null) {
		        	textovalidacion += Util.saltoDeLinea() + "Error en la fecha de venta. --> [" + fechaRealEvento + "]";
		        }

				valor = lineaValidar[10].trim();
				String valNiu = validar.niu(valor);

				if (valNiu!= null) {
					textovalidacion += "\n" + valNiu;
				}

				valor = lineaValidar[11].trim();
				String ciclo = validar.ciclo(valor);

				if (ciclo!= null) {
					textovalidacion += "\n" + ciclo;
				}

				valor = lineaValidar[12].trim();
				String tipoServicioPublico = validar.tipoServPublico(valor);

				if (tipoServicioPublico!= null) {
					textovalidacion += "\n" + tipoServicioPublico;
				}

				valor = lineaValidar[13].trim();
				String destino = validar.destino(valor);

				if (destino!= null) {
					textovalidacion += "\n" + destino;
				}

				valor = lineaValidar[14].trim();
				String estrato = validar.estrato(valor);

				if (estrato!= null) {
					textovalidacion += "\n" + estrato;
				}

				valor = lineaValidar[15].trim();
				String sector = validar.sector(valor);

				if (sector!= null) {
					textovalidacion += "\n" + sector;
				}

				valor = lineaValidar[16].trim();

				String valTelefono = validar.telefono(valor, false);

				if (valTelefono!= null) {
					textovalidacion += "\n" + valTelefono;
				}

			}
			else {

				// Reached only for years after 2020, since every earlier year is handled by one of
				// the branches above. This layout reads columns 0 to 19.
				valor = lineaValidar[1].trim();
				tipo = lineaValidar[3].trim();
				String tid = valor;
				String tipoId = validar.tipoId(valor, tipo);
				if (tipoId != null) {
					textovalidacion += Util.saltoDeLinea() + tipoId;
				}

				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false, "S", tid);

				if (nit!= null) {
					textovalidacion += "\n" + nit;
				}

				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");

				if (nombre!= null) {
					textovalidacion += "\n" + nombre;
				}

				valor = lineaValidar[5].trim();
				String dir= validar.direccion(valor);

				if (dir!= null) {
					textovalidacion += "\n" + dir;
				}

				valor = lineaValidar[6].trim();
				String municipio = validar.municipio(valor);

				if (municipio!= null) {
					textovalidacion += "\n" + municipio;
				}

				valor = lineaValidar[7].trim();
				String correo = validar.correo(valor);

				if (correo != null) {
					textovalidacion += "\n" + correo;
				}

				// In this layout the telephone moves up to column 8, ahead of the utilities
				// number, instead of being the last column.
				valor = lineaValidar[8].trim();
				String valTelefono = validar.telefono(valor, false);

				if (valTelefono!= null) {
					textovalidacion += "\n" + valTelefono;
				}

				valor = lineaValidar[9].trim();
				String numeroServiciosPublicos = validar.numero500(valor, false);

				if (numeroServiciosPublicos!= null) {
					textovalidacion += "\n" + numeroServiciosPublicos + "numero ";
				}

				valor = lineaValidar[10].trim();
				String valNiu = validar.niu(valor);

				if (valNiu!= null) {
					textovalidacion += "\n" + valNiu;
				}

				valor = lineaValidar[11].trim();
				// In this layout the date is at column 11, after niu, and uses the same wrapped
				// message as in 2017 to 2020.
				String fechaRealEvento = validar.fechaAAAAMMDD(valor);

		        if (fechaRealEvento!= null) {
		        	textovalidacion += Util.saltoDeLinea() + "Error en la fecha de venta. --> [" + fechaRealEvento + "]";
		        }

				valor = lineaValidar[12].trim();
				// Columns 12 to 14 exist only in the after-2020 layout and are checked by
				// valorFacIAP, valorFacEA and consumo. Ciclo, service type, destino, estrato and
				// sector follow at 15 to 19.
				String valorIAP = validar.valorFacIAP(valor);

				if (valorIAP!= null) {
					textovalidacion += "\n" + valorIAP;
				}

				valor = lineaValidar[13].trim();
				String valorEA = validar.valorFacEA(valor);

				if (valorEA!= null) {
					textovalidacion += "\n" + valorEA;
				}

				valor = lineaValidar[14].trim();
				String consumo = validar.consumo(valor);

				if (consumo!= null) {
					textovalidacion += "\n" + consumo;
				}

				valor = lineaValidar[15].trim();
				String ciclo = validar.ciclo(valor);

				if (ciclo!= null) {
					textovalidacion += "\n" + ciclo;
				}

				valor = lineaValidar[16].trim();
				String tipoServicioPublico = validar.tipoServPublico(valor);

				if (tipoServicioPublico!= null) {
					textovalidacion += "\n" + tipoServicioPublico;
				}

				valor = lineaValidar[17].trim();
				String destino = validar.destino(valor);

				if (destino!= null) {
					textovalidacion += "\n" + destino;
				}

				valor = lineaValidar[18].trim();
				String estrato = validar.estrato(valor);

				if (estrato!= null) {
					textovalidacion += "\n" + estrato;
				}

				valor = lineaValidar[19].trim();
				String sector = validar.sector(valor);

				if (sector!= null) {
					textovalidacion += "\n" + sector;
				}
			}
		}

		// Writes nothing for a line that passed every check, so the result file only lists lines
		// with errors.
		if (!textovalidacion.equals("")) {
			// The message labels linea as not counting the header, so the caller must number lines
			// that way for the report to be correct. The collected errors follow the heading, each
			// already starting on its own line.
			String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n" + textovalidacion;
			// All of the line's errors go out in a single write to the result file.
			LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
		}
	}
}
