/*
 * Panel with the scrollable list of chosen file names. The list and its model are public, and the
 * main window reads the selection and removes entries directly. Each model entry is the same
 * string used as a key in the window's archivos map.
 */
package cali.hacienda.medios.interfaz;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class PanelLista extends JPanel  {


	/**
	 * Scroll para el listado de archivos.
	 */
	private final JScrollPane scrollpaneListado;
	
	/**
	 * Label para describir.
	 */
	private final JLabel etiquetaResultado;
	
	/**
	 * Ventana principal.
	 */
	private final InterfazMediosMagneticos principal;

	

	/**
	 * Single selection only, so one delete removes exactly one name.
	 */
	public JList list;

	public DefaultListModel listModel;

	public PanelLista(InterfazMediosMagneticos ventana) {
		principal = ventana;

		setBorder(new EmptyBorder(3, 3, 3, 3));
		setBorder(new TitledBorder("Archivos"));
		setLayout(new GridBagLayout());

		etiquetaResultado = new JLabel("");

		setLayout(new BorderLayout( ));
		JPanel panelBorde = new JPanel();


		
        // Created before the JList and cleared by limpiar; it starts empty.
        listModel = new DefaultListModel();
        
        list = new JList(listModel);
        list.setBackground(getBackground());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setSelectedIndex(0);
        list.setVisibleRowCount(15);
		
				
		scrollpaneListado = new JScrollPane(list);
		
		limpiar();

		scrollpaneListado.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		panelBorde.add(scrollpaneListado);

		add(panelBorde);
	}



	/**
	 * Replaces the whole list with the names, not paths, of the given files.
	 */
	public void mostrarLista(File [] files){
		listModel.clear();
		for(File file : files)
			listModel.addElement(file.getName());			
		
	}
	

	/**
	 * indexOf compares with equals, so the match is exact and case-sensitive: "a.CSV" and "a.csv"
	 * count as different.
	 */
	public boolean buscar(String nombre){
		
		if(listModel.indexOf(nombre) == -1)
			return false;
		else
			return true;
				
	}

	public void addLista(String nombre) {
		listModel.addElement(nombre);	
		
	}



	public void setArchivos() {
		
		
	}



	/**
	 * Returns a copy one shorter without the selected name, e.g. 3 files give 2. With nothing
	 * selected, or an empty array, the size or index goes out of range; that is caught, a message
	 * is shown and the input array is returned unchanged.
	 */
	public File[] eliminarArchivo(File[] files) {
		
		File [] archivos = null;
		
		
		try {
			archivos = new File[files.length - 1];
			int j = 0;
		
			for (File file : files) {
		
			if(!(file.getName()).equals(list.getSelectedValue()))
				{
					archivos[j] = file;
					j++;
				}
				
			}
		
			listModel.removeElement(list.getSelectedValue());
			
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Debe seleccionar al menos un elemento para eliminar");
			archivos = files;
		}
		
		
		
		return archivos;
	}

	//Cambiar el tamaño de una cadena.
	private String cambiarTamanio(String cadena, int tamano){

		if(cadena.length() >= tamano)
			//Si la cadena requerida no es superior.
			return cadena.substring(0, tamano);

		int numFaltantes = tamano - cadena.length();
		String prefijo = "";

		while(numFaltantes > 0){
			prefijo += " ";
			numFaltantes--;
		}

		return prefijo + cadena + " ";
	}


	/**
	 * Empties the model; the constructor calls it once the list exists.
	 */
	public void limpiar() {
		listModel.clear();
	}
}
