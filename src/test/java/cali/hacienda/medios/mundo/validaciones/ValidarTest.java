/*
 * Checks file-name rules in Validar: known type letters are accepted in either case, including
 * two-letter cc, but only with .csv and only for years before the current one. It also checks that
 * a tarifa of only spaces is reported as empty through both tarifa and tarifas.
 */
package cali.hacienda.medios.mundo.validaciones;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class ValidarTest {

	@Test
	public void nombreArchivoAceptaLasLetrasDeTipoYVigenciasPasadas() {
		for (String tipo : new String[] {"a", "W", "c", "CC"})
			assertTrue(tipo, Validar.nombreArchivo("900123456_" + tipo + "_2024.csv"));
		for (String tipo : new String[] {"x", "ab"})
			assertFalse(tipo, Validar.nombreArchivo("900123456_" + tipo + "_2024.csv"));
		assertFalse(Validar.nombreArchivo("900123456_a_2024.txt"));

		// The year is read at run time, so the current and next years are always rejected whenever
		// the test runs.
		int actual = Calendar.getInstance().get(Calendar.YEAR);
		assertFalse(Validar.nombreArchivo("900123456_a_" + actual + ".csv"));
		assertFalse(Validar.nombreArchivo("900123456_a_" + (actual + 1) + ".csv"));
	}

	@Test
	public void tarifaSoloConEspaciosSeReportaVacia() {
		Validar validar = new Validar();
		assertTrue(validar.tarifa("  ").contains("no puede ser vacia"));
		assertTrue(validar.tarifas("  ", "A").contains("no puede ser vacia"));
		assertTrue(validar.tarifas("  ", "T").contains("no puede ser vacia"));
	}
}
