/*
 * Validates one already split data row of a type K file and writes any errors to a result file. It
 * follows the same steps as the type J handler: the NIT and year come from the name array, the
 * column count is checked for "K", per-column Validar checks run (each returns null or a message),
 * and any messages are written as one block. The year chooses one of three layouts: before 2015,
 * 2015, and every later year.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

public class TipoK implements Procesar{
	public TipoK(){}
	@Override
	public void validarArchivo(String[] nombreArchivo, int linea,String[] lineaValidar,File archivoConResultado){
		Validar validar = new Validar();
		String textovalidacion = "";
		String msj = "";
		int year = 0;
		// A year that fails to parse leaves 0 and so falls into the pre-2015 branch.
		try{year=Integer.parseInt(nombreArchivo[2]);
		}catch(Exception e){
		System.out.println("Error al convertir la vigencia a entero: "+e.getMessage());
		}
		String nitArchivo = nombreArchivo[0];
		// The column count must pass before any index past 0 is read, because each branch assumes
		// its full width.
		if(!validar.cantidadColumnas(lineaValidar.length,year,"K")){	
			textovalidacion+="Error en la cantidad de columnas para el archivo. ";
		}else{
			String valor = lineaValidar[0].trim();
			// Only the branch for years after 2015 fills this in, with the id type later passed to
			// nit2.
			String tid = "";
			String vigencia = validar.vigencia(valor,nombreArchivo[2]);
			if(vigencia!=null)textovalidacion+= Util.saltoDeLinea()+vigencia;
			// Pre-2015 layout: the reported party's data at 1–6, the reportante's NIT and name at
			// 7–8, and the phone at 9.
			if(year<2015){
				valor = lineaValidar[1].trim(); 
				String nit = validar.nit(valor, false,"K");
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
				String nitR = validar.nit(valor, true,"K");	
				// A value different from the file name NIT always gives the mismatch text; when
				// they are equal, nitR is appended only if it is non-null.
				if(nitR!=null || !nitArchivo.equals(valor))
				if(!nitArchivo.equals(valor)){
					textovalidacion+= Util.saltoDeLinea()+"Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";   
				}else textovalidacion+= Util.saltoDeLinea()+nitR;

				valor = lineaValidar[8].trim();
				String nombreR = validar.nombre(valor, "nombre o razón social del reportante"); 
				if(nombreR!=null)textovalidacion+= Util.saltoDeLinea()+nombreR;

				valor = lineaValidar[9].trim();
				String telefonoMensajeria = validar.telefono(valor, false);
				if(telefonoMensajeria!=null)textovalidacion+= Util.saltoDeLinea()+telefonoMensajeria;
			}else if(year==2015){
				valor = lineaValidar[1].trim(); 
				String nit = validar.nit(valor, false,"K");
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
				String telefonoMensajeria = validar.telefono(valor, false);
				if(telefonoMensajeria!=null)textovalidacion+= Util.saltoDeLinea()+telefonoMensajeria;
			}else{
				valor = lineaValidar[1].trim(); 
				// The id type is checked before tid is set; tid keeps the raw type even when
				// tipoId reports an error.
				String tipoId = validar.tipoId(valor, lineaValidar[3].trim());
				tid = valor;
				if(tipoId!=null)textovalidacion+= Util.saltoDeLinea()+tipoId;

				valor = lineaValidar[2].trim();
				String nit = validar.nit2(valor, false,"K",tid);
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
				String telefonoMensajeria = validar.telefono(valor, false);
				if(telefonoMensajeria!=null)textovalidacion+= Util.saltoDeLinea()+telefonoMensajeria;
			}

		}

		// Written only when at least one check failed, so valid rows leave no trace in the result
		// file.
		if(!textovalidacion.equals("")){
			msj = Util.saltoDeLinea()+"Error en la linea "+linea+" (Sin contar el encabezado): "+"\n"+textovalidacion;
			LecturaDeArchivo.escribirLineaArchivo(archivoConResultado,msj);
		}
	}

}
