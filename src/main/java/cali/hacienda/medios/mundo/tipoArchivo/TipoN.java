package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Formato N: Reportes de Defunciones
 *
 */
public class TipoN implements Procesar {

	/**
	 * N: Reportes de Defunciones
	 * Realizar la validacion de las columnas del archivo de tipo N de acuerdo a la vigencia.
	 * 1: Vigencias anteriores a 2013.
	 * 2: De la Vigencia 2013 a la 2014.
	 * 3: De la Vigencia 2015 a la 2016.
	 * 4: La vigencia 2017 en adelante.
	 */
	@Override
	public void validarArchivo(String[] nombreArchivo, int linea, String[] lineaValidar, File archivoConResultado)
	{
		// Checks one data line of format N against the layout for its vigencia. An error block is
		// appended to archivoConResultado only when some check fails. nombreArchivo[2] must hold
		// the vigencia.
		Validar validar = new Validar();
		String textovalidacion = "";
		int year = 0;
		// A vigencia that does not parse leaves year at 0, so the line falls into the pre-2013
		// layout.
		try{
			year = Integer.parseInt(nombreArchivo[2]);
		}catch(Exception e){
			System.out.println("Error al convertir la vigencia a entero: "+e.getMessage());
		}
		
		String nitArchivo = nombreArchivo[0];
		
		// The indexes below rely on this count. Pre-2013 reads up to index 9 (10 columns),
		// 2013–2014 up to 7, 2015–2016 up to 5 and 2017 onward up to 6.
		if(!validar.cantidadColumnas(lineaValidar.length, year, "N")){
			textovalidacion += "Error en la cantidad de columnas para el archivo. ";
		} else{
			//Se valida el año de la vigencia contra el año ingresado en el nombre del archivo.
			String valor = lineaValidar[0].trim();
			String vigencia = validar.vigencia(valor, nombreArchivo[2]);
			if(vigencia != null){
				textovalidacion += Util.saltoDeLinea()+vigencia;
			}
			
			// This chain relies on its order, since each test assumes the earlier ones failed.
			// Thus year < 2015 means 2013–2014 and year < 2017 means 2015–2016.
			if(year < 2013)//1: Vigencias anteriores a 2013.
			{				
				//Se valida el numero de NCIP de la persona fallecida.
				valor = lineaValidar[1].trim();
				String numId = validar.nit(valor, false, "N");
				if(numId != null){
					textovalidacion += Util.saltoDeLinea()+numId;
				}
				else if(!valor.equalsIgnoreCase("") && valor != null && Integer.parseInt(valor) == 0){
					textovalidacion += Util.saltoDeLinea()+"Error en el numero de la persona fallecida (no puede ir vacio o con valores de cero). --> ["+valor+"]";
				}
				
				//Se valida el nombre de la persona fallecida.
				valor = lineaValidar[2].trim();
				String nombre = validar.nombre(valor, "nombre de la persona fallecida");
				if(nombre != null){
					textovalidacion += Util.saltoDeLinea()+nombre;
				}
				
				//Se valida el fecha de expedicion.
				valor = lineaValidar[3].trim();
				String fechaExpedicion = validar.fechaAAAAMMDD(valor);
				if(fechaExpedicion != null){
					textovalidacion += Util.saltoDeLinea()+fechaExpedicion;
				}
				
				//Se valida el municipio de la expedición del acta.
				valor = lineaValidar[4].trim();
				String municipioExpedicion = validar.municipio(valor);
				if(municipioExpedicion != null){
					textovalidacion += Util.saltoDeLinea()+municipioExpedicion;
				}
				
				//Se valida el fecha del acta.
				valor = lineaValidar[5].trim();
				// Before 2013 the layout adds the expedition date and municipality in columns 3
				// and 4. Later layouts start the acta date at column 3.
				String fechaActa = validar.fechaAAAAMMDD(valor);
				if(fechaActa != null){
					textovalidacion += Util.saltoDeLinea()+fechaActa;
				}
				
				//Se valida el fecha de cancelación del acta.
				valor = lineaValidar[6].trim();
				String fechaCancelacion = validar.fechaAAAAMMDD(valor);
				if(fechaCancelacion != null){
					textovalidacion += Util.saltoDeLinea()+fechaCancelacion;
				}
				
				//Se valida el número de la resolución del acta.
				valor = lineaValidar[7].trim();
				String numResolucion = validar.resolucion(valor);
				if(numResolucion != null){
					textovalidacion += Util.saltoDeLinea()+numResolucion;
				}
				
				//Se valida el numero de identificacion del reportante.
				valor = lineaValidar[8].trim();
				String nitReportante = validar.nit(valor, true, "N");
				if(nitReportante != null){
					textovalidacion += Util.saltoDeLinea()+nitReportante;
				}
				
				//Se valida el nombre del reportante.
				valor = lineaValidar[9].trim();
				String nombreReportante = validar.nombre(valor, "nombre o razón social del reportante");
				if(nombreReportante != null){
					textovalidacion += Util.saltoDeLinea()+nombreReportante;
				}
			}else if(year < 2015) //2: De la Vigencia 2013 a la 2014.
			{				
				//Se valida el numero de NCIP de la persona fallecida.
				valor = lineaValidar[1].trim();
				String numId = validar.nit(valor, false, "N");
				if(numId != null){
					textovalidacion += Util.saltoDeLinea()+numId;
				}else if(!valor.equalsIgnoreCase("") && valor != null && Integer.parseInt(valor) == 0){
					textovalidacion += Util.saltoDeLinea()+"Error en el numero de la persona fallecida (no puede ir vacio o con valores de cero). --> ["+valor+"]";
				}
				
				//Se valida el nombre de la persona fallecida.
				valor = lineaValidar[2].trim();
				String nombre = validar.nombre(valor, "nombre de la persona fallecida");
				if(nombre != null){
					textovalidacion += Util.saltoDeLinea()+nombre;
				}
				
				//Se valida el fecha del acta.
				valor = lineaValidar[3].trim();
				String fechaActa = validar.fechaAAAAMMDD(valor);
				if(fechaActa != null){
					textovalidacion += Util.saltoDeLinea()+fechaActa;
				}
				
				//Se valida el fecha de cancelación del acta.
				valor = lineaValidar[4].trim();
				String fechaCancelacion = validar.fechaAAAAMMDD(valor);
				if(fechaCancelacion != null){
					textovalidacion += Util.saltoDeLinea()+fechaCancelacion;
				}
				
				//Se valida el número de la resolución del acta.
				valor = lineaValidar[5].trim();
				String numResolucion = validar.resolucion(valor);
				if(numResolucion != null){
					textovalidacion += Util.saltoDeLinea()+numResolucion;
				}
				
				//Se valida el numero de identificacion del reportante.
				valor = lineaValidar[6].trim();
				String nitReportante = validar.nit(valor, true, "N");
				if(nitReportante != null){
					textovalidacion += Util.saltoDeLinea()+nitReportante;
				}
				
				//Se valida el nombre del reportante.
				valor = lineaValidar[7].trim();
				String nombreReportante = validar.nombre(valor, "nombre o razón social del reportante");
				if(nombreReportante != null){
					textovalidacion += Util.saltoDeLinea()+nombreReportante;
				}
			}
			//3: De la vigencia 2015 a la 2016.
			else if(year < 2017) 
			{				
				//Se valida el numero de NCIP de la persona fallecida.
				valor = lineaValidar[1].trim();
				String numId = validar.nit(valor, false, "N");
				if(numId != null){
					textovalidacion += Util.saltoDeLinea()+numId;
				}else if(!valor.equalsIgnoreCase("") && valor != null && Integer.parseInt(valor) == 0){
					textovalidacion += Util.saltoDeLinea()+"Error en el numero de la persona fallecida (no puede ir vacio o con valores de cero). --> ["+valor+"]";
				}
				
				//Se valida el nombre de la persona fallecida.
				valor = lineaValidar[2].trim();
				String nombre = validar.nombre(valor, "nombre de la persona fallecida");
				if(nombre != null){
					textovalidacion += Util.saltoDeLinea()+nombre;
				}
				
				//Se valida el fecha del acta.
				valor = lineaValidar[3].trim();
				String fechaActa = validar.fechaAAAAMMDD(valor);
				if(fechaActa != null){
					textovalidacion += Util.saltoDeLinea()+fechaActa;
				}
				
				//Se valida el fecha de cancelación del acta.
				valor = lineaValidar[4].trim();
				String fechaCancelacion = validar.fechaAAAAMMDD(valor);
				if(fechaCancelacion != null){
					textovalidacion += Util.saltoDeLinea()+fechaCancelacion;
				}
				
				//Se valida el número de la resolución del acta.
				valor = lineaValidar[5].trim();
				String numResolucion = validar.resolucion(valor);
				if(numResolucion != null){
					textovalidacion += Util.saltoDeLinea()+numResolucion;
				}
			}
			//4: La vigencia 2017 en adelante.
			else 
			{				
				//Se valida el tipo de identificación de la persona fallecida.
				valor = lineaValidar[1].trim();
				// From 2017 the type of identification comes first in column 1, shifting every
				// later field one place right. The type is checked on its own and is not passed to
				// nit.
				String tipoId = validar.tipoIdN(valor);
				if(tipoId != null){
					textovalidacion += Util.saltoDeLinea()+tipoId;
				}
				
				//Se valida el numero de NCIP o que permita identificar
				valor = lineaValidar[2].trim();
				String numId = validar.nit(valor, false, "N");
				if(numId != null){
					textovalidacion += Util.saltoDeLinea()+numId;
				}else if(!valor.equalsIgnoreCase("") && valor != null && Integer.parseInt(valor) == 0){
					textovalidacion += Util.saltoDeLinea()+"Error en el numero de la persona fallecida (no puede ir vacio o con valores de cero). --> ["+valor+"]";
				}
				
				//Se valida el nombre de la persona fallecida.
				valor = lineaValidar[3].trim();
				String nombre = validar.nombre(valor, "nombre de la persona fallecida");
				if(nombre != null){
					textovalidacion += Util.saltoDeLinea()+nombre;
				}
				
				//Se valida el fecha del acta.
				valor = lineaValidar[4].trim();
				String fechaActa = validar.fechaAAAAMMDD(valor);
				if(fechaActa != null){
					textovalidacion += Util.saltoDeLinea()+fechaActa;
				}
				
				//Se valida el fecha de cancelación del acta.
				valor = lineaValidar[5].trim();
				String fechaCancelacion = validar.fechaAAAAMMDD(valor);
				if(fechaCancelacion != null){
					textovalidacion += Util.saltoDeLinea()+fechaCancelacion;
				}
				
				//Se valida el número de la resolución del acta.
				valor = lineaValidar[6].trim();
				String numResolucion = validar.resolucion(valor);
				if(numResolucion != null){
					textovalidacion += Util.saltoDeLinea()+numResolucion;
				}
			}
		}
		
		// Only lines with at least one failed check are written. linea is labelled as not counting
		// the header.
		if(!textovalidacion.equals("")){
			String msj = Util.saltoDeLinea() + "Error en la linea " + linea + " (Sin contar el encabezado): \n" + textovalidacion;
			LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
		}
	}
}
