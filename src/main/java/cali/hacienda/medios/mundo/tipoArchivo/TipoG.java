package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Validates one data row of a type "G" file. The column layout depends on the year taken from the
 * file name. Errors found are appended to the result file, and a row with no errors writes
 * nothing.
 */
public class TipoG implements Procesar {

	/**
	 * Método en el que se valida la información de un archivo
	 */
	@Override
	public void validarArchivo(String nombreArchivo[], int linea, String lineaValidar[], File archivoConResultado) {

		// nombreArchivo[0] must hold the reporting NIT and nombreArchivo[2] the year. linea is the
		// row number excluding the header. Each problem found adds one line to textovalidacion,
		// and all checks run even after the first failure.
		Validar validar = new Validar();
		String textovalidacion = "";

		int year = 0;
		try {
			// If the year cannot be parsed, year stays 0. The row is then validated with the
			// before-2015 layout, and the column count is checked against year 0.
			year = Integer.parseInt(nombreArchivo[2]);
		} catch (Exception e) {
			System.out.println("Error al convertir la vigencia a entero: " + e.getMessage());
		}
		String nitArchivo = nombreArchivo[0];
		// Every branch below reads fixed indexes, from lineaValidar[11] up to lineaValidar[13].
		// Only this count check keeps those reads inside the array, so the counts it accepts must
		// match each year's layout.
		if (!validar.cantidadColumnas(lineaValidar.length, year, "G")) {
			textovalidacion += "Error en la cantidad de columnas para el archivo. ";

		} else {

			String valor = lineaValidar[0].trim();
			String digito = "";
			// Column 0 is compared with the year text from the file name, not with the parsed int.
			// A year that fails to parse still gets this check.
			String vigencia = validar.vigencia(valor, nombreArchivo[2]);
			if (vigencia != null) {
				textovalidacion += Util.saltoDeLinea() + vigencia;
			}

			// Archivos anteriores a 2015
			if (year < 2015) {

				// === Información del reportado (declarante o sustituto del declarante) ===

				// C2.1 - Nit
				valor = lineaValidar[1].trim();
				String nit = validar.nit(valor, false, "G");
				if (nit != null) {
					textovalidacion += Util.saltoDeLinea() + nit;
				}

				// C2.2 - Dígito de verificación
				valor = lineaValidar[2].trim();
				String dV = validar.digitoVerificacion(valor);
				if (dV != null) {
					textovalidacion += Util.saltoDeLinea() + dV;
				}

				// C2.3 - Nombre o Razón Social del reportado
				valor = lineaValidar[3].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if (nombre != null) {
					textovalidacion += Util.saltoDeLinea() + nombre;
				}

				// C2.4 - Dirección reportado
				valor = lineaValidar[4].trim();
				String dir = validar.direccion(valor);
				if (dir != null) {
					textovalidacion += Util.saltoDeLinea() + dir;
				}

				// C2.5 - Municipio
				valor = lineaValidar[5].trim();
				String municipio = validar.municipio(valor);
				if (municipio != null) {
					textovalidacion += Util.saltoDeLinea() + municipio;
				}

				// C2.6 - Correo electrónico del reportado
				valor = lineaValidar[6].trim();
				String correo = validar.correo(valor);
				if (correo != null) {
					textovalidacion += Util.saltoDeLinea() + correo;
				}

				// === Información del reportante ===

				// C3.1 - Nit del reportante
				valor = lineaValidar[7].trim();
				// Unlike the reported NIT at column 1, this call passes true as the second
				// argument.
				String nitR = validar.nit(valor, true, "G");
				// A reporting NIT that differs from the file name always gives the mismatch
				// message. In that case any format error from nitR is not shown, because only one
				// of the two messages is ever added.
				if (nitR != null || !nitArchivo.equals(valor)) {
					if (!nitArchivo.equals(valor))
						textovalidacion += Util.saltoDeLinea()
								+ "Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
					else
						textovalidacion += Util.saltoDeLinea() + nitR;
				}

				// C3.2 - Nombre del reportante
				valor = lineaValidar[8].trim();
				String nombreR = validar.nombre(valor, "nombre o razón social del reportante");
				if (nombreR != null) {
					textovalidacion += Util.saltoDeLinea() + nombreR;
				}

				// === Información de ventas a consumidor final de combustible ===

				// C4.1 - Cantidad de galones vendidos
				valor = lineaValidar[9].trim();
				String cantidadGalones = validar.cantidadGalones(valor);
				if (cantidadGalones != null) {
					textovalidacion += Util.saltoDeLinea() + cantidadGalones;
				}

				// C4.2 - Mes de la venta
				valor = lineaValidar[10].trim();
				String mesVenta = validar.mesVenta(valor);
				if (mesVenta != null) {
					textovalidacion += Util.saltoDeLinea() + mesVenta;
				}

				// C4.3 - Tipo de combustible
				valor = lineaValidar[11].trim();
				String tipoProducto = validar.tipoProducto(valor);
				if (tipoProducto != null) {
					textovalidacion += Util.saltoDeLinea() + tipoProducto;
				}

				// C4.4 - Teléfono del reportado
				valor = lineaValidar[12].trim();
				String telefonoCombistible = validar.telefono(valor, false);
				if (telefonoCombistible != null) {
					textovalidacion += Util.saltoDeLinea() + telefonoCombistible;
				}
			}
			// Archivos 2015
			else if (year == 2015) {

				// === Información del reportado (declarante o sustituto del declarante) ===

				// C5.1 - Nit
				valor = lineaValidar[1].trim();
				String nit = validar.nit(valor, false, "G");
				if (nit != null) {
					textovalidacion += Util.saltoDeLinea() + nit;
				}

				// C5.2 - Dígito de verificación
				valor = lineaValidar[2].trim();
				String dV = validar.digitoVerificacion(valor);
				if (dV != null) {
					textovalidacion += Util.saltoDeLinea() + dV;
				}

				// C5.3 - Nombre o Razón Social del reportado
				valor = lineaValidar[3].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if (nombre != null) {
					textovalidacion += Util.saltoDeLinea() + nombre;
				}

				// C5.4 - Dirección reportado
				valor = lineaValidar[4].trim();
				String dir = validar.direccion(valor);
				if (dir != null) {
					textovalidacion += Util.saltoDeLinea() + dir;
				}

				// C5.5 - Municipio
				valor = lineaValidar[5].trim();
				String municipio = validar.municipio(valor);
				if (municipio != null) {
					textovalidacion += Util.saltoDeLinea() + municipio;
				}

				// C5.6 - Correo electrónico del reportado
				valor = lineaValidar[6].trim();
				String correo = validar.correo(valor);
				if (correo != null) {
					textovalidacion += Util.saltoDeLinea() + correo;
				}

				// === Información de ventas a consumidor final de combustible ===

				// C5.7 - Tipo de combustible
				valor = lineaValidar[7].trim();
				// From 2015 on, fuel type comes before quantity, and tipoProducto2 is used instead
				// of tipoProducto.
				String tipoProducto = validar.tipoProducto2(valor);
				if (tipoProducto != null) {
					textovalidacion += Util.saltoDeLinea() + tipoProducto;
				}

				// C5.8 - Cantidad de galones vendidos
				valor = lineaValidar[8].trim();
				String cantidadGalones = validar.cantidadGalones(valor);
				if (cantidadGalones != null) {
					textovalidacion += Util.saltoDeLinea() + cantidadGalones;
				}

				// C5.9 - Mes de la venta
				valor = lineaValidar[9].trim();
				String mesVenta = validar.mesVenta(valor);
				if (mesVenta != null) {
					textovalidacion += Util.saltoDeLinea() + mesVenta;
				}

				// C5.10 - Mes de recaudo
				valor = lineaValidar[10].trim();
				// The collection month is checked with the same rule as the sale month.
				String mesRecaudo = validar.mesVenta(valor);
				if (mesRecaudo != null) {
					textovalidacion += Util.saltoDeLinea() + mesRecaudo;
				}

				// C5.11 - Teléfono
				valor = lineaValidar[11].trim();
				String telefonoCombistible = validar.telefono(valor, false);
				if (telefonoCombistible != null) {
					textovalidacion += Util.saltoDeLinea() + telefonoCombistible;
				}
			}

			// Archivos 2016 - 2017 - 2018 - 2019
			else if (year > 2015 && year < 2020) {

				// === Información del reportado (declarante o sustituto del declarante) ===

				// C6.1 - Tipo de identificación
				valor = lineaValidar[1].trim();
				// From 2016 on, the type-of-id check also receives column 3. Column 3 is not
				// validated anywhere else in this layout.
				digito = lineaValidar[3].trim();
				// The type-of-id code is kept so the identification at column 2 is validated
				// according to that type.
				String tid = valor;
				String tipoId = validar.tipoId(valor, digito);
				if (tipoId != null) {
					textovalidacion += Util.saltoDeLinea() + tipoId;
				}

				// C6.2 - Identificación del reportado
				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false, "G", tid);
				if (nit != null) {
					textovalidacion += Util.saltoDeLinea() + nit;
				}

				// C6.3 - Nombre o Razón Social del reportado
				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if (nombre != null) {
					textovalidacion += Util.saltoDeLinea() + nombre;
				}

				// C6.4 - Dirección reportado
				valor = lineaValidar[5].trim();
				String dir = validar.direccion(valor);
				if (dir != null) {
					textovalidacion += Util.saltoDeLinea() + dir;
				}

				// C6.5 - Municipio
				valor = lineaValidar[6].trim();
				String municipio = validar.municipio(valor);
				if (municipio != null) {
					textovalidacion += Util.saltoDeLinea() + municipio;
				}

				// C6.6 - Correo electrónico del reportado
				valor = lineaValidar[7].trim();
				String correo = validar.correo(valor);
				if (correo != null) {
					textovalidacion += Util.saltoDeLinea() + correo;
				}

				// === Información de ventas a consumidor final de combustible ===

				// C6.7 - Tipo de combustible
				valor = lineaValidar[8].trim();
				String tipoProducto = validar.tipoProducto2(valor);
				if (tipoProducto != null) {
					textovalidacion += Util.saltoDeLinea() + tipoProducto;
				}

				// C6.8 - Cantidad de galones vendidos
				valor = lineaValidar[9].trim();
				String cantidadGalones = validar.cantidadGalones(valor);
				if (cantidadGalones != null) {
					textovalidacion += Util.saltoDeLinea() + cantidadGalones;
				}

				// C6.9 - Mes de la venta
				valor = lineaValidar[10].trim();
				String mesVenta = validar.mesVenta(valor);
				if (mesVenta != null) {
					textovalidacion += Util.saltoDeLinea() + mesVenta;
				}

				// C6.10 - Mes de recaudo
				valor = lineaValidar[11].trim();
				String mesRecaudo = validar.mesVenta(valor);
				if (mesRecaudo != null) {
					textovalidacion += Util.saltoDeLinea() + mesRecaudo;
				}

				// C6.11 - Teléfono
				valor = lineaValidar[12].trim();
				String telefonoCombistible = validar.telefono(valor, false);
				if (telefonoCombistible != null) {
					textovalidacion += Util.saltoDeLinea() + telefonoCombistible;
				}
			}

			// Archivos 2020
			else if (year == 2020) {

				// === Información del reportado (declarante o sustituto del declarante) ===

				// C7.1 - Tipo de identificación
				valor = lineaValidar[1].trim();
				digito = lineaValidar[3].trim();
				String tid = valor;
				String tipoId = validar.tipoId(valor, digito);
				if (tipoId != null) {
					textovalidacion += Util.saltoDeLinea() + tipoId;
				}

				// C7.2 - Identificación del reportado
				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false, "G", tid);
				if (nit != null) {
					textovalidacion += Util.saltoDeLinea() + nit;
				}

				// C7.3 - Nombre o Razón Social del reportado
				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if (nombre != null) {
					textovalidacion += Util.saltoDeLinea() + nombre;
				}

				// C7.4 - Dirección reportado
				valor = lineaValidar[5].trim();
				String dir = validar.direccion(valor);
				if (dir != null) {
					textovalidacion += Util.saltoDeLinea() + dir;
				}

				// C7.5 - Municipio
				valor = lineaValidar[6].trim();
				String municipio = validar.municipio(valor);
				if (municipio != null) {
					textovalidacion += Util.saltoDeLinea() + municipio;
				}

				// C7.6 - Correo electrónico del reportado
				valor = lineaValidar[7].trim();
				String correo = validar.correo(valor);
				if (correo != null) {
					textovalidacion += Util.saltoDeLinea() + correo;
				}

				// === Información de ventas a consumidor final de combustible ===

				// C7.7 - Tipo de combustible
				valor = lineaValidar[8].trim();
				// 2020 and later use tipoProducto3.
				String tipoProducto = validar.tipoProducto3(valor);
				if (tipoProducto != null) {
					textovalidacion += Util.saltoDeLinea() + tipoProducto;
				}

				// C7.8 - Cantidad de galones vendidos
				valor = lineaValidar[9].trim();
				String cantidadGalones = validar.cantidadGalones(valor);
				if (cantidadGalones != null) {
					textovalidacion += Util.saltoDeLinea() + cantidadGalones;
				}

				// C7.9 - Precio unitario de venta gravado
				valor = lineaValidar[10].trim();
				// Only the 2020 layout has a unit price column. This shifts the months to columns
				// 11 and 12 and the phone to column 13.
				String precio = validar.precio(valor);
				if (precio != null) {
					textovalidacion += Util.saltoDeLinea() + precio;
				}

				// C7.10 - Mes de la venta
				valor = lineaValidar[11].trim();
				String mesVenta = validar.mesVenta(valor);
				if (mesVenta != null) {
					textovalidacion += Util.saltoDeLinea() + mesVenta;
				}

				// C7.11 - Mes de recaudo
				valor = lineaValidar[12].trim();
				String mesRecaudo = validar.mesVenta(valor);
				if (mesRecaudo != null) {
					textovalidacion += Util.saltoDeLinea() + mesRecaudo;
				}

				// C7.12 - Teléfono
				valor = lineaValidar[13].trim();
				String telefonoCombistible = validar.telefono(valor, false);
				if (telefonoCombistible != null) {
					textovalidacion += Util.saltoDeLinea() + telefonoCombistible;
				}
			}

