/*
 * Main window that collects the CSV files the user picks, checks their names, and validates each
 * one on a background SwingWorker. The public archivos map (name to absolute path) and the list
 * panel's model are kept in step by the add and remove methods. procesar checks every name against
 * a pattern, then checks that all names share the reportante NIT (first underscore part) and the
 * vigencia (third part). For each file it picks a charset, passes the file to
 * MediosMagneticos.validarArchivo, and echoes the report through mostrarResultado.
 * mostrarResultado sets the shared toZip and banderaError flags. After the loop, toZip decides
 * whether comprimir packs the inputs into a zip.
 */
package cali.hacienda.medios.interfaz;

import cali.hacienda.medios.mundo.Archivo;
import cali.hacienda.medios.mundo.MediosMagneticos;
import cali.hacienda.medios.mundo.Util.LecturaDeArchivo;
import cali.hacienda.medios.mundo.Util.Util;
import cali.hacienda.medios.mundo.Zip.processZip;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

public final class InterfazMediosMagneticos  extends  JFrame{

	// Logica del programa
	private final MediosMagneticos mediosMagneticos; 
	/**
	 * Reset to false for each file in procesar and set by mostrarResultado; only its value after
	 * the last processed file decides whether a zip is made.
	 */
	private boolean toZip;
	/**
	 * Folder of the file being processed, with its trailing separator; it is where the zip is
	 * written and the folder shown to the user.
	 */
	private String ubicacionResultados = null;
	/**
	 * Result of validarArchivo for the current file; false ends the processing loop.
	 */
	private boolean valido;
	/**
	 * Key is the file name exactly as it appears in the list, value its absolute path; using the
	 * same string for both lets one selection remove the entry from each.
	 */
	public Map<String, String> archivos = new HashMap<String, String>();

	// Interfaz gráfica.
	private final PanelImagen panelImagen;
	private final PanelResultado panelResultado;
	private final PanelLista panelLista;
	private final PanelBotones panelBotones;
	/**
	 * Becomes 1 once a report line starting with "Error" is seen and is reset only at the start of
	 * procesar, so one failed file keeps it at 1 for the rest of the run.
	 */
	private int banderaError = 0;
	
	
	private InterfazMediosMagneticos() {
		mediosMagneticos = new MediosMagneticos();
		setLayout(new BorderLayout());

		setSize(670, 600);
		setTitle("Prevalidador de Medios Magneticos v2.0");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setDefaultLookAndFeelDecorated(true);
		this.setJMenuBar(creaBarraMenu());

		panelImagen = new PanelImagen();
		add(panelImagen, BorderLayout.NORTH);

		panelResultado = new PanelResultado(this);
		panelResultado.setSize(200, 100);
		add(panelResultado, BorderLayout.WEST);

		panelLista = new PanelLista(this);
		panelLista.setSize(200, 100);
		add(panelLista, BorderLayout.EAST);

		panelBotones= new PanelBotones(this);
		add(panelBotones, BorderLayout.SOUTH);

		
		// Must follow setSize, since centrarVentana computes the position from the current window
		// size.
		centrarVentana(this);
		this.setResizable(false);
	}

	/**
	 * Removes the single selected name from the map and the list; with no selection it only shows
	 * a message. The map entry is removed first, while the value is still selected.
	 */
	public void eliminarArchivos() {
		if(panelLista.list.getSelectedValue() == null)
		{
			JOptionPane.showMessageDialog(null, "Debe seleccionar al menos un elemento para eliminar");
			return;
		}
		this.archivos.remove(panelLista.list.getSelectedValue().toString());
		panelLista.listModel.removeElement(panelLista.list.getSelectedValue());
		
	}

	/**
	 * A name already present has its path replaced; the Agregar button checks buscar first, so
	 * duplicates do not reach here from there.
	 */
	public void setArchivos(String nombre, String ruta) {
		this.archivos.put(nombre, ruta);
		
	}

	public boolean buscar(String nombre) {
		return panelLista.buscar(nombre); 
		
	}

	public void addLista(String nombre) {
		panelLista.addLista(nombre);
		
	}

	

