package jung;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel showing the admissible solutions, one at a time, chosen with a spinner, without coalition
 * counts.
 */
public class PanelAdmissible extends JPanel 
{
    //l'oggetto con cui andro a fare le trasformazioni del grafo
    grafoCustom objCreazioneGrafo;
    
    public PanelAdmissible(grafoCustom inp_objCreazioneGrafo)
    {
        super();
        
        //imposto l'oggetto della classe che generera' il grafo
        objCreazioneGrafo = inp_objCreazioneGrafo;
        
        setBackground(Main.coloreSfondo);
        
        //imposto il layout generale del sottopannello come verticale
        setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
        
        //creo il pannello contenente tutti i parametri
        JPanel panelParametri = new JPanel();
        
        panelParametri.setBackground(Main.coloreSfondo);
        
        Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);
        int[][] matriceSoluzione;
        
        matriceSoluzione = soluzione.searchSolutionAdmissible();
        
        //la variabile dove andro' a scrivere il numero delle soluzioni
        int numSoluzioni = 0;
    
        // A null matrix means no solution: the graph is drawn with every node at 0, no spinner is
        // built, and the constructor stops here.
        if(matriceSoluzione == null)
        {
            //non ci sono soluzioni
            JOptionPane.showMessageDialog(null, "No solution found","Error", JOptionPane.ERROR_MESSAGE);

            //mostro solo i nodi
            int[] noSol = new int[objCreazioneGrafo.grafo.getVertexCount()];
            
            for(int i = 0 ; i < noSol.length ; i++)
            {
                // Every node gets 0, the value a new int array already holds.
                noSol[i] = 0;
                
            }
            
            add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol, grafoCustom.AlphaExtensionType.NONE));
            
            //rivalido
            validate();
            repaint();
            return;
        }
        
        numSoluzioni = matriceSoluzione.length;

        //stampo il numero di soluzioni trovate
        JLabel lblnodi = new JLabel("<HTML><B><P color=\"black\">" + numSoluzioni + " solutions have ben found.</P></B></HTML>" + "Guarda la soluzione numero: ");
        panelParametri.add(lblnodi);
        
        String[] stringSpinner = new String[numSoluzioni];
        //ora la riempio
        for(int i = 0 ; i < numSoluzioni ; i++)
        {
            // Entries read "1 of N" to "N of N". The listener reads the number before the first
            // space back as a 1-based index.
            stringSpinner[i] = (i + 1) + " of " + numSoluzioni;
            
        }
        
        //ora il model
        SpinnerListModel stringModel = new SpinnerListModel(stringSpinner);
        JSpinner spinner = new JSpinner(stringModel);
        
        spinner.setPreferredSize(new Dimension(100, 20));
        spinner.setFont(new Font("Dialog", Font.PLAIN, 11));
        
        //spinner per la selezione della soluzione
        spinner.addChangeListener(new ChangeListener()
            {
                @Override
                public void stateChanged(ChangeEvent ce)
                {
                    String strSelezionata = (String)spinner.getValue();
                    // For example, "2 of 3" gives 2, which selects row 1 of the matrix.
                    int intSelezionata = Integer.valueOf(strSelezionata.split(" ")[0]);
 
                    // Children are removed and added again, parameters first and graph second, so
                    // the spinner stays above the graph.
                    PanelAdmissible.this.removeAll();
                    
                    //mostro questa soluzione
                    add(panelParametri);
                    // This uses the plain solution view, not the coalition view the other panels
                    // use.
                    add(objCreazioneGrafo.visualizzaGrafoSoluzione(matriceSoluzione[intSelezionata-1]));

                    // The children changed, so the layout must be computed again.
                    validate();
                }
            }
        );
        
        panelParametri.add(spinner);
        
        //alla fine aggiungo i parametri
        add(panelParametri);
        
        //aggiungo il grafo con la prima soluzione
        add(objCreazioneGrafo.visualizzaGrafoSoluzione(matriceSoluzione[0]));

        
        validate();
        repaint();
        
        
    }
    
}
