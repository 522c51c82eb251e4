/*
 * Checks one already split line of a "Q" report file and writes any errors it finds to a results
 * file. The year in the file name picks one of four fixed column layouts: before 2015, exactly
 * 2015, 2016 to 2020, and any later year. Each field goes to a Validar method, and a non-null
 * result counts as an error. Those messages are joined with Util.saltoDeLinea() and written once
 * at the end. Nothing is written when the line has no errors.
 */
package cali.hacienda.medios.mundo.tipoArchivo;

import cali.hacienda.medios.mundo.Procesar;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.File;

/**
 * Keeps no fields, so each call is independent and builds its own Validar.
 */
public class TipoQ implements Procesar{


@Override
public void validarArchivo(String[] nombreArchivo, int linea,String[] lineaValidar,File archivoConResultado) {
	Validar validar= new Validar();
	// Accumulates every message for this line. It stays empty when every check passes, and that is
	// what suppresses output at the end.
	String textovalidacion ="";
	// If the year text is not an integer, year stays 0, and that value is still passed to the
	// column count check. For example, "abc" prints the message, leaves 0, and if the count
	// passes, selects the pre-2015 layout.
	int year = 0;
	try {
		year = Integer.parseInt(nombreArchivo[2]);
	} catch (Exception e) {
		System.out.println("Error al convertir la vigencia a entero: "+e.getMessage());
	}
	// Used only by the pre-2015 layout, which compares it with the reporter column of the line.
	String nitArchivo=nombreArchivo[0];
	// Field checks run only when the column count passes for this year. Each branch reads fixed
	// indexes, up to 18, 16, 17 or 21, so a failing count yields just this one message.
	if (!validar.cantidadColumnas(lineaValidar.length,year,"Q")) {
		textovalidacion+="Error en la cantidad de columnas para el archivo. ";
	}else {
		String valor = lineaValidar[0].trim();//1 vigencia		
		// Filled only in the 2016 and later layouts, where the verification digit is read from
		// index 3 and checked together with the document type.
		String digito = "";
		// The first column is checked against the year text from the file name, not against the
		// parsed int, so it runs the same way in every layout.
		String vigencia= validar.vigencia(valor, nombreArchivo[2]);
		if (vigencia!=null) {
			textovalidacion+=Util.saltoDeLinea()+vigencia;
		}
		// Pre-2015 layout: nineteen columns. It has the reported NIT and digit at 1 and 2, and the
		// reporter's NIT and name at 7 and 8.
		if (year<2015) {
		
			valor = lineaValidar[1].trim();//2 nit
			// The second argument is false here and true for the reporter's NIT below, so the two
			// NITs are checked with different options of the same rule.
			String nit= validar.nit(valor,false,"Q");
			if (nit!=null) {
				textovalidacion+=Util.saltoDeLinea()+nit;			
			}
			valor = lineaValidar[2].trim();//3 digitoVerificacion
			String dV= validar.digitoVerificacion(valor);
			if (dV!=null) {
				textovalidacion+=Util.saltoDeLinea()+dV;
			}
			valor = lineaValidar[3].trim();//4 Nombre razon soc del reportado
			String nombre= validar.nombre(valor,"nombre o razón social del reportado");
			if (nombre!=null) {
				textovalidacion+=Util.saltoDeLinea()+nombre;
			}
			valor = lineaValidar[4].trim();//5 Dir
			String dir= validar.direccion(valor);
			if (dir!=null) {
				textovalidacion+=Util.saltoDeLinea()+dir;
			}
			valor = lineaValidar[5].trim();//6 municipio
			String municipio=validar.municipio(valor);
			if (municipio!=null) {
				textovalidacion+=Util.saltoDeLinea()+municipio;
			}
			valor = lineaValidar[6].trim();//7 correo
			String correo= validar.correo(valor);
			if (correo!=null) {
				textovalidacion+=Util.saltoDeLinea()+correo;
			}		
			valor = lineaValidar[7].trim();//8 nit reportante
			String nitR= validar.nit(valor,true,"Q");
			// A mismatch with the file name wins over the Validar message. If the file name gives
			// "800123" and the column holds "800124", only the mismatch text is added, even if nit
			// also rejected the value.
			if (nitR!=null || !nitArchivo.equals(valor)) {
				if (!nitArchivo.equals(valor)) {
					textovalidacion+=Util.saltoDeLinea()+"Error en el NIT o Cedula del reportante, no concuerda con el nombre del archivo.";
				}else {
					textovalidacion+=Util.saltoDeLinea()+nitR;
				}			
			}		
			valor = lineaValidar[8].trim();//9 nombre reportante
			String nombreR= validar.nombre(valor,"nombre o razón social del reportante");
			if (nombreR!=null) {
				textovalidacion+=Util.saltoDeLinea()+nombreR;
			}
			valor = lineaValidar[9].trim();//10 Tel o celular
			// Same phone check, with false as second argument, in every layout.
			String telLicConduccion=validar.telefono(valor,false);
			if (telLicConduccion!=null) {
				textovalidacion+=Util.saltoDeLinea()+telLicConduccion;
			}
			valor = lineaValidar[10].trim();//11 fecha resolucio
			// The date is checked as year-month-day text. Later layouts read it from other
			// indexes, and the post-2020 layout drops it.
			String fechResol= validar.fechaAAAAMMDD(valor);
			if (fechResol!=null) {
				textovalidacion+=Util.saltoDeLinea()+fechResol;
			}
			valor = lineaValidar[11].trim();//12 resolucion
			String numResol=validar.resolucion(valor);
			if (numResol!=null) {
				textovalidacion+=Util.saltoDeLinea()+numResol;
			}
			valor = lineaValidar[12].trim();//13 Nombre
			String nombreProyecto=validar.nombre(valor,"nombre del proyecto");
			if (nombreProyecto!=null) {
				textovalidacion+=Util.saltoDeLinea()+nombreProyecto;
			}
			valor = lineaValidar[13].trim();//14 Dir del proyet o predio
			String direccion=validar.direccion(valor);
			if (direccion!=null) {
				textovalidacion+=Util.saltoDeLinea()+direccion;
			}
			valor = lineaValidar[14].trim();//15 estrato
			String estrato=validar.estrato(valor);					
			if (estrato!=null) {
				textovalidacion+=Util.saltoDeLinea()+estrato;
			}
			valor = lineaValidar[15].trim();//16 USO
			String uso=validar.uso(valor);					
			if (uso!=null) {
				textovalidacion+=Util.saltoDeLinea()+uso;
			}
			valor = lineaValidar[16].trim();//17 Area
			String area=validar.areaConstruida(valor);					
			if (area!=null) {
				textovalidacion+=Util.saltoDeLinea()+area;
			}		
			valor = lineaValidar[17].trim();//18 Num Predio
			String numPredial=validar.numPredial(valor);					
			if (numPredial!=null) {
				textovalidacion+=Util.saltoDeLinea()+numPredial;
			}
			valor = lineaValidar[18].trim();//19 Matricula
			String matri=validar.matricula(valor);					
			if (matri!=null) {
				// The suffix is appended directly to whatever matricula returned, with no
				// separator added here. The same happens in every layout.
				textovalidacion+=Util.saltoDeLinea()+matri+"inmobiliario del predio ";
			}
			
		}else if(year==2015) {
			
			// 2015 layout: seventeen columns. The reporter NIT and name columns are gone, so the
			// phone moves to index 7, and no comparison with the file name NIT is made.
			valor = lineaValidar[1].trim();//2 nit
			String nit= validar.nit(valor,false,"Q");
			if (nit!=null) {
				textovalidacion+=Util.saltoDeLinea()+nit;			
			}
			valor = lineaValidar[2].trim();//3 digitoVerificacion
			String dV= validar.digitoVerificacion(valor);
			if (dV!=null) {
				textovalidacion+=Util.saltoDeLinea()+dV;
			}
			valor = lineaValidar[3].trim();//4 Nombre razon soc del reportado
			String nombre= validar.nombre(valor,"nombre o razón social del reportado");
			if (nombre!=null) {
				textovalidacion+=Util.saltoDeLinea()+nombre;
			}
			valor = lineaValidar[4].trim();//5 Dir
			String dir= validar.direccion(valor);
			if (dir!=null) {
				textovalidacion+=Util.saltoDeLinea()+dir;
			}
			valor = lineaValidar[5].trim();//6 municipio
			String municipio=validar.municipio(valor);
			if (municipio!=null) {
				textovalidacion+=Util.saltoDeLinea()+municipio;
			}
			valor = lineaValidar[6].trim();//7 correo
			String correo= validar.correo(valor);
			if (correo!=null) {
				textovalidacion+=Util.saltoDeLinea()+correo;
			}
			valor = lineaValidar[7].trim();//8 Tel o celular
			String telLicConduccion=validar.telefono(valor,false);
			if (telLicConduccion!=null) {
				textovalidacion+=Util.saltoDeLinea()+telLicConduccion;
			}
			valor = lineaValidar[8].trim();//9 fecha resolucio
			String fechResol= validar.fechaAAAAMMDD(valor);
			if (fechResol!=null) {
				textovalidacion+=Util.saltoDeLinea()+fechResol;
			}
			valor = lineaValidar[9].trim();//10 resolucion
			String numResol=validar.resolucion(valor);
			if (numResol!=null) {
				textovalidacion+=Util.saltoDeLinea()+numResol;
			}
			valor = lineaValidar[10].trim();//11 Nombre
			String nombreProyecto=validar.nombre(valor,"nombre del proyecto");
			if (nombreProyecto!=null) {
				textovalidacion+=Util.saltoDeLinea()+nombreProyecto;
			}
			valor = lineaValidar[11].trim();//12 Dir del proyet o predio
			String direccion=validar.direccion(valor);
			if (direccion!=null) {
				textovalidacion+=Util.saltoDeLinea()+direccion;
			}
			valor = lineaValidar[12].trim();//13 estrato
			String estrato=validar.estrato(valor);					
			if (estrato!=null) {
				textovalidacion+=Util.saltoDeLinea()+estrato;
			}
			valor = lineaValidar[13].trim();//14 USO
			String uso=validar.uso(valor);					
			if (uso!=null) {
				textovalidacion+=Util.saltoDeLinea()+uso;
			}
			valor = lineaValidar[14].trim();//15 Area
			String area=validar.areaConstruida(valor);					
			if (area!=null) {
				textovalidacion+=Util.saltoDeLinea()+area;
			}
			
			// Index 16 is the last one this layout reads, which matches a seventeen-column line.
			valor = lineaValidar[15].trim();//16 Num Predio
			String numPredial=validar.numPredial(valor);					
			if (numPredial!=null) {
				textovalidacion+=Util.saltoDeLinea()+numPredial;
			}
			valor = lineaValidar[16].trim();//17 Matricula
			String matri=validar.matricula(valor);					
			if (matri!=null) {
				textovalidacion+=Util.saltoDeLinea()+matri+"inmobiliario del predio ";
			}
		}
		else if(year>=2016 && year<=2020) {
			// 2016 to 2020 layout: eighteen columns. Document type is at 1, number at 2 and
			// verification digit at 3, and the later fields sit one index past the 2015 layout.
			valor = lineaValidar[1].trim();//2 tipoid
			digito = lineaValidar[3].trim();
			// Holds the document type because valor is reused next, and nit2 needs the type to
			// check the number.
			String tid=valor;
			// The type and the digit are checked together, so the digit column gets no separate
			// check in this layout.
			String tipoId= validar.tipoId(valor,digito);
			if (tipoId!=null) {
				textovalidacion+=Util.saltoDeLinea()+tipoId;			
			}
			valor = lineaValidar[2].trim();//3 nit
			String nit= validar.nit2(valor,false,"Q", tid);
			if (nit!=null) {
				textovalidacion+=Util.saltoDeLinea()+nit;			
			}
			valor = lineaValidar[4].trim();//5 Nombre razon soc del reportado
			String nombre= validar.nombre(valor,"nombre o razón social del reportado");
			if (nombre!=null) {
				textovalidacion+=Util.saltoDeLinea()+nombre;
			}
			valor = lineaValidar[5].trim();//6 Dir
			String dir= validar.direccion(valor);
			if (dir!=null) {
				textovalidacion+=Util.saltoDeLinea()+dir;
			}
			valor = lineaValidar[6].trim();//7 municipio
			String municipio=validar.municipio(valor);
			if (municipio!=null) {
				textovalidacion+=Util.saltoDeLinea()+municipio;
			}
			valor = lineaValidar[7].trim();//8 correo
			String correo= validar.correo(valor);
			if (correo!=null) {
				textovalidacion+=Util.saltoDeLinea()+correo;
			}
			valor = lineaValidar[8].trim();//9 Tel o celular
			String telLicConduccion=validar.telefono(valor,false);
			if (telLicConduccion!=null) {
				textovalidacion+=Util.saltoDeLinea()+telLicConduccion;
			}
			valor = lineaValidar[9].trim();//10 fecha resolucion
			String fechResol= validar.fechaAAAAMMDD(valor);
			if (fechResol!=null) {
				textovalidacion+=Util.saltoDeLinea()+fechResol;
			}
			valor = lineaValidar[10].trim();//11 resolucion
			String numResol=validar.resolucion(valor);
			if (numResol!=null) {
				textovalidacion+=Util.saltoDeLinea()+numResol;
			}
			valor = lineaValidar[11].trim();//12 Nombre
			String nombreProyecto=validar.nombre(valor,"nombre del proyecto");
			if (nombreProyecto!=null) {
				textovalidacion+=Util.saltoDeLinea()+nombreProyecto;
			}
			valor = lineaValidar[12].trim();//13 Dir del proyet o predio
			String direccion=validar.direccion(valor);
			if (direccion!=null) {
				textovalidacion+=Util.saltoDeLinea()+direccion;
			}
			valor = lineaValidar[13].trim();//14 estrato
			String estrato=validar.estrato(valor);					
			if (estrato!=null) {
				textovalidacion+=Util.saltoDeLinea()+estrato;
			}
			valor = lineaValidar[14].trim();//15 USO
			String uso=validar.uso(valor);					
			if (uso!=null) {
				textovalidacion+=Util.saltoDeLinea()+uso;
			}
			valor = lineaValidar[15].trim();//16 Area
			String area=validar.areaConstruida(valor);					
			if (area!=null) {
				textovalidacion+=Util.saltoDeLinea()+area;
			}
			
			valor = lineaValidar[16].trim();//17 Num Predio
			String numPredial=validar.numPredial(valor);					
			if (numPredial!=null) {
				textovalidacion+=Util.saltoDeLinea()+numPredial;
			}
			valor = lineaValidar[17].trim();//18 Matricula
			String matri=validar.matricula(valor);					
			if (matri!=null) {
				textovalidacion+=Util.saltoDeLinea()+matri+"inmobiliario del predio ";
			}
			
			
		}else {//todos los años con modalidad
			// Reached only for years after 2020, since every lower year falls in an earlier
			// branch. Its twenty-two columns drop the resolution date and number and add location,
			// a different use check, base value, rate, paid value, modality and a second area.
			valor = lineaValidar[1].trim();//2 tipoid
			digito = lineaValidar[3].trim();
			String tid=valor;
			//tipo de documento
			String tipoId= validar.tipoId(valor,digito);
			if (tipoId!=null) {
				textovalidacion+=Util.saltoDeLinea()+tipoId;			
			}
			//numero o nit
			valor = lineaValidar[2].trim();//3 nit
			String nit= validar.nit2(valor,false,"Q", tid);
			if (nit!=null) {
				textovalidacion+=Util.saltoDeLinea()+nit;			
			}
			valor = lineaValidar[4].trim();//5 Nombre razon soc del reportado
			String nombre= validar.nombre(valor,"nombre o razón social del reportado");
			if (nombre!=null) {
				textovalidacion+=Util.saltoDeLinea()+nombre;
			}
			valor = lineaValidar[5].trim();//6 Dir
			String dir= validar.direccion(valor);
			if (dir!=null) {
				textovalidacion+=Util.saltoDeLinea()+dir;
			}
			valor = lineaValidar[6].trim();//7 municipio
			String municipio=validar.municipio(valor);
			if (municipio!=null) {
				textovalidacion+=Util.saltoDeLinea()+municipio;
			}
			valor = lineaValidar[7].trim();//8 correo
			String correo= validar.correo(valor);
			if (correo!=null) {
				textovalidacion+=Util.saltoDeLinea()+correo;
			}
			valor = lineaValidar[8].trim();//9 Tel o celular
			String telLicConduccion=validar.telefono(valor,false);
			if (telLicConduccion!=null) {
				textovalidacion+=Util.saltoDeLinea()+telLicConduccion;
			}
			valor = lineaValidar[9].trim();//10 Nombre
			String nombreProyecto=validar.nombre(valor,"nombre del proyecto");
			if (nombreProyecto!=null) {
				textovalidacion+=Util.saltoDeLinea()+nombreProyecto;
			}
			valor = lineaValidar[10].trim();//11 Dir del proyet o predio
			String direccion=validar.direccion(valor);
			if (direccion!=null) {
				textovalidacion+=Util.saltoDeLinea()+direccion;
			}
			valor = lineaValidar[11].trim();//12 ubicacion del predio 
			String ubicacion=validar.ubicacion(valor);					
			if (ubicacion!=null) {
				textovalidacion+=Util.saltoDeLinea()+ubicacion;
			}
			valor = lineaValidar[12].trim();//13 USO Dic
			// usoD is used here instead of the uso check of the older layouts.
			String uso=validar.usoD(valor);					
			if (uso!=null) {
				textovalidacion+=Util.saltoDeLinea()+uso;
			}
			valor = lineaValidar[13].trim();//14 estrato
			String estrato=validar.estrato(valor);					
			if (estrato!=null) {
				textovalidacion+=Util.saltoDeLinea()+estrato;
			}
			valor = lineaValidar[14].trim();//15 Valor vase
			// Base value and paid value share the same valor rule.
			String valorBase=validar.valor(valor);					
			if (valorBase!=null) {
				// The text valor returned is used only as a flag. A fixed message with the raw
				// value in brackets replaces it, so "0" shows as "--> [0]".
				textovalidacion+=Util.saltoDeLinea()+"Error en el valor base, debe tener datos y ser diferente de cero. --> ["+valor+"]";
			}
			valor = lineaValidar[15].trim();//16 tarifa
			String tarifa=validar.tarifa(valor);					
			if (tarifa!=null) {
				// Like the value checks, this reports its own text with the raw value instead of
				// the one tarifa returned.
				textovalidacion+=Util.saltoDeLinea()+"Error en el valor de la tarifa, debe tener datos y ser diferente de cero. --> ["+valor+"]";
			}
			valor = lineaValidar[16].trim();//17 valor
			String valorPagado=validar.valor(valor);					
			if (valorPagado!=null) {
				textovalidacion+=Util.saltoDeLinea()+"Error en el valor pagado, debe tener datos y ser diferente de cero. --> ["+valor+"]";
			}
			valor = lineaValidar[17].trim();//18 Modalidad
			String modalidad=validar.modalidad(valor);					
			if (modalidad!=null) {
				textovalidacion+=Util.saltoDeLinea()+modalidad;
			}
			valor = lineaValidar[18].trim();//19 Area
			// This and the next column use the same area rule and produce identical messages, so
			// the output does not say which of the two failed.
			String area=validar.areaConstruida(valor);					
			if (area!=null) {
				textovalidacion+=Util.saltoDeLinea()+area;
			}
			valor = lineaValidar[19].trim();//20 Area
			String areac=validar.areaConstruida(valor);					
			if (areac!=null) {
				textovalidacion+=Util.saltoDeLinea()+areac;
			}			
			valor = lineaValidar[20].trim();//21 Num Predio
			String numPredial=validar.numPredial(valor);					
			if (numPredial!=null) {
				textovalidacion+=Util.saltoDeLinea()+numPredial;
			}
			valor = lineaValidar[21].trim();//22 Matricula
			String matri=validar.matricula(valor);					
			if (matri!=null) {
				textovalidacion+=Util.saltoDeLinea()+matri+"inmobiliario del predio ";
			}
		}
	}
		
	// Written only when at least one check failed, giving one write per invalid line.
	if (!textovalidacion.equals("")) {
		// The caller's line number is shown as given, and the header says it excludes the heading
		// row. The break before the messages is a literal "\n", while the messages themselves are
		// joined with Util.saltoDeLinea().
		String msj=Util.saltoDeLinea()+"Error en la linea "+linea+" (Sin contar el encabezado): \n"+textovalidacion;
		LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
	}
}
}
