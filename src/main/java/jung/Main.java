package jung;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Map;

import javax.swing.JFrame;

//creo la classe Main
public class Main 
{
    //variabile indicante il numero dei nodi del grafo inizialmente generato
    public static int numNodi = 0;
    
    //per il function ranking semantics, il tipo di semiring scelto
    public static SemiringType semiringType = SemiringType.none;
    
    //variabile statica che contiene il peso massimo per il Fuzzy Semiring
    public static int maxWeightForFuzzySemiring = 100;
    
    
    /**
     * These colours are shared by every panel that reads Main.coloreSfondo, so a change here
     * alters them all.
     */
    static Color coloreSfondo = Color.WHITE;
    static Color coloreNodi = Color.WHITE;
    static Color coloreArchi = Color.BLACK;
    
    
    //variabile contenente la mappa dei nodi
    public static Map<String, Integer> nodiAspartix; 
    
    
    //metodo principale
    public static void main(String[] args) 
    {
        // creo il frame principale
        JFrame frame = new JFrame("CONARG (Argumentation with Constraints)");
        
        //imposto lo sfondo del pannello
        frame.getContentPane().setBackground(coloreSfondo);
        
        //imposto a 800x700 la dimensione del Frame
        frame.setPreferredSize(new Dimension(800, 700));
        // The window keeps the 800x700 size set above, so the sub-panels must fit inside it.
        frame.setResizable(false);
        
        //istanzio la classe del panel
        panelGrafo panGrafo = new panelGrafo();
        
        //aggiungo la terminazione del programma quando si chiude la finestra
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        //aggiung il sottopnnello al frame
        frame.add(panGrafo);

        //con il pack setto la dimensione minima necessaria
        frame.pack();
        //visualizzo il frame
        frame.setVisible(true);
       
    }
}
