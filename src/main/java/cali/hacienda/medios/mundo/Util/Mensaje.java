package cali.hacienda.medios.mundo.Util;

import cali.hacienda.medios.mundo.excepciones.MediosMagneticosExcepcion;

import java.awt.Container;

import javax.swing.JOptionPane;

/**
 * La Clase Mensaje maneja los mensajes de error de la Aplicación.
 * Se encarga de crear mensajes de acuerdo a los codigos y los mensajes asociados 
 * en las clases : MediosMagneticosExcepcion y Error.
 *  También muestra mensajes de informacion. 
 */
public class Mensaje {
	
    public Mensaje()
    {
        
    }
    
    /**
     * Toma el codigo y obtiene el mensaje equivalente al codigo buscando el 
     * mensaje tipo String asociado
     */
    
    public static void desplegarError(Container marco, int cod_error)
    {
    	// The text comes from Error.obtenerMensaje for the given code.
    	JOptionPane.showMessageDialog( marco, cali.hacienda.medios.mundo.excepciones.Error.obtenerMensaje( cod_error ), "Medios Magneticos - Error" , JOptionPane.ERROR_MESSAGE);        
    }
    
    /**
     * Toma la excepción y muestra su mensaje en una ventana de diálogo. 
     */
    
    public static void desplegarError(Container marco, MediosMagneticosExcepcion excepcion )
    {
    	JOptionPane.showMessageDialog( marco, excepcion.getMensaje( ), "Medios Magneticos - Error" , JOptionPane.ERROR_MESSAGE);        
    }
    
    /**
     * Acepta un mensaje y lo muestra en una ventana donde puede ser borrado luego de ser leído.
     */
    
    public static void desplegarMensaje(Container marco,String mensaje)
    {  
    	// Shown with the error icon and the error title, like the error dialogs.
    	JOptionPane.showMessageDialog( marco, mensaje, "Medios Magneticos - Error" , JOptionPane.ERROR_MESSAGE);        
    }
    
    /**
     * Acepta un mensaje y lo muestra en una ventana donde puede ser borrado luego de ser leído.
     */
    
    public static void desplegarMensaje(String mensaje)
    {  
    	// A null parent centers the dialog on the screen.
    	JOptionPane.showMessageDialog( null, mensaje, "Medios Magneticos - Error" , JOptionPane.ERROR_MESSAGE);        
    }
    /**
     * Genera una ventana de diálogo de tipo Confirmación con Si/No y devuelve el valor escogido..
     */
    
    public static int desplegarPregunta(Container marco,String mensaje)
    {
    	// Modal. Returns YES_OPTION, NO_OPTION, or CLOSED_OPTION when the window is closed without
    	// choosing.
    	return JOptionPane.showConfirmDialog( marco, mensaje , "Medios Magneticos - Pregunta" , JOptionPane.YES_NO_OPTION);
    }
    
    /**
     * Muestra una información y provee las preferencias para saber el tipo de mensaje que
     * se está generando.
     */
    
    public static void desplegarInformacion(Container marco,String informacion)
    {
    	JOptionPane.showMessageDialog( marco, informacion , "Medios Magneticos - Información" , JOptionPane.INFORMATION_MESSAGE);  
    }
    
}
