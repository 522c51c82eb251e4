/*
 * Checks a delimited data file line by line and writes its findings to a file named resultado_
 * plus the original name, in the same folder. validarArchivo checks the file name, then
 * leerArchivo checks each line's field count and empty fields. Each non-header line goes to a
 * validator class chosen by the type part of the name. The number of lines handed on ends up in
 * totalRegistros and the result path in pathArchivoVal, and both are read after validarArchivo
 * returns.
 */
package cali.hacienda.medios.mundo;

import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.validaciones.Validar;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class MediosMagneticos {
	private Archivo archivo;
	private String pathArchivoVal;
	private int totalRegistros;

	public MediosMagneticos( ) {
	}

	public MediosMagneticos(String[] nombresArchivos){

		// Each pass replaces archivo, so only the last name is kept.
		for (String nombreArchivo : nombresArchivos) {
			archivo = new Archivo(nombreArchivo);
			System.out.println(nombreArchivo);
		}

	}

    /**
     * Needs archivo from the array constructor. After the no-argument constructor it is null, and
     * this call throws NullPointerException.
     */
    public String getRutaActual( ) {
	    return archivo.getRutaArchivo();
    }

	public String getResultadoValidacion(){
		return pathArchivoVal;
	}

	private void setResultadoValidacion(String path){
		pathArchivoVal = path;
	}

	public int getTotalRegistros() {
		return totalRegistros;
	}

	public void setTotalRegistros(int totalRegistros) {
		this.totalRegistros = totalRegistros;
	}

	public boolean validarArchivo(File archivo, Archivo arch, String formato) throws IOException {

		if(Validar.nombreArchivo( archivo.getName() )){

   			leerArchivo(archivo, formato);
   			// Copies the count left by leerArchivo. If reading failed and was caught there, this
   			// is the count from an earlier call, or zero.
   			arch.setTotalLineas(getTotalRegistros());
   			return true;
		}
		else {
				JOptionPane.showMessageDialog(null,
						Util.saltoDeLinea() + "Error! "+Util.saltoDeLinea() + "El archivo " + archivo.getName()+Util.saltoDeLinea() + "No se puede validar."+Util.saltoDeLinea() + "Nombre de archivo o vigencia inválida",  "Error!", JOptionPane.ERROR_MESSAGE);
			return false;
		}


	}

	/**
	 * Counts separators by cutting the string after each match, then adds one to get the number of
	 * fields. "1;2;3" has two semicolons and gives 3, but a string without the separator gives 0,
	 * not 1.
	 */
	private int contadorCaracteres(String cadena, String separador){
		int contador = 0;

		while (cadena.indexOf(separador) > -1) {
			cadena = cadena.substring(cadena.indexOf(separador) + separador.length(), cadena.length());
			contador++;
		}
		if(contador>0){
			contador++;
		}
		return contador;
	}


	private void leerArchivo(File file, String formato) throws IOException {

		BufferedReader BRFile;
		File archivoConResultado;
		int contadorLinea = 0;
		int countCol = 0;
		//take out the file extention
		String partes [] = Util.separarNombreArchivo(file.getName().split("\\.")[0]);
		String tipoArchivo = partes[1];
		ClassLoader cargador = getClass().getClassLoader();
		String nombreClase = "cali.hacienda.medios.mundo.tipoArchivo.Tipo"+tipoArchivo;

		BRFile = LecturaDeArchivo.IniciarLectura(file, formato);
		archivoConResultado = LecturaDeArchivo.crearArchivo(file.getParent()+"/resultado_"+file.getName());
		LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, Util.saltoDeLinea()+"Validacion del archivo : "+file.getName()+Util.saltoDeLinea());

		try {
			String lineaTxt;
                System.out.println(Util.saltoDeLinea()+"Clase a ser cargada: "+nombreClase);
			while((lineaTxt	= BRFile.readLine())	!=	null){

				// Lines starting with a or A are skipped without checks or counting.
				if(!lineaTxt.toLowerCase().startsWith("a")){
					//Validar el archivo a traves de una clase que se llame igual al tipo de archivo
					Class clase = cargador.loadClass(nombreClase);

					// Obtenga una instancia que, a partir de ahora, puede manejarse como un Procesador
					Procesar pro = (Procesar) clase.newInstance();

					//contar la cantidad de campos por linea
					int cont = lineaTxt.length();
					countCol = 0;
					// Semicolons are tried first and commas only when there are none. An empty
					// line, or one with neither separator, is reported as holding no data and
					// stops reading.
					if(cont > 0){
						countCol = contadorCaracteres(lineaTxt, ";") ;
						if(countCol == 0){
							countCol = contadorCaracteres(lineaTxt, ",") ;
						}
					}

					if(countCol != 0 && cont != 0){
						Validar validar = new Validar();
						//verificar cantidad de campos por linea
						int year = 0;
						try {
							year = Integer.parseInt(partes[2]);
						}catch (Exception e){
							// A year that fails to parse is reported and stays 0, so the column
							// check receives 0 and dv stays at index 2.
							String msj = Util.saltoDeLinea() + "Error en el año en la línea: "+(contadorLinea+1)+" \nPor favor revisar el archivo con un editor de texto (Notepad o similar). --> (" + lineaTxt +")";
							LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
						}
						if(!validar.cantidadColumnas(countCol, year, tipoArchivo.toUpperCase())){
							String msj = Util.saltoDeLinea() + "Error en la cantidad de columnas. Línea: "+(contadorLinea+1)+" \nPor favor revisar el archivo con un editor de texto (Notepad o similar). --> (" + lineaTxt +")";
							LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
						}
						String []separarLineaDato = Util.separarLineaDato(lineaTxt);
						// Outside type N, dv is the only index whose field may be empty: 2 up to
						// 2015, and 3 from 2016 on.
						int dv = 2;
						if(year > 2015){
							dv = 3;
						}
						boolean datoK = true;
						if(	separarLineaDato.length > 1	){
							for(int i = 0; i < separarLineaDato.length; i++){
								// Type N has no exempt index, so any empty field there stops
								// reading.
								if(!tipoArchivo.toUpperCase().equals("N")) {
									if( !(i == dv) ){
										if (separarLineaDato[i] == null || separarLineaDato[i].equals("") || separarLineaDato[i].isEmpty() ) {
											String msj = Util.saltoDeLinea() + "Error en el archivo. Línea: " + (contadorLinea + 1) + "\nsolo el dígito de verificación (DV) puede ser vacío. --> (" + separarLineaDato[i] + ")";
											LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
											datoK = false;
											break;
										}
									}
								}else{
									System.out.println("verifica campos vacíos para archivo diferente a N");
									if (separarLineaDato[i] == null || separarLineaDato[i].equals("") || separarLineaDato[i].isEmpty() ) {
										String msj = Util.saltoDeLinea() + "Error en el archivo. Línea: " + (contadorLinea + 1) + "\nsolo el dígito de verificación (DV) puede ser vacío. --> (" + separarLineaDato[i] + ")";
										LecturaDeArchivo.escribirLineaArchivo(archivoConResultado, msj);
										System.out.println("hay campos vacíos en el archivo");
										datoK = false;
										break;
									}
								}
							}
						}else{
							System.out.println("Error length");
							String msj = Util.saltoDeLinea() + "Error en el archivo. Línea: "+(contadorLinea+1)+"\nPor favor revisar el archivo con un editor de texto (Notepad o similar). --> (" + lineaTxt +")";
							LecturaDeArchivo.escribirLineaArchivo( archivoConResultado, msj ) ;
							datoK = false;
						}

						// una linea con datos erroneos detiene la lectura
						if(!datoK){
							break;
						}
						// Header lines pass the field checks but are neither counted nor handed to
						// the validator. contadorLinea therefore counts data lines only, and
						// messages use that count plus one rather than the physical line number.
						if(!Util.esEncabezado(separarLineaDato[0])){
							contadorLinea++;
							pro.validarArchivo(partes, contadorLinea, separarLineaDato, archivoConResultado);
						}
					}else{
						String msj = Util.saltoDeLinea() + "Error en el archivo. Línea: "+(contadorLinea+1)+" \nPor favor revisar el archivo con un editor de texto (Notepad o similar). El archivo parece no contener datos. --> (" + lineaTxt +")";
						LecturaDeArchivo.escribirLineaArchivo( archivoConResultado, msj ) ;
						break;
					}
				}
			}

			System.out.println("cuentaLinea: " + contadorLinea);
				setTotalRegistros(contadorLinea);
				setResultadoValidacion(archivoConResultado.getAbsolutePath());
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | IOException e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error fatal en el archivo : "+file.getName()+"\n\r- Linea: "+contadorLinea, "Error Fatal!", JOptionPane.ERROR_MESSAGE);
		}finally {
			try {
				BRFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LecturaDeArchivo.FinalizarLectura();
	}


}
