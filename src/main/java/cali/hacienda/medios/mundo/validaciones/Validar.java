/*
 * Checks uploaded CSV report files before their rows are processed. Static helpers look at the
 * file itself: the extension, the name pattern with its report type and year, and the platform
 * charset. cantidadColumnas then maps the type letter and year to the column count a row must
 * have. The other instance methods each check one cell and return null when it is valid, or a
 * Spanish error message that ends with the offending value in brackets. No state is shared:
 * results depend only on the arguments, plus the current year read from Calendar in nombreArchivo
 * and vigencia.
 */
package cali.hacienda.medios.mundo.validaciones;

import cali.hacienda.medios.mundo.Util.Constantes;
import cali.hacienda.medios.mundo.Util.Mensaje;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Declares no fields, so any instance behaves the same and can be shared; only the static methods
 * can be called without one.
 */
public class Validar {

    /**
     * Con esta funcion se valida la extencion del archivo csv
     * 
     * @param nomArchivo
     * @return
     */
    public static String extencionArchivo(String nomArchivo) {
        // The extension is the text between the first and second dot, and the base name is the
        // text before the first dot. A name with no dot makes nombre[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] nombre = nomArchivo.split("\\.");
        String ext = nombre[1].toLowerCase().trim();
        // The extension is lowercased and trimmed and then still compared ignoring case against
        // Constantes.EXTENCION, so "datos.CSV " and "datos.csv" give the same result.
        if (!ext.equalsIgnoreCase(Constantes.EXTENCION)) {

            // On a mismatch the method calls Mensaje.desplegarError with a null first argument and
            // code 1, then returns null. Callers must treat null as rejection rather than as a
            // base name.
            Mensaje.desplegarError(null, 1);

            return null;
        } else {
            return nombre[0];
        }
    }

    /**
     * Funcion que obtiene el encoding por defecto del sistema
     * 
     * @return
     */
    public static String getDefaultCharEncoding() {

        // The byte content is irrelevant: a reader built without an explicit charset uses the
        // platform default, and getEncoding reports that charset's historical name, for example
        // "UTF8" rather than "UTF-8".
        byte[] bArray = { (byte) 'w' };
        InputStream is = new ByteArrayInputStream(bArray);
        InputStreamReader reader = new InputStreamReader(is);

        return reader.getEncoding();
    }

