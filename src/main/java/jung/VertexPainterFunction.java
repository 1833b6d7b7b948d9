package jung;

import edu.uci.ics.jung.visualization.picking.PickedState;

import java.awt.Color;
import java.awt.Paint;

import org.apache.commons.collections15.Transformer;

//classe per il vertex painter. Serve per colorare diversamente se il nodo e' stato selezionato
public class VertexPainterFunction<V> implements Transformer<V, Paint> {

	protected PickedState<V> pickedInfo;

	public VertexPainterFunction(PickedState<V> pickedVertexState) {
		pickedInfo = pickedVertexState;
	}

	/**
	 * Main.coloreNodi is read on every call, so a change to it shows on the next repaint.
	 */
	@Override
	public Paint transform(V node){

		//al selezionamento del nodo
		if (pickedInfo.isPicked(node)) {

			return Color.LIGHT_GRAY;//colore da utilizzare quando vertice selezionato

		}else {

			return Main.coloreNodi;//colore da utilizzare quando vertice NON selezionato

		}
	}
}//fine classe VertexPainterFunction
