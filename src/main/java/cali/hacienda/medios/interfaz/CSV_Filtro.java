/*
 * Chooser filter that shows directories, so the user can browse, and files ending in .csv in any
 * letter case.
 */
package cali.hacienda.medios.interfaz;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CSV_Filtro extends FileFilter {

	@Override
	public boolean accept(File archivo) {
		if (archivo.isDirectory())
			return true;
		
		return archivo.getName().toLowerCase().endsWith(".csv");
	}

	@Override
	public String getDescription() {
		return "CSV Delimitados por comas";
	}

}
