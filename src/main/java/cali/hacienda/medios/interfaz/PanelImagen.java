/*
 * Banner panel at the top of the window: loads a PNG from the classpath and shows it in a label
 * inside a bordered inner panel. If the image is missing, the label stays empty and a message goes
 * to standard error.
 */
package cali.hacienda.medios.interfaz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class PanelImagen extends JPanel {

	/**
	 * Dirección relativa de la imagen.
	 */
	private static final String MM = "/cali/hacienda/medios/interfaz/img/validador-banner2.png";

	/**
	 * Etiqueta con la imagen de la ventana.
	 */
	private final JLabel etiquetaImagen;

	
	
    /**
     * Later setBorder and setLayout calls replace earlier ones. The panel ends with BorderLayout
     * and a compound border (4,3,3,3 empty outside, untitled line inside), and the inner panel is
     * added at the centre.
     */
    public PanelImagen() {
        setBorder(new EmptyBorder(3, 3, 3, 3));
        setBorder(new TitledBorder("Medios Magnéticos "));
        setLayout(new GridBagLayout());

        ImageIcon icono = createImageIcon(MM,
                "Medios Magnéticos");


        etiquetaImagen = new JLabel("");

        etiquetaImagen.setIcon(icono);
        etiquetaImagen.setBorder(new TitledBorder(""));
        etiquetaImagen.setSize(new Dimension(650,200));
        
        setLayout(new BorderLayout( ));

        setBorder( new CompoundBorder(
                new EmptyBorder(4,3,3,3),
                new TitledBorder("")
             ));
        
		JPanel panelBorde = new JPanel();
        panelBorde.setBorder(new TitledBorder(""));
        panelBorde.add(etiquetaImagen);
        panelBorde.setSize(new Dimension(650,200));

		add(panelBorde);
    }
    
    /** Returns an ImageIcon, or null if the path was invalid. */
    protected ImageIcon createImageIcon(String path,
                                               String description) {
        // A path with a leading slash is resolved from the classpath root; when it is not found,
        // null is returned, and setIcon(null) leaves the label with no image.
        URL imgURL = getClass().getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println("No se pudo encontrar el archivo: " + path);
            return null;
        }
    }
}
