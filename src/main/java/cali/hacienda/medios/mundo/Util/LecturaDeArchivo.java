package cali.hacienda.medios.mundo.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 *
 *Clase que implementa las funcionalidades que se pueden realizar con un archivo
 *MEDIOS MAGNETICOS
 */
public class LecturaDeArchivo
{
	
	
	/**
	 * The reader state is static, so only one file can be read at a time, and each IniciarLectura
	 * call replaces the previous readers.
	 */
	private static FileReader file; //Objeto para la lectura del archivo
	
	private static BufferedReader BRFile = null;
	
	
	/**
	 * Inicia la lectura de un archivo con la codificación indicada
	 * @param archivoAlmacenado Archivo a leer
	 * @param formato Codificación del archivo
	 * @return Lector del archivo
	 */
	public static BufferedReader IniciarLectura(File archivoAlmacenado,String formato) throws IOException
    {
		try {
			// The encoding name applies to the returned reader. An unknown name makes
			// InputStreamReader throw UnsupportedEncodingException.
			Reader r = new InputStreamReader(new FileInputStream(archivoAlmacenado),formato);
			file = new FileReader(archivoAlmacenado);
		
			BRFile = new BufferedReader(r);
		} catch (FileNotFoundException ex) {
		    // Both errors are logged and rethrown unchanged, so callers still receive the
		    // IOException.
		    System.out.println("Error: "+ex);
		    throw ex;
		} catch (UnsupportedEncodingException ex) {
			System.out.println("Error: "+ex);
			throw ex;
		}
		
		return BRFile;
   }
	
	/**
	 * Inicia la lectura en UTF-8 del archivo en la ruta indicada
	 * @param resultadoValidacion Ruta del archivo a leer
	 * @return Lector del archivo
	 */
	
	public static BufferedReader IniciarLectura(String resultadoValidacion) throws IOException
	{
    	try
		    {
    		// Same as the File variant, with the encoding fixed to UTF-8.
    		Reader r = new InputStreamReader(new FileInputStream(resultadoValidacion), "UTF-8");
    	
    		file = new FileReader(resultadoValidacion);
		
    		BRFile = new BufferedReader(r);
		} catch (FileNotFoundException ex) {
			
		    System.out.println("Error: "+ex);
		    throw ex;
		} catch (UnsupportedEncodingException ex) {
			System.out.println("Error: "+ex);
			throw ex;
		}
		
		return BRFile;
	}
	
	/**
	 * Closes the readers opened by the last IniciarLectura. BRFile starts null, so this must
	 * follow such a call. Close errors are only logged.
	 */
	public static void FinalizarLectura()
	{
		try {
			BRFile.close();
			file.close();
		} catch (IOException ex) {
			System.out.println("Error al finalizar la lectura "+ex);
		}
		
		System.out.println("Finaliza la lectura del archivo ");
	}
	
	
	/**
	 * Crea un archivo en la ruta especificada
	 * @param filePath Ruta donde se va a generar el archivo
	 * @return File
	 */
	
	public static  File crearArchivo(String filePath)
	{
		File storeFile= null;
		try
		{
			storeFile = new File(filePath);
			
			// An existing file is deleted first so the returned file starts empty.
			if(existeArchivo(storeFile))
			{
				  System.out.println("Borra el archivo "+ storeFile.getName()+ " por que ya existe");
			      borraArchivo(storeFile); 

			}
			storeFile.createNewFile();
			System.out.println("Crea el archivo "+ storeFile.getName());
		}
		catch(IOException ex)
		{    
			 // On failure the error is only logged and the File object is still returned, never
			 // null.
			 System.out.println("No se ha podido crear el archivo "+ filePath+ ex);
		}
		return storeFile;
	}
	
	public static void borrarArchivo(File storeFile)
	{
		if(existeArchivo(storeFile))
		{
			borraArchivo(storeFile);
			System.out.println("Borro el archivo "+storeFile);
		}
		else
		{
			System.out.println("El archivo "+storeFile+" no existe");
		}
	}
	
	private static boolean existeArchivo(File storeFile)
	{
		return storeFile.exists();
	}
	
	private static boolean borraArchivo(File storeFile)
	{
	  return storeFile.delete();
	}
	
	
	
	/**
	 * Escribe al final del archivo la linea 'texto' que recibe como parametro
	 * @param archivo
	 * @param texto
	 */
	public static void escribirLineaArchivo(File archivo,String texto)
	{
		// Opens in append mode and closes after each line, so every call flushes its text. Errors
		// are only logged.
		try (BufferedWriter out = new BufferedWriter(
				new OutputStreamWriter(new FileOutputStream(archivo,true),"UTF-8"))) {
	        out.write(texto+Util.saltoDeLinea());
	    }catch (IOException ex) {
	    	System.out.println("Error al escribir el archivo "+archivo.getName()+ex);
	    }
	}



  /**
   * Indica si el archivo existe y lo borra.
   */
  public static boolean existeArchivo(String archivoResultado){
	  // Returns whether the path existed before the delete, not after it.
	  File storeFile = new File(archivoResultado);
	  boolean existeArchivo = existeArchivo(storeFile);
	  storeFile.delete();
	  return existeArchivo;
  }

}
