package cali.hacienda.medios.mundo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MediosMagneticosTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Por tipo: dos líneas correctas de 2024, la columna y el valor erróneo que se ponen en la segunda.
	 */
	private static final String[][] TIPOS = {
		{"a", "2024;nit;800123456;7;DISTRIBUIDORA EJEMPLO SAS;CALLE 5 10 20;76001;contacto@ejemplo.com.co;6023334455;1;1500000;4711;7",
			"2024;cc;16789012;;JUAN PEREZ GOMEZ;CARRERA 100 11 60;76001;NO APLICA;3001234567;2;250000;4520;10", "10", "12"},
		{"b", "2024;cc;16789012;;JUAN PEREZ GOMEZ;CARRERA 100 11 60;76001;juan.perez@correo.com;3001234567;85000000;20240315;CALLE 13 80 45;72.50",
			"2024;nit;800123456;7;CONSTRUCTORA EJEMPLO SAS;CALLE 5 10 20;76001;NO APLICA;6023334455;450000000;20241120;AVENIDA 6N 23 50;180", "10", "20241340"},
		{"c", "2024;nit;800123456;7;PRODUCCIONES EJEMPLO SAS;CALLE 5 10 20;76001;eventos@ejemplo.com.co;6023334455;CONCIERTO DE SALSA;ESTADIO PASCUAL GUERRERO;20240810;20240811;TUBOLETA SAS;830123456;S;350000000;12000;300;350000000;0;0",
			"2024;cc;16789012;;JUAN PEREZ GOMEZ;CARRERA 100 11 60;76001;NO APLICA;3001234567;FERIA ARTESANAL;CENTRO DE EVENTOS VALLE DEL PACIFICO;20241201;20241205;ETICKET COLOMBIA SAS;900987654;O;12000000;800;50;12000000;150000;20000", "16", "abc"},
		{"cc", "2024;nit;800123456;7;COMERCIALIZADORA EJEMPLO SAS;CALLE 5 10 20;info@ejemplo.com.co;MARIA LOPEZ RUIZ;CARLOS DIAZ MORA;76001;76001;20150610;123456;A;3;850000000;6023334455;4711;4719;0",
			"2024;cc;16789012;;JUAN PEREZ GOMEZ;CARRERA 100 11 60;NO APLICA;JUAN PEREZ GOMEZ;NO APLICA;76001;76001;20200115;987654;C;17;45000000;3001234567;5611;0;0", "11", "abc"},
		{"d", "2024;nit;800123456;5;EMPRESA EJEMPLO SAS;CALLE 5 10 20;76001;contacto@empresa.com.co;6023334455;25000000;250000",
			"2024;cc;16789012;;JUAN PEREZ GOMEZ;CARRERA 1 2 3;76001;NO APLICA;3001234567;4000000;40000", "10", "0"},
		{"f", "2024;nit;800123456;5;EMPRESA EJEMPLO SAS;CALLE 5 10 20;76001;contacto@empresa.com.co;6023334455;F;1200000",
			"2024;cc;16789012;;JUAN PEREZ GOMEZ;CARRERA 1 2 3;76001;NO APLICA;3001234567;M;350000", "10", "abc"},
		{"g", "2024;nit;800123456;5;ESTACION DE SERVICIO EL PASO;CALLE 5 10 20;76001;contacto@empresa.com.co;6023334455;CB;15000;20240131;20240215",
			"2024;cc;16789012;;JUAN PEREZ GOMEZ;CARRERA 1 2 3;76001;NO APLICA;3001234567;BI;2300;20240229;20240315", "11", "abc"},
		{"h", "2024;nit;800123456;7;ARTISTAS UNIDOS SAS;CALLE 5 10 20;76001;info@artistas.com;6023334455;15000000;20240315;CONCIERTO DE SALSA;TEATRO MUNICIPAL",
			"2024;cc;16123456;;JUAN PEREZ;CARRERA 100 5 30;76001;NO APLICA;3001234567;2500000;20240810;FESTIVAL PETRONIO;COLISEO EL PUEBLO", "10", "abc"},
		{"i", "2024;nit;800123456;7;INVERSIONES ABC SAS;CALLE 5 10 20;76001;contacto@abc.com.co;6023334455;C;15000000;2000000;1000;0000;0000;5000;0000;0000",
			"2024;cc;16123456;;JUAN PEREZ;CARRERA 100 5 30;76001;NO APLICA;3001234567;S;4500000;0000;0000;0000;0000;0000;0000;0000", "10", "abc"},
		{"j", "2024;nit;800123456;7;TRANSPORTES ABC SAS;CALLE 5 10 20;76001;contacto@abc.com.co;6023334455;ABC123;CHEVROLET;2020;AUTOMOVIL",
			"2024;cc;16123456;;JUAN PEREZ;CARRERA 100 5 30;76001;NO APLICA;3001234567;XYZ98F;YAMAHA;2022;MOTOCICLETA", "11", "20X2"},
		{"k", "2024;nit;800123456;7;MENSAJERIA ABC SAS;CALLE 5 10 20;76001;contacto@abc.com.co;6023334455",
			"2024;cc;16123456;;JUAN PEREZ;CARRERA 100 5 30;76001;NO APLICA;3001234567", "8", "abc"},
		{"m", "2024;CB;100;25000;20240315", "2024;EO;35;80000;20241120", "4", "abc"},
		{"n", "2024;cc;16789012;JUAN PEREZ GOMEZ;20240110;20240215;12345", "2024;CC;31456789;MARIA LOPEZ DIAZ;20240301;20240420;12346", "4", "abc"},
		{"p", "2024;nit;800123456;7;EMPRESA SAS;CALLE 5 38 14;76001;info@empresa.com;3001234567;20240131;150000;150000;120000;350;100000;50000",
			"2024;cc;16789012;;JUAN PEREZ;CARRERA 10 20 30;76001;NO APLICA;6023334455;20240229;98000;90000;80000;120;70000;8000", "10", "abc"},
		{"q", "2024;nit;800123456;7;CONSTRUCTORA SAS;CALLE 5 38 14;76001;info@constructora.com;6023334455;EDIFICIO LOS ALAMOS;CARRERA 100 11 60;U;V;4;150000000;3;450000;O;250.5;1200;A000100010000;370123456",
			"2024;cc;16789012;;JUAN PEREZ;CARRERA 10 20 30;76001;NO APLICA;3001234567;CASA PEREZ;CALLE 9 4 20;R;C;2;80000000;5;400000;A;180;95.25;B000200030004;370654321", "15", "abc"},
		{"r", "2024;nit;800123456;7;COMERCIALIZADORA DEL VALLE SAS;CALLE 5 10 20;76001;contacto@comvalle.com.co;6023334455;15000000;150000;4711;10",
			"2024;cc;16789012;;JUAN CARLOS PEREZ;CARRERA 100 11 60;76001;NO APLICA;3001234567;2500000;16500;6201;7", "9", "abc"},
		{"s", "2024;nit;800123456;5;EMPRESA EJEMPLO SAS;CALLE 5 10 20;76001;contacto@empresa.com.co;6023334455;1500000;123456789;20240315;B;B;350;12;E;B;3;U",
			"2024;cc;16789012;;JUAN PEREZ GOMEZ;CARRERA 1 2 3;76001;NO APLICA;3001234567;45000;987654;20240620;H;O;120;3;W;H;2;R", "9", "abc"},
		{"t", "2024;nit;800123456;7;INVERSIONES ABC SAS;CALLE 5 10 20;76001;contacto@abc.com.co;6023334455;1500000;10",
			"2024;cc;16123456;;JUAN PEREZ;CARRERA 100 5 30;76001;NO APLICA;3001234567;250000;7", "9", "abc"},
		{"v", "2024;nit;800123456;7;PUBLICIDAD EXTERIOR SAS;CALLE 5 10 20;76001;contacto@pubext.com.co;6023334455;P;BEBIDA GASEOSA COLA;ABC123",
			"2024;cc;16789012;;JUAN CARLOS PEREZ;CARRERA 100 11 60;76001;NO APLICA;3001234567;V;SEGURO DE VIDA;XYZ987", "11", "X"},
		{"w", "2024;nit;800123456;7;COMERCIALIZADORA DEL VALLE SAS;CALLE 5 10 20;76001;contacto@comvalle.com.co;6023334455;35000000;1234567890;A",
			"2024;cc;16789012;;JUAN CARLOS PEREZ;CARRERA 100 11 60;76001;NO APLICA;3001234567;4200000;987654321012;B", "11", "Z"},
	};

	/** Por tipo, antes de 2015: vigencia y cantidad de columnas (S y T cambian de diseño en 2013; F lee una columna más de las que admite). */
	private static final String[][] ANTERIORES = {{"a", "2014", "12"}, {"b", "2014", "13"}, {"c", "2014", "13"}, {"cc", "2014", "21"},
		{"g", "2014", "14"}, {"h", "2014", "13"}, {"j", "2014", "14"}, {"k", "2014", "10"}, {"m", "2014", "14"},
		{"p", "2014", "12"}, {"q", "2014", "19"}, {"r", "2014", "13"}, {"s", "2012", "13"}, {"s", "2014", "20"}, {"t", "2012", "11"},
		{"t", "2014", "10"}, {"v", "2014", "12"}, {"w", "2014", "13"}};

	private String validar(String nombre, String... lineas) throws IOException {
		File archivo = new File(carpeta.getRoot(), nombre);
		Files.write(archivo.toPath(), String.join("\n", lineas).getBytes(StandardCharsets.UTF_8));
		Archivo arch = new Archivo();
		// The same Archivo is filled by the validator; its total line count is appended to the
		// returned text as lineas=N.
		assertTrue(nombre, new MediosMagneticos().validarArchivo(archivo, arch, "UTF-8"));
		File resultado = new File(carpeta.getRoot(), "resultado_" + nombre);
		return new String(Files.readAllBytes(resultado.toPath()), StandardCharsets.UTF_8) + "\nlineas=" + arch.getTotalLineas();
	}

	@Test(timeout = 60000)
	public void cadaTipoValidaSusLineasYReportaLaErronea() throws IOException {
		for (String[] tipo : TIPOS) {
			String nombre = "900123456_" + tipo[0] + "_2024.csv";
			// A clean pair must produce no "Error" text and a count of 2 lines.
			String limpio = validar(nombre, tipo[1], tipo[2]);
			assertFalse(tipo[0] + ": " + limpio, limpio.contains("Error"));
			assertTrue(tipo[0] + ": " + limpio, limpio.endsWith("lineas=2"));

			// The -1 limit keeps empty columns, including a trailing one, so the replaced index
			// still lines up. For k, index 8 is the phone 3001234567, and it becomes abc.
			String[] columnas = tipo[2].split(";", -1);
			columnas[Integer.parseInt(tipo[3])] = tipo[4];
			String conError = validar(nombre, tipo[1], String.join(";", columnas));
			// The trailing space keeps "linea 2 " from matching a later line such as 20.
			assertTrue(tipo[0] + ": " + conError, conError.contains("Error en la linea 2 "));
			assertFalse(tipo[0] + ": " + conError, conError.contains("Error en la linea 1 "));
		}
	}

	@Test(expected = FileNotFoundException.class, timeout = 10000)
	public void archivoQueNoExisteNoSeValida() throws IOException {
		// The missing file must surface as FileNotFoundException instead of a false result.
		new MediosMagneticos().validarArchivo(new File(carpeta.getRoot(), "900123456_a_2024.csv"), new Archivo(), "UTF-8");
	}

	@Test
	public void cantidadDeColumnasErradaSeReporta() throws IOException {
		// A type k row with 8 columns, one short of the 9 in its valid rows.
		String resultado = validar("900123456_k_2024.csv", "2024;nit;800123456;7;MENSAJERIA ABC SAS;CALLE 5 10 20;76001;contacto@abc.com.co");
		assertTrue(resultado, resultado.contains("Error en la cantidad de columnas. Línea: 1"));
	}

	@Test
	public void campoVacioDistintoDelDVSeReportaYDetieneLaLectura() throws IOException {
		String resultado = validar("900123456_a_2024.csv",
				"2024;nit;800123456;7;DISTRIBUIDORA EJEMPLO SAS;CALLE 5 10 20;76001;contacto@ejemplo.com.co;6023334455;1;1500000;4711;",
				"2024;cc;16789012;;JUAN PEREZ GOMEZ;CARRERA 100 11 60;99999;NO APLICA;3001234567;2;250000;4520;10");
		assertTrue(resultado, resultado.contains("Línea: 1\nsolo el dígito de verificación (DV) puede ser vacío"));
		assertFalse(resultado, resultado.contains("municipio"));
		assertTrue(resultado, resultado.endsWith("lineas=0"));
	}

	@Test
	public void nitDelReportanteAnteriorA2015DebeSerValidoYElDelNombre() throws IOException {
		// Each ANTERIORES entry gives a type, a vigencia and a column count; a row of that many
		// "1" values gets the NIT placed at index 7, or index 6 for cc.
		for (String[] tipo : ANTERIORES) {
			// NIT válido distinto del nombre; NIT igual al del nombre pero no válido
			for (String[] caso : new String[][] {{"900123456", "800123456", "no concuerda con el nombre del archivo"}, {"0050", "0050", "--> [0050]"}}) {
				String[] columnas = new String[Integer.parseInt(tipo[2])];
				Arrays.fill(columnas, "1");
				columnas[tipo[0].equals("cc") ? 6 : 7] = caso[1];
				String resultado = validar(caso[0] + "_" + tipo[0] + "_" + tipo[1] + ".csv", String.join(";", columnas));
				assertTrue(tipo[0] + tipo[1] + ": " + resultado, resultado.contains(caso[2]));
			}
		}
	}
}
