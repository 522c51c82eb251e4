/*
 * Checks one split data row of a type W report column by column and writes any failures to a
 * results file. It follows the same flow as type V, with movement value, account number, account
 * type and financial-entity phone columns. The year parsed from the third file-name part picks,
 * through Validar, the expected field count and one of four layouts. The first file-name part is
 * the reporter NIT compared in pre-2015 rows. Any non-null Validar result counts as a failure, and
 * the gathered texts are written with the row number only when not empty.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Procesar implementation for type W rows with no fields, so each call is independent.
 */
public class TipoW implements Procesar{
	/**
	 * Validates row number linea; nombreArchivo needs at least three parts because indices 0 and 2
	 * are read, and lineaValidar holds the fields in column order.
	 */
	@Override
	public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultado) {
		Validar validar = new Validar();
		String textovalidacion   = "";
		// Stays 0 on a parse failure, which is only printed; 0 then falls into the before-2015
		// layout and into the column-count check.
		int year = 0;
		try {
			year = Integer.parseInt(nombreArchivo[2]);
		}catch (Exception e) {
			System.out.println("Error al convertir la vigencia a entero: "+e.getMessage());
		}
		String nitArchivo = nombreArchivo[0];
		// Set only in the 2016-and-later layouts, where column 4 is read ahead to go with the type
		// code into tipoId.
		String digito = "";
		// A wrong count skips every column check, because the layouts below read fixed positions
		// up to index 12.
		if(!validar.cantidadColumnas(lineaValidar.length,year, "W")){
			textovalidacion += "Error en la cantidad de columnas para el archivo. ";
		}else {
			//Columna 1
			String valor = lineaValidar[0].trim();
			// Uses the year text from the file name, not the parsed int, so it runs even when
			// parsing failed.
			String vigencia = validar.vigencia(valor,nombreArchivo[2]);
			if( vigencia!=null) textovalidacion += Util.saltoDeLinea()+vigencia;
			// Before 2015 (and the 0 fallback) reads 13 columns with reporter NIT and name; 2015
			// reads 11 with no reporter data; 2016 to 2020 reads 12 with the identification pair
			// and the phone last; the final else, after 2020, reads 12 with the phone placed
			// before the movement value. For example, year 2022 ends with tipoCuenta at index 11.
			if(year<2015) {
				//Columna 2
				valor = lineaValidar[1].trim();
				String nit = validar.nit(valor, false,"W");
				if(nit!=null)textovalidacion += Util.saltoDeLinea()+nit;

				//Columna 3
				valor = lineaValidar[2].trim();
				String dV = validar.digitoVerificacion(valor);
				if(dV!=null)textovalidacion += Util.saltoDeLinea()+dV;

				//Columna 4
				valor = lineaValidar[3].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if(nombre!=null)textovalidacion += Util.saltoDeLinea()+nombre;

				//Columna 5
				valor = lineaValidar[4].trim();
				String dir = validar.direccion(valor);
				if(dir!=null)textovalidacion += Util.saltoDeLinea()+dir;

				//Columna 6
				valor = lineaValidar[5].trim();
				String municipio = validar.municipio(valor);
				if(municipio!=null)textovalidacion += Util.saltoDeLinea()+municipio;

				//Columna 7
				valor = lineaValidar[6].trim();
				String correo = validar.correo(valor);
				if(correo!=null)textovalidacion += Util.saltoDeLinea()+correo;

				//Columna 8
				valor = lineaValidar[7].trim();
				String nitR = validar.nit(valor, true,"W");
				// If the value differs from the file-name NIT, only the mismatch text is added,
				// even when Validar also rejected it; Validar's text is used only when they match.
				if(nitR!=null || !nitArchivo.equals(valor)) {
					if(!nitArchivo.equals(valor)) textovalidacion += 	Util.saltoDeLinea()+"Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo."; 
					else textovalidacion += Util.saltoDeLinea()+nitR;
				}

				//Columna 9
				valor = lineaValidar[8].trim();
				String nombreR = validar.nombre(valor, "nombre o razón social del reportante");
				if(nombreR!=null)textovalidacion += Util.saltoDeLinea()+nombreR;

				//Columna 10
				valor = lineaValidar[9].trim();
				// Only whether numero500 returns null is used; its message is dropped and a fixed
				// text with the raw value in brackets is added, so every failure reason gives the
				// same wording.
				String valMovimiento = validar.numero500(valor, true);
				if( valMovimiento!=null) textovalidacion += Util.saltoDeLinea()+"Error en el valor de movimiento, no puede ser vacia, debe de tener datos y diferentes de cero. --> ["+valor+"]";

				//Columna 11
				valor = lineaValidar[10].trim();
				// As with the movement value, numeroC's own message is dropped in favour of a
				// fixed text showing the raw value.
				String numCuenta = validar.numeroC(valor, true);
				if( numCuenta!=null) textovalidacion += Util.saltoDeLinea()+"Error en el numero de cuenta, no puede ser vacia, debe de tener datos y diferentes de cero. --> ["+valor+"]";

				//Columna 12
				valor = lineaValidar[11].trim();
				String tipoCuenta = validar.tipoCuenta(valor);
				if(tipoCuenta!=null) textovalidacion += Util.saltoDeLinea()+tipoCuenta;

				//Columna 13
				valor = lineaValidar[12].trim();
				// The phone check here is called with false, as in every type W layout.
				String telEntidadFinanci = validar.telefono(valor, false);
				if(telEntidadFinanci!=null)textovalidacion += Util.saltoDeLinea()+telEntidadFinanci;
			}else if(year==2015) {
				//Columna 2
				valor = lineaValidar[1].trim();
				String nit = validar.nit(valor, false,"W");
				if(nit!=null)textovalidacion += Util.saltoDeLinea()+nit;

				//Columna 3
				valor = lineaValidar[2].trim();
				String dV = validar.digitoVerificacion(valor);
				if(dV!=null)textovalidacion += Util.saltoDeLinea()+dV;

				//Columna 4
				valor = lineaValidar[3].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if(nombre!=null)textovalidacion += Util.saltoDeLinea()+nombre;

				//Columna 5
				valor = lineaValidar[4].trim();
				String dir = validar.direccion(valor);
				if(dir!=null)textovalidacion += Util.saltoDeLinea()+dir;

				//Columna 6
				valor = lineaValidar[5].trim();
				String municipio = validar.municipio(valor);
				if(municipio!=null)textovalidacion += Util.saltoDeLinea()+municipio;

				//Columna 7
				valor = lineaValidar[6].trim();
				String correo = validar.correo(valor);
				if(correo!=null)textovalidacion += Util.saltoDeLinea()+correo;

				//Columna 8
				valor = lineaValidar[7].trim();
				// Without the reporter columns, the movement value moves from index 9 to index 7
				// and the remaining columns shift by two.
				String valMovimiento = validar.numero500(valor, true);
				if( valMovimiento!=null) textovalidacion += Util.saltoDeLinea()+"Error en el valor de movimiento, no puede ser vacia, debe de tener datos y diferentes de cero. --> ["+valor+"]";

				//Columna 9
				valor = lineaValidar[8].trim();
				String numCuenta = validar.numeroC(valor, true);
				if( numCuenta!=null) textovalidacion += Util.saltoDeLinea()+"Error en el numero de cuenta, no puede ser vacia, debe de tener datos y diferentes de cero. --> ["+valor+"]";

				//Columna 10
				valor = lineaValidar[9].trim();
				String tipoCuenta = validar.tipoCuenta(valor);
				if(tipoCuenta!=null) textovalidacion += Util.saltoDeLinea()+tipoCuenta;

				//Columna 11
				valor = lineaValidar[10].trim();
				String telEntidadFinanci = validar.telefono(valor, false);
				if(telEntidadFinanci!=null)textovalidacion += Util.saltoDeLinea()+telEntidadFinanci;
			} else if(year>=2016 && year<=2020 ) {
				//Columna 2
				valor = lineaValidar[1].trim();
				// tid keeps the column 2 type code for the nit2 call on column 3; column 4 is used
				// only through tipoId.
				digito = lineaValidar[3].trim();
				String tid = valor;
				String tipoId = validar.tipoId(valor, digito);
				if(tipoId!=null)textovalidacion += Util.saltoDeLinea()+tipoId;

				//Columna 3
				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false,"W",tid);
				if(nit!=null)textovalidacion += Util.saltoDeLinea()+nit;

				//Columna 5
				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if(nombre!=null)textovalidacion += Util.saltoDeLinea()+nombre;

				//Columna 6
				valor = lineaValidar[5].trim();
				String dir = validar.direccion(valor);
				if(dir!=null)textovalidacion += Util.saltoDeLinea()+dir;

				//Columna 7
				valor = lineaValidar[6].trim();
				String municipio = validar.municipio(valor);
				if(municipio!=null)textovalidacion += Util.saltoDeLinea()+municipio;

				//Columna 8
				valor = lineaValidar[7].trim();
				String correo = validar.correo(valor);
				if(correo!=null)textovalidacion += Util.saltoDeLinea()+correo;

				//Columna 9
				valor = lineaValidar[8].trim();
				String valMovimiento = validar.numero500(valor, true);
				if( valMovimiento!=null) textovalidacion += Util.saltoDeLinea()+"Error en el valor de movimiento, no puede ser vacia, debe de tener datos y diferentes de cero. --> ["+valor+"]";

				//Columna 10
				valor = lineaValidar[9].trim();
				String numCuenta = validar.numeroC(valor, true);
				if( numCuenta!=null) textovalidacion += Util.saltoDeLinea()+"Error en el numero de cuenta, no puede ser vacia, debe de tener datos y diferentes de cero. --> ["+valor+"]";

				//Columna 11
				valor = lineaValidar[10].trim();
				String tipoCuenta = validar.tipoCuenta(valor);
				if(tipoCuenta!=null) textovalidacion += Util.saltoDeLinea()+tipoCuenta;
				
				//Columna 12
				valor = lineaValidar[11].trim();
				// In this layout the phone is the last column, at index 11.
				String telEntidadFinanci = validar.telefono(valor, false);
				if(telEntidadFinanci!=null)textovalidacion += Util.saltoDeLinea()+telEntidadFinanci;

			}else {
				//Columna 2
				valor = lineaValidar[1].trim();
				digito = lineaValidar[3].trim();
				String tid = valor;
				String tipoId = validar.tipoId(valor, digito);
				if(tipoId!=null)textovalidacion += Util.saltoDeLinea()+tipoId;

				//Columna 3
				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false,"W",tid);
				if(nit!=null)textovalidacion += Util.saltoDeLinea()+nit;

				//Columna 5
				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if(nombre!=null)textovalidacion += Util.saltoDeLinea()+nombre;

				//Columna 6
				valor = lineaValidar[5].trim();
				String dir = validar.direccion(valor);
				if(dir!=null)textovalidacion += Util.saltoDeLinea()+dir;

				//Columna 7
				valor = lineaValidar[6].trim();
				String municipio = validar.municipio(valor);
				if(municipio!=null)textovalidacion += Util.saltoDeLinea()+municipio;

				//Columna 8
				valor = lineaValidar[7].trim();
				String correo = validar.correo(valor);
				if(correo!=null)textovalidacion += Util.saltoDeLinea()+correo;
				
				//Columna 9
				valor = lineaValidar[8].trim();
				// After 2020 the phone moves ahead to index 8, so movement value, account number
				// and account type sit at indices 9 to 11 and no phone check follows them.
				String telEntidadFinanci = validar.telefono(valor, false);
				if(telEntidadFinanci!=null)textovalidacion += Util.saltoDeLinea()+telEntidadFinanci;

				
				//Columna 10
				valor = lineaValidar[9].trim();
				String valMovimiento = validar.numero500(valor, true);
				if( valMovimiento!=null) textovalidacion += Util.saltoDeLinea()+"Error en el valor de movimiento, no puede ser vacia, debe de tener datos y diferentes de cero. --> ["+valor+"]";

				//Columna 11
				valor = lineaValidar[10].trim();
				String numCuenta = validar.numeroC(valor, true);
				if( numCuenta!=null) textovalidacion += Util.saltoDeLinea()+"Error en el numero de cuenta, no puede ser vacia, debe de tener datos y diferentes de cero. --> ["+valor+"]";

				//Columna 12
				valor = lineaValidar[11].trim();
				String tipoCuenta = validar.tipoCuenta(valor);
				if(tipoCuenta!=null) textovalidacion += Util.saltoDeLinea()+tipoCuenta;
			
			}
		}
		
		// Empty text means every check passed and nothing is written; otherwise the row number
		// heads the block and each prefixed error sits on its own line.
		if(!textovalidacion.equals("")) {
			String msj = Util.saltoDeLinea()+"Error en la linea "+linea+" (Sin contar el encabezado): \n"+textovalidacion;
			LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
		}
		
		
	}


	

}
