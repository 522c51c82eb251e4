package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Checks one data line of a type H file. The column layout depends on the year taken from the file
 * name. Every problem found is gathered into one message for that line.
 */
public class TipoH implements Procesar {

	@Override
	public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultado) {
		Validar validar = new Validar();
		String textovalidacion = "";
		// Obtengo la vigencia de la información
		int year = 0;
		try {
			// If the year part is not a number, year stays 0. The column count is then checked
			// with 0, and if it passes, the line is read with the pre-2015 layout.
			year = Integer.parseInt(nombreArchivo[2]);
		} catch (Exception e) {
			System.out.println("Error al convertir la vigencia a entero: " + e.getMessage());
		}
		String nitArchivo = nombreArchivo[0];

		// Validación de la cantidad de columnas del archivo
		if (!validar.cantidadColumnas(lineaValidar.length, year, "H")) {
			textovalidacion += "Error en la cantidad de columnas para el archivo. ";
		} else {

			String valor = lineaValidar[0].trim();
			String digito = "";
			// Validar la vigencia (año) del archivo
			String vigencia = validar.vigencia(valor, nombreArchivo[2]);
			if (vigencia != null)
				textovalidacion += Util.saltoDeLinea() + vigencia;

			// Validar resto de columnas según su vigencia
			if (year < 2015) {

				valor = lineaValidar[1].trim();
				// Validar nit reportado
				String nit = validar.nit(valor, false, "H");
				if (nit != null)
					textovalidacion += Util.saltoDeLinea() + nit;

				valor = lineaValidar[2].trim();
				// Validar digito de verificación
				String dV = validar.digitoVerificacion(valor);
				if (dV != null)
					textovalidacion += Util.saltoDeLinea() + dV;

				valor = lineaValidar[3].trim();
				// Validar nombre razon social del reportado
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if (nombre != null)
					textovalidacion += Util.saltoDeLinea() + nombre;

				valor = lineaValidar[4].trim();
				// Validar la dir de notificación
				String dir = validar.direccion(valor);
				if (dir != null)
					textovalidacion += Util.saltoDeLinea() + dir;

				valor = lineaValidar[5].trim();
				// Validar que el municipio del reportado exista en una lista
				String municipio = validar.municipio(valor);
				if (municipio != null)
					textovalidacion += Util.saltoDeLinea() + municipio;

				valor = lineaValidar[6].trim();
				// Validar que el correo
				String correo = validar.correo(valor);
				if (correo != null)
					textovalidacion += Util.saltoDeLinea() + correo;

				valor = lineaValidar[7].trim();
				// Validar el nit del reportate
				String nitR = validar.nit(valor, true, "H");
				// The reporter NIT must equal the one in the file name. When both checks fail,
				// only the mismatch is reported and the text from nitR is dropped.
				if ((nitR != null) || (!nitArchivo.equals(valor))) {
					if (!nitArchivo.equals(valor))
						textovalidacion += Util.saltoDeLinea()
								+ "Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
					else
						textovalidacion += Util.saltoDeLinea() + nitR;
				}

				valor = lineaValidar[8].trim();
				// Validar el nombre reportante
				String nombreR = validar.nombre(valor, "nombre o razón social del reportante");
				if (nombreR != null)
					textovalidacion += Util.saltoDeLinea() + nombreR;

				valor = lineaValidar[9].trim();

				// Validar el valor total del pago
				String valorPago = validar.numero(valor);
				if (valorPago != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en en valor total del pago ralizado a los artistas, representates de artistas o manager e intermediarios ";

				valor = lineaValidar[10].trim();

				// Validar la fecha del inicio de realización del evento
				String fechaRealizacion = validar.fechaAAAAMMDD(valor);
				if (fechaRealizacion != null)
					textovalidacion += Util.saltoDeLinea() + fechaRealizacion + "de realizacion del evento ";

				valor = lineaValidar[11].trim();
				// Validar el nombre del espectaculo
				String nomEspectaculo = validar.nombre(valor, "nombre del espectáculo");
				if (nomEspectaculo != null)
					textovalidacion += Util.saltoDeLinea() + nomEspectaculo;

				valor = lineaValidar[12].trim();
				// Validar el nombre del sitio del espectaculo
				String nombSitio = validar.nombre(valor, "nombre del sitio");
				if (nombSitio != null)
					textovalidacion += "\n" + nombSitio;

			} else if (year == 2015) {

				valor = lineaValidar[1].trim();
				// Validar nit reportado
				String nit = validar.nit(valor, false, "H");
				if (nit != null)
					textovalidacion += Util.saltoDeLinea() + nit;

				valor = lineaValidar[2].trim();
				// Validar digito de verificación
				String dV = validar.digitoVerificacion(valor);
				if (dV != null)
					textovalidacion += Util.saltoDeLinea() + dV;

				valor = lineaValidar[3].trim();
				// Validar nombre razon social del reportado
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if (nombre != null)
					textovalidacion += Util.saltoDeLinea() + nombre;

				valor = lineaValidar[4].trim();
				// Validar la dir de notificación
				String dir = validar.direccion(valor);
				if (dir != null)
					textovalidacion += Util.saltoDeLinea() + dir;

				valor = lineaValidar[5].trim();
				// Validar que el municipio del reportado exista en una lista
				String municipio = validar.municipio(valor);
				if (municipio != null)
					textovalidacion += Util.saltoDeLinea() + municipio;

				valor = lineaValidar[6].trim();
				// Validar que el correo
				String correo = validar.correo(valor);
				if (correo != null)
					textovalidacion += Util.saltoDeLinea() + correo;

				valor = lineaValidar[7].trim();
				// Validar el valor total del pago
				String valorPago = validar.numero(valor);
				if (valorPago != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en en valor total del pago ralizado a los artistas, representates de artistas o manager e intermediarios ";

				valor = lineaValidar[8].trim();

				// Validar la fecha del inicio de realización del evento
				String fechaRealizacion = validar.fechaAAAAMMDD(valor);
				if (fechaRealizacion != null)
					textovalidacion += Util.saltoDeLinea() + fechaRealizacion + "de realizacion del evento ";

				valor = lineaValidar[9].trim();
				// Validar el nombre del espectaculo
				String nomEspectaculo = validar.nombre(valor, "nombre del espectáculo");
				if (nomEspectaculo != null)
					textovalidacion += Util.saltoDeLinea() + nomEspectaculo;

				valor = lineaValidar[10].trim();
				// Validar el nombre del sitio del espectaculo
				String nombSitio = validar.nombre(valor, "nombre del sitio");
				if (nombSitio != null)
					textovalidacion += "\n" + nombSitio;

			} else if (year > 2020) {

				valor = lineaValidar[1].trim();
				digito = lineaValidar[3].trim();
				// Kept so the NIT check on column 2 gets the identification type from column 1,
				// after valor has been reused.
				String tid = valor;
				// Validar tipo de identificacion
				String tipoId = validar.tipoId(valor, digito);
				if (tipoId != null)
					textovalidacion += Util.saltoDeLinea() + tipoId;

				valor = lineaValidar[2].trim();
				// Validar nit reportado
				String nit = validar.nit2(valor, false, "H", tid);
				if (nit != null)
					textovalidacion += Util.saltoDeLinea() + nit;

				valor = lineaValidar[4].trim();
				// Validar nombre razon social del reportado
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if (nombre != null)
					textovalidacion += Util.saltoDeLinea() + nombre;

				valor = lineaValidar[5].trim();
				// Validar la dir de notificación
				String dir = validar.direccion(valor);
				if (dir != null)
					textovalidacion += Util.saltoDeLinea() + dir;

				valor = lineaValidar[6].trim();
				// Validar que el municipio del reportado exista en una lista
				String municipio = validar.municipio(valor);
				if (municipio != null)
					textovalidacion += Util.saltoDeLinea() + municipio;

				valor = lineaValidar[7].trim();
				// Validar que el correo
				String correo = validar.correo(valor);
				if (correo != null)
					textovalidacion += Util.saltoDeLinea() + correo;

				valor = lineaValidar[8].trim();
				// Validar el telefono de contacto
				String telefono = validar.telefono(valor, true);
				if (telefono != null)
					textovalidacion += Util.saltoDeLinea() + telefono;

				valor = lineaValidar[9].trim();

				// Validar el valor total del pago
				String valorPago = validar.numero(valor);
				if (valorPago != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en en valor total del pago ralizado a los artistas, representates de artistas o manager e intermediarios ";

				valor = lineaValidar[10].trim();

				// Validar la fecha del inicio de realización del evento
				String fechaRealizacion = validar.fechaAAAAMMDD(valor);
				if (fechaRealizacion != null)
					textovalidacion += Util.saltoDeLinea() + fechaRealizacion + "de realizacion del evento ";

				valor = lineaValidar[11].trim();
				// Validar el nombre del espectaculo
				String nomEspectaculo = validar.nombre(valor, "nombre del espectáculo");
				if (nomEspectaculo != null)
					textovalidacion += Util.saltoDeLinea() + nomEspectaculo;

				valor = lineaValidar[12].trim();
				// Validar el nombre del sitio del espectaculo
				String nombSitio = validar.nombre(valor, "nombre del sitio");
				if (nombSitio != null)
					textovalidacion += "\n" + nombSitio;

			} else {

				valor = lineaValidar[1].trim();
				digito = lineaValidar[3].trim();
				String tid = valor;
				// Validar tipo de identificacion
				String tipoId = validar.tipoId(valor, digito);
				if (tipoId != null)
					textovalidacion += Util.saltoDeLinea() + tipoId;

				valor = lineaValidar[2].trim();
				// Validar nit reportado
				String nit = validar.nit2(valor, false, "H", tid);
				if (nit != null)
					textovalidacion += Util.saltoDeLinea() + nit;

				valor = lineaValidar[4].trim();
				// Validar nombre razon social del reportado
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if (nombre != null)
					textovalidacion += Util.saltoDeLinea() + nombre;

				valor = lineaValidar[5].trim();
				// Validar la dir de notificación
				String dir = validar.direccion(valor);
				if (dir != null)
					textovalidacion += Util.saltoDeLinea() + dir;

				valor = lineaValidar[6].trim();
				// Validar que el municipio del reportado exista en una lista
				String municipio = validar.municipio(valor);
				if (municipio != null)
					textovalidacion += Util.saltoDeLinea() + municipio;

				valor = lineaValidar[7].trim();
				// Validar que el correo
				String correo = validar.correo(valor);
				if (correo != null)
					textovalidacion += Util.saltoDeLinea() + correo;

				valor = lineaValidar[8].trim();

				// Validar el valor total del pago
				String valorPago = validar.numero(valor);
				if (valorPago != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en en valor total del pago ralizado a los artistas, representates de artistas o manager e intermediarios ";

				valor = lineaValidar[9].trim();

				// Validar la fecha del inicio de realización del evento
				String fechaRealizacion = validar.fechaAAAAMMDD(valor);
				if (fechaRealizacion != null)
					textovalidacion += Util.saltoDeLinea() + fechaRealizacion + "de realizacion del evento ";

				valor = lineaValidar[10].trim();
				// Validar el nombre del espectaculo
				String nomEspectaculo = validar.nombre(valor, "nombre del espectáculo");
				if (nomEspectaculo != null)
					textovalidacion += Util.saltoDeLinea() + nomEspectaculo;

				valor = lineaValidar[11].trim();
				// Validar el nombre del sitio del espectaculo
				String nombSitio = validar.nombre(valor, "nombre del sitio");
				if (nombSitio != null)
					textovalidacion += "\n" + nombSitio;
			}
		}
		// Nothing is written for a line without errors. Otherwise one block, headed by the line
		// number, is appended to the result file.
		if (!textovalidacion.equals("")) {
			String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n"
					+ textovalidacion;
			LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
		}

	}
}
