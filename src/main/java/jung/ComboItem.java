package jung;

/**
 * An entry of the problem combobox; refreshCombobox switches it on or off per semiring.
 */
public class ComboItem implements CanEnable
{
    //testo mostrato nella combobox
    private String text;

    //una voce nasce abilitata
    private boolean enabled = true;

    public ComboItem(String text)
    {
        this.text = text;
    }

    public void setEnabled(boolean enable)
    {
        this.enabled = enable;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