	/**
	 * Clears the flag and the result panel on the calling thread, then starts the worker and
	 * returns at once; all output arrives later through the result panel.
	 */
	protected void procesar() {
		
		banderaError = 0;
		
		panelResultado.limpiar();	
		 // Creates a custom SwingWorker
	      SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
	         @Override
	         protected Void doInBackground() throws Exception {
	  
	 			ArrayList<String> inputFiles 	            = new ArrayList<String>();
	 			ArrayList<Archivo> archivosCliente  =   new ArrayList<Archivo>();
	 			ArrayList<String> tipos  				    =   new ArrayList<String>();
	 			String nom = null;
	 			
	 			for (Map.Entry<String, String> entry : archivos.entrySet()) {
	 			    String key = entry.getKey();
	 				    // Accepts digits, underscore, one letter followed by any run of c or C,
	 				    // underscore, a 20xx year and a csv/CSV ending, e.g. "24578963_a_2022.csv"
	 				    // or "24578963_cc_2022.csv"; the first bad name stops the run.
	 				    if (!(key.matches("\\d*_[a-zA-Z](|c|C)*_20\\d{2}.(csv|CSV)"))) {
	 						JOptionPane.showMessageDialog(null, "Error!" + "\n\r"
	 								+ "El nombre del archivo tiene errores. "
	 								+ "Ejemplo --> 24578963_a_2022.csv \nError: [ " + key + " ]");
	 						return null;

	 					}
	 				}
	 			
	 			// The NIT is the text before the first underscore, e.g. "24578963".
	 			if(!(validarNitArchivos()))
	 			{
	 				JOptionPane.showMessageDialog(null, "Error!" + "\n\r"
	 					+ "Todos los archivos deben de tener el mismo NIT del reportante.");
	 					return null;
	 			}
	 			
	 			// The third part still carries the extension, e.g. "2022.csv", and is compared
	 			// ignoring case, so "2022.csv" and "2022.CSV" agree.
	 			if(!(validarVigencias()))
	 			{
	 				JOptionPane.showMessageDialog(null, "Error!" + "\n\r"
	 					+ "Todos los archivos deben de tener la misma vigencia a reportar.");
	 					return null;
	 			}
	 			
	 			
	 			// HashMap iteration has no set order, so which file is processed last, and
	 			// therefore names the zip, is not fixed.
	 			for (Map.Entry<String, String> entry : archivos.entrySet()) {
	 			    String key = entry.getKey();
	 			    String value = entry.getValue();

	 			   toZip  =   false;
	 			   // The path ends with the name, so cutting at its last occurrence leaves the
	 			   // folder, e.g. "C:\datos\1_a_2022.csv" gives "C:\datos\".
	 			   ubicacionResultados = value.substring(0, value.lastIndexOf(key));
	 				// Creamos una instancia de la clase Archivo
						
						nom = key.toLowerCase();
						Archivo arch = new Archivo();			
					
						// Asignamos nombre y el archivo a procesar.
						arch.setExtension(".csv");
						// nom is lower-cased, so ".csv" is found even for ".CSV" files;
						// "24578963_a_2022.csv" becomes "24578963_a_2022".
						arch.setNombreArchivo(nom.substring(0,nom.lastIndexOf(arch.getExtension())) );
					
						inputFiles.add(value);
						
						// Counts non-header lines; zero means the file has nothing to validate.
						int cont = 0;
						
						// The reader always decodes as UTF-8; only the charset passed to
						// validarArchivo changes. Bytes that are not valid UTF-8 decode to the
						// replacement character, which fails the pattern below and switches the
						// charset.
						String formato = "UTF-8";
						BufferedReader reader = new BufferedReader(new InputStreamReader(
								  new FileInputStream(value), formato));
						

						panelResultado.mostrarResultado("\nProcesando archivo " + arch.getNombreArchivo());
						
						String linea;
						
						//Permitira validar si el archivo leido contiene carateres especiales
						while((linea = reader.readLine()) != null)
						{
							if(!Util.esEncabezado(linea))
								cont ++;
	
							// Any character outside letters, digits, accented Spanish vowels, ñ,
							// ç, underscore, hyphen, semicolon, comma and space selects
							// ISO-8859-1. Scanning stops at such a line only once a data line has
							// been counted, so an odd header line alone does not end it.
							if(!linea.matches("[a-zA-Z0-9\u00e1\u00e0\u00e4\u00e9\u00e8\u00eb\u00ed\u00ec\u00ef\u00f3\u00f2\u00f6\u00fa\u00f9\u00fc\u00f1\u00c1\u00c0\u00c4\u00c9\u00c8\u00cb\u00cd\u00cc\u00cf\u00d3\u00d2\u00d6\u00da\u00d9\u00dc\u00d1\u00e7\u00c7_\\-;\\, ]*"))
							{
								formato = "ISO-8859-1";
								if(cont > 0)
									break;
							}
						}
						
						
						
						// Only files with at least one data line are validated; an empty or
						// header-only file shows an error and sets valido false, which ends the
						// loop.
						if(cont > 0)
						{
							// Ingresamos el archivo a validar
							valido = mediosMagneticos.validarArchivo(new File(value), arch, formato);
						}
						else
						{							
							toZip                =   false;
							valido      =  false;
							JOptionPane.showMessageDialog (null, Util.saltoDeLinea() + "Error! "  + Util.saltoDeLinea() +"El archivo " + arch.getNombreArchivo() + "\n" + "no contiene datos para procesar", "Error!", JOptionPane.ERROR_MESSAGE );
	
						}
						
						
						// Completamos la carga.
						String[] partesNombre = nom.split("_");
						
						reader.close();
						
						archivosCliente.add(arch);
						
						// The type "cc" is recorded as "z"; because nom is lower case, only "cc"
						// can match here.
						if(partesNombre[1].matches("(cc|CC)"))
							partesNombre[1] = "z";
						
						
						tipos.add(partesNombre[1]);
						// Processing stops at the first file that fails validation; toZip was set
						// false for it, so no zip is built.
						if(!valido)
							break;
						
						// Mostramos el resultado de la lectura.
			            mostrarResultado();
			            finArchivo() ;
						}
	
					// nom is the last processed name, and splitting on "." drops its extension.
					// The list text, e.g. "[a, z]", is stripped to its letters, "az".
					if(toZip)
						comprimir(nom.split("\\.")[0], inputFiles, archivosCliente, tipos.toString().replaceAll("[^a-zA-Z]", "")  );


			      
	            return null;
	         }

	         // Compares each name's first part with the first one seen; returns false at the first
	         // mismatch, and true for one file or none.
	         private boolean validarNitArchivos() {
	        	 String tmpNit_1, tmpNit_2   =  null;
	          
	        	 for (Map.Entry<String, String> entry : archivos.entrySet()) {
				    String key = entry.getKey();
				    String[] split = key.split("_");

					tmpNit_1 = split[0];
					
					if(tmpNit_2 == null)
						tmpNit_2 = tmpNit_1;
					else
					{
						if(tmpNit_1.equalsIgnoreCase(tmpNit_2))
						{
							tmpNit_2 = tmpNit_1;
						}
						else
						{
							return false;
						}
					}
	         }
	        	 
	        	return true;
	        	 
			
		}
	         
	         // Same scheme as the NIT check, on the third name part.
	         private boolean validarVigencias() {
	        
	        	 String vig_1, vig_2              =   null;
	          
	        	 for (Map.Entry<String, String> entry : archivos.entrySet()) {
				    String key = entry.getKey();
				    String[] split = key.split("_");

					vig_1        = split[2];
					
					if(vig_2 == null)
						vig_2      =  vig_1;
					else
					{
						if(vig_1.equalsIgnoreCase(vig_2))
						{
							vig_2      =  vig_1;
						}
						else
						{
							return false;
						}
					}
	         }
	        	 
	        	return true;
	        	 
			
		} 

	         // Muestra el error que haya detenido la validación
	         @Override
	         protected void done() {
	        	 try {
	        		 get();
	        	 } catch (Exception e) {
	        		 e.printStackTrace();
	        		 JOptionPane.showMessageDialog(null, "Error!" + "\n\r" + "No se pudo terminar la validación: " + e.getCause(), "Error!", JOptionPane.ERROR_MESSAGE);
	        	 }
	         }
	      };
	      