			// Archivos 2021 -> siguientes vigencias
			else {

				// === Información del reportado (declarante o sustituto del declarante) ===

				// C7.1 - Tipo de identificación
				valor = lineaValidar[1].trim();
				digito = lineaValidar[3].trim();
				String tid = valor;
				String tipoId = validar.tipoId(valor, digito);
				if (tipoId != null) {
					textovalidacion += Util.saltoDeLinea() + tipoId;
				}

				// C7.2 - Identificación del reportado
				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false, "G", tid);
				if (nit != null) {
					textovalidacion += Util.saltoDeLinea() + nit;
				}

				// C7.3 - Nombre o Razón Social del reportado
				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if (nombre != null) {
					textovalidacion += Util.saltoDeLinea() + nombre;
				}

				// C7.4 - Dirección reportado
				valor = lineaValidar[5].trim();
				String dir = validar.direccion(valor);
				if (dir != null) {
					textovalidacion += Util.saltoDeLinea() + dir;
				}

				// C7.5 - Municipio
				valor = lineaValidar[6].trim();
				String municipio = validar.municipio(valor);
				if (municipio != null) {
					textovalidacion += Util.saltoDeLinea() + municipio;
				}

				// C7.6 - Correo electrónico del reportado
				valor = lineaValidar[7].trim();
				String correo = validar.correo(valor);
				if (correo != null) {
					textovalidacion += Util.saltoDeLinea() + correo;
				}
				
