package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Formato M: Reportes del valor recaudado por taquilla y venta de boletería
 *
 */
public class TipoM implements Procesar {

	/**
	 * M: Reportes del valor recaudado por taquilla y venta de boletería. Realizar la validacion de
	 * las columnas del archivo de tipo M de acuerdo a la vigencia.
	 * 1: Vigencias anteriores a 2015.
	 * 2: La vigencia 2015.
	 * 3: De la Vigencia 2016 a la 2019.
	 * 4: La vigencia 2020 en adelante.
	 */
	@Override
	public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultado)
	{
		// Checks one data line against the layout for the vigencia in the file name. An error
		// block is appended to archivoConResultado only if some check fails, so a valid line
		// writes nothing. nombreArchivo needs at least three parts: [0] is the NIT of the
		// reportante and [2] is the vigencia.
		Validar validar = new Validar();
		String textovalidacion = "";
		int year = 0;
		// If the vigencia part is not a whole number, the error is only printed and year stays 0.
		// The line is then checked with the pre-2015 layout and with the column count for year 0.
		try{
			year = Integer.parseInt(nombreArchivo[2]);
		}catch(Exception e){
			System.out.println("Error al convertir la vigencia a entero: "+e.getMessage());
		}
		
		// Compared, untrimmed, with column 7 in the pre-2015 layout.
		String nitArchivo = nombreArchivo[0];
		
		// The fixed indexes below rely on this count. The pre-2015 layout reads up to index 13 (14
		// columns), 2015 up to 11, 2016–2019 up to 12 and 2020 onward up to 4. When the count is
		// rejected, no field is checked and only this message is reported.
		if(!validar.cantidadColumnas(lineaValidar.length, year, "M")){
			textovalidacion += "Error en la cantidad de columnas para el archivo. ";
		} else{
			//Se valida el año de la vigencia contra el año ingresado en el nombre del archivo.
			String valor = lineaValidar[0].trim();
			String digito = "";
			// Column 0 is compared with the vigencia text from the file name, not with the parsed
			// year.
			String vigencia = validar.vigencia(valor, nombreArchivo[2]);
			if(vigencia != null){
				textovalidacion += "\n"+vigencia;
			}
			
			//1: Vigencias anteriores a 2015.
			if(year < 2015)
			{				
				//Se valida el valor o NIT de la persona reportada.
				valor = lineaValidar[1].trim();
				String nit = validar.nit(valor, false, "M");
				if(nit != null){
					textovalidacion += "\n"+nit;
				}
				
				//Se valida el digito de verificacion.
				valor = lineaValidar[2].trim();
				String dV = validar.digitoVerificacion(valor);
				if(dV != null){
					textovalidacion += "\n"+dV;
				}
				
				//Se valida el nombre o razón social del reportado.
				valor = lineaValidar[3].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if(nombre != null){
					textovalidacion += "\n"+nombre;
				}
				
				//Se valida la dirección.
				valor = lineaValidar[4].trim();
				String dir = validar.direccion(valor);
				if(dir != null){
					textovalidacion += "\n"+dir;
				}
				
				//Se valida el municipio del reportado.
				valor = lineaValidar[5].trim();
				String municipio = validar.municipio(valor);
				if(municipio != null){
					textovalidacion += "\n"+municipio;
				}
				
				//Se valida el correo electrónico.
				valor = lineaValidar[6].trim();
				String correo = validar.correo(valor);
				if(correo != null){
					textovalidacion += "\n"+correo;
				}
				
				//Se valida el NIT o Cedula del sujeto reportante.
				valor = lineaValidar[7].trim();
				String nitR = validar.nit(valor, true, "M");
				// When the reportante differs from the NIT in the file name, only the mismatch
				// message is reported, even if nit also failed. The nit message appears only when
				// the two values match.
				if(nitR != null || !nitArchivo.equals(valor)){
					if(!nitArchivo.equals(valor)){
						textovalidacion += "\nError en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";	
					}else{
						textovalidacion += "\n"+nitR;
					}
				}
				
				//Se valida el nombre del sujeto reportante.
				valor = lineaValidar[8].trim();
				String nombreR = validar.nombre(valor, "nombre o razón social del reportante");
				if(nombreR != null){
					textovalidacion += "\n"+nombreR;
				}
				
				//Se valida el valor total recaudado por boletería o pago.
				valor = lineaValidar[9].trim();
				String telefonoPago = validar.numero500(valor, false);
				if(telefonoPago != null){
					textovalidacion += "\n"+telefonoPago+"valor boleteria o pago ";
				}
				
				//Se valida la cantidad de boleteria
				valor = lineaValidar[10].trim();
				String cantidadBoleteria = validar.cantidadBoleteria(valor);
				if(cantidadBoleteria != null){
					textovalidacion += "\n"+cantidadBoleteria;
				}
				
				//Se valida la fecha del evento
				valor = lineaValidar[11].trim();
				String fechaEvento = validar.fechaAAAAMMDD(valor);
				if(fechaEvento != null){
					textovalidacion += "\n"+fechaEvento;
				}
				
				//Se valida el nombre del espectaculo
				valor = lineaValidar[12].trim();
				String nombEspectaculo = validar.nombre(valor, "nombre del espectaculo");
				if(nombEspectaculo != null){
					textovalidacion += "\n"+nombEspectaculo;
				}
				
				//Se valida el nombre del sitio de espectaculo
				valor = lineaValidar[13].trim();
				String sitioEspecta = validar.nombre(valor, "nombre del sitio");
				if(sitioEspecta != null){
					textovalidacion += "\n"+sitioEspecta;
				}
			}else if(year == 2015){
				//Se valida el valor o NIT de la persona reportada.
				valor = lineaValidar[1].trim();
				String nit = validar.nit(valor, false, "M");
				if(nit != null){
					textovalidacion += "\n"+nit;
				}
				
				//Se valida el digito de verificacion.
				valor = lineaValidar[2].trim();
				String dV = validar.digitoVerificacion(valor);
				if(dV != null){
					textovalidacion += "\n"+dV;
				}
				
				//Se valida el nombre o razón social del reportado.
				valor = lineaValidar[3].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if(nombre != null){
					textovalidacion += "\n"+nombre;
				}
				
				//Se valida la dirección.
				valor = lineaValidar[4].trim();
				String dir = validar.direccion(valor);
				if(dir != null){
					textovalidacion += "\n"+dir;
				}
				
				//Se valida el municipio del reportado.
				valor = lineaValidar[5].trim();
				String municipio = validar.municipio(valor);
				if(municipio != null){
					textovalidacion += "\n"+municipio;
				}
				
				//Se valida el correo electrónico.
				valor = lineaValidar[6].trim();
				String correo = validar.correo(valor);
				if(correo != null){
					textovalidacion += "\n"+correo;
				}
				
				//Se valida el valor total recaudado por boletería o pago.
				valor = lineaValidar[7].trim();
				String telefonoPago = validar.numero500(valor, false);
				if(telefonoPago != null){
					textovalidacion += "\n"+telefonoPago+"valor boleteria o pago ";
				}
				
				//Se valida la cantidad de boleteria
				valor = lineaValidar[8].trim();
				String cantidadBoleteria = validar.cantidadBoleteria(valor);
				if(cantidadBoleteria != null){
					textovalidacion += "\n"+cantidadBoleteria;
				}
				
				//Se valida la fecha del evento
				valor = lineaValidar[9].trim();
				String fechaEvento = validar.fechaAAAAMMDD(valor);
				if(fechaEvento != null){
					textovalidacion += "\n"+fechaEvento;
				}
				
				//Se valida el nombre del espectaculo
				valor = lineaValidar[10].trim();
				String nombEspectaculo = validar.nombre(valor, "nombre del espectaculo");
				if(nombEspectaculo != null){
					textovalidacion += "\n"+nombEspectaculo;
				}
				
				//Se valida el nombre del sitio de espectaculo
				valor = lineaValidar[11].trim();
				String sitioEspecta = validar.nombre(valor, "nombre del sitio");
				if(sitioEspecta != null){
					textovalidacion += "\n"+sitioEspecta;
				}
			}
			//3: Son los archivos de la vigencia del 2016 hasta el 2019
			else if(year > 2015 && year < 2020){
				System.out.println("vigencia 2016 a 2019");
				
				//Se valida el tipo de identificación
				valor = lineaValidar[1].trim();
				// Column 3 is read before column 2 because tipoId checks the identification type
				// together with it. It has no check of its own.
				digito = lineaValidar[3].trim();
				// Kept so that nit2 checks the number in column 2 according to this identification
				// type.
				String tid = valor;
				String tipoId = validar.tipoId(valor, digito);
				if(tipoId != null){
					textovalidacion += Util.saltoDeLinea()+tipoId;
				}
				
				//Se valida el valor o NIT de la persona reportada.
				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false, "M", tid);
				if(nit != null){
					textovalidacion += "\n"+nit;
				}
				
				//Se valida el nombre o razón social del reportado.
				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado");
				if(nombre != null){
					textovalidacion += "\n"+nombre;
				}
				
				//Se valida la dirección.
				valor = lineaValidar[5].trim();
				String dir = validar.direccion(valor);
				if(dir != null){
					textovalidacion += "\n"+dir;
				}
				
				//Se valida el municipio del reportado.
				valor = lineaValidar[6].trim();
				String municipio = validar.municipio(valor);
				if(municipio != null){
					textovalidacion += "\n"+municipio;
				}
				
				//Se valida el correo electrónico.
				valor = lineaValidar[7].trim();
				String correo = validar.correo(valor);
				if(correo != null){
					textovalidacion += "\n"+correo;
				}
				
				//Se valida el valor total recaudado por boletería o pago.
				valor = lineaValidar[8].trim();
				String telefonoPago = validar.numero500(valor, false);
				if(telefonoPago != null){
					textovalidacion += "\n"+telefonoPago+"valor boleteria o pago ";
				}
				
				//Se valida la cantidad de boleteria
				valor = lineaValidar[9].trim();
				String cantidadBoleteria = validar.cantidadBoleteria(valor);
				if(cantidadBoleteria != null){
					textovalidacion += "\n"+cantidadBoleteria;
				}
				
				//Se valida la fecha del evento
				valor = lineaValidar[10].trim();
				String fechaEvento = validar.fechaAAAAMMDD(valor);
				if(fechaEvento != null){
					textovalidacion += "\n"+fechaEvento;
				}
				
				//Se valida el nombre del espectaculo
				valor = lineaValidar[11].trim();
				String nombEspectaculo = validar.nombre(valor, "nombre del espectaculo");
				if(nombEspectaculo != null){
					textovalidacion += "\n"+nombEspectaculo;
				}
				
				//Se valida el nombre del sitio de espectaculo
				valor = lineaValidar[12].trim();
				String sitioEspecta = validar.nombre(valor, "nombre del sitio");
				if(sitioEspecta != null){
					textovalidacion += "\n"+sitioEspecta;
				}
			}
			
			//4: La vigencia 2020 en adelante.
			else 
			{				
				//Se valida el tipo de boleta
				valor = lineaValidar[1].trim();
				String tipoProducto = validar.tipoProducto3(valor);
				if(tipoProducto != null){
					textovalidacion += Util.saltoDeLinea()+tipoProducto;
				}
				
				//Se valida la cantidad de boletas
				valor = lineaValidar[2].trim();
				String cantidadGalones = validar.cantidadGalones(valor);
				if(cantidadGalones != null){
					textovalidacion += Util.saltoDeLinea()+cantidadGalones;
				}
				
				//Se valida precio de venta de la boleta
				valor = lineaValidar[3].trim();
				String precio = validar.precio(valor);
				if(precio != null){
					textovalidacion += Util.saltoDeLinea()+precio;
				}
				
				//Se valida el mes de venta
				valor = lineaValidar[4].trim();
				String mesVenta = validar.mesVenta(valor);
				if(mesVenta != null){
					textovalidacion += Util.saltoDeLinea()+mesVenta;
				}
			}
		}
		
		// An empty text means every check passed. linea is reported as given and labelled as not
		// counting the header.
		if(!textovalidacion.equals("")){
			String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n" + textovalidacion;
			LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
		}
	}
}
