/*
 * Validates one already split data row of a type J file and appends any problems to a result file.
 * The NIT is taken from position 0 of the file name array and the year from position 2. The column
 * count is checked first, against the year and the letter "J". The year then picks one of four
 * column layouts: before 2015, 2015, 2016–2020, and after 2020. Each field goes to a Validar
 * method, which returns null when the value passes or an error text when it fails. The error texts
 * are joined together, and only a non-empty result is written, as one block per row.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Holds no state: every call builds its own validator and error text, so the instance can be
 * reused for every row of a file.
 */
public class TipoJ implements Procesar{
	/**
	 * Contructor de la clase
	 */
	public TipoJ(){
	}
	/**
	 * Maneja validaciones de archivos codigo J
	 * @param nombreArchivo, informacion del archivo
	 * @param linea, numero de linea a validar
	 * @param lineaValidar, arreglo de columnas de cada archivo
	 * @param archivoConResultado, archivo en donde se escribe el resultado
	 */
	public void validarArchivo(String[] nombreArchivo, int linea,String[] lineaValidar,File archivoConResultado){
		// A new Validar is created for each row, and each of its checks returns null on success or
		// a message to append.
		Validar validar = new Validar();
		// Collects the error texts; if it stays empty, the row passed and nothing is written.
		String textovalidacion = "";
		int year = 0;
		
		// If position 2 of the name does not parse as a number, year stays 0 and the row is
		// treated with the pre-2015 layout, provided the column count for year 0 is accepted.
		try{year=Integer.parseInt(nombreArchivo[2]);
		}catch(Exception e){
		System.out.println("Error al convertir la vigencia a entero: "+e.getMessage());
		}
		// Only the pre-2015 layout compares this NIT with the reportante column.
		String nitArchivo = nombreArchivo[0];
		// Every indexed read below sits in the else branch, so a row with the wrong number of
		// columns gets only this one message, and no lineaValidar[n] past its end is read.
		if(!validar.cantidadColumnas(lineaValidar.length,year,"J")){	
			textovalidacion+="Error en la cantidad de columnas para el archivo. ";
		}else{
			// Column 0 holds the vigencia in every layout and is checked against the year text
			// from the file name, not the parsed int.
			String valor = lineaValidar[0].trim();
			String digito = "";
			String vigencia = validar.vigencia(valor,nombreArchivo[2]);
			if(vigencia!=null)textovalidacion+= Util.saltoDeLinea()+vigencia;
			// Pre-2015 layout, indexes 0–13: the reported party's NIT, check digit, name, address,
			// municipality and email; the reportante's NIT and name at 7–8; vehicle plate, brand,
			// model and class at 9–12; phone at 13.
			if(year<2015){
				valor = lineaValidar[1].trim(); 
				String nit = validar.nit(valor, false,"J");
				if(nit!=null)textovalidacion+= Util.saltoDeLinea()+nit;

				valor = lineaValidar[2].trim();
				String dV = validar.digitoVerificacion(valor); 
				if(dV!=null)textovalidacion+= Util.saltoDeLinea()+dV;

				valor = lineaValidar[3].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado"); 
				if(nombre!=null)textovalidacion+= Util.saltoDeLinea()+nombre;

				valor = lineaValidar[4].trim();
				String dir = validar.direccion(valor); 
				if(dir!=null)textovalidacion+= Util.saltoDeLinea()+dir;

				valor = lineaValidar[5].trim();
				String municipio = validar.municipio(valor); 
				if(municipio!=null)textovalidacion+= Util.saltoDeLinea()+municipio;

				valor = lineaValidar[6].trim();
				String correo = validar.correo(valor); 
				if(correo!=null)textovalidacion+= Util.saltoDeLinea()+correo;

				valor = lineaValidar[7].trim();
				String nitR = validar.nit(valor, true,"J");	
				// The nested ifs work like this: if the value differs from the file name NIT, the
				// mismatch text is added whatever nitR holds; if they are equal, nitR is added
				// only when it is non-null. For example, file NIT "800" and column value "801"
				// gives the mismatch message.
				if(nitR!=null || !nitArchivo.equals(valor))
				if(!nitArchivo.equals(valor)){
					textovalidacion+= Util.saltoDeLinea()+"Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";   
				}else textovalidacion+= Util.saltoDeLinea()+nitR;

				valor = lineaValidar[8].trim();
				String nombreR = validar.nombre(valor, "nombre o razón social del reportante"); 
				if(nombreR!=null)textovalidacion+= Util.saltoDeLinea()+nombreR;

				valor = lineaValidar[9].trim();
				String placaVehiculo = validar.placaVehiculo(valor); 
				if(placaVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+placaVehiculo;

				valor = lineaValidar[10].trim();
				String marcaVehiculo = validar.marcaVehiculo(valor); 
				if(marcaVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+marcaVehiculo;

				valor = lineaValidar[11].trim();
				String modeloVehiculo = validar.modeloVehiculo(valor); 
				if(modeloVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+modeloVehiculo;

				valor = lineaValidar[12].trim();
				String claseVehiculo = validar.claseVehiculo(valor); 
				if(claseVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+claseVehiculo;

				valor = lineaValidar[13].trim();
				String telefonoVehiculo = validar.telefono(valor, false);
				if(telefonoVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+telefonoVehiculo;
			}else if(year==2015){
				valor = lineaValidar[1].trim(); 
				String nit = validar.nit(valor, false,"J");
				if(nit!=null)textovalidacion+= Util.saltoDeLinea()+nit;

				valor = lineaValidar[2].trim();
				String dV = validar.digitoVerificacion(valor); 
				if(dV!=null)textovalidacion+= Util.saltoDeLinea()+dV;

				valor = lineaValidar[3].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado"); 
				if(nombre!=null)textovalidacion+= Util.saltoDeLinea()+nombre;

				valor = lineaValidar[4].trim();
				String dir = validar.direccion(valor); 
				if(dir!=null)textovalidacion+= Util.saltoDeLinea()+dir;

				valor = lineaValidar[5].trim();
				String municipio = validar.municipio(valor); 
				if(municipio!=null)textovalidacion+= Util.saltoDeLinea()+municipio;

				valor = lineaValidar[6].trim();
				String correo = validar.correo(valor); 
				if(correo!=null)textovalidacion+= Util.saltoDeLinea()+correo;

				valor = lineaValidar[7].trim();
				String placaVehiculo = validar.placaVehiculo(valor); 
				if(placaVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+placaVehiculo;

				valor = lineaValidar[8].trim();
				String marcaVehiculo = validar.marcaVehiculo(valor); 
				if(marcaVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+marcaVehiculo;

				valor = lineaValidar[9].trim();
				String modeloVehiculo = validar.modeloVehiculo(valor); 
				if(modeloVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+modeloVehiculo;

				valor = lineaValidar[10].trim();
				String claseVehiculo = validar.claseVehiculo(valor); 
				if(claseVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+claseVehiculo;

				valor = lineaValidar[11].trim();
				String telefonoVehiculo = validar.telefono(valor, false);
				if(telefonoVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+telefonoVehiculo;
			}else if(year > 2020){
				valor = lineaValidar[1].trim(); 
				digito = lineaValidar[3].trim(); 
				// The id type is saved because valor is reused for the number on the next step,
				// and nit2 needs the type.
				String tid = valor;
				String tipoId = validar.tipoId(valor, digito);
				if(tipoId!=null)textovalidacion+= Util.saltoDeLinea()+tipoId;

				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false,"J",tid);
				if(nit!=null)textovalidacion+= Util.saltoDeLinea()+nit;

				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado"); 
				if(nombre!=null)textovalidacion+= Util.saltoDeLinea()+nombre;

				valor = lineaValidar[5].trim();
				String dir = validar.direccion(valor); 
				if(dir!=null)textovalidacion+= Util.saltoDeLinea()+dir;

				valor = lineaValidar[6].trim();
				String municipio = validar.municipio(valor); 
				if(municipio!=null)textovalidacion+= Util.saltoDeLinea()+municipio;

				valor = lineaValidar[7].trim();
				String correo = validar.correo(valor); 
				if(correo!=null)textovalidacion+= Util.saltoDeLinea()+correo;

				valor = lineaValidar[8].trim();
				String telefonoVehiculo = validar.telefono(valor, false);
				if(telefonoVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+telefonoVehiculo;

				valor = lineaValidar[9].trim();
				String placaVehiculo = validar.placaVehiculo(valor); 
				if(placaVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+placaVehiculo;

				valor = lineaValidar[10].trim();
				String marcaVehiculo = validar.marcaVehiculo(valor); 
				if(marcaVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+marcaVehiculo;

				valor = lineaValidar[11].trim();
				String modeloVehiculo = validar.modeloVehiculo(valor); 
				if(modeloVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+modeloVehiculo;

				valor = lineaValidar[12].trim();
				String claseVehiculo = validar.claseVehiculo(valor); 
				if(claseVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+claseVehiculo;
			}else{
				valor = lineaValidar[1].trim(); 
				digito = lineaValidar[3].trim(); 
				String tid = valor;
				String tipoId = validar.tipoId(valor, digito);
				if(tipoId!=null)textovalidacion+= Util.saltoDeLinea()+tipoId;

				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false,"J",tid);
				if(nit!=null)textovalidacion+= Util.saltoDeLinea()+nit;

				valor = lineaValidar[4].trim();
				String nombre = validar.nombre(valor, "nombre o razón social del reportado"); 
				if(nombre!=null)textovalidacion+= Util.saltoDeLinea()+nombre;

				valor = lineaValidar[5].trim();
				String dir = validar.direccion(valor); 
				if(dir!=null)textovalidacion+= Util.saltoDeLinea()+dir;

				valor = lineaValidar[6].trim();
				String municipio = validar.municipio(valor); 
				if(municipio!=null)textovalidacion+= Util.saltoDeLinea()+municipio;

				valor = lineaValidar[7].trim();
				String correo = validar.correo(valor); 
				if(correo!=null)textovalidacion+= Util.saltoDeLinea()+correo;

				valor = lineaValidar[8].trim();
				String placaVehiculo = validar.placaVehiculo(valor); 
				if(placaVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+placaVehiculo;

				valor = lineaValidar[9].trim();
				String marcaVehiculo = validar.marcaVehiculo(valor); 
				if(marcaVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+marcaVehiculo;

				valor = lineaValidar[10].trim();
				String modeloVehiculo = validar.modeloVehiculo(valor); 
				if(modeloVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+modeloVehiculo;

				valor = lineaValidar[11].trim();
				String claseVehiculo = validar.claseVehiculo(valor); 
				if(claseVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+claseVehiculo;

				valor = lineaValidar[12].trim();
				String telefonoVehiculo = validar.telefono(valor, false);
				if(telefonoVehiculo!=null)textovalidacion+= Util.saltoDeLinea()+telefonoVehiculo;
			}
		}
		// Rows with no errors write nothing. The caller's row number is printed as given, labelled
		// as not counting the header.
		if(!textovalidacion.equals("")){
			String msj = Util.saltoDeLinea()+"Error en la linea "+linea+" (Sin contar el encabezado): "+"\n"+textovalidacion;
			LecturaDeArchivo.escribirLineaArchivo(archivoConResultado,msj);
		}
	}
}
