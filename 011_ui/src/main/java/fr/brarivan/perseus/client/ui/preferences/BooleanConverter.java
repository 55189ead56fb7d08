/*
 * Data binding converter that passes Boolean values through and turns anything else, null
 * included, into false.
 */
package fr.brarivan.perseus.client.ui.preferences;

import org.eclipse.core.databinding.conversion.IConverter;

public class BooleanConverter implements IConverter<Object, Boolean> {

	@Override
	public Boolean convert(Object value) {
		if (value instanceof Boolean) {
			return (Boolean)value;
		}
		return Boolean.FALSE;
	}

	@Override
	public Object getFromType() {
		return Boolean.class;
	}

	@Override
	public Object getToType() {
		return Boolean.class;
	}

}
