package cali.hacienda.medios.mundo.Util;

/**
 * Clase que contiene todas las constantes de la aplicación
 * Medios Magneticos
 */
public class Constantes {
    /**
     * Extensión de los archivos que se puede leer
     */
    public static final String EXTENCION ="csv";

    /**
     * Id de un archivo activo
     */
    public static String ARCHIVO_ACTIVO ="1";

    /**
     * Id de un archivo inactivo
     */
    public static  String ARCHIVO_INACTIVO ="0";

    /**
     * Variable que se asigna la operacion de reemplazar
     */

    public static  int REEMPLAZAR_ARCHIVO=0 ;

    /**
     * Variable que se asigna la operacion de NO reemplazar
     */
    public static   int NO_REEMPLAZAR_ARCHIVO =1;

    /**
     * Bandera para: usuario activo
     */
    public static String USU_ACTIVO="1" ;

    /**
     * Bandera para: usuario inactivo
     */

    public static String USU_INACTIVO= "0";








}
