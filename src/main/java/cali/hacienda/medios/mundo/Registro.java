/*
 * Plain data holder for one processed file: a key name, a date, the file name, a sequence number,
 * an error flag and a line count. It has only accessors and toString, and it performs no checks on
 * the values it is given.
 */
package cali.hacienda.medios.mundo;

import java.math.BigDecimal;
import java.util.Date;

public class Registro {

    private String nombrePk;
    private Date fecha;
    private String nombreArchivo;
    private BigDecimal secuencia;
    /**
     * Starts false, so a new record reads as error-free until setErrores is called.
     */
    private boolean errores = false;
    private int totalLineas;

    public String getNombrePk() {
        return nombrePk;
    }

    public void setNombrePk(String nombrePk) {
        this.nombrePk = nombrePk;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getNombreArchivo() {
        return nombreArchivo;
    }

    public void setNombreArchivo(String nombreArchivo) {
        this.nombreArchivo = nombreArchivo;
    }

    public BigDecimal getSecuencia() {
        return secuencia;
    }

    public void setSecuencia(BigDecimal secuencia) {
        this.secuencia = secuencia;
    }

    public boolean isErrores() {
        return errores;
    }

    public void setErrores(boolean errores) {
        this.errores = errores;
    }

    public int getTotalLineas() {
        return totalLineas;
    }

    public void setTotalLineas(int totalLineas) {
        this.totalLineas = totalLineas;
    }

    @Override
    public String toString() {
        return "Registro{" +
                "nombrePk='" + nombrePk + '\'' +
                ", fecha=" + fecha +
                ", nombreArchivo='" + nombreArchivo + '\'' +
                ", totalLineas='" + totalLineas + '\'' +
                ", errores=" + errores +
                '}';
    }

}
