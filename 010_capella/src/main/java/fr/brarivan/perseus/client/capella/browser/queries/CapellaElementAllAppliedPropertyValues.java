/*
 * Supplies Semantic Browser queries for property values. The outer query lists an element's
 * applied property value groups followed by its applied property values. The nested query lists a
 * group's owned sub-groups followed by its owned property values. In both, groups are returned
 * unchanged while each property value is passed through SemanticBrowserCapellaWrap.wrap, so the
 * browser receives wrapped values.
 */
package fr.brarivan.perseus.client.capella.browser.queries;

import fr.brarivan.perseus.client.capella.browser.wrapper.SemanticBrowserCapellaWrap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.polarsys.capella.common.helpers.query.IQuery;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;

/**
 * Query for retrieving all applied property values, including PVG, of a given capella element.
 */
public class CapellaElementAllAppliedPropertyValues implements IQuery {

    @Override
    public List<Object> compute(Object element) {
        // The input must be a CapellaElement; any other type throws ClassCastException at this
        // cast.
        CapellaElement capellaElement = (CapellaElement) element;

        List<Object> result = new ArrayList<Object>();

        // Groups are added before values, which keeps groups first in the returned order.
        result.addAll(capellaElement.getAppliedPropertyValueGroups());
        capellaElement.getAppliedPropertyValues().stream().map(SemanticBrowserCapellaWrap::wrap)
                .forEach(result::add);

        return result;
    }

    /**
     * Query for retrieving all children of a property value group.
     */
    public static class PropertyValueGroupChildrenQuery implements IQuery {

        @Override
        public List<Object> compute(Object element) {
            // Any other input, including null, gives an empty list instead of failing.
            if (element instanceof PropertyValueGroup) {
                return getChildren((PropertyValueGroup) element);
            }

            return new ArrayList<Object>();
        }

        private static List<Object> getChildren(PropertyValueGroup propertyValueGroup) {
            // compute only passes non-null groups, so this check does not trigger on that path.
            Objects.requireNonNull(propertyValueGroup);

            final List<Object> children = new ArrayList<Object>();

            children.addAll(propertyValueGroup.getOwnedPropertyValueGroups());
            propertyValueGroup.getOwnedPropertyValues().stream().map(SemanticBrowserCapellaWrap::wrap)
                    .forEach(children::add);

            return children;
        }
    }
}
