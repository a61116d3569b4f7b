import java.text.DecimalFormat;

// The number format for scientific notation (e.g. 1.2345E3);
// DecimalFormat does the formatting and parsing

public class ScientificFormat extends DecimalFormat {

	/*
	 *	setExponentialMode - one integer digit, a fraction and an exponent
	 */
	public void setExponentialMode() {
		applyPattern("0.#E0");
	}

}
