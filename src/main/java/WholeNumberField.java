/*
 * Text field that accepts only decimal digits. Its document drops every non-digit from inserted
 * text and beeps. Values are written and read through a US-locale, integer-only NumberFormat.
 */
import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class WholeNumberField extends JTextField {

	private Toolkit toolkit;
	private NumberFormat integerFormatter;

	public WholeNumberField(int value, int columns) {
		super(columns);
		toolkit = Toolkit.getDefaultToolkit();
		integerFormatter = NumberFormat.getNumberInstance(Locale.US);
		integerFormatter.setParseIntegerOnly(true);
		// no grouping commas, which the document would drop with a beep
		integerFormatter.setGroupingUsed(false);
		// The JTextField constructor has already installed WholeNumberDocument through
		// createDefaultModel, so this text passes the digit filter. setValue(-5) formats as "-5",
		// loses the '-' with a beep, and shows "5".
		setValue(value);
	}
	/**
	 * Empty text makes parse throw ParseException, which beeps and returns 0. A parsed number
	 * larger than int range is cut down by intValue.
	 */
	public int getValue() {
		int retVal = 0;
		try {
			retVal = integerFormatter.parse(getText()).intValue();
		} catch (ParseException e) {
			toolkit.beep();
		}
		return retVal;
	}
	public void setValue(int value) {
		setText(integerFormatter.format(value));
		}

	protected Document createDefaultModel() {
		return new WholeNumberDocument(this);
	}

	protected static class WholeNumberDocument extends PlainDocument {
		private final WholeNumberField field;
		
		protected WholeNumberDocument(WholeNumberField field) {
			this.field = field;
		}
		
		/**
		 * Copies only digits into result and inserts the first j characters. Pasting "1a2" inserts
		 * "12" with one beep.
		 */
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			char[] source = str.toCharArray();
			char[] result = new char[source.length];
			int j = 0;
			for (int i = 0; i < result.length; i++) {
					if (Character.isDigit(source[i]))
					result[j++] = source[i];
					else {
					  field.toolkit.beep();
					}
			}
			super.insertString(offs, new String(result, 0, j), a);
		}
	}
}
