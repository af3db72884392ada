/*
 * Callback interface whose one method takes no arguments and returns nothing.
 */
package card.gui.safestatus;

public interface GroupSingleSafeEvent
{

    public void OnChangeStatus();

}