    /**
     * Funcion para validar que una cadena sea un numero
     * 
     * @return
     */
    private static boolean isNumeric(String cadena) {
        try {
            // Integer.parseInt accepts an optional leading sign, so "-5" and "+5" count as
            // numeric. Blank text, decimals and values beyond the int range (over 2147483647)
            // return false.
            Integer.parseInt(cadena);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Validacion del nombre del archivo
     * 
     * @param nArchivo
     * @return
     */
    public static boolean nombreArchivo(String nArchivo) {
        System.out.println("nombre archivo");
        // The name must be optional digits, an underscore, exactly one type code from the list, an
        // underscore, a year starting with 20, and then csv or CSV. Alternation backtracks, so
        // "cc" still matches even though "c" is listed first. Mixed case such as "Cc" is rejected,
        // as are letters outside the list such as E, L or O.
        if (nArchivo.matches("\\d*_(a|A|b|B|c|C|cc|CC|d|D|f|F|g|G|h|H|i|I|j|J|k|K|m|M|n|N|p|P|q|Q|r|R|s|S|t|T|v|V|w|W){1}_20\\d{2}.(csv|CSV)")) {

            // Dropping everything after the last dot and splitting on underscores leaves [prefix,
            // type, year]. For example, "900123_A_2019.csv" becomes "900123_A_2019" and then
            // ["900123", "A", "2019"].
            String archivo = nArchivo.substring(0, nArchivo.lastIndexOf('.'));
            String[] nArch = archivo.split("_");
            System.out.println("file: " + archivo);
            // The regex guarantees that the third part is 20 followed by two digits, so this parse
            // cannot fail for a name that reached this point.
            int year = Integer.parseInt(nArch[2]);

            // COMENTAR ESTA LINEAS PARA ACEPTAR VIGENCIA MAYOR A LA ACTUAL
            Calendar cal = Calendar.getInstance();
            int currentYear = cal.get(Calendar.YEAR);

            // Only past years are accepted: with a current year of 2024, a name ending in _2024 or
            // _2025 returns false, while _2023 returns true.
            if (year >= currentYear) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Validar cantidad de columnas por tipo de archivo
     * 
     * @param numColumnas
     * @param year
     * @param tipoArchivo
     * @return
     */
    public boolean cantidadColumnas(int numColumnas, int year, String tipoArchivo) {
        boolean resultado = false;
        // The switch looks only at the first character and is case-sensitive, so a lowercase type
        // such as "a" falls to the default and returns false. An empty tipoArchivo throws
        // StringIndexOutOfBoundsException from charAt(0). Each branch only ever sets resultado to
        // true, so every other combination returns false.
        switch (tipoArchivo.charAt(0)) {
            // Type A: 2015 needs 10 columns. 2016–2017 needs 11, because the 2015 case never
            // reaches the inner test. 2021 and later needs 13. Years before 2015 and 2018–2020
            // fall to the last else and need 12.
            case 'A':
                if (year == 2015) {
                    if (numColumnas == 10) {
                        resultado = true;
                    }
                } else {
                     if (year >= 2015 && year <= 2017 || (year >= 2021)) {
                        if (year > 2020) {
                            if (numColumnas == 13) {
                                resultado = true;
                            }
                        } else {
                            if (numColumnas == 11) {
                                resultado = true;
                            }
                        }
                    } else {
                        if (numColumnas == 12) {
                            resultado = true;
                        }
                    }
                }
                break;
            // Type B: 2015 needs 11, 2016–2020 needs 12, and any other year (before 2015 or after
            // 2020) needs 13.
            case 'B':
                if (year == 2015) {
                    if (numColumnas == 11) {
                        resultado = true;
                    }
                } else {
                    if (year >= 2015 && year <= 2020) {
                        if (numColumnas == 12) {
                            resultado = true;
                        }
                    } else {
                        if (numColumnas == 13) {
                            resultado = true;
                        }
                    }
                }
                break;
            case 'C':
                // "CC" is compared ignoring case, so "Cc" or "cC" also take this branch. It needs
                // 19 columns in 2015, 21 before 2015 and 20 after 2015.
                if (tipoArchivo.equalsIgnoreCase("CC")) {
                    if (year == 2015) {
                        if (numColumnas == 19) {
                            resultado = true;
                        }
                    } else {
                        if (year < 2015) {
                            if (numColumnas == 21) {
                                resultado = true;
                            }
                        } else {
                            if (numColumnas == 20) {
                                resultado = true;
                            }
                        }
                    }
                    break;
                } else {
                    // Exactly "C" (or "c" at this point, though lowercase never enters case 'C'):
                    // 2015 needs 17, earlier years 13, 2016 needs 18, 2017–2020 needs 21, and 2021
                    // onward needs 22.
                    if (tipoArchivo.equalsIgnoreCase("C")) {
                        if (year == 2015) {
                            if (numColumnas == 17) {
                                resultado = true;
                            }
                        } else {
                            if (year < 2015) {
                                if (numColumnas == 13) {
                                    resultado = true;
                                }
                            } else {
                                if (year == 2016) {
                                    if (numColumnas == 18) {
                                        resultado = true;
                                    }
                                } else {
                                    if (year >= 2017 && year <= 2020) {
                                        if (numColumnas == 21) {
                                            resultado = true;
                                        }
                                    } else {
                                        if (numColumnas == 22) {
                                            resultado = true;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                // otros tipos que inician con 'C' siguen con la validacion de 'D'
            case 'D':
                if (year >= 2021) {
                    if (numColumnas == 11) {
                        resultado = true;
                    }
                }
                break;
            // Type F: 2015 needs 11, 2016–2021 needs 12, and years before 2015 or from 2022 on
            // need 11 again.
            case 'F':
                if (year == 2015) {
                    if (numColumnas == 11) {
                        resultado = true;
                    }
                } else {
                    if (year >= 2015 && year < 2022) {
                        if (numColumnas == 12) {
                            resultado = true;
                        }
                    } else {
                        if (numColumnas == 11) {
                            resultado = true;
                        }
                    }
                }
                break;
            // Type G: 2015 needs 12. 2016–2019 and anything after 2020 need 13. The else therefore
            // catches only years before 2015 and exactly 2020, which need 14.
            case 'G':
                if (year == 2015) {
                    if (numColumnas == 12) {
                        resultado = true;
                    }
                } else {
                    if ((year > 2015 && year < 2020) || year > 2020) {
                        if (numColumnas == 13) {
                            resultado = true;
                        }
                    } else {
                        if (numColumnas == 14) {
                            resultado = true;
                        }
                    }
                }
                break;
            // Type H uses the same table as B: 11 in 2015, 12 for 2016–2020, and 13 otherwise.
            case 'H':
                if (year == 2015) {
                    if (numColumnas == 11) {
                        resultado = true;
                    }
                } else {
                    if (year >= 2015 && year <= 2020) {
                        if (numColumnas == 12) {
                            resultado = true;
                        }
                    } else {
                        if (numColumnas == 13) {
                            resultado = true;
                        }
                    }
                }
                break;
            case 'I':
                if (year > 2020) {
                    if (numColumnas == 18) {
                        resultado = true;
                    }
                }
                break;
            // Type J: 2015 needs 12, earlier years 14, later years 13.
            case 'J':
                if (year == 2015) {
                    if (numColumnas == 12) {
                        resultado = true;
                    }
                } else {
                    if (year < 2015) {
                        if (numColumnas == 14) {
                            resultado = true;
                        }
                    } else {
                        if (numColumnas == 13) {
                            resultado = true;
                        }
                    }
                }
                break;
            // Type K: 2015 needs 8, earlier years 10, later years 9.
            case 'K':
                if (year == 2015) {
                    if (numColumnas == 8) {
                        resultado = true;
                    }
                } else {
                    if (year < 2015) {
                        if (numColumnas == 10) {
                            resultado = true;
                        }
                    } else {
                        if (numColumnas == 9) {
                            resultado = true;
                        }
                    }
                }
                break;
            // Type M: 2015 needs 12, earlier years 14, 2016–2019 needs 13, and 2020 onward needs
            // 5.
            case 'M':
                if (year == 2015) {
                    if (numColumnas == 12) {
                        resultado = true;
                    }
                } else {
                    if (year < 2015) {
                        if (numColumnas == 14) {
                            resultado = true;
                        }
                    } else {
                        if (year > 2015 && year < 2020) {
                            if (numColumnas == 13) {
                                resultado = true;
                            }
                        } else {
                            if (numColumnas == 5) {
                                resultado = true;
                            }
                        }
                    }
                }
                break;
            // Type N is the only branch that does not start from 2015: before 2013 it needs 10,
            // 2013–2014 needs 8, 2015–2016 needs 6, and 2017 onward needs 7.
            case 'N':
                if (year < 2013) {
                    if (numColumnas == 10) {
                        resultado = true;
                    }
                } else {
                    if (year > 2012 && year < 2015) {
                        if (numColumnas == 8) {
                            resultado = true;
                        }
                    } else {
                        if (year >= 2015 && year <= 2016) {
                            if (numColumnas == 6) {
                                resultado = true;
                            }
                        } else {
                            if (numColumnas == 7) {
                                resultado = true;
                            }
                        }
                    }
                }
                break;
            // Type P: 2015 needs 10, earlier years 12, 2016–2020 needs 11, and 2021 onward needs
            // 16.
            case 'P':
                if (year == 2015) {
                    if (numColumnas == 10) {
                        resultado = true;
                    }
                } else {
                    if (year < 2015) {
                        if (numColumnas == 12) {
                            resultado = true;
                        }
                    } else {
                        if (year >= 2016 && year <= 2020) {
                            if (numColumnas == 11) {
                                resultado = true;
                            }
                        } else {
                            if (numColumnas == 16) {
                                resultado = true;
                            }
                        }
                    }
                }
                break;
            // Type Q: 2015 needs 17, earlier years 19, 2016–2020 needs 18, and 2021 onward needs
            // 22.
            case 'Q':
                if (year == 2015) {
                    if (numColumnas == 17) {
                        resultado = true;
                    }
                } else {
                    if (year < 2015) {
                        if (numColumnas == 19) {
                            resultado = true;
                        }
                    } else {
                        if (year >= 2016 && year <= 2020) {
                            if (numColumnas == 18) {
                                resultado = true;
                            }
                        } else {
                            if (numColumnas == 22) {
                                resultado = true;
                            }
                        }
                    }
                }
                break;
            // Type R uses the same table as B and H: 11 in 2015, 12 for 2016–2020, and 13
            // otherwise.
            case 'R':
                if (year == 2015) {
                    if (numColumnas == 11) {
                        resultado = true;
                    }
                } else {
                    if (year >= 2015 && year <= 2020) {
                        if (numColumnas == 12) {
                            resultado = true;
                        }
                    } else {
                        if (numColumnas == 13) {
                            resultado = true;
                        }
                    }
                }
                break;
            // Type S: 2015 needs 15, years before 2013 need 13, 2016 needs 16, and 2017–2020 needs
            // 17. The final else takes 2013, 2014 and 2021 onward, which need 20.
            case 'S':
                if (year == 2015) {
                    if (numColumnas == 15) {
                        resultado = true;
                    }
                } else {
                    if (year < 2013) {
                        if (numColumnas == 13) {
                            resultado = true;
                        }
                    } else {
                        if (year == 2016) {
                            if (numColumnas == 16) {
                                resultado = true;
                            }
                        } else {
                            if (year >= 2017 && year <= 2020) {
                                if (numColumnas == 17) {
                                    resultado = true;
                                }
                            } else {
                                if (numColumnas == 20) {
                                    resultado = true;
                                }
                            }
                        }
                    }
                }
                break;
            // Type T: 2015 needs 9. 2012 and 2020 onward need 11. Every other year, such as 2013
            // or 2018, needs 10.
            case 'T':
                if (year == 2015) {
                    if (numColumnas == 9) {
                        resultado = true;
                    }
                } else {
                    if (year == 2012 || year >= 2020) {
                        if (numColumnas == 11) {
                            resultado = true;
                        }
                    } else {
                        if (numColumnas == 10) {
                            resultado = true;
                        }
                    }
                }
                break;
            // Type V: 2015 needs 10, 2016–2020 needs 11, and any other year needs 12.
            case 'V':
                if (year == 2015) {
                    if (numColumnas == 10) {
                        resultado = true;
                    }
                } else {
                    if (year >= 2015 && year <= 2020) {
                        if (numColumnas == 11) {
                            resultado = true;
                        }
                    } else {
                        if (numColumnas == 12) {
                            resultado = true;
                        }
                    }
                }
                break;
            // Type W: 2015 needs 11, earlier years 13, later years 12.
            case 'W':
                if (year == 2015) {
                    if (numColumnas == 11) {
                        resultado = true;
                    }
                } else {
                    if (year < 2015) {
                        if (numColumnas == 13) {
                            resultado = true;
                        }
                    } else {
                        if (numColumnas == 12) {
                            resultado = true;
                        }
                    }
                }
                break;
            // Letters not handled above, including lowercase letters, digits and E, L, O, U, fall
            // here and are rejected.
            default:
                resultado = false;
                break;
        }
        return resultado;
    }

    /**
     * Validar la vigencia
     * 
     * @param campo
     * @param vigencia
     * @return
     */
    public String vigencia(String campo, String vigencia) {

        // COMENTAR ESTA LINEAS PARA ACEPTAR VIGENCIA MAYOR A LA ACTUAL
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int year = 0;

        try {
            // The reported year comes from vigencia. Any text that is not an int, including empty
            // text, returns the message built with campo.
            year = Integer.parseInt(vigencia);
        } catch (Exception e) {
            return "Error en la vigencia (no puede ir vacio y debe ser igual al año reportado). --> [" + campo + "]";
        }

        // Once parsing succeeds, the two texts must also be equal ignoring case, so "2022" against
        // "02022" fails even though both parse to 2022.
        if (!campo.equalsIgnoreCase(vigencia)) {
            return "Error en la vigencia (no puede ir vacio y debe ser igual al año reportado). --> [" + campo + "]";
        }
        // COMENTAR ESTA LINEAS PARA ACEPTAR VIGENCIA MAYOR A LA ACTUAL
        if (year >= currentYear) {
            // This runs only after both earlier checks pass, and it rejects the current or a
            // future year. For example, with a current year of 2024, "2023"/"2023" returns null
            // but "2024"/"2024" returns this message.
            return "Error en la vigencia (vigencia no válida). --> [" + vigencia + "]";
        }
        return null;
    }

    /**
     * Se validar el tipo de identificacion
     * 
     * @param campo
     * @return
     */
    public String tipoId(String campo, String digito) {

        // The type is lowercased before matching, so "NIT" and "Cc" are accepted. The whole text
        // must be one of the five codes, with no surrounding spaces.
        if (!campo.toLowerCase().matches("cc|nit|ti|ce|ps")) {
            return "Error: el tipo de identificación debe ser uno de los siguientes: "
                    + "nit, cc (cedula de ciudadanía), ce (cedula extranjería), ti (tarjeta de identidad), ps (pasaporte). --> [" + campo + "]";
        }
        // For a nit, the check digit is mandatory and must be a single digit; digitoVerificacion
        // decides and its result is returned directly.
        if (campo.toLowerCase().matches("nit")) {
            return digitoVerificacion(digito);
        } else if (digito.length() > 0 && !digito.matches("^\\d{1}$")) {
            // For the other document types, the check digit may be empty or exactly one digit.
            // "12" or "x" produces this message. A null digito throws NullPointerException at
            // length().
            return "Error: el dígito de verificacion debe ser numérico o nulo, por favor revisar el campo. --> [" + digito.toString() + "]";
        }
        return null;
    }

    /**
     * Se valida el tipo de identificacion (solo cc)
     * 
     * @param campo
     * @return
     */
    public String tipoIdN(String campo) {

        // Only "cc" in any letter case passes. Unlike tipoId, the message does not include the
        // rejected value.
        if (!campo.toLowerCase().matches("cc")) {
            return "Error: el tipo de identificación debe ser uno de los siguientes: "
                    + "cc (cedula de ciudadanía).";
        }
        return null;
    }

    /**
     * Se valida el NIT
     * 
     * @param campo
     * @return
     */
    public String nit(String campo, boolean reportado, String tipArchivo) {

        // The identifier must be 4 to 20 ASCII digits. Shorter values, empty text, dots, dashes or
        // spaces fail here.
        if (!campo.matches("\\d{4,20}")) {
            String msj = "Error en el NIT o Cedula del reportante, no puede ser vacio, tener menos de 4 dígitos o contener caracteres "
                    + "distintos a números. --> [" + campo + "]";
            // The message depends on who is checked: reportado=true keeps the reporting-party
            // text, while the reported party gets a K-specific hint for type K files and the
            // generic reported-party text otherwise.
            if (!reportado) {
                if (tipArchivo.equalsIgnoreCase("K")) {
                    msj = "Error en el NIT o Cedula del reportado, no puede ser vacio, para archivos K, debe llevar cero como valor. --> [" + campo + "]";
                } else {
                    msj = "Error en el NIT o Cedula del reportado, no puede ser vacio, tener menos de 4 dígitos o contener caracteres "
                            + "distintos a números. --> [" + campo + "]";
                }
            }
            return msj;
        } else if (!tipArchivo.equalsIgnoreCase("K") || (reportado && tipArchivo.equalsIgnoreCase("K"))) {
            // Reached when the digits are valid and either the file is not type K or the reporting
            // party is being checked. A reported party in a K file skips this block, so "0000"
            // passes for it.
            Long valNit = Long.parseLong(campo);
            // Numeric values of 100 or less are rejected even with four digits: "0100" fails and
            // "0101" passes. A value beyond the long range, possible with 19 or 20 digits, makes
            // parseLong throw NumberFormatException out of the method.
            if (valNit <= 100) {
                String msj = "Error en el NIT o Cedula del reportado, no puede ser vacio, tener menos de 4 dígitos o contener caracteres "
                        + "distintos a números.  --> [" + campo + "]";
                if (!reportado) {
                    msj = "Error en el NIT o Cedula del reportado, no puede ser vacio, tener menos de 4 dígitos o contener caracteres "
                            + "distintos a números. --> [" + campo + "]";
                }
                return msj;
            }
        }
        return null;
    }

    /**
     * Se valida el NIT
     *
     * @param campo
     * @return
     */
    public String nit3(String campo) {
        // Applies only the 4 to 20 digit rule. There is no minimum value and no K-file special
        // case, and the reporting-party message is always used.
        if (!campo.matches("\\d{4,20}")) {
            String msj = "Error en el NIT o Cedula del reportante, no puede ser vacio, tener menos de 4 dígitos o contener caracteres "
                    + "distintos a números. --> [" + campo + "]";

            return msj;

        }

        return null;
    }

    /**
     * Se valida el NIT
     * 
     * @param campo
     * @return
     */
    public String nit2(String campo, boolean reportado, String tipArchivo, String tipoId) {
        String msj = null;
        
        // Document types ce and ps (any case) use the alphanumeric passport rules in the else
        // branch. Every other type goes through the same digit-only rule as nit, but without the
        // greater-than-100 check.
        if (!tipoId.toLowerCase().matches("ce|ps")) {
            // The message selection mirrors nit: the reporting-party text by default, and for the
            // reported party a K-specific or generic text.
            if (!campo.matches("\\d{4,20}")) {
                msj = "Error en el NIT o Cedula del reportante, no puede ser vacio, tener menos de 4 dígitos o contener caracteres "
                        + "distintos a números. --> [" + campo + "]";
                if (!reportado) {
                    if (tipArchivo.equalsIgnoreCase("K")) {
                        msj = "Error en el NIT o Cedula del reportado, no puede ser vacio, para archivos K, debe llevar cero como valor. --> [" + campo + "]";
                    } else {
                        msj = "Error en el NIT o Cedula del reportado, no puede ser vacio, tener menos de 4 dígitos o contener caracteres "
                                + "distintos a números. --> [" + campo + "]";
                    }
                }
                return msj;
            }
        } else {
            // This default message is returned by the blank and punctuation checks below; a
            // different text replaces it for other non-alphanumeric characters.
            msj = "Error en el pasaporte (no puede ir vacio, con caracteres especiales, puntos, guiones, etc). --> [" + campo + "]";
            if (campo.trim().length() == 0) {
                return msj;
            }
            // Letters A–Z in either case and digits are accepted immediately. For example,
            // "AB123456" returns null.
            if (campo.matches("[a-zA-Z0-9]*")) {
                return null;
            }
            // \p{Punct} covers only ASCII punctuation, so "AB-123" or "AB.123" is rejected here
            // with the default message. Accented letters and spaces are not punctuation and
            // continue on.
            if (!campo.matches("[^\\p{Punct}]*")) {
                return msj;
            }
            if (!campo.matches("[a-zA-Z0-9]*")) {
                // Anything left contains a non-alphanumeric character that is not ASCII
                // punctuation, such as a space, ñ or an accented vowel. For example, "AB 123" gets
                // this message that mentions spaces.
                msj = "Error en el pasaporte, (no puede ir vacio, con espacios, caracteres especiales, puntos, guiones, etc). --> [" + campo + "]";
                return msj;
            }
            if (!campo.matches("[^áéíóúÁÉÍÓÚ]*")) {
                return msj;
            }
        }
        return null;
    }

    /**
     * Se valida el EL DIGITO DE VERIFICACIÓN
     * 
     * @param campo
     * @return
     */
    public String digitoVerificacion(String campo) {

        // The whole field must be exactly one digit. Empty text, "12" and " 5" all fail.
        if (!campo.matches("(\\d)")) {
            return "El dígito de verificación no puede ser nulo para tipo de documento 'nit'. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del nombre del reportante o el reportado
     * 
     * @param campo
     * @return
     */
    public String nombre(String campo, String nombre) {

        // The message is built up front with the field label passed in nombre and is reused by the
        // blank and punctuation checks.
        String msj = "Error en el " + nombre + " (no puede ir vacio, con caracteres especiales, puntos, guiones, etc). --> [" + campo + "]";

        if (campo.trim().length() == 0) {
            return msj;
        }
        // Letters, digits and whitespace in any combination pass at once. For example, "JUAN PEREZ
        // 2" returns null.
        if (campo.matches("[a-zA-Z0-9\\s]*")) {
            return null;
        }
        // Any ASCII punctuation character, such as a dot, comma, dash or ampersand, fails with the
        // general message.
        if (!campo.matches("[^\\p{Punct}]*")) {
            return msj;
        }
        if (!campo.matches("[a-zA-Z0-9\\s]*")) {
            // Remaining values contain non-ASCII characters such as é or ñ. This message names the
            // label but not the value.
            msj = "Error en el nombre o razon social del " + nombre + ", no puede contener caracteres especiales como 'é'.";
            return msj;
        }
        if (!campo.matches("[^áéíóúÁÉÍÓÚ]*")) {
            return msj;
        }
        return null;
    }

    /**
     * Se valida la direccion
     * 
     * @param campo
     * @return
     */
    public String direccion(String campo) {

        // The punctuation and accent check runs first, so empty or blank text passes it and is
        // caught by the next test. Common address symbols such as # and - are ASCII punctuation
        // and are rejected: "Calle 5 # 10-20" fails while "Calle 5 10 20" passes.
        if (!campo.matches("[^áéíóúÁÉÍÓÚ\\p{Punct}]*")) {
            return "Error en la direccion. --> [" + campo + "]";
        }
        // Only reached when there are no forbidden characters. A blank address, such as "   ",
        // fails here.
        if (campo.trim().length() == 0) {
            return "Error en la direccion, no puede ir vacia. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el municipio
     * 
     * @param campo
     * @return
     */
    public String municipio(String campo) {

        // The shape check comes first, so a value like "7600" or "76001A" never reaches the list
        // lookup.
        if (!campo.matches("\\d{5}")) {
            return "Error el en codigo del municipio/ciudad (5 digitos). --> [" + campo + "]";

        } else {
            // mpios compares the five-digit text exactly against its list, so leading zeros
            // matter: "05001" and "5001" are different values.
            if (!mpios(campo)) {
                return "Error el en codigo del municipio: El código ingresado no es un código válido. --> [" + campo + "]";

            }
        }
        return null;
    }

    /**
     * Se valida el código del municipio contra la lista de códigos válidos
     * 
     * @param campo
     * @return
     */
    public boolean mpios(String campo) {
        try {
            // The codes are one comma-separated text spread over concatenated literals, and some
            // codes are cut across two literals: "13" + "248" forms 13248. Edit the joined text,
            // not individual pieces, and keep every entry five characters long with commas between
            // them.
            String mpios = "11001,13006,13030,13042,13052,13062,13074,13140,13160,13001,13188,13222,13212,13244,13"
                    + "248,13268,13300,13430,13433,13440,13442,13468,13458,13473,13490,13549,13580,13600,13620,1364"
                    + "7,13650,13654,13655,13657,13667,13670,13673,13683,13688,13744,13760,13780,13810,13836,13838"
                    + ",13873,13894,15022,15047,15051,15087,15090,15092,15097,15104,15106,15109,"
                    + "15114,15131,15135,15162,15172,15176,15232,15180,15183,15185,15187,15236,15189,15204,15212,1"
                    + "5215,15218,15223,15224,15226,15238,15244,15248,15272,15276,15293,15296,15299,15317,15322,15325"
                    + ",15332,15362,15367,15368,15380,15403,15401,15377,15425,15442,15455,15464,15466,15469,15476,15"
                    + "480,15491,15494,15500,15507,15511,15514,15516,15518,15522,15531,15533,15537,15542,15550,15572"
                    + ",15580,15599,15600,15621,15632,15638,15646,15660,15664,15667,15673,15676,15681,15690,15693,15"
                    + "696,15686,15720,15723,15740,15753,15757,15755,15759,15761,15762,15764,15763,15774,15776,15778,"
                    + "15790,15798,15804,15806,15808,15810,15814,15816,15820,15822,15001,15832,15835,15837,15839,158"
                    + "42,15861,15407,15879,15897,17013,17042,17050,17088,17174,17272,17380,17388,17001,"
                    + "17433,17442,17444,17446,17486,17495,17513,17524,17541,17614,17616,17653,17662,17665,17777,17"
                    + "867,17873,17877,18029,18094,18150,18205,18247,18256,18001,18410,18460,18479,18592,18610,18753"
                    + ",18756,18785,18860,85010,85015,85125,85136,85139,85162,85225,85230,85250,85263,85279,8530"
                    + "0,85315,85325,85400,85410,85430,85440,85001,19022,19050,19075,19100,19110,19130,19137,1914"
                    + "2,19212,19256,19290,19300,19318,19355,19364,19392,19397,19418,19450,19455,19473,19513,19517,1"
                    + "9532,19533,19548,19001,19573,19585,19622,19693,19701,19698,19743,19760,19780,19785,19807,198"
                    + "09,19821,19824,19845,20011,20013,20032,20045,20060,20175,20178,20228,20238,20250,20295,20310,2"
                    + "0383,20400,20621,20443,20517,20550,20570,20614,20710,20750,20770,20787,20001,27006,27025,2"
                    + "7050,27073,27075,27077,27099,27150,27160,27205,27135,27245,27250,27361,27372,27413,27425,"
                    + "27430,27450,27491,27495,27001,27580,27600,27615,27660,27745,27787,27800,27810,23068,23079"
                    + ",23090,23162,23168,23182,23189,23300,23350,23417,23419,23464,50124,50150,50226,50245,50251,502"
                    + "70,50287,50313,50318,50350,50400,50325,50330,50450,50568,50577,50573,50590,50606,50680,50683,5"
                    + "0686,50223,50689,50370,50001,50711,52019,52022,52036,52051,52079,52083,52110,52240,52203,5220"
                    + "7,52210,52215,52224,52227,52233,52250,52254,52256,52258,52260,52520,52287,52317,52320,52323,5"
                    + "2352,52354,52356,52378,52381,52385,52390,52399,52405,52411,52418,52427,52435,52473,52480,5249"
                    + "0,52506,52001,52540,52560,52565,52573,52585,52612,52621,52678,52835,52685,52687,52693,52694,52"
                    + "683,52696,52699,52720,52786,52788,52838,52885,54003,54051,54099,54109,54128,54125,54172,54174,5"
                    + "4206,54001,54223,54239,54245,54250,54261,54313,54344,54347,54385,54398,54377,54405,54418,54480,5"
                    + "4498,54518,54520,54553,54599,54660,54670,54673,54680,54720,54743,54800,54810,54820,54871,54874,8"
                    + "6219,86001,86320,86568,86569,86571,86573,86755,86757,86760,86749,86865,86885,63001,63111,63130,6"
                    + "3190,63212,63272,63302,63401,63470,63548,63594,63690,66045,66075,66088,66170,66318,66383,66400,6"
                    + "6440,66456,66001,66572,66594,66682,66687,68013,68020,68051,68077,68079,68081,68092,68101,68001,6"
                    + "8121,68132,68147,68152,68160,68162,68167,68169,68176,68179,68190,68207,68209,68211,68217,68229,6"
                    + "8235,68245,68250,68255,68264,68266,68271,68276,68296,68298,68307,68318,68320,68322,68324,68327,6"
                    + "8344,68368,68370,68377,68397,68385,68406,68418,68425,68432,68444,68464,68468,68498,68500,68502,6"
                    + "8522,68524,68533,68547,68549,47980,50006,50110,88564,88001,08078,08001,08137,08141,08296,68572,6"
                    + "8573,68575,68615,68655,68669,68673,68679,68682,68684,68686,68689,68705,68720,68745,68755,68770,6"
                    + "8773,68780,68820,68855,68861,68867,68872,68895,70110,70124,70230,70204,70215,70221,70233,70235,7"
                    + "0265,70400,70418,70429,70473,70508,70523,70670,70678,70702,70742,70708,70713,70717,70820,70001,7"
                    + "0771,70823,73024,73026,73030,73043,73055,73067,73124,73148,73152,73168,73200,73217,73226,73236,7"
                    + "3268,73270,73275,73283,73319,73347,73349,73001,73352,73408,73411,73449,73461,73483,73504,73520,7"
                    + "3547,73555,73563,73585,73616,73622,73624,73671,73675,73678,73443,73686,73770,73854,73861,73870,7"
                    + "3873,76020,76036,76041,76054,76100,76109,76113,76122,76001,76126,76130,76147,76233,76243,76246,7"
                    + "6248,76250,76275,76306,76318,76111,76364,76377,76400,76403,76497,76520,76563,76606,76616,76622,7"
                    + "6670,76736,76823,76828,76834,76845,76863,76869,76890,76892,76895,97161,97001,97511,97777,97666,9"
                    + "7889,99773,99524,99001,99624,23466,23001,23500,23555,23570,23574,23580,23586,23660,23670,23672,2"
                    + "3675,23678,23682,23686,23807,23815,23855,25001,25019,25035,25040,25599,25053,25086,25095,25099,2"
                    + "5120,25123,25126,25148,25151,25154,25168,25175,25178,25181,25183,25200,25214,25224,25245,25258,2"
                    + "5260,25269,25279,25281,25286,25288,25290,25293,25295,25297,25299,25307,25312,25317,25320,25322,2"
                    + "5324,25326,25328,25335,25339,25368,25372,25377,25386,25394,25398,25402,25407,25426,25430,25436,2"
                    + "5438,25473,25483,25486,25488,25489,25491,25513,25518,25524,25530,25535,25572,25580,25592,25594,2"
                    + "5596,25612,25645,25649,25653,25658,25662,25718,25736,25740,25743,25745,25754,25758,25769,25772,2"
                    + "5777,25779,25781,25785,25793,25797,25799,25805,25807,25815,25817,25823,25839,25841,25845,25851,2"
                    + "5506,25862,25867,25843,25871,25873,25875,25878,25885,25898,25899,94343,94886,94001,94885,94663,9"
                    + "4888,94887,94884,94883,95015,95025,95200,95001,41006,41013,41016,41020,41026,41078,41132,41206,4"
                    + "1244,41298,41306,41319,41349,41357,41359,41378,41396,41483,41001,41503,41518,41524,41530,41548,4"
                    + "1551,41615,41660,41668,41676,41770,41791,41799,41801,41797,41807,41872,41885,44035,44078,44090,4"
                    + "4098,44110,44279,44378,44420,44430,44560,44001,44650,44847,44855,44874,47030,47053,47058,47161,4"
                    + "7170,47189,47205,47245,47258,47268,47288,47318,47460,47541,47545,47551,47555,47570,47605,47660,4"
                    + "7675,47692,47703,47707,47720,47001,47745,47798,47960,91263,91405,91407,91430,91001,91460,91530,9"
                    + "1536,91540,91669,91798,05002,05004,05021,05030,05031,05034,05036,05038,05040,05044,05045,05051,0"
                    + "5055,05059,05079,05088,05086,05091,05093,05107,05113,05120,05125,05129,05134,05138,05142,05145,0"
                    + "5147,05150,05154,05172,05190,05101,05197,05206,05209,05212,05234,05237,05240,05250,05148,05697,0"
                    + "5264,05266,05282,05284,05306,05308,05310,05313,05315,05318,05321,05347,05353,05360,05361,05364,0"
                    + "5368,05376,05380,05390,05400,05411,05425,05440,05001,05467,05475,05480,05483,05495,05490,05501,0"
                    + "5541,05543,05576,05579,05585,05591,05604,05607,05615,05628,05631,05642,05647,05649,05652,05656,0"
                    + "5658,05659,05660,05664,05665,05667,05670,05674,05679,05042,05686,05690,05736,05756,05761,05789,0"
                    + "5790,05792,05809,05819,05837,05842,05847,05854,05856,05858,05861,05873,05885,05887,05890,05893,0"
                    + "5895,81001,81065,81220,81300,81591,81736,81794,08372,08421,08433,08436,08520,08549,08558,08560,0"
                    + "8573,08606,08634,08638,08675,08685,08758,08770,08832,08849";

            //separamos el contenido                                        
            String[] vector = mpios.split(",");

            //ordenamos las posiciones del array            
            Arrays.sort(vector);
            //variable booleana para determinar si el valor que buscamos existe
            boolean existe = false;
            //realizamos la busqueda con un bucle
            for (String codigo : vector) 
            {
                // The loop compares campo with every entry using exact String equality and does
                // not stop at a match. The whole list is split and sorted again on every call.
                if (campo.equals(codigo)) {
                    existe = true;
                }
            }
            return existe;
        } catch (Exception e) {
            // Any exception here is printed and the code is treated as valid by returning true.
            System.out.println(e.getMessage());
            return true;
        }
    }

    /**
     * Se valida el correo electronico
     * 
     * @param campo
     * @return
     */
    public String correo(String campo) {

        // Empty text is rejected before the regex because the pattern's outer * would otherwise
        // let it match.
        if (campo.equals("")) {
            return "Error en el E-mail, de no tenerlo usar la palabra NO APLICA. --> [" + campo + "]";
        }

        if (!campo.matches("([_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(\\.[a-zA-Z]{2,}+))*")) {
            if (!campo.toUpperCase().equalsIgnoreCase("NO APLICA")) {
                // A value that is neither a valid address nor NO APLICA (in any case) is still
                // accepted when it is exactly 40 characters long. Any other length gets the error.
                if (campo.length() == 40) {
                    return null;
                }
                return "Error en el E-mail, de no tenerlo usar la palabra NO APLICA. --> [" + campo + "]";
            }
        }
        return null;
    }

    /**
     * Se valida el valor
     * 
     * @param campo
     * @return
     */
    public String valor(String campo) {
        // Empty text gets its own longer explanation. Everything else must be 4 to 500 digits, so
        // "999" fails but "1000" passes.
        if (campo.equals("")) {
            return "Error en el valor, debe tener datos, debe ser numérico y no contener espacios, puntos, comas o guiones";
        }
        if (!campo.matches("\\d{4,500}")) {
            return "Error en el valor. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Validar el valor de los ingresos (compra o venta)
     * 
     * @param campo
     * @return
     */
    public String ingresos(String campo) {
        // Values of 1 to 16 digits pass the shape check. The println on the next line runs for
        // every value that passes it.
        if (!campo.matches("\\d{1,16}")) {
            System.out.println("Error el valor de la compra. " + campo);
            return "Error en los ingresos. --> [" + campo + "]";
        }
        System.out.println("Error: " + campo);
        try {
            // Values up to 2147483647 are parsed as int. Longer values overflow int, so the catch
            // reparses them as double. Either way the amount must be greater than 1: "0" and "1"
            // fail, and "5000000000" takes the double path and passes.
            int ingreso = Integer.parseInt(campo.trim());

            if (ingreso > 1) {
                return null;
            }
            return "El ingreso debe ser mayor a 1. --> [" + campo + "]";
        } catch (Exception e) {
            double ingreso = Double.parseDouble(campo);
            if (ingreso <= 1) {
                return "El ingreso debe ser mayor a 1. --> [" + campo + "]";
            }
            return null;
        }
    }

    /**
     * Validar la cantidad de boletería vendida
     * 
     * @param campo
     * @return
     */
    public String boleteria(String campo) {
        // Counts of 1 to 16 digits pass, including "0"; there is no minimum value.
        if (!campo.matches("\\d{1,16}")) {
            return "Error en la cantidad de boletería vendida. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Validar la cantidad de cortesías
     * 
     * @param campo
     * @return
     */
    public String cortesias(String campo) {
        // Same rule as boleteria: 1 to 16 digits, zero allowed.
        if (!campo.matches("\\d{1,16}")) {
            return "Error en la cantidad de cortesías. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Validar el valor del producto
     * 
     * @param campo
     * @return
     */
    public String valorProducto(String campo) {
        // 1 to 16 digits with zero allowed; decimals and separators fail.
        if (!campo.matches("\\d{1,16}")) {
            return "Error en el valor del producto o bien. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Validar el valor de la donacion o bonos
     * 
     * @param campo
     * @return
     */
    public String valorDonacion(String campo) {
        // 1 to 16 digits with zero allowed.
        if (!campo.matches("\\d{1,16}")) {
            return "Error en el valor de la donación o bonos. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el código de la actividad
     * 
     * @param campo
     * @return
     */
    public String codActividad(String campo, int act) {

        // Empty text is rejected before anything else, with a message saying at least 0 is
        // expected.
        if (campo.equals("")) {
            return "Error en la Actividad, este campo no puede ser vacio, debe de tener almenos el valor 0. --> [" + campo + "]";
        }
        // A code of 3 to 6 digits is accepted outright, including "000". Everything else goes
        // through the branches below, which reject all values except a bare "0" when act is not 1.
        if (!campo.matches("\\d{3,6}")) {

            // Text that does not parse as an int gets the numeric-format message. This covers
            // letters, separators and more than 10 digits.
            if (!isNumeric(campo)) {
                return "Error en el código de actividad ICA, debe ser numérico y no contener espacios, puntos, comas o guiones. --> [" + campo + "]";
            } else {
                long c = Long.parseLong(campo);
                // A parseable value that is not 3 to 6 digits is rejected when act is 1, or when
                // the text is anything but exactly "0". For example, with act=0, "0" passes, while
                // "00", "12" and "1234567" fail; with act=1, "0" fails.
                if (act == 1 && c == 0) {
                    return "Error en el código de actividad ICA, debe tener datos, ser mayor a cero y mínimo 3 dígitos. --> [" + campo + "]";
                }
                if (act == 1 || !campo.equalsIgnoreCase("0")) {
                    return "Error en la Actividad, este campo debe tener datos, ser mayor a cero y mínimo 3 dígitos. --> [" + campo + "]";
                }
            }
        }
        return null;
    }

    /**
     * Se valida la tarifa de la actividad
     * 
     * @param campo
     * @return
     */
    public String tarifa(String campo) {

        // c keeps 0 unless a parse below succeeds, and a zero value selects the empty/zero
        // message.
        long c = 0;
        if (campo.equals("")) {
            return "Error en la tarifa, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + campo + "]";
        }
        // Valid rates are 1 to 3 digits. Longer values or any other characters go into this
        // branch, which always returns an error.
        if (!campo.matches("\\d{1,3}")) {

            // Only text made entirely of spaces gets past this test, so any other non-digit text,
            // or "1000", returns this message.
            if (!campo.matches(" +")) {
                return "Error en la tarifa no puede contener espacios, puntos, comas o guiones ni ser mayor a dos (2) dígitos. --> [" + campo + "]";
            }
            if (!campo.matches("[^\\p{Punct}]*")) {
                return "Error en la tarifa, no puede contener puntos, comas o guines ni ser mayor a dos (2) dígitos. --> [" + campo + "]";
            }
            if (!campo.trim().equals("")) {

                c = Long.parseLong(campo);
            }
            // For an all-spaces value the trim is empty, c stays 0, and the empty/zero message is
            // returned. Because of the earlier test, the Long.parseLong line is effectively only
            // reached with blank text.
            if (c == 0) {
                return "Error en la tarifa, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + campo + "]";

            } else {
                return "Error en la tarifa. --> [" + campo + "]";
            }
        } else if (!campo.equalsIgnoreCase("") && Long.parseLong(campo) == 0) {

            // A well-formed rate must not be zero: "0" and "000" return this message with the 501
            // prefix, while "15" returns null.
            return "501Error en la tarifa, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida la tarifa de la actividad (A = Tres (3) digitos)
     * 
     * @param campo
     * @return
     */
    public String tarifas(String campo, String tipo) {
        // The same cascade as tarifa, but the allowed width depends on tipo, and each error text
        // carries its own numeric prefix.
        long c = 0;
        if (campo.equals("")) {

            return "Error en la tarifa, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + campo + "]";
        } else {

            // Only exactly "A" (case-sensitive) allows up to 3 digits. Any other tipo, including
            // "a", allows at most 2.
            if (tipo.equals("A")) {
                if (!campo.matches("\\d{1,3}")) {

                    if (!campo.matches(" +")) {
                        return "Error en la tarifa no puede contener espacios, puntos, comas o guiones ni ser mayor a dos (3) dígitos. --> [" + campo + "]";
                    }
                    if (!campo.matches("[^\\p{Punct}]*")) {
                        return "Error en la tarifa, no puede contener puntos, comas o guines ni ser mayor a dos (3) dígitos. --> [" + campo + "]";
                    }
                    if (!campo.trim().equals("")) {

                        c = Long.parseLong(campo);
                    }
                    if (c == 0) {
                        return "Error en la tarifa, no puede ser vacia, debe de tener datos y diferentes de cero. --> [" + campo + "]";

                    } else {
                        return "Error en la tarifa. --> [" + campo + "]";
                    }
                }
            } else {
                // With a two-digit limit, "100" fails here with the 101 message even though it
                // would pass for tipo "A". An all-spaces value ends with the 103 message.
                if (!campo.matches("\\d{1,2}")) {

                    if (!campo.matches(" +")) {
                        return "101Error en la tarifa no puede contener espacios, puntos, comas o guiones ni ser mayor a dos (2) dígitos. --> [" + campo + "]";
                    }
                    if (!campo.matches("[^\\p{Punct}]*")) {
                        return "102Error en la tarifa, no puede contener puntos, comas o guines ni ser mayor a dos (2) dígitos. --> [" + campo + "]";
                    }
                    if (!campo.trim().equals("")) {

                        c = Long.parseLong(campo);
                    }
                    if (c == 0) {
                        return "103Error en la tarifa, no puede ser vacia, debe de tener datos diferentes a cero. --> [" + campo + "]";

                    } else {
                        return "Error en la tarifa. --> [" + campo + "]";
                    }
                }
            }
            // Reached with a value of 1 to 3 digits (or 1 to 2) that passed the width check. Zero
            // in any form, such as "0" or "00", returns the 999 message.
            if (!campo.equalsIgnoreCase("") && Long.parseLong(campo) == 0) {
                return "999Error en la tarifa, no puede ser vacia, debe de tener datos diferentes a cero. --> [" + campo + "]";
            }
        }
        return null;
    }

    /**
     * Se valida la fecha con el formato AAAAMMDD
     * 
     * @param campo
     * @return
     */
    public String fechaAAAAMMDD(String campo) {

        // Exactly 8 digits are required first, so dashes, slashes or the 6-digit form YYMMDD fail
        // before parsing.
        if (!campo.matches("\\d{8}")) {
            return "Error en la fecha, no puede ir vacio, debe ser numérico y en el formato AAAAMMDD). --> [" + campo + "]";
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            // Strict parsing rejects impossible dates that a lenient parser would roll over:
            // "20230230" fails instead of becoming 2 March, and "20231301" fails on month 13.
            format.setLenient(false);
            format.parse(campo);
        } catch (ParseException e) {

            return "Error en el formato de la fecha. --> [" + campo + "]. Recuerde que debe ser AAAAMMDD";

        }

        return null;
    }

    /**
     * Se valida el area construida
     * 
     * @param campo
     * @return
     */
    public String areaConstruida(String campo) {
        // Digits with an optional dot and one or two decimals: "120", "120.5" and "120.55" pass,
        // while "120,5", "120." and "120.555" fail.
        if (!campo.matches("\\d+(\\.\\d{1,2})?")) {
            return "Error en el área construída o del terreno (no puede ir vacio). --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el numero de la matricula
     * 
     * @param campo
     * @return
     */
    public String matricula(String campo) {
        // 1 to 15 digits, which always fits in a long, so the parse that follows cannot overflow.
        if (!campo.matches("\\d{1,15}")) {
            return "Error en el numero de la matricula (no puede ir vacio). --> [" + campo + "]";
        }
        // Zero in any form, such as "0" or "000", is rejected. The regex has already ruled out
        // empty text.
        if (!campo.equals("") && Long.parseLong(campo) == 0) {

            return "Error en el numero de la matricula (no puede ir vacio). --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el estado del establecimiento comercial
     * 
     * @param campo
     * @return
     */
    public String estado(String campo) {
        // Surrounding spaces and case are ignored, and the value must be a single A or C.
        if (!campo.trim().toUpperCase().matches("[AC]")) {
            return "Error en el estado, no puede ser vacia. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo de la ubicación del establecimiento comercial
     * 
     * @param campo
     * @return
     */
    public String ubicacion(String campo) {
        // Surrounding spaces and case are ignored, and the value must be a single U or R.
        if (!campo.trim().toUpperCase().matches("[UR]")) {
            return "Error en la ubicación, no puede ser vacia. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo de la localidad del establecimiento comercial
     * 
     * @param campo
     * @return
     */
    public String localidad(String campo) {
        // The comparison uppercases but does not trim, so "oc1" passes while " N" or "N " fails.
        if (!Arrays.asList("OC1", "OC2", "OC3", "OR1", "OR2", "N", "S", "V", "G", "P", "PSL", "PSO", "SES", "SO", "SOL", "PT", "GD", "O").contains(campo.toUpperCase())) {
            return "Error: la localidad debe ser una de las siguientes: OC1, OC2, OR1, OR2, N, S, V, G, P, PSL, PSO, SES, SO, SOL, PT, "
                    + "GD, O. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo de la comuna
     * 
     * @param campo
     * @return
     */
    public String comuna(String campo) {
        // One or two digits, so "00" and "99" pass. There is no range check against actual commune
        // numbers.
        if (!campo.matches("^\\d{1,2}$")) {
            return "Error en la comuna. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el valor de los bimestres retenidos
     * 
     * @param campo
     * @return
     */
    public String bimestreRetenido(String campo) {
        // A single digit from 1 to 6 with no trimming, so " 3" and "03" fail.
        if (!campo.matches("[1-6]")) {
            return "Error en el valor del Bimbestre. Debe ser un dígito de la siguiente forma: 1 para Enero-Febrero, 2 "
                    + "para Marzo-Abril, 3 para Mayo-Junio, 4 para Julio-Agosto, 5 para Septiembre-Octubre o 6 para Noviembre-Diciembre. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo numero
     * 
     * @param campo
     * @return
     */
    public String numero500(String campo, boolean obligatorio) {
        // The shape allows up to 500 digits, but the next condition parses campo as a long before
        // testing obligatorio. A value beyond the long range therefore throws
        // NumberFormatException out of the method.
        if (!campo.matches("\\d{1,500}")) {
            return "Error en el campo valor, debe ser numérico. --> [" + campo + "]";
        }
        // Zero is reported with the no-zero message only when obligatorio is true. When it is
        // false, zero continues to the greater-than-1 rule below and still fails there.
        if (!campo.equalsIgnoreCase("") && Long.parseLong(campo) == 0 && obligatorio) {
            return "Error en la columna, no puede llevar cero como valor. --> [" + campo + "]";
        } else {
            int valor = 0;
            double valor2 = 0;

            try {
                // As in ingresos, values that overflow int are reparsed as double, and only
                // amounts greater than 1 pass. For example, "0" with obligatorio=false, or "1",
                // returns the must-be-greater-than-1 message, and "12345678901" passes through the
                // double branch.
                valor = Integer.parseInt(campo.trim());
                if (valor > 1) {
                    return null;
                }
                return "El ingreso debe ser mayor a 1. --> [" + campo + "]";
            } catch (Exception e) {
                valor2 = Double.parseDouble(campo.trim());
                if (valor2 <= 1) {
                    return "El ingreso debe ser mayor a 1. --> [" + campo + "]";
                }
            }
        }
        return null;
    }

    /**
     * Se valida el campo numero
     *
     * @param campo
     * @return
     */
    public String valorP(String campo, boolean obligatorio) {
        // Only the 1 to 500 digit shape is checked, so zero and very long values pass.
        if (!campo.matches("\\d{1,500}")) {
            return "Error en el campo valor, debe ser numérico. --> [" + campo + "]";
        }

        return null;
    }

    /**
     * Se valida el campo numero
     * 
     * @param campo
     * @return
     */
    public String numeroC(String campo, boolean obligatorio) {
        // At least 4 digits are required, so "999" fails. Zero written with 4 or more digits, such
        // as "0000", is rejected only when obligatorio is true. A value beyond the long range
        // throws NumberFormatException from parseLong.
        if (!campo.matches("\\d{4,500}")) {
            return "Error en el campo valor, debe ser numérico y como mínimo cuatro (4) dígitos. --> [" + campo + "]";
        }
        if (!campo.equalsIgnoreCase("") && Long.parseLong(campo) == 0 && obligatorio) {
            return "Error en la columna, no puede llevar cero como valor. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del telefono con solo numeros (de 1 a 15 digitos)
     * 
     * @param campo
     * @return
     */
    public String telefono(String campo, boolean obligatorio) {
        // Only ASCII digits, 1 to 15 of them, are allowed. Spaces, dashes, parentheses and a
        // leading + fail.
        if (!campo.matches("[0-9]{1,15}")) {
            return "Error en telefono (no puede ir vacio o separado con espacios). --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el numero de contrato o suscripcion
     * 
     * @param campo
     * @return
     */
    public String numero(String campo) {
        // Any run of 1 to 500 digits passes, including "0".
        if (!campo.matches("\\d{1,500}")) {
            return "Error en numero de contrato o suscripcion. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del el tipo de servicio en el formato F o M
     * 
     * @param campo
     * @return
     */
    public String tipoServicio(String campo) {
        // Surrounding spaces and case are ignored, and the value must be a single M or F.
        if (!campo.trim().toUpperCase().matches("[MF]")) {
            return "Error en el tipo de servicio. (F: Fijo o M:Movil) --> [" + campo + "]";
        }
        return null;
    }
    
    /**
     * Se valida el campo del el tipo de servicio
     * 
     * @param campo
     * @return
     */
    public String tipoServicio2(String campo) {
        // Uppercased but not trimmed, and compared as whole codes against the list, so "ifft"
        // passes while "F " fails.
        if (!Arrays.asList("F", "M", "IF", "IM", "T", "IFFT", "MFIFIMT", "FT").contains(campo.toUpperCase())) {
            return "Error: la localidad debe ser una de las siguientes: F: Telefonia Fija, M: Telefonia Movil, IF, IM, T, IFFT, MFIFIMT, FT. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el valor facturado IAP (B/H/I)
     * 
     * @param campo
     * @return
     */
    public String valorFacIAP(String campo) {
        // Surrounding spaces and case are ignored, and the value must be a single B, H or I.
        if (!campo.trim().toUpperCase().matches("[BHI]")) {
            return "Error en el valor facturado IAP. (B:Comercial  H:Habotacional/Residencial  I=Industrial) --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el valor facturado de energia activa (B/I/O)
     * 
     * @param campo
     * @return
     */
    public String valorFacEA(String campo) {
        if (!campo.trim().toUpperCase().matches("[BIO]")) {
            return "Error en el valor facturado de eenrgía activa. (B:Comercial  I=Industrial  O=Oficial) --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo de la cantidad de galones vendidos
     * 
     * @param campo
     * @return
     */
    public String cantidadGalones(String campo) {
        // 1 to 15 digits, so the parse in the next test cannot overflow, and zero is rejected
        // there.
        if (!campo.matches("\\d{1,15}")) {
            return "Error en la cantidad de galones (no puede ir vacio o con 0). --> [" + campo + "]";
        } else if (!campo.equalsIgnoreCase("") && Long.parseLong(campo) == 0) {
            return "Error en la cantidad de galones (no puede ir vacio ni con cero '0'). --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo de la fecha del venta en el mes
     * 
     * @param campo
     * @return
     */
    public String mesVenta(String campo) {

        // Exactly 8 digits are required before any date parsing.
        if (!campo.matches("\\d{8}")) {
            return "Error en la fecha que se realizo la venta. --> [" + campo + "]";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        if (campo.trim().length() != dateFormat.toPattern().length()) {
            return "Error en la fecha que se realizo la venta. --> [" + campo + "]";

        }

        try {
            // Strict parsing rejects dates such as "20230431" (April 31) instead of rolling them
            // forward. Leap years are respected, so "20240229" passes and "20230229" fails.
            dateFormat.setLenient(false);
            dateFormat.parse(campo.trim());
        } catch (ParseException pe) {
            return "Error en la fecha que se realizó la venta. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el tipo de combustible (F:Gasolina, A:Aceite o G:Gas)
     * 
     * @param campo
     * @return
     */
    public String tipoProducto(String campo) {

        // The trimmed value must equal A, F or G ignoring case.
        if (!campo.trim().equalsIgnoreCase("A") && !campo.trim().equalsIgnoreCase("F") && !campo.trim().equalsIgnoreCase("G")) {
            return "Error en el tipo de combustible debe de ser F:Gasolina, A:Aceite o G:Gas. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el tipo de combustible (CB:Corriente Básica, CO:Corriente Oxigenada, EB:Extra Básica, EO:Extra Oxigenada)
     * 
     * @param campo
     * @return
     */
    public String tipoProducto2(String campo) {

        // Only the four codes CB, CO, EB and EO pass, trimmed and ignoring case. BI is rejected
        // here; tipoProducto3 accepts it.
        if (!campo.trim().equalsIgnoreCase("CB") && !campo.trim().equalsIgnoreCase("CO") && !campo.trim().equalsIgnoreCase("EB") && !campo.trim().equalsIgnoreCase("EO")) {
            return "Error en el tipo de combustible debe de ser CB:Corriente Básica, CO:Corriente Oxigenada, EB:Extra Básica, EO:Extra Oxigenada o BI:Biodiesel. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el tipo de combustible (CB:Corriente Básica, CO:Corriente Oxigenada, EB:Extra Básica, EO:Extra Oxigenada, BI:Biodeisel)
     * 
     * @param campo
     * @return
     */
    public String tipoProducto3(String campo) {

        // Same as tipoProducto2 with BI added, so it accepts five codes.
        if (!campo.trim().equalsIgnoreCase("CB") && !campo.trim().equalsIgnoreCase("CO") && !campo.trim().equalsIgnoreCase("EB") && !campo.trim().equalsIgnoreCase("EO") && !campo.trim().equalsIgnoreCase("BI")) {
            return "Error en el tipo de combustible debe de ser CB:Corriente Básica, CO:Corriente Oxigenada, EB:Extra Básica, EO:Extra Oxigenada o BI:Biodiesel. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo de la placa del vehiculo
     * 
     * @param campo
     * @return
     */
    public String placaVehiculo(String campo) {
        // One or more ASCII letters or digits followed by exactly one more non-whitespace
        // character. Single-character plates fail, and the last character may be punctuation:
        // "ABC123" and "ABC12-" pass, while "A" and "ABC 12" fail.
        if (!campo.matches("[a-zA-Z0-9]+\\S")) {
            return "Error en el numero de la placa del vehiculo. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo de la marca del vehiculo
     * 
     * @param campo
     * @return
     */
    public String marcaVehiculo(String campo) {
        // Letters and digits with only trailing whitespace allowed, so a two-word brand such as
        // "LAND ROVER" fails, while "MAZDA " passes.
        if (!campo.matches("[a-zA-Z0-9]+\\s*")) {
            return "Error en la marca del vehiculo. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del modelo del vehiculo
     * 
     * @param campo
     * @return
     */
    public String modeloVehiculo(String campo) {
        // Exactly four digits; the value is not compared with any year range.
        if (!campo.matches("\\d{4}")) {
            return "Error en el modelo del vehiculo. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo de la clase del vehiculo
     * 
     * @param campo
     * @return
     */
    public String claseVehiculo(String campo) {
        // The first check lets all-space values through, so the blank test below is needed to
        // reject them.
        if (!campo.matches("[a-zA-Z0-9\\s]{1,}")) {
            return "Error en la clase del vehiculo. --> [" + campo + "]";
        }
        if (campo.trim().length() == 0) {
            return "Error en la clase del vehiculo. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo de la cantidad de la boleteria
     * 
     * @param campo
     * @return
     */
    public String cantidadBoleteria(String campo) {
        // 1 to 50 digits, including zero.
        if (!campo.matches("\\d{1,50}")) {
            return "Error en la cantidad de boleteria. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el numero de la resolucion
     * 
     * @param campo
     * @return
     */
    public String resolucion(String campo) {
        // 1 to 40 digits are accepted by shape, but the zero check below parses the value as a
        // long. Values beyond that range, roughly past 19 digits, throw NumberFormatException.
        if (!campo.matches("\\d{1,40}")) {
            return "Error en el numero de la resolucion, debe de contener un valor valido. --> [" + campo + "]";
        }
        // A resolution number of zero, such as "0" or "0000", is rejected.
        if (!campo.equalsIgnoreCase("") && Long.parseLong(campo) == 0) {
            return "Error en el numero de la resolucion, debe de contener un valor valido. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo de la cantidad de empleados
     * 
     * @param campo
     * @return
     */
    public String numEmpleados(String campo) {
        // 1 to 40 digits, including zero.
        if (!campo.matches("\\d{1,40}")) {
            return "Error en el numero de empleados. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del ciclo
     * 
     * @param campo
     * @return
     */
    public String ciclo(String campo) {
        // 1 to 20 digits, including zero.
        if (!campo.matches("\\d{1,20}")) {
            return "Error en el ciclo. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del consumo
     * 
     * @param campo
     * @return
     */
    public String consumo(String campo) {
        // 1 to 20 digits, including zero.
        if (!campo.matches("\\d{1,20}")) {
            return "Error en el consumo. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del tipo de cotiacion
     * 
     * @param campo
     * @return
     */
    public String tipoCotizacion(String campo) {
        // One of S, C, O, V, R or P in any case. There is no trimming, so "S " fails.
        if (!campo.toUpperCase().equalsIgnoreCase("S")
                && !campo.toUpperCase().equalsIgnoreCase("C") && !campo.toUpperCase().equalsIgnoreCase("O")
                && !campo.toUpperCase().equalsIgnoreCase("V") && !campo.toUpperCase().equalsIgnoreCase("R")
                && !campo.toUpperCase().equalsIgnoreCase("P")) {
            return "Error en el tipo de cotizacion. --> [" + campo + "]";

        }
        return null;
    }

    /**
     * Se valida el campo del estrato socioeconomico
     * 
     * @param campo
     * @return
     */
    public String estrato(String campo) {
        // A single digit from 1 to 6. Zero and empty text fail.
        if (!campo.matches("[1-6]")) {
            return "Error, estrato no válido. --> [" + campo + "]";
        }
        return null;
    }
    
    /**
     * Se valida el campo del estrato socioeconomico
     * 
     * @param campo
     * @return
     */
    public String estrato2(String campo) {
        // With matches the pattern must cover the whole text, so only empty text or a single digit
        // from 0 to 6 passes. For example, "" and "0" pass, while "7" and "12" fail.
        if (!campo.matches("^($|[0-6])")) {
            return "Error, estrato no válido. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del sector urbano o rural (U o R)
     * 
     * @param campo
     * @return
     */
    public String sector(String campo) {
        // The trimmed value must be U or R, ignoring case.
        if (!campo.trim().equalsIgnoreCase("U") && !campo.trim().equalsIgnoreCase("R")) {
            return "Error en el sector debe de ser U o R . --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del NIU
     * 
     * @param campo
     * @return
     */
    public String niu(String campo) {
        // 1 to 20 digits, including zero.
        if (!campo.matches("\\d{1,20}")) {
            return "Error en el NIU. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del uso destino
     * 
     * @param campo
     * @return
     */
    public String uso(String campo) {
        // Surrounding spaces and case are ignored, and the value must be a single letter from A to
        // F.
        if (!campo.trim().toUpperCase().matches("[ABCDEF]")) {
            return "Error en el uso destino. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del uso destino (V/C/I/L)
     * 
     * @param campo
     * @return
     */
    public String usoD(String campo) {
        if (!campo.trim().toUpperCase().matches("[VCIL]")) {
            return "Error en el uso destino. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del la modalidad
     * 
     * @param campo
     * @return
     */
    public String modalidad(String campo) {
        // Surrounding spaces and case are ignored, and the value must be one of O, A, R, Z, D or
        // C.
        if (!campo.trim().toUpperCase().matches("[OARZDC]")) {
            return "Error en la modalidad de la licencia. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del numero predial
     * 
     * @param campo
     * @return
     */
    public String numPredial(String campo) {
        // One uppercase ASCII letter followed by exactly 12 digits. It is neither trimmed nor
        // uppercased, so "a123456789012" fails.
        if (!campo.matches("[A-Z]\\d{12}")) {
            return "Error en el numero. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del tipo de servicio público
     * 
     * @param campo
     * @return
     */
    public String tipoServPublico(String campo) {
        // Surrounding spaces and case are ignored, and the value must be a single E or W.
        if (!campo.trim().toUpperCase().matches("[EW]")) {
            return "Error en el tipo de servicio publico. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del tipo de destino
     * 
     * @param campo
     * @return
     */
    public String destino(String campo) {
        if (!campo.trim().toUpperCase().matches("[BHI]")) {
            return "Error en el tipo de tipo de destino. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el campo del tipo de publicidad
     * 
     * @param campo
     * @return
     */
    public String tipoPublicidad(String campo) {
        // Surrounding spaces and case are ignored, and the value must be a single P or V.
        if (!campo.trim().toUpperCase().matches("[PV]")) {
            return "Error en el tipo de tipo de elemento o publicidad contratada. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el tipo de cuenta bancaria
     * 
     * @param campo
     * @return
     */
    public String tipoCuenta(String campo) {
        // Surrounding spaces and case are ignored, and the value must be a single A or B.
        if (!campo.trim().toUpperCase().matches("[AB]")) {
            return "Error en el tipo de tipo de cuenta bancaria. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el concepto de la compra (1 o 2)
     * 
     * @param campo
     * @return
     */
    public String concepto(String campo) {
        // Exactly "1" or "2", with no trimming.
        if (!campo.matches("[1-2]")) {
            return "Error: el concepto debe ser uno de los siguientes: 1 = compra de bienes y servicios- 2 = compra realizada para terceros. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el concepto del ingreso
     * 
     * @param campo
     * @return
     */
    public String conceptoI(String campo) {
        // Surrounding spaces and case are ignored, and the value must be a single C or S.
        if (!campo.trim().toUpperCase().matches("[CS]")) {
            return "Error: el concepto de ingreso debe ser uno de los siguientes: "
                    + "C = Comercial o S = Servicios. --> [" + campo + "]";
        }
        return null;
    }

    /**
     * Se valida el precio del producto o bien
     * 
     * @param campo
     * @return
     */
    public String precio(String campo) {
        // 1 to 16 digits, including zero; decimals and separators fail.
        if (!campo.matches("\\d{1,16}")) {
            return "Error en el precio del producto o bien. --> [" + campo + "]";
        }
        return null;
    }

}
