package jung;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Draws the combobox entries; a disabled ComboItem is shown greyed out.
 */
public class ComboRenderer extends DefaultListCellRenderer
{
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // una voce disabilitata viene disegnata in grigio
        if(value instanceof CanEnable && !((CanEnable)value).isEnabled())
        {
            setEnabled(false);
            setForeground(Color.GRAY);
        }

        return this;
    }
}
