/*
 * Checks one split line of an "I" report against rules picked by the year in the third part of the
 * file name, and writes at most one error block per line to the result file. Each Validar check
 * returns null when its field passes, or an error text that gets added to textovalidacion. Only
 * years after 2020 get field checks; for other years a line that passes the column count only has
 * its column 0 checked.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

public class TipoI implements Procesar {

	@Override
	public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultado) {
		Validar validar = new Validar();
		String textovalidacion = "";
		// If the third part of the file name is not an integer, year stays 0, the failure is only
		// printed, and the checks below still run with year 0.
		int year = 0;
		try {
			year = Integer.parseInt(nombreArchivo[2]);
		} catch (Exception e) {
			System.out.println("Error al convertir la vigencia a entero: " + e.getMessage());
		}
		String nitArchivo = nombreArchivo[0];

		// The column count is checked before any field is read, so the fixed indexes 0 to 17 below
		// are only used once Validar accepts this length for the year and type "I".
		if (!validar.cantidadColumnas(lineaValidar.length, year, "I")) {
			textovalidacion += Util.saltoDeLinea() + "Error en la cantidad de columnas para el archivo. ";
		} else {

			// Column 0 is compared with the raw file name text in nombreArchivo[2], not with the
			// parsed year.
			String valor = lineaValidar[0].trim();
			String digito = "";
			// Validar la vigencia (año) del archivo
			String vigencia = validar.vigencia(valor, nombreArchivo[2]);
			if (vigencia != null)
				textovalidacion += Util.saltoDeLinea() + vigencia;

			// Only this branch checks individual fields, so a 2019 line that passes the column
			// count is checked for its column 0 year alone.
			if (year > 2020) {

				valor = lineaValidar[1].trim();
				// Column 3 is read here because tipoId checks the identification type together
				// with its check digit; column 3 has no check of its own.
				digito = lineaValidar[3].trim();
				// The type code is kept in tid because valor is reused for column 2, and nit2
				// needs that type to check the number.
				String tid = valor;
				String tipoId = validar.tipoId(valor, digito);
				if (tipoId != null)
					textovalidacion += Util.saltoDeLinea() + tipoId;

				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false, "A", tid);
				if (nit != null)
					textovalidacion += Util.saltoDeLinea() + nit;

				valor = lineaValidar[4].trim();
				// Validar nombre razon social del reportado
				String nombre = validar.nombre(valor, "nombre o razon social del reportado");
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
				// Validar el concepto
				String concepto = validar.conceptoI(valor);
				if (concepto != null)
					textovalidacion += Util.saltoDeLinea() + concepto;

				// Columns 10 through 17 each go through validar.valor; on failure the code writes
				// its own message with the trimmed value in brackets, for example "--> [0]", and
				// does not use the text Validar returns.
				valor = lineaValidar[10].trim();
				// Validar valor
				String valorIngreso = validar.valor(valor);
				if (valorIngreso != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en el valor de compra, debe tener datos y ser diferente de cero (0). --> ["
							+ valor + "]";

				valor = lineaValidar[11].trim();
				// Validar valor
				String ingresosFMpio = validar.valor(valor);
				if (ingresosFMpio != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en el valor de ingresos fuera del municipio, debe tener datos y ser diferente de cero (0). --> ["
							+ valor + "]";

				valor = lineaValidar[12].trim();
				// Validar valor
				String valorDevoluciones = validar.valor(valor);
				if (valorDevoluciones != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en el valor de las devoluciones, debe tener datos y ser diferente de cero (0). --> ["
							+ valor + "]";

				valor = lineaValidar[13].trim();
				// Validar valor
				String valorDescuentos = validar.valor(valor);
				if (valorDescuentos != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en el valor de los descuentos, debe tener datos y ser diferente de cero (0). --> ["
							+ valor + "]";

				valor = lineaValidar[14].trim();
				// Validar valor
				String valorExportaciones = validar.valor(valor);
				if (valorExportaciones != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en el valor de las exportaciones, debe tener datos y ser diferente de cero (0). --> ["
							+ valor + "]";

				valor = lineaValidar[15].trim();
				// Validar valor
				String valorActivosF = validar.valor(valor);
				if (valorActivosF != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en el valor de los activos fijos, debe tener datos y ser diferente de cero (0). --> ["
							+ valor + "]";

				valor = lineaValidar[16].trim();
				// Validar valor
				String valorActividadesE = validar.valor(valor);
				if (valorActividadesE != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en el valor de las actividades excluídas, debe tener datos y ser diferente de cero (0). --> ["
							+ valor + "]";

				valor = lineaValidar[17].trim();
				// Validar valor
				String valorOtrasActividadesE = validar.valor(valor);
				if (valorOtrasActividadesE != null)
					textovalidacion += Util.saltoDeLinea()
							+ "Error en el valor de las otras actividades exentas, debe tener datos y ser diferente de cero (0). --> ["
							+ valor + "]";
			}
		}

		// An empty textovalidacion means every check passed, so nothing is written; otherwise all
		// errors for the line go out as one block headed by its line number, which does not count
		// the header.
		if (!textovalidacion.equals("")) {
			String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n"
					+ textovalidacion;
			LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
		}
	}
}
