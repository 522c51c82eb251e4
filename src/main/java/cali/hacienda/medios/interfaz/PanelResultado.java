/*
 * Read-only text area in a scroll pane that collects the progress and report text the main window
 * appends during validation. It is cleared at the start of each validation.
 */
package cali.hacienda.medios.interfaz;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class PanelResultado extends JPanel {

	/**
	 * Scroll para el resultado obtenido.
	 */
	private final JScrollPane scrollpaneResultado;
	
	/**
	 * Label para describir.
	 */
	private final JLabel etiquetaResultado;
	
	/**
	 * Texto formateado para el resultado obtenido.
	 */
	private final JTextArea textAreaResultado;
	
	
	/**
	 * Ventana principal.
	 */
	private final InterfazMediosMagneticos principal;

	

	/**
	 * The later setBorder and setLayout calls win, leaving a "Resultado" titled border and a
	 * BorderLayout whose centre holds the scroll pane's panel.
	 */
	public PanelResultado(InterfazMediosMagneticos ventana) {
		principal = ventana;

		setBorder(new EmptyBorder(3, 3, 3, 3));
		setBorder(new TitledBorder("Resultado"));
		setLayout(new GridBagLayout());

		etiquetaResultado = new JLabel("");

		setLayout(new BorderLayout( ));
		JPanel panelBorde = new JPanel();

		// 15 rows by 30 columns sets the area's preferred size; text beyond it scrolls.
		textAreaResultado = new JTextArea(15, 30);
		textAreaResultado.setEditable(false);
		textAreaResultado.setBackground(getBackground());
		
		scrollpaneResultado = new JScrollPane(textAreaResultado);
		
		limpiar();

		scrollpaneResultado.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		panelBorde.add(scrollpaneResultado);

		add(panelBorde);
	}

	/**
	 * Appends without adding a line break, so callers include their own. Moving the caret to 0
	 * keeps the view at the start of the text rather than following the newest lines.
	 */
	public void mostrarResultado(String msj){
		textAreaResultado.append(msj);
		textAreaResultado.setCaretPosition(0);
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
	 * Removes all text; procesar calls it before each new run.
	 */
	public void limpiar() {
		textAreaResultado.setText("");
	}
}