	      worker.execute();
	}
	
	/**
	 * Zip name is NIT, vigencia, current milliseconds and type letters, e.g. "24578963_a_2022",
	 * 1700000000000 and "az" give "24578963_2022_1700000000000az.zip", written to the last file's
	 * folder.
	 */
	private void comprimir(String nombreArchivos, ArrayList<String> inputFiles, ArrayList<Archivo> archivosCliente, String tipos ) {
		
		long millisecs = Calendar.getInstance().getTimeInMillis();
	    
	    String splitList[] = nombreArchivos.split("_"); 

		String compressedFile = splitList[0] + "_" +splitList[2] + "_" + millisecs + tipos + ".zip";
		processZip.compress(inputFiles, ubicacionResultados, compressedFile, archivosCliente);
	}

	// Creamos la menu del programa.
	JMenuBar creaBarraMenu() {
		// Builds one "Menú" menu (Alt+M) holding "Acerca de..." and "Salir", separated by a line.
		JMenuBar menuBar = new JMenuBar();

		// Creamos el menu "Menú"
		JMenu menu1 = new JMenu("Menú");
		menu1.setMnemonic(KeyEvent.VK_M);
		menu1.getAccessibleContext().setAccessibleDescription("Menú");
		menuBar.add(menu1);

		// Itemes del menu "Menú"
		JMenuItem menuAcer = new JMenuItem("Acerca de...");
		menuAcer.setMnemonic(KeyEvent.VK_A);
		menuAcer.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				JOptionPane.showMessageDialog(null,
						"Secretaria Municipal Ejemplo"+
						"\n\r" +
						"Prevalidador de Medios Magnéticos 2023" +						
						"\n\r" +
						"Cliente" + " v2.0",
						"Medios Magnéticos",
						JOptionPane.INFORMATION_MESSAGE
						);
			}
		});
		menu1.add(menuAcer);

		menu1.addSeparator();

		JMenuItem menuSalir = new JMenuItem("Salir");
		menuSalir.setMnemonic(KeyEvent.VK_S);
		menuSalir.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				salir();
			}
		});
		menu1.add(menuSalir);

		return menuBar;

	}

	// Centrar ventana
	private void centrarVentana(JFrame ventana){
		// e.g. a 1920x1080 screen and a 670x600 window give a top-left corner at (625, 240).
		Dimension dPantalla = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dVentana = ventana.getSize();
		int xEsquina = dPantalla.width/2 - dVentana.width/2;
		int yEsquina = dPantalla.height/2 - dVentana.height/2;
		ventana.setLocation(xEsquina, yEsquina);
	}

	/**
	 * Reads the report whose path MediosMagneticos gives and echoes at most 50 lines. Any
	 * non-empty line seen before an error sets toZip true; a line starting with "Error" sets it
	 * false and raises banderaError, after which lines are only echoed.
	 */
	private void mostrarResultado() throws IOException {
		int count = 0;
		
		String resultadoValidacion = mediosMagneticos.getResultadoValidacion();

		BufferedReader BRFile = LecturaDeArchivo.IniciarLectura(resultadoValidacion);
		 
		String lineaTxt;
		
		
		try
		{
			while( (lineaTxt = BRFile.readLine()) != null ){				
				panelResultado.mostrarResultado(lineaTxt + "\n\r");
				
				//Arreglo para mostrar un maximo de 50 lineas.
				if(++count == 50)
					break;
				
				
				//USARMOS UN BANDERA PARA VALIDAR QUE NO SE IMPRIMA EN PANTALLA EL MENSAJE DE EXITO SI EL ARCHIVO TIENE ERRORES
				if(banderaError == 1 || lineaTxt.trim().length() == 0)
				{
					continue;
				}
				else
				{
					if(lineaTxt.substring(0, 5).equalsIgnoreCase("Error"))
					{	
						toZip = false;
						banderaError = 1; // Cambiamos el estado de la bandera
						continue;
						
					}
					else
					{
						toZip = true;
						banderaError = 0; // Cambiamos el estado de la bandera						
					}					
				}							
			}
			
			// The success note appears only if no error line was seen in this run, including in
			// earlier files.
			if(banderaError == 0)
				panelResultado.mostrarResultado("\n\r\n\r El archivo ha sido verficado de forma correcta, por favor \n"
						+ "recuerde proceder a elaborar el formulario \n"
						+ "en la página Web");
			
			panelResultado.mostrarResultado("\n\r\n\r El resultado de la validación se encuentra en:\n\r" + this.ubicacionResultados + "\n\r\n\r");
			
		}
		catch (IOException e) {
			System.err.println(e.getMessage());
		e.printStackTrace();
		}
		
	     // Reached even after a read error, since the catch does not rethrow.
	     LecturaDeArchivo.FinalizarLectura();
	}
	
	private void finArchivo() {

			panelResultado.mostrarResultado("*********************************************");		
	}

	private void finValidacion() {

			panelResultado.mostrarResultado("\n\r\n\rFin de la validación.\n\r");
		
	}
	
	/**
	 * Ends the JVM at once with status 0; the menu item and the Salir button both call it.
	 */
	protected void salir() {
		System.out.println("Finalizando aplicación...");
		System.exit(0);
	}

	


	/**
	 * Creates and shows the window on the event dispatch thread, as Swing requires.
	 */
	public static void main(String[] args) {

		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				JFrame frame = new InterfazMediosMagneticos();
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setVisible(true);
			}
		});
	}
}
