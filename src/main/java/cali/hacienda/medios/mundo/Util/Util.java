package cali.hacienda.medios.mundo.Util;

import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.ImageIcon;

/***
 * Clase que contiene métodos anexos de utilidad
 */
public class Util {

    /** Returns an ImageIcon, or null if the path was invalid. */
    public static ImageIcon createImageIcon(String path) {
        URL imgURL = Util.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    /**
     * Se encarga de convertir el password entregado por el usuario en MD5.
     * @param password
     * @return String
     * @throws NoSuchAlgorithmException
     */
    public static String getMD5(String password) throws NoSuchAlgorithmException {
        String result = "";
        //Use MessageDigest to hash and produce MD5 Hash
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(password.getBytes());
        byte[] data = digest.digest();
        //Convert hash into hex format
        for (int i = 0; i < data.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a leading zero: byte
            // 0x0A gives "10a" and then "0a". The result is always 32 characters.
            result = result + Integer.toString((data[i] & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }


    /**
     * Este método se encarga de determinar si el tipo de regitro de una línea es encabezado.
     *
     * @param linea
     * @return boolean
     */
    public static boolean esEncabezado(String linea) {
        boolean encabezado = false;
        // Any line starting with 'A' or 'a' counts, and an empty line is not a header.
        if (linea.toUpperCase()
                .startsWith("A"))
            encabezado = true;
        return encabezado;
    }

    /**
     * Obtiene la fecha y la hora actual en la zona horaria GMT-5
     *
     * @return Fecha y Hora actual
     */

    public static String getFechayHora() {
        SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT-5"));
        return gmtDateFormat.format(new Date());
    }

    public static long calcularDifTiempo(long t1, long t2) {
        // Integer division truncates: t2 - t1 = 1999 ms gives 1 second.
        long dif = (t2 - t1) / 1000;
        return dif;
    }

    public static String formatoTiempo(long tiempoEnMiliseg) {
        // HH is the hour of day, so this reads correctly for durations under 24 hours: 3,723,000
        // ms gives 01 Horas, 02 Minutos, 03 Segundos.
        DateFormat df = new SimpleDateFormat("HH 'Horas', mm 'Minutos,' ss 'Segundos', SS 'Milisegundos'");

        // Es una duración, no una hora local: sin desfase horario
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date t = new Date(tiempoEnMiliseg);
        return df.format(t);
    }

    /**
     * Formatea una fecha con yyyyMMdd
     *
     * @param fecha
     * @return
     */
    public static String formatofecha(Date fecha) {
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyyMMdd");
        return formatoDelTexto.format(fecha);

    }


    public static String[] separarNombreArchivo(String nombreArchivo) {

        // Needs at least one '_'. Only the second part is upper-cased: "ab_cd_ef" gives [ab, CD,
        // ef].
        String[] nombreSplit = nombreArchivo.split("_");
        nombreSplit[1] = nombreSplit[1].toUpperCase();
        return nombreSplit;

    }

    /**
     * Separa una línea con el simbolo ";" , si no puede, procede a separa por ","
     *
     * @param dato
     * @return
     */
    public static String[] separarLineaDato(String dato) {
        // Limit -1 keeps trailing empty fields: "a;b;;" gives 4 fields. A line without ';' yields
        // one element, so commas are tried instead.
        String[] arreglo = dato.split(";", -1);

        if (arreglo.length != 0 && arreglo.length != 1) return arreglo;
        else return Util.separarLineaDato2(dato);
    }

    /**
     * Separa una fila de texto según coma
     *
     * @param dato
     * @return Arreglo de String
     */
    private static String[] separarLineaDato2(String dato) {
        String[] arreglo = dato.split(",", -1);
        return arreglo;
    }


    /**
     * Funcion para sustituir caracteres especiales por la letra mas parecida.
     *
     * @param input
     * @return
     */
    public static String sustituir(String input) {
        // Cadena de caracteres original a sustituir.
        String original = "áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇ";
        // Cadena de caracteres ASCII que reemplazarán los originales.
        String ascii = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
        String output = input;
        // original and ascii are matched by position and must keep the same length.
        for (int i = 0; i < original.length(); i++) {
            // Reemplazamos los caracteres especiales.
            output = output.replace(original.charAt(i), ascii.charAt(i));
        }//for i
        return output;
    }

    public static String formateaInt(int numero) {
        // Agrupa los miles con punto
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setGroupingSeparator('.');
        // 1234567 gives "1.234.567".
        DecimalFormat df = new DecimalFormat("###,###,###", simbolos);

        String s = df.format(numero);

        return s;
    }

    public static String substring(int de, int a, String cadena) {
        // de is inclusive and a is exclusive.
        return cadena.substring(de, a);
    }

    public static String saltoDeLinea() {
        // CRLF on every platform, and escribirLineaArchivo ends each line with it.
        return "\r\n";
    }


}
