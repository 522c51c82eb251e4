package cali.hacienda.medios.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class PanelBotones extends JPanel implements ActionListener
{

	/**
	 * Identificador de la acción para agregar
	 */
	private static final String AGREGAR = "Agregar";

	/**
	 * Identificador de la acción para salir
	 */
	private static final String SALIR = "Salir";

	/**
	 * Identificador de la acción para validar
	 */
	private static final String VALIDAR = "Validar";
	
	/**
	 * Identificador de la acción para eliminar
	 */
	private static final String ELIMINAR = "Eliminar";
	
	/**
	 * Ventana principal
	 */
	private final InterfazMediosMagneticos principal;
	
	/**
	 * Botón para agregar archivos
	 */
	private final JButton btnAgregar;
	
	/**
	 * Botton para salir de la apliacacion
	 */
	private final JButton btnExit;

	/**
	 * Botón para validar los archivos cargados
	 */
	private final JButton btnValidar;
	
	
	/**
	 * Botón para eliminar el archivo seleccionado
	 */
	private final JButton btnEliminar;
	
	/**
	 * Ventana para cargar los archivos
	 */
	private JFileChooser fc;
	

	// Creamos el panel de los botones del cliente.
    public PanelBotones(InterfazMediosMagneticos ventana) {
        principal = ventana;
        
        this.setBorder(new EmptyBorder(3, 3, 3, 3));

        JPanel panelBorde = new JPanel();
        panelBorde.setBorder(new TitledBorder(""));
        
		btnAgregar = new JButton(AGREGAR);
		btnAgregar.addActionListener(this);
		panelBorde.add(btnAgregar);
		
		btnEliminar = new JButton(ELIMINAR);
		btnEliminar.addActionListener(this);
		panelBorde.add(btnEliminar);

		btnValidar = new JButton(VALIDAR);
		btnValidar.addActionListener(this);
		panelBorde.add(btnValidar);
		
        btnExit = new JButton(SALIR);
		btnExit.addActionListener(this);
		panelBorde.add(btnExit);
		
		add(panelBorde);

    }

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String accion = e.getActionCommand();
		System.out.println("Acción a realizar ["+ accion +"]");
		// Duplicates are detected by file name only. A file with the same name from another folder
		// is rejected.
		if( accion.equals(AGREGAR) ){
			// Agrega los archivos seleccionados a la lista.
			
			File[] seleccionados = cargarArchivos();
			
			// cargarArchivos returns an empty array when the dialog is cancelled, so this loop
			// then does nothing.
			for (File seleccionado : seleccionados)
			{
				if(principal.buscar(seleccionado.getName()))
					JOptionPane.showMessageDialog(null, "El archivo " + seleccionado.getName() + " ya ha sido cargado");
				else
				{
					principal.addLista(seleccionado.getName());
					principal.setArchivos(seleccionado.getName(), seleccionado.getAbsolutePath());
				}
			}				
		}		
		if(accion.equals(SALIR)){
			// Sale de la vista.		
			principal.salir();
		}
		
		// With no files loaded, a message is shown instead of starting validation.
		if(accion.equals(VALIDAR)){
			// ejecuta la funcion principal. 
			
			if(principal.archivos.size() > 0)
				principal.procesar();
			else			
				JOptionPane.showMessageDialog(
						null,"No se encuentran archivos para validar");
		}
		
		if(accion.equals(ELIMINAR)){
			// Elimina el archivo seleccionado.
			principal.eliminarArchivos();
		}
		
	}


	private void crearFC(){
	    //se crea el filechooser y se filtran para los archivos con extencion CSV
		System.out.println(System.getProperty("user.home"));
		String userDir = System.getProperty("user.home");
	    // The chooser starts in the Documents folder under the user's home directory.
	    fc = new JFileChooser(userDir + "/Documents");
	    fc.setDialogTitle("Examinar");
	    fc.setFileFilter(new CSV_Filtro());
	    fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
	    fc.setMultiSelectionEnabled(true);
	}

	private File[] cargarArchivos() {
	    // A new chooser is made on every call, so it always opens in Documents again.
	    crearFC();
	    if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
	    	return new File[0];
	    return fc.getSelectedFiles();
	}
}
