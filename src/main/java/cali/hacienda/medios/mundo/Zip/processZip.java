/*
 * Packs a client's files into a deflate-compressed, AES-256 encrypted zip and extracts zips back
 * to disk. compress matches each input path against the Archivo list, renames each matched file to
 * its name plus "_" plus its line count, and adds the renamed files to the zip. Its finally block
 * then renames the files back. Every path is built by plain string concatenation, so
 * compressedFileDir must already end with a separator. decompress opens a zip, sets a password
 * only if the zip is encrypted, and extracts every entry into the destination.
 */
package cali.hacienda.medios.mundo.Zip;

import cali.hacienda.medios.mundo.Archivo;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class processZip {

    /**
     * Comprime los archivos del cliente en un zip cifrado
     * @param inputFiles
     * @param compressedFileDir
     * @param nameCompressedFile
     * @param archivosCliente
     */
    public static void compress(ArrayList<String> inputFiles, String compressedFileDir
                                                                 ,String nameCompressedFile,ArrayList<Archivo> archivosCliente) {

    	System.out.println("Inicia el proceso de compresion.");
        try
        {
        ZipFile zipFile = new ZipFile( compressedFileDir+  nameCompressedFile);
        ArrayList<File> renamedFiles =  new ArrayList<File>();

        for (String inputFile : inputFiles) {
            System.out.println("Ruta = "+compressedFileDir);
        	for (Archivo archivoCliente : archivosCliente) {
                // The match ignores case and compares against dir + name + extension concatenated,
                // so inputFiles must hold full paths built the same way.
                if (inputFile.compareToIgnoreCase(compressedFileDir +archivoCliente.getNombreArchivo()+archivoCliente.getExtension())==0)
                {
                	// For example, name "datos" with 120 total lines gives nombreMod "datos_120",
                	// so the line count travels in the entry name inside the zip.
                	archivoCliente.setNombreMod(archivoCliente.getNombreArchivo()+"_"+archivoCliente.getTotalLineas());
                	System.out.println("Nuevo nombre :"+ archivoCliente.getNombreMod());
                	File archivoViejo = new File(inputFile);
                	File archivoNuevo = new File(compressedFileDir + archivoCliente.getNombreMod() +archivoCliente.getExtension());
                	renombrar(archivoNuevo,archivoViejo);
                	// File.length returns 0 both for an empty file and for a path that does not
                	// exist. A failed rename therefore lands in the else branch and aborts the
                	// whole compression.
                	if (archivoNuevo.length() > 0){
                		renamedFiles.add(archivoNuevo);
                		JOptionPane.showMessageDialog(null,
        	    				"Se generó el archivo :"+
        	    				"\n\r"+ nameCompressedFile+ " en: \n\r"+compressedFileDir+"."
        	    				+"\nEsperar a que termine el proceso de compresión");

                	}else {
                		 JOptionPane.showMessageDialog(null,
    	    						"Error al generar el archivo zip, uno o varios archivos añadidos"
    	    								+ " se encuentran abiertos. Favor cerrarlos y volver a intentar"); 
                		 // This return still runs the finally block, but it skips the success
                		 // dialog.
                		 return;
                	}
                }
            }
        }

        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_ULTRA);
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
        parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
        // The password embeds the text before the first underscore of the zip name:
        // "800_medios.zip" yields "800". A name with no underscore contributes the whole name.
        String[] split = nameCompressedFile.split("_");
        parameters.setPassword("MM_"+ split[0]+"<ZIP_PASSWORD_SUFFIX>");


   	 zipFile.addFiles(renamedFiles, parameters);

        long uncompressedSize = 0;
        // get the uncompressed file size
        for (int i = 0; i < renamedFiles.size(); i++) {
            uncompressedSize +=renamedFiles.get(i).length();
        }
        
        File outputFile = new File(compressedFileDir + nameCompressedFile);
        // get the compressed file size
        long compressedSize = outputFile.length();

        // get the compression ratio
        double ratio = (double)compressedSize/uncompressedSize;
        System.out.println("La compresión de archivos"
        		+ "" +" con relación de compresión : "+ratio);
        }
        catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error al generar el archivo zip: " + e.getMessage(), "Medios Magnéticos",
            		JOptionPane.ERROR_MESSAGE);
            return;
        }
        finally {
        // Devuelve a los archivos su nombre original
        for (Archivo archivoCliente : archivosCliente) {
        	File archivoViejo = new File(compressedFileDir + archivoCliente.getNombreMod() +archivoCliente.getExtension());
        	File archivoNuevo = new File(compressedFileDir+archivoCliente.getNombreArchivo()+archivoCliente.getExtension());
        	renombrar(archivoNuevo,archivoViejo);
        }
        }

        // Reached only when neither return fired.
        JOptionPane.showMessageDialog(null, "Archivo comprimido exitosamente","Medios Magnéticos",
        		JOptionPane.INFORMATION_MESSAGE);
        System.out.println("Finaliza el proceso de compresion");
    }

    /**
     * The target comes first and the source second, the reverse of File.renameTo's
     * receiver-then-argument reading.
     */
    private static void renombrar(File archivoNuevo, File archivoViejo) {
		// Lo renombramos
		 boolean exito = archivoViejo.renameTo(archivoNuevo);
		 if (!exito) {
		     System.out.println("\n(1) El archivo no se renombró con éxito");
		 } else {

		 System.out.println("\n(1) Archivo fue renombrado con éxito");
		 System.out.println("Nuevo nombre --> "+archivoNuevo.getName());
		}
	}

	public static void decompress(String compressedFile, String destination) {

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(compressedFile);
            if (zipFile.isEncrypted()) {
                zipFile.setPassword("<ZIP_PASSWORD>");
                System.out.println("Debe de ingresar un password.");
            }
            zipFile.extractAll(destination);
        } catch (ZipException e) {
            e.printStackTrace();
            return;
        }

        System.out.println("File Decompressed");
    }



}