				// C7.7 - Telefono del reportado
				valor = lineaValidar[8].trim();
				// In this layout the phone sits at column 8, before the fuel data. It no longer
				// comes last, so every later column is one position further right than in
				// 2016-2019.
				String telefonoCombistible = validar.telefono(valor, false);
				if (telefonoCombistible != null) {
					textovalidacion += Util.saltoDeLinea() + telefonoCombistible;
				}

				// === Información de ventas a consumidor final de combustible ===

				// C7.9 - Tipo de combustible
				valor = lineaValidar[9].trim();
				String tipoProducto = validar.tipoProducto3(valor);
				if (tipoProducto != null) {
					textovalidacion += Util.saltoDeLinea() + tipoProducto;
				}

				// C7.10 - Cantidad de galones vendidos
				valor = lineaValidar[10].trim();
				String cantidadGalones = validar.cantidadGalones(valor);
				if (cantidadGalones != null) {
					textovalidacion += Util.saltoDeLinea() + cantidadGalones;
				}

				// C7.11 - Mes de la venta
				valor = lineaValidar[11].trim();
				String mesVenta = validar.mesVenta(valor);
				if (mesVenta != null) {
					textovalidacion += Util.saltoDeLinea() + mesVenta;
				}

				// C7.12 - Mes de recaudo
				valor = lineaValidar[12].trim();
				String mesRecaudo = validar.mesVenta(valor);
				if (mesRecaudo != null) {
					textovalidacion += Util.saltoDeLinea() + mesRecaudo;
				}
			}
		}

		// Se verifica si existen errores para la línea, de ser así se escriben dichos
		// errores a un archivo
		if (!textovalidacion.equals("")) {
			// Each collected error already starts with a line break from Util.saltoDeLinea(), so
			// they appear one per line under this header.
			String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n"
					+ textovalidacion;
			LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
		}
	}
}
