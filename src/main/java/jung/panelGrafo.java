/*
 * Builds the Swing panel that creates an argumentation graph, switches between views of problems
 * on it, and exports it as ASPARTIX facts. The "create graph" button opens an interfacciaGrafo
 * dialog, and that dialog's confirm button sets the global Main.semiringType. It then enables the
 * matching combobox entries through refreshCombobox, builds a new grafoCustom and shows its vv.
 * Choosing an enabled entry rebuilds the panel with a view chosen by index, each built from the
 * shared grafo field, so a graph has to exist before any entry is picked. The export button writes
 * the text from graph2StringAspartix to a ".dl" file.
 */
package jung;

import edu.uci.ics.jung.graph.util.Pair;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class panelGrafo extends JPanel
{
    
    /**
     * Stays null until the create dialog succeeds and is replaced on each later success. The
     * selection listener and the export action both read it; export also checks its inner grafo.
     */
    public grafoCustom grafo=null;
    JButton butCrea;
    JButton exportToAspartix;
    Object[] comboboxItems;  //items of combobox
    /**
     * Set in the constructor to the item count (29). The fuzzy and notWeighted loops in
     * refreshCombobox use it as their bound, while the weighted loop uses comboboxItems.length,
     * which holds the same value.
     */
    Integer numberOfExtensions=-1;

    public panelGrafo()
    {
        super();
        setBackground(Main.coloreSfondo);

        JPanel panelParametri=new JPanel();
        panelParametri.setBackground(Main.coloreSfondo);

        // The array position of each item is the index the switch below and the ranges in
        // refreshCombobox depend on. Header rows sit at 0, 1, 12, 17 and 24. Inserting or removing
        // an item shifts every case and range after it.
        Object[] tempItems=new Object[]
        {
           new ComboItem("<HTML><B><P color=\"black\">Choose a problem</P><B></HTML>"), //0
           new ComboItem("<HTML><B><P color=\"black\">--- classical extensions ---</P><B></HTML>"), //1
           new ComboItem("ConflictFree Extensions"), //2

           new ComboItem("Admissible Extensions"),   //3
           new ComboItem("Complete Extensions"),    //4
           new ComboItem("Stable Extensions"),  //5
           new ComboItem("Grounded Extension"), //6
           new ComboItem("Preferred Extensions"),   //7
           new ComboItem("Check if a set is a Preferred extension"),    //8
           new ComboItem("Stage Extensions"),   //9
           new ComboItem("Semi-Stable Extensions"), //10
           new ComboItem("Ideal Extensions"),   //11
           new ComboItem("<HTML><B><P color=\"black\">--- coalitional extensions ---</P></B></HTML>"),  //12
           new ComboItem("conflict-free"),  //13
           new ComboItem("admissible"), //14
           new ComboItem("complete"),   //15
           new ComboItem("stable"), //16
           new ComboItem("<HTML><B><P color=\"black\">--- &alpha;-extensions ---</P></B></HTML>"), //17
           new ComboItem("<HTML>&alpha;-conflict-free</HTML>"),  //18
           new ComboItem("<HTML>&alpha;-admissible</HTML>"), //19
           new ComboItem("<HTML>&alpha;-complete</HTML>"),   //20
           new ComboItem("<HTML>&alpha;-stable</HTML>"), //21
           new ComboItem("<HTML>&alpha;-grounded</HTML>"),   //22
           new ComboItem("<HTML>&alpha;-preferred</HTML>"),  //23
           new ComboItem("<HTML><B><P color=\"black\">--- &beta;-grounded extensions --- </P></B></HTML>"),  //24
           new ComboItem("<HTML>&beta;-grounded extensions</HTML>"),  //25
            new ComboItem("<HTML>&beta;-grounded exists (Prop. 1)</HTML>"),  //26
            new ComboItem("<HTML>&beta;-grounded forAll (Prop. 2)</HTML>"),  //27
            new ComboItem("<HTML>&beta;-grounded minSubset (Prop. 3)</HTML>")  //28
        };

        this.numberOfExtensions = tempItems.length;
        this.comboboxItems = tempItems;
        
        // Declared final so the anonymous listeners can capture it. With the maximum row count
        // equal to the item count, all 29 entries show without scrolling.
        final JComboBox comboOptions = new JComboBox(this.comboboxItems);
        comboOptions.setMaximumRowCount(this.comboboxItems.length);
        comboOptions.setRenderer(new ComboRenderer());
        // Called before the listener is attached, so selecting the first entry here runs none of
        // the switch code.
        comboOptions.setSelectedIndex(0);
        comboOptions.setFont(new Font("Dialog", Font.PLAIN, 11));

        comboOptions.addActionListener(new ActionListener()
        {
	     public void actionPerformed(ActionEvent e)
             {
                  JComboBox combo=(JComboBox )e.getSource();

                  int index=combo.getSelectedIndex();

                  // Every combobox item must implement CanEnable or this cast throws. A disabled
                  // item returns here before the panel is cleared, so the view on screen stays.
                  if(!((CanEnable)panelGrafo.this.comboboxItems[index]).isEnabled())
                  {
                       return;
                  }

                  // The parameter bar and combobox are re-added first, so they stay ahead of the
                  // chosen view in the panel's layout order.
                  panelGrafo.this.removeAll();
                  panelGrafo.this.add(panelParametri);
                  panelGrafo.this.add(comboOptions);

                  // Header rows (0, 1, 12, 17, 24) fall back to the plain graph view. Every other
                  // index creates a new view from the current grafo on each selection.
                  switch(index)
                  {         
                        case 0:
                            // Reads grafo.vv, so it depends on a graph having been created through
                            // the dialog.
                            panelGrafo.this.add(panelGrafo.this.grafo.vv);
                            break;

                        case 1:
                            panelGrafo.this.add(panelGrafo.this.grafo.vv);
                            break;

                        case 2:
                            panelGrafo.this.add(new PanelConflictFree(panelGrafo.this.grafo));
                            break;

                        case 3:
                            panelGrafo.this.add(new PanelAdmissible(panelGrafo.this.grafo));
                            break;

                        case 4:
                            panelGrafo.this.add(new PanelComplete(panelGrafo.this.grafo));
                            break;

                        case 5:
                            panelGrafo.this.add(new PanelStable(panelGrafo.this.grafo));
                            break;

                        case 6:
                            panelGrafo.this.add(new PanelGrounded(panelGrafo.this.grafo));
                            break;

                        case 7:
                            panelGrafo.this.add(new PanelAllPreferred(panelGrafo.this.grafo));
                            break;

                        case 8:
                            panelGrafo.this.add(new PanelPreferred(panelGrafo.this.grafo));
                            break;

                        case 9:
                            panelGrafo.this.add(new PanelStage(panelGrafo.this.grafo));
                            break;

                        case 10:
                            panelGrafo.this.add(new PanelSemiStage(panelGrafo.this.grafo));
                            break;

                        case 11:
                            panelGrafo.this.add(new PanelIdealSemantic(panelGrafo.this.grafo));
                            break;

                        case 12:
                            panelGrafo.this.add(panelGrafo.this.grafo.vv);
                            break;

                        case 13:
                           panelGrafo.this.add(new CoalitionConflictFree(panelGrafo.this.grafo));
                           break;

                        case 14:
                            panelGrafo.this.add(new CoalitionAdmissible(panelGrafo.this.grafo));
                            break;

                        case 15:
                            panelGrafo.this.add(new CoalitionComplete(panelGrafo.this.grafo));
                            break;

                        case 16:
                            panelGrafo.this.add(new CoalitionStable(panelGrafo.this.grafo));
                            break;

                        case 17:
                            panelGrafo.this.add(panelGrafo.this.grafo.vv);
                            break;

                        case 18:
                            panelGrafo.this.add(new PanelAlphaConflictFree(panelGrafo.this.grafo));
                            break;

                        case 19:
                            panelGrafo.this.add(new PanelAlphaAdmissible(panelGrafo.this.grafo));
                            break;

                        case 20:
                            panelGrafo.this.add(new PanelAlphaComplete(panelGrafo.this.grafo));
                            break;

                        case 21:
                            panelGrafo.this.add(new PanelAlphaStable(panelGrafo.this.grafo));
                            break;

                        case 22:
                            panelGrafo.this.add(new PanelAlphaGrounded(panelGrafo.this.grafo));
                            break;

                        case 23:
                            panelGrafo.this.add(new PanelAlphaPreferred(panelGrafo.this.grafo));
                             break;

                        case 24:
                            panelGrafo.this.add(panelGrafo.this.grafo.vv);
                            break;

                        case 25:
                            panelGrafo.this.add(new PanelBetaGrounded(panelGrafo.this.grafo));
                            break;
                            
                        case 26:
                            panelGrafo.this.add(new PanelBetaExists(panelGrafo.this.grafo));
                            break;
                            
                        case 27:
                            panelGrafo.this.add(new PanelBetaForAll(panelGrafo.this.grafo));
                            break;
                            
                        case 28:
                            panelGrafo.this.add(new PanelBetaMinimalSubset(panelGrafo.this.grafo));
                            break;
                  }

                  // Both calls are needed after the children change: validate lays out the new
                  // components, and repaint draws them.
                  panelGrafo.this.validate();
                  panelGrafo.this.repaint();
             }
       });

       butCrea=new JButton("create graph");
       butCrea.setPreferredSize(new Dimension(100, 20));
       butCrea.setFont(new Font("Dialog", Font.PLAIN, 10));
       butCrea.addActionListener(new ActionListener()
       {
           public void actionPerformed(ActionEvent ae)
           {
                // A new dialog is made on each click, and the confirm listener below is attached
                // only to that dialog's button.
                final interfacciaGrafo owner = new interfacciaGrafo();
                owner.setVisible(true);

                owner.butCrea2.addActionListener(new ActionListener()
                {
                     public void actionPerformed(ActionEvent e)
                     {
                            // The selected radio buttons carry their choice as integer action
                            // commands: scelta is the graph kind and semiringIndex picks the
                            // semiring.
                            owner.scelta=Integer.parseInt(owner.gruppo.getSelection().getActionCommand());

                             int semiringIndex=Integer.parseInt(owner.semiRingGroup.getSelection().getActionCommand());
   
                             // Graph kind 5 forces notWeighted whatever semiring was picked. For
                             // example, scelta 5 with semiringIndex 2 still gives notWeighted, not
                             // fuzzy.
                             if(owner.scelta==5)
                             {
                                 Main.semiringType=SemiringType.notWeighted;
                             }
                             else if(semiringIndex==1)
                             {
                                  Main.semiringType=SemiringType.weighted;
                             }
                             else if(semiringIndex==2)
                             {
                                  Main.semiringType=SemiringType.fuzzy;
                             }
                             else if(semiringIndex==3)
                             {
                                Main.semiringType=SemiringType.notWeighted;
                             }

                             // Runs before the weights are parsed. If the max weight is rejected
                             // below, the combobox already shows the new semiring's entries while
                             // the old graph stays on screen.
                             panelGrafo.this.refreshCombobox();    
                          
                             // These defaults (0 and -1) are the ones passed for notWeighted
                             // graphs.
                             int minWeigth=0;  //min weight value for the arcs for the new graph
                             int maxWeigth=-1;  //max weight value for the arcs for the new graph

                             if(Main.semiringType==SemiringType.fuzzy)
                             {
                                 // Fuzzy arcs use weights from 0 up to one less than
                                 // Main.maxWeightForFuzzySemiring.
                                 maxWeigth=Main.maxWeightForFuzzySemiring-1;
                             }
                             else  if(Main.semiringType==SemiringType.weighted)
                             {
                                 try
                                 {
                                     // Weighted arcs run from 1 up to the typed maximum. Text that
                                     // is not an int shows an error and returns with the dialog
                                     // still open.
                                     minWeigth=1; 
                                     maxWeigth=Integer.parseInt(owner.txtMaxCost.getText()); 
                                 }
                                 catch(java.lang.NumberFormatException exception)
                                 {
                                   JOptionPane.showMessageDialog(panelGrafo.this, "Use a int value for max weight!", "Error", JOptionPane.ERROR_MESSAGE);
                                   return;
                                 }
                             }

                             try
                             {
                                 if(owner.kleinberg.isSelected())
                                 {
                                    // Only the Kleinberg generator reads a clustering exponent
                                    // from the dialog; the other branches pass Integer.MIN_VALUE.
                                    panelGrafo.this.grafo=new grafoCustom(owner.scelta, Integer.parseInt(owner.txtNodi.getText()), minWeigth, maxWeigth, Double.parseDouble(owner.txtClusteringExponent.getText())); 
                                 }
                                 else if(owner.test.isSelected())
                                 {
                                    // The test choice always builds an 8-node graph and ignores
                                    // the node count field.
                                    panelGrafo.this.grafo=new grafoCustom(owner.scelta, 8, minWeigth, maxWeigth, Integer.MIN_VALUE); //test
                                 }
                                 else if(owner.importFromAspartix.isSelected())
                                 {
                                    // Import is built with a node count of 0.
                                    panelGrafo.this.grafo=new grafoCustom(owner.scelta, 0, minWeigth, maxWeigth, Integer.MIN_VALUE); 
                                 }
                                 else
                                 {                              
                                        // The node count text is parsed here, so a non-integer
                                        // count ends in the catch below and no graph replaces the
                                        // old one.
                                        panelGrafo.this.grafo=new grafoCustom(owner.scelta, Integer.parseInt(owner.txtNodi.getText()), minWeigth, maxWeigth, Integer.MIN_VALUE);
                                 }
                             
                                 // Same rebuild order as the selection listener, but it always
                                 // shows the new graph's vv.
                                 panelGrafo.this.removeAll();
                                 panelGrafo.this.add(panelParametri);
                                 panelGrafo.this.add(comboOptions);
                                 panelGrafo.this.add(panelGrafo.this.grafo.vv);
                                 // Puts the combobox back on its first entry to match the plain
                                 // graph view just added.
                                 comboOptions.setSelectedIndex(0);
                                 panelGrafo.this.validate();
                                 panelGrafo.this.repaint();
                                 // The dialog closes only after a graph is built. On a
                                 // NumberFormatException it stays open so the values can be
                                 // corrected.
                                 owner.setVisible(false);
                                 owner.dispose();
                             }
                             catch (NumberFormatException nfe)
                             {
                                  // Shows the parser's own message, which names the text that was
                                  // rejected.
                                  JOptionPane.showMessageDialog(panelGrafo.this.getParent(), nfe.getMessage(), "Error message", JOptionPane.ERROR_MESSAGE);
                             }
                          
                     }
                });
           }
       });

       panelParametri.add(butCrea);
       
       exportToAspartix=new JButton("export graph to Aspartix");
       exportToAspartix.setPreferredSize(new Dimension(200, 20));
       exportToAspartix.setFont(new Font("Dialog", Font.PLAIN, 10));
       exportToAspartix.addActionListener(new ActionListener()
       {
          @SuppressWarnings("CallToThreadDumpStack")
          public void actionPerformed(ActionEvent ae)
          {
             // Both the wrapper and the graph inside it have to exist before anything is written.
             if(grafo==null || grafo.grafo==null)
             {
                  JOptionPane.showMessageDialog(panelGrafo.this, "You must first create the graph!", "Error", JOptionPane.ERROR_MESSAGE);
                  return;
             }

             JFileChooser saveDialog = new JFileChooser();

             int returnVal = saveDialog.showSaveDialog(null);

             // Cancelling or closing the chooser writes nothing.
             if(returnVal == JFileChooser.APPROVE_OPTION)
             {
                File file=saveDialog.getSelectedFile();

                String ext = null;
                
                String fileName=file.getName();
                // The extension is taken only when the dot is neither first nor last. "args.DL"
                // becomes "dl" and is kept as is. "args" and "args.txt" get ".dl" appended. ".dl"
                // has its dot at 0, so it becomes ".dl.dl".
                int i = fileName.lastIndexOf('.');

                if (i > 0 &&  i < fileName.length() - 1)
                {
                    ext = fileName.substring(i+1).toLowerCase();
                }
                
                if(ext==null || (!ext.equals("dl"))) //aggingo l'estensione
                {
                   file=new File(file.getAbsolutePath()+".dl");
                }

                // The text is built before the file is opened, so an existing file is not
                // truncated if building fails.
                String str=panelGrafo.this.graph2StringAspartix();

                try(FileOutputStream fos=new FileOutputStream(file))
                {
                    // getBytes encodes with the platform default charset.
                    fos.write(str.getBytes());
                    fos.flush();
                    fos.close();

                    JOptionPane.showMessageDialog(panelGrafo.this, "File exported with success.", "Success", JOptionPane.INFORMATION_MESSAGE);
                }
                catch(Exception ex)
                {
                    // Any failure during the write lands here. The trace goes to standard error
                    // and the user sees a generic message.
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(panelGrafo.this, "Error in the export file ASPARTIX.", "Error", JOptionPane.ERROR_MESSAGE);
                }
             }
          }
        });
          
      panelParametri.add(exportToAspartix);

      this.add(panelParametri);

      this.validate();
      this.repaint();
    }

    /**
     * Enables a block of entries for the current Main.semiringType and disables the rest. Each
     * loop starts at 1, so entry 0 is never changed here. Fuzzy enables 17 to 24, weighted enables
     * 17 to 28, and notWeighted enables 1 to 16. The header rows inside a block become selectable
     * and show the graph view. Any other semiring value leaves every entry as it was.
     */
    private void refreshCombobox()
    {
        boolean enabled=false;

        if(Main.semiringType==SemiringType.fuzzy)
        {
            for(int i=1;i<this.numberOfExtensions;i++)
            {
               // Example: with fuzzy, i = 12 (the coalitional header) is disabled, while i = 18
               // (the first α entry) is enabled.
               if(i>=17 && i<=24)
               {
                   enabled=true;
               }
               else
               {
                   enabled=false;
               }
               
               ((ComboItem)(this.comboboxItems[i])).setEnabled(enabled);
            }

        }

        else if(Main.semiringType==SemiringType.weighted)
        {
            for(int i = 1; i < this.comboboxItems.length; i++)
            {
                // Weighted keeps every entry from the α header at 17 to the last β entry at 28,
                // which includes the β block that fuzzy leaves out.
                if(i>=17)
               {
                   enabled=true;
               }
               else
               {
                   enabled=false;
               }
               
               ((ComboItem)(this.comboboxItems[i])).setEnabled(enabled);
            }

        }
        
         else if(Main.semiringType==SemiringType.notWeighted)
        {
            for(int i = 1; i < this.numberOfExtensions; i++)
            {
                // notWeighted keeps the classical and coalitional entries up to 16 and disables
                // all α and β ones.
                if(i<=16)
               {
                   enabled=true;
               }
               else
               {
                   enabled=false;
               }
               
               ((ComboItem)(this.comboboxItems[i])).setEnabled(enabled);
            }

        }
    }
    
    //esporto un grafo in formato Aspartix
    @SuppressWarnings("empty-statement")
    private String graph2StringAspartix()
    {
        // Writes one "arg(v)." line per vertex, two blank lines, then one "att(a, b)." line per
        // edge, in the graph's iteration order. Vertices have to be Integers and edges MyEdge, or
        // the casts throw. Example: vertices 1 and 2 with one edge from 1 to 2 give
        // "arg(1).\narg(2).\n\n\natt(1, 2).\n".
        StringBuilder sb = new StringBuilder();
        
        //trovo tutti i nodi
        Iterator iterNodi =this.grafo.grafo.getVertices().iterator();
        
        while(iterNodi.hasNext())
        {
            Integer c=(Integer)iterNodi.next();
            sb.append("arg(").append(c.toString()).append(").\n");
        }
  
        // Ends the last arg line's block with two line breaks, so the att facts start after a
        // blank gap.
        sb.append("\n\n");
        
        
        //trovo tutti gli archi nel grafo
        Iterator iterArchi = this.grafo.grafo.getEdges().iterator();
        
        while(iterArchi.hasNext())
        {
            MyEdge e=(MyEdge)iterArchi.next();
         
           //scrivo l'arco
           Pair<Integer> coppia=this.grafo.grafo.getEndpoints(e);
   
            // The first endpoint is written as the attacker and the second as the attacked
            // argument.
            Integer v1=coppia.getFirst();
            Integer v2=coppia.getSecond();
            
            sb.append("att(").append(v1.toString()).append(", ").append(v2.toString()).append(").\n");
        }
        
        return sb.toString();
    }

}
