/*
 * Part of the host stand-ins (not Capella code): the implementations of the stand-in Capella model
 * interfaces, reading their features by name (getName, of AbstractPropertyValue, comes from
 * StandInEObject).
 */
package host.standins.emf;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.capellacore.AbstractPropertyValue;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.cs.Part;

/**
 * Each getter here looks its feature up by name on the object's dynamic EClass and throws
 * IllegalArgumentException for an unknown name, unlike Capella's EMF-generated model classes,
 * whose getters read their own fields.
 */
public final class CapellaObjects {

	private CapellaObjects() {
	}

	public abstract static class CapellaElementImpl extends StandInEObject implements CapellaElement {
		@Override
		public EList<AbstractPropertyValue> getOwnedPropertyValues() {
			return list("ownedPropertyValues"); //$NON-NLS-1$
		}

		@Override
		public EList<AbstractPropertyValue> getAppliedPropertyValues() {
			return list("appliedPropertyValues"); //$NON-NLS-1$
		}

		@Override
		public EList<PropertyValueGroup> getAppliedPropertyValueGroups() {
			return list("appliedPropertyValueGroups"); //$NON-NLS-1$
		}
	}

	public static class StringPropertyValueImpl extends CapellaElementImpl implements StringPropertyValue {
		@Override
		public String getValue() {
			return (String) get("value"); //$NON-NLS-1$
		}
	}

	public static class PropertyValueGroupImpl extends CapellaElementImpl implements PropertyValueGroup {
		@Override
		public EList<PropertyValueGroup> getOwnedPropertyValueGroups() {
			return list("ownedPropertyValueGroups"); //$NON-NLS-1$
		}
	}

	public static class ComponentImpl extends CapellaElementImpl implements Component {
	}

	public static class PartImpl extends CapellaElementImpl implements Part {
		@Override
		public Component getType() {
			return (Component) get("type"); //$NON-NLS-1$
		}
	}
}
