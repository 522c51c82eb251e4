/*
 * Checked exception holding an integer code and message, taken from the caller, a wrapped
 * exception, or the Error code table.
 */
package cali.hacienda.medios.mundo.excepciones;

public class MediosMagneticosExcepcion extends Exception {

    int codigoError;
    String mensaje;

    public MediosMagneticosExcepcion(int codigoError) {
        super();
        this.codigoError = codigoError;
        // Fills mensaje from the code table; code 1 gives the .csv extension message.
        setMensaje();
    }

    public MediosMagneticosExcepcion(Exception ex) {
        super();
        this.codigoError = 0;
        this.mensaje = ex.getMessage();
    }

    public MediosMagneticosExcepcion(int codigoError, String mensaje) {
        super();
        this.codigoError = codigoError;
        this.mensaje = mensaje;
    }
    public MediosMagneticosExcepcion(String mensaje){
        super();
        // Code -1 marks a caller-supplied message, distinct from 0 used for wrapped exceptions.
        this.codigoError = -1;
        this.mensaje = mensaje;
    }
    /**
     * Permite obtener el mensaje
     *
     * @return mensaje
     */
    public String getMensaje() {
        return mensaje;
    }

    /**
     * Lee el mensaje de Error
     */
    public void setMensaje() {
        this.mensaje = Error.obtenerMensaje(this.codigoError);
    }

}
