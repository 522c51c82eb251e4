/*
 * Drives the Swing window end to end. A class-level setup launches the application's main, finds
 * the showing InterfazMediosMagneticos frame, and starts a daemon thread that closes each modal
 * dialog and records its message in a shared synchronized list. Each test writes CSV files to a
 * temporary folder and registers them in the window. It then clicks buttons on the event thread
 * and polls the recorded dialogs and the result text area until an expected message appears. The
 * window and the dialog list are static and shared by every test, so a per-test setup empties the
 * window's file list, its list model and the recorded messages first.
 */
package cali.hacienda.medios.interfaz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import cali.hacienda.medios.mundo.Archivo;
import cali.hacienda.medios.mundo.Zip.processZip;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InterfazMediosMagneticosTest {

	/**
	 * A header row, a 13-column row of type a, and a 9-column row of type k whose DV column is
	 * empty; tests derive faulty rows from these with String.replace.
	 */
	private static final String ENCABEZADO = "anio;tipo_id;numero_id;dv;nombre;direccion;municipio;email;telefono;concepto;valor;cod_actividad;tarifa";
	private static final String LINEA_A = "2024;nit;800123456;7;DISTRIBUIDORA EJEMPLO SAS;CALLE 5 10 20;76001;NO APLICA;6023334455;1;1500000;4711;7";
	private static final String LINEA_K = "2024;cc;16123456;;JUAN PEREZ;CARRERA 100 5 30;76001;NO APLICA;3001234567";

	private static InterfazMediosMagneticos ventana;

	/** Mensajes de los diálogos modales que el vigilante ha cerrado. */
	private static final List<String> dialogos = Collections.synchronizedList(new ArrayList<String>());

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@BeforeClass
	public static void abrirVentana() throws Exception {
		// Polls the frame list on the event thread up to 200 times, 50 ms apart (about 10
		// seconds), until a showing InterfazMediosMagneticos is found.
		InterfazMediosMagneticos.main(new String[0]);
		// Started before any test clicks a button, because a modal dialog opened from doClick
		// inside invokeAndWait keeps pulsar blocked until this thread disposes it; as a daemon it
		// does not keep the JVM alive after the run.
		Thread vigilante = new Thread(InterfazMediosMagneticosTest::cerrarDialogos);
		vigilante.setDaemon(true);
		vigilante.start();
		for (int i = 0; i < 200 && ventana == null; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {
				for (Frame f : Frame.getFrames())
					if (f instanceof InterfazMediosMagneticos && f.isShowing())
						ventana = (InterfazMediosMagneticos) f;
			});
		}
		assertNotNull(ventana);
		assertEquals("Prevalidador de Medios Magneticos v2.0", ventana.getTitle());
	}

	/** Cierra cada diálogo modal que se abra y guarda su mensaje. */
	private static void cerrarDialogos() {
		// The identity set records each dialog once, even though it is still listed as showing on
		// the next pass before the queued dispose has run.
		Set<Window> vistos = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
		while (true) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing() && vistos.add(w)) {
					JOptionPane panel = buscar(w, JOptionPane.class, null);
					dialogos.add(String.valueOf(panel.getMessage()));
					// Dispose is queued on the event thread; a showing modal dialog keeps
					// dispatching events, so this runs while the dialog is open.
					SwingUtilities.invokeLater(w::dispose);
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt ends the watcher loop.
				return;
			}
		}
	}

	/** Busca en la ventana el primer componente de la clase; con texto, el botón que lo lleva. */
	private static <T> T buscar(Container c, Class<T> clase, String texto) {
		// Depth-first over nested containers, so the first match in child order wins. A non-null
		// texto assumes clase is JButton, since the match casts to it.
		for (Component hijo : c.getComponents()) {
			if (clase.isInstance(hijo) && (texto == null || texto.equals(((JButton) hijo).getText())))
				return clase.cast(hijo);
			if (hijo instanceof Container) {
				T t = buscar((Container) hijo, clase, texto);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	@Before
	public void vaciarLista() throws Exception {
		// Runs on the event thread because it touches Swing state. Clearing the recorded dialogs
		// stops esperar from matching a message left over from an earlier test.
		SwingUtilities.invokeAndWait(() -> {
			ventana.archivos.clear();
			((DefaultListModel<?>) lista().getModel()).clear();
		});
		dialogos.clear();
	}

	/** Escribe el archivo y lo lista como lo hace "Agregar" tras el selector de archivos. */
	private File listar(String nombre, Charset juego, String... lineas) throws Exception {
		File archivo = new File(carpeta.getRoot(), nombre);
		// Lines are joined with CRLF and no trailing line break, encoded in the given charset.
		Files.write(archivo.toPath(), String.join("\r\n", lineas).getBytes(juego));
		SwingUtilities.invokeAndWait(() -> {
			ventana.addLista(nombre);
			ventana.setArchivos(nombre, archivo.getAbsolutePath());
		});
		return archivo;
	}

	private File listar(String nombre, String... lineas) throws Exception {
		return listar(nombre, Charset.forName("UTF-8"), lineas);
	}

	private void pulsar(String texto) throws Exception {
		// Throws NullPointerException if no button carries that exact text.
		SwingUtilities.invokeAndWait(() -> buscar(ventana.getContentPane(), JButton.class, texto).doClick());
	}

	private String resultado() {
		return buscar(ventana.getContentPane(), JTextArea.class, null).getText();
	}

	private static JList<?> lista() {
		return buscar(ventana.getContentPane(), JList.class, null);
	}

	/** Espera hasta que un diálogo o el panel de resultado contengan el texto. */
	private void esperar(String texto) throws InterruptedException {
		// 400 checks 50 ms apart give about 20 seconds. The list is locked while iterating,
		// because the watcher thread may add to it at the same moment.
		for (int i = 0; i < 400; i++) {
			synchronized (dialogos) {
				for (String d : dialogos)
					if (d.contains(texto))
						return;
			}
			if (resultado().contains(texto))
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("No apareció: " + texto + "\nDiálogos: " + dialogos + "\nResultado: " + resultado());
	}

	private List<String> archivos(String prefijo) {
		List<String> nombres = new ArrayList<String>();
		for (String n : carpeta.getRoot().list())
			if (n.startsWith(prefijo))
				nombres.add(n);
		return nombres;
	}

	@Test
	public void validarArchivosLimpiosGeneraElZipCifrado() throws Exception {
		// The second data row swaps in another NIT together with its own DV, so the a file holds
		// two valid rows under its header.
		File a = listar("900123456_a_2024.csv", ENCABEZADO, LINEA_A, LINEA_A.replace("800123456;7", "800123457;5"));
		File k = listar("900123456_k_2024.csv", LINEA_K);
		pulsar("Validar");
		esperar("Archivo comprimido exitosamente");

		String texto = resultado();
		// Counts occurrences as split parts minus one; the phrase must appear exactly twice, once
		// per file, matching the application's wording character for character.
		assertEquals(texto, 2, texto.split("ha sido verficado de forma correcta").length - 1);
		assertTrue(a.exists() && k.exists());
		// Five entries are expected: the two inputs, one resultado_ file per input, and the zip.
		assertEquals(5, carpeta.getRoot().list().length);

		List<String> zips = archivos("900123456_2024_");
		assertEquals(1, zips.size());
		// The zip is named NIT_year_, then digits, then the type letters in either order.
		assertTrue(zips.get(0), zips.get(0).matches("900123456_2024_\\d+(ak|ka)\\.zip"));
		ZipFile zip = new ZipFile(new File(carpeta.getRoot(), zips.get(0)));
		assertTrue(zip.isEncrypted());
		List<String> contenidos = new ArrayList<String>();
		for (Object cabecera : zip.getFileHeaders()) {
			// Every entry must carry an AES extra data record, meaning it is AES-encrypted.
			assertNotNull(((FileHeader) cabecera).getAesExtraDataRecord());
			contenidos.add(((FileHeader) cabecera).getFileName());
		}
		Collections.sort(contenidos);
		// Inside the zip the entries are renamed with suffixes _2 and _1, the number of data rows
		// each input holds here, header excluded.
		assertEquals("[900123456_a_2024_2.csv, 900123456_k_2024_1.csv]", contenidos.toString());

		File destino = carpeta.newFolder();
		zip.setPassword("MM_900123456<ZIP_PASSWORD_SUFFIX>");
		zip.extractAll(destino.getAbsolutePath());
		// Extracting with the password must reproduce the a file byte for byte.
		assertEquals(new String(Files.readAllBytes(a.toPath())), new String(Files.readAllBytes(new File(destino, "900123456_a_2024_2.csv").toPath())));
	}

	@Test
	public void validarArchivoConErrorNoGeneraZip() throws Exception {
		listar("900123456_k_2024.csv", LINEA_K.replace("76001", "99999"));
		pulsar("Validar");
		esperar("El resultado de la validación se encuentra en");
		assertTrue(resultado(), resultado().contains("Error en la linea 1"));
		assertFalse(resultado(), resultado().contains("verficado de forma correcta"));
		// Waits so that a missing zip is not just a sign that background work has not finished
		// yet.
		Thread.sleep(1000);
		assertTrue(archivos("900123456_2024_").isEmpty());
	}

	@Test
	public void validarRechazaNitsOVigenciasDistintos() throws Exception {
		listar("900123456_k_2024.csv", LINEA_K);
		listar("800123456_a_2024.csv", LINEA_A);
		pulsar("Validar");
		esperar("Todos los archivos deben de tener el mismo NIT del reportante.");

		// Called directly to reset the window and recorded dialogs between the two scenarios.
		vaciarLista();
		listar("900123456_k_2024.csv", LINEA_K);
		listar("900123456_a_2023.csv", LINEA_A.replace("2024;", "2023;"));
		pulsar("Validar");
		esperar("Todos los archivos deben de tener la misma vigencia a reportar.");
		// Neither rejection may leave resultado_ files behind.
		assertTrue(archivos("resultado_").isEmpty());
	}

	@Test
	public void validarRechazaArchivoSinDatosOMalNombrado() throws Exception {
		listar("900123456_a_2024.csv", ENCABEZADO);
		pulsar("Validar");
		esperar("no contiene datos para procesar");

		vaciarLista();
		// The name lacks the underscore before the year.
		listar("900123456_a2024.csv", LINEA_A);
		pulsar("Validar");
		esperar("El nombre del archivo tiene errores");
		Thread.sleep(1000);
		// After vaciarLista, the name error must be the only dialog shown.
		assertEquals(dialogos.toString(), 1, dialogos.size());
		assertTrue(archivos("resultado_").isEmpty());
	}

	@Test
	public void validarAvisaSiNoPuedeLeerElArchivo() throws Exception {
		File archivo = listar("900123456_k_2024.csv", LINEA_K);
		// Replacing the file with a directory of the same name makes reading it fail.
		assertTrue(archivo.delete() && archivo.mkdir());
		pulsar("Validar");
		esperar("No se pudo terminar la validación");
	}

	@Test
	public void zipFallidoNoSeAnunciaYDevuelveLosNombres() throws Exception {
		File a = new File(carpeta.getRoot(), "900123456_a_2024.csv");
		Files.write(a.toPath(), LINEA_A.getBytes());
		Archivo arch = new Archivo();
		arch.setNombreArchivo("900123456_a_2024");
		arch.setExtension(".csv");
		// A directory already occupying the target zip name makes compress fail. The expected
		// outcome is an error dialog, with the input file left in place.
		carpeta.newFolder("900123456_2024_1a.zip");
		processZip.compress(new ArrayList<String>(Collections.singletonList(a.getAbsolutePath())), carpeta.getRoot().getAbsolutePath() + File.separator,
				"900123456_2024_1a.zip", new ArrayList<Archivo>(Collections.singletonList(arch)));
		assertTrue(dialogos.toString(), dialogos.get(dialogos.size() - 1).startsWith("Error al generar el archivo zip"));
		assertTrue(a.exists());
	}

	@Test
	public void archivoLatin1SeLeeComoISO88591() throws Exception {
		// The address with accents is written as ISO-8859-1 bytes; the reported error must echo it
		// with the accents intact.
		listar("900123456_k_2024.csv", Charset.forName("ISO-8859-1"), LINEA_K.replace("CARRERA 100 5 30", "AVENIDA SIMÓN BOLÍVAR"));
		pulsar("Validar");
		esperar("El resultado de la validación se encuentra en");
		assertTrue(resultado(), resultado().contains("Error en la direccion. --> [AVENIDA SIMÓN BOLÍVAR]"));
	}

	@Test
	public void listaEliminaYBusca() throws Exception {
		// Deleting with nothing selected must prompt for a selection. PanelLista.eliminarArchivo
		// must return the same files it was given, and validating an empty list must report that
		// there is nothing to validate.
		pulsar("Eliminar");
		esperar("Debe seleccionar al menos un elemento para eliminar");
		File[] archivos = {new File("a.csv"), new File("b.csv")};
		assertArrayEquals(archivos, new PanelLista(ventana).eliminarArchivo(archivos));
		pulsar("Validar");
		esperar("No se encuentran archivos para validar");

		listar("900123456_k_2024.csv", LINEA_K);
		assertTrue(ventana.buscar("900123456_k_2024.csv"));
		assertFalse(ventana.buscar("900123456_a_2024.csv"));
		// Selecting the only row and deleting it must remove the name both from the lookup and
		// from archivos.
		SwingUtilities.invokeAndWait(() -> lista().setSelectedIndex(0));
		pulsar("Eliminar");
		assertFalse(ventana.buscar("900123456_k_2024.csv"));
		assertTrue(ventana.archivos.isEmpty());
	}
}
