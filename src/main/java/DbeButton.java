/*
 * AWT button that carries an integer control id and a tab-stop flag; isFocusTraversable returns
 * that flag, so setTabstop(false) takes the button out of focus traversal.
 */
import java.awt.Button;

public class DbeButton extends Button {

	private int iControlId;

	private boolean bTabstop = true;

	public DbeButton()
	{
		super();
	}

	public DbeButton(String strText)
	{
		super(strText);
	}

	public void setControlId(int iControlId)
	{
		this.iControlId = iControlId;
	}

	public int getControlId()
	{
		return iControlId;
	}

	public boolean isFocusTraversable()
	{
		return bTabstop;
	}

	public void setTabstop(boolean bTabstop)
	{
		this.bTabstop = bTabstop;
	}
}
