/*
 * Holds the metadata of one input file, parsed from its path. The path constructor runs
 * asignarValores to fill the name, reporter number, type and validity year, then asserts that the
 * path is set. The line count, modified name and extension stay unset until their setters are
 * called. The no-argument constructor leaves every field null and totalLineas at zero.
 */
package cali.hacienda.medios.mundo;

import cali.hacienda.medios.mundo.validaciones.Validar;

public class Archivo {

    private String rutaArchivo;
    private String nombreArchivo;
    private String numReportante;
    private String tipoArchivo;
    private String vigenciaArchivo;
    private int totalLineas;
    private String nombreMod;
    private String extension;


    public Archivo( String pRuta ) {
		rutaArchivo = pRuta;
        // A null path skips parsing and leaves the other fields null, and verificarInvariante
        // rejects it only when assertions are enabled.
        if (rutaArchivo != null) {
            asignarValores(pRuta);
        }

        verificarInvariante();
    }

	public Archivo( ) {

	}

	public String getNumReportante() {
		return numReportante;
	}
	public void setNumReportante( String numReportante ) {
		this.numReportante = numReportante;
	}

    public String getRutaArchivo() {
	    return rutaArchivo;
    }

	public String getNombreArchivo() {
		return nombreArchivo;
	}

    public void setNombreArchivo(String nombreArchivo) {
        this.nombreArchivo = nombreArchivo;
    }

    public String getTipoArchivo() {
	    return tipoArchivo;
    }

	protected void setTipoArchivo(String tipoArchivo ) {
		this.tipoArchivo = tipoArchivo;
	}

    public String getVigenciaArchivo() {
	    return vigenciaArchivo;
    }

	protected void setVigenciaArchivo(String vigenciaArchivo ) {
		this.vigenciaArchivo = vigenciaArchivo;
	}

	public int getTotalLineas() {
		return	totalLineas;
	}

	public void setTotalLineas(int totalLineas) {
		this.totalLineas = totalLineas;
	}

	public String getNombreMod() {
		return nombreMod;
	}

	public void setNombreMod(String nombreMod) {
		this.nombreMod = nombreMod;
	}


	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * The string returned by Validar.extencionArchivo needs at least three slash-separated
	 * segments, and its last segment needs at least three underscore parts. Otherwise an
	 * ArrayIndexOutOfBoundsException escapes the constructor.
	 */
	private void asignarValores(String rArchivo ){
        String nomArchivoDir = Validar.extencionArchivo(rArchivo);
        //desmenusar el nombre del archivo

        String[] splitNomArchivoDir = nomArchivoDir.split("/");
        String[] nomArchivo = splitNomArchivoDir[splitNomArchivoDir.length-1].split("_");
        // The name comes from the third path segment (index 2), not the last one. For
        // "x/y/z/1_T_2020" the name is "z", and the last segment gives "1", "T" and "2020".
        setNombreArchivo(splitNomArchivoDir[2]);
        setNumReportante(nomArchivo[0]);
        setTipoArchivo(nomArchivo[1]);
        setVigenciaArchivo(nomArchivo[2]);


    }

    private void verificarInvariante( ) {
		assert  rutaArchivo != null : "Ruta del archivo nulo";
	}

}
